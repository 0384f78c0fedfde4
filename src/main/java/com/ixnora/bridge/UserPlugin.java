/*
 * Account plugin that initializes ChannelSdk in its constructor with the host activity and SDK
 * parameters. It then routes login, account switching, exit and the recommendation jump to that
 * singleton. Logout never reaches the channel; the game is told directly through SGProxy.
 */
package com.ixnora.bridge;

import android.app.Activity;

import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.UserPluginAdapter;
import com.soul.sdk.utils.Arrays;
import com.soul.sdk.utils.SGDebug;

import java.util.Map;

/**
 * 
 * @文件描述：OPPO账号插件
 *
 */
public class UserPlugin extends UserPluginAdapter {
    /**
     * Only these three names pass isSupportMethod, although logout and jumpGameRecommend are
     * overridden too.
     */
    private String[] supportedMethods = new String[]{"login", "switchLogin","exit" };
    
	private Activity mActivity;

	public UserPlugin() {
		SGDebug.i(this, "OPPOUserPlugin()");

		mActivity = SGProxy.getInstance().getActivity();

		// Runs in the constructor, so each new plugin instance triggers another init with the
		// activity fetched just above.
		ChannelSdk.getInstance().init(mActivity, SGProxy.getInstance().getSDKParamsJSON(mActivity));
	}

	@Override
	public boolean isSupportMethod(String methodName) {
	    return Arrays.contain(this.supportedMethods, methodName);
	}

	/**用户登录
	 * 
	 */
	@Override
	public void login(Activity activity, Map<String, String> userLoginInfo) {
		ChannelSdk.getInstance().login(activity,userLoginInfo);
	}

	/**切换账号
	 * 
	 */
	@Override
	public void switchLogin(Activity activity, Map<String, String> userLoginInfo) {
		ChannelSdk.getInstance().switchLogin(activity,userLoginInfo);
	}
	
	/** 注销当前账号：渠道无注销，直接通知游戏
     * 
     */
    @Override
    public void logout(Activity activity) {
        SGDebug.i("no oppo channel logout, notify game switch account");
        // Passes true to notifyLogout; what that flag means is decided inside SGProxy.
        SGProxy.getInstance().notifyLogout(true);
    }

	// 跳转到游戏推荐页面
	@Override
    public void jumpGameRecommend(Activity activity) {
	    ChannelSdk.getInstance().jumpLeisureSubject();
	}

	/**退出游戏
	 */
	@Override
	public void exit(Activity activity, Map<String, String> userLoginInfo, IExitListener exitListener) {
		ChannelSdk.getInstance().exit(activity,userLoginInfo,exitListener);
	}
}
