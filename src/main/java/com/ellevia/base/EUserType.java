package com.ellevia.base;

/**
 * Unknown is declared first, so its ordinal is 0.
 */
public enum EUserType {
    Unknown, // 未知
    Normal, // 普通用户
    Guest // 游客
}
