// Stand-in for the Aliyun OSS SDK (a storage server): request signature "OSS <id>:<base64 HMAC-SHA1 of content>".
package com.aliyun.mbaas.oss.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSToolKit {

    public static String generateToken(String accessKeyId, String accessKeySecret, String content) {
        Charset utf8 = Charset.forName("UTF-8");
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(accessKeySecret.getBytes(utf8), "HmacSHA1"));
            return "OSS " + accessKeyId + ":" + Base64.encodeToString(mac.doFinal(content.getBytes(utf8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
