/*
 * Holds one sleep entry's name, icon, voice and playing flag.
 */
package com.im.vt.ui.aisleep

data class SleepyItem(val name:String,val icon:String,val voice:String,var isPlaying:Boolean)
