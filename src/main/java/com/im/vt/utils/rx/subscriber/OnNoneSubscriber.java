/*
 * Concrete observer that ignores values and completion; errors reach the empty onFailed.
 */
package com.im.vt.utils.rx.subscriber;

public class OnNoneSubscriber<T> extends BaseSubscriber<T> {
}
