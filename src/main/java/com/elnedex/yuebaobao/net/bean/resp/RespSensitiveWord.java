/*
 * A plain list of strings to match texts against.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * The words chat and profile texts must not contain.
 */
public class RespSensitiveWord {
    public List<String> sensitiveWord;
}
