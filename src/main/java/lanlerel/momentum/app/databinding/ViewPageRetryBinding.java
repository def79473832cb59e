/*
 * Binds the view_page_retry layout, a LinearLayoutCompat root holding a message TextView and a
 * retry TextView. inflate builds the view tree and passes it to bind, which looks up both children
 * by id in a fixed order. bind then returns one binding holding all three views, or throws naming
 * the first id it could not find. The fields are final, so a binding keeps the views it was built
 * with.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ViewPageRetryBinding implements ViewBinding {

    @NonNull private final LinearLayoutCompat rootView;

    @NonNull public final TextView messageView;

    @NonNull public final TextView retryButton;

    private ViewPageRetryBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull TextView messageView,
            @NonNull TextView retryButton) {
        this.rootView = rootView;
        this.messageView = messageView;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPageRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPageRetryBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root, which bind needs, while a non-null
        // parent still supplies layout params; parent must be non-null if attachToParent is true.
        final View view = inflater.inflate(R.layout.view_page_retry, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewPageRetryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId:
        {
            id = R.id.messageView;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                // Leaves the labeled block and skips the return, so control reaches the error path
                // with id still set to messageView and retryButton never searched.
                break missingId;
            }

            id = R.id.retryButton;
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayoutCompat, and it throws ClassCastException
            // if it is not, even after both children were found.
            return new ViewPageRetryBinding((LinearLayoutCompat) rootView, messageView, retryButton);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
