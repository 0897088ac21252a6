/*
 * Holds a flat table of named int constants, each a distinct value in 2131099648 to 2131099733 or
 * 2131099752 to 2131099755, with no behaviour of its own. Most fields get their value in the
 * declaration and are compile-time constants, so javac copies the literal into any class that
 * references them. The rest are blank finals set once in the static initializer below and read
 * from this class at run time after it is initialized. Changing an inline value therefore needs
 * every referencing class recompiled, while changing a static-block value does not.
 */
package com.wellevio;

public final class ColorRes {
    public static final int boyi_white;
    public static final int boyi_white1;
    /**
     * Hex and decimal literals are mixed but interchangeable: 0x7f060002 is 2131099650, one above
     * boyi_white1 at 2131099649.
     */
    public static final int boyi_white_color_disable = 0x7f060002;
    public static final int boyi_white_translucence = 0x7f060003;
    public static final int boyi_activity_bg = 0x7f060004;
    public static final int boyi_translucence = 2131099654;
    public static final int boyi_black = 2131099655;
    public static final int boyi_dark_black = 2131099656;
    public static final int boyi_light_blue = 2131099657;
    public static final int boyi_dark_blue = 2131099658;
    public static final int boyi_green_tiao = 2131099659;
    public static final int boyi_dark_red = 2131099660;
    public static final int boyi_splash_back = 2131099661;
    public static final int boyi_light_orange = 2131099662;
    public static final int boyi_dark_gray = 2131099663;
    public static final int boyi_progress_gray = 2131099664;
    public static final int boyi_dark_alpa = 2131099665;
    public static final int boyi_gray = 2131099666;
    public static final int boyi_light_gray = 2131099667;
    public static final int boyi_light_red = 2131099668;
    public static final int boyi_text_light_gray = 2131099669;
    public static final int boyi_text_gray = 2131099670;
    public static final int boyi_text_black = 2131099671;
    public static final int boyi_text_light = 2131099672;
    public static final int boyi_text_about = 2131099673;
    /**
     * 0x7f06001a is 2131099674, so the sheep group spans 2131099674 to 2131099678, with title
     * (2131099676) below extra (2131099677) even though extra is declared first; position in this
     * list says nothing about value.
     */
    public static final int boyi_read_text_sheep = 0x7f06001a;
    public static final int boyi_read_text_sheep2;
    public static final int boyi_read_extra_sheep;
    public static final int boyi_read_title_sheep;
    public static final int read_chapter_sheep = 2131099678;
    public static final int boyi_read_text_ink;
    public static final int boyi_read_extra_ink;
    public static final int boyi_read_title_ink;
    public static final int boyi_read_chapter_ink;
    public static final int boyi_read_text_girl = 2131099683;
    public static final int boyi_read_extra_girl;
    public static final int boyi_read_title_girl;
    public static final int boyi_read_chapter_girl = 2131099687;
    public static final int boyi_read_text_girl2;
    public static final int boyi_read_chapter_girl2;
    public static final int boyi_read_text_boy = 2131099689;
    public static final int boyi_read_extra_boy;
    public static final int boyi_read_title_boy;
    public static final int boyi_read_chapter_boy = 2131099693;
    public static final int boyi_read_text_boy2;
    public static final int boyi_read_chapter_boy2;
    public static final int boyi_read_text_night;
    /**
     * 0x7f060031 is 2131099697, between boyi_read_title_night at 2131099696 and
     * boyi_read_chapter_night at 2131099698, both set in the static block.
     */
    public static final int boyi_read_extra_night = 0x7f060031;
    public static final int boyi_read_title_night;
    public static final int boyi_read_chapter_night;
    public static final int boyi_reader_backgorund = 2131099699;
    public static final int boyi_transparent = 2131099700;
    public static final int boyi_main_background = 2131099701;
    public static final int boyi_progress_bar = 2131099702;
    public static final int boyi_progress_bar_jindu = 2131099703;
    public static final int boyi_main_top_bar;
    public static final int boyi_textview_grad = 2131099705;
    public static final int boyi_search_biaoqian_blue = 2131099706;
    public static final int boyi_search_biaoqian_red = 2131099707;
    public static final int boyi_text_grey = 2131099708;
    public static final int boyi_black_touming = 2131099709;
    public static final int boyi_black_touming3 = 2131099710;
    public static final int boyi_black_touming2 = 2131099711;
    /**
     * This is 2131099713, while boyi_bottom_bg_yes, declared after it, gets 2131099712 in the
     * static block; every value in this class is currently unique, and a new constant needs a
     * value not taken by either group to keep that.
     */
    public static final int boyi_directory_all_yes = 2131099713;
    public static final int boyi_bottom_bg_yes;
    public static final int boyi_textview_green_color = 2131099714;
    public static final int boyi_textview_gray_color = 2131099715;
    public static final int boyi_discount_bg = 2131099716;
    public static final int boyi_reader_gray = 2131099717;
    public static final int boyi_reader_page_title;
    /**
     * These four constants jump to 2131099752 to 2131099755, past the 2131099733 top of the main
     * run, and are declared out of numeric order: boyi_text_back_white_to_blue_selector
     * (2131099753) lies between the two around it.
     */
    public static final int boyi_main_tab_text_color = 2131099752;
    /**
     * At 2131099653 this fills the slot between boyi_activity_bg (0x7f060004, that is 2131099652)
     * and boyi_translucence (2131099654).
     */
    public static final int boyi_main_center_bar = 2131099653;
    public static final int boyi_text_color_black_blue_selector = 2131099754;
    public static final int boyi_text_color_menu_blue_selecotr = 2131099755;
    public static final int boyi_text_back_white_to_blue_selector = 2131099753;
    public static final int boe_blue;
    public static final int boe_pink;
    public static final int boe_red;
    public static final int boe_yellow;
    public static final int boe_zhi;
    public static final int boe_contentlist_black;
    public static final int boe_contentlist_green;
    public static final int boe_contentlist_gray;
    public static final int boe_contentlist_yellow;
    public static final int boe_search_black;
    public static final int boe_btn_hong = 2131099719;
    public static final int boe_white = 2131099720;
    public static final int boe_transparent = 2131099721;
    public static final int boe_gold = 2131099722;
    public static final int boe_search_pressed = 2131099723;

	static {
		// Each blank final above is assigned exactly once here; the compiler rejects a missing or
		// second assignment, so a field added without an initializer needs its value in this
		// block, and one given an inline initializer must be removed from it.
		boyi_read_text_sheep2 = 2131099675;
		boyi_read_extra_sheep = 2131099677;
		boyi_read_title_sheep = 2131099676;
		boyi_read_text_ink = 2131099679;
		boyi_read_extra_ink = 2131099681;
		boyi_read_title_ink = 2131099680;
		boyi_read_chapter_ink = 2131099682;
		boyi_read_extra_girl = 2131099686;
		boyi_read_title_girl = 2131099685;
		boyi_read_text_girl2 = 2131099684;
		boyi_read_chapter_girl2 = 2131099688;
		boyi_read_extra_boy = 2131099692;
		boyi_read_title_boy = 2131099691;
		boyi_read_text_boy2 = 2131099690;
		boyi_read_chapter_boy2 = 2131099694;
		boyi_read_text_night = 2131099695;
		boyi_read_title_night = 2131099696;
		boyi_read_chapter_night = 2131099698;
		// The boe_ colour values are assigned out of numeric order: boe_pink 2131099724, boe_red
		// 2131099725, boe_yellow 2131099726, then boe_blue 2131099727.
		boe_blue = 2131099727;
		boe_pink = 2131099724;
		boe_red = 2131099725;
		boe_yellow = 2131099726;
		boe_zhi = 2131099728;
		boe_contentlist_black = 2131099729;
		boe_contentlist_gray = 2131099731;
		boe_contentlist_green = 2131099730;
		boe_contentlist_yellow = 2131099732;
		boe_search_black = 2131099733;
		boyi_main_top_bar = 2131099704;
		boyi_white = 2131099648;
		boyi_white1 = 2131099649;
		boyi_bottom_bg_yes = 2131099712;
		boyi_reader_page_title = 2131099718;
	}
}
