/*
 * Carries out the memo screen's delete and edit actions against the server. It reports each result
 * back to the screen, and on success posts an EventBus event with the item's list position so
 * other screens can update that row.
 */
package com.im.vt.ui.favorite;

import com.common.util.Utils;
import com.framework.mvp.expansion.BasePresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.FavoriteModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.event.FavoriteDeleteEvent;
import com.im.vt.model.event.FavoriteModifyEvent;
import com.im.vt.model.helper.FavoriteHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.chat.msg.IMMessage;
import com.vt.common.proto.Common;
import com.vt.common.proto.User;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 备忘录Presenter
 */
public class MemorandumActivityPresenter extends BasePresenter<MemoActivity> {

    public MemorandumActivityPresenter() {
    }

    /**
     * On success the local copy is removed, the screen closes and a FavoriteDeleteEvent with the
     * position is posted even if the view is gone; failure only shows a toast.
     */
    public void deleteFavorite(final int position, final long favoriteId) {
        AbsModel.getInstance(UserModel.class).deleteFavorite(favoriteId, new BaseCallback<User.DeleteFavoriteRsp>() {
            @Override
            public void onFaild(String reason) {
                if (getView() != null) {
                    Utils.toast(getView().getString(R.string.favorite_delete_faild));
                }
            }

            @Override
            public void onSucc(User.DeleteFavoriteRsp deleteFavoriteRsp) {
                Disposable disposable = AbsModel.getInstance(FavoriteModel.class).deleteFavoriteItem(favoriteId);
                addDisposable(disposable);
                if (getView() != null) {
                    getView().finish();
                }
                EventBus.getDefault().post(new FavoriteDeleteEvent(position));
            }
        });
    }

    /**
     * Shows a progress dialog, then passes the outcome to modifyRes; success also posts the new
     * content and position.
     */
    public void modifyFavorite(final int position, long localId, final String content) {
        getView().getExpansion().showProgressDialog(getView().getString(R.string.modifying_info));

        FavoriteHelper.getInstance().modifyFavorite(localId, content, new BaseCallback<Common.Rsp>() {
            @Override
            public void onFaild(String reason) {
                if (getView() != null) {
                    getView().modifyRes(false);
                }
            }

            @Override
            public void onSucc(Common.Rsp rsp) {
                if (getView() != null) {
                    getView().modifyRes(true);
                }
                EventBus.getDefault().post(new FavoriteModifyEvent(position, content));
            }
        });
    }

    /**
     * Delegates to FavoriteHelper with no listener, so no result comes back here.
     */
    public void addFavoriete(IMMessage imMessage) {
        FavoriteHelper.getInstance().addFavoriete(getView(), imMessage, null);
    }
}
