/*
 * Holds named int constants in the range 2130837504 to 2130837715, with each value used by one
 * name only and no behaviour. The first block of fields is initialized inline and becomes
 * compile-time constants copied into referencing classes. The second block is blank finals
 * assigned in the static initializer and read at run time once the class is initialized. The two
 * blocks interleave numerically: static-block values fill holes in the inline sequence rather than
 * forming a separate range.
 */
package com.wellevio;

public final class DrawableRes {
    /**
     * Inline values ascend in declaration order through this whole block, from 2130837504 here to
     * 2130837715 at list_item_unselected, skipping the values owned by static-block fields.
     */
    public static final int boe_ab_akpay_cicle_bg = 2130837504;
    public static final int boe_akpay_lot_download_cicle = 2130837505;
    public static final int boe_akpay_lot_download_cicle1 = 2130837506;
    public static final int boe_arrow_xia = 2130837507;
    public static final int boe_back = 2130837508;
    public static final int boe_back_button = 2130837509;
    public static final int boe_bar_corner_bg = 2130837510;
    public static final int boe_blue_button = 2130837511;
    public static final int boe_bt_weidu_bg = 2130837512;
    public static final int boe_btn_gray_selector = 2130837513;
    public static final int boe_btn_white_to_blue_selector = 2130837514;
    public static final int boe_btn_white_to_red_selector = 2130837515;
    public static final int boe_buy_button_shape = 2130837516;
    public static final int boe_by_menu_title = 2130837517;
    public static final int boe_corner_bg = 2130837518;
    public static final int boe_corner_bg2 = 2130837519;
    public static final int boe_corner_bg3 = 2130837520;
    public static final int boe_detail_click_like = 2130837521;
    public static final int boe_detail_left_orange = 2130837522;
    public static final int boe_detail_left_read = 2130837523;
    /**
     * 2130837525, skipped between boe_enter_boostore and boe_gray_tiao, belongs to
     * boe_free_book_pos in the static block.
     */
    public static final int boe_enter_boostore = 2130837524;
    public static final int boe_gray_tiao = 2130837526;
    public static final int boe_green = 2130837527;
    public static final int boe_green_tiao = 2130837528;
    public static final int boe_hong = 2130837529;
    public static final int boe_ic_text_frame_gray_normal = 2130837530;
    public static final int boe_jiantou = 2130837531;
    public static final int boe_listview_selector = 2130837532;
    public static final int boe_manger_book = 2130837533;
    public static final int boe_meigou_kuan = 2130837534;
    public static final int boe_menu = 2130837535;
    /**
     * After boe_menu (2130837535) the inline sequence resumes at 2130837539; 2130837537 and
     * 2130837538 go to boe_read_auto_buy and boe_read_auto_buy_yes below.
     */
    public static final int boe_read_bigsun = 2130837539;
    public static final int boe_read_bottomdictory_selector = 2130837542;
    public static final int boe_read_bottomerror_selector = 2130837543;
    public static final int boe_read_bottomsett_selector = 2130837544;
    public static final int boe_read_buy_button = 2130837545;
    public static final int boe_read_change = 2130837546;
    /**
     * The jump from 2130837546 to 2130837550 leaves 2130837547 to 2130837549 for boe_read_day,
     * boe_read_dictory_bar and boe_read_dictory_bar_yes.
     */
    public static final int boe_read_discountbt_selector = 2130837550;
    public static final int boe_read_littlesun = 2130837551;
    public static final int boe_read_set_menu = 2130837555;
    /**
     * Values 2130837556 to 2130837559 between boe_read_set_menu and boe_red belong to the download
     * and setting-bar pairs assigned in the static block.
     */
    public static final int boe_red = 2130837560;
    public static final int boe_search = 2130837561;
    public static final int boe_search_kuang_selector = 2130837562;
    public static final int boe_search_search = 2130837563;
    public static final int boe_set_add_no = 2130837564;
    public static final int boe_set_add_yes = 2130837565;
    public static final int boe_set_aj_no = 2130837566;
    public static final int boe_set_aj_yes = 2130837567;
    public static final int boe_sousuokuang = 2130837568;
    public static final int boe_textsize_down_selector = 2130837569;
    public static final int boe_textsize_up_selector = 2130837570;
    public static final int boe_this_book_comment = 2130837571;
    public static final int boe_this_book_pople_look = 2130837572;
    public static final int boe_this_pople_like = 2130837573;
    public static final int boe_user_go = 2130837578;
    public static final int boe_user_nenu_ww = 2130837579;
    public static final int boe_user_user = 2130837580;
    public static final int boe_xuxian = 2130837582;
    /**
     * bookshelf and the list_item_ fields carry no boe_, boy_ or boyi_ prefix but follow the same
     * single ascending sequence as their neighbours.
     */
    public static final int bookshelf = 2130837583;
    public static final int boy_bt_green_ages = 2130837586;
    public static final int boy_bt_pink = 2130837587;
    public static final int boy_bt_write_ages = 2130837588;
    public static final int boy_btn_green_normal = 2130837589;
    public static final int boy_btn_green_press = 2130837590;
    /**
     * These two are consecutive (2130837593, 2130837594); every yes/no and clicked/unclick pair
     * across both blocks likewise sits on adjacent values, no before yes and clicked before
     * unclick.
     */
    public static final int boy_discount_bt_no = 2130837593;
    public static final int boy_discount_bt_yes = 2130837594;
    public static final int boy_guanbi = 2130837595;
    public static final int boy_jiazai = 2130837596;
    public static final int boy_listview_selector = 2130837597;
    /**
     * The trailing underscore is part of the identifier and must be kept in any reference to it.
     */
    public static final int boy_nodiscount_bt_ = 2130837600;
    public static final int boy_shape_round_blue = 2130837607;
    public static final int boy_shape_round_gray = 2130837608;
    public static final int boy_shape_round_green = 2130837609;
    public static final int boy_shape_round_pink = 2130837610;
    public static final int boyi_arrow = 2130837614;
    public static final int boyi_back_blue_selector = 2130837615;
    public static final int boyi_bai_bg = 2130837616;
    public static final int boyi_black_night = 2130837617;
    public static final int boyi_book_background = 2130837618;
    public static final int boyi_book_des_go_icon = 2130837619;
    public static final int boyi_btn_green_selector = 2130837622;
    public static final int boyi_btn_opinion_no_selector = 2130837623;
    public static final int boyi_btn_red_selector = 2130837624;
    public static final int boyi_btn_white_to_blue_selector = 2130837625;
    public static final int boyi_by_ic_book = 2130837626;
    public static final int boyi_cicle_gray_shape = 2130837628;
    public static final int boyi_cicle_red_shape = 2130837629;
    public static final int boyi_cicle_shape = 2130837630;
    public static final int boyi_corner_bg = 2130837631;
    public static final int boyi_cricle_blue_linearlayout = 2130837632;
    public static final int boyi_cricle_linearlayout = 2130837633;
    public static final int boyi_edittext_bg_selector = 2130837634;
    public static final int boyi_finishpw = 2130837635;
    public static final int boyi_gb = 2130837636;
    public static final int boyi_gg_bg = 2130837637;
    public static final int boyi_grey_button = 2130837641;
    public static final int boyi_hui_bg = 2130837642;
    public static final int boyi_ic_back_black = 2130837643;
    /**
     * After this value (2130837644) the inline run skips to 2130837662, because 2130837645 to
     * 2130837661 are the cover-default, line-spacing and read-bg fields set in the static block.
     */
    public static final int boyi_ic_chapter_pos = 2130837644;
    public static final int boyi_ic_read_light_down = 2130837662;
    public static final int boyi_ic_read_light_up = 2130837663;
    public static final int boyi_ic_search = 2130837664;
    public static final int boyi_ic_text_frame_gray_small = 2130837665;
    public static final int boyi_ic_vip = 2130837666;
    public static final int boyi_input_bar_bg_active = 2130837667;
    public static final int boyi_input_bar_bg_normal = 2130837668;
    public static final int boyi_laba = 2130837669;
    public static final int boyi_listview_selector = 2130837670;
    public static final int boyi_listview_selector2 = 2130837671;
    public static final int boyi_logo = 2130837672;
    public static final int boyi_main_tab = 2130837673;
    public static final int boyi_new_book_recom_close = 2130837674;
    public static final int boyi_no_net_wifi = 2130837675;
    public static final int boyi_online_content_divider = 2130837676;
    /**
     * boyi_progress_back, boyi_progress_done and boyi_progress_web take the consecutive values
     * 2130837677 to 2130837679.
     */
    public static final int boyi_progress_back = 2130837677;
    public static final int boyi_progress_done = 2130837678;
    public static final int boyi_progress_web = 2130837679;
    public static final int boyi_progressbar_style = 2130837680;
    public static final int boyi_read_button = 2130837681;
    public static final int boyi_read_download = 2130837682;
    public static final int boyi_readsett_download_selector = 2130837684;
    public static final int boyi_search_bar_edit_normal = 2130837685;
    public static final int boyi_search_bg = 2130837686;
    public static final int boyi_search_btn_bg = 2130837687;
    public static final int boyi_search_order = 2130837688;
    public static final int boyi_search_order_type_background = 2130837689;
    public static final int boyi_search_popup_btn = 2130837690;
    public static final int boyi_search_popup_btn_hover = 2130837691;
    public static final int boyi_search_spiner2 = 2130837692;
    public static final int boyi_search_tag_bg = 2130837693;
    public static final int boyi_seekbar_image = 2130837694;
    public static final int boyi_seekbar_progress = 2130837695;
    public static final int boyi_share_content_cancle_pressed = 2130837696;
    public static final int boyi_skyblue_actionbar_ok_btn = 2130837697;
    public static final int boyi_skyblue_platform_list_item = 2130837698;
    public static final int boyi_skyblue_platform_list_item_selected = 2130837699;
    public static final int boyi_skyblue_platform_list_selector = 2130837700;
    public static final int boyi_user_center = 2130837704;
    public static final int boyi_xiala_bg = 2130837706;
    public static final int boyi_xu_line_shape = 2130837707;
    public static final int boyi_xysc_logo = 2130837708;
    /**
     * The list_item_ fields close the inline run with the highest values, 2130837713 to
     * 2130837715.
     */
    public static final int list_item_btn_bg = 2130837713;
    public static final int list_item_selected = 2130837714;
    public static final int list_item_unselected = 2130837715;


    /**
     * Blank finals from here down are assigned only in the static initializer; they are not
     * constant expressions, so they cannot be switch case labels, and each access reads the field
     * from this class rather than a copied literal.
     */
    public static final int boyi_ic_cover_default;
    /**
     * Each linespacing and read_bg name pairs with a _selected name on the next value, e.g.
     * boyi_ic_linespacing0 is 2130837646 and boyi_ic_linespacing0_selected is 2130837647, running
     * up to boyi_ic_read_bg_3_selected at 2130837661.
     */
    public static final int boyi_ic_linespacing0;
    public static final int boyi_ic_linespacing0_selected;
    public static final int boyi_ic_linespacing1;
    public static final int boyi_ic_linespacing1_selected;
    public static final int boyi_ic_linespacing2;
    public static final int boyi_ic_linespacing2_selected;
    public static final int boyi_ic_linespacing3;
    public static final int boyi_ic_linespacing3_selected;
    public static final int boyi_ic_read_bg_0;
    public static final int boyi_ic_read_bg_0_selected;
    public static final int boyi_ic_read_bg_1;
    public static final int boyi_ic_read_bg_1_selected;
    public static final int boyi_ic_read_bg_2;
    public static final int boyi_ic_read_bg_2_selected;
    public static final int boyi_ic_read_bg_3;
    public static final int boyi_ic_read_bg_3_selected;
    /**
     * The boe_ fields below take values scattered through the lower inline range, from 2130837525
     * up to 2130837559.
     */
    public static final int boe_free_book_pos;
    public static final int boe_read_auto_buy;
    public static final int boe_read_auto_buy_yes;
    public static final int boe_read_bottom_detil;
    public static final int boe_read_bottom_detil_yes;
    public static final int boe_read_day;
    public static final int boe_read_dictory_bar;
    public static final int boe_read_dictory_bar_yes;
    public static final int boe_read_night;
    public static final int boe_read_post_error;
    public static final int boe_read_post_error_yes;
    public static final int boe_read_sett_download_no;
    public static final int boe_read_sett_download_yes;
    public static final int boe_read_setting_bar;
    public static final int boe_read_setting_bar_yes;
    /**
     * The boy_ fields below fill inline gaps from 2130837584 to 2130837612, e.g. boy_book_over and
     * boy_book_serial take 2130837584 and 2130837585 right after bookshelf (2130837583).
     */
    public static final int boy_book_over;
    public static final int boy_book_serial;
    public static final int boy_dirctory_spinner;
    public static final int boy_dirctory_spinner_up;
    public static final int boy_new_book_clicked;
    public static final int boy_new_book_unclick;
    public static final int boy_posterror_no;
    public static final int boy_posterror_yes;
    public static final int boy_ranked_clicked;
    public static final int boy_ranked_unclick;
    public static final int boy_recomment_clicked;
    public static final int boy_recomment_unclick;
    public static final int boy_sort_clicked;
    public static final int boy_sort_unclick;
    /**
     * The remaining boyi_ fields fill isolated gaps, such as boyi_read_gotobt at 2130837683
     * between boyi_read_download (2130837682) and boyi_readsett_download_selector (2130837684).
     */
    public static final int boyi_addbook;
    public static final int boyi_bookshelf_layer_center;
    public static final int boyi_chosed;
    public static final int boyi_gift;
    public static final int boyi_gou_buy;
    public static final int boyi_gou_buy_yes;
    public static final int boyi_read_gotobt;
    public static final int boyi_unchose;
    public static final int boyi_update_tubiao;

	static {
		// Each blank final must be assigned exactly once in this block, or compilation fails. The
		// assignments run in declaration order, which also gives ascending values within each
		// prefix group.
		boyi_ic_cover_default = 2130837645;
		boyi_ic_linespacing0 = 2130837646;
		boyi_ic_linespacing0_selected = 2130837647;
		boyi_ic_linespacing1 = 2130837648;
		boyi_ic_linespacing1_selected = 2130837649;
		boyi_ic_linespacing2 = 2130837650;
		boyi_ic_linespacing2_selected = 2130837651;
		boyi_ic_linespacing3 = 2130837652;
		boyi_ic_linespacing3_selected = 2130837653;
		boyi_ic_read_bg_0 = 2130837654;
		boyi_ic_read_bg_0_selected = 2130837655;
		boyi_ic_read_bg_1 = 2130837656;
		boyi_ic_read_bg_1_selected = 2130837657;
		boyi_ic_read_bg_2 = 2130837658;
		boyi_ic_read_bg_2_selected = 2130837659;
		boyi_ic_read_bg_3 = 2130837660;
		boyi_ic_read_bg_3_selected = 2130837661;
		// Values restart lower at each prefix group: 2130837525 here follows 2130837661 from the
		// last read_bg entry.
		boe_free_book_pos = 2130837525;
		boe_read_auto_buy = 2130837537;
		boe_read_auto_buy_yes = 2130837538;
		boe_read_bottom_detil = 2130837540;
		boe_read_bottom_detil_yes = 2130837541;
		boe_read_day = 2130837547;
		boe_read_dictory_bar = 2130837548;
		boe_read_dictory_bar_yes = 2130837549;
		boe_read_night = 2130837552;
		boe_read_post_error = 2130837553;
		boe_read_post_error_yes = 2130837554;
		boe_read_sett_download_no = 2130837556;
		boe_read_sett_download_yes = 2130837557;
		boe_read_setting_bar = 2130837558;
		boe_read_setting_bar_yes = 2130837559;
		boy_book_over = 2130837584;
		boy_book_serial = 2130837585;
		boy_dirctory_spinner = 2130837591;
		boy_dirctory_spinner_up = 2130837592;
		boy_new_book_clicked = 2130837598;
		boy_new_book_unclick = 2130837599;
		boy_posterror_no = 2130837601;
		boy_posterror_yes = 2130837602;
		boy_ranked_clicked = 2130837603;
		boy_ranked_unclick = 2130837604;
		boy_recomment_clicked = 2130837605;
		boy_recomment_unclick = 2130837606;
		boy_sort_clicked = 2130837611;
		boy_sort_unclick = 2130837612;
		// boyi_addbook at 2130837613 falls just before boyi_arrow (2130837614), the first inline
		// boyi_ field.
		boyi_addbook = 2130837613;
		boyi_bookshelf_layer_center = 2130837620;
		boyi_chosed = 2130837627;
		boyi_gift = 2130837638;
		boyi_gou_buy = 2130837639;
		boyi_gou_buy_yes = 2130837640;
		boyi_read_gotobt = 2130837683;
		// boyi_unchose (2130837701) and boyi_update_tubiao (2130837702) sit between
		// boyi_skyblue_platform_list_selector (2130837700) and boyi_user_center (2130837704).
		boyi_unchose = 2130837701;
		boyi_update_tubiao = 2130837702;
	}
}
