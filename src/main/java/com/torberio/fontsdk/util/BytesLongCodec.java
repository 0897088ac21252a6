/*
 * Converts between a long and an 8-byte array in little-endian order, so
 * bytesToLong(longToBytes(v)) returns v.
 */
package com.torberio.fontsdk.util;

/**
 * 字节-longdecode
 */
public class BytesLongCodec {
    /**
     * ltob
     * @param v long
     * @return byte[] 8字节
     */
    public static byte[] longToBytes(long v) {
        byte[] result = new byte[8];
        for (int i = 0; i < result.length; i++) {
            // Each pass stores the lowest 8 bits and then shifts them out, so index 0 holds the
            // least significant byte; for v = 0x0102 the array starts 0x02, 0x01, then six zeros.
            result[i] = Long.valueOf((0xFF & v)).byteValue();
            v >>= 8;
        }
        return result;
    }

    /**
     * btol
     * @param buf 8字节
     * @return long型数字
     */
    public static long bytesToLong(byte[] buf) {
        // Reads exactly buf[0] to buf[7]: a shorter array throws ArrayIndexOutOfBoundsException,
        // and extra bytes are ignored.
        return (toUnsignedLong(buf[0]) | (toUnsignedLong(buf[1]) << 8)
                | (toUnsignedLong(buf[2]) << 16) | (toUnsignedLong(buf[3]) << 24)
                | (toUnsignedLong(buf[4]) << 32) | (toUnsignedLong(buf[5]) << 40)
                | (toUnsignedLong(buf[6]) << 48) | (toUnsignedLong(buf[7]) << 56));
    }

    /**
     * Masking stops a negative byte from sign-extending, so (byte) 0xFF becomes 255, not -1,
     * before it is shifted into place.
     */
    private static long toUnsignedLong(byte data) {
        return (data & 0xff);
    }
}
