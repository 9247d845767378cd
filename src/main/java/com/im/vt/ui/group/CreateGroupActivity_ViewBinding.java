/*
 * Connects the activity's view fields to the views in a layout. The constructor finds each ID
 * under a root view and assigns it to the matching field, and unbind later sets them all back to
 * null.
 */
package com.im.vt.ui.group;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.easyrecycleview.EasyRecyclerView;
import com.im.vt.R;
import com.im.vt.ui.view.DropView;
import com.im.vt.ui.view.IndexView;

/**
 * Holds a target only between construction and the first unbind.
 */
public class CreateGroupActivity_ViewBinding implements Unbinder {
    private CreateGroupActivity target;

    @UiThread
    public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
        // Uses the window's decor view as the root, so every ID is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGroupActivity_ViewBinding(CreateGroupActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the ID is missing, and names the quoted field in the error.
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EasyRecyclerView.class);
        target.indexList = Utils.findRequiredViewAsType(source, R.id.index_list, "field 'indexList'", IndexView.class);
        target.dropView = Utils.findRequiredViewAsType(source, R.id.drop_view, "field 'dropView'", DropView.class);
        target.selectRecycler = Utils.findRequiredViewAsType(source, R.id.select_recycler, "field 'selectRecycler'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateGroupActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here, because target was cleared by the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears the reference before the fields, which marks this binding as used.
        this.target = null;

        target.rootView = null;
        target.lineView = null;
        target.recycler = null;
        target.indexList = null;
        target.dropView = null;
        target.selectRecycler = null;
        target.etSearch = null;
    }
}
