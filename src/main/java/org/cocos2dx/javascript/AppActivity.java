/*
 * Runs the game screen: onCreate initializes SoulSdk and registers the shared WeChat API, and
 * onAttachedToWindow records whether the display has a cutout. Every lifecycle step, new intent,
 * activity result, permission result and the back key is passed on to SoulSdk. Each is forwarded
 * after the framework's own handler runs, except the back key, where the default handling is
 * skipped.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowInsets;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.constant.SGConstants;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏主界面：启动时初始化 SoulSdk 与微信接口，生命周期交给 SoulSdk 转发。
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the WeChat handle exists, and SGConstants.wxApi stays null until the
        // next line.
        SoulSdk.init(this, false);
        SGConstants.wxApi = WXAPIFactory.createWXAPI(this, SGConstants.WX_APP_ID, true);
        SGConstants.wxApi.registerApp(SGConstants.WX_APP_ID);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 窗口挂上后才能读到刘海（DisplayCutout）
        WindowInsets insets = getWindow().getDecorView().getRootWindowInsets();
        // Missing insets count as no notch. The flag is overwritten on every attach, which
        // ServiceTest checks by presetting it to true.
        SoulSdk.isNotchScreen = insets != null && insets.getDisplayCutout() != null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        SoulSdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoulSdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SoulSdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SoulSdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoulSdk.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SoulSdk.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SoulSdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SoulSdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // 返回键交给 SDK（广告插件），不直接关闭游戏
        SoulSdk.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SoulSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
