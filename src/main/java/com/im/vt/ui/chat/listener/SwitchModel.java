package com.im.vt.ui.chat.listener;

import com.im.vt.ui.chat.msg.IMMessage;

import java.util.List;

/**
 * Controls the multi-select mode of a message list; getSelectItems returns the items currently
 * selected.
 */
public interface SwitchModel {
    /**
     * 描述：多选功能显示 or 隐藏
     */
    void onSwitchModel(boolean showCheckBox);

    /**
     * 获取选择项数据
     */
    List<IMMessage> getSelectItems();

    /**
     * 描述：单条撤回更新显示
     *
     * @param index 坐标
     */
    void clearSelectedState(int index);

    /**
     * 描述：删除选中
     */
    void delete();
}
