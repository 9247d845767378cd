// Stand-in for NCalendar (com.necer, not served here): only the members this app calls.
package com.necer.enumeration;

/** Why the calendar reported a change. */
public enum DateChangeBehavior {
    INITIALIZE, PAGE, CLICK, API
}
