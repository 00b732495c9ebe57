// Stand-in for the Baidu Map SDK's SDKInitializer: the stand-in map needs no key check and no
// native library, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
