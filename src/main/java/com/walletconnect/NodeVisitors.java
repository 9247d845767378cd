/*
 * Static jsoup NodeVisitor hook whose empty body leaves every node untouched.
 */
package com.walletconnect;

import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

public final class NodeVisitors
{
    public static void visitNode(final NodeVisitor nodeVisitor, final Node node, final int n) {
    }
}
