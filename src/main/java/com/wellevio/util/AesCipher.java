/*
 * Encrypts and decrypts bytes with AES in CBC mode without padding, and passes ciphertext as
 * single-line Base64. The one key serves as both key and IV. encrypt zero-fills the input to whole
 * blocks and decrypt trims it off again. Any failure prints the stack trace and returns null.
 */
package com.wellevio.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	private static final byte[] key = "1234567812345678".getBytes();

	public static String encrypt(byte[] src,String toEncoding) {
		try {
			
			// 创建密码器
			Cipher   cipher = Cipher.getInstance("AES/CBC/NoPadding");
			
			int blockSize =  cipher.getBlockSize();//获取块的大小
			//加密内容长度
			int plaintextLength=src.length;

			//计算需填充长度
			if (plaintextLength % blockSize != 0) {
				// Rounds up to the next multiple of the block size (16 for AES). For example, 20
				// bytes become 20 + (16 - 4) = 32, and the added bytes stay zero.
				plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
			}
			//填充
			byte[] plaintext = new byte[plaintextLength];
			//源数据放入
			
			System.arraycopy(src, 0, plaintext, 0, src.length);
			
			// 初始化
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key,"AES"),new IvParameterSpec(key)); 
			
			// 加密
			byte[] result = cipher.doFinal(plaintext);
			
			return Base64.encodeToString(result, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public static String decrypt(byte[] src,String toEncoding) {
		try {
			byte[] buff = Base64.decode( src, Base64.NO_WRAP);
			// 创建密码器
			Cipher  cipher = Cipher.getInstance("AES/CBC/NoPadding");
			// 初始化
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key,"AES"),new IvParameterSpec(key));
			
			// 解密
			byte[] bytes = cipher.doFinal(buff);

			// trim() drops the zero fill, along with any real leading or trailing whitespace.
			return (new String(bytes,toEncoding)).trim();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
