// Stand-in for EasyFloat (com.lzf.easyfloat, not served here): only the members this app calls.
package com.lzf.easyfloat.enums;

/** Which screen side the float sticks to; handed to the animators. */
public enum SidePattern {
    DEFAULT, TOP
}
