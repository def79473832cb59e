/*
 * Hosts the rides screen: on first creation it puts the ride list fragment into the container, and
 * when a ride is picked it stacks a detail fragment on top with a back-stack entry, so closing the
 * detail or pressing back returns to the list.
 */
package lanlerel.momentum.app.ui.rides;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.rides.Ride;
import lanlerel.momentum.app.ui.common.BaseActivity;

public class RidesActivity extends BaseActivity implements RidesFragment.Listener,
    RideDetailFragment.Listener {

  @Override protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);

    // Only on a fresh start, because after recreation the fragment manager restores the list
    // fragment itself and adding it again would stack a duplicate.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.container, new RidesFragment(), "RidesFragment")
          .commit();
    }
  }

  @Override public void onRideClick(final Ride ride) {
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Committing after state is saved throws, so a click that arrives then is simply dropped.
    if (!fragmentManager.isStateSaved()) {
      fragmentManager.beginTransaction()
          .add(R.id.container, RideDetailFragment.newInstance(MomentumApp.createGson(), ride))
          .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
          .addToBackStack(null)
          .commit();
    }
  }

  @Override public void onCloseClick(final RideDetailFragment fragment) {
    // Pops the detail's back-stack entry, which brings the list back.
    onBackPressed();
  }

  @Override protected String getToolbarTitle() {
    return getString(R.string.title_rides);
  }
  
}
