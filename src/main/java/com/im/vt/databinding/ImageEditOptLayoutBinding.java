/*
 * Holds typed references to every view in the image_edit_opt_layout layout: five image buttons, a
 * colour group with six colour radios, two mode radio buttons in a radio group, a seek bar and a
 * view switcher. Both inflate methods build the tree and pass its root to bind. bind looks up the
 * nineteen child ids in a fixed order and builds the binding only once all of them are found. A
 * missing id stops the lookup and throws a NullPointerException naming that resource, so a
 * returned binding never has a null field.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.imageedit.view.IMGColorGroup;
import com.im.vt.ui.imageedit.view.IMGColorRadio;

public final class ImageEditOptLayoutBinding implements ViewBinding {
  /**
   * The outermost view of the layout. It is reachable only through getRoot and is always the same
   * view that bind searched.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton allDone;

  @NonNull
  public final ImageButton btnClip;

  @NonNull
  public final ImageButton btnText;

  @NonNull
  public final ImageButton btnUndo;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crBlack;

  @NonNull
  public final IMGColorRadio crBlue;

  @NonNull
  public final IMGColorRadio crCyan;

  @NonNull
  public final IMGColorRadio crRed;

  @NonNull
  public final IMGColorRadio crWhite;

  @NonNull
  public final IMGColorRadio crYellow;

  @NonNull
  public final LinearLayout layoutOpSub;

  @NonNull
  public final LinearLayout llSeekBar;

  @NonNull
  public final RadioButton rbDoodle;

  @NonNull
  public final RadioButton rbMosaic;

  @NonNull
  public final RadioGroup rgModes;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ViewSwitcher vsOpSub;

  /**
   * Private, so bind is the only way to create an instance. It receives only views that bind has
   * already found, so every public field stays non-null for the life of the binding.
   */
  private ImageEditOptLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton allDone,
      @NonNull ImageButton btnClip, @NonNull ImageButton btnText, @NonNull ImageButton btnUndo,
      @NonNull ImageButton cancel, @NonNull IMGColorGroup cgColors, @NonNull IMGColorRadio crBlack,
      @NonNull IMGColorRadio crBlue, @NonNull IMGColorRadio crCyan, @NonNull IMGColorRadio crRed,
      @NonNull IMGColorRadio crWhite, @NonNull IMGColorRadio crYellow,
      @NonNull LinearLayout layoutOpSub, @NonNull LinearLayout llSeekBar,
      @NonNull RadioButton rbDoodle, @NonNull RadioButton rbMosaic, @NonNull RadioGroup rgModes,
      @NonNull SeekBar seekBar, @NonNull ViewSwitcher vsOpSub) {
    this.rootView = rootView;
    this.allDone = allDone;
    this.btnClip = btnClip;
    this.btnText = btnText;
    this.btnUndo = btnUndo;
    this.cancel = cancel;
    this.cgColors = cgColors;
    this.crBlack = crBlack;
    this.crBlue = crBlue;
    this.crCyan = crCyan;
    this.crRed = crRed;
    this.crWhite = crWhite;
    this.crYellow = crYellow;
    this.layoutOpSub = layoutOpSub;
    this.llSeekBar = llSeekBar;
    this.rbDoodle = rbDoodle;
    this.rbMosaic = rbMosaic;
    this.rgModes = rgModes;
    this.seekBar = seekBar;
    this.vsOpSub = vsOpSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
   * The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent without adding the view yet. This way bind receives the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.image_edit_opt_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditOptLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup jumps past this labeled block while id still holds the id that failed.
    // The success path returns from inside the block, so the code after it runs only when a view
    // is missing.
    missingId: {
      // Lookups stop at the first null. For example, if both btn_clip and cancel were absent, the
      // exception would name only btn_clip, and cancel would never be searched for.
      id = R.id.all_done;
      ImageButton allDone = ViewBindings.findChildViewById(rootView, id);
      if (allDone == null) {
        break missingId;
      }

      id = R.id.btn_clip;
      ImageButton btnClip = ViewBindings.findChildViewById(rootView, id);
      if (btnClip == null) {
        break missingId;
      }

      id = R.id.btn_text;
      ImageButton btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cg_colors;
      IMGColorGroup cgColors = ViewBindings.findChildViewById(rootView, id);
      if (cgColors == null) {
        break missingId;
      }

      id = R.id.cr_black;
      IMGColorRadio crBlack = ViewBindings.findChildViewById(rootView, id);
      if (crBlack == null) {
        break missingId;
      }

      id = R.id.cr_blue;
      IMGColorRadio crBlue = ViewBindings.findChildViewById(rootView, id);
      if (crBlue == null) {
        break missingId;
      }

      id = R.id.cr_cyan;
      IMGColorRadio crCyan = ViewBindings.findChildViewById(rootView, id);
      if (crCyan == null) {
        break missingId;
      }

      id = R.id.cr_red;
      IMGColorRadio crRed = ViewBindings.findChildViewById(rootView, id);
      if (crRed == null) {
        break missingId;
      }

      id = R.id.cr_white;
      IMGColorRadio crWhite = ViewBindings.findChildViewById(rootView, id);
      if (crWhite == null) {
        break missingId;
      }

      id = R.id.cr_yellow;
      IMGColorRadio crYellow = ViewBindings.findChildViewById(rootView, id);
      if (crYellow == null) {
        break missingId;
      }

      id = R.id.layout_op_sub;
      LinearLayout layoutOpSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpSub == null) {
        break missingId;
      }

      id = R.id.ll_seekBar;
      LinearLayout llSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (llSeekBar == null) {
        break missingId;
      }

      id = R.id.rb_doodle;
      RadioButton rbDoodle = ViewBindings.findChildViewById(rootView, id);
      if (rbDoodle == null) {
        break missingId;
      }

      id = R.id.rb_mosaic;
      RadioButton rbMosaic = ViewBindings.findChildViewById(rootView, id);
      if (rbMosaic == null) {
        break missingId;
      }

      id = R.id.rg_modes;
      RadioGroup rgModes = ViewBindings.findChildViewById(rootView, id);
      if (rgModes == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.vs_op_sub;
      ViewSwitcher vsOpSub = ViewBindings.findChildViewById(rootView, id);
      if (vsOpSub == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout; any other root type throws ClassCastException
      // here, after all nineteen lookups have passed.
      return new ImageEditOptLayoutBinding((LinearLayout) rootView, allDone, btnClip, btnText,
          btnUndo, cancel, cgColors, crBlack, crBlue, crCyan, crRed, crWhite, crYellow, layoutOpSub,
          llSeekBar, rbDoodle, rbMosaic, rgModes, seekBar, vsOpSub);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // If the id has no resource entry, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
