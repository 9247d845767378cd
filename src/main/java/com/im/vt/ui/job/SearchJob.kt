/*
 * Holds one job search result: the keyword searched, the space and position it belongs to, its
 * skills and creation time.
 */
package com.im.vt.ui.job

import com.im.vt.model.entity.JobMsgPosition
import com.im.vt.model.entity.JobMsgSpace
import com.im.vt.model.entity.JobSkillData

data class SearchJob(
    val keyword: String,
    val space: JobMsgSpace,
    val job: JobMsgPosition,
    val skills: List<JobSkillData>,
    val createTime: Long,
) {
    /**
     * Declared outside the constructor, so these ranges take no part in equals, hashCode or copy.
     */
    var companyMatched: MatchRange? = null
    var jobMatched: MatchRange? = null
}
