// Stand-in for the Umeng socialize SDK (a share service): the shared thing a share controller stands for.
package com.umeng.socialize.bean;

public class SocializeEntity {
    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
