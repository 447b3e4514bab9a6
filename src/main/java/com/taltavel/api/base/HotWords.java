/*
 * Holds a single hot search word, exposed through a getter only.
 */
package com.taltavel.api.base;

public class HotWords {
    private String word;

    public String getWord() {
        return word;
    }
}
