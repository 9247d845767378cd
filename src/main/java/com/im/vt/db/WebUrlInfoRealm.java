/*
 * Caches page data in Realm with one row per URL, holding title, icon and content strings, and
 * toString gives a readable dump of all four.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class WebUrlInfoRealm extends RealmObject implements Serializable {

    /**
     * The fields are package-private, but code should still go through the accessors, because a
     * managed Realm object reads and writes through its proxy methods.
     */
    @PrimaryKey
    String url;
    String htmlTitle;
    String htmlIcon;
    String htmlContent;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHtmlTitle() {
        return htmlTitle;
    }

    public void setHtmlTitle(String htmlTitle) {
        this.htmlTitle = htmlTitle;
    }

    public String getHtmlIcon() {
        return htmlIcon;
    }

    public void setHtmlIcon(String htmlIcon) {
        this.htmlIcon = htmlIcon;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside quotes, and htmlContent is printed in full,
        // so the result can be long.
        return "WebUrlInfoRealm{" +
                "url='" + url + '\'' +
                ", htmlTitle='" + htmlTitle + '\'' +
                ", htmlIcon='" + htmlIcon + '\'' +
                ", htmlContent='" + htmlContent + '\'' +
                '}';
    }
}
