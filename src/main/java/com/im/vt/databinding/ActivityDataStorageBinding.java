/*
 * Binds the data-storage layout and exposes four setting rows and two grouping containers as final
 * fields. inflate creates the view tree from the layout resource and passes it to bind. bind
 * resolves each id in turn, and the first id not found under the root aborts with a
 * NullPointerException carrying that id's resource name. A successful result therefore holds six
 * non-null views plus the root.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

public final class ActivityDataStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingItemView itemClearCache;

  @NonNull
  public final SettingItemView itemClearChatmsg;

  @NonNull
  public final SettingItemView mineDataDownloadWithMobile;

  @NonNull
  public final SettingItemView mineDataDownloadWithWife;

  @NonNull
  public final LinearLayoutCompat vgMediaFile;

  @NonNull
  public final LinearLayoutCompat vgStorage;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has returned
   * non-null.
   */
  private ActivityDataStorageBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemView itemClearCache, @NonNull SettingItemView itemClearChatmsg,
      @NonNull SettingItemView mineDataDownloadWithMobile,
      @NonNull SettingItemView mineDataDownloadWithWife,
      @NonNull LinearLayoutCompat vgMediaFile, @NonNull LinearLayoutCompat vgStorage) {
    this.rootView = rootView;
    this.itemClearCache = itemClearCache;
    this.itemClearChatmsg = itemClearChatmsg;
    this.mineDataDownloadWithMobile = mineDataDownloadWithMobile;
    this.mineDataDownloadWithWife = mineDataDownloadWithWife;
    this.vgMediaFile = vgMediaFile;
    this.vgStorage = vgStorage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDataStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML get no LayoutParams, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDataStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_data_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDataStorageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_clear_cache;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, so an id set on the root element would not be found.
      SettingItemView itemClearCache = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.item_clear_chatmsg;
      SettingItemView itemClearChatmsg = ViewBindings.findChildViewById(rootView, id);
      if (itemClearChatmsg == null) {
        break missingId;
      }

      id = R.id.mine_data_download_with_mobile;
      SettingItemView mineDataDownloadWithMobile = ViewBindings.findChildViewById(rootView, id);
      if (mineDataDownloadWithMobile == null) {
        break missingId;
      }

      id = R.id.mine_data_download_with_wife;
      SettingItemView mineDataDownloadWithWife = ViewBindings.findChildViewById(rootView, id);
      if (mineDataDownloadWithWife == null) {
        break missingId;
      }

      id = R.id.vg_media_file;
      LinearLayoutCompat vgMediaFile = ViewBindings.findChildViewById(rootView, id);
      if (vgMediaFile == null) {
        break missingId;
      }

      id = R.id.vg_storage;
      LinearLayoutCompat vgStorage = ViewBindings.findChildViewById(rootView, id);
      if (vgStorage == null) {
        break missingId;
      }

      // This point is reached only after all six lookups succeed; the cast requires the layout
      // root to be a LinearLayout.
      return new ActivityDataStorageBinding((LinearLayout) rootView, itemClearCache,
          itemClearChatmsg, mineDataDownloadWithMobile, mineDataDownloadWithWife, vgMediaFile,
          vgStorage);
    }
    // id holds the id of the failed lookup. getResourceName turns it into package:type/name form
    // for the message, and throws Resources.NotFoundException itself if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
