/*
 * Factories for small action popups that share the edit_txt_btn layout and differ only in which
 * items are active. Each factory returns an anonymous CommonPopupWindow that fixes the height at
 * 35 dp and lets the width wrap its content. Each item is wired so that a click passes that item's
 * shown text to the caller's OnItemClickListener and then closes the popup. The sticker variant
 * hides the edit item and its divider line, leaving the time and delete items.
 */
package com.im.vt.media.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.im.vt.media.R;
import com.im.vt.media.utils.DisplayUtil;

public class PopupWindowgManager {

    public static CommonPopupWindow getStickerViewBtnCommonPopupWindow(final Context context, final OnItemClickListener itemListener) {
        return new CommonPopupWindow(context, R.layout.edit_txt_btn) {
            @Override
            public void initView(ViewHolder viewHolder, final CommonPopupWindow popupWindow) {
                // Hides the edit item and its divider so that only the time and delete items show.
                viewHolder.getView(R.id.item_edit).setVisibility(View.GONE);
                viewHolder.getView(R.id.item_edit_line).setVisibility(View.GONE);
                viewHolder.getView(R.id.item_time).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            // The listener gets the label text rather than an id, so callers must
                            // tell items apart by their displayed text; the cast assumes each item
                            // is a TextView.
                            itemListener.onClick(((TextView) v).getText().toString());
                        }
                        // getPopupWindow() is null while initView runs, but it is set by the time
                        // a click arrives, because the constructor creates the window right after
                        // initView returns.
                        popupWindow.getPopupWindow().dismiss();
                    }
                });
                viewHolder.getView(R.id.item_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onClick(((TextView) v).getText().toString());
                        }
                        popupWindow.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            public int initViewHeightSize() {
                return DisplayUtil.dipToPx(context, 35f);
            }

            @Override
            public int initViewWidthSize() {
                // WRAP_CONTENT is negative, so LayoutGravity.getOffset falls back to the content
                // view's laid-out width for this popup.
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        };
    }

    public static CommonPopupWindow getEditTxtBtnCommonPopupWindow(final Context context, final OnItemClickListener itemListener) {
        return new CommonPopupWindow(context, R.layout.edit_txt_btn) {
            @Override
            public void initView(ViewHolder viewHolder, final CommonPopupWindow popupWindow) {
                // The edit variant keeps all three items active; each one forwards its label and
                // closes the popup, as in the sticker variant.
                viewHolder.getView(R.id.item_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onClick(((TextView) v).getText().toString());
                        }
                        popupWindow.getPopupWindow().dismiss();
                    }
                });
                viewHolder.getView(R.id.item_time).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onClick(((TextView) v).getText().toString());
                        }
                        popupWindow.getPopupWindow().dismiss();
                    }
                });
                viewHolder.getView(R.id.item_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onClick(((TextView) v).getText().toString());
                        }
                        popupWindow.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            public int initViewHeightSize() {
                return DisplayUtil.dipToPx(context, 35f);
            }

            @Override
            public int initViewWidthSize() {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        };
    }


    /**
     * Receives the label text of the clicked item.
     */
    public interface OnItemClickListener {
        public void onClick(String name);
    }
}
