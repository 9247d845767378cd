/*
 * Red-packet list summary; as a data class, equals and hashCode use only redPacketId.
 */
package com.im.vt.model.entity

data class RedPacketRecord (
        var redPacketId:String
)
{
    var getNum : Int = 0;
    var redPacketType : Int = 0;
    var time:Long = 0;
    var totalNum:Int = 0;
    var name:String = "";
    var amount:String = "";
    var tokenType:String = "";
}
