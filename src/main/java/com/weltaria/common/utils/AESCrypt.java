package com.weltaria.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	/**
	 * AES/CBC/PKCS5Padding with the UTF-8 bytes of key and iv, given as Base64 text.
	 */
	public static String encrypt(String data, String key, String iv) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
				new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
		return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}

	/**
	 * Not provided: this build has no decryption, so callers take their failure path.
	 */
	public static byte[] decrypt(String base64, String key, String iv) throws GeneralSecurityException {
		throw new GeneralSecurityException("decryption is not provided");
	}
}
