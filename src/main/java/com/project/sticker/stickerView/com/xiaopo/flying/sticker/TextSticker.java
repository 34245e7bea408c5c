/*
 * Draws a text block on top of a background drawable, both transformed by the sticker's matrix.
 * The constructor starts with a transparent background and a text size range of 6 to 32 scaled
 * pixels. setDrawable swaps the background and resets realBounds and textRect to its intrinsic
 * size. resizeText then fits this.text into textRect and builds staticLayout, which draw paints
 * after the background. draw reads staticLayout, so resizeText must first have run with non-empty
 * text and a non-empty textRect.
 */
package com.project.sticker.stickerView.com.xiaopo.flying.sticker;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.core.content.ContextCompat;

import com.normelia.collagemaker.photoeffects.photoeditor.R;

public final class TextSticker extends Sticker {
    /**
     * The string that resizeText lays out; resizeText may replace it with a shortened copy ending
     * in an ellipsis.
     */
    public String text = "";
    public int myBackgroundColor;
    public int colorWithoutTrans = Color.parseColor("#000000");
    public String tag = "";

    public TextSticker(ContextWrapper context) {

        this.context = context;
        drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // Both rectangles start at the transparent background's intrinsic size; setDrawable
        // replaces them when a real background is set.
        textRect = new Rect(0, 0, getWidth(), getHeight());
        realBounds = new Rect(0, 0, getWidth(), getHeight());

        // The limits scale with the user's font-scale setting; at scaledDensity 2 the range is 12
        // to 64 pixels.
        minTextSizePixels = 6 * context.getResources().getDisplayMetrics().scaledDensity;
        maxTextSizePixels = 32 * context.getResources().getDisplayMetrics().scaledDensity;

        alignment = Layout.Alignment.ALIGN_CENTER;

        // The paint starts at the largest size, which is also where the fitting loop in resizeText
        // begins.
        textPaint.setTextSize(maxTextSizePixels);
    }

    public final Context context;
    public Drawable drawable;
    /**
     * Area the background drawable is stretched over, always anchored at the origin.
     */
    public final Rect realBounds;
    /**
     * Area the text is fitted into; its width is the width of the final layout.
     */
    public Rect textRect = null;
    public final TextPaint textPaint;


    public final Layout.Alignment alignment;

    // Text size will be no bigger than 32 sp
    public final float maxTextSizePixels;

    // Text size won't be smaller than 6 sp
    public final float minTextSizePixels;

    // Line spacing multiplier
    public final float lineSpacingMultiplier = 1.0f;

    /**
     * Built only by resizeText and drawn by draw; it stays null until resizeText gets past its
     * early returns.
     */
    public StaticLayout staticLayout;

    public final void resizeText() {
        int availableHeightPixels = textRect.height();

        int availableWidthPixels = textRect.width();

        /*
         * Shrinks the text size step by step until the text fits the text bounds,
         * ellipsizes the text if it still does not fit at the minimum size
         * and builds the final layout.
         */

        final CharSequence text = this.text;

        // Do nothing if there is no need to change the text size
        if (text == null) return;
        if (text.length() <= 0 || availableHeightPixels <= 0 || availableWidthPixels <= 0 ||
                maxTextSizePixels <= 0)
            return;

        // The size steps down 2 pixels at a time and is clamped at the minimum, so with 64 and 12
        // it tries 64, 62, …, 12, which is at most 27 layouts.
        float targetTextSizePixels = maxTextSizePixels;
        textPaint.setTextSize(targetTextSizePixels);

        // Only the height is measured, so the alignment here does not matter; the final layout
        // uses the sticker's own alignment.
        int h = new StaticLayout(text, textPaint, availableWidthPixels, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, 0, true).getHeight();
        while (h > availableHeightPixels && targetTextSizePixels > minTextSizePixels) {
            targetTextSizePixels = Math.max(targetTextSizePixels - 2,
                    minTextSizePixels);
            textPaint.setTextSize(targetTextSizePixels);

            h = new StaticLayout(text, textPaint, availableWidthPixels, Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMultiplier, 0, true).getHeight();
        }

        // Update the text size only when min text size is reached and text is still needed to be changed
        if (targetTextSizePixels == minTextSizePixels && h > availableHeightPixels) {

            // Make a copy of original text paint
            final TextPaint textPaintCopy = new TextPaint(textPaint);
            // The loop stops exactly on minTextSizePixels because Math.max returns that value
            // itself, so the equality test reliably detects "shrunk to the minimum and still too
            // tall".
            textPaintCopy.setTextSize(targetTextSizePixels);

            // Unlike the measuring layouts, this one is built without font padding, and only its
            // line breaks are used.
            StaticLayout staticLayout = new StaticLayout(text, textPaintCopy, availableWidthPixels, Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMultiplier, 0, false);

            // Re-ellipsize the text
            int end;
            if (staticLayout.getLineCount() > 0) {
                // Picks the line under the bottom edge of the text area, then steps back one line
                // to the last line that fits; if the edge falls on the first line, end becomes -1
                // and the text is left unchanged.
                end = staticLayout.getLineForVertical(availableHeightPixels) - 1;
                if (end >= 0) {
                    final int start = staticLayout.getLineStart(end);
                    float lineWidth = staticLayout.getLineWidth(end);

                    // From here on, end is a character offset, the end of that last visible line,
                    // rather than a line index.
                    end = staticLayout.getLineEnd(end);
                    final float textWidth = textPaintCopy.measureText("\u2026");
                    // Each pass drops one character and re-measures the line from its start, until
                    // the line plus the ellipsis fits the available width.
                    while (availableWidthPixels < lineWidth + textWidth) {
                        end--;
                        lineWidth = textPaintCopy.measureText(
                                text.subSequence(start, end + 1).toString());
                    }
                    // This overwrites the field, so any later call starts from the shortened text.
                    this.text = text.subSequence(0, end) + "\u2026";
                }
            }
        }
        textPaint.setTextSize(targetTextSizePixels);
        // The final layout is centred and uses textRect's width; the fitted size stays on the
        // shared paint.
        staticLayout = new StaticLayout(this.text, textPaint, textRect.width(), alignment,
                lineSpacingMultiplier, 0, true);

    }

    /**
     * Builds a rounded rectangle with 15-pixel corners in one solid colour. opacity is an alpha
     * from 0 to 255, and w and h become the intrinsic size that getWidth and getHeight report once
     * the result is passed to setDrawable.
     */
    public static GradientDrawable setBackgroundColorOpacity(int backgroundColor, int opacity, int w, int h) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setAlpha(opacity);
        drawable.setSize(w, h);
        drawable.setCornerRadius(15F);
        return drawable;
    }

    /**
     * With zero padding, textRect ends up equal to realBounds. staticLayout keeps its old width
     * until resizeText runs again.
     */
    public final void setDrawable(GradientDrawable drawable) {
        this.drawable = drawable;

        final int PaddingLeft = 0;
        final int PaddingRight = 0;

        final int PaddingTop = 0;
        final int PaddingBottom = 0;

        final int width = this.getWidth();
        final int height = this.getHeight();


        realBounds.set(0, 0, width, height);
        textRect = new Rect(PaddingLeft, PaddingTop, this.getWidth() - PaddingRight, this.getHeight() - PaddingBottom);


    }

    @Override
    public final int getHeight() {
        // Taken from the drawable's intrinsic height, which Drawable reports as -1 when it has
        // none.
        return drawable.getIntrinsicHeight();
    }

    @Override
    public final int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public final void draw(Canvas canvas) {
        // The background and the text are drawn in separate save/restore blocks, each of which
        // sets the canvas matrix to the sticker's matrix.
        final Matrix matrix = this.matrix;
        canvas.save();
        canvas.setMatrix(matrix);
        if (this.drawable != null) {
            this.drawable.setBounds(this.realBounds);
            this.drawable.draw(canvas);
        }
        canvas.restore();

        //DRAW TEXT

        canvas.save();

        canvas.setMatrix(matrix);

        // When the text area spans the whole sticker, the text is centred vertically in the
        // sticker. Otherwise it starts at textRect's left edge and is centred in textRect's
        // height. With height 200 and a layout 80 high, the shift is 100 - 40 = 60 (integer
        // division).
        if (textRect.width() == getWidth()) {
            canvas.translate(0, getHeight() / 2 - (staticLayout.getHeight()) / 2);
        } else {
            int x = textRect.left;
            int y = textRect.top + textRect.height() / 2 - staticLayout.getHeight() / 2;
            canvas.translate(x, y);
        }

        staticLayout.draw(canvas);
        canvas.restore();

    }

    public final void setTextColor(int color) {
        textPaint.setColor(color);
    }

    @Override
    public final Drawable getDrawable() {
        return drawable;
    }


    /**
     * Line breaks in staticLayout were computed with the previous typeface; resizeText rebuilds
     * them.
     */
    public final void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }
}
