/*
 * Encodes bytes to standard Base64 text and decodes it back, using the 64-character alphabet below
 * with = padding. encode adds a space after every 15 groups (60 characters). decodeInto skips
 * spaces and other characters up to ' ' between groups, so encoded text round-trips through
 * decode.
 */
package com.app.net.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {

	private static final char[] ALPHABET =
	"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	/**
	 * Returns the 6-bit value of one character. '=' yields 0, so padding adds no bits, and any
	 * character outside the alphabet throws RuntimeException.
	 */
	private static int decodeChar(char c) {
		int r;
		if (c >= 'A' && c <= 'Z') {
			r = c - 'A';
		} else if (c >= 'a' && c <= 'z') {
			r = c - 'a' + 26;
		} else if (c >= '0' && c <= '9') {
			r = c - '0' + 26 + 26;
		} else {
			switch (c) {
				case '+':
					r = 62;
					break;
				case '/':
					r = 63;
					break;
				case '=':
					r = 0;
					break;
				default:
					throw new RuntimeException("unexpected code: " + c);
			}
		}
		return r;
	}

	/**
	 * Encodes a byte array into Base64 notation.
	 *
	 * @param data The data to convert
	 * @return The data in Base64-encoded form
	 */
	public static String encode(byte[] data) {
		int len = data.length;
		StringBuffer ret = new StringBuffer(data.length * 3 / 2);
		int d = len - 3;
		int i = 0;
		int cc = 0;


		// Because d is len-3, the loop takes only full 3-byte groups. For example, {0x4D} skips
		// the loop and reaches the one-byte branch: 0x4D0000 gives indices 19 and 16, so the
		// result is TQ==. Empty input yields an empty string.
		while (i <= d) {
			int c = (data[i++] & 0xff) << 16 |
					(data[i++] & 0xff) << 8 |
					(data[i++] & 0xff);

			ret.append(ALPHABET[(c >> 18) & 0x3f]);
			ret.append(ALPHABET[(c >> 12) & 0x3f]);
			ret.append(ALPHABET[(c >> 6) & 0x3f]);
			ret.append(ALPHABET[c & 0x3f]);

			// cc counts the groups on a line. On the 15th group it is 14, so a space follows every
			// 60 characters.
			if (cc++ >= 14) {
				ret.append(" ");
				cc = 0;
			}
		}

		if (i == 0 + len - 2) {
			int c = (data[i] & 0xff) << 16 | (data[i + 1] & 0xff) << 8;

			ret.append(ALPHABET[(c >> 18) & 0x3f]);
			ret.append(ALPHABET[(c >> 12) & 0x3f]);
			ret.append(ALPHABET[(c >> 6) & 0x3f]);
			ret.append("=");
		} else if (i == 0 + len - 1) {
			int c = (data[i] & 0xff) << 16;

			ret.append(ALPHABET[(c >> 18) & 0x3f]);
			ret.append(ALPHABET[(c >> 12) & 0x3f]);
			ret.append("==");
		}

		return ret.toString();
	}

	private static void decodeInto(String value, OutputStream out) throws IOException {
		int b4, p0, p1, p2, p3;
		int e = 0;
		int lenz = value.length();

		for (; ; ) {
			// Whitespace is skipped only before a group. Whitespace inside a group reaches
			// decodeChar and throws.
			while (e < lenz && value.charAt(e) <= ' ') {
				e++;
			}

			if (e == lenz) {
				break;
			}

			// Four characters must remain after the skipped whitespace, otherwise charAt throws
			// StringIndexOutOfBoundsException.
			b4 = (decodeChar(value.charAt(e + 0)) << 18) +
					(decodeChar(value.charAt(e + 1)) << 12) +
					(decodeChar(value.charAt(e + 2)) << 6) +
					decodeChar(value.charAt(e + 3));

			{
				p0 = (b4 >> 16) & 0xff;
				out.write(p0);
			}

			// A padded group ends decoding. '=' in third place gives one byte, '=' in fourth place
			// gives two, and any text after that group is ignored.
			if (value.charAt(e + 2) == '=')
				break;
			{
				p1 = (b4 >> 8) & 0xff;
				out.write(p1);
			}

			if (value.charAt(e + 3) == '=')
				break;
			{
				p2 = b4 & 0xff;
				out.write(p2);
			}

			e += 4;
		}

	}

	/**
	 * Decodes a Base64 string into a byte array.
	 *
	 * @param value The string to decode
	 * @return the decoded data
	 * @throws RuntimeException If the string is invalid
	 */
	public static byte[] decode(String value) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			decodeInto(value, out);
		} catch (IOException x) {
			throw new RuntimeException();
		}

		byte[] results = out.toByteArray();
		try {
			out.close();
		} catch (IOException e1) {
			System.err.println("Error while decoding BASE64: "+e1.toString());
		}

		return results;
	}
}
