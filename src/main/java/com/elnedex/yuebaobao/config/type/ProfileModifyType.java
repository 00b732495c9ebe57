package com.elnedex.yuebaobao.config.type;

/**
 * Which profile field an edit screen changes, or which field a profile-change event reports.
 */
public enum ProfileModifyType {
    NICK,
    HEADER,
    AGE,
    SEX,
    DESCRIBE,
    INTEREST,
    PROFESSION,
    USER_NAME,
    ID_NUMBER,
    ALIPAY_ACCOUNT,
    IS_BIND_PHONE
}
