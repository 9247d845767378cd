/*
 * Names four actions: publishing, commenting, sending a message and calling.
 */
package com.im.vt.model.entity

enum class FunctionEnum{
    Publish,
    Comment,
    SendMsg,
    Call
}
