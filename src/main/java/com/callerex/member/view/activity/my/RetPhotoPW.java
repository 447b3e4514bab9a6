/*
 * A bottom popup that offers camera, album and cancel for replacing a photo. The constructor
 * inflates dialog_resetphoto and injects the three buttons from it, then hands the camera and
 * album clicks to the caller's listener. Cancel is handled here through @OnClick. Releasing a
 * touch above the visible panel also dismisses the popup.
 */
package com.callerex.member.view.activity.my;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.callerex.member.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 重新修改照片的弹窗
 */
public class RetPhotoPW extends PopupWindow {
    private View mMenuView;

    @ViewInject(R.id.cancel_but)
    private Button cancel_but;
    @ViewInject(R.id.camera_but)
    private Button camera_but;
    @ViewInject(R.id.album_but)
    private Button album_but;

    public RetPhotoPW(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_resetphoto, null);
        // The inject call must run before the listeners below are set, because it fills
        // camera_but, album_but and cancel_but and binds the @OnClick method.
        ViewUtils.inject(this,mMenuView);
        //设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置SelectPicPopupWindow的View camera album
        camera_but.setOnClickListener(itemsOnClick);
        // Only camera and album reach the caller's listener; cancel is handled by the annotated
        // method below.
        album_but.setOnClickListener(itemsOnClick);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The top of pop_layout, measured inside mMenuView, marks the edge of the visible
                // panel. The touch y uses the same coordinates, so with a top of 600 a release at
                // y=300 lands in the dimmed area and dismisses.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch on the root view is consumed, including touches on the panel area
                // that do not dismiss.
                return true;
            }
        });
    }

    @OnClick(R.id.cancel_but)
    public void cancel_but(View v) {
        // Cancel only dismisses, and the caller's listener is not called.
        dismiss();
    }
}
