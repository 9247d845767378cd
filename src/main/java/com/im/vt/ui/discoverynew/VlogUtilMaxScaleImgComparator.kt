package com.im.vt.ui.discoverynew

import com.vt.common.proto.Circle

// Compares two images by their aspect ratio (width / height).
internal object VlogUtilMaxScaleImgComparator : (Circle.ImgInfo, Circle.ImgInfo) -> Int {

    /**
     * Positive when o1 has the larger width-to-height ratio; the two ratios are compared
     * directly as floats.
     */
    override fun invoke(o1: Circle.ImgInfo, o2: Circle.ImgInfo): Int {
        return (o1.width.toFloat() / o1.height).compareTo(o2.width.toFloat() / o2.height)
    }

}
