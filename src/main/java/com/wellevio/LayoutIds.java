/*
 * Holds integer identifiers for the app's screen, dialog and list-item layouts as public static
 * final fields, one per layout name. Each value is distinct, and the values ascend in the
 * alphabetical order of the names. Some fields get their value in the declaration and the rest are
 * blank finals assigned in the static initializer at the end of the class. Both groups hold the
 * same kind of value but behave differently at compile time. Callers only read these fields; the
 * class has no methods and no other state.
 */
package com.wellevio;

/**
 * Final with only static members, so it serves purely as a namespace of constants; any new layout
 * id added here must not reuse a number already taken by another field.
 */
public final class LayoutIds {
    /**
     * Declared without an initializer, so this is a blank final that gets its value only in the
     * static block. Code that reads it loads the field at run time, which triggers class
     * initialization, instead of having the number copied into its own bytecode.
     */
    public static final int boe_akpay_login_sms;
    public static final int boe_bookshelf_menu2;
    public static final int boe_bookshelf_menu3;
    /**
     * Initialized with a literal, this field is a compile-time constant: javac copies 2130903049
     * into every class that reads it, so a changed value reaches callers only when they are
     * recompiled. Only fields like this one can be used as case labels in a switch.
     */
    public static final int boe_delete_all = 2130903049;
    public static final int boe_head = 2130903050;
    public static final int boe_list_deshedline = 2130903051;
    public static final int boe_main = 2130903052;
    public static final int boe_pull_to_refresh;
    public static final int boy_add_to_bookshelf_dialog;
    public static final int boy_bookstore_bottom = 2130903056;
    public static final int boy_djs_dialog;
    public static final int boy_float_frame;
    public static final int boy_float_frame_download;
    public static final int boy_freeback_dialog;
    public static final int boy_loginagain_dialog;
    public static final int boy_notice;
    public static final int boy_order_isorno = 2130903063;
    public static final int boy_reading_online;
    public static final int boy_zdy_dialog;
    /**
     * Values run one apart in name order, even across the two declaration styles:
     * boyi_bookdetail_flowtv is 2130903066 here, and the next name, boyi_bookdetail_order_enter,
     * gets 2130903067 in the static block.
     */
    public static final int boyi_bookdetail_flowtv = 2130903066;
    public static final int boyi_bookdetail_order_enter;
    public static final int boyi_bookdetail_web;
    public static final int boyi_bookshelf_grid_item;
    public static final int boyi_bookshelf_main;
    public static final int boyi_bookshelf_main2 = 2130903071;
    public static final int boyi_bookstore_main = 2130903072;
    public static final int boyi_bookstore_main_top;
    public static final int boyi_bookstore_main_top2 = 2130903074;
    public static final int boyi_bookstore_search_item;
    public static final int boyi_chose_page;
    public static final int boyi_cm_charge_view;
    public static final int boyi_comment_item;
    public static final int boyi_common_text_section = 2130903079;
    public static final int boyi_common_top_title = 2130903080;
    public static final int boyi_delete_book;
    public static final int boyi_detail_top_title = 2130903082;
    public static final int boyi_direction_all;
    public static final int boyi_directory_item;
    public static final int boyi_end_page;
    public static final int boyi_exit_book = 2130903086;
    public static final int boyi_file_browser_browser = 2130903087;
    public static final int boyi_gift_webview;
    public static final int boyi_grid_addbook = 2130903089;
    public static final int boyi_gridview_head = 2130903090;
    public static final int boyi_keybook_search;
    public static final int boyi_listview_fooer;
    public static final int boyi_local_content = 2130903093;
    public static final int boyi_local_contents_item = 2130903094;
    public static final int boyi_menu_popup_selector;
    public static final int boyi_online_contents;
    public static final int boyi_online_contents_item;
    public static final int boyi_pop_app_update = 2130903098;
    public static final int boyi_pop_main_exit = 2130903099;
    public static final int boyi_read_action;
    public static final int boyi_read_action_bottom = 2130903101;
    public static final int boyi_read_action_progress = 2130903102;
    public static final int boyi_read_action_set = 2130903103;
    public static final int boyi_read_bg_item;
    public static final int boyi_readbook_buy_pw;
    public static final int boyi_search;
    public static final int boyi_search2 = 2130903107;
    public static final int boyi_search_activity = 2130903108;
    public static final int boyi_search_biaoqian = 2130903109;
    public static final int boyi_search_list_item = 2130903110;
    public static final int boyi_shelf_every_day;
    public static final int boyi_shelf_grid_action;
    public static final int boyi_shelf_help = 2130903113;
    public static final int boyi_spinner_layout = 2130903114;
    public static final int boyi_store_bookdetail;
    public static final int boyi_stroe_main = 2130903116;
    public static final int boyi_stroe_main2;
    public static final int boyi_user_attention_detail_article_item = 2130903118;
    public static final int boyi_user_attention_item = 2130903119;
    public static final int boyi_user_consume_buy_item = 2130903120;
    public static final int boyi_user_consume_recharge_item = 2130903121;
    public static final int boyi_user_fans_detail_book_item = 2130903122;
    public static final int boyi_user_fans_item = 2130903123;
    /**
     * The run skips 2130903124 between boyi_user_fans_item (2130903123) and this field, so the
     * numbers are not fully contiguous. Code that computed an id as the first id plus a field's
     * position would be off from here on.
     */
    public static final int boyi_user_message_system = 2130903125;
    public static final int boyi_user_recharge_detail_item = 2130903126;
    public static final int boyi_user_recharge_item = 2130903127;
    public static final int boyi_webview_layout;
    public static final int font_listitem;
    public static final int listview;

    static {
        // Each line assigns one blank final declared above, and Java requires every blank final to
        // be assigned exactly once in this block or the class does not compile. These values fill
        // the gaps between the inline constants, e.g. 2130903046 to 2130903048 come just before
        // boe_delete_all's 2130903049.
        boe_akpay_login_sms = 2130903046;
        boe_bookshelf_menu2 = 2130903047;
        boe_bookshelf_menu3 = 2130903048;
        boe_pull_to_refresh = 2130903053;
        boy_add_to_bookshelf_dialog = 2130903055;
        boy_djs_dialog = 2130903057;
        boy_float_frame = 2130903058;
        boy_float_frame_download = 2130903059;
        boy_freeback_dialog = 2130903060;
        boy_loginagain_dialog = 2130903061;
        boy_notice = 2130903062;
        boy_reading_online = 2130903064;
        boy_zdy_dialog = 2130903065;
        boyi_bookdetail_order_enter = 2130903067;
        boyi_bookdetail_web = 2130903068;
        boyi_bookshelf_grid_item = 2130903069;
        boyi_bookshelf_main = 2130903070;
        boyi_bookstore_main_top = 2130903073;
        boyi_bookstore_search_item = 2130903075;
        boyi_chose_page = 2130903076;
        boyi_cm_charge_view = 2130903077;
        boyi_comment_item = 2130903078;
        boyi_delete_book = 2130903081;
        boyi_direction_all = 2130903083;
        boyi_directory_item = 2130903084;
        boyi_end_page = 2130903085;
        boyi_gift_webview = 2130903088;
        boyi_keybook_search = 2130903091;
        boyi_listview_fooer = 2130903092;
        boyi_menu_popup_selector = 2130903095;
        boyi_online_contents = 2130903096;
        boyi_online_contents_item = 2130903097;
        boyi_read_action = 2130903100;
        boyi_read_bg_item = 2130903104;
        boyi_readbook_buy_pw = 2130903105;
        boyi_search = 2130903106;
        boyi_shelf_every_day = 2130903111;
        boyi_shelf_grid_action = 2130903112;
        boyi_store_bookdetail = 2130903115;
        boyi_stroe_main2 = 2130903117;
        // After this value (2130903128) the run skips 2130903129. font_listitem and listview then
        // sit at 2130903130 and 2130903136, with no fields for the numbers in between.
        boyi_webview_layout = 2130903128;
        font_listitem = 2130903130;
        listview = 2130903136;
    }
}
