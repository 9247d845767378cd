/*
 * Callback interface that reports a click by its integer position.
 */
package com.im.vt.ui.discovery.widget.spannable;

public interface ISpanClick {

    void onClick(int position);

}
