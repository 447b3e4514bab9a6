/*
 * Holds one inflated row for MirAdapter. The holder is stored in the row's tag so that a recycled
 * row brings back its holder and its cache of child views. MirAdapter calls get on each getView,
 * which updates the bound position, and subclasses then fill the row through the setters.
 */
package com.callerex.member.adapter.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * MirAdapter的行视图持有者：缓存行内控件，记录当前绑定的位置
 */
public class HolderEntity {

    /**
     * Keyed by view id, so findViewById runs once per id for each row.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;
    private int position;

    private HolderEntity(ViewGroup parent, int layoutId) {
        // Inflated with the parent only for layout params and not attached, since the list adds
        // the row itself.
        convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /**
     * 复用convertView上的持有者，没有时新建
     */
    static HolderEntity get(View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled convertView must come from a HolderEntity, or the cast of its tag fails.
        HolderEntity holder = convertView == null ? new HolderEntity(parent, layoutId)
                : (HolderEntity) convertView.getTag();
        // Updated on every bind because a recycled row can show any position.
        holder.position = position;
        return holder;
    }

    View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
    }

    public void setImageResource(int viewId, int drawableId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(drawableId);
    }

    public void setBackground(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }
}
