package com.im.vt.network;

/**
 * Fixed ids the app shares with the server.
 */
public final class ApiConstants {

    /**
     * The conversation that collects friend applications (see ConvsersationUtil.getFriendsNotice).
     */
    public static final String VT_APPLY = "newFriendsNotice";

    private ApiConstants() {
    }
}
