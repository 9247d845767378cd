/*
 * Presenter bound to the video player activity; it adds no behavior.
 */
package com.im.vt.ui.videoplayer;

import com.framework.mvp.expansion.BasePresenter;

public class VideoCommonPlayerActivityPresenter extends BasePresenter<VideoCommonPlayerActivity> {
}
