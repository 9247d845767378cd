// Stand-in for NCalendar (com.necer, not served here): only the members this app calls.
package com.necer.enumeration;

public enum CheckModel {
    /** Today starts checked and every page change checks a date on the new page. */
    SINGLE_DEFAULT_CHECKED_TODAY,
    /** Nothing is checked until the user taps a date. */
    SINGLE_DEFAULT_UNCHECKED
}
