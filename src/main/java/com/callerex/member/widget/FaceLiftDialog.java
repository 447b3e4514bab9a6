/*
 * Shows an image and a text label in a title-less dialog with a transparent window background.
 * newInstance inflates the layout and finds both views, all before the fragment is shown. It also
 * passes the image view and its current layout params to ViewTransformUtil.layoutParams with 380
 * and 380. onCreateView returns that prepared view.
 */
package com.callerex.member.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.callerex.member.R;
import com.callerex.member.util.ViewTransformUtil;

public class FaceLiftDialog extends DialogFragment{
    public static final FaceLiftDialog newInstance(Context context) {
        final FaceLiftDialog fragment = new FaceLiftDialog();
        fragment.mContext = context;
        fragment.view = LayoutInflater.from(fragment.mContext).inflate(R.layout.dialog_facelift,null,false);
        fragment.code=(ImageView)fragment.view.findViewById(R.id.secondcode);
        fragment.name_tv=(TextView)fragment.view.findViewById(R.id.code);

        ViewTransformUtil.layoutParams(fragment.code,fragment.code.getLayoutParams(),380,380);

        return fragment;
    }

    //定义控件
    private View view;
    private ImageView code;
    private TextView name_tv;
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    /**
     * This works before the dialog is shown, since both views were found in newInstance. The name
     * goes into the view with id code and the bitmap into the one with id secondcode.
     */
    public void setDialog(String name , Bitmap bitmap){
        name_tv.setText(name);
        code.setImageBitmap(bitmap);
    }
}
