/*
 * Shows teacher entries from the home data. convert fills in the name, a " | grade | school" line,
 * college and major separated by two spaces, the order count, and the score with a 分 suffix. It
 * then loads the portrait through GlideUtil into a CircleImageView.
 */
package com.zendario.kaoxuebang.adapter;

import android.content.Context;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.recyclerview.CommonAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.base.ViewHolder;
import com.zendario.kaoxuebang.bean.HomeBean;
import com.zendario.kaoxuebang.iview.view.CircleImageView;
import com.zendario.kaoxuebang.utils.GlideUtil;

import java.util.List;

//优秀学哥
public class ExcellentBrotherRecyclerAdapter extends CommonAdapter<HomeBean.ValuesBean.TeacherListBean> {
    /**
     * Held only to give GlideUtil.loadImage a Context for the portrait.
     */
    Context context;
    public ExcellentBrotherRecyclerAdapter(Context context, int layoutId, List<HomeBean.ValuesBean.TeacherListBean> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder holder, HomeBean.ValuesBean.TeacherListBean teacherListBean, int position) {
        holder.setText(R.id.item_brother_name,teacherListBean.getTeacher_name());
        holder.setText(R.id.item_brother_school," | "+teacherListBean.getBegin_grade()+" | "+teacherListBean.getSchool_name());
        holder.setText(R.id.item_brother_college,teacherListBean.getCollege()+"  "+teacherListBean.getMajor());
        // Appending an empty string turns the numeric order count into text, so 12 is shown as
        // "12".
        holder.setText(R.id.item_brother_advisory_num,teacherListBean.getOrder_number()+"");
        holder.setText(R.id.item_brother_score,teacherListBean.getPoint()+"分");
        // The view with id item_head_pic must be a CircleImageView; otherwise this cast throws
        // ClassCastException.
        GlideUtil.loadImage(context,teacherListBean.getPortrait(),(CircleImageView) holder.getView(R.id.item_head_pic));
    }
}
