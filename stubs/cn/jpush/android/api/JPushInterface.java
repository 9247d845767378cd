// Stand-in for JPush (native-only, not served): only the members this app calls. No push service is
// reached here: it registers no id and only keeps the alias and tags the app sets.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static final Set<String> tags = new LinkedHashSet<>();

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Empty: no registration happens without the push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void addTags(Context context, int sequence, Set<String> newTags) {
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    public static void cleanTags(Context context, int sequence) {
        tags.clear();
    }

    public static void removeLocalNotification(Context context, long notificationId) {
    }
}
