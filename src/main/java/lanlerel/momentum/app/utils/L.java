/*
 * Thin static wrappers over Timber that set a tag before each debug or error log call.
 */
package lanlerel.momentum.app.utils;

import timber.log.Timber;

/**
 * A static class to handle logging entries.
 */
public final class L {
    private L() {
        throw new RuntimeException("No instances allowed");
    }

    public static void d(String tag, String message, Object... args) {
        // Timber applies this tag to the next log call only, so the tag and the log call must stay
        // paired and in this order.
        Timber.tag(tag);
        Timber.d(message, args);
    }

    public static void e(String tag, Throwable error, String message, Object... args) {
        Timber.tag(tag);
        Timber.e(error, message, args);
    }

    public static void e(String tag, Throwable error) {
        Timber.tag(tag);
        Timber.e(error);
    }

    public static void e(String tag, String message, Object... args) {
        Timber.tag(tag);
        Timber.e(message, args);
    }
}
