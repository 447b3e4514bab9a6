// Stand-in for the Aliyun OSS SDK (a storage server): an object of a bucket, uploaded in the background.
package com.aliyun.mbaas.oss.storage;

import com.aliyun.mbaas.oss.OSSClient;
import com.aliyun.mbaas.oss.callback.SaveCallback;
import com.aliyun.mbaas.oss.model.OSSException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

abstract class OSSObject {
    final OSSBucket bucket;
    final String key;
    String contentType;

    OSSObject(OSSBucket bucket, String key) {
        this.bucket = bucket;
        this.key = key;
    }

    abstract byte[] content() throws IOException;

    static OSSException failure(Exception e) {
        return e instanceof OSSException ? (OSSException) e : new OSSException(e.toString());
    }

    public void uploadInBackground(final SaveCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] data = content();
                    OSSClient.authorize("PUT", contentType, bucket.name, key, bucket.acl);
                    File file = OSSClient.objectFile(bucket.name, key);
                    file.getParentFile().mkdirs();
                    Files.write(file.toPath(), data);
                    // Upload progress comes once, with the full length, after the file is written,
                    // not in steps during the transfer as the real SDK reports it.
                    callback.onProgress(key, data.length, data.length);
                    callback.onSuccess(key);
                } catch (Exception e) {
                    callback.onFailure(key, failure(e));
                }
            }
        }).start();
    }
}
