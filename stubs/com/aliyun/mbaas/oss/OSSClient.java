// Stand-in for the Aliyun OSS SDK (a storage server): objects live as files <oss.dir>/<bucket>/<key> (oss.dir defaults to <java.io.tmpdir>/oss); a request needs the app's signature unless it reads a PUBLIC_READ bucket.
package com.aliyun.mbaas.oss;

import android.content.Context;

import com.aliyun.mbaas.oss.model.AccessControlList;
import com.aliyun.mbaas.oss.model.OSSException;
import com.aliyun.mbaas.oss.model.TokenGenerator;
import com.aliyun.mbaas.oss.util.OSSLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OSSClient {
    private static TokenGenerator tokenGenerator;
    private static AccessControlList defaultACL = AccessControlList.PRIVATE;

    public static void setGlobalDefaultTokenGenerator(TokenGenerator generator) {
        tokenGenerator = generator;
    }

    public static void setGlobalDefaultACL(AccessControlList acl) {
        defaultACL = acl;
    }

    /** The files need no context. */
    public static void setApplicationContext(Context context) {
    }

    public static File objectFile(String bucket, String key) {
        String dir = System.getProperty("oss.dir", new File(System.getProperty("java.io.tmpdir"), "oss").getPath());
        return new File(new File(dir, bucket), key);
    }

    /** Signs a request as the app's token generator does; refuses it when it is unsigned and not a public read. */
    public static void authorize(String method, String contentType, String bucket, String key, AccessControlList bucketACL)
            throws OSSException {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String resource = "/" + bucket + "/" + key;
        String token = tokenGenerator == null ? null
                : tokenGenerator.generateToken(method, "", contentType, format.format(new Date()), "", resource);
        AccessControlList acl = bucketACL != null ? bucketACL : defaultACL;
        if (token == null && !("GET".equals(method) && acl == AccessControlList.PUBLIC_READ))
            throw new OSSException("AccessDenied: " + method + " " + resource + " is not signed");
        OSSLog.log(method + " " + resource);
    }
}
