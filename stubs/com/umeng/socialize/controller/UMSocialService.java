// Stand-in for the Umeng socialize SDK (a share service): keeps the share content and picture set on it; there is no share panel or platform, so a share opens nothing and is reported as not shared (code 40000).
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {
    private static final int NOT_SHARED = 40000;

    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity;
    private String shareContent;
    private UMImage shareMedia;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareMedia(UMImage image) {
        shareMedia = image;
    }

    public void openShare(Activity activity, boolean closeAfterShare) {
    }

    public void openShare(Activity activity, SnsPostListener listener) {
        listener.onStart();
        SHARE_MEDIA platform = config.getPlatforms().isEmpty() ? null : config.getPlatforms().get(0);
        listener.onComplete(platform, NOT_SHARED, entity);
    }
}
