package com.callerex.member.widget.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Content holder showing the adapter in a list between header and footer; an item click reports
 * the adapter item and its position.
 */
public class ListHolder extends BaseHolder implements HolderAdapter {
    private AbsListView listView;
    private BaseAdapter adapter;
    private OnHolderListener onItemClickListener;

    @Override
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void setOnItemClickListener(OnHolderListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The adapter view this holder shows; GridHolder makes a grid. */
    protected AbsListView createListView(LayoutInflater inflater) {
        return new ListView(inflater.getContext());
    }

    @Override
    protected View createContent(LayoutInflater inflater, LinearLayout root) {
        listView = createListView(inflater);
        // Takes the room left by header and footer, so both stay visible under a long list.
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent.getItemAtPosition(position), view, position);
                }
            }
        });
        return listView;
    }
}
