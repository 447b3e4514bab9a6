/*
 * Shows a grid of strings in a title-less dialog with a transparent window background. newInstance
 * inflates the layout, finds the title, grid and close button ahead of time, and wires the close
 * button to dismiss the dialog. onCreateView then returns that same view. setList fills the grid
 * and can be called before or after the dialog is shown, because the grid already exists once
 * newInstance returns.
 */
package com.callerex.member.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.adapter.DuobaoAdapter;

import java.util.Arrays;
import java.util.List;

public class DuobaohaoDialogFragment extends DialogFragment{
    public static final DuobaohaoDialogFragment newInstance(Context context) {
        final DuobaohaoDialogFragment fragment = new DuobaohaoDialogFragment();
        fragment.mContext = context;
        fragment.view = LayoutInflater.from(fragment.mContext).inflate(R.layout.dialog_duobaohao,null,false);
        fragment.title_tv=(TextView)fragment.view.findViewById(R.id.title_tv);
        fragment.gridView=(GridView)fragment.view.findViewById(R.id.grid_view);

        fragment.close_btn = (Button)fragment.view.findViewById(R.id.close_btn);
        fragment.close_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                fragment.dismiss();
            }
        });
        return fragment;
    }
    //定义控件
    private View view;
    private Button close_btn;
    private TextView title_tv;
    private Context mContext;
    private List<String> strs;
    public GridView gridView;
    private DuobaoAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The window feature must be requested before content is added, so it is set here, before
        // the prepared view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    /**
     * Each call builds a new adapter and swaps it into the grid. The adapter works over a
     * fixed-size list backed by the given array and uses item_duobaohao as the cell layout.
     */
    public void setList(String[] strs){
        adapter = new DuobaoAdapter(mContext,Arrays.asList(strs),R.layout.item_duobaohao,null);
        gridView.setAdapter(adapter);
    }
}
