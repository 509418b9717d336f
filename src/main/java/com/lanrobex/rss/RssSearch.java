/*
 * Lists preset feed names for one source, chosen by the "index" extra, and opens the chosen feed
 * in RssReader. Each title array pairs with a link array by position. onCreate picks one pair, and
 * EfficientAdapter shows its titles. The click listener sends the link at the same position, so
 * both arrays of a pair must keep the same length and order.
 */
package com.lanrobex.rss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class RssSearch extends Activity {
    /**
     * Each title array and the link array after it are parallel. Counts match per pair: 11/11,
     * 10/10, 11/11, 12/12 and 11/11.
     */
    private static final String[] cctvTitle = {"国内新闻", "国际新闻", "体育新闻", "财经新闻", "科教新闻", "社会新闻", "文娱新闻", "省市台页", "新闻联播", "港澳台新闻", "新闻网播"};
    private static final String[] cctvLink = {"http://www.cctv.com/program/rss/02/01/index.xml", "http://www.cctv.com/program/rss/02/02/index.xml", "http://www.cctv.com/program/rss/02/03/index.xml", "http://www.cctv.com/program/rss/02/04/index.xml", "http://www.cctv.com/program/rss/02/05/index.xml", "http://www.cctv.com/program/rss/02/06/index.xml", "http://www.cctv.com/program/rss/02/07/index.xml", "http://www.cctv.com/program/rss/02/08/index.xml", "http://www.cctv.com/program/rss/02/09/index.xml", "http://www.cctv.com/program/rss/02/10/index.xml", "http://www.cctv.com/program/rss/02/11/index.xml"};
    private static final String[] sinaTitle = {"新闻要闻", "国内要闻", " 国际要闻", "社会新闻", "时政要闻", "港澳台新闻", "社会与法", "社会万象", "真情时刻", "奇闻轶事"};
    private static final String[] sinaLink = {"http://rss.sina.com.cn/news/marquee/ddt.xml", "http://rss.sina.com.cn/news/china/focus15.xml", "http://rss.sina.com.cn/news/world/focus15.xml", "http://rss.sina.com.cn/news/society/focus15.xml", "http://rss.sina.com.cn/news/china/politics15.xml", "http://rss.sina.com.cn/news/china/hktaiwan15.xml", "http://rss.sina.com.cn/news/society/law15.xml", "http://rss.sina.com.cn/news/society/misc15.xml", "http://rss.sina.com.cn/news/society/feeling15.xml", "http://rss.sina.com.cn/news/society/wonder15.xml"};
    private static final String[] sohuTitle = {"搜狐每日焦点图片", "搜狐每日焦点新闻", "国内新闻", "国际新闻", "社会新闻", "娱乐新闻", "体育新闻", "产经新闻", "IT新闻", "文教新闻", "军事新闻"};
    private static final String[] sohuLink = {"http://rss.news.sohu.com/rss/pfocus.xml", "http://rss.news.sohu.com/rss/focus.xml", "http://rss.news.sohu.com/rss/guonei.xml", "http://rss.news.sohu.com/rss/guoji.xml", "http://rss.news.sohu.com/rss/shehui.xml", "http://rss.news.sohu.com/rss/yule.xml", "http://rss.news.sohu.com/rss/sports.xml", "http://rss.news.sohu.com/rss/business.xml", "http://rss.news.sohu.com/rss/it.xml", "http://rss.news.sohu.com/rss/learning.xml", "http://mil.news.sohu.com/rss/junshi.xml"};
    private static final String[] newsTitle = {"国内新闻", "国际新闻", "财经新闻", "体育新闻", "文娱新闻", "军事新闻", "IT新闻", "科技新闻", "教育新闻", "图片新闻", "金融要闻", "关注饮食"};
    private static final String[] newsLink = {"http://rss.xinhuanet.com/rss/native.xml", "http://rss.xinhuanet.com/rss/world.xml", "http://rss.xinhuanet.com/rss/fortune.xml", "http://rss.xinhuanet.com/rss/sports.xml", "http://rss.xinhuanet.com/rss/ent.xml", "http://rss.xinhuanet.com/rss/mil.xml", "http://rss.xinhuanet.com/rss/it.xml", "http://rss.xinhuanet.com/rss/science.xml", "http://rss.xinhuanet.com/rss/edu.xml", "http://rss.xinhuanet.com/rss/photos.xml", "http://rss.xinhuanet.com/rss/stock.xml", "http://rss.xinhuanet.com/rss/food.xml"};
    private static final String[] tencentTitle = {"国内新闻", "电影", "股票-大盘分析", "滚动新闻", "互联网", "砖家评车", "体育要闻", "网络游戏", "高考", "原创", "风云资讯"};
    private static final String[] tencentLink = {"http://news.qq.com/newsgn/rss_newsgn.xml", "http://ent.qq.com/movie/rss_movie.xml", "http://stock1.finance.qq.com/stock/dpfx/rss_dpfx.xml", "http://finance.qq.com/scroll/rss_scroll.xml", "http://tech.qq.com/web/rss_web.xml", "http://auto.qq.com/comment/zjpc/rss_zjpc.xml", "http://sports.qq.com/rss_newssports.xml", "http://games.qq.com/ntgame/rss_ntgame.xml", "http://edu.qq.com/gaokao/rss_gaokao.xml", "http://book.qq.com/origin/rss_origin.xml", "http://weather.qq.com/zixun/rss_fyzx.xml"};
    /**
     * Titles shown in the list. Set together with urlRss in onCreate so that positions line up.
     */
    private String[] itemsRss;
    private ListView recommendRss;
    private String[] urlRss;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.search);
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when the key is missing, and 0 falls through to the final branch.
        int index = extras.getInt("index");
        if (index == 1) {
            this.itemsRss = cctvTitle;
            this.urlRss = cctvLink;
        } else if (index == 2) {
            this.itemsRss = sinaTitle;
            this.urlRss = sinaLink;
        } else if (index == 3) {
            this.itemsRss = sohuTitle;
            this.urlRss = sohuLink;
        } else if (index == 4) {
            this.itemsRss = newsTitle;
            this.urlRss = newsLink;
        } else {
            this.itemsRss = tencentTitle;
            this.urlRss = tencentLink;
        }
        this.recommendRss = (ListView) findViewById(R.id.recommendRss);
        this.recommendRss.setBackgroundResource(R.drawable.bg);
        // The adapter gets the title array only, so list positions equal indexes into urlRss.
        this.recommendRss.setAdapter(new EfficientAdapter(this, this.itemsRss));
        this.recommendRss.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RssSearch.this, RssReader.class);
                Bundle bundle = new Bundle();
                // The clicked row's position picks the link with the same index as the title
                // shown, e.g. position 2 in the second pair sends its third link.
                bundle.putString("url", RssSearch.this.urlRss[position]);
                // Page 1 makes RssReader request the first ten rows of the feed.
                bundle.putInt("page", 1);
                intent.putExtras(bundle);
                RssSearch.this.startActivity(intent);
            }
        });
    }

    /**
     * Row adapter over a fixed string array. It reuses row views and caches the text view in a
     * ViewHolder tag.
     */
    private static class EfficientAdapter extends BaseAdapter {
        /**
         * Overwritten on every getView call, so it holds only the most recently bound row's
         * layout.
         */
        private AbsoluteLayout recommendView;
        private LayoutInflater mInflater;
        private String[] itemsRss;

        public EfficientAdapter(Context context, String[] items) {
            this.mInflater = LayoutInflater.from(context);
            this.itemsRss = items;
        }

        @Override // android.widget.Adapter
        public int getCount() {
            // The row count is the array length; an empty array gives an empty list.
            return this.itemsRss.length;
        }

        @Override // android.widget.Adapter
        public Object getItem(int position) {
            // Returns the position itself, boxed as an Integer, not the title string.
            return position;
        }

        @Override // android.widget.Adapter
        public long getItemId(int position) {
            return position;
        }

        @Override // android.widget.Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is offered. Recycled views already
            // carry their holder in the tag.
            if (convertView == null) {
                convertView = this.mInflater.inflate(R.layout.list_item_recommend, null);
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.textRecommend);
                // The colour is set once at inflation because a recycled row keeps it.
                holder.text.setTextColor(Color.BLACK);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Text is rebound on every call, since a recycled row still shows the text of its
            // previous position.
            holder.text.setText(this.itemsRss[position]);
            // Looked up on every call rather than cached in the holder, and the background is
            // reapplied each time.
            this.recommendView = (AbsoluteLayout) convertView.findViewById(R.id.recommendView);
            this.recommendView.setBackgroundResource(R.drawable.main_listbg_nor);
            return convertView;
        }

        /**
         * Caches the row's text view so findViewById runs once per inflated row.
         */
        static class ViewHolder {
            TextView text;

            ViewHolder() {
            }
        }
    }
}
