/*
 * Binds the view_support_feedback_result layout, a FrameLayout root with a single required
 * statusView TextView. inflate builds the tree and passes it to bind, which finds statusView by
 * id. bind returns a binding with both views, or throws NullPointerException with the resource
 * name when statusView is absent.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ViewSupportFeedbackResultBinding implements ViewBinding {

    @NonNull private final FrameLayout rootView;

    @NonNull public final TextView statusView;

    private ViewSupportFeedbackResultBinding(@NonNull FrameLayout rootView, @NonNull TextView statusView) {
        this.rootView = rootView;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSupportFeedbackResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSupportFeedbackResultBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root rather than parent, which bind needs;
        // parent must be non-null when attachToParent is true.
        final View view = inflater.inflate(R.layout.view_support_feedback_result, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewSupportFeedbackResultBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the missing one.
        int id;
        missingId:
        {
            id = R.id.statusView;
            TextView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ViewSupportFeedbackResultBinding((FrameLayout) rootView, statusView);
        }
        // With one lookup, id can only be R.id.statusView here.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
