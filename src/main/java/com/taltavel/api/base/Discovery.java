/*
 * Holds one discovery item: id, title, author, excerpt, share title, content link, creation text,
 * view count, two flags, an advert rule and a list of images. It has getters only and no setter or
 * constructor, so its fields can be filled only by code that writes fields directly, such as a
 * reflective JSON reader.
 */
package com.taltavel.api.base;

import java.util.List;

public class Discovery {
    private Long id;
    private String title;
    private String author;
    private String excerpt;
    private String share_title;
    private String content_url;
    private String created;
    /**
     * The boxed types leave a field null when no value is present, so unboxing views, attention or
     * earned needs a null check first.
     */
    private Integer views;
    private Boolean attention;
    private Boolean earned;
    private PostAdvertRule rule;
    /**
     * Each image is a Shopproductimg carrying a cat and a url.
     */
    private List<Shopproductimg> pics;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getCreated() {
        return created;
    }

    public Integer getViews() {
        return views;
    }

    public Boolean getAttention() {
        return attention;
    }

    public Boolean getEarned() {
        return earned;
    }

    public PostAdvertRule getRule() {
        return rule;
    }

    public List<Shopproductimg> getPics() {
        return pics;
    }
}
