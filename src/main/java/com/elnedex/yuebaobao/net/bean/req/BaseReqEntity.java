/*
 * Base for request beans: constructing any subclass builds a common block from session values, a
 * fixed app version string, a fixed group, the channel id and a device record. Every value is read
 * once, in the constructor, so later session changes are not reflected in a request that already
 * exists.
 */
package com.elnedex.yuebaobao.net.bean.req;

import android.os.Build;

import com.elnedex.yuebaobao.net.SessionInfo;
import com.elnedex.yuebaobao.net.util.DeviceMacReader;
import com.elnedex.yuebaobao.net.util.MacFormatter;
import com.elnedex.yuebaobao.util.AppUtils;

public class BaseReqEntity {

    public CommonInfo common;

    private static class CommonInfo {
        public String token;
        public String userId;
        public String appVersion;
        public String deviceGroupId;
        public DeviceInfo device;
        public String channelId;

        public CommonInfo() {
            this.token = SessionInfo.getToken();
            this.userId = SessionInfo.getUserId();
            this.appVersion = "4.4.1";
            this.deviceGroupId = "android";
            this.channelId = AppUtils.getChannelId(null);
            this.device = new DeviceInfo();
        }

    }

    private static class DeviceInfo {

        public String deviceId;
        public String mac;
        public String udid;

        public DeviceInfo() {
            // The MAC is read and formatted again for every request built, because nothing here
            // caches it.
            this.mac = MacFormatter.format(DeviceMacReader.read());
            this.deviceId = SessionInfo.getDeviceId();
            // Joins manufacturer and model with an underscore, so manufacturer M and model N give
            // M_N.
            this.udid = Build.MANUFACTURER + "_" + Build.MODEL;
        }
    }

    public BaseReqEntity() {
        common = new CommonInfo();
    }
}
