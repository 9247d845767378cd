/*
 * Pairs a skill name with a highlight flag that can be changed after construction.
 */
package com.im.vt.model.entity

data class JobSkillData(var isHighlight: Boolean, val name: String)
