/*
 * Robolectric checks of the screens that need no network: the launcher list and its tap, the first
 * source's feed list and what its rows open, and the options menu. The helpers tap a ListView row
 * and return the Intent the activity recorded as started, so the next activity can be checked or
 * built from it.
 */
package com.lanrobex.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrobex.rss.util.AboutUsUI;
import com.lanrobex.rss.util.MenuUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String rowText(ListView list, int position) {
        // Rows of simple_list_item_1 are TextViews themselves; passing a null convertView makes
        // getView build a fresh row.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    private static Intent tap(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        list.performItemClick(null, position, position);
        // Returns null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherListsTheSourcesAndOpensTheTappedOne() {
        // Asks the package manager for the manifest's launch intent, so the test fails if another
        // activity becomes the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanrobex.rss");
        assertEquals(RssMain.class.getName(), launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(RssMain.class, launch).setup().get();
        ListView list = (ListView) main.findViewById(R.id.list);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("央视新闻", rowText(list, 0));
        assertEquals("腾讯新闻", rowText(list, 4));
        Intent search = tap(main, R.id.list, 2);
        assertEquals(RssSearch.class.getName(), search.getComponent().getClassName());
        // Tapping position 2 must send index 3, the 1-based form.
        assertEquals(3, search.getIntExtra("index", 0));
    }

    private static String recommendText(ListView list, int position) {
        // Feed rows are layouts, with the title in the textRecommend child.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textRecommend))
                .getText().toString();
    }

    @Test
    public void searchListsTheSourcesFeedsAndOpensTheTappedOne() {
        Activity main = Robolectric.buildActivity(RssMain.class).setup().get();
        Activity cctv = Robolectric.buildActivity(RssSearch.class, tap(main, R.id.list, 0)).setup().get();
        ListView list = (ListView) cctv.findViewById(R.id.recommendRss);
        // The first source lists 11 feeds, rows 0 to 10.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("国内新闻", recommendText(list, 0));
        assertEquals("新闻网播", recommendText(list, 10));
        Intent reader = tap(cctv, R.id.recommendRss, 1);
        assertEquals(RssReader.class.getName(), reader.getComponent().getClassName());
        // Row 1 opens the second feed's URL, starting at page 1.
        assertEquals("http://www.cctv.com/program/rss/02/02/index.xml", reader.getStringExtra("url"));
        assertEquals(1, reader.getIntExtra("page", 0));

        // An index of 0 lies below the 1-based range that RssMain sends; the test only pins which
        // title the last row then shows.
        Intent outOfRange = new Intent(main, RssSearch.class).putExtra("index", 0);
        list = (ListView) Robolectric.buildActivity(RssSearch.class, outOfRange).setup().get()
                .findViewById(R.id.recommendRss);
        assertEquals("风云资讯", recommendText(list, 10));
    }

    @Test
    public void menuOpensAboutUsAndExitKillsTheProcess() {
        Activity main = Robolectric.buildActivity(RssMain.class).setup().get();
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        // Menu ids 0 and 1 are the ones that switchUI acts on below.
        assertEquals("About us", menu.findItem(0).getTitle().toString());
        assertEquals("Exit", menu.findItem(1).getTitle().toString());

        shadowOf(main).clickMenuItem(0);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUsUI.class.getName(), about.getComponent().getClassName());
        Activity aboutUs = Robolectric.buildActivity(AboutUsUI.class, about).setup().get();
        ViewGroup aboutUsLayout = (ViewGroup) shadowOf(aboutUs).getContentView();
        // Child 1 of the about_us layout holds the hello string.
        assertEquals(aboutUs.getString(R.string.hello), ((TextView) aboutUsLayout.getChildAt(1)).getText().toString());

        // Id 2 matches neither item, so no activity starts and the process is not killed.
        MenuUtil.switchUI(2, main, main);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        shadowOf(main).clickMenuItem(1);
        // ShadowProcess records the kill instead of ending the test JVM, which is why it can be
        // asserted.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
