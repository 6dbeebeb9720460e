/*
 * Decodes standard-alphabet Base64 text by pushing each character's 6 bits into an accumulator and
 * writing out a byte each time 8 or more bits are waiting.
 */
package com.zenronia.byz.util;

import java.io.ByteArrayOutputStream;

/**
 * Base64解码(标准字母表); 空白字符被忽略, 遇到=结束
 */
public class Base64Decoder {

	public static byte[] decodeToBytes(String str) {
		// Each 4 characters hold 3 bytes, so this capacity fits the decoded size.
		ByteArrayOutputStream out = new ByteArrayOutputStream(str.length() * 3 / 4);
		int buffer = 0;
		int bits = 0;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c == '=') {
				// The first '=' ends decoding, so anything after it is ignored.
				break;
			}
			int v = valueOf(c);
			if (v < 0) {
				if (Character.isWhitespace(c)) {
					continue;
				}
				throw new IllegalArgumentException("Illegal base64 character: " + c);
			}
			// Only the low 16 bits are kept. At most 14 bits are ever pending, so the mask drops
			// only bits already written out. For example, "TWE=" writes 77 after W and 97 after E.
			buffer = ((buffer << 6) | v) & 0xffff;
			bits += 6;
			if (bits >= 8) {
				bits -= 8;
				out.write((buffer >> bits) & 0xff);
			}
		}
		// Fewer than 8 leftover bits at the end are padding and are dropped.
		return out.toByteArray();
	}

	private static int valueOf(char c) {
		if (c >= 'A' && c <= 'Z') {
			return c - 'A';
		} else if (c >= 'a' && c <= 'z') {
			return c - 'a' + 26;
		} else if (c >= '0' && c <= '9') {
			return c - '0' + 52;
		} else if (c == '+') {
			return 62;
		} else if (c == '/') {
			return 63;
		}
		return -1;
	}

}
