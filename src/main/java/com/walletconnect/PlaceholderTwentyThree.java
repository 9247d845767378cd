/*
 * An empty final class: it declares no fields, methods or constructors.
 */
package com.walletconnect;

public final class PlaceholderTwentyThree {
}
