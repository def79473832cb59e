/*
 * Wraps the root FrameLayout of the view_page_progress layout. No child views are looked up by id,
 * so binding comes down to a null check and a cast. Both inflate overloads go through bind, and
 * getRoot returns that same FrameLayout.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lanlerel.momentum.app.R;

public final class ViewPageProgressBinding implements ViewBinding {

    @NonNull private final FrameLayout rootView;

    private ViewPageProgressBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPageProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPageProgressBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than
        // parent, while a non-null parent still sets its layout params; parent must be non-null
        // when attachToParent is true.
        final View view = inflater.inflate(R.layout.view_page_progress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewPageProgressBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ViewPageProgressBinding((FrameLayout) rootView);
    }
}
