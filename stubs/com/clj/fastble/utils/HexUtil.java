package com.clj.fastble.utils;

/** Stand-in for FastBle's HexUtil (com.clj.fastble, not served). */
public class HexUtil {

    public static String formatHexString(byte[] data, boolean addSpace) {
        // An empty array gives an empty string here; FastBle returns null.
        if (data == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (addSpace && i > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02x", data[i] & 0xff));
        }
        return builder.toString();
    }
}
