package com.lanrobex.rss.util;

import android.app.Activity;
import android.os.Bundle;

import com.lanrobex.rss.R;

/**
 * The "About us" screen that MenuUtil opens.
 */
public class AboutUsUI extends Activity {

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);
    }
}
