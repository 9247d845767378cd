/*
 * Base presenter that holds a view reference and collects Rx disposables. create or onCreateView
 * attaches the view, while detachView, also reached through onDestroyView, drops the view and
 * clears the disposables. The remaining lifecycle hooks are empty for subclasses to fill in. The
 * navigation and intent helpers all resolve an Activity from the current view, so they need an
 * attached Activity or Fragment view.
 */
package com.framework.mvp.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class Presenter<ViewType> {
  /**
   * Extra keys written by startActivityWithData and read back by getIdFromIntent and
   * getDataFromIntent.
   */
  public static final String KEY_ID = "Base_id";
  public static final String KEY_DATA = "Base_data";

  String id;

  ViewType view;

  private CompositeDisposable mDisposable;

  /**
   * After dispose, a CompositeDisposable at once disposes anything added to it later, unlike the
   * clear used in detachView.
   */
  private void releaseDisposable() {
    //取消所有Disposable
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }


  /**
   * The composite is created lazily, and null disposables are ignored. Because detachView only
   * clears it, disposables added afterwards are kept until the next detach.
   */
  public void addDisposable(Disposable disposable) {
    if (mDisposable == null) {
      mDisposable = new CompositeDisposable();
    }
    if(disposable != null){
      mDisposable.add(disposable);//将所有disposable放入集中处理
    }
  }

  public void onCreate(@NonNull ViewType view, Bundle savedInstanceState) {
  }

  public void onDestroy() {

  }

  public void onSave(Bundle bundle) {

  }

  /**
   * The view is assigned before onCreate, so subclass code there can already use getView and
   * getActivity.
   */
  public void create(ViewType view, Bundle savedInstanceState) {
    this.view = view;
    onCreate(view, savedInstanceState);
  }

  public void detachView() {
    view = null;
    if (mDisposable != null) {
      mDisposable.clear();
    }
  }

  public void onPause() {

  }

  public void onResume() {
  }

  public void onCreateView(@NonNull ViewType view) {
    this.view = view;
  }

  /**
   * Any other view, including null after detachView, throws, for example with the message "No View
   * Foundnull". A Fragment view yields its host Activity, which is null while the fragment is not
   * attached.
   */
  public Activity getActivity() {
    Activity activity;
    if (getView() instanceof Activity) {
      activity = (Activity) getView();
    } else if (getView() instanceof Fragment) {
      activity =  ((Fragment) getView()).getActivity();
    } else {
      throw new RuntimeException("No View Found" + (getView() == null ? "null" : getView().getClass().getName())) ;
    }
    return activity;
  }

  public void onDestroyView() {
    detachView();
  }

  public void onResult(int requestCode, int resultCode, Intent data) {

  }

  public final ViewType getView() {
    return view;
  }

  /**
   * Returns null when the launching intent carries no extra under KEY_ID.
   */
  public String getIdFromIntent() {
    Intent intent = getActivity().getIntent();
    return intent.getStringExtra(KEY_ID);
  }

  /**
   * M is inferred from the caller's assignment, so a stored Parcelable of another type fails only
   * where the result is used.
   */
  public <M> M getDataFromIntent() {
    Intent intent = getActivity().getIntent();
    return intent.getParcelableExtra(KEY_DATA);
  }

  public void startActivity(Intent intent) {
    getActivity().startActivity(intent);
  }

  public void startActivity(Class<? extends Activity> activityClass) {
    Activity activity = getActivity();
    activity.startActivity(new Intent(activity, activityClass));
  }

  /**
   * A null action leaves the intent with only its explicit target class.
   */
  public void startActivity(Class<? extends Activity> activityClass, String action) {
    Activity activity = getActivity();
    Intent intent = new Intent(activity, activityClass);
    if(action != null){
      intent.setAction(action);
    }
    activity.startActivity(intent);
  }

  public void startActivityWithData(String id, Class<? extends Activity> activityClass) {
    Activity activity = getActivity();
    Intent intent = new Intent(activity, activityClass);
    intent.putExtra(KEY_ID, id);
    activity.startActivity(intent);
  }

  public void startActivityWithData(String id, Parcelable data, Class<? extends Activity> activityClass) {
    Activity activity = getActivity();
    Intent intent = new Intent(activity, activityClass);
    intent.putExtra(KEY_ID, id);
    intent.putExtra(KEY_DATA, data);
    activity.startActivity(intent);
  }

  public void startActivityWithData(Parcelable data, Class<? extends Activity> activityClass) {
    Activity activity = getActivity();
    Intent intent = new Intent(activity, activityClass);
    intent.putExtra(KEY_DATA, data);
    activity.startActivity(intent);
  }


}
