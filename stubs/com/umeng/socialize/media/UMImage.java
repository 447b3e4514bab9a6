// Stand-in for the Umeng socialize SDK's share picture: the picture's address, handed to the share controller.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
