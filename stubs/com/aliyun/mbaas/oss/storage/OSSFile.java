// Stand-in for the Aliyun OSS SDK (a storage server): an object uploaded from a local file.
package com.aliyun.mbaas.oss.storage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class OSSFile extends OSSObject {
    private String path;

    public OSSFile(OSSBucket bucket, String key) {
        super(bucket, key);
    }

    public void setUploadFilePath(String path, String contentType) {
        this.path = path;
        this.contentType = contentType;
    }

    @Override
    byte[] content() throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }
}
