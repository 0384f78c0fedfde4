/*
 * Stores per-order key/value parameters in a private SharedPreferences file, keyed by the game's
 * order number, with each map kept as one JSON string. Saving the same order number again replaces
 * its entry.
 */
package com.ixnora.bridge.tools;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class GooglePaySP {
    //SP文件名
    private static final String SP_NAME = "google_pay_data_cache_sp";
    //SharedPreferences
    private SharedPreferences sharedPreferences = null;
    /**
     * 构造方法
     * @param context 上下文
     */
    public GooglePaySP(Context context){
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
    /**
     * 保存订单的其他参数
     * @param orderSn 游戏内的订单号
     * @param orderData 检测订单用的Google订单参数
     */
    public void saveOrderData(@NonNull String orderSn, @NonNull Map<String,String> orderData){
        String json = new JSONObject(orderData).toString();
        // apply updates memory at once and writes to disk in the background.
        sharedPreferences.edit().putString(orderSn,json).apply();
    }
    /**
     * 获取订单的其他参数
     * @param orderSn 游戏内的订单号
     * @return 检测订单用的Google订单参数
     */
    public Map<String,String> getOrderData(@NonNull String orderSn){
        // A missing order yields an empty string, which JSONObject rejects; the catch then returns
        // an empty map.
        String json = sharedPreferences.getString(orderSn,"");
        Map<String,String> map = new HashMap<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while(iterator.hasNext()) {
                String key = iterator.next();
                // getString converts non-string JSON values to text, so every value comes back as
                // a String.
                map.put(key, jsonObject.getString(key));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return map;
    }
    /**
     * 删除订单的其他参数
     * @param orderSn 游戏内的订单号
     */
    public void deleteOrderData(@NonNull String orderSn){
        sharedPreferences.edit().remove(orderSn).apply();
    }
}
