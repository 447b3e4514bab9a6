// Stand-in for the mytitlebar library: the direction of the last scroll.
package com.mir.mytitlebar.barutil;

public enum ScrollState {
    STOP, UP, DOWN
}
