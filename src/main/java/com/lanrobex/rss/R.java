package com.lanrobex.rss;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int aboutus = 2130837504;
        public static final int bg = 2130837505;
        public static final int bg2 = 2130837506;
        public static final int detail_list_bg = 2130837507;
        public static final int icon = 2130837508;
        public static final int loading = 2130837509;
        public static final int main_listbg_nor = 2130837510;
        public static final int menu_aboutus = 2130837511;
        public static final int quit = 2130837512;
        public static final int subtitle_bg = 2130837513;
    }

    public static final class id {
        public static final int TextView01 = 2131099648;
        public static final int TextView02 = 2131099650;
        public static final int iconRecommend = 2131099654;
        public static final int itemView = 2131099657;
        public static final int list = 2131099656;
        public static final int pubdate = 2131099661;
        public static final int r_decription = 2131099652;
        public static final int r_link = 2131099651;
        public static final int r_title = 2131099649;
        public static final int recommendRss = 2131099662;
        public static final int recommendView = 2131099653;
        public static final int rssItem = 2131099658;
        public static final int rssPosition = 2131099659;
        public static final int textRecommend = 2131099655;
        public static final int title = 2131099660;
    }

    public static final class layout {
        public static final int about_us = 2130903040;
        public static final int detail = 2130903041;
        public static final int list_item_recommend = 2130903042;
        public static final int main = 2130903043;
        public static final int newsitem = 2130903044;
        public static final int search = 2130903045;
        public static final int splash = 2130903046;
    }

    public static final class string {
        public static final int app_name = 2130968577;
        public static final int hello = 2130968576;
        public static final int menu_aboutus = 2130968578;
        public static final int menu_exit = 2130968579;
    }

    public static final class style {
        public static final int subtitleStyle = 2131034112;
    }
}
