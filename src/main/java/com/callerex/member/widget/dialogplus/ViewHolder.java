/*
 * Inflates the given layout as the dialog content and writes the text into the first TextView
 * found depth-first whose id is neither R.id.confirm nor R.id.cancel. If there is none, the layout
 * is shown unchanged.
 */
package com.callerex.member.widget.dialogplus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callerex.member.R;

/**
 * Content holder made from a layout. The text goes into the layout's first TextView that is not
 * one of its buttons (confirm, cancel).
 */
public class ViewHolder extends BaseHolder {
    private final int layoutId;
    private final String text;

    public ViewHolder(int layoutId, String text) {
        this.layoutId = layoutId;
        this.text = text;
    }

    @Override
    protected View createContent(LayoutInflater inflater, LinearLayout root) {
        // Inflated against root without attaching, so the layout's own params are read as
        // LinearLayout params. BaseHolder adds the view afterwards.
        View content = inflater.inflate(layoutId, root, false);
        TextView textView = findText(content);
        if (textView != null) {
            textView.setText(text);
        }
        return content;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            int id = view.getId();
            // A confirm or cancel view yields null, so the search moves on to the next sibling.
            // Button extends TextView, so buttons with those ids are skipped the same way.
            return id == R.id.confirm || id == R.id.cancel ? null : (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
