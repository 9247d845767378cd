/*
 * Connects LanguageSelectActivity's radio group and its four buttons to the inflated layout by id,
 * and clears them in unbind. When no source view is given, it takes them from the window's decor
 * view. Each lookup goes through findRequiredViewAsType, so a missing view or a view of another
 * type fails at bind time rather than later in onCreate.
 */
package com.im.vt.ui.mine.settings.general;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class LanguageSelectActivity_ViewBinding implements Unbinder {
  private LanguageSelectActivity target;

  @UiThread
  public LanguageSelectActivity_ViewBinding(LanguageSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageSelectActivity_ViewBinding(LanguageSelectActivity target, View source) {
    this.target = target;

    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.system = Utils.findRequiredViewAsType(source, R.id.mine_language_with_system, "field 'system'", RadioButton.class);
    target.china = Utils.findRequiredViewAsType(source, R.id.mine_language_china, "field 'china'", RadioButton.class);
    target.china1 = Utils.findRequiredViewAsType(source, R.id.mine_language_china1, "field 'china1'", RadioButton.class);
    target.english = Utils.findRequiredViewAsType(source, R.id.mine_language_english, "field 'english'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSelectActivity target = this.target;
    // Only the first unbind succeeds; target is nulled before the fields, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio = null;
    target.system = null;
    target.china = null;
    target.china1 = null;
    target.english = null;
  }
}
