/*
 * Binds the my_toolbar layout, rooted at a LinearLayout, to a button container, its image and a
 * title text. Either inflate overload inflates the layout and passes the root to bind. bind
 * resolves the three IDs in order and returns an instance only when all are found; the first
 * missing ID ends the lookups with a NullPointerException naming it.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class MyToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout rather than a Button; the ImageView myToolbarBtnImage is bound separately by
   * its own ID.
   */
  @NonNull
  public final LinearLayout myToolbarBtn;

  @NonNull
  public final ImageView myToolbarBtnImage;

  @NonNull
  public final TextView myToolbarTitle;

  private MyToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout myToolbarBtn,
      @NonNull ImageView myToolbarBtnImage, @NonNull TextView myToolbarTitle) {
    this.rootView = rootView;
    this.myToolbarBtn = myToolbarBtn;
    this.myToolbarBtnImage = myToolbarBtnImage;
    this.myToolbarTitle = myToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the LinearLayout root for bind rather than parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so after a break it names the first view not found, and
    // the views after it are not checked.
    missingId: {
      id = R.id.my_toolbar_btn;
      LinearLayout myToolbarBtn = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarBtn == null) {
        break missingId;
      }

      id = R.id.my_toolbar_btn_image;
      ImageView myToolbarBtnImage = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarBtnImage == null) {
        break missingId;
      }

      id = R.id.my_toolbar_title;
      TextView myToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (myToolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A root of another type throws
      // ClassCastException here.
      return new MyToolbarBinding((LinearLayout) rootView, myToolbarBtn, myToolbarBtnImage,
          myToolbarTitle);
    }
    // getResourceName gives the full resource name for the message and throws
    // Resources.NotFoundException for an ID unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
