/*
 * Connects the activity's two annotated view fields to their views by id, and clears them again
 * when unbind is called. The one-argument constructor looks the views up under the window's decor
 * view.
 */
package com.im.vt.ui.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.common.component.tag.FlowTagLayout;
import com.im.vt.R;

public class ExternalContactTagsActivity_ViewBinding implements Unbinder {

    private ExternalContactTagsActivity target;

    @UiThread public ExternalContactTagsActivity_ViewBinding(ExternalContactTagsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper @Override public void unbind() {
        ExternalContactTagsActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws here instead of
        // clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.flowTagLayout = null;
        target.btnConfirm = null;
    }

    @UiThread public ExternalContactTagsActivity_ViewBinding(ExternalContactTagsActivity target,
            View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the
        // wrong type. The description string names the field in that error.
        target.flowTagLayout =
                Utils.findRequiredViewAsType(source, R.id.flowTagLayout, "field 'flowTagLayout'",
                        FlowTagLayout.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'",
                ShapeButton.class);
    }
}
