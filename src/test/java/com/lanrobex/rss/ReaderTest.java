/*
 * End-to-end Robolectric test of browsing one feed. Before any test runs, it writes a 12-item RSS
 * file into a temp folder laid out by host and path, starts the proxy script as a separate JVM and
 * points HTTP traffic at it through system properties; after all tests, it kills that process.
 * Each test builds the activities itself, moving from one to the next through the Intent each one
 * records as started. It then polls the main looper until RssReader either sets an adapter or
 * shows a toast.
 */
package com.lanrobex.rss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * RssSearch to RssReader to Detail, with stubs/YqlProxy.java standing in for YQL and the feed site,
 * over a folder that holds one CCTV feed of 12 items.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private static Process proxy;

    @BeforeClass
    public static void startProxy() throws Exception {
        Path folder = Files.createTempDirectory("feeds");
        // The folder path is the host plus the path of the feed's URL, the layout the proxy uses
        // to find a feed.
        Path feed = folder.resolve("www.cctv.com/program/rss/02/01/index.xml");
        Files.createDirectories(feed.getParent());
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>");
        for (int i = 1; i <= 12; i++) {
            // Each description is CDATA holding markup and a bare &, so the detail test can check
            // that the text arrives unescaped; item 3, for example, gives "<b>3</b> & more".
            xml.append("<item><title>Item ").append(i).append("</title><link>http://www.cctv.com/n/").append(i)
                    .append(".html</link><description><![CDATA[<b>").append(i).append("</b> & more]]></description>")
                    .append("<pubDate>Day ").append(i).append("</pubDate></item>");
        }
        Files.write(feed, xml.append("</channel></rss>").toString().getBytes("UTF-8"));
        // Runs the .java file directly with the running JDK's own java launcher; a port argument
        // of 0 asks for any free port, and redirectErrorStream merges error output into the stream
        // read below.
        proxy = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "stubs/YqlProxy.java", "0", folder.toString()).redirectErrorStream(true).start();
        // Blocks until the proxy prints its first line, which is the port it bound.
        String port = new BufferedReader(new InputStreamReader(proxy.getInputStream())).readLine();
        // Java's HTTP URL connections in this JVM now go through the proxy, including requests to
        // the hosts named in the app's feed URLs.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    @AfterClass
    public static void stopProxy() {
        proxy.destroy();
    }

    /** Taps feed row "row" of the CCTV source and waits for RssReader's page to load. */
    private static ListView openFeed(int row) throws InterruptedException {
        // Builds RssSearch for the first source; the click below fires its list listener for the
        // given row as a tap would, with no view.
        Activity search = Robolectric.buildActivity(RssSearch.class,
                new Intent().putExtra("index", 1)).setup().get();
        ((ListView) search.findViewById(R.id.recommendRss)).performItemClick(null, row, row);
        return load(shadowOf(search).getNextStartedActivity());
    }

    private static ListView load(Intent intent) throws InterruptedException {
        ListView list = (ListView) Robolectric.buildActivity(RssReader.class, intent).setup().get()
                .findViewById(R.id.list);
        // Polls at most 400 rounds of 25 ms, about 10 s, ending early once the adapter is set
        // (loaded) or any toast shows (failed). Idling the main looper runs tasks posted to the UI
        // thread so the result can be applied.
        for (int i = 0; i < 400 && list.getAdapter() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedShowsItsFirstTenItemsAndMore() throws Exception {
        ListView list = openFeed(0);
        // The feed holds twelve items, but page 1 is expected to show only ten rows plus one
        // footer; getCount includes the footer.
        assertEquals(10, list.getCount() - list.getFooterViewsCount());
        assertEquals(1, list.getFooterViewsCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Item 1", text(first, R.id.title));
        assertEquals("Day 1", text(first, R.id.pubdate));
        assertEquals("Item 10", text(list.getAdapter().getView(9, null, list), R.id.title));
    }

    @Test
    public void feedAddressWithItsOwnQueryLoads() throws Exception {
        // The URL carries its own query string, and its & must reach the proxy encoded; otherwise
        // the q parameter is cut short before the closing quote and the proxy cannot read the
        // query.
        ListView list = load(new Intent().putExtra("page", 1)
                .putExtra("url", "http://www.cctv.com/program/rss/02/01/index.xml?a=1&b=2"));
        assertEquals("Item 1", text(list.getAdapter().getView(0, null, list), R.id.title));
    }

    @Test
    public void moreOpensTheNextPage() throws Exception {
        ListView list = openFeed(0);
        // Position 10 is the footer, right after the ten item rows.
        TextView more = (TextView) list.getAdapter().getView(10, null, list);
        assertEquals("More", more.getText().toString());
        more.performClick();
        Intent next = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        // Page 2 is expected in the "page" extra of the Intent that the footer click starts.
        assertEquals(2, next.getIntExtra("page", 0));
        ListView page2 = load(next);
        // Items 11 and 12 remain, so page 2 should have two rows and no footer.
        assertEquals(2, page2.getCount());
        assertEquals(0, page2.getFooterViewsCount());
        assertEquals("Item 11", text(page2.getAdapter().getView(0, null, page2), R.id.title));
    }

    @Test
    public void itemOpensItsDetail() throws Exception {
        ListView list = openFeed(0);
        // Position 2 is the third item, so the detail should show Item 3 and its fields.
        list.performItemClick(null, 2, 2);
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        View detail = Robolectric.buildActivity(Detail.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("Item 3", text(detail, R.id.r_title));
        assertEquals("http://www.cctv.com/n/3.html", text(detail, R.id.r_link));
        assertEquals("<b>3</b> & more", text(detail, R.id.r_decription));
    }

    @Test
    public void feedThatCannotBeFetchedShowsLoadError() throws Exception {
        // Row 1 names a feed that the temp folder does not hold, so the proxy answers 404; the
        // page must then stay without an adapter and show the load-error toast.
        ListView list = openFeed(1);
        assertEquals(null, list.getAdapter());
        assertEquals("Load error! Check your url.", ShadowToast.getTextOfLatestToast());
    }
}
