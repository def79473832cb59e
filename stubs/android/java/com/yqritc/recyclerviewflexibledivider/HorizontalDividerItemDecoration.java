// Stand-in for FlexibleDivider's HorizontalDividerItemDecoration: the library is not served by
// Maven Central. Draws the theme's list divider between rows, as the library does by default.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

public class HorizontalDividerItemDecoration extends DividerItemDecoration {

    private HorizontalDividerItemDecoration(final Context context) {
        // Also divides after the last row, which the library omits by default.
        super(context, VERTICAL);
    }

    public static class Builder {
        private final Context context;

        public Builder(final Context context) {
            this.context = context;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(context);
        }
    }
}
