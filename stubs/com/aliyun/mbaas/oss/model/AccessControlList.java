// Stand-in for the Aliyun OSS SDK (a storage server): who may read a bucket without a signed request.
package com.aliyun.mbaas.oss.model;

public enum AccessControlList {
    PUBLIC_READ, PRIVATE
}
