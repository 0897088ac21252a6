package com.torberio.fontsdk.util;

/**
 * Builds the key that checks a font-change broadcast from the Font Manager app
 * (FontPackageHelper.handleFontIntent). The Font Manager's signing scheme is not part of this
 * source, so build refuses every broadcast: handleFontIntent catches the exception and drops it.
 */
public class SignatureKeyBuilder {

    private final String packageName;

    public SignatureKeyBuilder(String packageName) {
        this.packageName = packageName;
    }

    /**
     * @param right the "right" extra of the broadcast
     * @return never returns; the scheme is unknown
     */
    public String build(String right) {
        throw new UnsupportedOperationException("font manager signature scheme unknown, broadcast from "
                + packageName + " refused");
    }
}
