package com.im.vt.utils;

/**
 * X5内核初始化工具类
 */
public class X5InitUtils {}
