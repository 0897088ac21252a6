package com.wellevio;

/**
 * View ids of the library layer, with the values of com.xn.xiaoyan.R.id.
 */
public final class IdRes {
	public static final int actor_nc = 2131034271;
	public static final int ask_leave = 2131034174;
	public static final int boe_back_bt = 2131034298;
	public static final int book_author_name = 2131034266;
	public static final int book_detail_Desc = 2131034268;
	public static final int book_detail_words = 2131034264;
	public static final int book_selected = 2131034241;
	public static final int bookname_tv = 2131034244;
	public static final int boy_img = 2131034206;
	public static final int boy_img_login = 2131034209;
	public static final int btn_pause = 2131034594;
	public static final int button = 2131034593;
	public static final int by_dialog_colse = 2131034211;
	public static final int by_dialog_text = 2131034229;
	public static final int content_data = 2131034272;
	public static final int content_pl = 2131034273;
	public static final int cover_book = 2131034263;
	public static final int cover_niv = 2131034238;
	public static final int cover_select_iv = 2131034243;
	public static final int cover_shadow_iv = 2131034242;
	public static final int direction_tv = 2131034303;
	public static final int direction_tv2 = 2131034304;
	public static final int font_name = 2131034591;
	public static final int goagain = 2131034177;
	public static final int guanbi = 2131034172;
	public static final int list = 2131034606;
	public static final int negative = 2131034178;
	public static final int positive = 2131034176;
	public static final int pro = 2131034592;
	public static final int progress_download = 2131034212;
	public static final int reject = 2131034179;
	public static final int result = 2131034607;
	public static final int rl_bg = 2131034237;
	public static final int search_top_title_tv = 2131034278;
	public static final int status_iv = 2131034239;
	public static final int status_update = 2131034240;
	public static final int text_msg = 2131034173;
	public static final int toll_tv = 2131034305;
}
