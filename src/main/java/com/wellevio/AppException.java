/*
 * Checked exception carrying only a detail message, handed unchanged to Exception.
 */
package com.wellevio;

public class AppException extends Exception {
    public AppException(String detailMessage) {
        super(detailMessage);
    }
}
