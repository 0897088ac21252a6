package com.app.net.core;

import java.io.UnsupportedEncodingException;

/**
 * Scrambles a short text with a key for the SDK's cache files: the UTF-8 bytes are XORed with the
 * key's bytes and written as Base64; decrypt reverses it. Null on a bad input.
 */
public class CipherUtil {

	public static String encrypt(String data, String key) {
		try {
			return Base64Codec.encode(xor(data.getBytes("UTF-8"), key));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	public static String decrypt(String data, String key) {
		try {
			byte[] bytes = Base64Codec.decode(data);
			return bytes == null ? null : new String(xor(bytes, key), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] xor(byte[] data, String key) throws UnsupportedEncodingException {
		byte[] k = key.getBytes("UTF-8");
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			// The key repeats over the data: with a 3-byte key, data byte 4 uses key byte 1 (4 %
			// 3). XOR with the same key twice restores the input, so decrypt reuses this.
			out[i] = (byte) (data[i] ^ k[i % k.length]);
		}
		return out;
	}
}
