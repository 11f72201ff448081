/*
 * Upload settings: repeat interval, device and mobile upload URLs, client id and optional
 * encryption type with password. They come from defaultConfig, from manifest meta-data
 * (fromManifest) or from shared preferences (loadConfig). save writes the fields under the same
 * keys loadConfig reads, and Buidler collects values and checks the AES password length.
 */
package com.ralterix.oubi.bean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ralterix.oubi.constans.ConsHttp;
import com.ralterix.oubi.db.sp.SdkSpHelper;
import com.ralterix.oubi.log.FormatLog;

public class SdkConfig {
	private long repeatTime;
	private String mobileActUrl;
	private String deviceActUrl;
	private String clientId;
	private EncryptType encryptionType;
	private String passWord;
	/**
	 * Package name as client id, ConsHttp's default URLs, 86400000 ms (24 hours) interval and no
	 * encryption.
	 */
	public static SdkConfig defaultConfig(Context context){
		SdkConfig sdkConfig = new Buidler().setClientId(context.getPackageName())
		.setDeviceActUrl(ConsHttp.getdefaultUploadDeviceActUrl())
		.setMobileActUrl(ConsHttp.getdefaultUploadMoblieActUrl())
		.setRepeatTime(86400000L)
		.build();
		return sdkConfig;
	}
	
	/**
	 * Returns null when the package lookup fails or there is no meta-data. Otherwise only the keys
	 * present are set, and the rest stay null or 0 for useConfig to fill in.
	 */
	public static SdkConfig fromManifest(Context context){
		SdkConfig result = null;
        PackageManager pm = context.getPackageManager();

        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null || appInfo.metaData == null) {
            	return result;
            }
            Buidler buidler = new Buidler();

            /**
             * Fetch client id from Manifest xml
             */
            String fromMClientId = appInfo.metaData.getString("clientId");
            if (fromMClientId != null && fromMClientId.length() > 0) {
            	buidler.setClientId(fromMClientId);
            }
            
            String fromMCdevActUrl = appInfo.metaData.getString("device_act_url");
            if (fromMCdevActUrl != null && fromMCdevActUrl.length() > 0) {
            	buidler.setDeviceActUrl(fromMCdevActUrl);
            }
            
            String fromMCmobActUrl = appInfo.metaData.getString("mobile_act_url");
            if (fromMCmobActUrl != null && fromMCmobActUrl.length() > 0) {
            	buidler.setMobileActUrl(fromMCmobActUrl);
            }
            
            // Bundle.getInt gives 0 for a missing key or a non-int value, and only positive values
            // are applied. Otherwise repeatTime stays 0, which getRepeatTime reports as 86400000.
            int fromMCrepeatTime = appInfo.metaData.getInt("repeat_time");
            if (fromMCrepeatTime > 0) {
            	buidler.setRepeatTime(fromMCrepeatTime);
            }
            
            result = buidler.build();
        } catch (PackageManager.NameNotFoundException e) {
        	FormatLog.logMethodException(e, "SdkConfig", "fromManifest");
        } 
        return result;
	}
	
	/**
	 * Private constructors leave Buidler and the static factories as the only ways to create an
	 * instance.
	 */
	private SdkConfig(long repeatTime,String mobileActUrl,String deviceActUrl,String clientId,
			EncryptType encryptionType,String passWord){
		this.repeatTime = repeatTime;
		this.mobileActUrl = mobileActUrl;
		this.deviceActUrl = deviceActUrl;
		this.clientId = clientId;
		this.encryptionType = encryptionType;
		this.passWord = passWord;
	}
	
	private SdkConfig(){
	}
	
	public long getRepeatTime() {
		// Zero means unset. save writes the raw field, so a stored 0 is mapped to 86400000 here
		// again after loadConfig.
		return repeatTime == 0 ? 86400000L:repeatTime;
	}
	public String getClientId() {
		return clientId;
	}
	public String getDeviceActUrl() {
		return deviceActUrl;
	}
	public String getMobileActUrl() {
		return mobileActUrl;
	}
	
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public void setDeviceActUrl(String deviceActUrl) {
		this.deviceActUrl = deviceActUrl;
	}
	public void setMobileActUrl(String mobileActUrl) {
		this.mobileActUrl = mobileActUrl;
	}
	public void setRepeatTime(long repeatTime) {
		this.repeatTime = repeatTime;
	}
	
	/**
	 * Exceptions are logged and swallowed, so a failure can leave only some keys written. With no
	 * encryption type, the stored sdk_en_type and sdk_pw are left unchanged.
	 */
	public void save(Context context){
		try {
			SdkSpHelper.getInstance(context).saveStringToSp("c_id", clientId);
			SdkSpHelper.getInstance(context).saveStringToSp("dev_url", deviceActUrl);
			SdkSpHelper.getInstance(context).saveStringToSp("mob_url", mobileActUrl);
			SdkSpHelper.getInstance(context).saveLongToSp("interval_millis", repeatTime);
			if(encryptionType != null){
				SdkSpHelper.getInstance(context).saveStringToSp("sdk_en_type",encryptionType.name());
				SdkSpHelper.getInstance(context).saveStringToSp("sdk_pw",passWord);
			}
		} catch (Exception e) {
			FormatLog.logMethodException(e, "Sdkconfig", "save");
		}
 	}
	
	/**
	 * Starts from defaultConfig so that any failure still returns a usable config. Example: a
	 * stored type AES with a 10-character password makes setPostEncryption throw, and the caller
	 * gets the defaults with no encryption.
	 */
	public static SdkConfig loadConfig(Context context) {
		SdkConfig sdkConfig = SdkConfig.defaultConfig(context);
		try {
			Buidler buidler = new Buidler();
			String clientId = SdkSpHelper.getInstance(context).getStringValue("c_id",
					context.getPackageName());

			String devUrl = SdkSpHelper.getInstance(context).getStringValue(
					"dev_url",ConsHttp.getdefaultUploadDeviceActUrl());

			String mobUrl = SdkSpHelper.getInstance(context).getStringValue(
					"mob_url", ConsHttp.getdefaultUploadMoblieActUrl());

			long repeatTime = SdkSpHelper.getInstance(context).getLongValue(
					"interval_millis", 86400000L);

			// no encryption type is stored when encryption was never configured
			String typeName = SdkSpHelper.getInstance(context)
					.getStringValue("sdk_en_type", null);
			// valueOf throws IllegalArgumentException for an unknown name, and the catch below
			// handles it.
			EncryptType type = typeName == null ? null : EncryptType.valueOf(typeName);
			
			String password = SdkSpHelper.getInstance(context).getStringValue("sdk_pw", null);

			buidler.setClientId(clientId);
			buidler.setDeviceActUrl(devUrl);
			buidler.setMobileActUrl(mobUrl);
			buidler.setRepeatTime(repeatTime);
			buidler.setPostEncryption(type, password);
			sdkConfig = buidler.build();
		} catch (Exception e) {
			FormatLog.logMethodException(e, "Sdkconfig", "loadConfig");
		}
		return sdkConfig;
	}

	@Override
	public String toString() {
		// Leaves out the encryption type and password.
		return "SdkConfig [repeatTime=" + repeatTime + ", mobileActUrl="
				+ mobileActUrl + ", deviceActUrl=" + deviceActUrl
				+ ", clientId=" + clientId + "]";
	}
	
	public EncryptType getEncryptionType() {
		return encryptionType;
	}

	public void setEncryptionType(EncryptType encryptionType) {
		this.encryptionType = encryptionType;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public static enum EncryptType{ AES, DES }

	/**
	 * Fields start at 0 and null; build copies their current values into a new SdkConfig each time
	 * it is called.
	 */
	public static class Buidler{
		private long repeatTime;
		private String mobileActUrl;
		private String deviceActUrl;
		private String clientId;
		private EncryptType encryptionType;
		private String passWord;
		
		public Buidler setRepeatTime(long rTime){
			repeatTime = rTime;
			return this;
		}

		public Buidler setMobileActUrl(String mobileActUrl) {
			this.mobileActUrl = mobileActUrl;
			return this;
		}

		public Buidler setDeviceActUrl(String deviceActUrl) {
			this.deviceActUrl = deviceActUrl;
			return this;
		}

		public Buidler setClientId(String clientId) {
			this.clientId = clientId;
			return this;
		}
		
		/** 
		 * AES password must be 16 characters in length
		 * */
		public Buidler setPostEncryption(EncryptType type, String passWord) {
			// Only AES is checked. DES or a null type accepts any password, null included; AES
			// with "abc" throws.
			if(type == EncryptType.AES && (TextUtils.isEmpty(passWord) || passWord.length() != 16)){
				throw new IllegalArgumentException("passwrod must be 16 characters in length");
			}else{
				this.encryptionType = type;
				this.passWord = passWord;
				return this;
			}
		}
		
		public SdkConfig build(){
			return new SdkConfig(
					repeatTime,
					mobileActUrl,
					deviceActUrl,
					clientId,
					encryptionType,
					passWord);
		}
	}

}
