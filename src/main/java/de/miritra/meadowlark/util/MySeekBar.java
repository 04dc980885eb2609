/*
 * Draws a SeekBar as a filled bar running from a zero point to the thumb. Arrow bitmaps sit above
 * and below the thumb, the shifted value is written over the top arrow, and divider ticks mark
 * every 10 steps, with MIN and MAX labels at the ends. init reads the offset attribute and loads
 * the bitmaps, paints and dimensions once, and onDraw recomputes every position from width, max
 * and progress on each draw.
 */
package de.miritra.meadowlark.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import de.miritra.meadowlark.R;

public class MySeekBar extends SeekBar {
    /**
     * This is the progress step treated as zero: the bar starts here and the label subtracts it.
     * It is read from the first styled attribute and defaults to 0.
     */
    private int offset = 0;
    private Bitmap arrowTop, arrowBottom;
    private Paint barPaint, dividerPaint, textPaint, arrowsPaint;
    private float textOrignY, arrowTopOrignX, arrowBottomOrignX;
    /**
     * Padding is captured once in init, so onDraw does not pick up later padding changes.
     */
    private float paddingLeft, paddingRight, paddingTop, paddingBottom;
    private float arrowPadding, barPadding, textPadding, dividerHeight, dividerWidth;
    private float barLeft, barRight, tic, thumbX, barBuffer;
    private int index;

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.MySeekBar, 0, 0);

        try {
            // index of the offset attribute
            offset = a.getInteger(0, 0);
        } finally {
            // The TypedArray must be recycled, and the finally block recycles it even if reading
            // fails.
            a.recycle();
        }

        arrowTop = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.regulator_top);
        arrowBottom = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.regulator_bottom);

        arrowsPaint = new Paint();
        arrowsPaint.setStyle(Paint.Style.FILL);

        arrowsPaint.setAntiAlias(true);
        // These are half bitmap widths, so each arrow is centred horizontally on the thumb.
        arrowTopOrignX = arrowTop.getWidth() * 0.5f;
        arrowBottomOrignX = arrowBottom.getWidth() * 0.5f;

        barPaint = new Paint();
        barPaint.setColor(getResources().getColor(R.color.bar_green));
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);

        dividerPaint = new Paint();
        dividerPaint.setColor(getResources().getColor(R.color.divider_white));
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.divider_white));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.seekbar_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        // This is half of ascent plus descent. Subtracting it from a y value centres the text
        // vertically on that y.
        textOrignY = (textPaint.ascent() + textPaint.descent()) / 2;

        paddingLeft = this.getPaddingLeft();
        paddingRight = this.getPaddingRight();
        paddingTop = this.getPaddingTop();
        paddingBottom = this.getPaddingBottom();

        arrowPadding = getResources().getDimensionPixelSize(R.dimen.regulator_padding);
        barPadding = getResources().getDimensionPixelSize(R.dimen.bar_padding);
        textPadding = getResources().getDimensionPixelSize(R.dimen.text_padding);
        dividerHeight = getResources().getDimensionPixelSize(R.dimen.bar_divider_height);
        dividerWidth = getResources().getDimensionPixelSize(R.dimen.bar_divider_width);
    }

    synchronized protected void onDraw(Canvas canvas) {
        // This is the pixel width of one progress step. For example, width 520, padding 10 per
        // side and max 100 give a tic of 5.
        tic = (this.getWidth() - paddingLeft - paddingRight) / (this.getMax());
        // This is the thumb position measured from the left padding: progress 40 of 100 over 500
        // px gives 200.
        thumbX = (float) (((double) this.getProgress() / (double) this.getMax()) * ((double) this.getWidth() - paddingLeft - paddingRight));

        // The top arrow's bottom edge sits arrowPadding above paddingTop.
        canvas.drawBitmap(arrowTop,
                thumbX - arrowTopOrignX + paddingLeft,
                paddingTop - arrowTop.getHeight() - (arrowPadding),
                this.arrowsPaint);

        canvas.drawBitmap(arrowBottom,
                thumbX - arrowBottomOrignX + paddingLeft,
                this.getHeight() - paddingBottom + (arrowPadding),
                arrowsPaint);

        // The label shows progress minus offset, so progress 40 with offset 50 shows -10. CENTER
        // alignment centres it on the thumb, textPadding above the top arrow.
        canvas.drawText("" + (this.getProgress() - this.offset),
                thumbX + paddingLeft,
                paddingTop - arrowTop.getHeight() - (arrowPadding) - (textPadding),
                textPaint);

        // With offset 50, tic 5 and left padding 10, the bar starts at x 260.
        barLeft = paddingLeft + offset * tic;
        barRight = thumbX + paddingLeft;

        // switch left and right if inverted progress, we need the bar to be drawn from min
        if (barRight < barLeft) {
            // When the thumb is left of the zero point, swapping keeps left below right, so
            // drawRect still fills the span between them.
            barBuffer = barLeft;
            barLeft = barRight;
            barRight = barBuffer;
        }
        //draw bar
        canvas.drawRect(barLeft, paddingTop + (barPadding), barRight, (this.getHeight() - paddingBottom - (barPadding)), barPaint);

        //draw top and bottom dividers
        for (index = 0; index <= this.getMax(); index = index + 10) {
            // Ticks are drawn every 10 progress units from 0 to max inclusive, centred on each
            // position; max 100 gives 11 pairs.
            canvas.drawRect(paddingLeft + (index * tic) - dividerWidth / 2, paddingTop,
                    paddingLeft + (index * tic) + dividerWidth / 2, paddingTop + dividerHeight,
                    dividerPaint);

            // This is the matching tick rising from the bottom padding edge.
            canvas.drawRect(paddingLeft + (index * tic) - dividerWidth / 2, (this.getHeight() - paddingBottom) - dividerHeight,
                    paddingLeft + (index * tic) + dividerWidth / 2, this.getHeight() - paddingBottom,
                    dividerPaint);
        }
        // write  min and max text
        canvas.drawText("MIN", paddingLeft, (this.getHeight() + paddingTop - paddingBottom) / 2 - textOrignY, textPaint);
        // Both labels are centred on the padded edges and vertically centred in the padded area.
        canvas.drawText("MAX", this.getWidth() - paddingRight, (this.getHeight() + paddingTop - paddingBottom) / 2 - textOrignY, textPaint);
    }
}
