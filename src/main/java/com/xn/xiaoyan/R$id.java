package com.xn.xiaoyan;

/**
 * Every constant here is a view ID in the standard Android resource format 0xPPTTEEEE, where PP is
 * the package, TT the resource type and EEEE the entry index. All of them share the prefix 0x7F05,
 * so they belong to one package and one type and differ only in the entry index. For example,
 * 2131034112 is 0x7F050000, entry 0. The values are matched against IDs stored in compiled layouts
 * and APIs such as findViewById, so changing one by hand makes it point at a different view or at
 * none.
 */
public final class R$id {
	/** 上下左右 **/
	public static final int North = 2131034115;
	/**
	 * The four direction IDs do not follow the North, South, East, West order of the declarations.
	 * South is entry 1, West entry 2 and North entry 3, so code must compare against these named
	 * constants and never derive one direction from another by adding or subtracting.
	 */
	public static final int South = 2131034113;
	/**
	 * East is 0x7F050000, entry 0, the lowest ID in this class. No constant here has an entry
	 * index below it.
	 */
	public static final int East = 2131034112;
	public static final int West = 2131034114;

	/**
	 * Constants are listed by name, with uppercase names sorting before lowercase ones, not by
	 * value. Neighbouring lines can hold values far apart, as with Relative_window at 0x7F050189
	 * and accept_msg at 0x7F0502FD. Nothing may rely on the position of a constant in this list.
	 */
	public static final int Relative_window = 2131034505;
	public static final int accept_msg = 2131034621;
	public static final int action_settings = 2131034672;
	public static final int actor_name = 2131034489;
	public static final int actor_nc = 2131034271;
	public static final int actor_tv = 2131034488;
	public static final int adImageView = 2131034127;
	public static final int ad_image = 2131034631;
	public static final int add_to_bookshelf_rl = 2131034171;
	public static final int addtime_tv = 2131034547;
	public static final int all_tv = 2131034255;
	public static final int arrow = 2131034166;
	public static final int articles_tv = 2131034544;
	public static final int ask_leave = 2131034174;
	public static final int attention_tv = 2131034541;
	public static final int author_tv = 2131034542;
	public static final int back = 2131034661;
	public static final int black_night_mode = 2131034397;
	public static final int boe_back_bt = 2131034298;
	public static final int boe_night_stytle = 2131034371;
	public static final int boe_reading_menu_iv = 2131034369;
	public static final int boe_reading_menu_ll = 2131034368;
	public static final int boe_search_change = 2131034435;
	public static final int boe_text_fount = 2131034395;
	public static final int book_author_name = 2131034266;
	public static final int book_come_by = 2131034497;
	public static final int book_detail_Desc = 2131034268;
	public static final int book_detail_delete = 2131034483;
	public static final int book_detail_lookgo = 2131034482;
	public static final int book_detail_words = 2131034264;
	public static final int book_selected = 2131034241;
	public static final int book_state = 2131034487;
	public static final int bookdetail_flow = 2131034230;
	public static final int bookdetail_webview = 2131034235;
	public static final int bookname1 = 2131034286;
	public static final int bookname2 = 2131034288;
	public static final int bookname3 = 2131034290;
	public static final int bookname_tv = 2131034244;
	public static final int bookshelf_empty_iv = 2131034253;
	public static final int bookshelf_empty_layout = 2131034250;
	public static final int bookshelf_empty_tv = 2131034251;
	public static final int bookshelf_gostore_btn = 2131034252;
	public static final int bookshelf_gridview = 2131034248;
	public static final int bookshelf_notify_tv = 2131034246;
	public static final int bookshelf_operator_layout = 2131034254;
	public static final int bottom = 2131034119;
	public static final int bottom_bar = 2131034527;
	public static final int bottom_bar1 = 2131034530;
	public static final int bottom_bar2 = 2131034533;
	public static final int bottom_bar3 = 2131034536;
	public static final int bottom_bar4 = 2131034539;
	public static final int bottom_bar5 = 2131034203;
	public static final int bottom_ll = 2131034312;
	public static final int boy_buyorder_rl2 = 2131034220;
	public static final int boy_dialog_iv = 2131034205;
	public static final int boy_error_backiv = 2131034406;
	public static final int boy_img = 2131034206;
	public static final int boy_img_login = 2131034209;
	public static final int boy_order_rl = 2131034218;
	public static final int boyi_book = 2131034276;
	public static final int boyi_common_top_title = 2131034245;
	public static final int boyi_menu = 2131034662;
	public static final int brandImageView = 2131034131;
	public static final int brandLayout = 2131034130;
	public static final int bt_ll = 2131034653;
	public static final int btn_enter_order = 2131034234;
	public static final int btn_onekey_login_cm = 2131034142;
	public static final int btn_onekey_login_cu = 2131034144;
	public static final int btn_onekey_login_un = 2131034143;
	public static final int btn_pause = 2131034594;
	public static final int btn_use = 2131034595;
	public static final int btn_user_msg = 2131034122;
	public static final int btn_version_update = 2131034123;
	public static final int button = 2131034593;
	public static final int buy_bt1 = 2131034222;
	public static final int buy_bt2 = 2131034223;
	public static final int buy_bt3 = 2131034224;
	public static final int buy_bt4 = 2131034225;
	public static final int buy_info_couther = 2131034407;
	public static final int buy_number = 2131034219;
	public static final int by_dialog_colse = 2131034211;
	public static final int by_dialog_text = 2131034229;
	public static final int by_dialog_text2 = 2131034210;
	public static final int cancel_delete = 2131034282;
	public static final int cancel_exit = 2131034310;
	public static final int cancel_tv = 2131034257;
	public static final int channel_tv = 2131034550;
	public static final int chapter_tv = 2131034551;
	public static final int chose_listview = 2131034269;
	public static final int chose_page = 2131034302;
	public static final int clear_cache = 2131034625;
	public static final int click_num = 2131034494;
	public static final int click_tv = 2131034493;
	public static final int close_popupWindow = 2131034474;
	public static final int confirm_delete = 2131034281;
	public static final int confirm_exit = 2131034309;
	public static final int content_PL = 2131034514;
	public static final int content_author_tv = 2131034333;
	public static final int content_bookname_tv = 2131034332;
	public static final int content_check_btn = 2131034336;
	public static final int content_data = 2131034272;
	public static final int content_listview = 2131034335;
	public static final int content_lv = 2131034510;
	/**
	 * Java names are case-sensitive, so content_pl here and content_PL above are separate views
	 * with separate IDs (2131034273 and 2131034514). Using one in place of the other looks up a
	 * different view.
	 */
	public static final int content_pl = 2131034273;
	public static final int content_sort_tv = 2131034334;
	public static final int copyRightTextView = 2131034132;
	public static final int cover_book = 2131034263;
	public static final int cover_layout = 2131034236;
	public static final int cover_niv = 2131034238;
	public static final int cover_select_iv = 2131034243;
	public static final int cover_shadow_iv = 2131034242;
	public static final int dashline = 2131034605;
	public static final int delete = 2131034157;
	public static final int delete_ll = 2131034280;
	public static final int delete_recommend_ll = 2131034284;
	public static final int delete_recommend_text = 2131034283;
	public static final int delete_tv = 2131034256;
	public static final int description = 2131034168;
	public static final int detail_bar = 2131034377;
	public static final int detail_layout = 2131034484;
	public static final int detail_like_tv = 2131034502;
	public static final int detail_note1 = 2131034504;
	public static final int detail_note2 = 2131034507;
	public static final int detail_note3 = 2131034513;
	public static final int detail_note4 = 2131034517;
	public static final int detail_pinglun_count = 2131034503;
	public static final int detail_recom_bottom = 2131034519;
	public static final int detail_refresh_comiv = 2131034518;
	public static final int detail_zhan_layout = 2131034500;
	public static final int dialog_djs = 2131034207;
	public static final int dialog_view = 2131034204;
	public static final int dictory_bar = 2131034379;
	public static final int dir_first_bar = 2131034341;
	public static final int dir_lastpage = 2131034300;
	public static final int dir_nextpage = 2131034301;
	public static final int dir_text = 2131034345;
	public static final int dir_title_actorbar = 2131034342;
	public static final int dirctory_count = 2131034346;
	public static final int dirctory_download_iv = 2131034349;
	public static final int direction_tv = 2131034303;
	public static final int direction_tv2 = 2131034304;
	public static final int directory_all = 2131034511;
	public static final int directory_bottom_download = 2131034348;
	public static final int directory_listview = 2131034299;
	public static final int directory_more = 2131034512;
	public static final int down_bookname = 2131034373;
	public static final int down_more_progress = 2131034372;
	public static final int down_progress = 2131034374;
	public static final int down_totalsize = 2131034375;
	public static final int edit_ll = 2131034249;
	/**
	 * emlpty, emp and empty are three separate IDs. A lookup must use exactly the name that the
	 * matching layout declares.
	 */
	public static final int emlpty = 2131034279;
	public static final int emp = 2131034472;
	public static final int empty = 2131034316;
	public static final int endpage_imageview1 = 2131034313;
	public static final int endpage_imageview2 = 2131034314;
	public static final int endpage_imageview3 = 2131034315;
	public static final int enter_bookshelf = 2131034147;
	public static final int enter_bookshelf1 = 2131034154;
	public static final int enter_bookstore = 2131034150;
	public static final int enter_user_center = 2131034152;
	public static final int enter_user_center1 = 2131034155;
	/**
	 * The four error_chaos IDs step by 3 (0x7F0501AA, 0x7F0501AD, 0x7F0501B0, 0x7F0501B3). The
	 * error_layout_bar and error_layout_iv entries fill the values in between. A loop that adds a
	 * fixed step to reach the next item of a series would only work while that spacing holds, so
	 * referring to each name directly is the dependable form.
	 */
	public static final int error_chaos = 2131034410;
	public static final int error_chaos2 = 2131034413;
	public static final int error_chaos3 = 2131034416;
	public static final int error_chaos4 = 2131034419;
	public static final int error_freeback_tv = 2131034213;
	public static final int error_image_bar = 2131034381;
	public static final int error_layout_bar1 = 2131034408;
	public static final int error_layout_bar2 = 2131034411;
	public static final int error_layout_bar3 = 2131034414;
	public static final int error_layout_bar4 = 2131034417;
	public static final int error_layout_iv1 = 2131034409;
	public static final int error_layout_iv2 = 2131034412;
	public static final int error_layout_iv3 = 2131034415;
	public static final int error_layout_iv4 = 2131034418;
	public static final int et_keyword = 2131034426;
	public static final int eventsWebView = 2131034134;
	public static final int everyday_book_Desc = 2131034477;
	public static final int everyday_cover_book = 2131034475;
	public static final int everyday_ll = 2131034481;
	public static final int everyday_look_no = 2131034479;
	public static final int everyday_lookgo = 2131034478;
	public static final int everyday_words = 2131034476;
	public static final int exit_recommend_ll = 2131034319;
	public static final int exit_recommend_text = 2131034318;
	public static final int expandableListView = 2131034602;
	public static final int fb_browser_layout = 2131034320;
	public static final int fb_browser_listview = 2131034323;
	public static final int fb_path_tv = 2131034321;
	public static final int fb_pathup_tv = 2131034322;
	public static final int fbb_add_shelf_tv = 2131034326;
	public static final int fbb_delete_all_tv = 2131034325;
	public static final int fbb_select_all_tv = 2131034324;
	public static final int font_name = 2131034591;
	public static final int game_hehe1 = 2131034652;
	public static final int gift_ll = 2131034327;
	public static final int give_rmb_tv = 2131034580;
	public static final int goagain = 2131034177;
	public static final int grayview_ll = 2131034437;
	public static final int green_title_bar = 2131034297;
	public static final int gridView = 2131034164;
	public static final int grid_addbook = 2131034328;
	public static final int guanbi = 2131034172;
	public static final int hahaha = 2131034260;
	public static final int head = 2131034163;
	public static final int head_arrowImageView = 2131034159;
	public static final int head_contentLayout = 2131034158;
	public static final int head_lastUpdatedTextView = 2131034162;
	public static final int head_progressBar = 2131034160;
	public static final int head_tipsTextView = 2131034161;
	public static final int hengxin = 2131034343;
	public static final int hot_word_search1 = 2131034455;
	public static final int hot_word_search2 = 2131034456;
	public static final int hot_word_search3 = 2131034457;
	public static final int hot_word_search4 = 2131034458;
	public static final int hot_word_search5 = 2131034459;
	public static final int hotkeyword_jiazai = 2131034444;
	public static final int hotkeyword_jiazai_imageView = 2131034445;
	public static final int hotkeyword_ll = 2131034431;
	public static final int hotsearch_jiazai = 2131034440;
	public static final int hotsearch_jiazai_imageView = 2131034441;
	public static final int hotsearch_ll = 2131034438;
	public static final int huawei_first_logo = 2131034125;
	public static final int imageView_logo = 2131034628;
	public static final int imageView_text = 2131034670;
	public static final int imageview1 = 2131034285;
	public static final int imageview2 = 2131034287;
	public static final int imageview3 = 2131034289;
	public static final int imageview_spinner = 2131034604;
	public static final int intoTextView = 2131034129;
	public static final int intor_desc = 2131034506;
	public static final int iv_Automatic = 2131034233;
	public static final int iv_dirctory_spinner = 2131034347;
	public static final int iv_keyword = 2131034425;
	public static final int jpushWebView = 2131034135;
	public static final int jumpTextView = 2131034128;
	public static final int keybook_lv = 2131034330;
	public static final int keysearch_jiazai = 2131034433;
	public static final int keysearch_jiazai_imageView = 2131034434;
	public static final int left_activity_title = 2131034665;
	public static final int level_tv = 2131034543;
	public static final int linearLayout1 = 2131034221;
	public static final int linearLayout2 = 2131034226;
	public static final int list = 2131034606;
	public static final int ll_exit = 2131034317;
	public static final int ll_framelayout = 2131034258;
	public static final int ll_pay_item = 2131034577;
	public static final int loading = 2131034635;
	public static final int login_tips_in = 2131034141;
	public static final int look1 = 2131034292;
	public static final int look2 = 2131034294;
	public static final int look3 = 2131034296;
	/**
	 * The tab title IDs for tabs 1 to 4 step by 3, from 2131034529 to 2131034538.
	 * main_bar_tab5_title is far lower at 2131034202, so the five titles cannot be reached by
	 * offsetting from the first. The same split applies to bottom_bar5 and store_bottom_bar5
	 * against their numbered siblings.
	 */
	public static final int main_bar_tab1_title = 2131034529;
	public static final int main_bar_tab2_title = 2131034532;
	public static final int main_bar_tab3_title = 2131034535;
	public static final int main_bar_tab4_title = 2131034538;
	public static final int main_bar_tab5_title = 2131034202;
	public static final int main_circle_layout = 2131034556;
	public static final int main_facebook_image = 2131034557;
	public static final int main_google_image = 2131034559;
	public static final int main_linkedin_image = 2131034560;
	public static final int main_myspace_image = 2131034558;
	public static final int main_top = 2131034136;
	public static final int manager_book = 2131034170;
	public static final int menu = 2131034663;
	public static final int menu_frame = 2131034627;
	public static final int menu_ll = 2131034146;
	public static final int menu_rl = 2131034668;
	public static final int money_tv = 2131034546;
	public static final int msg_system_listview = 2131034576;
	public static final int mweb_addtop = 2131034261;
	public static final int myWebView = 2131034259;
	public static final int myWebView_cm_charge = 2131034270;
	public static final int name_tv = 2131034350;
	public static final int negative = 2131034178;
	public static final int netimage_cover = 2131034486;
	public static final int newbook_ll = 2131034197;
	public static final int nickname_tv = 2131034553;
	public static final int no_read_copter = 2131034509;
	public static final int none = 2131034116;
	public static final int notice_mywebview = 2131034214;
	/**
	 * In the opinion_layout series each bar ID is followed directly by its iv ID: bar1 is
	 * 2131034608 and iv1 is 2131034609, with the pairs stepping by 2. This only reflects the
	 * current order of entries and is not a contract.
	 */
	public static final int opinion_layout_bar1 = 2131034608;
	public static final int opinion_layout_bar2 = 2131034610;
	public static final int opinion_layout_bar3 = 2131034612;
	public static final int opinion_layout_bar4 = 2131034614;
	public static final int opinion_layout_bar5 = 2131034616;
	public static final int opinion_layout_bar6 = 2131034618;
	public static final int opinion_layout_iv1 = 2131034609;
	public static final int opinion_layout_iv2 = 2131034611;
	public static final int opinion_layout_iv3 = 2131034613;
	public static final int opinion_layout_iv4 = 2131034615;
	public static final int opinion_layout_iv5 = 2131034617;
	public static final int opinion_layout_iv6 = 2131034619;
	public static final int order_bt = 2131034454;
	public static final int order_title = 2131034139;
	public static final int order_view_sms_in = 2131034140;
	public static final int orderid_tv = 2131034548;
	public static final int otherbook_cover_conter = 2131034523;
	public static final int otherbook_cover_left = 2131034522;
	public static final int otherbook_cover_rlght = 2131034524;
	public static final int pager_splash_ad = 2131034629;
	public static final int pare_scrollview = 2131034485;
	public static final int pay_layout = 2131034581;
	public static final int pay_logo = 2131034583;
	public static final int pay_name_tv = 2131034584;
	public static final int pay_rmb_tv = 2131034579;
	public static final int phone = 2131034669;
	public static final int photo_niv = 2131034540;
	public static final int pinglun_more = 2131034516;
	public static final int pinglun_more_all = 2131034515;
	public static final int pop_exit_cancel_tv = 2131034359;
	public static final int pop_exit_gridview = 2131034357;
	public static final int pop_exit_ok_tv = 2131034358;
	public static final int pop_exit_unread_tv = 2131034356;
	public static final int pople_like = 2131034501;
	public static final int positive = 2131034176;
	public static final int poupwindow_hide = 2131034217;
	public static final int ppzhushou_first_logo = 2131034126;
	public static final int pro = 2131034592;
	public static final int progressBar1 = 2131034331;
	public static final int progress_bar = 2131034167;
	public static final int progress_download = 2131034212;
	public static final int progress_frame = 2131034633;
	public static final int promoter_frame = 2131034632;
	public static final int pull_gridview_head = 2131034329;
	public static final int pull_to_refresh_head = 2131034165;
	public static final int rank_ll = 2131034187;
	public static final int read_auto_buy_iv = 2131034365;
	public static final int read_auto_buy_ll = 2131034364;
	public static final int read_back_ib = 2131034362;
	public static final int read_back_rl = 2131034361;
	public static final int read_bg_gridview = 2131034398;
	public static final int read_bg_iv = 2131034405;
	public static final int read_bottom_layout = 2131034370;
	public static final int read_bt = 2131034498;
	public static final int read_button_bar1 = 2131034376;
	public static final int read_button_bar2 = 2131034378;
	public static final int read_button_bar3 = 2131034380;
	public static final int read_button_bar4 = 2131034382;
	public static final int read_chapter_down_btn = 2131034389;
	public static final int read_chapter_progress_seekBar = 2131034390;
	public static final int read_chapter_up_btn = 2131034385;
	public static final int read_chinese_btn = 2131034403;
	public static final int read_download = 2131034499;
	public static final int read_download_iv = 2131034367;
	public static final int read_download_ll = 2131034366;
	public static final int read_endpage_text = 2131034307;
	public static final int read_font_add_btn = 2131034394;
	public static final int read_font_sub_btn = 2131034393;
	public static final int read_linespacing0_iv = 2131034399;
	public static final int read_linespacing1_iv = 2131034400;
	public static final int read_linespacing2_iv = 2131034401;
	public static final int read_linespacing3_iv = 2131034402;
	public static final int read_menu_iv = 2131034363;
	public static final int read_more_btn = 2131034404;
	public static final int read_page_down_btn = 2131034388;
	public static final int read_page_progress_tv = 2131034387;
	public static final int read_page_up_btn = 2131034386;
	public static final int read_progress_back_btn = 2131034391;
	public static final int read_progress_layout = 2131034384;
	public static final int read_recommend_ll = 2131034308;
	public static final int read_recommend_text = 2131034311;
	public static final int read_seekBar = 2131034396;
	public static final int read_set_layout = 2131034392;
	public static final int readbook_btn_no = 2131034422;
	public static final int readbook_btn_yes = 2131034421;
	public static final int recomend_content = 2131034521;
	/**
	 * recommend1 to recommend3 are consecutive entries (2131034463 to 2131034465). The
	 * hot_word_search1 to hot_word_search5 entries are also consecutive, but code should still
	 * name each one.
	 */
	public static final int recommend1 = 2131034463;
	public static final int recommend2 = 2131034464;
	public static final int recommend3 = 2131034465;
	public static final int recommend_bottom = 2131034520;
	public static final int recommend_ll = 2131034182;
	public static final int recomment_listview = 2131034439;
	public static final int recomment_ll = 2131034436;
	public static final int refreshable_view = 2131034247;
	public static final int reject = 2131034179;
	public static final int rela_buy = 2131034215;
	public static final int rela_empty = 2131034480;
	public static final int rela_end = 2131034306;
	public static final int relalay1 = 2131034216;
	public static final int relativeLayout1 = 2131034578;
	public static final int result = 2131034607;
	public static final int rl_bg = 2131034237;
	public static final int rl_bookstore = 2131034149;
	public static final int rl_dialog_content = 2131034175;
	public static final int rl_popupWindow = 2131034360;
	public static final int rl_title_dir = 2131034344;
	public static final int rl_tou = 2131034138;
	public static final int rmb_tv = 2131034549;
	public static final int search = 2131034275;
	public static final int search_actor_name = 2131034452;
	public static final int search_auctor = 2131034339;
	public static final int search_back = 2131034274;
	public static final int search_biaoqian = 2131034467;
	public static final int search_body = 2131034462;
	public static final int search_body2 = 2131034460;
	public static final int search_body3 = 2131034461;
	public static final int search_book_name = 2131034451;
	public static final int search_bookname = 2131034338;
	public static final int search_edit = 2131034446;
	public static final int search_flowlayout = 2131034443;
	public static final int search_item_actor_tv = 2131034470;
	public static final int search_item_book_state = 2131034265;
	public static final int search_item_bookname = 2131034469;
	public static final int search_item_cover = 2131034468;
	public static final int search_item_intor = 2131034471;
	public static final int search_keyword_name = 2131034453;
	public static final int search_keywords = 2131034340;
	public static final int search_keywordsflowlayout = 2131034432;
	public static final int search_list = 2131034442;
	public static final int search_list2 = 2131034466;
	public static final int search_listview = 2131034430;
	public static final int search_ll = 2131034428;
	public static final int search_result_size = 2131034429;
	public static final int search_rl = 2131034427;
	public static final int search_scrollview = 2131034450;
	public static final int search_spinner = 2131034447;
	public static final int search_textview = 2131034448;
	public static final int search_textview2 = 2131034449;
	public static final int search_top_title_tv = 2131034278;
	public static final int section_num = 2131034490;
	public static final int section_tv = 2131034267;
	public static final int selectAll = 2131034156;
	public static final int setting_image_bar = 2131034383;
	public static final int shelf_account = 2131034561;
	public static final int shelf_account_img = 2131034562;
	public static final int shelf_account_text = 2131034563;
	public static final int shelf_every = 2131034473;
	public static final int shelf_feedback = 2131034567;
	public static final int shelf_feedback_img = 2131034568;
	public static final int shelf_feedback_text = 2131034569;
	public static final int shelf_import = 2131034573;
	public static final int shelf_import_img = 2131034574;
	public static final int shelf_import_text = 2131034575;
	public static final int shelf_integral_wall = 2131034570;
	public static final int shelf_integral_wall_img = 2131034571;
	public static final int shelf_integral_wall_text = 2131034572;
	public static final int shelf_sign_in = 2131034564;
	public static final int shelf_sign_in_img = 2131034565;
	public static final int shelf_sign_in_text = 2131034566;
	public static final int shoudong_update = 2131034624;
	public static final int shoudong_update_rl = 2131034623;
	public static final int shoufa_logo = 2131034124;
	public static final int show_keyword = 2131034424;
	public static final int signature_tv = 2131034555;
	public static final int sort_ll = 2131034192;
	public static final int sousuokuang_ll = 2131034423;
	public static final int start_look_iv = 2131034671;
	public static final int status_iv = 2131034239;
	public static final int status_msg = 2131034634;
	public static final int status_tv = 2131034351;
	public static final int status_update = 2131034240;
	public static final int store_bottom_bar1 = 2131034528;
	public static final int store_bottom_bar2 = 2131034531;
	public static final int store_bottom_bar3 = 2131034534;
	public static final int store_bottom_bar4 = 2131034537;
	public static final int store_bottom_bar5 = 2131034201;
	public static final int store_main_frg = 2131034525;
	public static final int store_search_view = 2131034526;
	public static final int store_top_bar11 = 2131034181;
	public static final int store_top_bar22 = 2131034186;
	public static final int store_top_bar33 = 2131034191;
	public static final int store_top_bar44 = 2131034196;
	public static final int store_top_imageView1 = 2131034183;
	public static final int store_top_imageView2 = 2131034188;
	public static final int store_top_imageView3 = 2131034193;
	public static final int store_top_imageView4 = 2131034198;
	public static final int store_top_textView1 = 2131034184;
	public static final int store_top_textView2 = 2131034189;
	public static final int store_top_textView3 = 2131034194;
	public static final int store_top_textView4 = 2131034199;
	public static final int suggest_content_et = 2131034420;
	public static final int sum1 = 2131034291;
	public static final int sum2 = 2131034293;
	public static final int sum3 = 2131034295;
	public static final int text = 2131034153;
	public static final int textView = 2131034603;
	public static final int textView1 = 2131034228;
	public static final int textView2 = 2131034227;
	public static final int text_go = 2131034148;
	public static final int text_msg = 2131034173;
	public static final int timeTextView = 2131034133;
	public static final int tipTextView = 2131034208;
	public static final int title = 2131034337;
	public static final int title_store = 2131034277;
	public static final int title_tv = 2131034545;
	public static final int toll_tv = 2131034305;
	public static final int top = 2131034120;
	public static final int top_bar = 2131034180;
	public static final int top_bar1 = 2131034185;
	public static final int top_bar2 = 2131034190;
	public static final int top_bar3 = 2131034195;
	public static final int top_bar4 = 2131034200;
	public static final int top_rl = 2131034664;
	public static final int triangle = 2131034117;
	public static final int tv_cache_size = 2131034626;
	public static final int tv_pay_money = 2131034582;
	public static final int txt_warn = 2131034231;
	public static final int txt_warn_bodys = 2131034232;
	/**
	 * IDs with the umeng_ prefix sit in the same 0x7F05 range as the app's own IDs. Library
	 * layouts that are merged into the app resolve their views through this same table, so these
	 * names must match the library's layouts exactly.
	 */
	public static final int umeng_common_icon_view = 2131034636;
	public static final int umeng_common_notification = 2131034640;
	public static final int umeng_common_notification_controller = 2131034637;
	public static final int umeng_common_progress_bar = 2131034643;
	public static final int umeng_common_progress_text = 2131034642;
	public static final int umeng_common_rich_notification_cancel = 2131034639;
	public static final int umeng_common_rich_notification_continue = 2131034638;
	public static final int umeng_common_title = 2131034641;
	public static final int umeng_update_content = 2131034647;
	public static final int umeng_update_frame = 2131034644;
	public static final int umeng_update_id_cancel = 2131034650;
	public static final int umeng_update_id_check = 2131034648;
	public static final int umeng_update_id_close = 2131034646;
	public static final int umeng_update_id_ignore = 2131034651;
	public static final int umeng_update_id_ok = 2131034649;
	public static final int umeng_update_wifi_indicator = 2131034645;
	public static final int underline = 2131034118;
	public static final int updata_num = 2131034496;
	public static final int updata_time = 2131034508;
	public static final int updata_tv = 2131034495;
	public static final int update_info_tv = 2131034353;
	public static final int update_later_tv = 2131034355;
	public static final int update_now_tv = 2131034354;
	public static final int update_version = 2131034622;
	public static final int update_version_tv = 2131034352;
	public static final int updated_at = 2131034169;
	/**
	 * The user_ entries here are numbered independently of the shelf_ entries. Each shelf_ item
	 * has its own separate _img and _text IDs, for example shelf_account at 2131034561,
	 * shelf_account_img at 2131034562 and shelf_account_text at 2131034563.
	 */
	public static final int user_acother = 2131034656;
	public static final int user_center = 2131034667;
	public static final int user_center_rl = 2131034666;
	public static final int user_down_progress = 2131034657;
	public static final int user_down_progress_default = 2131034658;
	public static final int user_game_bt = 2131034660;
	public static final int user_game_listview = 2131034596;
	public static final int user_geft_item_Desc = 2131034659;
	public static final int user_geft_item_name = 2131034654;
	public static final int user_geft_listview = 2131034601;
	public static final int user_geft_top_iv1 = 2131034597;
	public static final int user_geft_top_iv2 = 2131034598;
	public static final int user_geft_top_iv3 = 2131034599;
	public static final int user_geft_top_iv4 = 2131034600;
	public static final int user_opinion_post = 2131034620;
	public static final int user_stop = 2131034655;
	public static final int usercenter_rl = 2131034151;
	public static final int userid_tv = 2131034554;
	public static final int version_code = 2131034121;
	public static final int view_show_alert = 2131034145;
	public static final int viewflowindic = 2131034630;
	public static final int vp_frame_container = 2131034137;
	public static final int web_addtop = 2131034262;
	public static final int web_error_iv = 2131034589;
	public static final int web_error_tv = 2131034588;
	public static final int web_progressbar = 2131034586;
	public static final int web_retry_btn = 2131034590;
	public static final int web_retry_layout = 2131034587;
	public static final int webview = 2131034585;
	public static final int word_num = 2131034492;
	public static final int word_tv = 2131034491;
	/**
	 * words_tv at 2131034552 sits next to word_num and word_tv, which both lie in the 2131034491
	 * to 2131034492 range. Names that look alike say nothing about how close their values are.
	 */
	public static final int words_tv = 2131034552;
}
