/*
 * Name-card body with getter and setter pairs over the data keys userId, nickName, age, sex and
 * headImg; BaseSessionFragment fills it from the card picker's result.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

/**
 * A user's card sent in a chat: the user's id, nick, age, sex and head image; tapping it opens
 * the user's profile.
 */
public class NameCardAttachment extends CustomAttachment {

    public NameCardAttachment() {
        super(TYPE_NAME_CARD);
    }

    public String getUserId() {
        return data.getString("userId");
    }

    public void setUserId(String userId) {
        data.put("userId", userId);
    }

    public String getNickName() {
        return data.getString("nickName");
    }

    public void setNickName(String nickName) {
        data.put("nickName", nickName);
    }

    /**
     * Reads 0 when the age key is missing.
     */
    public int getAge() {
        return data.getIntValue("age");
    }

    public void setAge(int age) {
        data.put("age", age);
    }

    public String getSex() {
        return data.getString("sex");
    }

    public void setSex(String sex) {
        data.put("sex", sex);
    }

    public String getHeadImg() {
        return data.getString("headImg");
    }

    public void setHeadImg(String headImg) {
        data.put("headImg", headImg);
    }
}
