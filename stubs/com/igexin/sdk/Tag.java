// Stand-in for the GeTui push SDK (a push server): a push tag.
package com.igexin.sdk;

public class Tag {
    String name;

    public void setName(String name) {
        this.name = name;
    }
}
