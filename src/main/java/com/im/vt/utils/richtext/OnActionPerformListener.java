/*
 * Callback that receives an ActionType and any number of untyped parameters.
 */
package com.im.vt.utils.richtext;

public interface OnActionPerformListener {
    void onActionPerform(ActionType actionType, Object... params);
}
