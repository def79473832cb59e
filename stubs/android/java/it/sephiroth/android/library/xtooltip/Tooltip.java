// Stand-in for xtooltip's Tooltip: the library is not served by Maven Central. Shows the text in a
// PopupWindow placed beside the anchor view; draws no arrow and no overlay.
package it.sephiroth.android.library.xtooltip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {

    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    private final View anchor;
    private final int xoff;
    private final int yoff;
    private final TextView content;
    private final PopupWindow popup;

    private Tooltip(final Builder builder) {
        anchor = builder.anchor;
        xoff = builder.xoff;
        yoff = builder.yoff;
        content = new TextView(builder.context, null, 0, builder.styleId);
        content.setText(builder.text);
        if (builder.maxWidth > 0) {
            content.setMaxWidth(builder.maxWidth);
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ClosePolicy policy = builder.closePolicy;
        if (policy != null) {
            if (policy.inside) {
                content.setOnTouchListener((v, event) -> {
                    popup.dismiss();
                    return policy.consume;
                });
            }
            popup.setOutsideTouchable(policy.outside);
            popup.setFocusable(policy.outside && policy.consume);
        }
    }

    public void show(final View parent, final Gravity gravity) {
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int w = content.getMeasuredWidth();
        final int h = content.getMeasuredHeight();
        final int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        int x = at[0] + (anchor.getWidth() - w) / 2;
        int y = at[1] + (anchor.getHeight() - h) / 2;
        switch (gravity) {
            case LEFT: x = at[0] - w; break;
            case RIGHT: x = at[0] + anchor.getWidth(); break;
            case TOP: y = at[1] - h; break;
            case BOTTOM: y = at[1] + anchor.getHeight(); break;
            default: break;
        }
        popup.showAtLocation(parent, android.view.Gravity.NO_GRAVITY, x + xoff, y + yoff);
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private int xoff;
        private int yoff;
        private int maxWidth;
        private int styleId;
        private CharSequence text;
        private ClosePolicy closePolicy;

        public Builder(final Context context) {
            this.context = context;
        }

        public Builder anchor(final View view, final int xoff, final int yoff) {
            anchor = view;
            this.xoff = xoff;
            this.yoff = yoff;
            return this;
        }

        public Builder maxWidth(final int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public Builder styleId(final int styleId) {
            this.styleId = styleId;
            return this;
        }

        public Builder text(final CharSequence text) {
            this.text = text;
            return this;
        }

        /** No arrow is drawn either way. */
        public Builder arrow(final boolean arrow) {
            return this;
        }

        public Builder closePolicy(final ClosePolicy policy) {
            closePolicy = policy;
            return this;
        }

        /** No overlay is drawn either way. */
        public Builder overlay(final boolean overlay) {
            return this;
        }

        public Tooltip create() {
            return new Tooltip(this);
        }
    }
}
