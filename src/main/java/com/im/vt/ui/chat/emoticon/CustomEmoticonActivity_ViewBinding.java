/*
 * Binds the custom emoticon screen's delete label and delete container into the activity's fields,
 * then clears them on unbind. Each binding object serves one view tree, and unbind may run once; a
 * second call finds the target already cleared and throws.
 */
package com.im.vt.ui.chat.emoticon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class CustomEmoticonActivity_ViewBinding implements Unbinder {
  private CustomEmoticonActivity target;

  @UiThread
  public CustomEmoticonActivity_ViewBinding(CustomEmoticonActivity target) {
    // Looks the views up in the whole window, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomEmoticonActivity_ViewBinding(CustomEmoticonActivity target, View source) {
    this.target = target;

    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    // Bound as a plain View, so any view type passes here, but a missing id still fails at once
    // with the quoted field name.
    target.viewDelete = Utils.findRequiredView(source, R.id.fl_delete, "field 'viewDelete'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomEmoticonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so a repeated unbind hits the check
    // above instead of clearing again.
    this.target = null;

    target.tvDelete = null;
    target.viewDelete = null;
  }
}
