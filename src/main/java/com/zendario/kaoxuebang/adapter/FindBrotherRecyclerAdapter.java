/*
 * Shows teacher search results. convert writes the name, a " | grade | school" line, "college
 * major", the order count as text and the score with a 分 suffix. It then loads the portrait into a
 * CircleImageView through GlideUtil, using the stored Context.
 */
package com.zendario.kaoxuebang.adapter;

import android.content.Context;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.recyclerview.CommonAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.base.ViewHolder;
import com.zendario.kaoxuebang.bean.FindBrotherBean;
import com.zendario.kaoxuebang.iview.view.CircleImageView;
import com.zendario.kaoxuebang.utils.GlideUtil;

import java.util.List;

public class FindBrotherRecyclerAdapter extends CommonAdapter<FindBrotherBean.ValuesBean.ListBean> {
    /**
     * Stored so the portrait load in convert has a Context to pass to GlideUtil.
     */
    Context context;
    public FindBrotherRecyclerAdapter(Context context, int layoutId, List<FindBrotherBean.ValuesBean.ListBean> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder holder, FindBrotherBean.ValuesBean.ListBean listBean, int position) {
        holder.setText(R.id.item_brother_name,listBean.getTeacher_name());
        holder.setText(R.id.item_brother_school," | "+listBean.getBegin_grade()+" | "+listBean.getSchool_name());
        holder.setText(R.id.item_brother_college,listBean.getCollege()+"  "+listBean.getMajor());
        // The order count is turned into text by concatenation, e.g. 5 becomes "5".
        holder.setText(R.id.item_brother_advisory_num,listBean.getOrder_number()+"");
        holder.setText(R.id.item_brother_score,listBean.getPoint()+"分");
        // Throws ClassCastException unless item_head_pic is a CircleImageView in the row layout.
        GlideUtil.loadImage(context,listBean.getPortrait(),(CircleImageView) holder.getView(R.id.item_head_pic));
    }
}
