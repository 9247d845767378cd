// Stand-in for EasyFloat (com.lzf.easyfloat, not served here): only the members this app calls.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /** The float belongs to the activity it was shown on and goes away with it. */
    CURRENT_ACTIVITY
}
