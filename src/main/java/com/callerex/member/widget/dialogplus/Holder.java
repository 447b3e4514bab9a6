/*
 * The contract for the content holders of DialogPlus: optional header and footer views, building
 * the content view from an inflater and parent, key handling and background color.
 */
package com.callerex.member.widget.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface Holder {
    void addHeader(View view);

    void addFooter(View view);

    View getHeader();

    View getFooter();

    View getInflatedView();

    View getView(LayoutInflater inflater, ViewGroup parent);

    void setOnKeyListener(View.OnKeyListener onKeyListener);

    void setBackgroundColor(int color);
}
