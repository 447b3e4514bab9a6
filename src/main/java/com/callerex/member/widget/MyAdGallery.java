/*
 * Shows advert pages in a Gallery. start() picks the source (urls when non-null, otherwise
 * localRes), builds one dot ImageView per page in ovalLayout, installs a selection listener that
 * repaints the dots, sets a fresh AdAdapter, and posts the next runnable. next moves the selection
 * one page forward, wrapping with modulo count, and reposts itself every interval ms until
 * stopTimer removes it. Item clicks pass their position to MyOnItemClickListener.
 */
package com.callerex.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callerex.member.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Advert banner: one image per page from urls (or local drawables), a dot per page in the given
 * LinearLayout, moving to the next page every interval ms (0 = no autoplay) and back to the first
 * after the last. A tap reports the page index to MyOnItemClickListener.
 */
@SuppressWarnings("deprecation")
public class MyAdGallery<T> extends Gallery {
    /**
     * When non-null this is the page source and localRes is not read.
     */
    private List<String> urls;
    private int[] localRes;
    /**
     * Page count: the size of urls, otherwise the length of localRes.
     */
    private int count;
    private int interval;
    private BitmapUtils bitmapUtils;
    private MyOnItemClickListener myOnItemClickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Example: with count 3 and page 2 selected, (2+1)%3 moves to page 0; the true
            // argument animates the move.
            setSelection((getSelectedItemPosition() + 1) % count, true);
            postDelayed(this, interval);
        }
    };

    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSpacing(0);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, clicks are ignored.
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    public void start(Context context, List<String> urls, int[] localRes, int interval,
                      final LinearLayout ovalLayout, final int unselRes, final int selRes) {
        // Cancels a timer left from an earlier start, so only one chain of next runs.
        stopTimer();
        this.urls = urls;
        this.localRes = localRes;
        this.interval = interval;
        count = urls != null ? urls.size() : localRes.length;
        // The BitmapUtils is created once and reused on later start calls; the loading and failure
        // images are the same drawable.
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(context);
            bitmapUtils.configDefaultLoadingImage(R.drawable.icon_defultbg);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_defultbg);
        }
        ovalLayout.removeAllViews();
        // A 4 dp margin on each side of every dot, in pixels; for example, density 2 gives 8 px.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            // The first dot starts selected, matching the first page.
            dot.setImageResource(i == 0 ? selRes : unselRes);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            ovalLayout.addView(dot, lp);
        }
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every dot is repainted; only the one at the selected position gets selRes.
                for (int i = 0; i < ovalLayout.getChildCount(); i++) {
                    ((ImageView) ovalLayout.getChildAt(i)).setImageResource(i == position ? selRes : unselRes);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        setAdapter(new AdAdapter());
        // Autoplay runs only with a positive interval and more than one page.
        if (interval > 0 && count > 1) {
            postDelayed(next, interval);
        }
    }

    public void stopTimer() {
        removeCallbacks(next);
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    private class AdAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return urls != null ? urls.get(position) : localRes[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled ImageView is reused; a new one is built only when none is passed in.
            ImageView iv = (ImageView) convertView;
            if (iv == null) {
                iv = new ImageView(parent.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each page fills the gallery, and FIT_XY stretches the picture to it.
                iv.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
                        Gallery.LayoutParams.MATCH_PARENT));
            }
            if (urls != null) {
                // BitmapUtils loads the URL into the view and shows the configured default image
                // until it arrives.
                bitmapUtils.display(iv, urls.get(position));
            } else {
                iv.setImageResource(localRes[position]);
            }
            return iv;
        }
    }
}
