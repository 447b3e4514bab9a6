/*
 * Stores the share title, text, link and image url given at construction. initShare writes them
 * into the supplied UMSocialService; this class opens no panel itself.
 */
package com.callerex.member.util;

import android.content.Context;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

/**
 * 微信（好友、朋友圈）分享内容设置，调用initShare后由mController.openShare打开分享面板
 */
public class WeiXinShareUtil {

    private UMSocialService mController;
    private Context context;
    private String imageUrl;
    private String title;
    private String content;
    private String targetUrl;

    /**
     * @param imageUrl 分享图片地址
     */
    public WeiXinShareUtil(UMSocialService mController, Context context, String imageUrl, String title,
                           String content, String targetUrl) {
        this.mController = mController;
        this.context = context;
        this.imageUrl = imageUrl;
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
    }

    /**
     * 分享文字（标题、内容和链接各占一行）和图片
     */
    public void initShare() {
        // Example: title "A", content "B" and link "u" become the text "A\nB\nu".
        mController.setShareContent(title + "\n" + content + "\n" + targetUrl);
        mController.setShareMedia(new UMImage(context, imageUrl));
    }
}
