/*
 * Gives typed access to a bottom navigation bar made of four ConstraintLayout menu areas, four
 * icon/title pairs, two CardView/TextView counter pairs and one extra ImageView. inflate adds the
 * layout's views straight into a parent the caller supplies, then hands that parent to bind, so
 * the parent becomes the binding's root. bind finds each required view by id. It then either
 * builds the binding or throws, naming the first view it could not find. Every field is final, so
 * a binding stays tied to the views found at bind time.
 */
package lanlerel.momentum.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lanlerel.momentum.app.R;

public final class WidgetBottomNavigationBinding implements ViewBinding {
  /**
   * The view bind was given. When the binding comes from inflate, this is the caller's parent
   * container, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView counterIcon;

  @NonNull
  public final TextView counterValue;

  @NonNull
  public final ConstraintLayout goalsMenu;

  @NonNull
  public final ImageView goalsiconView;

  @NonNull
  public final TextView goalstitleView;

  @NonNull
  public final ImageView isNotificationView;

  @NonNull
  public final ConstraintLayout mainMenu;

  @NonNull
  public final ImageView mainiconView;

  @NonNull
  public final TextView maintitleView;

  @NonNull
  public final ConstraintLayout profileMenu;

  @NonNull
  public final ImageView profileiconView;

  @NonNull
  public final TextView profiletitleView;

  @NonNull
  public final CardView supportCounterIcon;

  @NonNull
  public final TextView supportCounterValue;

  @NonNull
  public final ConstraintLayout supportMenu;

  @NonNull
  public final ImageView supporticonView;

  @NonNull
  public final TextView supporttitleView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; it only stores the references.
   */
  private WidgetBottomNavigationBinding(@NonNull View rootView, @NonNull CardView counterIcon,
      @NonNull TextView counterValue, @NonNull ConstraintLayout goalsMenu,
      @NonNull ImageView goalsiconView, @NonNull TextView goalstitleView,
      @NonNull ImageView isNotificationView, @NonNull ConstraintLayout mainMenu,
      @NonNull ImageView mainiconView, @NonNull TextView maintitleView,
      @NonNull ConstraintLayout profileMenu, @NonNull ImageView profileiconView,
      @NonNull TextView profiletitleView, @NonNull CardView supportCounterIcon,
      @NonNull TextView supportCounterValue, @NonNull ConstraintLayout supportMenu,
      @NonNull ImageView supporticonView, @NonNull TextView supporttitleView) {
    this.rootView = rootView;
    this.counterIcon = counterIcon;
    this.counterValue = counterValue;
    this.goalsMenu = goalsMenu;
    this.goalsiconView = goalsiconView;
    this.goalstitleView = goalstitleView;
    this.isNotificationView = isNotificationView;
    this.mainMenu = mainMenu;
    this.mainiconView = mainiconView;
    this.maintitleView = maintitleView;
    this.profileMenu = profileMenu;
    this.profileiconView = profileiconView;
    this.profiletitleView = profiletitleView;
    this.supportCounterIcon = supportCounterIcon;
    this.supportCounterValue = supportCounterValue;
    this.supportMenu = supportMenu;
    this.supporticonView = supporticonView;
    this.supporttitleView = supporttitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the usual three-argument form, there is no attach flag: the layout is always added to
   * parent.
   */
  @NonNull
  public static WidgetBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail at once with the
    // message "parent" instead of failing later inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent, so its
    // result is ignored and parent itself is passed to bind.
    inflater.inflate(R.layout.widget_bottom_navigation, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetBottomNavigationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message then reports.
    int id;
    missingId: {
      // Each step stores the id before the lookup, and the lookups run in this fixed order, so
      // when several views are missing only the earliest one here is named. The generic result is
      // cast to the declared type, so a view that has this id but a different class throws
      // ClassCastException instead of breaking out.
      id = R.id.counterIcon;
      CardView counterIcon = ViewBindings.findChildViewById(rootView, id);
      if (counterIcon == null) {
        break missingId;
      }

      id = R.id.counterValue;
      TextView counterValue = ViewBindings.findChildViewById(rootView, id);
      if (counterValue == null) {
        break missingId;
      }

      id = R.id.goalsMenu;
      ConstraintLayout goalsMenu = ViewBindings.findChildViewById(rootView, id);
      if (goalsMenu == null) {
        break missingId;
      }

      id = R.id.goalsiconView;
      ImageView goalsiconView = ViewBindings.findChildViewById(rootView, id);
      if (goalsiconView == null) {
        break missingId;
      }

      id = R.id.goalstitleView;
      TextView goalstitleView = ViewBindings.findChildViewById(rootView, id);
      if (goalstitleView == null) {
        break missingId;
      }

      id = R.id.isNotificationView;
      ImageView isNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (isNotificationView == null) {
        break missingId;
      }

      id = R.id.mainMenu;
      ConstraintLayout mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      id = R.id.mainiconView;
      ImageView mainiconView = ViewBindings.findChildViewById(rootView, id);
      if (mainiconView == null) {
        break missingId;
      }

      id = R.id.maintitleView;
      TextView maintitleView = ViewBindings.findChildViewById(rootView, id);
      if (maintitleView == null) {
        break missingId;
      }

      id = R.id.profileMenu;
      ConstraintLayout profileMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileMenu == null) {
        break missingId;
      }

      id = R.id.profileiconView;
      ImageView profileiconView = ViewBindings.findChildViewById(rootView, id);
      if (profileiconView == null) {
        break missingId;
      }

      id = R.id.profiletitleView;
      TextView profiletitleView = ViewBindings.findChildViewById(rootView, id);
      if (profiletitleView == null) {
        break missingId;
      }

      id = R.id.supportCounterIcon;
      CardView supportCounterIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportCounterIcon == null) {
        break missingId;
      }

      id = R.id.supportCounterValue;
      TextView supportCounterValue = ViewBindings.findChildViewById(rootView, id);
      if (supportCounterValue == null) {
        break missingId;
      }

      id = R.id.supportMenu;
      ConstraintLayout supportMenu = ViewBindings.findChildViewById(rootView, id);
      if (supportMenu == null) {
        break missingId;
      }

      id = R.id.supporticonView;
      ImageView supporticonView = ViewBindings.findChildViewById(rootView, id);
      if (supporticonView == null) {
        break missingId;
      }

      id = R.id.supporttitleView;
      TextView supporttitleView = ViewBindings.findChildViewById(rootView, id);
      if (supporttitleView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new WidgetBottomNavigationBinding(rootView, counterIcon, counterValue, goalsMenu,
          goalsiconView, goalstitleView, isNotificationView, mainMenu, mainiconView, maintitleView,
          profileMenu, profileiconView, profiletitleView, supportCounterIcon, supportCounterValue,
          supportMenu, supporticonView, supporttitleView);
    }
    // Turns the numeric id into its full resource name in package:type/entry form; a missing
    // counterValue, for example, gives a message ending in id/counterValue.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout that lacks one of these ids shows up only at runtime
    // when bind is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
