/*
 * Presenter for the favorite detail screen; it listens for favorite attachment events while the
 * view exists and carries out deletion. Observers are registered in onCreateView and removed in
 * onDestroy with the same instances, so they live as long as the view. When a favorite's
 * attachment reaches transferred, the matching show method on the activity runs again so the
 * downloaded media becomes clickable. A successful delete asks the activity to finish with its
 * result.
 */
package com.im.vt.ui.favorite;

import androidx.annotation.NonNull;

import com.framework.mvp.expansion.BasePresenter;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.model.helper.FavoriteHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.msg.AttachStatus;

public class FavoriteDetailPresenter extends BasePresenter<FavoriteDetailActivity> {


    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObeservable(false);
    }

    @Override
    public void onCreateView(@NonNull FavoriteDetailActivity view) {
        super.onCreateView(view);

        registerObeservable(true);
    }

    /**
     * One flag both registers and unregisters, so onCreateView and onDestroy pass the same
     * observer objects.
     */
    private void registerObeservable(boolean register) {
        VTUIHelper.getInstance().getFavoreteObervable().registerAttachmentProgressObserver(attachmentProgressObserver, register);
        VTUIHelper.getInstance().getFavoreteObervable().registerFavoreteStatusObserver(favoriteStatusObserver, register);
    }
    public Observer<AttachmentProgress> attachmentProgressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress attachmentProgress) {

        }
    };
    public Observer<FavoriteItem> favoriteStatusObserver = new Observer<FavoriteItem>() {
        @Override
        public void onEvent(FavoriteItem favoriteItem) {
            // Only a finished transfer triggers a redraw; other statuses are ignored.
            if (favoriteItem.getAttachStatus() == AttachStatus.transferred) {
                // Video, audio and image are redrawn with the item carried by the event; other
                // types are not.
                if (favoriteItem.getType() == FavoriteType.video) {
                    getView().showFavVideo(favoriteItem);
                } else if (favoriteItem.getType() == FavoriteType.audio) {
                    getView().showFavAudio(favoriteItem);
                } else if (favoriteItem.getType() == FavoriteType.image) {
                    getView().showFavImageView(favoriteItem);
                }
            }




        }
    };
    public void deleteFavorite(FavoriteItem favoriteItem) {
        // A null item does nothing; on success the view finishes and reports the deleted item.
        if(favoriteItem!=null) {
            FavoriteHelper.getInstance().deleteFavorite(getView(), favoriteItem, new FavoriteHelper.DeleteListener() {
                @Override
                public void onFaild(FavoriteItem favoriteItem) {

                }

                @Override
                public void onSuccess(FavoriteItem favoriteItem) {
                    getView().deleteForFinish();
                }
            });
        }
    }
}
