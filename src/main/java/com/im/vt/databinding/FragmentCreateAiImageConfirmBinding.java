/*
 * Gives typed access to the views of the fragment_create_ai_image_confirm layout, including a
 * nested binding for its included toolbar. inflate expands the layout detached from any parent,
 * adds it manually when asked, and delegates to bind. bind resolves sixteen views by id in a fixed
 * order, then finds the toolbar view and wraps it with LayoutAiModuleToolbarBinding.bind. A
 * binding object exists only after all seventeen lookups succeed, and getRoot returns the root
 * cast to LinearLayout.
 */
package com.im.vt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.im.vt.R;
import com.im.vt.ui.view.RoundCornerImageView;

public final class FragmentCreateAiImageConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiDescription;

  @NonNull
  public final TextView aiFaceTitle;

  @NonNull
  public final TextView baseFigureTitle;

  @NonNull
  public final TextView cropFace;

  @NonNull
  public final TextView figureOriginTitle;

  @NonNull
  public final RoundCornerImageView generatedImage;

  @NonNull
  public final FrameLayout generatedImageContainer;

  @NonNull
  public final ConstraintLayout groupBaseFigure;

  @NonNull
  public final ConstraintLayout groupFigureOrigin;

  @NonNull
  public final ImageView imageFace;

  @NonNull
  public final TextView next;

  @NonNull
  public final RoundCornerImageView originImage;

  @NonNull
  public final FrameLayout originImageContainer;

  @NonNull
  public final TextView originImageDescription;

  @NonNull
  public final TextView originMode;

  @NonNull
  public final TextView regenerate;

  /**
   * Held as a nested binding built from the view found under R.id.toolbar, so the toolbar's own
   * children are reached through this object instead of through a raw View.
   */
  @NonNull
  public final LayoutAiModuleToolbarBinding toolbar;

  /**
   * Private; bind is its only caller and passes it only non-null views, so every field can be used
   * without a null check.
   */
  private FragmentCreateAiImageConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aiDescription, @NonNull TextView aiFaceTitle,
      @NonNull TextView baseFigureTitle, @NonNull TextView cropFace,
      @NonNull TextView figureOriginTitle, @NonNull RoundCornerImageView generatedImage,
      @NonNull FrameLayout generatedImageContainer, @NonNull ConstraintLayout groupBaseFigure,
      @NonNull ConstraintLayout groupFigureOrigin, @NonNull ImageView imageFace,
      @NonNull TextView next, @NonNull RoundCornerImageView originImage,
      @NonNull FrameLayout originImageContainer, @NonNull TextView originImageDescription,
      @NonNull TextView originMode, @NonNull TextView regenerate,
      @NonNull LayoutAiModuleToolbarBinding toolbar) {
    this.rootView = rootView;
    this.aiDescription = aiDescription;
    this.aiFaceTitle = aiFaceTitle;
    this.baseFigureTitle = baseFigureTitle;
    this.cropFace = cropFace;
    this.figureOriginTitle = figureOriginTitle;
    this.generatedImage = generatedImage;
    this.generatedImageContainer = generatedImageContainer;
    this.groupBaseFigure = groupBaseFigure;
    this.groupFigureOrigin = groupFigureOrigin;
    this.imageFace = imageFace;
    this.next = next;
    this.originImage = originImage;
    this.originImageContainer = originImageContainer;
    this.originImageDescription = originImageDescription;
    this.originMode = originMode;
    this.regenerate = regenerate;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAiImageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a parent and is
    // left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAiImageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here and is handled on the next lines, so the parent only
    // supplies layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_create_ai_image_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAiImageConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labeled block stands in for early returns: every failed lookup breaks out of it, and only
    // the success path returns from inside.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if only crop_face
      // is absent, the three views before it are found, id ends as R.id.crop_face, and no view
      // after it is searched.
      id = R.id.ai_description;
      TextView aiDescription = ViewBindings.findChildViewById(rootView, id);
      if (aiDescription == null) {
        break missingId;
      }

      id = R.id.ai_face_title;
      TextView aiFaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiFaceTitle == null) {
        break missingId;
      }

      id = R.id.base_figure_title;
      TextView baseFigureTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseFigureTitle == null) {
        break missingId;
      }

      id = R.id.crop_face;
      TextView cropFace = ViewBindings.findChildViewById(rootView, id);
      if (cropFace == null) {
        break missingId;
      }

      id = R.id.figure_origin_title;
      TextView figureOriginTitle = ViewBindings.findChildViewById(rootView, id);
      if (figureOriginTitle == null) {
        break missingId;
      }

      id = R.id.generated_image;
      // The local's declared type sets the generic result of findChildViewById, so a view with
      // this id but of a different class raises ClassCastException here rather than returning
      // null.
      RoundCornerImageView generatedImage = ViewBindings.findChildViewById(rootView, id);
      if (generatedImage == null) {
        break missingId;
      }

      id = R.id.generated_image_container;
      FrameLayout generatedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (generatedImageContainer == null) {
        break missingId;
      }

      id = R.id.group_base_figure;
      ConstraintLayout groupBaseFigure = ViewBindings.findChildViewById(rootView, id);
      if (groupBaseFigure == null) {
        break missingId;
      }

      id = R.id.group_figure_origin;
      ConstraintLayout groupFigureOrigin = ViewBindings.findChildViewById(rootView, id);
      if (groupFigureOrigin == null) {
        break missingId;
      }

      id = R.id.image_face;
      ImageView imageFace = ViewBindings.findChildViewById(rootView, id);
      if (imageFace == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.origin_image;
      RoundCornerImageView originImage = ViewBindings.findChildViewById(rootView, id);
      if (originImage == null) {
        break missingId;
      }

      id = R.id.origin_image_container;
      FrameLayout originImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (originImageContainer == null) {
        break missingId;
      }

      id = R.id.origin_image_description;
      TextView originImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (originImageDescription == null) {
        break missingId;
      }

      id = R.id.origin_mode;
      TextView originMode = ViewBindings.findChildViewById(rootView, id);
      if (originMode == null) {
        break missingId;
      }

      id = R.id.regenerate;
      TextView regenerate = ViewBindings.findChildViewById(rootView, id);
      if (regenerate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Found as a plain View because LayoutAiModuleToolbarBinding.bind takes a View and builds
      // the typed toolbar binding from it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after the toolbar view was found; the wrapped binding, not the raw View, is
      // what the toolbar field stores.
      LayoutAiModuleToolbarBinding binding_toolbar = LayoutAiModuleToolbarBinding.bind(toolbar);

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException before a binding is returned.
      return new FragmentCreateAiImageConfirmBinding((LinearLayout) rootView, aiDescription,
          aiFaceTitle, baseFigureTitle, cropFace, figureOriginTitle, generatedImage,
          generatedImageContainer, groupBaseFigure, groupFigureOrigin, imageFace, next,
          originImage, originImageContainer, originImageDescription, originMode, regenerate,
          binding_toolbar);
    }
    // getResourceName turns the numeric id kept from the failed step into its resource name, and
    // only that first missing view is reported even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
