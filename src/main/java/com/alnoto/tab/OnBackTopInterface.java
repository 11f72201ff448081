package com.alnoto.tab;

/** A page that can scroll back to its top when its tab is tapped again. */
public interface OnBackTopInterface {

    default void backTop() {
    }
}
