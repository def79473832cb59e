/*
 * Binds the content_attachment layout to four LinearLayout option containers. Its LinearLayout
 * root also serves as the attachContainer field. bind takes the root directly by cast, then looks
 * up the four containers by id. It throws a NullPointerException naming the first one it does not
 * find. Both inflate overloads go through bind.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class ContentAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns it from the root cast rather than
   * from a lookup.
   */
  @NonNull
  public final LinearLayout attachContainer;

  @NonNull
  public final LinearLayout containerChooseFromGallery;

  @NonNull
  public final LinearLayout containerChooseRide;

  @NonNull
  public final LinearLayout containerChooseTransaction;

  @NonNull
  public final LinearLayout containerTakePicture;

  private ContentAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attachContainer,
      @NonNull LinearLayout containerChooseFromGallery,
      @NonNull LinearLayout containerChooseRide,
      @NonNull LinearLayout containerChooseTransaction,
      @NonNull LinearLayout containerTakePicture) {
    this.rootView = rootView;
    this.attachContainer = attachContainer;
    this.containerChooseFromGallery = containerChooseFromGallery;
    this.containerChooseRide = containerChooseRide;
    this.containerChooseTransaction = containerChooseTransaction;
    this.containerTakePicture = containerTakePicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. With attachToParent true, the parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.content_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself because findChildViewById searches only beneath rootView and
      // would not match the root's own id. A root that is not a LinearLayout throws
      // ClassCastException here, before any id check.
      LinearLayout attachContainer = (LinearLayout) rootView;

      // Lookups run in this order, so when several containers are absent the exception names
      // container_choose_from_gallery before the others.
      id = R.id.container_choose_from_gallery;
      LinearLayout containerChooseFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (containerChooseFromGallery == null) {
        break missingId;
      }

      id = R.id.container_choose_ride;
      LinearLayout containerChooseRide = ViewBindings.findChildViewById(rootView, id);
      if (containerChooseRide == null) {
        break missingId;
      }

      id = R.id.container_choose_transaction;
      LinearLayout containerChooseTransaction = ViewBindings.findChildViewById(rootView, id);
      if (containerChooseTransaction == null) {
        break missingId;
      }

      id = R.id.container_take_picture;
      LinearLayout containerTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (containerTakePicture == null) {
        break missingId;
      }

      return new ContentAttachmentBinding((LinearLayout) rootView, attachContainer,
          containerChooseFromGallery, containerChooseRide, containerChooseTransaction,
          containerTakePicture);
    }
    // Every break follows an assignment to id, so the reported name is the container that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
