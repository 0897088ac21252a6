/*
 * Holds only static final int constants, one per name, with no other members; the values start at
 * 2130968576 and rise by one for each line in declaration order.
 */
package com.wellevio;

public final class AnimRes {
    /**
     * Each later constant is exactly one above the one before it, ending at tip, so no two entries
     * share a value.
     */
    public static final int boy_jiazai_2=2130968576;
    public static final int boyi_dirlog_jiazai_in=2130968577;
    public static final int boyi_left_activity_scale=2130968578;
    public static final int boyi_move_down=2130968579;
    public static final int boyi_move_left_in=2130968580;
    public static final int boyi_move_left_out=2130968581;
    public static final int boyi_move_left_to_left=2130968582;
    public static final int boyi_move_pop_hide=2130968583;
    public static final int boyi_move_pop_show=2130968584;
    public static final int boyi_move_right_in=2130968585;
    public static final int boyi_move_right_out=2130968586;
    public static final int boyi_move_right_to_left=2130968587;
    public static final int boyi_move_up=2130968588;
    public static final int boyi_trim_pop_show=2130968589;
    public static final int popupwindow_animation_hide=2130968590;
    public static final int popupwindow_animation_show=2130968591;
    public static final int tip=2130968592;
}
