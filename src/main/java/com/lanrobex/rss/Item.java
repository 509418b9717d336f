package com.lanrobex.rss;

import java.io.Serializable;

/**
 * One RSS item as RssHandler reads it. Serializable so RssReader can hand it to Detail in an extra.
 */
public class Item implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String link;
    private String description;
    private String pubDate;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPubDate() {
        return this.pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }
}
