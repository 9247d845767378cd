/*
 * Hosts a BottomSheetFragment in a full-size FrameLayout added straight to the activity's decor
 * view, so it sits above the activity's own content. with() binds a helper to one activity. show()
 * builds the container and commits the fragment into it. dismiss() removes the fragment and then
 * the container.
 */
package com.im.vt.ui.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.common.util.Utils;
import com.im.vt.R;
import com.im.vt.ui.discovery.BottomSheetFragment;

public class BottomSheetHelper {

  private final FragmentActivity       holder;
  @IdRes
  private final static int             VIEW_IMAGE_WATCHER_ID = R.id.bottom_sheet;
  private final ViewGroup              activityDecorView;
  private FrameLayout                  content;
  private BottomSheetFragment          fragment;

  private BottomSheetHelper(FragmentActivity activity) {
    this.holder = activity;
    Window window = activity.getWindow();
    // The decor view is cached because show and dismiss both add and remove the same container
    // through it.
    activityDecorView = (ViewGroup) window.getDecorView();
  }

  private void init() {
    content = new FrameLayout(holder);
    content.setId(VIEW_IMAGE_WATCHER_ID);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    // Keeps the container's bottom edge above the navigation bar, so the sheet is not drawn under
    // it.
    lp.bottomMargin = Utils.getNavigationBarHeight();
    activityDecorView.addView(content, lp);
    BottomSheetFragment mBottomSheetFragment = new BottomSheetFragment();
    fragment = mBottomSheetFragment;
    FragmentManager supportFragmentManager = holder.getSupportFragmentManager();
    // replace looks up the container by id, so the container must be added to the decor view
    // before this commit.
    supportFragmentManager.beginTransaction().replace(VIEW_IMAGE_WATCHER_ID, mBottomSheetFragment)
        .commit();
  }

  public static BottomSheetHelper with(FragmentActivity activity) {
    if (activity == null) {
      throw new NullPointerException("activity is null");
    }
    return new BottomSheetHelper(activity);
  }

  public void dismiss() {
    if (fragment != null) {
      holder.getSupportFragmentManager().beginTransaction().remove(fragment)
          .commitAllowingStateLoss();
      fragment = null;
    }
    if (content != null) {
      activityDecorView.removeView(content);
    }
  }

  public void show() {
    init();
  }

}
