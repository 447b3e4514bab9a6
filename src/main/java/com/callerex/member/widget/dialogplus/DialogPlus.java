/*
 * The Builder collects options, and create() runs the private constructor. The constructor fills
 * the holder (background, header, footer, and for HolderAdapter holders the adapter and item
 * listener), asks it for the root view, wires click listeners, then places the root in a
 * title-less Dialog whose window size follows gravity and expanded. Item clicks from the holder
 * are rewrapped so the listener receives this DialogPlus. The item listener is read from the
 * builder at click time.
 */
package com.callerex.member.widget.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Dialog built from a content Holder with optional header and footer. Every view with an id in
 * header, content and footer (lists excepted) reports its click to the OnClickListener; list or
 * grid items report to the OnItemClickListener. The views exist once create() returns, so
 * findViewById works before show().
 */
public class DialogPlus {
    private final Dialog dialog;
    private final View rootView;

    private DialogPlus(final Builder builder) {
        Context context = builder.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Header, footer and content are inflated against this FrameLayout so their layout params
        // are read, but none of them is attached to it.
        FrameLayout parent = new FrameLayout(context);
        Holder holder = builder.holder;
        // The white background is always forced, replacing any colour set on the holder earlier.
        holder.setBackgroundColor(Color.WHITE);
        if (builder.headerId != 0) {
            holder.addHeader(inflater.inflate(builder.headerId, parent, false));
        }
        // A footer View wins over a footer layout id when both are set.
        if (builder.footerView != null) {
            holder.addFooter(builder.footerView);
        } else if (builder.footerId != 0) {
            holder.addFooter(inflater.inflate(builder.footerId, parent, false));
        }
        // Only HolderAdapter holders get the adapter and item listener; a ViewHolder never sees
        // the adapter.
        if (holder instanceof HolderAdapter) {
            HolderAdapter holderAdapter = (HolderAdapter) holder;
            holderAdapter.setAdapter(builder.adapter);
            holderAdapter.setOnItemClickListener(new OnHolderListener() {
                @Override
                public void onItemClick(Object item, View view, int position) {
                    if (builder.onItemClickListener != null) {
                        builder.onItemClickListener.onItemClick(DialogPlus.this, item, view, position);
                    }
                }
            });
        }
        rootView = holder.getView(inflater, parent);
        if (builder.onClickListener != null) {
            // Must run after getView, because the views it walks exist only from then on.
            assignClick(rootView, builder.onClickListener);
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(rootView);
        dialog.setCancelable(builder.cancelable);
        // The back key and a touch outside follow the same cancelable flag.
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = builder.gravity;
        // A centred dialog takes 17/20 of the screen width, for example 918 px on a 1080 px
        // screen. Any other gravity, including the default BOTTOM, spans the full width.
        lp.width = builder.gravity == Gravity.CENTER
                ? context.getResources().getDisplayMetrics().widthPixels * 17 / 20
                : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = builder.expanded ? WindowManager.LayoutParams.MATCH_PARENT
                : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void assignClick(View view, final OnClickListener listener) {
        // AdapterViews and their children are skipped. Android throws if setOnClickListener is
        // called on an AdapterView, and list items report through the item listener instead.
        if (view instanceof AdapterView) {
            return;
        }
        // Views without an id get no listener, but their children are still visited.
        if (view.getId() != View.NO_ID) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(DialogPlus.this, v);
                }
            });
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                assignClick(group.getChildAt(i), listener);
            }
        }
    }

    public static Builder newDialog(Context context) {
        return new Builder(context);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Looks in header, content and footer. */
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Defaults are bottom gravity, cancelable, not expanded, and no header or footer. A holder
     * must be set, because the constructor uses it without a null check.
     */
    public static class Builder {
        private final Context context;
        private Holder holder;
        private int gravity = Gravity.BOTTOM;
        private BaseAdapter adapter;
        private OnClickListener onClickListener;
        private OnItemClickListener onItemClickListener;
        private boolean expanded;
        /**
         * 0 means no header layout, and likewise footerId.
         */
        private int headerId;
        private int footerId;
        private View footerView;
        private boolean cancelable = true;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setContentHolder(Holder holder) {
            this.holder = holder;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAdapter(BaseAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public Builder setHeader(int layoutId) {
            this.headerId = layoutId;
            return this;
        }

        public Builder setFooter(int layoutId) {
            this.footerId = layoutId;
            return this;
        }

        public Builder setFooter(View view) {
            this.footerView = view;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}
