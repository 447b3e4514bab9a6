/*
 * Lets the signed-in member edit their profile: nickname, avatar, real name, sex, birthday, email,
 * phone, ID number, address and pay type. initView fills the avatar and nickname from Member and
 * asks the presenter for pay types, while setRadio stores a PayTypeResponse and setData fills the
 * remaining fields. A new avatar goes from the RetPhotoPW popup through AvatarObtain and
 * onActivityResult to an OSS upload, and only a successful upload sets hasChosenPic, so that
 * saving sends the uploaded image address. The header's right button saves: forgetDis validates
 * the form and hands every value to the presenter, and updataSuccess closes the screen.
 */
package com.callerex.member.view.activity.my;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aliyun.mbaas.oss.storage.OSSBucket;
import com.taltavel.api.response.PayTypeResponse;
import com.taltavel.api.response.UserLoginResponse;
import com.callerex.member.R;
import com.callerex.member.common.Constant;
import com.callerex.member.common.Member;
import com.callerex.member.presenter.UpdateInfoPresenter;
import com.callerex.member.util.AvatarObtain;
import com.callerex.member.util.BitmapUtil;
import com.callerex.member.util.DialogUtil;
import com.callerex.member.util.OSSUtil;
import com.callerex.member.util.UtilPhone;
import com.callerex.member.view.activity.view.IUpdateInfoView;
import com.callerex.member.view.base.BaseActivity;
import com.callerex.member.widget.CircleImageView;
import com.callerex.member.widget.SimpleHUD;
import com.callerex.member.widget.header.HeadView;
import com.callerex.member.widget.header.LXHeadView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 用户基本信息
 */
@ContentView(R.layout.activity_update_info)
public class UpdateInfoActivity extends BaseActivity implements IUpdateInfoView {
    @ViewInject(R.id.header)
    private LXHeadView header;
    /**
     * Built again by selImg and by the fallback in showBigPhoto each time the picker opens;
     * itemsOnClick dismisses whichever instance was built last.
     */
    private RetPhotoPW menuWindow;
    private OSSUtil ossUtil;
    private OSSBucket bucket;
    @ViewInject(R.id.head_iv)
    private CircleImageView head_iv;
    @ViewInject(R.id.user_et)
    private EditText user_et;
    @ViewInject(R.id.realname_et)
    private EditText realname_et;
    @ViewInject(R.id.boy_rb)
    private RadioButton boy_rb;
    @ViewInject(R.id.girl_rb)
    private RadioButton girl_rb;
    @ViewInject(R.id.email_et)
    private EditText email_et;
    @ViewInject(R.id.phone_et)
    private EditText phone_et;
    @ViewInject(R.id.ident_et)
    private EditText ident_et;
    @ViewInject(R.id.address_et)
    private EditText address_et;
    @ViewInject(R.id.birthday_tv)
    private TextView birthday_tv;
    @ViewInject(R.id.rg)
    private RadioGroup rg;
    // date and time
    private int mYear;
    /**
     * Zero-based, as Calendar and DatePicker report it; updateDateDisplay adds 1 only for display.
     */
    private int mMonth;
    private int mDay;

    private static final int DATE_DIALOG_ID = 1;
    /**
     * SHOW_DATAPICK is a Handler message code, while DATE_DIALOG_ID is the managed-dialog id that
     * showDialog passes to onCreateDialog and onPrepareDialog.
     */
    private static final int SHOW_DATAPICK = 0;
    private PayTypeResponse paytype;
    /**
     * -1 means no pay type, which makes forgetDis send a null pay_type; any other value is an
     * index into paytype's entities.
     */
    private int payway = -1;
    private UpdateInfoPresenter presenter = new UpdateInfoPresenter(this);
    /**
     * Sent to the presenter as the sex code. boy_rb maps to "F" and girl_rb to "M", and setData
     * reads the same mapping back; it stays "F" until the group changes.
     */
    private String sexstr = "F";
    private AvatarObtain obtain;
    protected BitmapUtils utils;
    /**
     * Set only by the upload success callback; until then forgetDis resends the member's current
     * avatar address.
     */
    private boolean hasChosenPic = false;

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Dismissed first so the popup is gone before the camera or album screen takes over.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.camera_but:
                    obtain.getAvatarByCamera(false);
                    break;
                case R.id.album_but:
                    obtain.getAvatarFromAlbum(false);
                    break;
                default:
                    break;
            }

        }

    };

    // the callback received when the user "sets" the date in the dialog
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            updateDateDisplay();
        }
    };

    /** 显示日期 */
    private void updateDateDisplay() {

        // No zero padding: month index 0 and day 4 show as "-1-4" after the year.
        birthday_tv.setText((mYear) + "-" + (mMonth + 1) + "-" + (mDay));
    }

    @SuppressLint("HandlerLeak")
    Handler dateandtimeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Only SHOW_DATAPICK is handled; any other code is ignored.
            switch (msg.what) {

                case SHOW_DATAPICK:
                    // The first call builds the dialog in onCreateDialog; later calls reuse it,
                    // and onPrepareDialog resets the date it shows.
                    showDialog(DATE_DIALOG_ID);
                    break;

            }
        }
    };

    @Override
    protected void initView() {
        setBack();
        ossUtil = OSSUtil.getInstance();
        // OSS is initialised with the application context before getBucket supplies the bucket
        // that avatar uploads use.
        ossUtil.initOSS(getApplicationContext());
        bucket = ossUtil.getBucket();
        utils = new BitmapUtils(context);
        utils.configDefaultLoadingImage(R.drawable.user_photo);
        utils.configDefaultLoadFailedImage(R.drawable.user_photo);

        // With no stored avatar the view keeps its layout image; otherwise xUtils loads the
        // address, showing user_photo while loading or on failure and decoding at most 500×500.
        if (!TextUtils.isEmpty(Member.getInstance().getAvatar())) {
            BitmapDisplayConfig congfig = new BitmapDisplayConfig();
            congfig.setBitmapMaxSize(new BitmapSize(500, 500));
            utils.display(head_iv, Member.getInstance().getAvatar(), congfig);
        }
        user_et.setText(Member.getInstance().getNick());
        presenter.getPayWay();
        // The picker defaults to today; mYear, mMonth and mDay change only through onDateSet, not
        // when setData fills birthday_tv.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the header's right text gets a 20 px right margin.
        lp.setMargins(0, 0, 20, 0);
        header.rightText().setLayoutParams(lp);
    }

    @Override
    protected void initListener() {
        // onActivityResult feeds this object. On success the callback shows a 400×400 sample at
        // once and uploads a separate 720×720 sample under Constant.USERIMG.
        obtain = new AvatarObtain(this, new AvatarObtain.AvatarObtainCallback() {
            @Override
            public void obtainAvatarSuccess(String avatarPath) {
                head_iv.setImageBitmap(BitmapUtil.decodeSampledBitmapFromResource(avatarPath, 400, 400));
                try {
                    // An exception here is only printed; the new picture stays on screen, and
                    // hasChosenPic stays false, so a save still sends the old avatar.
                    ossUtil.doUpload(bucket, Constant.USERIMG, BitmapUtil.decodeSampledBitmapFromResource(avatarPath, 720, 720));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void obtainAvatarFailure() {
                SimpleHUD.showErrorMessage(UpdateInfoActivity.this, "failure");
            }
        });
        ossUtil.registerCallback(new OSSUtil.Callback() {

            @Override
            public void Success(Bundle data) {
                // Each upload overwrites the same Constant.USERIMG key, so the cached image for
                // that address is cleared to make later loads fetch the new picture.
                hasChosenPic = true;
                SimpleHUD.showSuccessMessage(context, "上传成功");
                bitmapUtils.clearCache("http://img.example/" + Constant.USERIMG);
            }

            @Override
            public void Failure(Bundle data) {
                SimpleHUD.showErrorMessage(context, "上传失败，请校准时间");
            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves sexstr unchanged. Checking a button from code, as setData
                // does, also fires this listener once it is set.
                switch (checkedId) {
                    case R.id.boy_rb:
                        sexstr = "F";
                        break;
                    case R.id.girl_rb:
                        sexstr = "M";
                        break;

                    default:
                        break;
                }
            }
        });
        birthday_tv.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The click posts a message to dateandtimeHandler instead of calling showDialog
                // directly, so the dialog opens after the click handler returns.
                Message msg = new Message();
                msg.what = SHOW_DATAPICK;
                dateandtimeHandler.sendMessage(msg);
            }
        });
        header.setOnHeadClickListener(new HeadView.OnHeadClickListener() {

            @Override
            public void onHeadClick(HeadView.Dir dir, View view) {
                switch (dir) {
                    case Right:
                        // The right header button acts as the save action.
                        forgetDis();
                        break;
                    default:
                        break;
                }
            }
        });
        // Filters each nickname edit against the allowed character set.
        user_et.addTextChangedListener(new EditChangedListener());
    }

    /**
     * Checks run in order and the first failure shows its message and stops. Nickname is required,
     * while email, phone and ID are checked only when non-empty. For example, an empty nickname
     * plus a bad email shows only the nickname message.
     */
    public void forgetDis() {

        if (isEmpty(getViewValue(user_et))) {
            SimpleHUD.showInfoMessage(context, "昵称不能为空");
        } else if (!getViewValue(email_et).equals("")
                && !UtilPhone.isEmail(getViewValue(email_et))) {
            SimpleHUD.showInfoMessage(context, "请输入正确的邮箱");
        } else if (!getViewValue(phone_et).equals("")
                && !UtilPhone.isMobileNO(getViewValue(phone_et))) {
            SimpleHUD.showInfoMessage(context, "请输入正确的联系号码");
        } else if (!getViewValue(ident_et).equals("")
                && !UtilPhone.isIDcard(getViewValue(ident_et))) {
            SimpleHUD.showInfoMessage(context, "请输入正确的身份证号码");
        } else {
            // Stays null unless payway is set; a set payway then needs paytype loaded with more
            // than payway entities.
            String pay_type = null;
            if (payway != -1) {
                pay_type = paytype.getEntities().get(payway).getCode();
            }
            // After a successful upload the fixed uploaded-image address is sent; otherwise
            // Member's stored avatar is sent unchanged.
            if (hasChosenPic) {
                presenter.update(getViewValue(user_et),
                        "http://img.example/" + Constant.USERIMG, getViewValue(realname_et),
                        getViewValue(birthday_tv), sexstr, getViewValue(email_et),
                        getViewValue(phone_et), getViewValue(ident_et),
                        getViewValue(address_et), pay_type);
            } else {
                presenter.update(getViewValue(user_et), Member.getInstance().getAvatar(), getViewValue(realname_et),
                        getViewValue(birthday_tv), sexstr, getViewValue(email_et),
                        getViewValue(phone_et), getViewValue(ident_et),
                        getViewValue(address_et), pay_type);
            }

        }
    }

    @OnClick(R.id.head_iv)
    public void showBigPhoto(View v) {
        try {
            // A null or non-Bitmap drawable makes this line throw, and the catch opens the photo
            // picker instead; a null bitmap does nothing.
            Bitmap bitmap = ((BitmapDrawable) head_iv.getDrawable()).getBitmap();
            if (bitmap != null) {
                DialogUtil.showImg(bitmap, this);
            }
        } catch (Exception e) {
            menuWindow = new RetPhotoPW(this, itemsOnClick);
            menuWindow.showAtLocation((View) this.findViewById(R.id.user_info_layout),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    @OnClick(R.id.imageView3)
    public void selImg(View v) {
        menuWindow = new RetPhotoPW(this, itemsOnClick);
        menuWindow.showAtLocation((View) this.findViewById(R.id.user_info_layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera and album results so they reach the AvatarObtainCallback set in
        // initListener.
        obtain.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    @Override
    public void updataSuccess() {
        // The screen closes 2000 ms after the update succeeds rather than at once.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                UpdateInfoActivity.this.finish();
            }
        }, 2000);
    }

    @Override
    public void setData(UserLoginResponse userInfo) {
        // Only non-null fields overwrite the form, so an empty string still clears a field, except
        // birthday.
        if (userInfo.getReal_name() != null) {
            realname_et.setText(userInfo.getReal_name());
        }
        if (userInfo.getSex() != null) {
            // "F" checks boy_rb; any other non-null value, including an empty one, checks girl_rb.
            if (userInfo.getSex().equals("F")) {
                boy_rb.setChecked(true);
            } else {
                girl_rb.setChecked(true);
            }

        }
        if (userInfo.getEmail() != null) {
            email_et.setText(userInfo.getEmail());
        }
        if (userInfo.getPhone() != null) {
            phone_et.setText(userInfo.getPhone());
        }
        if (userInfo.getIdent() != null) {
            ident_et.setText(userInfo.getIdent());
        }
        if (userInfo.getAddress() != null) {
            address_et.setText(userInfo.getAddress());
        }
        // An empty birthday is skipped too, leaving birthday_tv with its earlier text.
        if (userInfo.getBirthday() != null && !userInfo.getBirthday().equals("")) {
            birthday_tv.setText(userInfo.getBirthday());
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DATE_DIALOG_ID:
                // Opens on mYear/mMonth/mDay, which start at today and then follow each picked
                // date.
                dialog = new DatePickerDialog(this, mDateSetListener, mYear,
                        mMonth, mDay);
                ((DatePickerDialog) dialog).getDatePicker().setMaxDate(new Date().getTime());
                break;
        }
        return dialog;
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case DATE_DIALOG_ID:
                ((DatePickerDialog) dialog).updateDate(mYear, mMonth, mDay);
                break;
        }
    }

    @Override
    public void setRadio(PayTypeResponse obj) {
        // Only stored; forgetDis reads an entry from it by the payway index.
        paytype = obj;
    }


    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本

        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i(TAG, "输入文本之前的状态");

            // afterTextChanged tests this reference rather than its own argument.
            temp = s;


        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            Log.i(TAG, "输入文字中的状态，count是一次性输入字符数");
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i(TAG, "输入文字后的状态 :" + s);
            editStart = user_et.getSelectionStart();
            editEnd = user_et.getSelectionEnd();


            // 昵称只允许汉字、字母、数字和 _@#，否则删掉刚输入的字符
            if (!Pattern.matches("^([\u4e00-\u9fa5]|[a-zA-Z0-9_@#])+$", temp) && temp.length() > 0) {
                // Removes from one before the cursor start to the selection end, which drops the
                // last typed character together with any selected text.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                // setText moves the cursor, so it is put back at the earlier start position.
                user_et.setText(s);
                user_et.setSelection(tempSelection);


            }


        }
    }
}
