package com.ellevia.base;

/**
 * Ordinals follow declaration order, so new languages belong at the end.
 */
public enum ECustomerLanguage {
    ChineseSimplified, // 简体中文
    ChineseTraditional, // 繁体中文
    English // 英语
}
