package com.common.util.callback;

/**
 * 回调的基础接口
 */
public interface Callback {
}
