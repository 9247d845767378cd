package com.common.component.tag;

/**
 * Implemented by a FlowTagLayout adapter whose tags start selected.
 */
public interface OnInitSelectedPosition {
    boolean isSelectedPosition(int position);
}
