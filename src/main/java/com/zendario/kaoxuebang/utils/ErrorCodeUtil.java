/*
 * Holds the numeric reply codes that the other classes compare against bean codes, and maps each
 * one to a Chinese message through judgeCode. NET_ERROR is a separate message string with no code
 * of its own.
 */
package com.zendario.kaoxuebang.utils;

public class ErrorCodeUtil {
    /**
     * judgeCode never returns this text, because it belongs to no code.
     */
    public static final String NET_ERROR = "网络错误，请稍后再试";

    /**
     * 200 is the only success value. The error codes run without gaps from 10000 to 10013.
     */
    public static final int NET_SUCCESS = 200;//成功
    public static final  int SERVER_ERROR = 10000;//服务器错误，请稍后再试
    public static final  int TOKEN_ERROR = 10001;//错误的用户凭证
    public static final  int VERF_CODE_ERROR = 10002;//验证码错误
    public static final  int SEND_VERF_ERROR = 10003;//发送验证码失败
    public static final  int SCHOOL_ERROR = 10004;//对不起，学校不存在
    public static final  int BROTHER_ERROR = 10005;//对不起，师兄不存在
    public static final  int BROTHER_FIND_ERROR = 10006;//对不起，未找到该师兄
    public static final  int BALANCE_ERROR = 10007;//余额不足
    public static final  int SINGLE_ORDER_ERROR = 10008;//对不起，已经下单了单次服务
    public static final  int COUPON_NOT_ERROR = 10009;//对不起，未找到优惠券
    public static final  int COLLECTED_ERROR = 10010;//对不起，已经收藏
    public static final  int COLLECT_NOT_ERROR = 10011;// 对不起，暂未收藏
    public static final  int BROUGHT_ERROR = 10012;//对不起，您已经购买过
    public static final  int BALANCE_NOT_ENOUGH_ERROR = 10013;//对不起，提现金额不能小于100元

    /**
     * A switch maps the code to its message. Any code that is not listed, such as 404 or 10014,
     * keeps the unknown-error default in result. For example, judgeCode(10007) returns the
     * insufficient-balance text and judgeCode(200) returns the success text.
     */
    public static String judgeCode(int code) {
        String result = "未知错误";
        switch (code) {
            // Every case ends with break, so exactly one message is assigned. Without the break, a
            // code would fall through and be overwritten by the next case's message.
            case NET_SUCCESS:
                result = "成功";
                break;
            case SERVER_ERROR:
                result = "服务器错误，请稍后再试";
                break;
            case TOKEN_ERROR:
                result = "错误的用户凭证";
                break;
            case VERF_CODE_ERROR:
                result = "验证码错误";
                break;
            case SEND_VERF_ERROR:
                result = "发送验证码失败，请稍后再试";
                break;
            case SCHOOL_ERROR:
                result = "对不起，学校不存在";
                break;
            case BROTHER_ERROR:
                result = "对不起，师兄不存在";
                break;
            case BROTHER_FIND_ERROR:
                result = "对不起，未找到该师兄";
                break;
            case BALANCE_ERROR:
                result = "余额不足";
                break;
            case SINGLE_ORDER_ERROR:
                result = "对不起，已经下单了单次服务";
                break;
            case COUPON_NOT_ERROR:
                result = "对不起，未找到优惠券";
                break;
            case COLLECTED_ERROR:
                result = "对不起，已经收藏";
                break;
            case COLLECT_NOT_ERROR:
                result = "对不起，暂未收藏";
                break;
            case BROUGHT_ERROR:
                result = "对不起，您已经购买过";
                break;
            case BALANCE_NOT_ENOUGH_ERROR:
                result = "对不起，提现金额不能小于100元";
                break;
        }
        return result;
    }
}
