package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

/**
 * 底部选择框
 */
public final class DialogBtmVoiceCallBinding implements ViewBinding {
  /**
   * Top-level view of dialog_btm_voice_call. bind casts it to LinearLayout, so the layout must
   * keep that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both call rows are LinearLayouts. The casts in bind throw ClassCastException if the layout
   * changes their type.
   */
  @NonNull
  public final LinearLayout llVideoCall;

  @NonNull
  public final LinearLayout llVoiceCall;

  @NonNull
  public final TextView tvCancel;

  private DialogBtmVoiceCallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVideoCall, @NonNull LinearLayout llVoiceCall,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llVideoCall = llVideoCall;
    this.llVoiceCall = llVoiceCall;
    this.tvCancel = tvCancel;
  }

  /**
   * Inflates {@link DialogBtmVoiceCallBinding} from {@link LayoutInflater}.
   */
  @NonNull
  public static DialogBtmVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * Inflates {@link DialogBtmVoiceCallBinding} from {@link LayoutInflater} and parent {@link
   * View}.
   */
  @NonNull
  public static DialogBtmVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.dialog_btm_voice_call, parent, false);
    // Parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the {@link View} tree to a new instance of {@link DialogBtmVoiceCallBinding}.
   * <p>
   * <p>This method can throw {@link NullPointerException} when the view hierarchy is
   * missing required Views.
   *
   * @param rootView The top-level {@link View} of the hierarchy to bind.
   * @throws NullPointerException if one or more views are required and not found.
   */
  @NonNull
  public static DialogBtmVoiceCallBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view not found.
    int id;
    missingId:
    {
      // Order is ll_video_call, ll_voice_call, tv_cancel. When several are absent, the earliest in
      // this order is reported.
      id = R.id.ll_video_call;
      LinearLayout llVideoCall = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (llVideoCall == null) {
        break missingId;
      }

      id = R.id.ll_voice_call;
      LinearLayout llVoiceCall = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
      if (llVoiceCall == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView)ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogBtmVoiceCallBinding((LinearLayout) rootView, llVideoCall, llVoiceCall,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
