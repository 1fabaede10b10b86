// Stand-in for the backend's data: the seed that Backend loads at start and on reset.
package server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import static server.Backend.DAY;
import static server.Backend.HOUR;
import static server.Backend.MEDIA;
import static server.Backend.now;

final class Seed {
    static final String SHARE_TITLE = "找师兄，考研不迷茫", SHARE_DESC = "已上岸的师兄一对一帮你择校、备考、复试";
    static final String[] SCHOOLS = {"北京大学", "清华大学", "复旦大学", "浙江大学", "南京大学", "武汉大学", "中山大学", "四川大学"};
    static final String SURNAMES = "赵钱孙李周吴郑王冯陈褚卫蒋沈韩杨朱秦尤许何吕施张孔";
    static final String[][] MAJORS = {{"计算机学院", "计算机科学与技术"}, {"经济学院", "金融学"}, {"法学院", "法学"}, {"医学院", "临床医学"},
            {"文学院", "汉语言文学"}, {"数学科学学院", "应用数学"}, {"外国语学院", "英语"}};
    static final String[] COMMENTS = {"讲解很细致，收获很大", "回复及时，很有耐心", "择校建议很实用", "资料分享很用心"};

    static void load(Backend b) {
        long now = now();
        for (int i = 0; i < SCHOOLS.length; i++) b.schools.put("" + (i + 1), SCHOOLS[i]);
        for (int y = 2014; y <= 2024; y++) b.grades.add("" + y);
        b.banners.add(new String[]{"1", "考研经验分享会", "每周六晚八点，已上岸的师兄在线分享备考经验与复试技巧。"});
        b.banners.add(new String[]{"2", "新人专享优惠", "新注册的同学可领两张优惠券，购买沟通服务时直接抵扣。"});
        image(b, "seed/banner1.png", 0x3F7FD0, 720, 300);
        image(b, "seed/banner2.png", 0xE0893A, 720, 300);

        for (int i = 0; i < 3; i++) fan(b, i);
        for (int i = 1; i <= SURNAMES.length(); i++) {
            String[] mj = MAJORS[i % MAJORS.length];
            Backend.User t = b.account(String.format("139000000%02d", i), now - 90 * DAY);
            brother(b, t, SURNAMES.charAt(i - 1) + "师兄", "" + (1 + i % SCHOOLS.length), mj[0], mj[1], "" + (2015 + i % 8), i);
            past(b, t, i, (i * 7) % 6);
        }

        Backend.User s = b.account(Backend.STUDENT_MOBILE, now - 20 * DAY);
        s.name = "小明";
        s.schoolId = "3";
        s.major = "软件工程";
        s.portrait = image(b, "seed/student.png", 0x66BB6A, 120, 120);
        Backend.User t = b.account(Backend.BROTHER_MOBILE, now - 200 * DAY);
        t.name = "大刘";
        t.schoolId = "2";
        t.major = "电子信息工程";
        t.portrait = image(b, "seed/brother.png", 0x8D6E63, 120, 120);
        brother(b, t, "刘师兄", "2", "电子工程系", "电子信息工程", "2019", 30);

        Backend.Coupon used = b.coupon(s, 800, "师兄专享券", now - 10 * DAY, now + 20 * DAY);
        b.coupon(s, 300, "限时优惠券", now - 40 * DAY, now - 10 * DAY);
        Backend.Order single = b.order(s, t, false, used);
        b.paid(single, now - 3 * DAY);
        single.startTime = single.payTime;
        single.status = 2;
        b.paid(b.order(s, t, true, null), now - DAY);
        b.withdraw(t, 10000, false, "liu@example.com", now - 12 * HOUR);
        // Enough past orders that his bill history has a second page.
        past(b, t, 30, 20);
        // A paid single talk with 赵师兄 that starts when he opens the chat.
        b.paid(b.order(s, b.account("13900000001", now), false, null), now - 2 * DAY);
        // Above the single price, below the long-term price.
        b.coupon(s, 2000, "大额优惠券", now - 5 * DAY, now + 25 * DAY);
    }

    static Backend.User fan(Backend b, int j) {
        return b.account("1370000000" + (j % 3 + 1), now() - 60 * DAY);
    }

    /** n settled past orders of the seed's students with the i-th brother t: paid, ended and rated, each with its bill. */
    static void past(Backend b, Backend.User t, int i, int n) {
        long now = now();
        for (int j = 0; j < n; j++) {
            Backend.Order o = b.order(fan(b, j), t, j % 2 == 1, null);
            b.paid(o, now - (j + 2) * DAY - i * HOUR);
            b.end(o, 3 + (i + j) % 3, COMMENTS[(i + j) % COMMENTS.length], o.payTime + 2 * HOUR);
        }
    }

    static void brother(Backend b, Backend.User t, String name, String school, String college, String major, String grade, int n) {
        t.status = 1;
        t.tName = name;
        t.tSchoolId = school;
        t.college = college;
        t.tMajor = major;
        t.grade = grade;
        t.brief = grade + "级" + b.schoolName(school) + college + "，已上岸，擅长" + major + "专业课辅导与择校规划。";
        t.tPortrait = image(b, "seed/teacher" + n + ".png", Color.HSBtoRGB(n / 31f, 0.45f, 0.85f), 120, 120);
    }

    static String image(Backend b, String key, int rgb, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.objects.put(key, out.toByteArray());
        b.types.put(key, "image/png");
        return MEDIA + key;
    }
}
