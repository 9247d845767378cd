package com.zentavik.wclib.v2

import org.json.JSONArray
import org.json.JSONObject

private const val SIGN_MESSAGE = "Sign in to confirm this wallet"

/** personal_sign params: [hex message, address]. */
fun getPersonalSignBody(account: String): String =
    JSONArray().put("0x" + SIGN_MESSAGE.toByteArray().joinToString("") { "%02x".format(it) }).put(account).toString()

/** eth_sign params: [address, message]. */
fun getEthSignBody(account: String): String =
    JSONArray().put(account).put("0x" + SIGN_MESSAGE.toByteArray().joinToString("") { "%02x".format(it) }).toString()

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
