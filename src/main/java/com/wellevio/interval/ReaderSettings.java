package com.wellevio.interval;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Date;

/**
 * The reader's page settings (font size, background, text colour, brightness) kept in the
 * preferences, with the page's size, margins and paints the renderer draws with, the battery
 * level and the reading time shown on the page.
 */
public class ReaderSettings {
	public static final int MIN_FONT_SIZE = 12;
	public static final int MAX_FONT_SIZE = 40;
	/** Background mode 4 is night. */
	public static final int NIGHT = 4;
	/**
	 * One colour per background mode, 0 to 4, with NIGHT last. getBackgroundColor caps the index
	 * at NIGHT.
	 */
	private static final int[] BACKGROUNDS = { 0xFFF5EBD7, 0xFFDCEBD2, 0xFFD7E6F5, 0xFFF0F0F0, 0xFF1E1E1E };
	/**
	 * Picked by the selected colour index, 0 to 3. Night mode ignores the index and uses
	 * NIGHT_TEXT.
	 */
	private static final int[] TEXT_COLORS = { 0xFF332A1E, 0xFF1E3214, 0xFF14233C, 0xFF000000 };
	private static final int NIGHT_TEXT = 0xFF8C8C8C;

	/** How many line spacings a paragraph break adds. */
	public float paragraphSpacing = 1f;

	private final SharedPreferences prefs;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint coverTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint coverAuthorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The reading time counts from when this object is built.
	 */
	private final long startTime = System.currentTimeMillis();
	private int pageWidth;
	private int pageHeight;
	/**
	 * 1f, full, until setBattery is called.
	 */
	private float battery = 1f;

	public ReaderSettings(SharedPreferences prefs) {
		this.prefs = prefs;
		coverTitlePaint.setTextAlign(Paint.Align.CENTER);
		coverAuthorPaint.setTextAlign(Paint.Align.CENTER);
		// Builds the paints from the stored settings at once, so they are usable before any setter
		// runs.
		applyPaints();
	}

	private void applyPaints() {
		int size = getFontSize();
		int color = getBgMode() == NIGHT ? NIGHT_TEXT : TEXT_COLORS[getSelectedColor()];
		// Paints draw at twice the stored size: the default 18 draws text at 36 and titles at 44.
		textPaint.setTextSize(size * 2);
		textPaint.setColor(color);
		titlePaint.setTextSize(size * 2 + 8);
		titlePaint.setColor(color);
		titlePaint.setFakeBoldText(true);
		infoPaint.setTextSize(20);
		infoPaint.setColor(Color.GRAY);
		coverTitlePaint.setTextSize(48);
		coverTitlePaint.setColor(color);
		coverAuthorPaint.setTextSize(30);
		coverAuthorPaint.setColor(color);
	}

	/** The font the text and titles are drawn in. */
	public void setTypeface(Typeface typeface) {
		textPaint.setTypeface(typeface);
		titlePaint.setTypeface(typeface);
	}

	public int getFontSize() {
		return prefs.getInt("readFontSize", 18);
	}

	/** False, and nothing changes, past the smallest or largest size. */
	public boolean setFontSize(int size) {
		// 12 to 40 inclusive. Outside that range nothing is stored or repainted.
		if (size < MIN_FONT_SIZE || size > MAX_FONT_SIZE) {
			return false;
		}
		prefs.edit().putInt("readFontSize", size).commit();
		applyPaints();
		return true;
	}

	public int getBgMode() {
		return prefs.getInt("readBgMode", 0);
	}

	public void setBgMode(int mode) {
		prefs.edit().putInt("readBgMode", mode).commit();
		// The paints are rebuilt because the text colour depends on whether the mode is NIGHT.
		applyPaints();
	}

	/** The day background to go back to from night, or -1. */
	public int getLastBgMode() {
		return prefs.getInt("readLastBgMode", -1);
	}

	public void setLastBgMode(int mode) {
		prefs.edit().putInt("readLastBgMode", mode).commit();
	}

	public int getSelectedColor() {
		return prefs.getInt("readTextColor", 0);
	}

	public void setSelectedColor(int index) {
		prefs.edit().putInt("readTextColor", index).commit();
		applyPaints();
	}

	public int getBrightness() {
		return prefs.getInt("readBrightness", 255);
	}

	public void setBrightness(int brightness) {
		prefs.edit().putInt("readBrightness", brightness).commit();
	}

	public boolean isBrightnessAuto() {
		return prefs.getBoolean("readBrightnessAuto", true);
	}

	public void setBrightnessAuto(boolean auto) {
		prefs.edit().putBoolean("readBrightnessAuto", auto).commit();
	}

	/** Whether paid chapters are bought without asking; off until the reader turns it on. */
	public boolean isAutoBuy() {
		return prefs.getBoolean("autoBuy", false);
	}

	public void setAutoBuy(boolean autoBuy) {
		prefs.edit().putBoolean("autoBuy", autoBuy).commit();
	}

	public void setSize(int width, int height) {
		pageWidth = width;
		pageHeight = height;
	}

	public int getPageWidth() {
		return pageWidth;
	}

	public int getPageHeight() {
		return pageHeight;
	}

	public int getMarginWidth() {
		return 24;
	}

	public int getMarginHeight() {
		return 48;
	}

	public int getTitleMarginTop() {
		return 60;
	}

	public int getVisibleWidth() {
		// A 720-wide page leaves 720 - 48 = 672 for text. getVisibleHeight on a 1280-high page
		// gives 1184.
		return pageWidth - 2 * getMarginWidth();
	}

	public int getVisibleHeight() {
		return pageHeight - 2 * getMarginHeight();
	}

	public float getLineSpacing() {
		// Follows the stored size, not the doubled paint size: 18 gives 14.4.
		return getFontSize() * 0.8f;
	}

	public float getFontHeight(Paint paint) {
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Rounded up so lines never overlap: ascent -30.2 and descent 7.9 give 39.
		return (float) Math.ceil(fm.descent - fm.ascent);
	}

	public Paint getTextPaint() {
		return textPaint;
	}

	public Paint getTitlePaint() {
		return titlePaint;
	}

	public Paint getInfoPaint() {
		// Reset to grey on every call, so a colour a caller set on this shared paint does not
		// carry over.
		infoPaint.setColor(Color.GRAY);
		return infoPaint;
	}

	public Paint getCoverTitlePaint() {
		return coverTitlePaint;
	}

	public Paint getCoverAuthorPaint() {
		return coverAuthorPaint;
	}

	/** No picture: each background is a plain colour. */
	public Bitmap getBackgroundBitmap() {
		return null;
	}

	public int getBackgroundColor() {
		return BACKGROUNDS[Math.min(getBgMode(), NIGHT)];
	}

	public int getBatteryWidth() {
		return 30;
	}

	public int getBatteryHeight() {
		return 14;
	}

	public float getBatteryPercent() {
		return battery;
	}

	public void setBattery(float level) {
		battery = level;
	}

	/** How long the reader has been open. */
	public Date getReadTime() {
		// 90 minutes open gives a Date 90 minutes after the epoch. Formatting it outside UTC
		// shifts the hours.
		return new Date(System.currentTimeMillis() - startTime);
	}
}
