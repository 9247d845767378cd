/*
 * Shows a bottom sheet with the comment list for one blog item and lets the user post top-level
 * comments or comments under an existing entry. The presenter owns the list adapter and serves
 * refresh, load-more, blacklist, delete and send requests; this fragment builds each new
 * CommentEntity from the cached user, inserts it into the adapter at once, then passes it to the
 * presenter. Text typed into InputTextMsgDialog and closed without sending is kept in the *Temp
 * fields, so the send icon in the bottom bar can submit it later. initView must run before the
 * other methods, since it binds the views and wires every listener.
 */
package com.im.vt.ui.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.common.component.easyrecycleview.swipe.SwipeRefreshLayout;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.BaseFullBottomSheetFragment;
import com.framework.mvp.core.RequiresPresenter;
import com.im.vt.R;
import com.im.vt.db.UserInfoRealm;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.CircleNotice;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FunctionEnum;
import com.im.vt.model.helper.UserHelper;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.discovery.widget.InputTextMsgDialog;
import com.im.vt.ui.discovery.widget.RecyclerViewUtil;
import com.im.vt.ui.mine.FeedbackActivity;
import com.im.vt.ui.profile.ProfileActivity;
import com.im.vt.utils.AppUtil;

@RequiresPresenter(CommentsPresenter.class)
public class CommentsFragment extends BaseFullBottomSheetFragment<CommentsPresenter> {

  private float slideOffset = 0;

  @BindView(R.id.recycler)
  RecyclerView mListView;
  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout refreshLayout;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  @BindView(R.id.ll_root)
  LinearLayout ll_root;

  @BindView(R.id.iv_msg_simpleimg)
  View ivMsgSimpleImg;//打开键盘评论的按钮

  @BindView(R.id.iv_Send)
  ImageView ivSend;//发送按钮

  @BindView(R.id.tv_comment_tip)
  TextView tvCommentTip;

  @BindView(R.id.sendSimpleMsgLayout)
  View sendSimpleMsgLayout;//打开键盘评论的按钮

  @BindView(R.id.rl_title)
  RelativeLayout rlTitle;

  @BindView(R.id.iv_back_down)
  ImageView ivBackDown;

  @BindView(R.id.lav_loading)
  LottieAnimationView lavLoading;//loading动画图

  private InputTextMsgDialog inputTextMsgDialog;

  /**
   * Top of the comment row last tapped; the list scrolls by this amount so the row moves up above
   * the input dialog.
   */
  private int offsetY;

  /**
   * Set by stopRefresh; onStart reads it to decide whether the sheet may be hidden by dragging.
   */
  public boolean noMoreData = false;

  public RecyclerViewUtil recyclerViewUtil;
  /**
   * Draft state from the last dialog close: reply flag, target comment, adapter index and text.
   * All are reset to false, null, 0 and "" when the dialog closes empty.
   */
  private boolean isReplyTemp = false;
  private int positionTemp;
  private CommentEntity commentTemp;
  private String msgTemp;
  public CommentListener commentListener;


  /**
   * Clears the input and resets the tip before the ban check, so a banned user also loses the
   * typed text. A non-null childComment selects the nested branch even when isReply is false; only
   * isReply adds the reply-to sender and id.
   */
  private void addComment(boolean isReply, CommentEntity childComment, final int position, String msg) {
    //点击发送后清空输入框
    inputTextMsgDialog.clearText();
    changeCommentTipView("");
    if (UserHelper.getInstance().handleUserBan(FunctionEnum.Comment)) {
      return;
    }
    if (isReply || childComment != null) {

      CommentEntity addComment = new CommentEntity();
      ContactEntity userEntity = new ContactEntity();
      UserInfoRealm userInfo = VtUserCache.getInstance().getUser();
      userEntity.setIdentifier(VtUserCache.getInstance().getIdentifier());
      userEntity.setAvatar(userInfo.getAvatar());
      userEntity.setFirstName(userInfo.getFirstName());
      userEntity.setLastName(userInfo.getLastName());
      userEntity.setPendant(userInfo.getPendant());
      addComment.setChildComments(null);
      addComment.setSender(userEntity);
      addComment.setPublishTime(AppUtil.getTimeForMM());
      addComment.setContent(msg);
      // Example: a tap on a row's text gives isReply false with that row as childComment, so the
      // new entry goes under the row with no reply-to fields set.
      if (isReply) {
        //回复someone模式
        addComment.setReplyTo(childComment.getSender());
        addComment.setReplyToCommentId(childComment.getId());
      }
      // The parent's child list must be non-null, because the new entry is inserted at index 0 and
      // the row is redrawn before the presenter gets the request.
      CommentEntity commentItem = getPresenter().getAdapter().getItem(position);
      commentItem.getChildComments().add(0, addComment);
      getPresenter().getAdapter().notifyItemChanged(position);
      // Passes the parent comment id, plus the target sender's identifier only in reply mode,
      // otherwise null.
      getPresenter()
          .addComment(position, addComment, msg, commentItem.getId(),
              isReply ? childComment.getSender().getIdentifier() : null);
    } else {
      CommentEntity commentEntity = new CommentEntity();
      commentEntity.setPublishTime(AppUtil.getTimeForMM());
      ContactEntity userEntity = new ContactEntity();
      UserInfoRealm userInfo = VtUserCache.getInstance().getUser();
      userEntity.setIdentifier(VtUserCache.getInstance().getIdentifier());
      userEntity.setAvatar(userInfo.getAvatar());
      userEntity.setFirstName(userInfo.getFirstName());
      userEntity.setLastName(userInfo.getLastName());
      userEntity.setPendant(userInfo.getPendant());
      commentEntity.setChildComments(null);
      commentEntity.setSender(userEntity);
      commentEntity.setContent(msg);
      // A top-level comment goes to adapter index 0 with parent id 0L, and the list scrolls to the
      // top so it can be seen.
      getPresenter().getAdapter().addData(0, commentEntity);
      getPresenter().addComment(0, commentEntity, msg, 0L, null);
      mListView.scrollToPosition(0);
    }
  }

  /**
   * An empty message restores the hint, which uses the user's last name, in tip color and hides
   * the send icon. A non-empty one shows the draft in primary color with the send icon.
   */
  private void changeCommentTipView(String message) {
    if (TextUtils.isEmpty(message)) {
      tvCommentTip.setTextColor(getContext().getColor(R.color.textTip));
      tvCommentTip.setText(getString(R.string.str_comment_hint, VtUserCache.getInstance().getUser().getLastName()));
      ivSend.setVisibility(View.GONE);
    } else {
      tvCommentTip.setTextColor(getContext().getColor(R.color.textPrimary));
      tvCommentTip.setText(message);
      ivSend.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Cancels even when the dialog is not showing.
   */
  private void dismissInputDialog() {
    if (inputTextMsgDialog != null) {
      if (inputTextMsgDialog.isShowing()) {
        inputTextMsgDialog.dismiss();
      }
      inputTextMsgDialog.cancel();
    }
  }

  /**
   * Stores the item as Serializable under "blogVideoItem" and the notice as Parcelable under
   * "circleNotice".
   */
  public static CommentsFragment getInstance(BlogVideoItem blogVideoItem, CircleNotice notice) {
    CommentsFragment commentsFragment = new CommentsFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("blogVideoItem", blogVideoItem);
    bundle.putParcelable("circleNotice", notice);
    commentsFragment.setArguments(bundle);
    return commentsFragment;
  }

  private void initListener() {

    // Avatar or name opens that sender's profile. Any other child view opens the input dialog with
    // the row as target, passing the row's parent view so the list scrolls by its top.
    getPresenter().getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
      CommentEntity commentEntity = getPresenter().getAdapter().getData().get(position);

      switch (view.getId()) {
        case R.id.iv_header:
        case R.id.tv_name:
          if (commentEntity == null) {
            return;
          }
          Intent intent = new Intent(getActivity(), ProfileActivity.class);
          intent.putExtra("identifier", commentEntity.getSender().getIdentifier());
          getActivity().startActivity(intent);
          break;
        default:
          if (commentEntity == null) {
            return;
          }
          initInputTextMsgDialog((View) view.getParent(), false, commentEntity, position, false);
      }
    });
    // A long press on another user's avatar offers blacklisting. Any other long press opens a menu
    // whose option 0 copies the text and whose other option deletes one's own comment or reports
    // someone else's.
    getPresenter().getAdapter().setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
      @Override
      public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        final CommentEntity commentEntity = getPresenter().getAdapter().getItem(position);
        final boolean isOwn = commentEntity.getSender().getIdentifier().equals(VtUserCache.getInstance().getIdentifier());
        // A long press on someone else's avatar offers to keep them out of my circle.
        if (view.getId() == R.id.iv_header && !isOwn) {
          DialogManager.showCommenAddToBlackList(getActivity(),
              (adapterView, item, i, l) -> getPresenter().setBlackList(commentEntity.getSender().getIdentifier(), true));
          return true;
        }
        DialogManager.showCommentMore(getActivity(), isOwn, new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (i == 0) {
              Utils.copyToClipboard(commentEntity.getContent());
              Utils.toast(getString(R.string.copy_ok));
            } else {
              if (isOwn) {
                getPresenter().deleteComment(true, position, commentEntity);
              } else {
                FeedbackActivity.staticReportBlogActivity(getActivity(), commentEntity.getBlogId(), commentEntity.getId());
              }
            }
          }
        });
        // Returns true, so the long click is reported as consumed.
        return true;
      }

    });

    // Created in initView just before this method is called.
    if (recyclerViewUtil != null) {

      recyclerViewUtil.initScrollListener(mListView);
    }

    refreshLayout.setOnRefreshListener(getPresenter());

  }

  @Override
  public int getFragmentLayout() {
    return R.layout.dialog_comment_list;
  }

  @Override
  public void loadData() {
  }

  /**
   * @param v          点击的view
   * @param isReply    是否是评论模式
   * @param childWpItemBean 回复的childitem
   * @param updateIndex 回复的条目位置
   * @param resetType   是否显示面板
   */
  public void initInputTextMsgDialog(View v, final boolean isReply, final CommentEntity childWpItemBean, final int updateIndex, boolean resetType) {
    // Closes any open dialog first, so only one input session is active at a time.
    dismissInputDialog();
    if (v != null) {
      offsetY = v.getTop();
      scrollLocation(offsetY);
    }
    // The dialog is created once, with a 200-character limit, and reused; only its listener and
    // hint are set on every call.
    if (inputTextMsgDialog == null) {
      inputTextMsgDialog = new InputTextMsgDialog(getActivity(), R.style.dialog_center);
      inputTextMsgDialog.setMaxLen(200);
      inputTextMsgDialog.setCancelable(true);
      inputTextMsgDialog.setCanceledOnTouchOutside(true);
      inputTextMsgDialog.setHint(getString(R.string.str_comment_hint, VtUserCache.getInstance().getUser().getLastName()));
    }
    // The listener is replaced on each call, so its captured isReply, target and index always come
    // from the latest call. Example: tap row 3, type "hi" and close the dialog; msgTemp becomes
    // "hi" and positionTemp 3, the tip shows "hi", and the send icon later calls addComment(false,
    // row 3, 3, "hi").
    inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
      @Override
      public void dismiss(String msg) {
        if (TextUtils.isEmpty(msg)) {
          isReplyTemp = false;
          commentTemp = null;
          positionTemp = 0;
          msgTemp = "";
        } else {
          isReplyTemp = isReply;
          commentTemp = childWpItemBean;
          positionTemp = updateIndex;
          msgTemp = msg;
        }
        changeCommentTipView(msg);
      }

      @Override
      public void onTextSend(String msg) {
        addComment(isReply, childWpItemBean, updateIndex, msg);

      }
    });
    // With a target, the hint names its sender by remark or last name through getNickName. Without
    // one, it uses the user's own last name.
    if (childWpItemBean != null) {
      ContactEntity replyTo = childWpItemBean.getSender();
      String userName = AppUtil.getNickName(replyTo.getRemark(), replyTo.getLastName());
      inputTextMsgDialog.setHint(getString(R.string.comment_reply_hint, userName));
    } else {
      inputTextMsgDialog.setHint(getString(R.string.str_comment_hint, VtUserCache.getInstance().getUser().getLastName()));
    }

    showInputTextMsgDialog(resetType);
  }

  @Override
  public void initView(View view) {
    super.initView(view);
    // Sets the dim behind the sheet to half strength.
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    params.dimAmount = 0.5f;
    getDialog().getWindow().setAttributes(params);
    LogUtil.d("comment", "initView");
    // Binding must come before initListener and the setup below, which all use the bound views.
    ButterKnife.bind(this, view);
    recyclerViewUtil = new RecyclerViewUtil();
    initListener();
    tvCommentTip.setText(getString(R.string.str_comment_hint, VtUserCache.getInstance().getUser().getLastName()));
    mListView.setHasFixedSize(true);
    mListView.setLayoutManager(new LinearLayoutManager(getContext()));
    // With no item animator, notifyItemChanged after an optimistic insert redraws the row without
    // a change animation.
    mListView.setItemAnimator(null);
    getPresenter().getAdapter().bindToRecyclerView(mListView);
    getPresenter().getAdapter().setEmptyView(R.layout.base_view_empty, mListView);
    getPresenter().getAdapter().setLoadMoreView(new SimpleLoadMoreView());
    // The presenter serves load-more requests on this list, and refreshes through the listener set
    // in initListener.
    getPresenter().getAdapter().setOnLoadMoreListener(getPresenter(), mListView);
    mListView.setAdapter(getPresenter().getAdapter());
    sendSimpleMsgLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The bottom bar opens a new top-level comment; ivMsgSimpleImg below does the same but
        // passes resetType true to showDialog.
        initInputTextMsgDialog(null, false, null, 0, false);
      }
    });
    ivSend.setOnClickListener(v -> {
      // Sends the kept draft only when one exists; addComment then clears the input and resets the
      // tip.
      if (!TextUtils.isEmpty(msgTemp)) {
        addComment(isReplyTemp, commentTemp, positionTemp, msgTemp);
      }
    });
    ivMsgSimpleImg.setOnClickListener(v -> {
      initInputTextMsgDialog(null, false, null, 0, true);
    });
    ivBackDown.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();

      }
    });

  }

  private void showInputTextMsgDialog(boolean resetType) {
    inputTextMsgDialog.showDialog(resetType);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onPause() {
    // Stops the Lottie loading animation while the fragment is not in the foreground.
    lavLoading.cancelAnimation();
    super.onPause();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Once all data is loaded, the bottom-sheet behavior lets the sheet be dragged away.
    if (noMoreData) {
      getBehavior().setHideable(true);
    }
  }

  /**
   * 使list 自动滚到输入框上方(此时回复条目向上滚 让出位置)
   *
   * @param offsetY y轴偏移位置
   */
  public void scrollLocation(int offsetY) {
    // Any exception from the scroll is printed and ignored, so a failed scroll does not stop the
    // dialog from opening.
    try {
      mListView.smoothScrollBy(0, offsetY);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setCommentListener(CommentListener commentListener) {
    this.commentListener = commentListener;
  }

  /**
   * Notifies the listener first, if one is set, then writes the count into the title.
   */
  public void setCommentTitle(int newCount) {
    if (commentListener != null) {
      commentListener.onCommentUpdate(newCount);
    }
    tvTitle.setText(getString(R.string.comment_total_count, String.valueOf(newCount)));
  }


  /**
   * With no more data, pull-to-refresh is disabled; otherwise only the refresh spinner is stopped.
   */
  public void stopRefresh(boolean noData) {
    noMoreData = noData;
    LogUtil.d("comment", "stopRefresh");
    if (noData) {
      refreshLayout.setEnabled(false);
    } else {
      refreshLayout.setRefreshing(false);
    }
  }

  public interface CommentListener {
    void onCommentUpdate(int newCount);
  }
}
