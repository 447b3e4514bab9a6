package com.callerex.member.util;

import android.content.Context;

import com.umeng.socialize.controller.UMSocialService;

/**
 * 微信（好友、朋友圈）分享内容设置，调用initShare后由mController.openShare打开分享面板
 */
public class WeiXinShareUtil {

    private UMSocialService mController;
    private String title;
    private String content;
    private String targetUrl;

    /**
     * @param context  未使用
     * @param imageUrl 分享图片地址（分享服务只接收文字内容，不使用图片）
     */
    public WeiXinShareUtil(UMSocialService mController, Context context, String imageUrl, String title,
                           String content, String targetUrl) {
        this.mController = mController;
        this.title = title;
        this.content = content;
        this.targetUrl = targetUrl;
    }

    /**
     * 分享文字：标题、内容和链接各占一行
     */
    public void initShare() {
        mController.setShareContent(title + "\n" + content + "\n" + targetUrl);
    }
}
