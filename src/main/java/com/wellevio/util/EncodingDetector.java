package com.wellevio.util;

public class EncodingDetector {

	// Encoding detection is disabled; always returns an empty name.
	public static String detect(byte[] bytes) {
		return "";
	}

	private static boolean enabled = false;
}
