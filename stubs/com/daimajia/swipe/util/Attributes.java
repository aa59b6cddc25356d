/*
 * Stand-in for the swipe library's Attributes (the library is not served here): the modes of
 * RecyclerSwipeAdapter.
 */
package com.daimajia.swipe.util;

public class Attributes {

    /** Single: opening a row closes the others. Multiple: rows open independently. */
    public enum Mode {
        Single, Multiple
    }
}
