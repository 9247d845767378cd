/*
 * Callback that AddOptionViewholder calls with the ItemOption and its adapter position when a
 * non-system row's edit label is tapped.
 */
package com.im.vt.ui.organization.listener;

import com.im.vt.model.entity.ItemOption;

public interface OptionListener {
    void onEdit(ItemOption item, int position);
}
