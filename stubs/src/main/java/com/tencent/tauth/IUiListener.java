// Stand-in for the Tencent QQ SDK's IUiListener: told how a QQ sign-in or share ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
