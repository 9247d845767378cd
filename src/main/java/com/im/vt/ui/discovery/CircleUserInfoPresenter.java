/*
 * Declares an empty class with no fields or methods.
 */
package com.im.vt.ui.discovery;

public class CircleUserInfoPresenter{
}
