/*
 * Declares no methods, so it serves only as a type.
 */
package com.torberio.fontsdk.callback;

public interface MarkerCallback {
}
