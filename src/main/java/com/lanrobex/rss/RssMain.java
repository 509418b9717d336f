/*
 * Launcher activity that fills a plain text list with fixed source titles and, on a tap, starts
 * RssSearch with the tapped row turned into a 1-based index. It also builds the options menu
 * through MenuUtil and hands every selected item id to MenuUtil.switchUI.
 */
package com.lanrobex.rss;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanrobex.rss.util.MenuUtil;

/**
 * The launcher. Lists the news sources in RssSearch's index order; picking one opens RssSearch with
 * its "index", counted from 1.
 */
public class RssMain extends Activity {
    /**
     * Row order is the index order, so adding or moving a title shifts which source each index
     * picks.
     */
    private static final String[] sourceTitle = {"央视新闻", "新浪新闻", "搜狐新闻", "新华新闻", "腾讯新闻"};

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ListView list = (ListView) findViewById(R.id.list);
        // simple_list_item_1 makes each row a single TextView, which the tests rely on when they
        // cast rows.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, sourceTitle));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RssMain.this, RssSearch.class);
                // Positions start at 0, so the third row (position 2) sends index 3.
                intent.putExtra("index", position + 1);
                RssMain.this.startActivity(intent);
            }
        });
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuUtil.initMenu(menu);
        // Returning true lets the menu be shown.
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        MenuUtil.switchUI(item.getItemId(), this, this);
        return true;
    }
}
