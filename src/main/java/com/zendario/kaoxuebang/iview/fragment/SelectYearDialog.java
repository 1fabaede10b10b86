/*
 * Lets the user pick one string from a wheel and passes it to onDialogListener.onBackMsg when the
 * confirm button is pressed, then dismisses itself. The empty constructor fills the list with
 * seven fixed values; the other uses the caller's list as given.
 */
package com.zendario.kaoxuebang.iview.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseDialog;
import com.pl.wheelview.WheelView;

import java.util.ArrayList;

public class SelectYearDialog extends BaseDialog {

    /**
     * Filled by the empty constructor; the one-argument constructor replaces it.
     */
    private ArrayList<String> list=new ArrayList<>();
    private String year;


    public SelectYearDialog() {
        initData();
    }

    @SuppressLint("ValidFragment")
    public SelectYearDialog(ArrayList<String> list) {
        this.list=list;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dialog_year_layout,null);
        Button button=view.findViewById(R.id.sure_change);
        WheelView wheelView=view.findViewById(R.id.wv_year);
        wheelView.setData(list);
        wheelView.setDefault(0);
        // Preset to the first entry so confirming without scrolling still returns a value; an
        // empty list makes get(0) throw IndexOutOfBoundsException.
        year=list.get(0);
        wheelView.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                // year changes only when scrolling stops; values passed while still selecting are
                // ignored.
                year=text;

            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog that the system made again after a restart has no listener.
                if (onDialogListener != null) onDialogListener.onBackMsg(year);
                dismiss();
            }
        });

        return view;
    }
    private void initData(){

        list.add("1000");
        list.add("2000");
        list.add("3000");
        list.add("4000");
        list.add("5000");
        list.add("6000");
        list.add("7000");

    }
}
