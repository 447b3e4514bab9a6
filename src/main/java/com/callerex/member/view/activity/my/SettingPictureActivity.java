/*
 * Screen for viewing and replacing the user's avatar. The reset action opens RetPhotoPW, and its
 * camera or album choice goes to itemsOnClick, which closes the popup and starts capture through
 * AvatarObtain. The capture result comes back in onActivityResult and is forwarded to the same
 * AvatarObtain, which reports through a callback shown as a HUD message. obtain is created in
 * initListener, so it has to exist before any button click or activity result uses it.
 */
package com.callerex.member.view.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import com.callerex.member.R;
import com.callerex.member.util.AvatarObtain;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.CircleImageView;
import com.callerex.member.widget.SimpleHUD;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_setting_picture)
public class SettingPictureActivity extends BaseActivity {

    @ViewInject(R.id.header)
    private LXHeadView header;
    @ViewInject(R.id.head_iv)
    private CircleImageView head_iv;
    /**
     * A new popup is built on every reset click; itemsOnClick dismisses whichever popup was built
     * last.
     */
    private RetPhotoPW menuWindow;
    private AvatarObtain obtain;

    @Override
    protected void initView() {
        setBack();

    }

    @Override
    protected void initListener() {
        header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {
            @Override
            public void onHeadClick(HeadView.Dir dir, View view) {
                // The right header button closes the screen, and other header directions are
                // ignored.
                if (dir == HeadView.Dir.Right) {
                    finish();
                }
            }
        });
        // Both itemsOnClick and onActivityResult use this object, so they depend on initListener
        // having run.
        obtain = new AvatarObtain(this, new AvatarObtain.AvatarObtainCallback() {
            @Override
            public void obtainAvatarSuccess(String bitmapStr) {
                // On success the returned string is shown as a HUD message; head_iv is not changed
                // in this callback.
                SimpleHUD.showSuccessMessage(SettingPictureActivity.this, bitmapStr);


            }

            @Override
            public void obtainAvatarFailure() {
                SimpleHUD.showErrorMessage(SettingPictureActivity.this, "failure");
            }

        });
    }

    @OnClick(R.id.resetphoto_tv)
    public void resetPhoto(View v) {
        // The popup is anchored at the bottom centre of the window through user_info_layout, with
        // no offset.
        menuWindow = new RetPhotoPW(this, itemsOnClick);
        menuWindow.showAtLocation((View) this.findViewById(R.id.user_info_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is dismissed first, so any button press closes it, including ids that fall
            // to the default branch.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.camera_but:
                    obtain.getAvatarByCamera(false); // 是否裁剪
                    break;
                case R.id.album_but:
                    obtain.getAvatarFromAlbum(false); // 是否裁剪
                    break;
                default:
                    break;
            }
        }

    };

    @Override // 重写返回的操作
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets AvatarObtain finish the camera or album flow it started and
        // call back success or failure.
        obtain.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.lookphoto_tv)
    public void lookPhoto(View v) {
        // This requires head_iv to currently hold a BitmapDrawable, because its drawable is cast
        // before the bitmap is read.
        Bitmap bitmap = ((BitmapDrawable) head_iv.getDrawable()).getBitmap();
        DialogUtil.showImg(bitmap, this);
    }

}
