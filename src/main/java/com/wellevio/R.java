package com.wellevio;

/**
 * The resource ids the library layer reaches as R, with the values of the other tables.
 */
public final class R {
	public static final class id {
		public static final int boyi_book = 2131034276;
		public static final int search_back = 2131034274;
		public static final int search_top_title_tv = 2131034278;
		public static final int keybook_lv = 2131034330;
	}

	public static final class layout {
		public static final int boyi_keybook_search = 2130903091;
	}

	public static final class anim {
		public static final int boyi_move_left_in = 2130968580;
		public static final int boyi_move_left_out = 2130968581;
	}
}
