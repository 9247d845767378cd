/*
 * Holds a label, audio bytes and isEnd flag as read-only properties.
 */
package com.common.util

class AudioStream(val label:String,val data:ByteArray,val isEnd:Boolean)
