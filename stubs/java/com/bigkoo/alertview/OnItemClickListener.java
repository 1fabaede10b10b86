// Stand-in for the AlertView library's OnItemClickListener: o is the AlertView, position -1 the cancel item.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
