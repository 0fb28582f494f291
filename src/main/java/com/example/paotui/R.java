package com.example.paotui;

public final class R {

    public static final class anim {
        public static final int fade_in = 2130968576;
        public static final int fade_out = 2130968577;
        public static final int scaleanimation = 2130968578;
        public static final int umeng_socialize_fade_in = 2130968579;
        public static final int umeng_socialize_fade_out = 2130968580;
        public static final int umeng_socialize_shareboard_animation_in = 2130968581;
        public static final int umeng_socialize_shareboard_animation_out = 2130968582;
        public static final int umeng_socialize_slide_in_from_bottom = 2130968583;
        public static final int umeng_socialize_slide_out_from_bottom = 2130968584;
    }

    public static final class attr {
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int activity_ditu = 2130903041;
        public static final int activity_liuyan = 2130903042;
        public static final int activity_main = 2130903043;
        public static final int activity_my = 2130903044;
        public static final int activity_myaddress = 2130903045;
        public static final int activity_myinfo = 2130903046;
        public static final int activity_news = 2130903047;
        public static final int activity_renzheng = 2130903048;
        public static final int activity_square = 2130903049;
        public static final int activity_user_passchange = 2130903050;
        public static final int activity_userlogin = 2130903051;
        public static final int activity_userregist = 2130903052;
        public static final int address_add = 2130903053;
        public static final int address_item = 2130903054;
        public static final int address_my_item = 2130903055;
        public static final int address_search = 2130903056;
        public static final int bottombar_tab_cart = 2130903057;
        public static final int bottombar_tab_classify = 2130903058;
        public static final int bottombar_tab_home = 2130903059;
        public static final int bottombar_tab_mycenter = 2130903060;
        public static final int common_datetime = 2130903061;
        public static final int dialog_loading = 2130903062;
        public static final int dialog_normal_layout = 2130903063;
        public static final int dingdan_address_choose = 2130903064;
        public static final int dingdan_fabu = 2130903065;
        public static final int dingdan_item = 2130903066;
        public static final int dingdan_qd = 2130903067;
        public static final int dingdan_qx = 2130903068;
        public static final int layout_bottom_pull_to_refresh_view = 2130903069;
        public static final int layout_top_pull_to_refresh_view = 2130903070;
        public static final int my_dingdan_list = 2130903071;
        public static final int omp_view = 2130903072;
        public static final int pay_external = 2130903073;
        public static final int pay_main = 2130903074;
        public static final int runarea_activity = 2130903075;
        public static final int test = 2130903076;
        public static final int tixian = 2130903077;
        public static final int tixian_item = 2130903078;
        public static final int tixian_list = 2130903079;
        public static final int xlistview_footer = 2130903080;
        public static final int xlistview_header = 2130903081;
    }

    public static final class drawable {
        public static final int a15 = 2130837504;
        public static final int add = 2130837505;
        public static final int add_line_button = 2130837506;
        public static final int back_black = 2130837507;
        public static final int back_whit = 2130837508;
        public static final int banner = 2130837509;
        public static final int bg_bombbox = 2130837510;
        public static final int bt = 2130837511;
        public static final int btn_cancel = 2130837512;
        public static final int btn_cancel_pressed = 2130837513;
        public static final int btn_cancel_selector = 2130837514;
        public static final int btn_ok_normal = 2130837515;
        public static final int btn_ok_pressed = 2130837516;
        public static final int btn_ok_selector = 2130837517;
        public static final int button_bg = 2130837518;
        public static final int checkbox_style = 2130837519;
        public static final int color_buttom_tv = 2130837520;
        public static final int dialog_bottom_bg = 2130837521;
        public static final int dingwei = 2130837522;
        public static final int edit_bag = 2130837523;
        public static final int edit_bg = 2130837524;
        public static final int go = 2130837525;
        public static final int ic_down = 2130837526;
        public static final int ic_empty = 2130837527;
        public static final int ic_error = 2130837528;
        public static final int ic_finish = 2130837529;
        public static final int ic_launcher = 2130837530;
        public static final int ic_pulltorefresh_arrow = 2130837531;
        public static final int ic_pulltorefresh_arrow_up = 2130837532;
        public static final int ic_refresh_progress_bar = 2130837533;
        public static final int ic_up = 2130837534;
        public static final int icon = 2130837535;
        public static final int jia = 2130837536;
        public static final int login_bg_button = 2130837537;
        public static final int miaoshu = 2130837538;
        public static final int msp_demo_title = 2130837539;
        public static final int msp_demo_title_bg = 2130837540;
        public static final int msp_icon = 2130837541;
        public static final int my_go = 2130837542;
        public static final int n_01 = 2130837543;
        public static final int n_02 = 2130837544;
        public static final int nav1 = 2130837545;
        public static final int nav1hover = 2130837546;
        public static final int nav2 = 2130837547;
        public static final int nav2hover = 2130837548;
        public static final int nav3 = 2130837549;
        public static final int nav3hover = 2130837550;
        public static final int nav4 = 2130837551;
        public static final int nav4hover = 2130837552;
        public static final int nomal = 2130837553;
        public static final int normal = 2130837554;
        public static final int pass = 2130837555;
        public static final int phone = 2130837556;
        public static final int press = 2130837557;
        public static final int qianbao = 2130837558;
        public static final int qidian = 2130837559;
        public static final int rili = 2130837560;
        public static final int search_bg = 2130837561;
        public static final int tab_bg_ima1 = 2130837562;
        public static final int tab_bg_ima2 = 2130837563;
        public static final int tab_bg_ima3 = 2130837564;
        public static final int tab_bg_ima4 = 2130837565;
        public static final int tips_bg = 2130837566;
        public static final int tx = 2130837567;
        public static final int user_login_edit_bg = 2130837568;
        public static final int xlistview_arrow = 2130837569;
        public static final int yzm = 2130837570;
        public static final int zhongdian = 2130837571;
    }

    public static final class color {
        public static final int background_color = 2131034115;
        public static final int background_color_cover = 2131034126;
        public static final int black = 2131034116;
        public static final int blue = 2131034125;
        public static final int blue_1 = 2131034131;
        public static final int blue_color = 2131034129;
        public static final int cancel_color = 2131034127;
        public static final int dark_gray = 2131034132;
        public static final int divider_line = 2131034122;
        public static final int gray = 2131034119;
        public static final int login_edt = 2131034117;
        public static final int login_head_center_text = 2131034114;
        public static final int money_color = 2131034133;
        public static final int myaddress = 2131034134;
        public static final int name_gray = 2131034120;
        public static final int orange = 2131034113;
        public static final int search_gray = 2131034118;
        public static final int shouhuo_address_divider_line = 2131034123;
        public static final int shouhuo_address_text_color = 2131034128;
        public static final int text_color_hint = 2131034124;
        public static final int text_gray = 2131034130;
        public static final int transparent_white = 2131034121;
        public static final int white = 2131034112;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class menu {
        public static final int main = 2131296256;
    }

    public static final class string {
        public static final int action_settings = 2131165185;
        public static final int app_name = 2131165184;
        public static final int hello_world = 2131165186;
        public static final int loaded = 2131165194;
        public static final int loading = 2131165193;
        public static final int pull_to_refresh = 2131165187;
        public static final int pull_to_refresh_footer_pull_label = 2131165199;
        public static final int pull_to_refresh_footer_refreshing_label = 2131165200;
        public static final int pull_to_refresh_footer_release_label = 2131165198;
        public static final int pull_to_refresh_pull_label = 2131165195;
        public static final int pull_to_refresh_refreshing_label = 2131165197;
        public static final int pull_to_refresh_release_label = 2131165196;
        public static final int push_to_load = 2131165191;
        public static final int refreshed = 2131165190;
        public static final int refreshing = 2131165189;
        public static final int release_to_load = 2131165192;
        public static final int release_to_refresh = 2131165188;
        public static final int title_activity_area = 2131165208;
        public static final int title_activity_gain_prize = 2131165207;
        public static final int title_activity_goods_info = 2131165209;
        public static final int xlistview_footer_hint_normal = 2131165205;
        public static final int xlistview_footer_hint_ready = 2131165206;
        public static final int xlistview_header_hint_loading = 2131165203;
        public static final int xlistview_header_hint_normal = 2131165201;
        public static final int xlistview_header_hint_ready = 2131165202;
        public static final int xlistview_header_last_time = 2131165204;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230728;
        public static final int AppTheme = 2131230729;
        public static final int CustomCheckboxTheme = 2131230727;
        public static final int Dialog = 2131230726;
        public static final int sdw_79351b = 2131230723;
        public static final int sdw_white = 2131230722;
        public static final int text_15_666666_sdw = 2131230725;
        public static final int text_15_ffffff_sdw = 2131230724;
        public static final int text_16_666666 = 2131230721;
        public static final int text_18_ffffff = 2131230720;
    }

    public static final class id {
        public static final int about = 2131361815;
        public static final int action_settings = 2131361897;
        public static final int add = 2131361817;
        public static final int address = 2131361848;
        public static final int adview = 2131361832;
        public static final int back = 2131361792;
        public static final int bc = 2131361858;
        public static final int bm = 2131361825;
        public static final int bottom_tips = 2131361865;
        public static final int confirmpass = 2131361835;
        public static final int content = 2131361849;
        public static final int cs = 2131361881;
        public static final int datepicker = 2131361851;
        public static final int des = 2131361862;
        public static final int endadd = 2131361860;
        public static final int exit = 2131361816;
        public static final int fb = 2131361863;
        public static final int fdzx = 2131361810;
        public static final int fm = 2131361828;
        public static final int fragment = 2131361878;
        public static final int h5pay = 2131361877;
        public static final int hq = 2131361842;
        public static final int huming = 2131361885;
        public static final int ic_down = 2131361866;
        public static final int ic_up = 2131361864;
        public static final int ican = 2131361797;
        public static final int idnum = 2131361831;
        public static final int img1 = 2131361820;
        public static final int jd = 2131361805;
        public static final int jdzx = 2131361809;
        public static final int jine = 2131361886;
        public static final int kahao = 2131361883;
        public static final int key = 2131361850;
        public static final int khh = 2131361884;
        public static final int l2 = 2131361819;
        public static final int listView = 2131361818;
        public static final int ll_omp_point = 2131361873;
        public static final int login = 2131361838;
        public static final int map = 2131361795;
        public static final int msg = 2131361798;
        public static final int my_info = 2131361800;
        public static final int myaddress = 2131361806;
        public static final int name = 2131361821;
        public static final int nan = 2131361823;
        public static final int need = 2131361796;
        public static final int negativeButton = 2131361856;
        public static final int newpss = 2131361834;
        public static final int nickname = 2131361802;
        public static final int nv = 2131361824;
        public static final int oldpass = 2131361833;
        public static final int pass = 2131361843;
        public static final int passchange = 2131361811;
        public static final int password = 2131361837;
        public static final int pay = 2131361876;
        public static final int pho = 2131361880;
        public static final int phone = 2131361840;
        public static final int positiveButton = 2131361855;
        public static final int product_price = 2131361875;
        public static final int product_subject = 2131361874;
        public static final int regist = 2131361844;
        public static final int res = 2131361882;
        public static final int ruids = 2131361845;
        public static final int runarea_activty_bg = 2131361879;
        public static final int sc = 2131361829;
        public static final int sex = 2131361822;
        public static final int shiming = 2131361807;
        public static final int smrz = 2131361808;
        public static final int ss = 2131361846;
        public static final int startadd = 2131361859;
        public static final int t1 = 2131361869;
        public static final int t2 = 2131361871;
        public static final int tel = 2131361793;
        public static final int tell = 2131361794;
        public static final int text1 = 2131361830;
        public static final int time = 2131361861;
        public static final int timepicker = 2131361852;
        public static final int tips_loading_msg = 2131361853;
        public static final int title = 2131361854;
        public static final int tj = 2131361799;
        public static final int tl = 2131361857;
        public static final int top_tips = 2131361867;
        public static final int toregist = 2131361839;
        public static final int tx = 2131361801;
        public static final int txjl = 2131361814;
        public static final int txx = 2131361813;
        public static final int type = 2131361887;
        public static final int username = 2131361836;
        public static final int vp_opm = 2131361872;
        public static final int wc = 2131361870;
        public static final int wcl = 2131361804;
        public static final int wwc = 2131361868;
        public static final int xlistview_footer_content = 2131361888;
        public static final int xlistview_footer_hint_textview = 2131361890;
        public static final int xlistview_footer_progressbar = 2131361889;
        public static final int xlistview_header_arrow = 2131361895;
        public static final int xlistview_header_content = 2131361891;
        public static final int xlistview_header_hint_textview = 2131361893;
        public static final int xlistview_header_progressbar = 2131361896;
        public static final int xlistview_header_text = 2131361892;
        public static final int xlistview_header_time = 2131361894;
        public static final int xs = 2131361847;
        public static final int ye = 2131361803;
        public static final int yjfk = 2131361812;
        public static final int yzm = 2131361841;
        public static final int zm = 2131361827;
        public static final int zy = 2131361826;
    }
}
