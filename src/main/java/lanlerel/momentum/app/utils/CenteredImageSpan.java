/*
 * An image span that ignores the text baseline and draws its drawable vertically centred in the
 * line's box, at the span's x position.
 */
package lanlerel.momentum.app.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws the image centred between the line's top and bottom.
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        // Example: top 0, bottom 40 and a drawable 20 px high give an offset of (0 + 40 - 20) / 2
        // = 10, leaving 10 px above and below. The drawable's bounds must already be set for its
        // height to count.
        canvas.translate(x, (top + bottom - drawable.getBounds().height()) / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
