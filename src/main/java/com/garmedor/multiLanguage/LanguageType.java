package com.garmedor.multiLanguage;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * 支持语言: (当前项目只定义了4种，其他还需要自定义)
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
public @interface LanguageType {
    /**
     * 跟随系统
     */
    int FOLLOW_SYSTEM = 0x00;
    /**
     * 简体中文
     */
    int CHINESE_SIMPLIFIED = 0x01;
    /**
     * 中文繁体
     */
    int CHINESE_TRADITIONAL = 0x02;
    /**
     * English
     */
    int ENGLISH = 0x03;
}
