package com.tencent.tauth;

/**
 * Stand-in for Tencent's QQ SDK (QQ sign-in and share, through the QQ app): receives the result
 * of a login or share.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
