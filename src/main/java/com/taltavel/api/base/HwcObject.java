/*
 * Empty Serializable base class whose only member is a serialVersionUID of 1.
 */
package com.taltavel.api.base;

import java.io.Serializable;

public class HwcObject implements Serializable {
    private static final long serialVersionUID = 1L;

}
