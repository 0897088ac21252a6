package com.torberio.fontsdk.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 流的关闭
 */
public class IoUtils {
    /**
     * 关闭流，忽略关闭时的异常
     * @param closeable 要关闭的流，可以为null
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Printed only, so a caller's own exception in a finally block is not replaced.
                e.printStackTrace();
            }
        }
    }
}
