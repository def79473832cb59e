/*
 * Binds the fragment_filter layout to typed fields so callers reach its views without repeated id
 * lookups. Callers either use one of the inflate methods, which always end in bind, or pass an
 * already inflated root straight to bind. bind looks up all 31 required child ids in a fixed order
 * and calls the private constructor only when each one is found, so a constructed instance never
 * holds a null field. The root must be a ScrollView, and getRoot returns it with that type.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

/**
 * Every field is final and set once in the constructor, and instances come only from the static
 * bind and inflate methods.
 */
public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Ten ConstraintLayout fields appear here, from autocomplexView down to trailstationView, and
   * each is followed by two ImageView fields, a bg one then an icon one; bind looks them up in
   * exactly this order.
   */
  @NonNull
  public final ConstraintLayout autocomplexView;

  @NonNull
  public final ImageView autocomplexbgView;

  @NonNull
  public final ImageView autocomplexiconView;

  @NonNull
  public final ConstraintLayout automagView;

  @NonNull
  public final ImageView automagbgView;

  @NonNull
  public final ImageView automagiconView;

  @NonNull
  public final ConstraintLayout carwashButton;

  @NonNull
  public final ImageView catwashbgView;

  @NonNull
  public final ImageView catwashiconView;

  @NonNull
  public final ConstraintLayout cleaningView;

  @NonNull
  public final ImageView cleaningbgView;

  @NonNull
  public final ImageView cleaningiconView;

  @NonNull
  public final ConstraintLayout detailView;

  @NonNull
  public final ImageView detailbgView;

  @NonNull
  public final ImageView detailiconView;

  @NonNull
  public final ConstraintLayout insureView;

  @NonNull
  public final ImageView insurebgView;

  @NonNull
  public final ImageView insureiconView;

  @NonNull
  public final ConstraintLayout oilButton;

  @NonNull
  public final ImageView oilbgView;

  @NonNull
  public final ImageView oiliconView;

  @NonNull
  public final ConstraintLayout rentView;

  @NonNull
  public final ImageView rentbgView;

  @NonNull
  public final ImageView renticonView;

  @NonNull
  public final ConstraintLayout serivceView;

  @NonNull
  public final ImageView servicebgView;

  @NonNull
  public final ImageView serviceiconView;

  /**
   * The only TextView in this binding; every other child field is a ConstraintLayout or an
   * ImageView.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout trailstationView;

  @NonNull
  public final ImageView trailstationbgView;

  @NonNull
  public final ImageView trailstationiconView;

  /**
   * Private so that only bind can create an instance, after it has found every argument non-null.
   * Many neighbouring parameters share a type, so the argument order in bind's return must match
   * this list exactly; swapping two ImageViews would still compile but wire the wrong views.
   */
  private FragmentFilterBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout autocomplexView, @NonNull ImageView autocomplexbgView,
      @NonNull ImageView autocomplexiconView, @NonNull ConstraintLayout automagView,
      @NonNull ImageView automagbgView, @NonNull ImageView automagiconView,
      @NonNull ConstraintLayout carwashButton, @NonNull ImageView catwashbgView,
      @NonNull ImageView catwashiconView, @NonNull ConstraintLayout cleaningView,
      @NonNull ImageView cleaningbgView, @NonNull ImageView cleaningiconView,
      @NonNull ConstraintLayout detailView, @NonNull ImageView detailbgView,
      @NonNull ImageView detailiconView, @NonNull ConstraintLayout insureView,
      @NonNull ImageView insurebgView, @NonNull ImageView insureiconView,
      @NonNull ConstraintLayout oilButton, @NonNull ImageView oilbgView,
      @NonNull ImageView oiliconView, @NonNull ConstraintLayout rentView,
      @NonNull ImageView rentbgView, @NonNull ImageView renticonView,
      @NonNull ConstraintLayout serivceView, @NonNull ImageView servicebgView,
      @NonNull ImageView serviceiconView, @NonNull TextView titleView,
      @NonNull ConstraintLayout trailstationView, @NonNull ImageView trailstationbgView,
      @NonNull ImageView trailstationiconView) {
    this.rootView = rootView;
    this.autocomplexView = autocomplexView;
    this.autocomplexbgView = autocomplexbgView;
    this.autocomplexiconView = autocomplexiconView;
    this.automagView = automagView;
    this.automagbgView = automagbgView;
    this.automagiconView = automagiconView;
    this.carwashButton = carwashButton;
    this.catwashbgView = catwashbgView;
    this.catwashiconView = catwashiconView;
    this.cleaningView = cleaningView;
    this.cleaningbgView = cleaningbgView;
    this.cleaningiconView = cleaningiconView;
    this.detailView = detailView;
    this.detailbgView = detailbgView;
    this.detailiconView = detailiconView;
    this.insureView = insureView;
    this.insurebgView = insurebgView;
    this.insureiconView = insureiconView;
    this.oilButton = oilButton;
    this.oilbgView = oilbgView;
    this.oiliconView = oiliconView;
    this.rentView = rentView;
    this.rentbgView = rentbgView;
    this.renticonView = renticonView;
    this.serivceView = serivceView;
    this.servicebgView = servicebgView;
    this.serviceiconView = serviceiconView;
    this.titleView = titleView;
    this.trailstationView = trailstationView;
    this.trailstationbgView = trailstationbgView;
    this.trailstationiconView = trailstationiconView;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers can use scroll methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params derived from a container and is
   * attached nowhere.
   */
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only so the root's layout params are built for it;
   * attachToRoot stays false because with true the inflater would return parent rather than the
   * layout root, which bind needs. When attachToParent is true, parent must not be null, since
   * addView is called on it.
   */
  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to parent, so the attach happens whether or not bind
    // later succeeds.
    return bind(root);
  }

  /**
   * Fails on the first missing id in declaration order: if, say, both oilButton and titleView were
   * absent, the exception would name oilButton because it is checked earlier. Only after all
   * lookups succeed is rootView cast to ScrollView, so a root of any other type ends in
   * ClassCastException.
   */
  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves this labeled block with id naming
    // the view that was null; the block is exited only by a break or by the return at its end.
    missingId: {
      id = R.id.autocomplexView;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when no view there has the id; its generic result is cast on assignment, so a view of
      // another class with this id throws ClassCastException instead of being treated as missing.
      ConstraintLayout autocomplexView = ViewBindings.findChildViewById(rootView, id);
      if (autocomplexView == null) {
        break missingId;
      }

      id = R.id.autocomplexbgView;
      ImageView autocomplexbgView = ViewBindings.findChildViewById(rootView, id);
      if (autocomplexbgView == null) {
        break missingId;
      }

      id = R.id.autocomplexiconView;
      ImageView autocomplexiconView = ViewBindings.findChildViewById(rootView, id);
      if (autocomplexiconView == null) {
        break missingId;
      }

      id = R.id.automagView;
      ConstraintLayout automagView = ViewBindings.findChildViewById(rootView, id);
      if (automagView == null) {
        break missingId;
      }

      id = R.id.automagbgView;
      ImageView automagbgView = ViewBindings.findChildViewById(rootView, id);
      if (automagbgView == null) {
        break missingId;
      }

      id = R.id.automagiconView;
      ImageView automagiconView = ViewBindings.findChildViewById(rootView, id);
      if (automagiconView == null) {
        break missingId;
      }

      id = R.id.carwashButton;
      ConstraintLayout carwashButton = ViewBindings.findChildViewById(rootView, id);
      if (carwashButton == null) {
        break missingId;
      }

      id = R.id.catwashbgView;
      ImageView catwashbgView = ViewBindings.findChildViewById(rootView, id);
      if (catwashbgView == null) {
        break missingId;
      }

      id = R.id.catwashiconView;
      ImageView catwashiconView = ViewBindings.findChildViewById(rootView, id);
      if (catwashiconView == null) {
        break missingId;
      }

      id = R.id.cleaningView;
      ConstraintLayout cleaningView = ViewBindings.findChildViewById(rootView, id);
      if (cleaningView == null) {
        break missingId;
      }

      id = R.id.cleaningbgView;
      ImageView cleaningbgView = ViewBindings.findChildViewById(rootView, id);
      if (cleaningbgView == null) {
        break missingId;
      }

      id = R.id.cleaningiconView;
      ImageView cleaningiconView = ViewBindings.findChildViewById(rootView, id);
      if (cleaningiconView == null) {
        break missingId;
      }

      id = R.id.detailView;
      ConstraintLayout detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.detailbgView;
      ImageView detailbgView = ViewBindings.findChildViewById(rootView, id);
      if (detailbgView == null) {
        break missingId;
      }

      id = R.id.detailiconView;
      ImageView detailiconView = ViewBindings.findChildViewById(rootView, id);
      if (detailiconView == null) {
        break missingId;
      }

      id = R.id.insureView;
      ConstraintLayout insureView = ViewBindings.findChildViewById(rootView, id);
      if (insureView == null) {
        break missingId;
      }

      id = R.id.insurebgView;
      ImageView insurebgView = ViewBindings.findChildViewById(rootView, id);
      if (insurebgView == null) {
        break missingId;
      }

      id = R.id.insureiconView;
      ImageView insureiconView = ViewBindings.findChildViewById(rootView, id);
      if (insureiconView == null) {
        break missingId;
      }

      id = R.id.oilButton;
      ConstraintLayout oilButton = ViewBindings.findChildViewById(rootView, id);
      if (oilButton == null) {
        break missingId;
      }

      id = R.id.oilbgView;
      ImageView oilbgView = ViewBindings.findChildViewById(rootView, id);
      if (oilbgView == null) {
        break missingId;
      }

      id = R.id.oiliconView;
      ImageView oiliconView = ViewBindings.findChildViewById(rootView, id);
      if (oiliconView == null) {
        break missingId;
      }

      id = R.id.rentView;
      ConstraintLayout rentView = ViewBindings.findChildViewById(rootView, id);
      if (rentView == null) {
        break missingId;
      }

      id = R.id.rentbgView;
      ImageView rentbgView = ViewBindings.findChildViewById(rootView, id);
      if (rentbgView == null) {
        break missingId;
      }

      id = R.id.renticonView;
      ImageView renticonView = ViewBindings.findChildViewById(rootView, id);
      if (renticonView == null) {
        break missingId;
      }

      id = R.id.serivceView;
      ConstraintLayout serivceView = ViewBindings.findChildViewById(rootView, id);
      if (serivceView == null) {
        break missingId;
      }

      id = R.id.servicebgView;
      ImageView servicebgView = ViewBindings.findChildViewById(rootView, id);
      if (servicebgView == null) {
        break missingId;
      }

      id = R.id.serviceiconView;
      ImageView serviceiconView = ViewBindings.findChildViewById(rootView, id);
      if (serviceiconView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.trailstationView;
      ConstraintLayout trailstationView = ViewBindings.findChildViewById(rootView, id);
      if (trailstationView == null) {
        break missingId;
      }

      id = R.id.trailstationbgView;
      ImageView trailstationbgView = ViewBindings.findChildViewById(rootView, id);
      if (trailstationbgView == null) {
        break missingId;
      }

      id = R.id.trailstationiconView;
      ImageView trailstationiconView = ViewBindings.findChildViewById(rootView, id);
      if (trailstationiconView == null) {
        break missingId;
      }

      // Reached only when all 31 lookups found a view; arguments are passed positionally in the
      // constructor's parameter order.
      return new FragmentFilterBinding((ScrollView) rootView, autocomplexView, autocomplexbgView,
          autocomplexiconView, automagView, automagbgView, automagiconView, carwashButton,
          catwashbgView, catwashiconView, cleaningView, cleaningbgView, cleaningiconView, detailView,
          detailbgView, detailiconView, insureView, insurebgView, insureiconView, oilButton,
          oilbgView, oiliconView, rentView, rentbgView, renticonView, serivceView, servicebgView,
          serviceiconView, titleView, trailstationView, trailstationbgView, trailstationiconView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is not defined in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name instead of a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
