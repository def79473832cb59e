/*
 * Immutable screen-state snapshot: all three fields are final, so any change means building a new
 * instance.
 */
package lanlerel.momentum.app.utils;

public class GenericViewState<T> {
    public final boolean isLoading;
    public final boolean hasError;
    public final T data;

    public GenericViewState(boolean isLoading, boolean hasError, T data) {
        this.isLoading = isLoading;
        this.hasError = hasError;
        this.data = data;
    }
}
