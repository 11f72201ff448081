/*
 * Plain holder for a device id and a MAC address string; both stay null until set.
 */
package com.ralterix.oubi.bean;

public class DeviceInfo {
	private String deviceId;
	private String macAdress;
	
	public void setDeviceId(String deviceId){
		this.deviceId = deviceId;
	}
	
	public String getDeviceId(){
		return this.deviceId;
	}
	
	public void setMacAdress(String adress){
		this.macAdress = adress;
	}
	
	public String getMacAdress(){
		return this.macAdress;
	}
}
