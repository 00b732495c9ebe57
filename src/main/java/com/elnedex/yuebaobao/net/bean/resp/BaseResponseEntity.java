package com.elnedex.yuebaobao.net.bean.resp;

/**
 * Base of the beans that share one list with others (details, comments, city rows); the lists tell them apart by type.
 */
public class BaseResponseEntity {
}
