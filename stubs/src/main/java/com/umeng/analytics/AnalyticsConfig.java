// Stand-in for the Umeng analytics SDK's AnalyticsConfig: no log is sent, so there is nothing to
// encrypt.
package com.umeng.analytics;

public class AnalyticsConfig {
    private AnalyticsConfig() {
    }

    public static void enableEncrypt(boolean encrypt) {
    }
}
