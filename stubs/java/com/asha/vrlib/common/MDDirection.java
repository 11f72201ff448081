// Stand-in for MD360Player's MDDirection.
package com.asha.vrlib.common;

public enum MDDirection {
    VERTICAL
}
