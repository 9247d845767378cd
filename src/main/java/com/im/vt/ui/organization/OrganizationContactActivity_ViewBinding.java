/*
 * Connects OrganizationContactActivity's annotated view fields to the views in its layout and
 * clears them again. The one-argument constructor searches the window's decor view, and each
 * lookup requires the id to exist and the view to be of the given type. unbind nulls the same six
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.im.vt.ui.organization;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.view.ClearEditText;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

public class OrganizationContactActivity_ViewBinding implements Unbinder {
    private OrganizationContactActivity target;

    @UiThread
    public OrganizationContactActivity_ViewBinding(OrganizationContactActivity target) {
        // Uses the whole window content as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganizationContactActivity_ViewBinding(OrganizationContactActivity target,
                                                   View source) {
        this.target = target;

        // The description strings name the field in the error raised when a view is missing or has
        // the wrong type.
        target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list,
            "field 'indexList'", IndexView.class);
        target.dropView = Utils.findRequiredViewAsType(source, R.id.drop_view, "field 'dropView'",
            DropView.class);
        target.btnll = Utils.findRequiredViewAsType(source, R.id.btnll, "field 'btnll'",LinearLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source,R.id.tv_add,"field 'tvNum'", TextView.class);
        target.selectbtn= Utils.findRequiredViewAsType(source,R.id.tv_btn,"field 'selectbtn'",TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationContactActivity target = this.target;
        // target doubles as the bound flag: it is cleared before the fields, so a repeated unbind
        // fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.indexList = null;
        target.dropView = null;
        target.btnll = null;
        target.tvNum = null;
        target.selectbtn = null;
        target.etContent = null;
    }
}
