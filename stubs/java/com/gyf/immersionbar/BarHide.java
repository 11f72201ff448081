// Stand-in for ImmersionBar (com.gyf.immersionbar), written for this app: whether the system bars are hidden.
package com.gyf.immersionbar;

public enum BarHide {
    FLAG_HIDE_BAR, FLAG_SHOW_BAR
}
