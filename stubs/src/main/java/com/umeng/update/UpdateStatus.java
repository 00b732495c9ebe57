// Stand-in for the Umeng update SDK's UpdateStatus: the status codes given to UmengUpdateListener.
package com.umeng.update;

public class UpdateStatus {
    public static final int Update = 0;
    public static final int No = 1;
    public static final int Timeout = 3;

    private UpdateStatus() {
    }
}
