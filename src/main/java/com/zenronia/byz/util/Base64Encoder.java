/*
 * Encodes bytes as standard Base64. Each full group of 3 bytes becomes 4 alphabet characters, and
 * a trailing group of 1 or 2 bytes is padded with '='.
 */
package com.zenronia.byz.util;

/**
 * Base64编码(标准字母表, 带=补位, 不换行)
 */
public class Base64Encoder {

	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	public static String encode(byte[] data) {
		// This capacity is the exact output length; for example 4 bytes give (4+2)/3*4 = 8
		// characters.
		StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
		int i = 0;
		while (i + 3 <= data.length) {
			// The & 0xff on each byte stops negative bytes from sign-extending into the 24-bit
			// group.
			int n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8) | (data[i + 2] & 0xff);
			sb.append(ALPHABET[(n >> 18) & 0x3f]).append(ALPHABET[(n >> 12) & 0x3f])
					.append(ALPHABET[(n >> 6) & 0x3f]).append(ALPHABET[n & 0x3f]);
			i += 3;
		}
		int rest = data.length - i;
		if (rest == 1) {
			int n = (data[i] & 0xff) << 16;
			// One leftover byte fills only the top two sextets, so two '=' follow; two leftover
			// bytes fill three sextets and one '=' follows.
			sb.append(ALPHABET[(n >> 18) & 0x3f]).append(ALPHABET[(n >> 12) & 0x3f]).append("==");
		} else if (rest == 2) {
			int n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8);
			sb.append(ALPHABET[(n >> 18) & 0x3f]).append(ALPHABET[(n >> 12) & 0x3f])
					.append(ALPHABET[(n >> 6) & 0x3f]).append('=');
		}
		return sb.toString();
	}

}
