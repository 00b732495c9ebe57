/*
 * Empty class with no fields or methods.
 */
package com.elnedex.yuebaobao.model;

public class UserEntity {
}
