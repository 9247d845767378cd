// Stand-in for AgentWeb (not served here): only the members this app calls.
package com.just.agentweb;

/** Holds how links to other apps (non-web schemes) are treated. */
public final class DefaultWebClient {
    private DefaultWebClient() {
    }

    public enum OpenOtherPageWays {
        /** Ask the user before opening the other app. */
        ASK,
        /** Never open other apps. */
        DISALLOW
    }
}
