package com.wellevio.util;

import org.mozilla.universalchardet.UniversalDetector;

public class EncodingDetector {

	// Names the charset of the bytes, or null when it can't tell (e.g. plain ASCII).
	public static String detect(byte[] bytes) {
		UniversalDetector detector = new UniversalDetector(null);
		detector.handleData(bytes, 0, bytes.length);
		// dataEnd must come before getDetectedCharset so the detector settles on a result.
		detector.dataEnd();
		return detector.getDetectedCharset();
	}

	private static boolean enabled = false;
}
