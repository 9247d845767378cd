/*
 * Fills the fourteen view fields that QRCodeActivity uses from its layout, and clears them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one does the actual lookups, each failing when the id is absent or the type differs. unbind
 * nulls every field and throws if called a second time.
 */
package com.im.vt.ui.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.component.shape.ShapeButton;
import com.im.vt.R;
import com.im.vt.ui.view.HeadImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QRCodeActivity_ViewBinding implements Unbinder {

    private QRCodeActivity target;

    @UiThread
    public QRCodeActivity_ViewBinding(QRCodeActivity target) {
        // The decor view contains the activity's views only once its content is set, so binding
        // must come after that.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
        this.target = target;

        // Each field is cast to its declared type, so changing a field's type means changing the
        // layout to match.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", HeadImageView.class);
        target.ivQrAvatar = Utils.findRequiredViewAsType(source, R.id.iv_profile_avatar, "field 'ivQrAvatar'", HeadImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.infoQr = Utils.findRequiredViewAsType(source, R.id.info_qr, "field 'infoQr'", TextView.class);
        target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
        target.frQr = Utils.findRequiredViewAsType(source, R.id.fr_qr, "field 'frQr'", TextView.class);
        target.frQrInfo = Utils.findRequiredViewAsType(source, R.id.fr_qr_info, "field 'frQrInfo'", TextView.class);
        target.tvid = Utils.findRequiredViewAsType(source, R.id.tv_vt_id, "field 'tvid'", TextView.class);
        target.qrly = Utils.findRequiredViewAsType(source, R.id.qrly, "field 'qrly'", RelativeLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", ShapeButton.class);
        target.btnt = Utils.findRequiredViewAsType(source, R.id.btnt, "field 'btnt'", ShapeButton.class);
        target.lyView = Utils.findRequiredViewAsType(source, R.id.ly_view, "field 'lyView'", ConstraintLayout.class);
        // qr_ly is declared as a plain View, so it is looked up without a type cast.
        target.qr_ly = Utils.findRequiredView(source, R.id.qr_ly, "field 'qr_ly'");
        target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is nulled before the fields, so any later call fails the null check at once.
        QRCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views and their window be freed even while this object stays
        // reachable.
        target.ivHeader = null;
        target.ivQrAvatar = null;
        target.tvName = null;
        target.infoQr = null;
        target.ivQr = null;
        target.frQr = null;
        target.frQrInfo = null;
        target.tvid = null;
        target.qrly = null;
        target.btnSave = null;
        target.btnt = null;
        target.lyView = null;
        target.qr_ly = null;
        target.ptrLayout = null;
    }
}
