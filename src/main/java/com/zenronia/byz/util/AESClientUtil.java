/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the static key and
 * IV for both directions and Base64 for the text form. genSign mixes a user id and time value into
 * the key's characters and encrypts the result, save2Client encrypts an id, and main runs a
 * sign-then-decrypt round trip.
 */
package com.zenronia.byz.util;

import java.util.LinkedList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESClientUtil {

	/**
	 * Must be exactly 16 characters or Encrypt and Decrypt return null; because it is converted as
	 * UTF-8, it gives a 16-byte AES-128 key only when every character encodes to one byte.
	 */
	private static String srcKey="YOUR_AES_KEY_16B";// 加密的key
	
	/**
	 * Sixteen bytes, one AES block; Encrypt and Decrypt must use the same bytes or a round trip
	 * fails.
	 */
	private static byte [] ivbyte= new byte[]{(byte)0x38,(byte)0x37,(byte)0x36,(byte)0x35,(byte)0x34,(byte)0x33,(byte)0x32,(byte)0x31,
		(byte)0x38,(byte)0x37,(byte)0x36,(byte)0x35,(byte)0x34,(byte)0x33,(byte)0x32,(byte)0x31};

	/**
	 * 加密
	 */
	public static String Encrypt(String sSrc) throws Exception {
		String encryptResultStr = null;
		if (srcKey != null && srcKey.length() == 16) { // 判断Key是否为16位

			// 如果srcKey="0123456789abcdef",那么_b=it; _b[0]=0x30,_b[1]=0x31.....
			byte[] raw = srcKey.getBytes("UTF-8");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// "算法/模式/补码方式"
			IvParameterSpec iv = new IvParameterSpec(ivbyte);
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec,iv);
			byte[] encrypted = cipher.doFinal(sSrc.getBytes("UTF-8"));

			// 此处使用BASE64做转码功能
			encryptResultStr = Base64Encoder.encode(encrypted);

		}
		return encryptResultStr;
	}

	/**
	 * 解密
	 */
	public static String Decrypt(String sSrc) throws Exception {
		if (srcKey == null) {
			return null;
		}
		// 判断Key是否正确
		if (srcKey.length() != 16) {
			return null;
		}
		byte[] raw = srcKey.getBytes("UTF-8");
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		IvParameterSpec iv = new IvParameterSpec(ivbyte);
		cipher.init(Cipher.DECRYPT_MODE, skeySpec,iv);

		// 先用base64解密
		byte[] encrypted1 = Base64Decoder.decodeToBytes(sSrc);
		try {
			byte[] original = cipher.doFinal(encrypted1);
			String originalString = new String(original, "UTF-8");
			return originalString;
		} catch (Exception e) {
			System.out.println(e.toString());
			return null;
		}
	}

	// 生成签名
	public static String genSign(String userId, String dateLong) {
		List signList = new LinkedList<String>();// 最终用来生成sign的字符串数组

		for (int i = 0; i < srcKey.length(); i++) {
			char c = srcKey.charAt(i);
			signList.add(c);

		}
		// With key characters k0..k15, inserting dateLong at 4 gives k0 k1 k2 k3 d k4…, then
		// userId at 1 gives k0 u k1 k2 k3 d k4…k15; swapping the two inserts would shift the date
		// one slot, and a key under four characters makes add(4, …) throw.
		signList.add(4, dateLong);
		signList.add(1, userId);

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < signList.size(); i++) {
			sb.append(signList.get(i));
		}

		// 开始生成字符串，加密
		String signStr = null;
		// The result is null if Encrypt throws, which is printed, or if the key is not 16
		// characters.
		try {
			signStr = Encrypt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signStr;
	}

	public static void main(String[] args) {

		/**
		 * 此处使用AES-128-CBC加密模式，key需要为16位。
		 */
		try {

			String userId = "1";
			String dateLong = String.valueOf(System.currentTimeMillis());

			String aesId = AESClientUtil.genSign(userId, dateLong);
            // 加密
			System.out.println("加密后的aesId ： "+aesId );
			System.out.println("解密后的aesId ： "+AESClientUtil.Decrypt(aesId)); // 解密
			
			// Both lines print 14, since the int sum is computed before conversion.
			System.out.println(10+4);
			System.out.println(String.valueOf(10+4));
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	public static String save2Client(String openId) {
		try {
			// Returns the Base64 ciphertext, null for a wrong-length key, or the unchanged openId
			// if Encrypt throws.
			openId = Encrypt(openId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return openId;
	}

}
