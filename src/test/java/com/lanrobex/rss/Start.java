/*
 * Manual entry point run as a Robolectric test. It resolves the launcher activity from the
 * manifest, brings it up visible, prints its list rows numbered from 1 and saves a PNG of the
 * whole window. The native graphics mode makes the Canvas draw real pixels, so the picture shows
 * the rendered screen.
 */
package com.lanrobex.rss;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: does the host's part of starting the app. Run with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanrobex.rss");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // visible() attaches the window and lays the views out; without it, the decor view is 0 by
        // 0 and createBitmap fails.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        ListView list = (ListView) activity.findViewById(R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Assumes each row is a TextView, as the launcher's list rows are.
            System.out.println((i + 1) + " " + ((TextView) list.getAdapter().getView(i, null, list)).getText());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative, so a target folder must exist under the working directory;
        // try-with-resources closes the file after writing.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }
}
