/*
 * Maps the ten input and status views of the inner test layout to typed fields under a ScrollView
 * root: a Button, six EditTexts, a Spinner and two TextViews. inflate inflates the layout and
 * passes its root to bind. bind locates each child by id in a fixed order and returns a populated
 * instance, or throws naming the first child it could not find. Nothing here reads or writes the
 * views' contents; that is left to whoever holds the instance.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;

public final class ActivityInnerTestLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final TextView failedNum;

  @NonNull
  public final EditText filePathEdt;

  @NonNull
  public final EditText fileSizeEdt;

  @NonNull
  public final EditText msgContentEdt;

  @NonNull
  public final EditText msgNumEdt;

  @NonNull
  public final EditText msgSpaceEdt;

  @NonNull
  public final Spinner msgTypeSpinner;

  @NonNull
  public final TextView successNum;

  @NonNull
  public final EditText targetIdEdt;

  private ActivityInnerTestLayoutBinding(@NonNull ScrollView rootView, @NonNull Button btSend,
      @NonNull TextView failedNum, @NonNull EditText filePathEdt, @NonNull EditText fileSizeEdt,
      @NonNull EditText msgContentEdt, @NonNull EditText msgNumEdt, @NonNull EditText msgSpaceEdt,
      @NonNull Spinner msgTypeSpinner, @NonNull TextView successNum,
      @NonNull EditText targetIdEdt) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.failedNum = failedNum;
    this.filePathEdt = filePathEdt;
    this.fileSizeEdt = fileSizeEdt;
    this.msgContentEdt = msgContentEdt;
    this.msgNumEdt = msgNumEdt;
    this.msgSpaceEdt = msgSpaceEdt;
    this.msgTypeSpinner = msgTypeSpinner;
    this.successNum = successNum;
    this.targetIdEdt = targetIdEdt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInnerTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInnerTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. The optional
    // attach to the parent follows as a separate step.
    View root = inflater.inflate(R.layout.activity_inner_test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInnerTestLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still set.
    int id;
    missingId: {
      id = R.id.bt_send;
      // findChildViewById searches only below rootView. An id on the root itself satisfies none of
      // these lookups, and if rootView is not a ViewGroup, the first lookup fails and bt_send is
      // reported.
      Button btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.failed_num;
      TextView failedNum = ViewBindings.findChildViewById(rootView, id);
      if (failedNum == null) {
        break missingId;
      }

      id = R.id.file_path_edt;
      EditText filePathEdt = ViewBindings.findChildViewById(rootView, id);
      if (filePathEdt == null) {
        break missingId;
      }

      id = R.id.file_size_edt;
      EditText fileSizeEdt = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeEdt == null) {
        break missingId;
      }

      id = R.id.msg_content_edt;
      EditText msgContentEdt = ViewBindings.findChildViewById(rootView, id);
      if (msgContentEdt == null) {
        break missingId;
      }

      id = R.id.msg_num_edt;
      EditText msgNumEdt = ViewBindings.findChildViewById(rootView, id);
      if (msgNumEdt == null) {
        break missingId;
      }

      id = R.id.msg_space_edt;
      EditText msgSpaceEdt = ViewBindings.findChildViewById(rootView, id);
      if (msgSpaceEdt == null) {
        break missingId;
      }

      id = R.id.msg_type_spinner;
      // The cast to Spinner is checked on assignment. A different view type under msg_type_spinner
      // throws ClassCastException rather than reporting the id.
      Spinner msgTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (msgTypeSpinner == null) {
        break missingId;
      }

      id = R.id.success_num;
      TextView successNum = ViewBindings.findChildViewById(rootView, id);
      if (successNum == null) {
        break missingId;
      }

      id = R.id.target_id_edt;
      EditText targetIdEdt = ViewBindings.findChildViewById(rootView, id);
      if (targetIdEdt == null) {
        break missingId;
      }

      // The ScrollView cast happens last, after all ten lookups have returned non-null.
      return new ActivityInnerTestLayoutBinding((ScrollView) rootView, btSend, failedNum,
          filePathEdt, fileSizeEdt, msgContentEdt, msgNumEdt, msgSpaceEdt, msgTypeSpinner,
          successNum, targetIdEdt);
    }
    // Converts the id held when the block was left into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
