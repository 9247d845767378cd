// Stand-in for QMUI (com.qmuiteam.qmui): the app calls a modified copy that the served 2.0.1 does not match; only the members this app calls.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.view.View;

/** The popup QMUIPopups builds; its builder methods keep the QMUIPopup type along a chain. */
public class QMUIPopup extends QMUINormalPopup {

    public QMUIPopup(Context context, int width, int height) {
        super(context, width, height);
    }

    @Override public QMUIPopup view(View contentView) { super.view(contentView); return this; }
    @Override public QMUIPopup radius(int radius) { super.radius(radius); return this; }
    @Override public QMUIPopup borderColor(int color) { super.borderColor(color); return this; }
    @Override public QMUIPopup bgColor(int color) { super.bgColor(color); return this; }
    @Override public QMUIPopup shadow(boolean shadow) { super.shadow(shadow); return this; }
    @Override public QMUIPopup shadowElevation(int elevationDp, float alpha) { super.shadowElevation(elevationDp, alpha); return this; }
    @Override public QMUIPopup animStyle(int animStyle) { super.animStyle(animStyle); return this; }
    @Override public QMUIPopup arrowSize(int width, int height) { super.arrowSize(width, height); return this; }
    @Override public QMUIPopup preferredDirection(int direction) { super.preferredDirection(direction); return this; }
    @Override public QMUIPopup offsetX(int offsetX) { super.offsetX(offsetX); return this; }
    @Override public QMUIPopup offsetYIfTop(int offsetY) { super.offsetYIfTop(offsetY); return this; }
    @Override public QMUIPopup offsetYIfBottom(int offsetY) { super.offsetYIfBottom(offsetY); return this; }
    @Override public QMUIPopup edgeProtection(int left, int top, int right, int bottom) { super.edgeProtection(left, top, right, bottom); return this; }
}
