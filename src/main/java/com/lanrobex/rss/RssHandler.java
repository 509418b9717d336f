/*
 * Collects the entries of an RSS-style XML document, driven by a SAX parser's callbacks.
 * startDocument creates a fresh list. Each "item" start opens a new current Item, and each
 * description, title, link or pubDate start opens a text buffer. characters fills the open buffer,
 * and the matching end element stores the trimmed text on the current Item and closes the buffer.
 * The "item" end appends the Item to the list. getList returns null until startDocument has run.
 */
package com.lanrobex.rss;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class RssHandler implements ContentHandler {
    private final String ITEM = "item";
    private final String DESCRIPTION = "description";
    private final String TITLE = "title";
    private final String LINK = "link";
    private final String PUBDATE = "pubDate";
    /**
     * Stays null until startDocument runs, so getList called before a parse returns null.
     */
    private List<Item> itemList = null;
    private Item curItem = null;
    /**
     * Non-null only between the start and end of one of the four tracked field elements. Text
     * outside those elements is therefore dropped.
     */
    private StringBuffer sb = null;

    public List<Item> getList() {
        return this.itemList;
    }

    @Override // org.xml.sax.ContentHandler
    public void characters(char[] ch, int start, int length) {
        Log.i("Rss", "characters");
        // A parser may split one element's text across several calls, so chunks are appended
        // rather than assigned.
        if (this.sb != null) {
            this.sb.append(ch, start, length);
        }
    }

    @Override // org.xml.sax.ContentHandler
    public void endDocument() throws SAXException {
    }

    @Override // org.xml.sax.ContentHandler
    public void endElement(String uri, String localName, String name) throws SAXException {
        Log.i("Rss", "endElement:" + uri + "," + localName + "," + name);
        // Matches on localName, which the parser fills in only when namespace processing is on;
        // RssReader turns it on.
        if (localName.equals(ITEM)) {
            this.itemList.add(this.curItem);
            this.curItem = null;
        } else if (localName.equals(DESCRIPTION)) {
            this.curItem.setDescription(filter(this.sb.toString()));
            this.sb = null;
        } else if (localName.equals(TITLE)) {
            this.curItem.setTitle(filter(this.sb.toString()));
            this.sb = null;
        } else if (localName.equals(LINK)) {
            this.curItem.setLink(filter(this.sb.toString()));
            this.sb = null;
        } else if (localName.equals(PUBDATE)) {
            this.curItem.setPubDate(filter(this.sb.toString()));
            this.sb = null;
        }
    }

    @Override // org.xml.sax.ContentHandler
    public void endPrefixMapping(String prefix) throws SAXException {
    }

    @Override // org.xml.sax.ContentHandler
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
    }

    @Override // org.xml.sax.ContentHandler
    public void processingInstruction(String target, String data) throws SAXException {
    }

    @Override // org.xml.sax.ContentHandler
    public void setDocumentLocator(Locator locator) {
    }

    @Override // org.xml.sax.ContentHandler
    public void skippedEntity(String name) throws SAXException {
    }

    @Override // org.xml.sax.ContentHandler
    public void startDocument() throws SAXException {
        // A new list per document means a reused handler never mixes entries from two parses.
        this.itemList = new ArrayList<>();
    }

    @Override // org.xml.sax.ContentHandler
    public void startElement(String uri, String localName, String name, Attributes atts) throws SAXException {
        Log.i("Rss", "startElement:" + uri + "," + localName + "," + name);
        // Other elements change nothing, so their text is ignored unless a tracked field's buffer
        // is open around them.
        if (localName.equals(ITEM)) {
            this.curItem = new Item();
        } else if (localName.equals(DESCRIPTION)) {
            this.sb = new StringBuffer();
        } else if (localName.equals(TITLE)) {
            this.sb = new StringBuffer();
        } else if (localName.equals(LINK)) {
            this.sb = new StringBuffer();
        } else if (localName.equals(PUBDATE)) {
            this.sb = new StringBuffer();
        }
    }

    @Override // org.xml.sax.ContentHandler
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
    }

    private String filter(String str) {
        // Strips only the surrounding whitespace, e.g. "\n  Headline  \n" becomes "Headline";
        // inner text is kept.
        return str.trim();
    }
}
