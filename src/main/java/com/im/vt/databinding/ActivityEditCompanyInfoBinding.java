/*
 * Binds the company info editing layout: two ShapeButtons, four CommonOptionLayout rows, a logo
 * image with its container, and a name label. inflate inflates the layout resource and forwards
 * the root to bind. bind resolves all nine ids one after another and returns a binding only when
 * each is found. On the first missing id it throws a NullPointerException whose message carries
 * that id's resource name, so callers can use every public field without null checks.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.CommonOptionLayout;
import com.im.vt.ui.view.HeadImageView;

public final class ActivityEditCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btAdd;

  @NonNull
  public final ShapeButton btCancel;

  @NonNull
  public final CommonOptionLayout chatGroupOnlyShowRealName;

  @NonNull
  public final CommonOptionLayout companyName;

  @NonNull
  public final CommonOptionLayout companyOfficeLocation;

  @NonNull
  public final CommonOptionLayout companyProfession;

  @NonNull
  public final HeadImageView ivLogo;

  @NonNull
  public final RelativeLayout llLogo;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor only stores references handed over by bind. Because it is private, no binding
   * can be built around a null or unresolved view.
   */
  private ActivityEditCompanyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btAdd, @NonNull ShapeButton btCancel,
      @NonNull CommonOptionLayout chatGroupOnlyShowRealName,
      @NonNull CommonOptionLayout companyName,
      @NonNull CommonOptionLayout companyOfficeLocation,
      @NonNull CommonOptionLayout companyProfession, @NonNull HeadImageView ivLogo,
      @NonNull RelativeLayout llLogo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btCancel = btCancel;
    this.chatGroupOnlyShowRealName = chatGroupOnlyShowRealName;
    this.companyName = companyName;
    this.companyOfficeLocation = companyOfficeLocation;
    this.companyProfession = companyProfession;
    this.ivLogo = ivLogo;
    this.llLogo = llLogo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; when attachToParent is true, the view is added
    // with addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_edit_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCompanyInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_add;
      ShapeButton btAdd = ViewBindings.findChildViewById(rootView, id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      ShapeButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.chat_group_only_show_realName;
      CommonOptionLayout chatGroupOnlyShowRealName = ViewBindings.findChildViewById(rootView, id);
      if (chatGroupOnlyShowRealName == null) {
        break missingId;
      }

      id = R.id.company_name;
      CommonOptionLayout companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.company_office_location;
      CommonOptionLayout companyOfficeLocation = ViewBindings.findChildViewById(rootView, id);
      if (companyOfficeLocation == null) {
        break missingId;
      }

      id = R.id.company_profession;
      CommonOptionLayout companyProfession = ViewBindings.findChildViewById(rootView, id);
      if (companyProfession == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      // ivLogo and llLogo are both searched from rootView, not ivLogo from within llLogo, so if an
      // id repeats among the root's descendants, the first match in child order is the one bound.
      HeadImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_logo;
      RelativeLayout llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root fails with a
      // ClassCastException rather than the missing-view error.
      return new ActivityEditCompanyInfoBinding((LinearLayout) rootView, btAdd, btCancel,
          chatGroupOnlyShowRealName, companyName, companyOfficeLocation, companyProfession, ivLogo,
          llLogo, tvName);
    }
    // id is the id whose lookup failed; for example, if company_name and tv_name are both absent,
    // the message names company_name, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
