/*
 * Read-only view over the SDK parameter JSON. Per-payment-way name, purchase id and price come
 * from the nested payData object. App secret and jump settings come from the channel object, with
 * a google object as fallback. Getters return a default rather than failing when a level is
 * absent.
 */
package com.ixnora.bridge;

import com.soul.sdk.utils.json.KJSONObject;

/**
 * 
 * @文件描述：Google支付参数文件
 *
 */
public class VoPayParam {
	private KJSONObject mSdkParamsJSON;
	private KJSONObject mPayDataJSON;
	
	public VoPayParam(KJSONObject sdkParamsJSON){
		mSdkParamsJSON = sdkParamsJSON;
		if(sdkParamsJSON!=null){
			// mPayDataJSON stays null when no parameters are given, so every payData getter then
			// returns its default.
			mPayDataJSON = sdkParamsJSON.getJSONObject("payData");
		}
	}
	
	/**
	 * Example: with payData {"gold":{"name":"Coins"}}, getPayProductName("gold") yields Coins, and
	 * a child object without name yields the empty default.
	 */
	public String getPayProductName(String payWay){
		String productName = "";
		if(mPayDataJSON!=null){
			KJSONObject childJSON = mPayDataJSON.getJSONObject(payWay);
			if(childJSON!=null){
				productName = childJSON.getString("name","");
			}
		}
		return productName;
	}
	
    public String getPayPurchaseId(String payWay) {

        String purchaseId = "";
        if (mPayDataJSON != null) {
            KJSONObject childJSON = mPayDataJSON.getJSONObject(payWay);
            if (childJSON != null) {
                purchaseId = childJSON.getString("purchaseId","");
            }
        }
        return purchaseId;
    }
	
	public String getPayPrice(String payWay){
		// Price stays a string and defaults to "0", so a caller parsing it gets zero rather than
		// an empty value.
		String price = "0";
		if(mPayDataJSON!=null){
			KJSONObject childJSON = mPayDataJSON.getJSONObject(payWay);
			if(childJSON!=null){
				price = childJSON.getString("price","0");
			}
		}
		return price;
	}
	
	public String getAppSecret(){
		String appSecret = "";
		if(mSdkParamsJSON!=null){
			KJSONObject childJSON = mSdkParamsJSON.getJSONObject("channel");
			// The channel section wins; the google section is read only when channel is absent,
			// and getGameJump and getJumpInfo repeat the same lookup.
			if(childJSON==null) {
			    childJSON = mSdkParamsJSON.getJSONObject("google");
			}
			if(childJSON!=null){
				// Unlike the payData getters, no default is passed here, so a missing key yields
				// whatever KJSONObject's single-argument getString returns.
				appSecret = childJSON.getString("appsecret");
			}
		}
		return appSecret;
	}
	
    public String getGameJump(){
        String gamejump = "";
        if(mSdkParamsJSON!=null){
            KJSONObject childJSON = mSdkParamsJSON.getJSONObject("channel");
            if(childJSON==null) {
                childJSON = mSdkParamsJSON.getJSONObject("google");
            }
            if(childJSON!=null){
                gamejump = childJSON.getString("gamejump");
            }
        }
        return gamejump;
    }
    
    public String getJumpInfo(){
        String jumpinfo = "";
        if(mSdkParamsJSON!=null){
            KJSONObject childJSON = mSdkParamsJSON.getJSONObject("channel");
            if(childJSON==null) {
                childJSON = mSdkParamsJSON.getJSONObject("google");
            }
            if(childJSON!=null){
                jumpinfo = childJSON.getString("jumpinfo");
            }
        }
        return jumpinfo;
    }
	
    public String getUrlNickname(){
        String urlNickname = "";
        if(mSdkParamsJSON!=null){
            // optString is used here instead of getString, reading a top-level key rather than one
            // inside channel.
            urlNickname = mSdkParamsJSON.optString("urlNickname");
        }
        return urlNickname;
    }
}
