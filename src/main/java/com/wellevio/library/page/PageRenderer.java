/*
 * Draws the current page's text, or a cover, onto a Canvas, using layout values from the
 * application's ReaderSettings and the page taken from the shared PageCache. drawPage paints the
 * background, then the chapter title lines if this is the chapter's first page, then the body
 * lines, and last calls the subclass's drawHeader and drawFooter. drawCoverText lays out a title
 * and author in wrapped rows.
 */
package com.wellevio.library.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.wellevio.AppManager;
import com.wellevio.interval.ReaderSettings;
import com.wellevio.util.Logger;

import java.util.Vector;

public abstract class PageRenderer {

    protected ReaderSettings settings;

    protected PageCache cache;

    public PageRenderer(PageCache cache) {
        this.cache = cache;
        initSettings();
    }

    private void initSettings() {
        settings = AppManager.getInstance().getReaderSettings();
    }

    public void drawPage(Canvas canvas) {

        BookPage curPage;
        Vector lines = null;
        float lineX;

        boolean isStartPageOfChapter = true;
        boolean isStartLine = true;

        // Nothing is drawn until the page size is known.
        if (settings.getPageWidth() == 0 || settings.getPageHeight() == 0) {
            return;
        }

        // Asking for the current page may create and load it inside the cache.
        curPage = cache.getPage(PagePosition.current);
        float lineY;
        float startY;
        lines = curPage.getLines();
        if (lines == null) {
            throw new RuntimeException("book draw text is null");
        }
        Bitmap background = settings.getBackgroundBitmap();
        if (background == null) {
            canvas.drawColor(settings.getBackgroundColor());
        } else {
            canvas.drawBitmap(background, 0, 0, null);
        }
        lineX = settings.getMarginWidth();
        lineY = settings.getFontHeight(settings.getTextPaint());

        Logger.debug("BookFactory", "cache.getCurPage ====" + curPage.getCurrentPage());

        // Page 0 of a chapter opens with its title lines, placed from the title top margin; other
        // pages start at the top margin.
        if (curPage.getCurrentPage() == 0) {
            startY = settings.getTitleMarginTop();
            float top = settings.getTitlePaint().getFontMetrics().top;
            float bottom = settings.getTitlePaint().getFontMetrics().bottom;
            float diffY = settings.getTitlePaint().getFontMetrics().ascent;
            float titleHeight = settings.getFontHeight(settings.getTitlePaint());

            Vector tempLines = curPage.getTitleLines();
            int size = tempLines.size();
            // The font top is negative, so subtracting it puts the first title baseline below
            // startY by the title's full top extent.
            float tempY = startY - top;
            for (int i = 0; i < size; i++) {
                canvas.drawText((String) tempLines.get(i), lineX, tempY,
                        settings.getTitlePaint());
                startY = settings.getLineSpacing() + titleHeight + startY;
                tempY += settings.getLineSpacing() + titleHeight;
                if (i == size - 1) {
                    break;
                }
            }
            // Leaves one body line height of space between the title and the text.
            startY += lineY;
        } else {
            startY = settings.getMarginHeight();
        }
        // This is the baseline of the first body line, again found from the negative font top.
        float linePosition = startY
                + (-1 * settings.getTextPaint().getFontMetrics().top);

        int ix = 0;
        int len = lines.size();

        // Each drawn line moves the baseline by line height plus spacing: with lineY 40 and
        // spacing 10, the first line sits at B, the next at B+10+50-10 = B+50, and the third at
        // B+100.
        while ((ix < len)) {
            String line = (String) (lines.get(ix));
            // "/n" marks a paragraph break
            if (line.equals("/n")) {
                // The paragraph gap is added only after some text has been drawn, so markers at
                // the start add nothing.
                if (!isStartLine) {
                    linePosition += (settings.getLineSpacing() * settings.paragraphSpacing);
                }
            } else {
                if (!isStartLine) {
                    linePosition += settings.getLineSpacing() + lineY;
                    canvas.drawText(line, lineX, linePosition
                            - settings.getLineSpacing(), settings
                            .getTextPaint());
                } else {
                    canvas.drawText(line, lineX, linePosition, settings
                            .getTextPaint());
                    linePosition += settings.getLineSpacing();
                }
                if (isStartPageOfChapter) {
                    isStartPageOfChapter = false;
                }

                if (isStartLine) {
                    isStartLine = false;
                }

            }
            ix++;

        }

        drawHeader(canvas);
        drawFooter(canvas);

    }

    /**
     * Wraps the title into at most three rows of the visible width, adding a fourth "..." row when
     * text remains, then wraps the author the same way below it.
     */
    public void drawCoverText(Canvas canvas, String title, String author) {
        if (title == null)
            title = "";
        if (author == null)
            author = "";

        Bitmap background = settings.getBackgroundBitmap();
        if (background == null) {
            canvas.drawColor(settings.getBackgroundColor());
        } else {
            canvas.drawBitmap(background, 0, 0, null);
        }

        float y;

        Paint p = settings.getCoverTitlePaint();
        Vector lines = new Vector();

        while (title.length() > 0) {
            int count = p.breakText(title, true, settings.getVisibleWidth(), null);
            // Not one character fits the width: the rest of the title is not drawn.
            if (count <= 0)
                break;
            // Three stored rows while text remains means the title is cut, so an ellipsis row ends
            // it.
            if (lines.size() > 2) {
                lines.add("...");
                break;
            }
            lines.add(title.substring(0, count));
            title = title.substring(count);
        }

        float x = settings.getPageWidth() / 2;
        // Starts two rows above the vertical middle; since each row moves down before it is drawn,
        // the first title baseline lands one row above the middle.
        y = settings.getPageHeight() / 2 - 2 * (settings.getFontHeight(p) + settings.getLineSpacing());
        for (int i = 0; i < lines.size(); i++) {
            y += settings.getFontHeight(p) + settings.getLineSpacing();
            canvas.drawText((String) lines.get(i), x, y, p);
        }

        // Author rows begin one font height below the last title baseline.
        y += settings.getFontHeight(p);
        p = settings.getCoverAuthorPaint();
        lines.clear();
        while (author.length() > 0) {
            int count = p.breakText(author, true, settings.getVisibleWidth(), null);
            if (count <= 0)
                break;
            if (lines.size() > 2) {
                lines.add("...");
                break;
            }
            lines.add(author.substring(0, count));
            author = author.substring(count);
        }
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawText((String) lines.get(i), x, y, p);
            y += settings.getFontHeight(p) + settings.getLineSpacing();
        }
    }

    public boolean isAtStart() {
        return cache.getPage(PagePosition.current).isStart();
    }

    public boolean isAtEnd() {
        return cache.getPage(PagePosition.current).isEnd();
    }

    protected abstract void drawHeader(Canvas canvas);

    protected abstract void drawFooter(Canvas canvas);
}
