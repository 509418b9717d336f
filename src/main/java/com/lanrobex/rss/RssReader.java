/*
 * Shows one page of up to ten feed entries for the feed URL passed in the "url" extra. onCreate
 * builds a query URL from the page number and the feed URL and shows a cancellable progress
 * dialog. A background thread then downloads and parses the reply with RssHandler and posts a true
 * or false "result" message to a Handler. That Handler fills the list or shows an error toast.
 * itemList is written by the thread and read only after that message arrives. A "More" footer, a
 * row click and the dialog's cancel each lead away from this screen.
 */
package com.lanrobex.rss;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RssReader extends Activity {
    /**
     * Stays null unless the background parse finishes without an exception; a null value signals
     * failure to the Handler.
     */
    private List<Item> itemList = null;
    /**
     * Page number starting at 1. It sets the first row requested and is passed on, plus one, by
     * the "More" footer.
     */
    private int page = 1;
    String url = null;
    /**
     * The raw feed URL as received. It is kept so the next page can be started with the same feed.
     */
    String tempUrl = null;

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.main);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Falls back to page 1 when the extra is absent.
            this.page = extras.getInt("page", 1);
            this.tempUrl = extras.getString("url");
        }
        // Requests 10 rows starting at row (page - 1) * 10 + 1, e.g. page 3 gives rss(21,10).
        // tempUrl is URL-encoded, so its own "&" and "=" stay inside the q parameter.
        this.url = "http://query.yahooapis.com/v1/public/yql?q=select%20title%2Clink%2C%20description%2C%20pubDate%20from%20rss%20(" + (((this.page - 1) * 10) + 1) + "%2C10)where%20url%3D%20%22" + Uri.encode(this.tempUrl) + "%22&format=xml";
        // The dialog is cancelable, and cancelling it ends the whole process through System.exit
        // rather than just this screen.
        ProgressDialog pd = ProgressDialog.show(this, "载入中...", "请稍等片刻!", true, true);
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override // android.content.DialogInterface.OnCancelListener
            public void onCancel(DialogInterface arg0) {
                System.exit(0);
            }
        });
        // Created in onCreate on the main thread, so handleMessage runs there and may touch views;
        // the worker thread only sends messages.
        final Handler messageHandler = new Handler() {
            @Override // android.os.Handler
            public void handleMessage(Message msg) {
                if (msg.getData().getBoolean("result")) {
                    Log.i("Rss", "Show");
                    Log.i("Rss", "length:" + RssReader.this.itemList.size());
                    ListView list = (ListView) RssReader.this.findViewById(R.id.list);
                    list.setBackgroundResource(R.drawable.bg2);
                    // Exactly ten entries means the page came back full, so another page may
                    // exist. Fewer means no "More" footer is shown.
                    if (RssReader.this.itemList.size() == 10) {
                        TextView mMore = new TextView(RssReader.this);
                        mMore.setText("More");
                        mMore.setTextAppearance(RssReader.this, R.style.subtitleStyle);
                        mMore.setGravity(Gravity.CENTER_HORIZONTAL);
                        mMore.setTextColor(Color.BLACK);
                        mMore.setOnClickListener(new View.OnClickListener() {
                            @Override // android.view.View.OnClickListener
                            public void onClick(View view) {
                                Intent return_intent = new Intent(RssReader.this, RssReader.class);
                                // Each "More" tap starts a new RssReader for the next page on top
                                // of this one, e.g. page 2 requests rows from 11.
                                return_intent.putExtra("page", RssReader.this.page + 1);
                                return_intent.putExtra("url", RssReader.this.tempUrl);
                                RssReader.this.startActivity(return_intent);
                            }
                        });
                        // The footer is added before setAdapter, which older platform versions
                        // require.
                        list.addFooterView(mMore);
                    }
                    list.setAdapter(new RssAdapter(RssReader.this, RssReader.this.itemList));
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override // android.widget.AdapterView.OnItemClickListener
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent return_intent = new Intent(RssReader.this, Detail.class);
                            // The list position is used directly as the index into itemList. The
                            // extra requires Item to be Serializable.
                            return_intent.putExtra("item", RssReader.this.itemList.get(position));
                            RssReader.this.startActivity(return_intent);
                        }
                    });
                    // The dialog is dismissed on both the success and the failure path.
                    pd.dismiss();
                    return;
                }
                pd.dismiss();
                Toast.makeText(RssReader.this, "Load error! Check your url.", Toast.LENGTH_LONG).show();
            }
        };
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                SAXParserFactory spf = SAXParserFactory.newInstance();
                spf.setNamespaceAware(true); // RssHandler matches by localName, which needs namespaces on
                try {
                    SAXParser saxParser = spf.newSAXParser();
                    XMLReader xmlreader = saxParser.getXMLReader();
                    try {
                        // Turns off loading of external entities so the parser does not fetch
                        // outside content named in the reply. Parsers that lack these features
                        // throw, and parsing goes on without them.
                        xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (SAXException ignored) {
                        // parser does not support these features
                    }
                    RssHandler handler = new RssHandler();
                    xmlreader.setContentHandler(handler);
                    // A blocking network read; it is safe only because this runs on the worker
                    // thread.
                    InputStream in = new URL(RssReader.this.url).openStream();
                    try {
                        xmlreader.parse(new InputSource(in));
                    } finally {
                        in.close();
                    }
                    // Reached only when the parse completed. A feed with no entries still gives an
                    // empty, non-null list, which counts as success.
                    RssReader.this.itemList = handler.getList();
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Null here means any of the caught exceptions occurred before the list was
                // assigned.
                if (RssReader.this.itemList == null) {
                    Message msg = messageHandler.obtainMessage();
                    msg.getData().putBoolean("result", false);
                    messageHandler.sendMessage(msg);
                    return;
                }
                Message msg = messageHandler.obtainMessage();
                msg.getData().putBoolean("result", true);
                messageHandler.sendMessage(msg);
            }
        }).start();
    }
}
