// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Body of the notification a team gets when some of its properties change. */
public class UpdateTeamAttachment implements MsgAttachment {
    private final HashMap<TeamFieldEnum, Object> updatedFields;

    public UpdateTeamAttachment(Map<TeamFieldEnum, Object> updatedFields) {
        this.updatedFields = new HashMap<>(updatedFields);
    }

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        for (Map.Entry<TeamFieldEnum, Object> field : updatedFields.entrySet()) {
            try {
                json.put(field.getKey().name(), field.getValue());
            } catch (org.json.JSONException ignored) {
                // a value JSON cannot hold is left out
            }
        }
        return json.toString();
    }
}
