/*
 * Loads the profile's data and carries out its actions for UserInfoFragment. It fetches the user
 * info, hands it to the view as a header, then loads one page of the user's blogs, showing up to
 * four of them. Like and follow send the opposite of the current state and change the local item
 * or user object only on success. Private messages reuse a local conversation if one exists.
 * Otherwise one is created over the network and stored locally, and then the main activity is
 * opened on that conversation and the current activity is finished.
 */
package com.im.vt.ui.discovery;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.ActivityUtil;
import com.common.util.CommonCallback;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.BlogModel;
import com.im.vt.model.SessionModel;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.CircleUserInfo;
import com.im.vt.model.helper.PageHelper;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.repository.ContactRepository;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.newmain.NewMainActivity;
import com.vt.common.proto.Circle;
import com.vt.common.proto.ConversationCommonData;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UserInfoPresenter extends NavigationListFragmentPresenter<UserInfoFragment, BlogVideoItem> implements RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Next page to request; it advances only when a full page comes back and is passed on to the
     * video player list for further paging.
     */
    public int pageIndex = 0;
    public int pageSize = 10;
    /**
     * The full last page received, even though the grid shows at most four of its items;
     * onItemClick hands this whole list to the player.
     */
    public List<BlogVideoItem> blogList;

    public void getUserInfo(String identify) {
        AbsModel.getInstance(BlogModel.class).getUserInfo(identify, new BaseCallback<Circle.GetCircleUserInfoRsp>() {
            @Override
            public void onSucc(Circle.GetCircleUserInfoRsp getCircleUserInfoRsp) {

                CircleUserInfo userInfo = CircleUserInfo.toCircleUserInfo(getCircleUserInfoRsp.getCircleUserInfo());
                Circle.CircleSetting circleSetting = getCircleUserInfoRsp.getCircleSetting();
                // The header is added before the blog list is requested, so it sits above the
                // items. On failure neither happens.
                getView().addHeader(userInfo, circleSetting);
                getUserBlogList(identify);
            }
        });
    }

    public void like(int position, BlogVideoItem blogVideoItem) {
        // The requested state is computed up front and written to the item only after the server
        // accepts it, together with the server's like count.
        final boolean like = !blogVideoItem.isLike();
        AbsModel.getInstance(BlogModel.class).like(blogVideoItem.getId(), like, new BaseCallback<Circle.LikeRsp>() {

            @Override
            public void onSucc(Circle.LikeRsp likeRsp) {
                blogVideoItem.setLike(like);
                blogVideoItem.setLikeQuantity(likeRsp.getLikeQuantity());
                getAdapter().notifyItemUpdate(position);
            }
        });
    }

    public void getUserBlogList(String identify) {
        AbsModel.getInstance(BlogModel.class).getUserBlogList(identify, pageIndex, pageSize, new BaseCallback<Circle.GetUserBlogListRsp>() {

            @Override
            public void onFaild(String errorMsg) {
                super.onFaild(errorMsg);
                getView().showError();
            }

            @Override
            public void onSucc(Circle.GetUserBlogListRsp getUserBlogListRsp) {
                blogList = BlogVideoItem.toBlogVideoItemList(getUserBlogListRsp.getBlogList());
                List<BlogVideoItem> iibList = new ArrayList<>();
                // Example with pageSize 10: 10 blogs move pageIndex to 1 and show 4, while 3 blogs
                // leave pageIndex unchanged and show all 3.
                if(blogList.size() >= pageSize) {
                    pageIndex ++;
                }
                if(blogList.size() > 4) {
                    for(int i = 0; i < 4; i++) {
                        iibList.add(blogList.get(i));
                    }
                } else {
                    iibList.addAll(blogList);
                }
                getAdapter().addAll(iibList);
                // The empty-page layout is attached only when the adapter holds nothing after
                // adding.
                if (getAdapter().getCount() == 0) {
                    PageHelper.getInstance().addEmptyView(getAdapter(), R.layout.page_no_data);
                }
            }
        });
    }

    public void createPrivateMsg(String identifier) {
        // Looks for an existing private conversation between the signed-in user and the target
        // before creating one.
        ChatInfo chatInfo = AbsModel.getInstance(SessionModel.class).getPriMsgConversationChatInfoWithoutLastMsg(
                VtUserCache.getInstance().getIdentifier(), identifier);
        if (chatInfo != null&&!TextUtils.isEmpty(chatInfo.getConversionId())) {
            toChat(chatInfo.getConversionId());
        } else {
            createPrivateMsgByNet(identifier);
        }
    }

    public void createPrivateMsgByNet(String identifier) {
        List<String> list = new ArrayList<>();
        list.add(identifier);
        SessionHelper.getInstance().createConversation(list, null, null,
                ConversationCommonData.ChatType.CHAT_TYPE_PRIVATE_LETTER, new SessionHelper.ConversationCallBack() {

            @Override
            public void onSuccess(ChatInfo chatInfo) {
                // The chat opens only after the new conversation has been saved locally; a failed
                // creation is only logged, and the user stays on the profile.
                AbsModel.getInstance(SessionModel.class).addPrivateMsgConversionToLocal(chatInfo,0).subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        openChat(UserInfoPresenter.this,chatInfo.getConversionId());
                                    }
                                });

            }

            @Override
            public void onFailed() {
                LogUtil.e("onFaild", "onFaild.....");
            }
        });
    }

    public void follow(CircleUserInfo circleUserInfo) {
        // Requests the opposite of the current follow state.
        ContactRepository.getInstance().follow(circleUserInfo.getIdentifier(), !(circleUserInfo.isFollow()), new CommonCallback<Boolean>() {

            @Override
            public void onError(int errCode, String errMsg) {
                getView().followFaild(circleUserInfo);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // The fan count is adjusted from the state before the flip. Example: following
                // with 12 fans gives not following with 11 fans.
                if(circleUserInfo.isFollow()) {
                    circleUserInfo.setFansQuantity(circleUserInfo.getFansQuantity() - 1);
                } else {
                    circleUserInfo.setFansQuantity(circleUserInfo.getFansQuantity() + 1);
                }
                circleUserInfo.setFollow(!circleUserInfo.isFollow());
                getView().followSuccess(circleUserInfo);
            }
        });
    }

    private void toChat(String conversionId) {
        Bundle bundle = new Bundle();
        bundle.putString("conversionId",conversionId);
        // Opens the main activity with the conversation id under "conversionId", then finishes the
        // current activity.
        ActivityUtil.nextPara(getView().getActivity(), NewMainActivity.class,"createPrivateMsgConversion",bundle);
        getView().getActivity().finish();
    }

    @Override
    public void onCreateView(@NonNull UserInfoFragment view) {
        super.onCreateView(view);
        // Taps on blog cards go to onItemClick.
        getAdapter().setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(int position) {
        Bundle bundle = getView().getArguments();
        String identify = bundle.getString("identify");
        // Passes the full blog page, the tapped position, the paging state and the tapped item's
        // id so the player can start at that video.
        VideoPlayListActivity.startVideoPlayListActivity(getView().getActivity(), identify, "get_user_list",
                position, (ArrayList) blogList, pageSize, pageIndex,
                getAdapter().getItem(position).getId());
    }

    /**
     * Static entry point to the private toChat.
     */
    public static void openChat(UserInfoPresenter userInfoPresenter,String conversionId) {
        userInfoPresenter.toChat(conversionId);
    }
}
