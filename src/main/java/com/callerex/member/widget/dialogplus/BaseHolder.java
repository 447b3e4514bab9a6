/*
 * Keeps the header, footer, key listener and background handed in by the dialog until getView.
 * getView builds a vertical LinearLayout of header, subclass content and footer, remembers the
 * content view and gives it the key listener. The setters therefore only take effect if they come
 * before getView.
 */
package com.callerex.member.widget.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Common part of the holders: header, the content the subclass makes, footer, stacked vertically.
 */
abstract class BaseHolder implements Holder {
    private View header;
    private View footer;
    private View contentView;
    private View.OnKeyListener onKeyListener;
    /**
     * Defaults to 0, a fully transparent colour, unless it is set before getView.
     */
    private int backgroundColor;

    /** Makes the content view, with its layout params for root, the parent it will be added to. */
    protected abstract View createContent(LayoutInflater inflater, LinearLayout root);

    @Override
    public void addHeader(View view) {
        header = view;
    }

    @Override
    public void addFooter(View view) {
        footer = view;
    }

    @Override
    public View getHeader() {
        return header;
    }

    @Override
    public View getFooter() {
        return footer;
    }

    @Override
    public View getInflatedView() {
        return contentView;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // A new root is built on each call around the same header and footer objects. Android
        // refuses to add a view that still has a parent.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);
        if (header != null) {
            root.addView(header);
        }
        // root is passed only so the subclass can give the content matching layout params. This
        // method, not the subclass, adds the content.
        contentView = createContent(inflater, root);
        contentView.setOnKeyListener(onKeyListener);
        root.addView(contentView);
        if (footer != null) {
            root.addView(footer);
        }
        return root;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }
}
