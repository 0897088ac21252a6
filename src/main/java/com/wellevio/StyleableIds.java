/*
 * Pairs each int array with index constants into it: Circle_isRotating = 3 selects 2130771976, the
 * fourth element of Circle.
 */
package com.wellevio;

public final class StyleableIds {
	
	public static final int[] Circle = { 2130771973, 2130771974, 2130771975 , 2130771976 };
	public static final int Circle_circleBackground = 0;
	public static final int Circle_firstChildPosition = 1;
	public static final int Circle_rotateToCenter = 2;
	public static final int Circle_isRotating = 3;
	
	
	/**
	 * An index constant must stay below its array's length, five here, or a lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] CircleImageView = {2130771968, 2130771969, 2130771970 , 2130771971, 2130771972};
	public static final int CircleImageView_border_width = 0;
	public static final int CircleImageView_border_color = 1;
	public static final int CircleImageView_horizontalSpacing = 2;
	public static final int CircleImageView_verticalSpacing = 3;
	public static final int CircleImageView_iscenter = 4;
	
}
