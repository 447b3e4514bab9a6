/*
 * Supplies MainActivity's bottom tabs. Three parallel arrays give, per position, the fragment
 * class, the icon and the label. getCount reads the length of the fragment array, while getView
 * and getFragment use the same position to index the arrays. The arrays must therefore stay the
 * same length and in matching order.
 */
package com.callerex.member.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.view.activity.MainActivity;
import com.callerex.member.view.fragment.Bustling_Fragment;
import com.callerex.member.view.fragment.My_Fragment;
import com.callerex.member.view.fragment.NearbyFragment;
import com.callerex.member.view.fragment.NewDuobaoFragment;
import com.callerex.member.view.fragment.NewMainFragment;

public class FragmentAdapter implements MainActivity.FragmentDao {
    /**
     * Position 0 is the first tab. For example, position 2 pairs NewDuobaoFragment with
     * icon_duobao and the label 惠夺宝.
     */
    private static final Class<?>[] fragments = {NewMainFragment.class, NearbyFragment.class, NewDuobaoFragment.class,
            Bustling_Fragment.class, My_Fragment.class};
    private static final int[] images = {R.drawable.icon_index, R.drawable.icon_nearby, R.drawable.icon_duobao,
            R.drawable.icon_bustling, R.drawable.icon_my};
    private static final String[] footTexts = {"首页", "惠逛街", "惠夺宝", "惠赚钱", "我的"};
    private Context context;

    public FragmentAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position) {
        // Inflating with a null parent returns the layout root unattached, which is why the
        // InflateParams lint warning is suppressed.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_bottom_nav, null);
        ImageView imageView = view.findViewById(R.id.iv_icon);
        imageView.setImageResource(images[position]);
        TextView textView = view.findViewById(R.id.tv_icon);
        textView.setText(footTexts[position]);
        return view;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends Fragment> getFragment(int position) {
        // The cast is unchecked, so every entry in fragments must be a Fragment subclass.
        return (Class<? extends Fragment>) fragments[position];
    }
}
