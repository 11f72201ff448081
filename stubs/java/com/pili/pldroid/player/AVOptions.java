// Stand-in for PLDroidPlayer's AVOptions.
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing reads these values, so unlike PLDroidPlayer the options have no effect on playback.
 */
public class AVOptions {
    private final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }
}
