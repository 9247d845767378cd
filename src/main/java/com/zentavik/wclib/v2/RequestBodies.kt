package com.zentavik.wclib.v2

import org.json.JSONArray
import org.json.JSONObject

private const val SIGN_MESSAGE = "Sign in to confirm this wallet"

/** SIGN_MESSAGE as 0x-prefixed hex of its bytes, as the sign methods take it. */
private val SIGN_MESSAGE_HEX = "0x" + SIGN_MESSAGE.toByteArray().joinToString("") { "%02x".format(it) }

/** personal_sign params: [hex message, address]. */
fun getPersonalSignBody(account: String): String =
    JSONArray().put(SIGN_MESSAGE_HEX).put(account).toString()

/** eth_sign params: [address, message]. */
fun getEthSignBody(account: String): String =
    JSONArray().put(account).put(SIGN_MESSAGE_HEX).toString()

/** eth_signTypedData params: [address, EIP-712 typed data as JSON text]. */
fun getEthSignTypedData(account: String): String {
    val types = JSONObject()
        .put("EIP712Domain", JSONArray().put(field("name", "string")).put(field("version", "string")).put(field("chainId", "uint256")))
        .put("Confirm", JSONArray().put(field("wallet", "address")).put(field("contents", "string")))
    val typed = JSONObject()
        .put("types", types)
        .put("primaryType", "Confirm")
        .put("domain", JSONObject().put("name", "Confirm").put("version", "1").put("chainId", 1))
        .put("message", JSONObject().put("wallet", account).put("contents", SIGN_MESSAGE))
    return JSONArray().put(account).put(typed.toString()).toString()
}

private fun field(name: String, type: String) = JSONObject().put("name", name).put("type", type)
