package com.common.component.tag;

import java.util.List;

public interface OnTagSelectListener {
    /**
     * The selected tag positions, ascending, after a tap changed them.
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
