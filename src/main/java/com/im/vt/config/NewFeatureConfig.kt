/*
 * Singleton that lists feature switches as NewFeature values; the special service entry is
 * enabled.
 */
package com.im.vt.config

object NewFeatureConfig {

    /** 特殊服务 **/
    val FEATURE_SPECIAL_SERVICE = NewFeature(
        name = "特殊服务",
        enabled = true
    )

  
}
