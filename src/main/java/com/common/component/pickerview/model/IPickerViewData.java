package com.common.component.pickerview.model;

/**
 * An entry that a picker wheel shows by its text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
