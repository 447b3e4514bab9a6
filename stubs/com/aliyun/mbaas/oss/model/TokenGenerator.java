// Stand-in for the Aliyun OSS SDK (a storage server): the app's request signer.
package com.aliyun.mbaas.oss.model;

public interface TokenGenerator {
    String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource);
}
