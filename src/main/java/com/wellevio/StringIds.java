/*
 * Declares a fixed table of named int identifiers, one public static final field per name, with
 * prefixes boe_, boy_, boyi_, instapager_ and xiaoyan_, sorted alphabetically rather than by
 * value. Most fields get a literal on their declaration, which makes them compile-time constants.
 * The rest are declared blank and get their value only in the static initializer at the bottom of
 * the class. Callers see the two kinds differently: constants are copied into each caller's
 * compiled code, while blank finals are read from this class at run time after it has been
 * initialized. Every value lies between 2131230720 and 2131231017.
 */
package com.wellevio;

/**
 * Marked final so it cannot be subclassed. It declares no methods and no instance fields, so its
 * only use is reading the static fields through the class name.
 */
public final class StringIds {
    /**
     * Set by a literal on the declaration, so this is a compile-time constant. javac copies
     * 2131230847 into every class that reads it, so a change here reaches those classes only when
     * they are recompiled too. A constant like this can also serve as a switch case label.
     */
    public static final int boe_akpay_enter_and_order = 2131230847;
    public static final int boe_akpay_login_cm = 2131230841;
    public static final int boe_akpay_login_cu = 2131230843;
    public static final int boe_akpay_login_ishugui_tips = 2131230845;
    /**
     * Blank final: its value 2131230846 is assigned as the first statement of the static block. It
     * is not a compile-time constant, so callers read it from this class at run time, and the
     * first such read triggers class initialization. It cannot be used as a switch case label. Its
     * value sits between boe_akpay_login_ishugui_tips (2131230845) and boe_akpay_enter_and_order
     * (2131230847).
     */
    public static final int boe_akpay_login_ishugui_title;
    public static final int boe_akpay_login_retry = 2131230844;
    public static final int boe_akpay_login_un = 2131230842;
    /**
     * boe_app_name (2131230721) and boyi_app_name (2131230861) are separate fields with different
     * values, so the prefix decides which one a caller gets.
     */
    public static final int boe_app_name = 2131230721;
    public static final int boe_cm_user_telephone_charge_order = 2131230859;
    /**
     * The ten remind fields are declared alphabetically (eight, five, four, nine, one, seven, six,
     * ten, three, two), but their values follow counting order: one is 2131230848, two is
     * 2131230849, and so on up to ten at 2131230857. When entries are reordered or added, each
     * word must keep its own value, because the field's position has no effect on its value.
     */
    public static final int boe_onekey_login_remind_eight = 2131230855;
    public static final int boe_onekey_login_remind_five = 2131230852;
    public static final int boe_onekey_login_remind_four = 2131230851;
    public static final int boe_onekey_login_remind_nine = 2131230856;
    public static final int boe_onekey_login_remind_one = 2131230848;
    public static final int boe_onekey_login_remind_seven = 2131230854;
    public static final int boe_onekey_login_remind_six = 2131230853;
    public static final int boe_onekey_login_remind_ten = 2131230857;
    public static final int boe_onekey_login_remind_three = 2131230850;
    public static final int boe_onekey_login_remind_two = 2131230849;
    public static final int boe_order_description = 2131230858;
    /**
     * Blank finals set in the static block: boe_pull_to_refresh gets 2131230941,
     * boe_release_to_refresh 2131230942 and boe_refreshing 2131230943, so numeric order differs
     * from declaration order.
     */
    public static final int boe_pull_to_refresh;
    public static final int boe_refreshing;
    public static final int boe_release_to_refresh;
    /**
     * Every boe_url_ field from here through boe_url_xncontents is a blank final assigned in the
     * static block. Java requires each blank static final to be assigned exactly once there:
     * leaving out its assignment, or adding a second one, is a compile error. A new field in this
     * run therefore needs a matching line in the block.
     */
    public static final int boe_url_account_create;
    public static final int boe_url_account_modify;
    public static final int boe_url_attention_cancel;
    public static final int boe_url_attention_to;
    public static final int boe_url_book_buy_records;
    public static final int boe_url_book_conver;
    public static final int boe_url_book_detail;
    public static final int boe_url_book_direciory;
    public static final int boe_url_book_placetongji;
    public static final int boe_url_book_recommand;
    public static final int boe_url_book_search;
    public static final int boe_url_book_sync;
    public static final int boe_url_book_update;
    public static final int boe_url_book_xn_direciory;
    public static final int boe_url_bookstore;
    public static final int boe_url_bookstore_recommend;
    public static final int boe_url_bookstore_skip;
    public static final int boe_url_chapter;
    public static final int boe_url_chapter_buy;
    public static final int boe_url_cmChannel;
    public static final int boe_url_content;
    public static final int boe_url_contents;
    public static final int boe_url_detail_book;
    public static final int boe_url_detail_cm_book;
    public static final int boe_url_downgame_post;
    public static final int boe_url_eveyday_commented;
    public static final int boe_url_fans_back;
    public static final int boe_url_fans_books;
    public static final int boe_url_game_book;
    public static final int boe_url_give_icon;
    public static final int boe_url_goboesdk_entry;
    public static final int boe_url_gostore_time;
    public static final int boe_url_installgame_post;
    public static final int boe_url_login;
    public static final int boe_url_message_delete;
    public static final int boe_url_message_send;
    public static final int boe_url_message_update;
    public static final int boe_url_nocover;
    public static final int boe_url_notice;
    public static final int boe_url_order_cmchange;
    public static final int boe_url_ourbook_search;
    public static final int boe_url_password_modify;
    public static final int boe_url_phone_authcode;
    public static final int boe_url_phone_bind;
    public static final int boe_url_post_conver_error;
    public static final int boe_url_qovestore_bt2;
    public static final int boe_url_qovestore_bt3;
    public static final int boe_url_qovestore_bt4;
    public static final int boe_url_read_book;
    public static final int boe_url_read_buybook;
    public static final int boe_url_recharge_records;
    public static final int boe_url_search_hotkeyword;
    public static final int boe_url_search_recommend;
    public static final int boe_url_sms_pay;
    public static final int boe_url_suggestion_send;
    public static final int boe_url_updata_book;
    public static final int boe_url_update_payinfo;
    public static final int boe_url_update_progress;
    public static final int boe_url_update_userinfo;
    public static final int boe_url_uploadcountdata;
    public static final int boe_url_user_attention;
    public static final int boe_url_user_fans;
    public static final int boe_url_user_regist;
    public static final int boe_url_user_timelong;
    public static final int boe_url_usercenter_freeread;
    public static final int boe_url_usercenter_gift;
    public static final int boe_url_web_pay;
    public static final int boe_url_xn_maptable;
    public static final int boe_url_xnchapter;
    public static final int boe_url_xncontents;
    /**
     * Unlike the boe_url_ fields above it, this one is set inline, so it is a compile-time
     * constant while its neighbours are not. Its value 2131230957 falls between boe_url_xnchapter
     * (2131230956) and boe_url_login (2131230958).
     */
    public static final int boe_url_yd_chapter = 2131230957;
    public static final int boe_user_sug = 2131230860;
    /**
     * Blank final among inline constants. It gets 2131230840 in the static block, one above
     * boy_ak_tips at 2131230839 and one below boe_akpay_login_cm at 2131230841.
     */
    public static final int boy_ak_login;
    public static final int boy_ak_tips = 2131230839;
    public static final int boy_login_one_key = 2131230834;
    public static final int boy_login_one_key_cm = 2131230836;
    public static final int boy_login_one_key_cu = 2131230838;
    public static final int boy_login_one_key_telcom = 2131230837;
    public static final int boy_login_via_sms_info = 2131230835;
    public static final int boyi_about_app_name = 2131230814;
    public static final int boyi_about_home_url = 2131230816;
    public static final int boyi_about_update = 2131230815;
    public static final int boyi_about_webchat = 2131230817;
    public static final int boyi_about_weibo = 2131230818;
    public static final int boyi_action_settings = 2131230862;
    public static final int boyi_app_name = 2131230861;
    public static final int boyi_attention_allow = 2131230781;
    public static final int boyi_attention_close = 2131230782;
    public static final int boyi_attention_detail_left = 2131230777;
    public static final int boyi_attention_detail_right = 2131230778;
    /**
     * Both auto_account fields are blank finals set to 2131230760 and 2131230761, right after
     * boyi_login_weibo at 2131230759.
     */
    public static final int boyi_auto_account_nickname;
    public static final int boyi_auto_account_signature;
    public static final int boyi_book_isfree = 2131230884;
    public static final int boyi_book_isfree_no = 2131230885;
    public static final int boyi_bookshelf_empty = 2131230751;
    public static final int boyi_bookshelf_freeread = 2131230940;
    public static final int boyi_bookshelf_gift;
    public static final int boyi_bookstore_new_book = 2131230938;
    public static final int boyi_bookstore_ranked = 2131230936;
    public static final int boyi_bookstore_recommend = 2131230935;
    public static final int boyi_bookstore_sort = 2131230937;
    public static final int boyi_button_pay = 2131230832;
    public static final int boyi_buy_content_info = 2131230822;
    public static final int boyi_buybook_wenxintishi1 = 2131230828;
    public static final int boyi_buybook_wenxintishi2 = 2131230829;
    public static final int boyi_by_shelf_title = 2131230886;
    public static final int boyi_by_shop_title = 2131230887;
    public static final int boyi_company_name = 2131230722;
    /**
     * The confirm fields hold 2131230894 to 2131230898, but not in declaration order:
     * boyi_confirm_delete 2131230894, boyi_confirm_exit 2131230895, boyi_confirm_delete_go
     * 2131230896, boyi_confirm 2131230897, boyi_confirm_delete_cancel 2131230898.
     */
    public static final int boyi_confirm = 2131230897;
    public static final int boyi_confirm_delete = 2131230894;
    public static final int boyi_confirm_delete_cancel = 2131230898;
    public static final int boyi_confirm_delete_go = 2131230896;
    public static final int boyi_confirm_exit = 2131230895;
    public static final int boyi_consume_buy = 2131230748;
    public static final int boyi_consume_recharge = 2131230749;
    public static final int boyi_consume_recommend = 2131230750;
    public static final int boyi_delete = 2131230901;
    public static final int boyi_delete_cache = 2131230932;
    public static final int boyi_detail_note1 = 2131230919;
    public static final int boyi_detail_note2 = 2131230920;
    public static final int boyi_detail_note3 = 2131230921;
    public static final int boyi_detail_note4 = 2131230922;
    public static final int boyi_dir_jump_page = 2131230883;
    public static final int boyi_dir_last_page = 2131230881;
    public static final int boyi_dir_next_page = 2131230882;
    public static final int boyi_dirctory_download = 2131230910;
    public static final int boyi_directory_text_title;
    public static final int boyi_endpage_book = 2131230914;
    /**
     * By value the order is success 2131230823, cancel 2131230824, deny 2131230825, unknown
     * 2131230826; alphabetical declaration puts cancel first.
     */
    public static final int boyi_errcode_cancel = 2131230824;
    public static final int boyi_errcode_deny = 2131230825;
    public static final int boyi_errcode_success = 2131230823;
    public static final int boyi_errcode_unknown = 2131230826;
    /**
     * Both freeback fields are blank finals. fail gets 2131230909 and sucess gets 2131230908, so
     * the second field declared holds the lower value.
     */
    public static final int boyi_error_freeback_fail;
    public static final int boyi_error_freeback_sucess;
    public static final int boyi_exit_tishi = 2131230899;
    public static final int boyi_fans_detail_give = 2131230786;
    public static final int boyi_fans_detail_left = 2131230784;
    public static final int boyi_fans_detail_right = 2131230785;
    public static final int boyi_file_browser = 2131230740;
    public static final int boyi_file_search = 2131230741;
    public static final int boyi_goto_bookstore = 2131230752;
    public static final int boyi_goto_reading;
    public static final int boyi_hello_world = 2131230863;
    public static final int boyi_kindly_remind = 2131230810;
    public static final int boyi_login_password = 2131230755;
    public static final int boyi_login_password_hint = 2131230757;
    public static final int boyi_login_userid = 2131230754;
    public static final int boyi_login_userid_hint = 2131230756;
    public static final int boyi_login_webchat = 2131230758;
    public static final int boyi_login_weibo = 2131230759;
    /**
     * The five bottom bar values are consecutive, 2131230873 to 2131230877, so bar N equals
     * 2131230872 + N. Each is still an independent literal, so changing one does not shift the
     * others.
     */
    public static final int boyi_main_bottom_bar1 = 2131230873;
    public static final int boyi_main_bottom_bar2 = 2131230874;
    public static final int boyi_main_bottom_bar3 = 2131230875;
    public static final int boyi_main_bottom_bar4 = 2131230876;
    public static final int boyi_main_bottom_bar5 = 2131230877;
    public static final int boyi_message_empty = 2131230745;
    public static final int boyi_message_goto = 2131230746;
    public static final int boyi_message_private = 2131230743;
    public static final int boyi_message_system = 2131230744;
    public static final int boyi_no_net = 2131230729;
    public static final int boyi_not_updated_yet;
    public static final int boyi_pay_exchange = 2131230811;
    public static final int boyi_pay_exchange_sms = 2131230812;
    public static final int boyi_pop_app_update_later = 2131230821;
    public static final int boyi_pop_app_update_now = 2131230820;
    public static final int boyi_pople_read = 2131230916;
    public static final int boyi_pople_read2 = 2131230917;
    public static final int boyi_pople_read3 = 2131230918;
    public static final int boyi_read_goshelf = 2131230912;
    public static final int boyi_read_gostore = 2131230913;
    public static final int boyi_readbook_buy_kefu = 2131230890;
    public static final int boyi_readbook_buy_kefu2 = 2131230891;
    public static final int boyi_readbook_buy_window = 2131230889;
    public static final int boyi_readbook_endpage;
    /**
     * boyi_readbook_fail is an inline constant (2131230902). fail1 to fail4 and fail_title are
     * blank finals set to 2131230903 through 2131230907 in the static block. Of this group, only
     * fail can be a switch case label.
     */
    public static final int boyi_readbook_fail = 2131230902;
    public static final int boyi_readbook_fail1;
    public static final int boyi_readbook_fail2;
    public static final int boyi_readbook_fail3;
    public static final int boyi_readbook_fail4;
    public static final int boyi_readbook_fail_title;
    public static final int boyi_readbook_login_fail;
    public static final int boyi_readbook_login_success;
    public static final int boyi_readsetting_fontset;
    /**
     * Recharge values by number: webchat 2131230796, SMS 2131230797, alipay 2131230798,
     * credit_crad 2131230799, yibao_crad 2131230800, mobile_crad 2131230801, bank_crad 2131230802,
     * tenpay 2131230803. Java names are case-sensitive, so boyi_recharge_SMS must keep its
     * capitals in every reference.
     */
    public static final int boyi_recharge_SMS = 2131230797;
    public static final int boyi_recharge_alipay = 2131230798;
    public static final int boyi_recharge_bank_crad = 2131230802;
    public static final int boyi_recharge_credit_crad = 2131230799;
    public static final int boyi_recharge_mobile_crad = 2131230801;
    public static final int boyi_recharge_surprise = 2131230833;
    public static final int boyi_recharge_tenpay = 2131230803;
    public static final int boyi_recharge_webchat = 2131230796;
    public static final int boyi_recharge_wenxintishi_text1 = 2131230805;
    public static final int boyi_recharge_wenxintishi_text2 = 2131230806;
    public static final int boyi_recharge_wenxintishi_text3 = 2131230807;
    public static final int boyi_recharge_wenxintishi_text4 = 2131230808;
    public static final int boyi_recharge_wenxintishi_text5 = 2131230809;
    public static final int boyi_recharge_yibao_crad = 2131230800;
    public static final int boyi_reward_pay = 2131230804;
    /**
     * The recommend and author fields form one run: boy_recommend 2131230866, girl_recommend
     * 2131230867, publish_recommend 2131230868, boy_author 2131230869, girl_author 2131230870,
     * publish_author 2131230871, keyword_recommend 2131230872.
     */
    public static final int boyi_search_boy_author = 2131230869;
    public static final int boyi_search_boy_recommend = 2131230866;
    /**
     * The three search_by fields are blank finals: name 2131230878, info 2131230879, word
     * 2131230880. These follow the bottom bar values.
     */
    public static final int boyi_search_by_info;
    public static final int boyi_search_by_name;
    public static final int boyi_search_by_word;
    public static final int boyi_search_girl_author = 2131230870;
    public static final int boyi_search_girl_recommend = 2131230867;
    public static final int boyi_search_keyword_recommend = 2131230872;
    public static final int boyi_search_publish_author = 2131230871;
    public static final int boyi_search_publish_recommend = 2131230868;
    public static final int boyi_select = 2131230900;
    public static final int boyi_sex_boy = 2131230725;
    public static final int boyi_sex_girl = 2131230726;
    public static final int boyi_sex_recommand = 2131230724;
    public static final int boyi_sex_title = 2131230723;
    public static final int boyi_share_qq = 2131230739;
    public static final int boyi_share_webchat = 2131230738;
    public static final int boyi_shelf_help_text = 2131230888;
    public static final int boyi_shelf_notify = 2131230827;
    public static final int boyi_small_text_size = 2131230864;
    public static final int boyi_suggest_feedback = 2131230792;
    public static final int boyi_suggest_send_ok = 2131230794;
    public static final int boyi_suggest_thanks = 2131230793;
    /**
     * Blank final set to 2131230926. It ends a run that starts with boyi_not_updated_yet
     * (2131230923) and continues through boyi_updated_at (2131230924) and boyi_updated_just_now
     * (2131230925).
     */
    public static final int boyi_time_error;
    public static final int boyi_title_about = 2131230813;
    public static final int boyi_title_bookshelf = 2131230732;
    public static final int boyi_title_bookstore = 2131230733;
    public static final int boyi_title_browswer_book = 2131230730;
    public static final int boyi_title_consume = 2131230747;
    public static final int boyi_title_filebrowser = 2131230736;
    public static final int boyi_title_login = 2131230753;
    public static final int boyi_title_main_sign = 2131230789;
    public static final int boyi_title_message = 2131230742;
    public static final int boyi_title_modify_password = 2131230831;
    public static final int boyi_title_pop_app_update = 2131230819;
    public static final int boyi_title_recharge = 2131230795;
    public static final int boyi_title_setting = 2131230737;
    public static final int boyi_title_suggest = 2131230791;
    public static final int boyi_title_user = 2131230731;
    public static final int boyi_title_user_activity = 2131230788;
    public static final int boyi_title_user_attention = 2131230774;
    public static final int boyi_title_user_attention_detail = 2131230776;
    public static final int boyi_title_user_fans = 2131230779;
    public static final int boyi_title_user_fans_detail = 2131230783;
    public static final int boyi_title_user_gift = 2131230790;
    public static final int boyi_title_user_info = 2131230762;
    public static final int boyi_title_user_mission = 2131230787;
    public static final int boyi_updated_at;
    public static final int boyi_updated_just_now;
    public static final int boyi_user_attention = 2131230727;
    public static final int boyi_user_attention_empty = 2131230775;
    public static final int boyi_user_break = 2131230931;
    public static final int boyi_user_buy = 2131230929;
    public static final int boyi_user_fans = 2131230728;
    public static final int boyi_user_fans_empty = 2131230780;
    public static final int boyi_user_game = 2131230934;
    public static final int boyi_user_geft = 2131230933;
    public static final int boyi_user_help = 2131230928;
    public static final int boyi_user_info_binded = 2131230771;
    public static final int boyi_user_info_change = 2131230769;
    public static final int boyi_user_info_id = 2131230763;
    public static final int boyi_user_info_modify = 2131230770;
    public static final int boyi_user_info_modify_pwd = 2131230773;
    public static final int boyi_user_info_nickname = 2131230765;
    public static final int boyi_user_info_phone_bind = 2131230768;
    public static final int boyi_user_info_save = 2131230764;
    public static final int boyi_user_info_sex = 2131230766;
    public static final int boyi_user_info_signature = 2131230767;
    public static final int boyi_user_info_unbind = 2131230772;
    public static final int boyi_user_opinion_title = 2131230830;
    public static final int boyi_user_our = 2131230930;
    public static final int boyi_user_setting = 2131230927;
    public static final int boyi_web_error = 2131230735;
    public static final int boyi_web_refresh = 2131230734;
    /**
     * 2131230720 is the lowest value in the class, one below boe_app_name.
     */
    public static final int instapager_login_html = 2131230720;
    /**
     * The two xiaoyan fields, 2131231017 and 2131231015, bracket boe_url_uploadcountdata, which
     * gets 2131231016 in the static block.
     */
    public static final int xiaoyan_adverseting_url = 2131231017;
    public static final int xiaoyan_jpush_url = 2131231015;

    static {
        // Runs once, when the JVM initializes the class, before any blank final can be read from
        // outside. Each assignment is a plain literal and none reads another field, so changing
        // the order of these lines changes no value. The lines follow the same alphabetical order
        // as the declarations, which keeps the two lists easy to compare.
        boe_akpay_login_ishugui_title = 2131230846;
        boe_pull_to_refresh = 2131230941;
        boe_refreshing = 2131230943;
        boe_release_to_refresh = 2131230942;
        boe_url_account_create = 2131230989;
        boe_url_account_modify = 2131230959;
        boe_url_attention_cancel = 2131230972;
        boe_url_attention_to = 2131230971;
        boe_url_book_buy_records = 2131230946;
        boe_url_book_conver = 2131230998;
        boe_url_book_detail = 2131230950;
        boe_url_book_direciory = 2131231008;
        boe_url_book_placetongji = 2131230991;
        boe_url_book_recommand = 2131230945;
        boe_url_book_search = 2131230999;
        boe_url_book_sync = 2131230990;
        boe_url_book_update = 2131230951;
        boe_url_book_xn_direciory = 2131231007;
        boe_url_bookstore = 2131230982;
        boe_url_bookstore_recommend = 2131230948;
        boe_url_bookstore_skip = 2131230983;
        boe_url_chapter = 2131230954;
        boe_url_chapter_buy = 2131230976;
        // boe_url_cmChannel keeps its mixed case. Its value 2131231011 comes right after
        // boe_url_search_hotkeyword at 2131231010.
        boe_url_cmChannel = 2131231011;
        boe_url_content = 2131230960;
        boe_url_contents = 2131230953;
        boe_url_detail_book = 2131231003;
        boe_url_detail_cm_book = 2131231004;
        boe_url_downgame_post = 2131231013;
        boe_url_eveyday_commented = 2131230981;
        boe_url_fans_back = 2131230978;
        boe_url_fans_books = 2131230980;
        boe_url_game_book = 2131231005;
        boe_url_give_icon = 2131230979;
        boe_url_goboesdk_entry = 2131230996;
        boe_url_gostore_time = 2131230995;
        boe_url_installgame_post = 2131231014;
        boe_url_login = 2131230958;
        boe_url_message_delete = 2131230968;
        boe_url_message_send = 2131230969;
        boe_url_message_update = 2131230967;
        boe_url_nocover = 2131231012;
        boe_url_notice = 2131230952;
        boe_url_order_cmchange = 2131231000;
        boe_url_ourbook_search = 2131231001;
        boe_url_password_modify = 2131230963;
        boe_url_phone_authcode = 2131230961;
        boe_url_phone_bind = 2131230962;
        boe_url_post_conver_error = 2131231002;
        boe_url_qovestore_bt2 = 2131230984;
        boe_url_qovestore_bt3 = 2131230985;
        boe_url_qovestore_bt4 = 2131230986;
        boe_url_read_book = 2131230993;
        boe_url_read_buybook = 2131230994;
        boe_url_recharge_records = 2131230947;
        boe_url_search_hotkeyword = 2131231010;
        boe_url_search_recommend = 2131231009;
        boe_url_sms_pay = 2131230974;
        boe_url_suggestion_send = 2131230975;
        boe_url_updata_book = 2131231006;
        boe_url_update_payinfo = 2131230964;
        boe_url_update_progress = 2131230949;
        boe_url_update_userinfo = 2131230965;
        boe_url_uploadcountdata = 2131231016;
        boe_url_user_attention = 2131230970;
        boe_url_user_fans = 2131230977;
        boe_url_user_regist = 2131230966;
        boe_url_user_timelong = 2131230992;
        boe_url_usercenter_freeread = 2131230988;
        boe_url_usercenter_gift = 2131230987;
        boe_url_web_pay = 2131230973;
        boe_url_xn_maptable = 2131230997;
        boe_url_xnchapter = 2131230956;
        boe_url_xncontents = 2131230955;
        boy_ak_login = 2131230840;
        boyi_auto_account_nickname = 2131230760;
        boyi_auto_account_signature = 2131230761;
        // Blank finals fill gaps between the inline constants. For example, boyi_bookshelf_gift at
        // 2131230939 sits between boyi_bookstore_new_book (2131230938) and boyi_bookshelf_freeread
        // (2131230940).
        boyi_bookshelf_gift = 2131230939;
        boyi_directory_text_title = 2131230865;
        boyi_error_freeback_fail = 2131230909;
        boyi_error_freeback_sucess = 2131230908;
        boyi_goto_reading = 2131230915;
        boyi_not_updated_yet = 2131230923;
        boyi_readbook_endpage = 2131230911;
        boyi_readbook_fail1 = 2131230903;
        boyi_readbook_fail2 = 2131230904;
        boyi_readbook_fail3 = 2131230905;
        boyi_readbook_fail4 = 2131230906;
        boyi_readbook_fail_title = 2131230907;
        boyi_readbook_login_fail = 2131230893;
        boyi_readbook_login_success = 2131230892;
        // 2131230944 lies between boe_refreshing (2131230943) and boe_url_book_recommand
        // (2131230945), so values do not group by prefix.
        boyi_readsetting_fontset = 2131230944;
        boyi_search_by_info = 2131230879;
        boyi_search_by_name = 2131230878;
        boyi_search_by_word = 2131230880;
        boyi_time_error = 2131230926;
        boyi_updated_at = 2131230924;
        boyi_updated_just_now = 2131230925;
    }
}
