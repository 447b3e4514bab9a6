// Stand-in for the Aliyun OSS SDK (a storage server): a refused or failed request.
package com.aliyun.mbaas.oss.model;

public class OSSException extends Exception {

    public OSSException(String message) {
        super(message);
    }
}
