package com.zendario.kaoxuebang.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.zendario.kaoxuebang.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Rows of one layout, filled by convert. The adapter shows the given list itself (not a copy).
 * pos is the selected row, -1 for none.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;
    protected int pos = -1;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    /** Marks row position as selected (-1: none) and redraws. */
    public void setdiff(int position) {
        pos = position;
        notifyDataSetChanged();
    }

    /** Shows another list. */
    public void setList(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /** Appends a further page. */
    public void addlist(List<T> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
}
