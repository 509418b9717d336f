/*
 * Adapts a List of Item held by the caller to a ListView, inflating newsitem rows on demand and
 * reusing the rows the list hands back. The position is the only key, used both as the index into
 * the list and as the row id.
 */
package com.lanrobex.rss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each Item of a feed page as a newsitem row with its title and pubDate.
 */
public class RssAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Kept by reference, so getCount and getView read the caller's list as it stands at each call.
     */
    private List<Item> itemList;

    public RssAdapter(Context context, List<Item> itemList) {
        this.mInflater = LayoutInflater.from(context);
        this.itemList = itemList;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.itemList.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.itemList.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its item if the list is reordered.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled one; both TextViews are set on
        // every call, so a reused row keeps no old text.
        if (convertView == null) {
            // Passing parent with attachToRoot false applies the row's layout params while leaving
            // attachment to the ListView.
            convertView = this.mInflater.inflate(R.layout.newsitem, parent, false);
        }
        Item item = this.itemList.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.pubdate)).setText(item.getPubDate());
        return convertView;
    }
}
