package com.zentavik.wclib.v2

/**
 * Chains a dapp session can propose, as CAIP-2 namespace and reference, with the methods and
 * events asked for on them.
 */
enum class Chains(
    val chainName: String,
    val chainNamespace: String,
    val chainReference: String,
    val icon: String,
    val methods: List<String>,
    val events: List<String>,
) {
    ETHEREUM_MAIN(
        "Ethereum",
        "eip155",
        "1",
        "https://assets.coingecko.com/coins/images/279/small/ethereum.png",
        listOf("eth_sendTransaction", "personal_sign", "eth_sign", "eth_signTypedData"),
        listOf("chainChanged", "accountsChanged"),
    );

    /** e.g. "eip155:1". */
    val chainId: String get() = "$chainNamespace:$chainReference"
}
