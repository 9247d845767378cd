/*
 * Shows local photos and videos in a four-column grid inside a bottom sheet. The sheet can be
 * dragged between a collapsed height and a full height, and the title bar and grid are resized as
 * it moves. getInstance packs the heights into arguments. initView reads them and hands the grid
 * to MediaSelectPresenter, which owns the adapter and the media loading. initBottomSheet wires the
 * sheet's sizing, dimming and gestures. The flags isSlide and isListViewSlide, kept current by the
 * sheet and grid callbacks, decide whether an outside touch is passed on, and the current
 * selection is pushed in through setSelectLocalMedia, setSelectMedia and addMedia.
 */
package com.im.vt.ui.discovery;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.decoration.SpaceDecoration;
import com.common.component.easyrecycleview.swipe.SwipeRefreshLayout;
import com.common.component.shape.ShapeRelativeLayout;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.BaseFullBottomSheetFragment;
import com.framework.mvp.core.OnOutsideClickListener;
import com.framework.mvp.core.RequiresPresenter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.im.vt.R;
import com.im.vt.model.event.ImageSelectDialogDismissEvent;
import com.im.vt.ui.discovery.listener.OnPhotoSelctListener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter is tied to this fragment by the annotation, and getPresenter() returns it for grid
 * setup and for selection updates.
 */
@RequiresPresenter(MediaSelectPresenter.class)
public class MediaSelectFragment extends BaseFullBottomSheetFragment<MediaSelectPresenter> {

    /**
     * Heights are in pixels: minHeight becomes the collapsed peek height and maxHeight the full
     * sheet height returned by getPeekHeight.
     */
    public static MediaSelectFragment getInstance(int maxCount,
                                                  int minHeight,
                                                  int maxHeight) {
        MediaSelectFragment fragment = new MediaSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("maxCount", maxCount);
        bundle.putInt("minHeight", minHeight);
        bundle.putInt("maxHeight", maxHeight);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.file_list)
    RecyclerView mListView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tv_complete)
    TextView complete;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.ll_root)
    View root;

    @BindView(R.id.ll_title)
    View ll_title;

    @BindView(R.id.iv_icon)
    ImageView icon;

    @BindView(R.id.rl)
    ShapeRelativeLayout rl;

    private static final
    String TAG = "MediaSelectFragment";
    /**
     * Collapsed height of the sheet, read from arguments in initView.
     */
    public int minHeight = 0;
    /**
     * Full height of the sheet, read from arguments in initView and returned by getPeekHeight.
     */
    public int maxHeight = 0;
    /**
     * Restored from saved state in onCreate and read once in initBottomSheet to choose the
     * starting state.
     */
    public boolean expanded = false;
    /**
     * True while the sheet is being dragged or settling, and false at the collapsed and expanded
     * ends.
     */
    public boolean isSlide = false;
    /**
     * True while the grid is scrolling vertically or not yet idle.
     */
    public boolean isListViewSlide = false;

    /**
     * Selection handed in before the view exists; the presenter binds it in onCreateView and
     * merges it into the loaded list.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Receives the presenter's selection, click and camera callbacks.
     */
    protected OnPhotoSelctListener imageSelectChangedListener;
    private OnOutsideClickListener onOutsideClickListener;

    @Override
    public void initBottomSheet() {
        // Outside touches reach the caller's listener only when neither the sheet nor the grid is
        // moving, so a drag that ends outside the sheet is not taken as a click.
        getDialog().setOnOutsideClickListener(
                new OnOutsideClickListener() {
                    @Override
                    public boolean consumeOutsideClick(MotionEvent event) {
                        if (onOutsideClickListener != null
                                && !isSlide && !isListViewSlide) {
                            return onOutsideClickListener.consumeOutsideClick(event);
                        }
                        return false;
                    }
                }
        );

        getDialog().setDecorView(root);
        if (bottomSheet != null && behavior != null) {
            // The sheet view is sized to the full height, while the behavior's peek height below
            // keeps it collapsed at minHeight until dragged.
            ViewGroup.MarginLayoutParams lp = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            lp.height = getPeekHeight();
            bottomSheet.setLayoutParams(lp);
            behavior.setPeekHeight(minHeight);
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
            behavior.setHideable(false);
            float v = 0;
            float f = 0;
            // Title height and grid height are set once here for the starting state; afterwards
            // onSlide keeps them in step.
            if (expanded) {
                getDialog().getWindow().setDimAmount(1.f);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                v = 1.0f;
                f = setTitleHeight(v);
            } else {
                getDialog().getWindow().setDimAmount(0.f);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                v = 0.0f;
                f = setTitleHeight(v);
            }

            getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismiss();
                }
            });

            getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss();
                }
            });
            if (!expanded) {
                getDialog().getWindow().setDimAmount(0.f);
            }
            // 背景
            getBehavior().setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Guards the callbacks against running after the fragment has been detached.
                    if (isDetached()) {
                        return;
                    }
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_EXPANDED) {
                        isSlide = false;
                    } else {
                        isSlide = true;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    if (isDetached()) {
                        return;
                    }
                    if (slideOffset >= 0 && getDialog() != null && getDialog().getWindow() != null) {
                        // Dim grows with the drag, so it is 0 when collapsed and 0.5 when fully
                        // expanded.
                        getDialog().getWindow().setDimAmount(slideOffset / 2);
                    }
                    // An offset of zero or less means the sheet is at or below its collapsed
                    // height, so the expand icon is shown; any higher position shows the collapse
                    // icon.
                    if (slideOffset <= 0.f) {
                        // 滑动到底的时候，设置背景为透明
                        if (MediaSelectFragment.this.bottomSheet != null) {
                            MediaSelectFragment.this.bottomSheet.setBackgroundResource(android.R.color.transparent);
                        }
                        if (getBehavior() != null) {
                            getBehavior().setHideable(false);
                        }

                        icon.setImageResource(R.drawable.icon_zhankai);
                    } else {
                        icon.setImageResource(R.drawable.icon_shouqi);
                    }

                    float titleHeight = setTitleHeight(slideOffset);

                    // Negative offsets are skipped, so the grid never shrinks below its collapsed
                    // size.
                    if (slideOffset >= 0) {
                        setListViewHeight(slideOffset, (int) titleHeight);
                    }
                    isSlide = true;
                    // The sheet rests only at the two ends, so isSlide is cleared there to let
                    // outside clicks through again.
                    if (slideOffset == 0 || slideOffset == 1) {
                        isSlide = false;
                    }
                }
            });
            getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EventBus.getDefault().post(new ImageSelectDialogDismissEvent(true));
                    dismiss();
                }
            });
            bottomSheet.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // While the grid can still scroll sideways, parents are told not to intercept
                    // the touch; returning false lets the event carry on to its normal handlers.
                    if (mListView.canScrollHorizontally(-1) || mListView.canScrollHorizontally(1)) {
                        mListView.requestDisallowInterceptTouchEvent(true);
                    } else {
                        mListView.requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });

            setListViewHeight(v, (int) f);
        }
    }

    /**
     * Grid height is interpolated between minHeight and the full height by v, minus the title
     * space, then capped at the full height. Example with minHeight 300, maxHeight 900, v 0.5 and
     * setTitleHeight returning 127: 300 + 300 - 127 = 473.
     */
    private void setListViewHeight(float v, int titleHeight) {
        int height = minHeight + (int) ((getPeekHeight() - minHeight) * v) - titleHeight;

        int max = getPeekHeight();
        if (height > max) {
            height = max;
        }
        LogUtil.e(TAG, "v =  " + v + " titleHeight " + titleHeight + " height : " + height + " peekHeight : " + max);

        // The refresh wrapper and the grid both get the same height so the wrapper does not clip
        // or stretch the grid.
        ViewGroup.LayoutParams layoutParams4 = refreshLayout.getLayoutParams();
        if (layoutParams4 == null) {
            layoutParams4 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            refreshLayout.setLayoutParams(layoutParams4);
        } else {
            layoutParams4.height = height;
            refreshLayout.requestLayout();
        }

        ViewGroup.LayoutParams layoutParams = mListView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mListView.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = height;
            mListView.requestLayout();
        }
    }


    /**
     * Scales the 45dp title bar by v; a negative v keeps the full 45dp. The returned value adds
     * another 20dp, which setListViewHeight subtracts from the grid. At v 0 the title is hidden
     * but 20dp is still returned.
     */
    private float setTitleHeight(float v) {
        int orgHeight = Utils.dip2px(45);
        float height = orgHeight * 1.0f;
        if (v >= 0) {
            height = orgHeight * v;
        }

        ViewGroup.LayoutParams layoutParams2 = ll_title.getLayoutParams();
        if (layoutParams2 == null) {
            layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
            ll_title.setLayoutParams(layoutParams2);
        } else {
            layoutParams2.height = (int) (height);
            ll_title.requestLayout();
        }

        return height + Utils.dip2px(20);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.dialog_image_file_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        // Both heights must be present in the arguments for the sheet to size correctly;
        // getInstance always puts them there.
        minHeight = getArguments().getInt("minHeight", 9);
        maxHeight = getArguments().getInt("maxHeight", 9);

        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        mListView.addItemDecoration(new SpaceDecoration(Utils.dip2px(4)));
        mListView.setLayoutManager(layoutManager);
        // Creating the adapter here through the presenter means it exists before the presenter's
        // onCreateView binds the selection.
        getPresenter().setRecyclerView(mListView);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.e("addOnScrollListener", "newState " + newState);
                // State 0 is the idle scroll state; any other state counts as the grid moving.
                if (newState == 0) {
                    isListViewSlide = false;
                } else {
                    isListViewSlide = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {
                    isListViewSlide = true;
                } else {
                    isListViewSlide = false;
                }
            }
        });
        // Pull-to-refresh is turned off; the layout only wraps the grid.
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);

        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The complete button only collapses the sheet; it does not deliver the selection
                // itself.
                if (behavior != null) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });
    }


    @Override
    public void loadData() {

    }

    @Override
    public int getPeekHeight() {
        LogUtil.e(TAG, "peekMaxHeight =  " + maxHeight);
        return maxHeight;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the expanded flag survives recreation; heights come back from the arguments.
        if (savedInstanceState != null) {
            expanded = savedInstanceState.getBoolean("STATE_EXPANDED", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // With no behavior yet, the sheet is saved as collapsed.
        if (behavior != null) {
            if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                outState.putBoolean("STATE_EXPANDED", true);
            } else {
                outState.putBoolean("STATE_EXPANDED", false);
            }
        } else {
            outState.putBoolean("STATE_EXPANDED", false);
        }
        super.onSaveInstanceState(outState);
    }

    public void setOnOutsideClickListener(OnOutsideClickListener onOutsideClickListener) {
        this.onOutsideClickListener = onOutsideClickListener;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelctListener listener) {
        this.imageSelectChangedListener = listener;
    }

    /**
     * A null or empty list just clears the current selection.
     */
    public void setSelectLocalMedia(List<LocalMedia> selectList) {
        this.selectList.clear();
        if (selectList != null && selectList.size() > 0) {
            this.selectList.addAll(selectList);
        }
    }

    /**
     * Forwards to the presenter, which puts the item at the top of the grid and marks it selected.
     */
    public void addMedia(LocalMedia media) {
        getPresenter().addMedia(media);
    }

    /**
     * Forwards to the presenter, which syncs the checked state and numbers of the grid items with
     * this list.
     */
    public void setSelectMedia(List<LocalMedia> selectList) {
        getPresenter().setSelectMedia(selectList);
    }
}
