/*
 * Reuses all of ListHolder's adapter, item-click and sizing logic and only replaces the created
 * view with a GridView that has a fixed column count.
 */
package com.callerex.member.widget.dialogplus;

import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.GridView;

/**
 * Content holder showing the adapter in a grid of columnNumber columns.
 */
public class GridHolder extends ListHolder {
    private final int columnNumber;

    public GridHolder(int columnNumber) {
        this.columnNumber = columnNumber;
    }

    @Override
    protected AbsListView createListView(LayoutInflater inflater) {
        GridView gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(columnNumber);
        return gridView;
    }
}
