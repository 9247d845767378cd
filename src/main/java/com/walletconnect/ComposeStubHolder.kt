/*
 * Declares an empty class that has no members, state or behavior.
 */
package com.walletconnect

class ComposeStubHolder
