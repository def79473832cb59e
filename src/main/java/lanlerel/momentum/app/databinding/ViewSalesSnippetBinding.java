/*
 * Binds the view_sales_snippet layout, whose ConstraintLayout root holds fifteen required
 * children: seven text views, two image views, two frame layouts, a relative layout, a nested
 * ConstraintLayout and two included separators. inflate builds the tree and passes it to bind,
 * which looks up each child by id in the same order as the fields and stops at the first one
 * absent. The two separator children are wrapped in SeparatorBinding objects, so callers reach
 * them through that binding rather than as raw views. A successful bind yields one object whose
 * final fields expose every child; a failed one throws NullPointerException naming the missing id.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

@SuppressWarnings({"NullableProblems", "unused"})
public final class ViewSalesSnippetBinding implements ViewBinding {

    // Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final TextView addressView;

    @NonNull public final TextView bestOfferValue;

    @NonNull public final FrameLayout callButton;

    @NonNull public final ImageView copyView;

    @NonNull public final TextView desctiptionValue;

    @NonNull public final ConstraintLayout dispensersLayout;

    @NonNull public final ImageView iconView;

    @NonNull public final TextView nameView;

    @NonNull public final TextView navigatorButton;

    @NonNull public final TextView promocodeValue;

    @NonNull public final RelativeLayout promocodeWrapper;

    @NonNull public final TextView salesPromo;

    // Holds the binding of the included separator, not the view itself; bind builds it only after
    // checking that the view exists.
    @NonNull public final SeparatorBinding separatorForManyMarkers;

    // Built the same way as separatorForManyMarkers, from the second included separator view.
    @NonNull public final SeparatorBinding separatorForOneMarker;

    @NonNull public final FrameLayout workTimeButton;

    private ViewSalesSnippetBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView addressView,
            @NonNull TextView bestOfferValue,
            @NonNull FrameLayout callButton,
            @NonNull ImageView copyView,
            @NonNull TextView desctiptionValue,
            @NonNull ConstraintLayout dispensersLayout,
            @NonNull ImageView iconView,
            @NonNull TextView nameView,
            @NonNull TextView navigatorButton,
            @NonNull TextView promocodeValue,
            @NonNull RelativeLayout promocodeWrapper,
            @NonNull TextView salesPromo,
            @NonNull SeparatorBinding separatorForManyMarkers,
            @NonNull SeparatorBinding separatorForOneMarker,
            @NonNull FrameLayout workTimeButton) {
        this.rootView = rootView;
        this.addressView = addressView;
        this.bestOfferValue = bestOfferValue;
        this.callButton = callButton;
        this.copyView = copyView;
        this.desctiptionValue = desctiptionValue;
        this.dispensersLayout = dispensersLayout;
        this.iconView = iconView;
        this.nameView = nameView;
        this.navigatorButton = navigatorButton;
        this.promocodeValue = promocodeValue;
        this.promocodeWrapper = promocodeWrapper;
        this.salesPromo = salesPromo;
        this.separatorForManyMarkers = separatorForManyMarkers;
        this.separatorForOneMarker = separatorForOneMarker;
        this.workTimeButton = workTimeButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSalesSnippetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSalesSnippetBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the snippet root rather than parent, which bind
        // needs, while a non-null parent still supplies layout params for that root.
        final View view = inflater.inflate(R.layout.view_sales_snippet, parent, false);
        if (attachToParent) {
            // Attaching here instead of through inflate's flag keeps view pointing at the snippet
            // root; parent must be non-null when attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewSalesSnippetBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the first missing one.
        int id;
        missingId:
        {
            id = R.id.addressView;
            TextView addressView = ViewBindings.findChildViewById(rootView, id);
            if (addressView == null) {
                break missingId;
            }

            id = R.id.bestOfferValue;
            TextView bestOfferValue = ViewBindings.findChildViewById(rootView, id);
            if (bestOfferValue == null) {
                break missingId;
            }

            id = R.id.callButton;
            FrameLayout callButton = ViewBindings.findChildViewById(rootView, id);
            // Worked case: if the layout lacked callButton, addressView and bestOfferValue would
            // already be found and id would hold R.id.callButton. The break would then report that
            // id, and copyView and every view after it would never be looked up.
            if (callButton == null) {
                break missingId;
            }

            id = R.id.copyView;
            ImageView copyView = ViewBindings.findChildViewById(rootView, id);
            if (copyView == null) {
                break missingId;
            }

            id = R.id.desctiptionValue;
            TextView desctiptionValue = ViewBindings.findChildViewById(rootView, id);
            if (desctiptionValue == null) {
                break missingId;
            }

            id = R.id.dispensersLayout;
            ConstraintLayout dispensersLayout = ViewBindings.findChildViewById(rootView, id);
            if (dispensersLayout == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.navigatorButton;
            TextView navigatorButton = ViewBindings.findChildViewById(rootView, id);
            if (navigatorButton == null) {
                break missingId;
            }

            id = R.id.promocodeValue;
            TextView promocodeValue = ViewBindings.findChildViewById(rootView, id);
            if (promocodeValue == null) {
                break missingId;
            }

            id = R.id.promocodeWrapper;
            RelativeLayout promocodeWrapper = ViewBindings.findChildViewById(rootView, id);
            if (promocodeWrapper == null) {
                break missingId;
            }

            id = R.id.salesPromo;
            TextView salesPromo = ViewBindings.findChildViewById(rootView, id);
            if (salesPromo == null) {
                break missingId;
            }

            id = R.id.separatorForManyMarkers;
            // Found as a plain View, because its concrete type is left to SeparatorBinding.bind,
            // which receives it on the next step.
            View separatorForManyMarkers = ViewBindings.findChildViewById(rootView, id);
            if (separatorForManyMarkers == null) {
                break missingId;
            }
            // Wrapping happens before the next lookup, so an exception thrown inside
            // SeparatorBinding.bind surfaces before separatorForOneMarker or workTimeButton is
            // checked.
            SeparatorBinding binding_separatorForManyMarkers =
                    SeparatorBinding.bind(separatorForManyMarkers);

            id = R.id.separatorForOneMarker;
            View separatorForOneMarker = ViewBindings.findChildViewById(rootView, id);
            if (separatorForOneMarker == null) {
                break missingId;
            }
            SeparatorBinding binding_separatorForOneMarker =
                    SeparatorBinding.bind(separatorForOneMarker);

            id = R.id.workTimeButton;
            FrameLayout workTimeButton = ViewBindings.findChildViewById(rootView, id);
            if (workTimeButton == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the cast of rootView throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ViewSalesSnippetBinding(
                    (ConstraintLayout) rootView,
                    addressView,
                    bestOfferValue,
                    callButton,
                    copyView,
                    desctiptionValue,
                    dispensersLayout,
                    iconView,
                    nameView,
                    navigatorButton,
                    promocodeValue,
                    promocodeWrapper,
                    salesPromo,
                    binding_separatorForManyMarkers,
                    binding_separatorForOneMarker,
                    workTimeButton);
        }
        // id still holds the lookup that failed, and getResourceName renders it as
        // package:type/entry so the message matches the id in the layout.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
