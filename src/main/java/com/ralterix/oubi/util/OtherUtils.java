package com.ralterix.oubi.util;

public class OtherUtils {
    /** WifiInfo gives the address low byte first: 0x0100A8C0 is "192.168.0.1". */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }
}
