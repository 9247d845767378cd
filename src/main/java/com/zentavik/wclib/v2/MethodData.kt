package com.zentavik.wclib.v2

/**
 * Parameters of a wallet request, written as the JSON params of the request.
 */
abstract class MethodData {
    abstract fun toJson(): String
}
