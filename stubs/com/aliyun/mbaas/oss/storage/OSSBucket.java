// Stand-in for the Aliyun OSS SDK (a storage server): a bucket handle.
package com.aliyun.mbaas.oss.storage;

import com.aliyun.mbaas.oss.model.AccessControlList;

public class OSSBucket {
    final String name;
    String hostId, accessRefer;
    AccessControlList acl;

    public OSSBucket(String name) {
        this.name = name;
    }

    public void setBucketHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setBucketACL(AccessControlList acl) {
        this.acl = acl;
    }

    public void setBucketAccessRefer(String accessRefer) {
        this.accessRefer = accessRefer;
    }
}
