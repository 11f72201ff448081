/*
 * Result holder with an error code, where 0 means success and -1 a parameter error, plus an
 * untyped payload.
 */
package com.ralterix.oubi.bean;

public class ReturnValue {

	public static final int RETURN_OK = 0;
	public static final int RETURN_PARAM_ERROR = -1;
	
	protected int mErrorCode;
	protected Object mData;
	protected String mErrorMsg;
	
	
	public boolean isSuccess(){
		return mErrorCode == RETURN_OK? true: false;
	}
	
    public void setErrorCode(int errorCode){
    	mErrorCode = errorCode;
    }
    
    public void setToPramaError(){
    	mErrorCode = RETURN_PARAM_ERROR;
    }
    
    public void setToOk(){
    	mErrorCode = RETURN_OK;
    }
    
	@SuppressWarnings("unchecked")
	public <T> T getResult() {
		if (mData != null)
			return (T)mData;
		 else
			return null;
	}
}
