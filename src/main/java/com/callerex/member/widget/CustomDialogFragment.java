/*
 * Builds a title-less dialog with a transparent window background from one inflated layout that
 * holds a title, a content text and two buttons. newInstance inflates the layout and finds every
 * view up front. Because of that, the setters work on the returned fragment before it is shown,
 * and onCreateView just hands back that prebuilt view. The close_btn button always dismisses the
 * dialog, while close_but gets its text and click action from setButton.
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
import android.widget.TextView;

import com.callerex.member.R;

public class CustomDialogFragment extends DialogFragment{
    /**
     * Use this instead of the constructor, because the fields the other methods rely on are only
     * filled in here.
     */
    public static final CustomDialogFragment newInstance(Context context){
        final CustomDialogFragment fragment = new CustomDialogFragment();
        fragment.mContext=context;
        fragment.view=LayoutInflater.from(fragment.mContext).inflate(R.layout.dialog_custom,null,false);
        fragment.title_tv=(TextView)fragment.view.findViewById(R.id.title_tv);
        fragment.content_tv=(TextView)fragment.view.findViewById(R.id.content_tv);
        fragment.close_btn=(Button)fragment.view.findViewById(R.id.close_btn);
        fragment.close_btn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                fragment.dismiss();
            }
        });
        fragment.close_but = (Button)fragment.view.findViewById(R.id.close_but);
        return  fragment;
    }
    //定义控件
    private View view;
    private TextView title_tv;
    private TextView content_tv;
    private Button close_btn,close_but;
    private Context mContext;


    /**
     * 初始化中间对话框样式
     * **/
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The no-title feature has to be requested before the dialog's content is added, which is
        // why it runs here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return view;
    }

    public void setTitle(CharSequence text){
        title_tv.setText(text);
    }

    public void setContent(CharSequence text){
        content_tv.setText(text);
    }

    public void setButton(CharSequence text,View.OnClickListener onClickListener){
        // This replaces any earlier listener, and clicking does not dismiss the dialog unless the
        // given listener does so itself.
        close_but.setOnClickListener(onClickListener);
        close_but.setText(text);
    }

}
