// Stand-in for the WheelView library's WheelView: a vertical list picking one entry by tap or by scrolling it to the middle.
package com.pl.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class WheelView extends ListView {
    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private ArrayList<String> data = new ArrayList<>();
    private OnSelectListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    select(Math.min(getFirstVisiblePosition() + getChildCount() / 2, data.size() - 1));
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
            }
        });
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, data));
    }

    public void setDefault(int index) {
        setItemChecked(index, true);
        setSelection(index);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void select(int position) {
        setItemChecked(position, true);
        if (listener == null) return;
        // Both callbacks fire together with the same entry; the library calls selecting repeatedly
        // while the wheel turns and calls endSelect once it stops.
        listener.selecting(position, data.get(position));
        listener.endSelect(position, data.get(position));
    }
}
