/*
 * Binds the view_session_item layout: a FrameLayout root with five TextView children, one
 * ImageView and an included separator reached through Separator1dpBinding. inflate builds the tree
 * and hands it to bind, which checks the children by id in the same order as the fields. bind
 * returns one binding holding every reference, or throws NullPointerException naming the first id
 * not found. The delimiter is wrapped in its own binding before the remaining lookups run, so a
 * failure inside that wrapper happens before deviceTypeView is checked.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ViewSessionItemBinding implements ViewBinding {

    @NonNull private final FrameLayout rootView;

    @NonNull public final TextView creationDateView;

    @NonNull public final ImageView deleteSessionButton;

    /**
     * Holds the nested binding built from the included separator view, not the view itself.
     */
    @NonNull public final Separator1dpBinding delimiterView;

    @NonNull public final TextView deviceTypeView;

    @NonNull public final TextView infoView;

    @NonNull public final TextView isCurrentView;

    @NonNull public final TextView timeZoneView;

    private ViewSessionItemBinding(
            @NonNull FrameLayout rootView,
            @NonNull TextView creationDateView,
            @NonNull ImageView deleteSessionButton,
            @NonNull Separator1dpBinding delimiterView,
            @NonNull TextView deviceTypeView,
            @NonNull TextView infoView,
            @NonNull TextView isCurrentView,
            @NonNull TextView timeZoneView) {
        this.rootView = rootView;
        this.creationDateView = creationDateView;
        this.deleteSessionButton = deleteSessionButton;
        this.delimiterView = delimiterView;
        this.deviceTypeView = deviceTypeView;
        this.infoView = infoView;
        this.isCurrentView = isCurrentView;
        this.timeZoneView = timeZoneView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSessionItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the item's own root, which bind needs, while a
        // non-null parent still supplies its layout params; parent must be non-null when
        // attachToParent is true.
        final View view = inflater.inflate(R.layout.view_session_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewSessionItemBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId:
        {
            id = R.id.creationDateView;
            TextView creationDateView = ViewBindings.findChildViewById(rootView, id);
            if (creationDateView == null) {
                break missingId;
            }

            id = R.id.deleteSessionButton;
            ImageView deleteSessionButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteSessionButton == null) {
                break missingId;
            }

            id = R.id.delimiterView;
            // Found as a plain View; its concrete type is left to Separator1dpBinding.bind on the
            // next step.
            View delimiterView = ViewBindings.findChildViewById(rootView, id);
            if (delimiterView == null) {
                break missingId;
            }
            Separator1dpBinding binding_delimiterView = Separator1dpBinding.bind(delimiterView);

            id = R.id.deviceTypeView;
            TextView deviceTypeView = ViewBindings.findChildViewById(rootView, id);
            if (deviceTypeView == null) {
                break missingId;
            }

            id = R.id.infoView;
            TextView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.isCurrentView;
            TextView isCurrentView = ViewBindings.findChildViewById(rootView, id);
            // Worked case: if every earlier child is present but isCurrentView is missing, id
            // equals R.id.isCurrentView at the break, so the exception names it and timeZoneView
            // is never searched.
            if (isCurrentView == null) {
                break missingId;
            }

            id = R.id.timeZoneView;
            TextView timeZoneView = ViewBindings.findChildViewById(rootView, id);
            if (timeZoneView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout, even after all
            // seven lookups succeeded.
            return new ViewSessionItemBinding(
                    (FrameLayout) rootView,
                    creationDateView,
                    deleteSessionButton,
                    binding_delimiterView,
                    deviceTypeView,
                    infoView,
                    isCurrentView,
                    timeZoneView);
        }
        // getResourceName turns the failing id into its package:type/entry name for the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
