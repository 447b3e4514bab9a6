/*
 * Holds one Long post_id, write-only: it has a setter and no getter.
 */
package com.taltavel.api.base;

public class AdvertEarn {
    private Long post_id;

    public void setPost_id(Long post_id) {
        this.post_id = post_id;
    }
}
