/*
 * Minimal nullable-value wrapper: a null payload means empty, and get throws
 * NoSuchElementException instead of returning null.
 */
package lanlerel.momentum.app.utils;

import java.util.NoSuchElementException;

public class Optional<M> {

    private final M optional;

    /**
     * Null is not rejected, so create(null) is equivalent to empty().
     */
    public static <T> Optional<T> create(T optional) {
        return new Optional<>(optional);
    }

    public static <T> Optional<T> empty() {
        return new Optional<>(null);
    }

    private Optional(M optional) {
        this.optional = optional;
    }

    public boolean isEmpty() {
        return optional == null;
    }

    public M get() {
        if (optional == null) {
            throw new NoSuchElementException("No value present");
        }
        return optional;
    }
}
