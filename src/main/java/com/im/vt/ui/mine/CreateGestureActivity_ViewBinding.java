/*
 * Fills CreateGestureActivity's indicator, pattern view and message fields from a view tree, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be attached. The two-argument form searches any root it is given.
 */
package com.im.vt.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.lockpattern.LockPatternIndicator;
import com.im.vt.ui.view.lockpattern.LockPatternView;

public class CreateGestureActivity_ViewBinding implements Unbinder {
    private CreateGestureActivity target;

    @UiThread
    public CreateGestureActivity_ViewBinding(CreateGestureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGestureActivity_ViewBinding(CreateGestureActivity target, View source) {
        this.target = target;

        // Each lookup is required and type-checked, so the layout must use the id
        // lockPatterIndicator exactly as spelled here, with a view of the matching class.
        target.lockPatternIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatternIndicator'", LockPatternIndicator.class);
        target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateGestureActivity target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are nulled so the views are no longer referenced. The activity must not touch
        // them after this point.
        target.lockPatternIndicator = null;
        target.lockPatternView = null;
        target.messageTv = null;
    }
}
