/*
 * Binds the activity's view fields by resource id and clears them again later, in the Butter Knife
 * binding style. Each required lookup casts the found view to the field's type and, if the view is
 * missing, fails with the quoted field name. unbind drops the target first, so a second call
 * throws.
 */
package com.im.vt.ui.favorite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;
import com.im.vt.ui.view.FavoriteAudioView;
import com.im.vt.ui.view.FavoriteImageView;
import com.im.vt.ui.view.FavoriteVideoView;
import com.im.vt.utils.richeditor.RichEditor;

public class FavoriteDetailActivity_ViewBinding implements Unbinder {
    private FavoriteDetailActivity target;
    @UiThread
    public FavoriteDetailActivity_ViewBinding(FavoriteDetailActivity target) {
        // With no explicit root, views are looked up in the window's decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public FavoriteDetailActivity_ViewBinding(FavoriteDetailActivity target, View source) {
        this.target = target;

        // Each id must exist in the inflated layout; the quoted name appears in the error when one
        // is missing.
        target.imMessageItemTextBody = Utils.findRequiredViewAsType(source,R.id.im_message_item_text_body,"field 'imMessageItemTextBody'", TextView.class);
        target.llTextLayout = Utils.findRequiredViewAsType(source,R.id.ll_text_layout,"field 'llTextLayout'", LinearLayout.class);
        target.favMemo = Utils.findRequiredViewAsType(source, R.id.ll_memo, "field 'favMemo'", LinearLayout.class);
        target.richEditor= Utils.findRequiredViewAsType(source,R.id.rich_editor,"field 'richEditor'", RichEditor.class);
        target.favAudio= Utils.findRequiredViewAsType(source,R.id.fav_audio,"field 'favAudio'", FavoriteAudioView.class);
        target.favImage= Utils.findRequiredViewAsType(source,R.id.fav_image,"field 'favImage'", FavoriteImageView.class);
        target.favVideo= Utils.findRequiredViewAsType(source,R.id.fav_video,"field 'favVideo'", FavoriteVideoView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a repeated unbind fails with
        // IllegalStateException rather than running twice.
        FavoriteDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released after unbinding.
        target.imMessageItemTextBody = null;
        target.llTextLayout = null;
        target.favMemo = null;
        target.richEditor = null;
        target.favAudio = null;
        target.favImage = null;
        target.favVideo = null;
    }
}
