/*
 * Looks up the picture and check-mark views of CusGifViewHolder by id in the constructor and nulls
 * them in unbind. A second call to unbind throws, because the stored target has already been
 * cleared.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.im.vt.R;

public class CusGifViewHolder_ViewBinding implements Unbinder {
    private CusGifViewHolder target;

    @UiThread
    public CusGifViewHolder_ViewBinding(CusGifViewHolder target, View source) {
        this.target = target;

        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
        target.iv_check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'iv_check'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CusGifViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this binding can release its holder only
        // once.
        this.target = null;

        target.ivPicture = null;
        target.iv_check = null;
    }
}
