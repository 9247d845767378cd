/*
 * Loads the signed-in user's circle profile as soon as the fragment's view is created and gives it
 * to the fragment as a header. onCreateView starts getUserInfo, which asks BlogModel for the info
 * of the cached identifier. On success, the proto response is copied into a CircleUserInfo entity
 * and passed to the view's addHeader.
 */
package com.im.vt.ui.discovery;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.BlogModel;
import com.im.vt.model.entity.CircleUserInfo;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Circle;

public class MyCircleInfoPresenter extends BasePresenter<MyCircleInfoFragment> {

    public void getUserInfo() {
        AbsModel.getInstance(BlogModel.class)
                .getUserInfo(VtUserCache.getInstance().getIdentifier(),
                new BaseCallback<Circle.GetCircleUserInfoRsp>() {
                    @Override
                    public void onSucc(Circle.GetCircleUserInfoRsp bean) {
                        // Nine fields of the response's nested circle user info are copied one by
                        // one, so a field not copied here never reaches the view.
                        CircleUserInfo circleUserInfo = new CircleUserInfo();
                        circleUserInfo.setAvatar(bean.getCircleUserInfo().getAvatar());
                        circleUserInfo.setFansQuantity(bean.getCircleUserInfo().getFansQuantity());
                        circleUserInfo.setFirstName(bean.getCircleUserInfo().getFirstName());
                        circleUserInfo.setFollowQuantity(bean.getCircleUserInfo().getFollowQuantity());
                        circleUserInfo.setIdentifier(bean.getCircleUserInfo().getIdentifier());
                        circleUserInfo.setLastName(bean.getCircleUserInfo().getLastName());
                        circleUserInfo.setLikeQuantity(bean.getCircleUserInfo().getLikeQuantity());
                        circleUserInfo.setRemark(bean.getCircleUserInfo().getRemark());
                        circleUserInfo.setAutograph(bean.getCircleUserInfo().getAutograph());
                        getView().addHeader(circleUserInfo);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateView(@NonNull MyCircleInfoFragment view) {
        super.onCreateView(view);
        // The request starts only after super.onCreateView has received the view, because the
        // success callback reaches it through getView().
        getUserInfo();
    }
}
