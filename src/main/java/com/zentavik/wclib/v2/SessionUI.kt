package com.zentavik.wclib.v2

/** One account of an approved session, on a known chain. */
data class SessionUI(
    val icon: String,
    val name: String,
    val address: String,
    val chainNamespace: String,
    val chainReference: String,
)

/** An account with the methods its session allows. */
data class AccountUI(
    val icon: String,
    val chainName: String,
    val chainNamespace: String,
    val account: String,
    val listOfMethods: List<String>,
    val chainReference: String,
)
