package com.im.vt.utils.richtext;

/** Editing actions of the rich text (memo) editor reported to an {@link OnActionPerformListener}. */
public enum ActionType {
    UNDO,
    REDO,
    UNORDERED_LIST,
    ORDERED_LIST
}
