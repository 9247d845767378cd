package com.im.vt.ui.aiidentity.character

import java.io.Serializable

//AI角色
class AiCharacter : Serializable {
    /**
     * When false, the done button enables for any non-blank nickname.
     */
    var saved = false
    var gender = 0      //0私密 1女生 2男生
    var nickname = ""  //昵称
    var hobbyList = mutableListOf<String>() //兴趣
    var selfhoodMap = mutableMapOf<Int, Selfhood>()   //性格 id->Selfhood

}
