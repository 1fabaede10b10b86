/*
 * Shows the user's teachers. convert writes the name, a " | grade | school" line, college and
 * major, the order count and the score with 分, then loads the portrait into a CircleImageView. The
 * stored Context is what GlideUtil receives.
 */
package com.zendario.kaoxuebang.adapter;

import android.content.Context;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.recyclerview.CommonAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.base.ViewHolder;
import com.zendario.kaoxuebang.bean.MyBrotherBean;
import com.zendario.kaoxuebang.iview.view.CircleImageView;
import com.zendario.kaoxuebang.utils.GlideUtil;

import java.util.List;

//我的学哥界面适配器
public class MyBrotherRecyclerAdapter extends CommonAdapter<MyBrotherBean.ValuesBean.ListBean> {
 /**
  * Passed to GlideUtil.loadImage when the portrait is loaded.
  */
 Context context;
    public MyBrotherRecyclerAdapter(Context context, int layoutId, List<MyBrotherBean.ValuesBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder holder, MyBrotherBean.ValuesBean.ListBean listBean, int position) {
        holder.setText(R.id.item_brother_name,listBean.getTeacher_name());
        holder.setText(R.id.item_brother_school," | "+listBean.getBegin_grade()+" | "+listBean.getSchool_name());
        holder.setText(R.id.item_brother_college,listBean.getCollege()+"  "+listBean.getMajor());
        // Concatenating with "" turns the int order count into a String, e.g. 8 becomes "8".
        holder.setText(R.id.item_brother_advisory_num,listBean.getOrder_number()+"");
        holder.setText(R.id.item_brother_score,listBean.getPoint()+"分");
        // item_head_pic must be a CircleImageView, or the cast throws.
        GlideUtil.loadImage(context,listBean.getPortrait(),(CircleImageView) holder.getView(R.id.item_head_pic));
    }
}
