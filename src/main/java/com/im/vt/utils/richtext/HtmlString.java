/*
 * Turns a small set of HTML tags into plain text for display. containHtml reports whether any of
 * the list, paragraph or line-break tags appear. fromHtml renders a <ul> body as bullet lines, an
 * <ol> body as numbered lines, and any other text with these tags stripped. Both list paths split
 * on <li>, build one line per item, then pass the result through replaceStr, which removes the
 * leftover tags, turns paragraph breaks into newlines and changes &nbsp to spaces. Matching is
 * literal and case-sensitive, so an opening tag with attributes, such as <p class="x">, is left
 * unchanged.
 */
package com.im.vt.utils.richtext;

public class HtmlString {

    /**
     * Calling this with null throws NullPointerException. Otherwise it returns true as soon as one
     * of the ten literal tags is found.
     */
    public static boolean containHtml(String htmlContent) {
        return htmlContent.contains("<ol>") ||
                htmlContent.contains("<ul>") ||
                htmlContent.contains("<p>") ||
                htmlContent.contains("</ol>") ||
                htmlContent.contains("</p>") ||
                htmlContent.contains("</ul>") ||
                htmlContent.contains("<br>") ||
                htmlContent.contains("</br>") ||
                htmlContent.contains("<li>") ||
                htmlContent.contains("</li>");
    }

    public static String fromHtml(String htmlContent) {
        // <ul> is tested first, so text containing both list kinds is rendered entirely with
        // bullets.
        if (htmlContent.contains("<ul>")) {
            return unOrderList(htmlContent);
        } else if (htmlContent.contains("<ol>")) {
            return orderList(htmlContent);
        }

        return replaceStr(htmlContent);
    }

    private static String orderList(String htmlContent) {
        StringBuilder stringBuilder;
        // Example: "<ol><li>A</li><li>B</li></ol>" splits into ["<ol>", "A</li>", "B</li></ol>"].
        // This becomes "1. A</li>\n2. B</li></ol>\n", and replaceStr turns that into "1. A\n2.
        // B\n".
        String[] liList = htmlContent.split("<li>");
        stringBuilder = new StringBuilder();
        for (int i = 0; i < liList.length; i++) {
            if (i != 0) {
                // Index 0 holds the text before the first item and is skipped, so numbering starts
                // at 1.
                stringBuilder.append(i);
                stringBuilder.append(". ");
                stringBuilder.append(liList[i]);
                stringBuilder.append("\n");
            }
        }
        return replaceStr(stringBuilder.toString());
    }

    private static String replaceStr(String htmlContent) {
        if (htmlContent.contains("<ol>")) {
            htmlContent = htmlContent.replace("<ol>", "");
        }
        if (htmlContent.contains("</ol>")) {
            htmlContent = htmlContent.replace("</ol>", "");
        }
        if (htmlContent.contains("<ul>")) {
            htmlContent = htmlContent.replace("<ul>", "");
        }
        if (htmlContent.contains("</ul>")) {
            htmlContent = htmlContent.replace("</ul>", "");
        }
        // Order matters: empty paragraphs go first, then "</p><p>" becomes a newline before lone
        // <p> and </p> are stripped. So "<p>a</p><p>b</p>" gives "a\nb".
        if (htmlContent.contains("<p></p>")) {
            htmlContent = htmlContent.replace("<p></p>", "");
        }
        if (htmlContent.contains("</p><p>")) {
            htmlContent = htmlContent.replace("</p><p>", "\n");
        }
        if (htmlContent.contains("<p>")) {
            htmlContent = htmlContent.replace("<p>", "");
        }
        if (htmlContent.contains("</p>")) {
            htmlContent = htmlContent.replace("</p>", "");
        }
        // Line-break tags are removed without inserting a newline.
        if (htmlContent.contains("<br>")) {
            htmlContent = htmlContent.replace("<br>", "");
        }
        if (htmlContent.contains("</br>")) {
            htmlContent = htmlContent.replace("</br>", "");
        }
        if (htmlContent.contains("<li>")) {
            htmlContent = htmlContent.replace("<li>", "");
        }
        if (htmlContent.contains("</li>")) {
            htmlContent = htmlContent.replace("</li>", "");
        }
        if (htmlContent.contains("&nbsp")) {
            // "&nbsp;" is replaced first, so it becomes a single space instead of a space followed
            // by ";".
            htmlContent = htmlContent.replace("&nbsp;", " ").replace("&nbsp", " ");
        }
        return htmlContent;
    }

    private static String unOrderList(String htmlContent) {
        // Works like orderList with a "· " prefix. Any text before the first <li> is dropped.
        String[] liList = htmlContent.split("<li>");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < liList.length; i++) {
            if (i != 0) {
                stringBuilder.append("· ");
                stringBuilder.append(liList[i]);
                stringBuilder.append("\n");
            }
        }
        return replaceStr(stringBuilder.toString());
    }
}
