package com.callerex.member.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.callerex.member.presenter.CapturePresenter;
import com.callerex.member.view.activity.shop.ShopIndexActivity;
import com.callerex.member.view.activity.view.ICaptureView;
import com.callerex.member.view.base.BaseActivity;

/**
 * 扫一扫. The camera is a device: its preview hands frames to decode(Bitmap). A shop QR code
 * ("shopid" + the digits of sid, see BitmapUtil/ShopDetailsActivity) follows the shop and then opens it; any
 * other text or link goes to CaptureResultActivity.
 */
public class CaptureActivity extends BaseActivity implements ICaptureView {

    private static final String SHOP_PREFIX = "shopid";

    private CapturePresenter presenter = new CapturePresenter(this);
    private String sid;

    /**
     * A full-screen dark viewfinder (as camera scanners are), built here since no layout fits.
     */
    @Override
    protected void setContentView() {
        FrameLayout finder = new FrameLayout(this);
        finder.setBackgroundColor(Color.BLACK);
        TextView tip = new TextView(this);
        tip.setTextColor(Color.WHITE);
        tip.setText("将二维码放入框内，即可自动扫描");
        finder.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(finder);
        super.setContentView();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Decodes one camera frame. Returns false when the frame holds no readable QR code, so the
     * preview goes on with the next frame.
     */
    public boolean decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        String text;
        try {
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return false;
        }
        if (text.matches(SHOP_PREFIX + "\\d+")) {
            sid = text.substring(SHOP_PREFIX.length());
            presenter.attention(sid);
        } else {
            goTo(true, CaptureResultActivity.class, text);
        }
        return true;
    }

    @Override
    public void clearLoadPage() {

    }

    @Override
    public void showErrorPage() {

    }

    /**
     * The shop is followed: open it in place of the scanner.
     */
    @Override
    public void Success() {
        goTo(true, ShopIndexActivity.class, Long.parseLong(sid));
    }
}
