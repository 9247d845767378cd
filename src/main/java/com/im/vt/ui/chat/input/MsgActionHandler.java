/*
 * Declares an empty public class with no fields or methods.
 */
package com.im.vt.ui.chat.input;

public class MsgActionHandler {}
