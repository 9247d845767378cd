/*
 * Carries a named event and its arguments, exposing a lone argument directly as data.
 */
package com.common.util.event;

/**
 * @Description: 用于事件传递
 */
public class Event<T> {
    public String eventName;
    /**一个参数*/
    public T data;
    /**多个参数*/
    public T[] array;

    public Event(String event) {
	this.eventName = event;
    }

    public Event(String event, T... args) {
	this.eventName = event;
	this.array = args;
	// data stays null unless exactly one argument is given.
	if (args != null && args.length == 1) {
	    this.data = args[0];
	}
    }

}
