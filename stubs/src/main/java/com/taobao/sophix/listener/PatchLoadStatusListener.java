// Stand-in for the Sophix hotfix SDK's PatchLoadStatusListener: told how a patch load went (the
// stand-in loads no patches, so it is never called).
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
