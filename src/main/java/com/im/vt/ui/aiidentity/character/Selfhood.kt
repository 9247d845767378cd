/*
 * Holds one slider row: an id, its two end labels, and its progress stored as text.
 */
package com.im.vt.ui.aiidentity.character

data class Selfhood(val id:Int,val left:String,val right:String,var value:String){
}
