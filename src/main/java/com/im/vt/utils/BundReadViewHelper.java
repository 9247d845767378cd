package com.im.vt.utils;

/**
 * Holder for the burn-after-reading settings views of the chat info screen. The screen keeps a
 * field of this type and calls no members on it.
 */
public class BundReadViewHelper {
}
