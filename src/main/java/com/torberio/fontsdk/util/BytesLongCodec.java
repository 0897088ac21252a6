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
        return (ByteValue(buf[0]) | (ByteValue(buf[1]) << 8)
                | (ByteValue(buf[2]) << 16) | (ByteValue(buf[3]) << 24)
                | (ByteValue(buf[4]) << 32) | (ByteValue(buf[5]) << 40)
                | (ByteValue(buf[6]) << 48) | (ByteValue(buf[7]) << 56));
    }

    private static long ByteValue(byte data) {
        return (data & 0xff);
    }
}
