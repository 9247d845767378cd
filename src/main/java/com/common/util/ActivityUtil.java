package com.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starting activities: the action string (when given) is the intent's action, the bundle its
 * extras. From a non-activity context the activity starts in a new task.
 */
public class ActivityUtil {

    public static void next(Context context, Class<? extends Activity> cls) {
        start(context, intent(context, cls, null, null));
    }

    public static void nextPara(Context context, Class<? extends Activity> cls, String action, Bundle bundle) {
        start(context, intent(context, cls, action, bundle));
    }

    /**
     * Starts for a result delivered to activity's onActivityResult with requestCode.
     */
    public static void nextPara(Activity activity, Class<? extends Activity> cls, Bundle bundle, int requestCode) {
        activity.startActivityForResult(intent(activity, cls, null, bundle), requestCode);
    }

    /**
     * Brings an existing cls instance to the front (closing those above it), which receives the
     * intent in onNewIntent.
     */
    public static void nextWithClearTop(Context context, Class<? extends Activity> cls, String action, Bundle bundle) {
        Intent intent = intent(context, cls, action, bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    public static void nextWithClearTop(Context context, Class<? extends Activity> cls, String action) {
        nextWithClearTop(context, cls, action, null);
    }

    public static void startActivity(Context context, Class<? extends Activity> cls, String action) {
        start(context, intent(context, cls, action, null));
    }

    private static Intent intent(Context context, Class<? extends Activity> cls, String action, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (action != null) {
            intent.setAction(action);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
