package com.callerex.member.widget.dialogplus;

import android.view.View;

/**
 * Callback used to tell when <code>Listview/Gridview</code> item has been clicked.
 */
public interface OnItemClickListener {
    /**
     * item and position identify the clicked entry. dialog is the owning DialogPlus.
     */
    void onItemClick(DialogPlus dialog, Object item, View view, int position);
}
