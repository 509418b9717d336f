/*
 * Full-screen activity that reads an Item from its launching Intent and copies its title, link and
 * description into the detail layout; pubDate is not shown.
 */
package com.lanrobex.rss;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Shows the title, link and description of the Item that RssReader passes in the "item" extra.
 */
public class Detail extends Activity {

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because Android refuses the
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.detail);
        // The "item" extra is required: without it, item is null and the setText calls below fail.
        Item item = (Item) getIntent().getSerializableExtra("item");
        ((TextView) findViewById(R.id.r_title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.r_link)).setText(item.getLink());
        ((TextView) findViewById(R.id.r_decription)).setText(item.getDescription());
    }
}
