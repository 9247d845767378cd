/*
 * A generic one-argument transformation from an F input to a T result.
 */
package com.im.vt.lib.util.guava;

public interface Function<F, T> {


    @Override
    boolean equals(Object obj);


    T apply(F input);
}
