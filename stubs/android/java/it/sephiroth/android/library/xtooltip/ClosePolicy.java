// Stand-in for xtooltip's ClosePolicy: the library is not served by Maven Central.
package it.sephiroth.android.library.xtooltip;

public final class ClosePolicy {

    public static final ClosePolicy TOUCH_ANYWHERE_CONSUME = new ClosePolicy(true, true, true);

    final boolean inside;
    final boolean outside;
    final boolean consume;

    private ClosePolicy(final boolean inside, final boolean outside, final boolean consume) {
        this.inside = inside;
        this.outside = outside;
        this.consume = consume;
    }
}
