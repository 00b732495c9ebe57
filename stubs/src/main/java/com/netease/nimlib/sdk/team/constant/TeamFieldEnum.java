// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.team.constant;

/** Team properties a team-update notification can name. */
public enum TeamFieldEnum {
    /**
     * Only ICON is defined in this stub, while the NIM SDK's TeamFieldEnum names many more team
     * properties.
     */
    ICON
}
