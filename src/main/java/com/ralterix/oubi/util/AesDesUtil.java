/*
 * Encrypts bytes with the algorithm and password stored in SdkConfig. encryptData is the entry
 * point and dispatches to the AES or DES helper. Each helper logs any exception and returns null,
 * so callers must handle a null result as well as encrypted bytes.
 */
package com.ralterix.oubi.util;

import android.content.Context;

import com.ralterix.oubi.bean.SdkConfig;
import com.ralterix.oubi.log.FormatLog;
import com.ralterix.oubi.log.LogUtil;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDesUtil {
	
	public static final String TAG = AesDesUtil.class.getSimpleName();
	
	/**
	 * If the type or the password is null, the input array itself is returned unencrypted. A type
	 * that is neither AES nor DES leaves the result null.
	 */
	public static byte[] encryptData(Context context, byte[] rawData){
		byte[] encryptData = null;
		SdkConfig.EncryptType curEncryptType = SdkConfig.loadConfig(context).getEncryptionType();
		String curPwd = SdkConfig.loadConfig(context).getPassWord();
		if (curEncryptType != null && curPwd != null) {
			LogUtil.d(TAG, "--- must be encrypt data --- ");
			if (curEncryptType == SdkConfig.EncryptType.AES) {
				encryptData = AesDesUtil.toAesData2(rawData, curPwd);
			} else if (curEncryptType == SdkConfig.EncryptType.DES) {
				encryptData = AesDesUtil.toDesData2(rawData, curPwd);
			}
		} else {
			encryptData = rawData;
		}
		return encryptData;
	}

	
	/**
	 * Builds a 128-bit key by seeding a SecureRandom with the password bytes and drawing the key
	 * from KeyGenerator. It then encrypts with the provider's default AES mode and padding.
	 */
	private static byte[] toAesData(byte[] rawData , String pwd) {
		 
		byte[] encryptedData = null;
		
		try {
			 KeyGenerator kgen = KeyGenerator.getInstance("AES");
	         kgen.init(128, new SecureRandom(pwd.getBytes()));
	         SecretKey secretKey = kgen.generateKey();
	         byte[] enCodeFormat = secretKey.getEncoded();
	         SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
	         Cipher cipher = Cipher.getInstance("AES");// 创建密码器
	         cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
	         encryptedData = cipher.doFinal(rawData);
	         
		} catch (Exception e) {
			FormatLog.logMethodException(e, TAG, "toAesData");
		}
		 return encryptedData;
	}
	
	private static byte[] toAesData2(byte[] src, String key) {
		byte[] encrypted = null;
		// The key must be exactly 16 characters. With single-byte characters, for example
		// "abcdefghijklmnop", its bytes form a 128-bit AES key. Any other length is logged and
		// returns null without trying the cipher.
		if (key == null || key.length() != 16 ) {
			LogUtil.e(TAG, "--- key error ---");
			return null;
		}
		 try {
	            // The plain name "AES" leaves the mode and padding to the provider's default.
	            Cipher cipher = Cipher.getInstance("AES");
	            SecretKeySpec securekey = new SecretKeySpec(key.getBytes(), "AES");
	            cipher.init(Cipher.ENCRYPT_MODE, securekey);
	            encrypted = cipher.doFinal(src);
	            
		 } catch (Exception e) {
				FormatLog.logMethodException(e, TAG, "toAesData2");
		 }
		 return encrypted;
	}
	
	/**
	 * The password bytes are used directly as the DES key with no length check here. A key the
	 * provider rejects makes init throw, which is logged, and null is returned.
	 */
	private static byte[] toDesData2(byte[] rawData, String password) {
		
		Cipher cipher;
		 byte[] encryptData = null;
		 
		try {
			cipher = Cipher.getInstance("DES");
			SecretKeySpec securekey = new SecretKeySpec(password.getBytes(), "DES");       
			cipher.init(Cipher.ENCRYPT_MODE, securekey);
		       
			encryptData = cipher.doFinal(rawData);
		} catch (Exception e) {
			FormatLog.logMethodException(e, TAG, "toDesData");
		}
		return encryptData;
	}
	
	/**
	 * DESKeySpec takes the first 8 bytes of the password and throws if there are fewer. The cipher
	 * here runs in DECRYPT_MODE.
	 */
	private static byte[] toDesData(byte[] rawData , String pwd) {
		
		 byte[] desData = null;
		 SecureRandom random = null;
		 try {
			 random = new SecureRandom();
			 DESKeySpec desKey = new DESKeySpec(pwd.getBytes());
			 SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			 SecretKey securekey = keyFactory.generateSecret(desKey);
			 Cipher cipher = Cipher.getInstance("DES");
			 cipher.init(Cipher.DECRYPT_MODE, securekey, random);
			 desData = cipher.doFinal(rawData);
			 
		} catch (Exception e) {
			FormatLog.logMethodException(e, TAG, "toDesData");
		}
		return desData;
	}
}
