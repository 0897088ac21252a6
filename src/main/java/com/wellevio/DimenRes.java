/*
 * Holds named int constants with no logic, each a distinct value in the unbroken run 2131165184 to
 * 2131165247. Most are compile-time constants copied into referencing classes. Four are blank
 * finals set in the static initializer, so they are read from this class at run time and cannot
 * serve as switch case labels.
 */
package com.wellevio;

public final class DimenRes {
    public static final int boe_activity_horizontal_margin = 2131165184;
    public static final int boe_activity_vertical_margin = 2131165185;
    public static final int boe_shelf_cover_width = 2131165186;
    public static final int boe_shelf_cover_height = 2131165187;
    public static final int boe_shelf_cover_width_b = 2131165188;
    public static final int boe_shelf_cover_height_b = 2131165189;
    public static final int boe_textsize_small = 2131165190;
    public static final int boe_textsize_normal = 2131165191;
    public static final int boe_textsize_bigger = 2131165192;
    public static final int boe_textsize_sbigger = 2131165193;
    public static final int boe_height_header = 2131165194;
    public static final int boe_textsize_main_selected = 2131165195;
    public static final int boe_textsize_main_disable = 2131165196;
    public static final int boe_user_photo_width = 2131165197;
    public static final int boe_user_photo_height = 2131165198;
    /**
     * Set in the static block to 2131165199, filling the gap between boe_user_photo_height
     * (2131165198) and boe_pay_item_height (2131165200).
     */
    public static final int boe_read_action_top_height;
    public static final int boe_pay_item_height = 2131165200;
    public static final int boe_menu_textView_maxWidth = 2131165201;
    public static final int boe_bind_textsize = 2131165202;
    public static final int boe_bind_parent_margin = 2131165203;
    public static final int boe_bind_number_ll_marginlr = 2131165204;
    public static final int boe_bind_number_ll_margintop = 2131165205;
    public static final int boe_bind_number_height = 2131165206;
    public static final int boe_bind_number_rl_marginright = 2131165207;
    public static final int boe_bind_view_martop = 2131165208;
    public static final int boe_bind_view_height = 2131165209;
    public static final int boe_bind_button_height = 2131165210;
    public static final int boe_scaning_text_size = 2131165211;
    public static final int boe_scan_ll_margintop = 2131165212;
    public static final int boe_scan_ll_marginbottom = 2131165213;
    /**
     * Declared ahead of boe_imageview_margin (2131165214) but assigned 2131165226 in the static
     * block, right after boe_button_scan_margintop (2131165225); declaration order does not follow
     * value order.
     */
    public static final int boe_imageview_margin_others;
    public static final int boe_imageview_margin = 2131165214;
    public static final int boe_imageview_width = 2131165215;
    public static final int boe_imageview_height = 2131165216;
    public static final int boe_button_width = 2131165217;
    public static final int boe_button_height = 2131165218;
    public static final int boe_button_margin = 2131165219;
    public static final int boe_button_text_size = 2131165220;
    public static final int boe_scan_text_size = 2131165221;
    public static final int boe_edit_ll_height = 2131165222;
    public static final int boe_login_button_height = 2131165223;
    public static final int boe_textview_margin_top = 2131165224;
    public static final int boe_button_scan_margintop = 2131165225;
    /**
     * The inline values jump from 2131165225 to 2131165228 here because 2131165226 and 2131165227
     * belong to the static-block fields boe_imageview_margin_others and boe_bookdetail_title.
     */
    public static final int boe_scan_rl_margintop = 2131165228;
    public static final int boe_sycle_view = 2131165229;
    public static final int boe_margin_top = 2131165230;
    public static final int boe_rl_height = 2131165231;
    public static final int boe_button_padding = 2131165232;
    public static final int boe_imageview_marginbottom = 2131165233;
    public static final int boe_image_paddingTop = 2131165234;
    public static final int boe_image_paddingRight = 2131165235;
    public static final int boe_image_paddingBottom = 2131165236;
    public static final int boe_title_textSize = 2131165237;
    public static final int boe_title_marginTop = 2131165238;
    public static final int boe_title_marginLeft = 2131165239;
    public static final int boe_title_marginBottom = 2131165240;
    public static final int boe_button_textSize = 2131165241;
    public static final int boe_reconment_textSize = 2131165242;
    public static final int boe_jianjie_textSize = 2131165243;
    public static final int boe_button_seeHeight = 2131165244;
    public static final int boe_button_seeWidth = 2131165245;
    public static final int boe_button_quxiao = 2131165246;
    /**
     * This takes the highest value, 2131165247, one above boe_button_quxiao at 2131165246.
     */
    public static final int boe_detail_title_tv;
    public static final int boe_bookdetail_title;

	static {
		// The order of these assignments does not matter, since none depends on another, but each
		// blank final must be assigned exactly once or the class fails to compile.
		boe_bookdetail_title = 2131165227;
		boe_detail_title_tv = 2131165247;
		boe_imageview_margin_others = 2131165226;
		boe_read_action_top_height = 2131165199;
	}
}
