// Stand-in for the Aliyun OSS SDK (a storage server): an object uploaded from or downloaded to bytes.
package com.aliyun.mbaas.oss.storage;

import com.aliyun.mbaas.oss.OSSClient;
import com.aliyun.mbaas.oss.callback.GetBytesCallback;
import com.aliyun.mbaas.oss.model.OSSException;

import java.io.File;
import java.nio.file.Files;

public class OSSData extends OSSObject {
    private byte[] data;

    public OSSData(OSSBucket bucket, String key) {
        super(bucket, key);
    }

    public void setData(byte[] data, String contentType) {
        this.data = data;
        this.contentType = contentType;
    }

    @Override
    byte[] content() {
        return data;
    }

    public void getInBackground(final GetBytesCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OSSClient.authorize("GET", "", bucket.name, key, bucket.acl);
                    File file = OSSClient.objectFile(bucket.name, key);
                    if (!file.isFile())
                        throw new OSSException("NoSuchKey: /" + bucket.name + "/" + key);
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    // Progress is reported once, with the whole size, after the file is read, not
                    // step by step as bytes arrive the way the real SDK reports a download.
                    callback.onProgress(key, bytes.length, bytes.length);
                    callback.onSuccess(key, bytes);
                } catch (Exception e) {
                    callback.onFailure(key, failure(e));
                }
            }
        }).start();
    }
}
