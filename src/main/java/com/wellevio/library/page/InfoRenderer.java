/*
 * Draws the status rows above and below a page, adding to the body drawing done by PageRenderer.
 * The header shows the clock at the right, a battery gauge to its left and the source's title at
 * the left. The footer shows the current page's 1-based number at the right and the source's
 * summary at the left. Both rows take their sizes and paint from the shared settings, and both
 * leave out the text parts when no PageTextSource has been set.
 */
package com.wellevio.library.page;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class InfoRenderer extends PageRenderer {

    /**
     * Stays null until setInfoProvider is called; until then only the clock, battery and page
     * number are drawn.
     */
    private PageTextSource infoProvider;

    public InfoRenderer(PageCache cache) {
        super(cache);
    }

    public void setInfoProvider(PageTextSource infoProvider) {
        this.infoProvider = infoProvider;
    }

    @Override
    protected void drawHeader(Canvas canvas) {
        Paint linePaint = settings.getInfoPaint();
        int pageWidth = settings.getPageWidth();

        float pageMargin = settings.getMarginWidth();

        // The header baseline sits one font height below the top edge.
        float top = settings.getFontHeight(linePaint);

        float batteryWidth = settings.getBatteryWidth();
        float batteryHeight = settings.getBatteryHeight();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String time = format.format(new Date());
        float timeWidth = linePaint.measureText(time);
        canvas.drawText(time, pageWidth - timeWidth - pageMargin, top, linePaint);

        // The gauge sits left of the clock with a 10-pixel gap, and 3 more pixels are kept for the
        // nub drawn at its right end.
        float batteryX = pageWidth - timeWidth - pageMargin - 10 - batteryWidth - 3;
        float batteryY = top - batteryHeight;

        // These calls change the shared info paint and are not undone, so the title drawn below
        // also comes out gray and filled.
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Style.STROKE);
        canvas.drawRect(batteryX, batteryY, batteryX + batteryWidth, batteryY + batteryHeight, linePaint);
        // The nub is 3 pixels wide and covers the middle half of the gauge height.
        canvas.drawRect(batteryX + batteryWidth, batteryY + batteryHeight / 4.0f,
                batteryX + batteryWidth + 3, batteryY + (batteryHeight / 4.0f) * 3, linePaint);
        linePaint.setStyle(Style.FILL);
        // The fill is inset 2 pixels on each side, and its width scales with the battery level; a
        // level of 0.5 on a 40-pixel gauge fills 18 pixels.
        canvas.drawRect(batteryX + 2, batteryY + 2, batteryX + 2 + (batteryWidth - 4)
                * settings.getBatteryPercent(), batteryY + batteryHeight - 2, linePaint);

        if (infoProvider != null) {
            // The width mirrors the space used on the right, so the title stops before the gauge;
            // a 1080-pixel page with the gauge at 900 gives 1080 - 2*180 = 720 pixels.
            float width = pageWidth - (pageWidth - batteryX) * 2;
            String title = infoProvider.getTitle();
            // breakText counts how many leading characters fit; a smaller count than the length
            // means the title is cut there and an ellipsis added.
            int count = linePaint.breakText(title, true, width, null);
            if (count < title.length()) {
                title = title.substring(0, count) + "...";
            }
            canvas.drawText(title, pageMargin, top, linePaint);

        }
    }

    @Override
    protected void drawFooter(Canvas canvas) {
        Paint linePaint = settings.getInfoPaint();

        int pageHeight = settings.getPageHeight();
        int pageWidth = settings.getPageWidth();
        float pageMargin = settings.getMarginWidth();
        FontMetrics fm = linePaint.getFontMetrics();
        // The footer baseline's distance from the bottom is the gap between top and ascent plus
        // the descent, rounded up.
        float bottom = fm.ascent - fm.top;
        bottom = (float) Math.ceil(bottom + fm.descent);

        BookPage curPage = null;
        curPage = cache.getPage(PagePosition.current);
        // The page number is shown 1-based, so index 4 of 12 prints as 5/12.
        String pageNumber = (curPage.getCurrentPage() + 1) + "/"
                + curPage.getPageCount();

        float w = linePaint.measureText(pageNumber);
        float x = pageWidth - w - pageMargin;
        canvas.drawText(pageNumber, x, pageHeight - bottom, linePaint);

        if (infoProvider != null) {
            float width = pageWidth - (pageWidth - x) * 2;
            String text = infoProvider.getSummary();
            // Any run of whitespace, line breaks included, collapses to one space so the summary
            // stays on a single row.
            Pattern p = Pattern.compile("\\s{1,}");
            text = p.matcher(text).replaceAll(" ");
            int count = linePaint.breakText(text, true, width, null);
            if (count < text.length()) {
                text = text.substring(0, count) + "...";
            }
            canvas.drawText(text, pageMargin, pageHeight - bottom, linePaint);
        }
    }

}
