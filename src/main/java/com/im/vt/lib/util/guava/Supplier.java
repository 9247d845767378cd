/*
 * Produces a value of type T on each get() call, taking no input.
 */
package com.im.vt.lib.util.guava;

public interface Supplier<T> {


    T get();
}
