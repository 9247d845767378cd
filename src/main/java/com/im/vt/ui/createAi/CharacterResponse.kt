/*
 * Either a success with a result value or a failure with code and message.
 */
package com.im.vt.ui.createAi

sealed class CharacterResponse<T> {

    class Success<T>(val result: T) : CharacterResponse<T>()
    class Fail<T>(val code : Int, val msg : String): CharacterResponse<T>()

}
