/*
 * Shows a red packet's details as a list screen: a header with the sender, the greeting, the
 * user's own amount and the overall status, one row per receiver, and a footer when the current
 * user received a share. The RedpaperInfo arrives as an Intent extra set by
 * startRedpaperDetailActivity. onCreate hands it to the presenter, which fills the rows, and then
 * attaches the header and footer views. getConfig turns on refresh, and RedpaperViewHolder renders
 * the rows.
 */
package com.im.vt.ui.redpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.component.snippety.core.Snippety;
import com.common.component.snippety.core.Truss;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.Redpaper;
import com.im.vt.model.entity.RedpaperInfo;
import com.im.vt.ui.view.HeadImageView;
import com.im.vt.utils.ChatUtils;
import com.jaeger.library.StatusBarUtil;

@RequiresPresenter(RedpaperDetailActivityPresenter.class)
public class RedpaperDetailActivity
    extends NavigationListActivity<RedpaperDetailActivityPresenter, Redpaper> {
  /**
   * Intent key for the serialized RedpaperInfo, which onCreate reads back.
   */
  public static final String EXTRA_REDPAPERINFO = "extra_redpaperInfo";

  private RedpaperInfo redpaperInfo;

  /**
   * Passes the info as a Serializable extra, and onCreate casts it back to RedpaperInfo.
   */
  public static void startRedpaperDetailActivity(Context context, RedpaperInfo redpaperInfo) {
    Intent intent = new Intent();
    intent.putExtra(EXTRA_REDPAPERINFO, redpaperInfo);
    intent.setClass(context, RedpaperDetailActivity.class);
    context.startActivity(intent);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so the fade animations apply to this activity's entrance.
    overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    super.onCreate(savedInstanceState);
    getNavigationBar().setBackgroundColor(
        getResources().getColor(R.color.rad_paper_detail_red));
    getNavigationBar().setBottomView(true);
    setLeftDrawable(R.drawable.ic_white_back);
    setTitleViewColor(R.color.white);
    setTitle(R.string.redpaper_detail_title);
    // The extra must be present, because the following lines dereference redpaperInfo without a
    // null check.
    redpaperInfo = (RedpaperInfo) getIntent().getSerializableExtra(EXTRA_REDPAPERINFO);
    // The presenter builds the receiver rows first, and then the header and footer are added
    // around them.
    getPresenter().initDatas(redpaperInfo);
    addHeader(redpaperInfo);
    // The footer appears only when the current user has a received share, the same condition that
    // shows the header's amount block.
    if (redpaperInfo.getSelfReceiveInfo() != null) {
      addFooter(redpaperInfo);
    }
    // Turns off pure-scroll mode and over-scroll drag and bounce on the refresh layout, leaving
    // the pull-to-refresh enabled in getConfig.
    getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
    getListView().getSwipeToRefresh().setEnableOverScrollDrag(false);
    getListView().getSwipeToRefresh().setEnableOverScrollBounce(false);
    // Draws a half-dp divider line between rows, also after the last row and below the header.
    DividerDecoration itemDecoration =
        new DividerDecoration(getResources().getColor(R.color.line_v_color),
            Utils.dip2px(0.5f));//color and height
    itemDecoration.setDrawLastItem(true);
    itemDecoration.setDrawHeader(true);
    getListView().addItemDecoration(itemDecoration);
  }

  public void addHeader(RedpaperInfo redpaperInfo) {
    getPresenter().getAdapter().addHeader(new RedpaperHeader(redpaperInfo));
  }

  public void addFooter(RedpaperInfo redpaperInfo) {
    getPresenter().getAdapter().addFooter(new RedpaperFooter(redpaperInfo));
  }

  @Override public void setStatusBar() {
    StatusBarUtil.setColor(this, getResources().getColor(R.color.rad_paper_detail_red), 0);
    StatusBarUtil.setLightMode(this);
  }

  /**
   * Builds the header view once in onCreateView from the info captured at construction, and the
   * empty onBindView never updates it afterwards.
   */
  public class RedpaperHeader implements RecyclerArrayAdapter.ItemView {
    private RedpaperInfo redpaperInfo;

    public RedpaperHeader(RedpaperInfo redpaperInfo) {
      this.redpaperInfo = redpaperInfo;
    }

    @Override public View onCreateView(ViewGroup parent) {
      View headerView = getLayoutInflater().inflate(R.layout.header_redpaper_detail, null);
      HeadImageView iv_header = headerView.findViewById(R.id.iv_header);
      TextView tv_name = headerView.findViewById(R.id.tv_name);
      TextView tv_content = headerView.findViewById(R.id.tv_content);
      TextView tv_coin = headerView.findViewById(R.id.tv_coin);
      TextView tv_coin_tips = headerView.findViewById(R.id.tv_coin_tips);
      TextView tv_redpaper_count = headerView.findViewById(R.id.tv_redpaper_count);
      iv_header.loadAvatar(
          redpaperInfo.getAvatar(),redpaperInfo.getSenderName(),redpaperInfo.getSender());
      // Chooses the type label: SINGLE gives redpaper_type_signal, TO_GROUP gives
      // redpaper_type_random, and any other type value gives redpaper_type_private.
      tv_name.setText(
          redpaperInfo.getType() == RedpaperType.SINGLE.getValue() ? getResources().getString(
              R.string.redpaper_detail_sender, redpaperInfo.getSenderName(),
              getString(R.string.redpaper_type_signal)) : redpaperInfo.getType()
              == RedpaperType.TO_GROUP.getValue() ? getResources().getString(
              R.string.redpaper_detail_sender, redpaperInfo.getSenderName(),
              getString(R.string.redpaper_type_random)) : getResources().getString(
              R.string.redpaper_detail_sender, redpaperInfo.getSenderName(),
              getString(R.string.redpaper_type_private)));
      tv_content.setText(redpaperInfo.getTitle());
      // The own-amount block is visible only when the current user received a share, and it shows
      // that share's amount, not the packet total.
      if (redpaperInfo.getSelfReceiveInfo() != null) {
        String money = ChatUtils.getMoney(redpaperInfo.getSelfReceiveInfo().getAmount());
        tv_coin_tips.setVisibility(View.VISIBLE);
        tv_coin.setVisibility(View.VISIBLE);
        // LinkMovementMethod lets the clickable wallet span inside the tip text receive taps.
        tv_coin_tips.setMovementMethod(LinkMovementMethod.getInstance());
        Truss truss =
            new Truss().append(getString(R.string.redpaper_money_store));
        truss.append(getString(R.string.redpaper_my_wallet),
            new Snippety().textColor(getResources().getColor(R.color.blue))
                .addOnClickListener(new Snippety.OnClickListener() {
                  // The wallet link's click only reads the cached user.
                  @Override public void onClick() {
                    VtUserCache.getInstance().getVTUser();
                  }
                }));
        tv_coin_tips.setText(truss.build());
        // Shows the amount, a space, and then the currency unit at half the text size.
        tv_coin.setText(new Truss().append(money)
            .append(" ")
            .append(getString(R.string.redpaper_money_unit),
                new Snippety().textSizeRelative(0.5f))
            .build());
      } else {
        tv_coin_tips.setVisibility(View.GONE);
        tv_coin.setVisibility(View.GONE);
      }

      // Status precedence: an expired packet wins, then a null receiver list or fewer receivers
      // than copies means unclaimed, and otherwise a full set reads as got for SINGLE and as
      // complete for the other types. For example, 5 copies with 3 receivers gives
      // redpaper_status_un_receive.
      String money = ChatUtils.getMoney(redpaperInfo.getAmount());
      StringBuffer sBuffer = new StringBuffer();
      String statusTips;
      if (redpaperInfo.getStatus() == RedpaperStatus.LM_EXPIRED.getValue()) {
        statusTips = getString(R.string.redpaper_status_invalidate);
      } else if (redpaperInfo.getReceiver() == null
          || redpaperInfo.getReceiver().size() != redpaperInfo.getCopies()) {
        statusTips = getString(R.string.redpaper_status_un_receive);
      } else {
        if (redpaperInfo.getType() == RedpaperType.SINGLE.getValue()) {
          statusTips = getString(R.string.redpaper_status_got);
        } else {
          statusTips = getString(R.string.redpaper_status_crab_complete);
        }
      }

      // For SINGLE the total line is followed directly by the status, and the other types put the
      // received count between them, using 0 when the receiver list is null.
      if (redpaperInfo.getType() == RedpaperType.SINGLE.getValue()) {
        sBuffer.append(getResources().getString(R.string.redpaper_detail_amount,
            String.valueOf(redpaperInfo.getCopies()), money));
        sBuffer.append(",");
        sBuffer.append(statusTips);
      } else {
        sBuffer.append(getResources().getString(R.string.redpaper_detail_amount,
            String.valueOf(redpaperInfo.getCopies()), money));
        sBuffer.append(",");
        sBuffer.append(getResources().getString(R.string.redpaper_copies_got,
            String.valueOf(redpaperInfo.getReceiver() == null ? 0 : redpaperInfo.getReceiver().size())));
        sBuffer.append(",");
        sBuffer.append(statusTips);
      }

      tv_redpaper_count.setText(sBuffer.toString());
      return headerView;
    }

    @Override public void onBindView(View headerView) {
    }
  }

  /**
   * Footer showing the blue record link, whose click listener does nothing.
   */
  public class RedpaperFooter implements RecyclerArrayAdapter.ItemView {
    private RedpaperInfo redpaperInfo;

    public RedpaperFooter(RedpaperInfo redpaperInfo) {
      this.redpaperInfo = redpaperInfo;
    }

    @Override public View onCreateView(ViewGroup parent) {
      View bottomView = getLayoutInflater().inflate(R.layout.item_contact_bottom, null);
      TextView tv = bottomView.findViewById(R.id.item_bottom_tv);
      tv.setText(R.string.redpaper_record);
      tv.setTextColor(RedpaperDetailActivity.this.getResources().getColor(R.color.blue));
      tv.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
        }
      });
      return bottomView;
    }

    @Override public void onBindView(View headerView) {
    }
  }

  /**
   * Every row uses RedpaperViewHolder, whatever the viewType.
   */
  @Override public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
    return new RedpaperViewHolder(parent);
  }

  /**
   * Uses the red-packet container layout and enables pull-to-refresh, which reaches the
   * presenter's onRefresh.
   */
  @Override public ListConfig getConfig() {
    return super.getConfig().setContainerLayoutRes(R.layout.activity_redpaper_detail).setRefreshAble(true);
  }
}
