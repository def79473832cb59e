/*
 * Binds the view_support_feedback layout, a ConstraintLayout root holding the app's own
 * DislikeButton and LikeButton widgets and a title TextView. inflate builds the tree and passes it
 * to bind, which looks the three children up by id in a fixed order. bind returns one binding with
 * all four views, or throws NullPointerException naming the first id it could not find.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;
import lanlerel.momentum.app.ui.widgets.DislikeButton;
import lanlerel.momentum.app.ui.widgets.LikeButton;

public final class ViewSupportFeedbackBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final DislikeButton dislikeButton;

    @NonNull public final LikeButton likeButton;

    @NonNull public final TextView titleView;

    private ViewSupportFeedbackBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull DislikeButton dislikeButton,
            @NonNull LikeButton likeButton,
            @NonNull TextView titleView) {
        this.rootView = rootView;
        this.dislikeButton = dislikeButton;
        this.likeButton = likeButton;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSupportFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSupportFeedbackBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root, which bind needs, while a non-null
        // parent still supplies layout params; parent must be non-null when attachToParent is
        // true.
        final View view = inflater.inflate(R.layout.view_support_feedback, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewSupportFeedbackBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId:
        {
            id = R.id.dislikeButton;
            // findChildViewById is generic, so the result is cast to DislikeButton at this
            // assignment; a view with this id of another type throws ClassCastException here
            // instead of reaching the null check.
            DislikeButton dislikeButton = ViewBindings.findChildViewById(rootView, id);
            if (dislikeButton == null) {
                break missingId;
            }

            id = R.id.likeButton;
            // The same cast applies here, to LikeButton.
            LikeButton likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ViewSupportFeedbackBinding(
                    (ConstraintLayout) rootView, dislikeButton, likeButton, titleView);
        }
        // getResourceName gives the failing id's package:type/entry name, so the message matches
        // the id in the layout.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
