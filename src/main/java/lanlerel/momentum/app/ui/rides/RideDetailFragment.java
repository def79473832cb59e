/*
 * Shows one ride in a dialog-style layout. newInstance stores the Ride as JSON in the arguments,
 * and onViewCreated parses it back to fill the aggregator logo, the client sum and the info text.
 * It also sets up a two-page ViewPager of payments and details, with a circle indicator under it.
 * The host activity must implement Listener, which receives close-button clicks.
 */
package lanlerel.momentum.app.ui.rides;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.rides.Ride;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Utils;

import me.relex.circleindicator.CircleIndicator;

public class RideDetailFragment extends Fragment {

    /**
     * Argument key under which newInstance stores the ride JSON and onViewCreated reads it back.
     */
    private static final String PAY_KEY = "pay";

    @BindView(R.id.ride_info_pager)
    ViewPager rideInfoPager;

    @BindView(R.id.logo_rides)
    ImageView logo;

    @BindView(R.id.sum_rides_info)
    TextView sumRidesInfo;

    @BindView(R.id.text_rides_info)
    TextView textRidesInfo;

    @BindView(R.id.pager_indicator)
    CircleIndicator pagerIndicator;

    private Listener listener;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity is cast directly, so an activity that does not implement Listener
        // causes a ClassCastException when the fragment attaches.
        listener = (Listener) getActivity();
    }

    public static RideDetailFragment newInstance(final Gson gson, final Ride ride) {
        final RideDetailFragment fragment = new RideDetailFragment();
        final Bundle args = new Bundle();
        // The Ride travels through the Bundle as a JSON string. The Gson passed in here and the
        // one from MomentumApp.createGson used for reading must map fields the same way.
        args.putString(PAY_KEY, gson.toJson(ride));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.layout_dialog_rides_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Gson gson = MomentumApp.createGson();
        final Bundle args = getArguments();
        if (args != null) {
            try {
                final Ride ride = gson.fromJson(args.getString(PAY_KEY), Ride.class);
                // A zero from Utils.setLogoRides is treated as no logo, and the layout's own image
                // stays. The lookup is made twice, once to test and once to set.
                if (Utils.setLogoRides(ride.getAggregator()) != 0) {
                    logo.setImageResource(Utils.setLogoRides(ride.getAggregator()));
                }
                sumRidesInfo.setText(Utils.twoDigitNum(ride.getClSum()));
                // Only the aggregator value "delivery" selects the delivery text; every other
                // value gets the general info text.
                textRidesInfo.setText(ride.getAggregator().equals("delivery") ? R.string.text_info_delivery : R.string.text_info);
                // Pages are created through the child fragment manager, so they follow this
                // fragment's lifecycle. With this behavior only the visible page is resumed.
                rideInfoPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    @Override
                    public Fragment getItem(final int position) {
                        // Page 0 lists the ride's payments, page 1 shows the ride details
                        switch (position) {
                            case 0: {
                                return RidePaymentsFragment.newInstance(ride.getPid());
                            }
                            case 1: {
                                return RideInfoFragment.newInstance(MomentumApp.createGson(), ride);
                            }
                            // Not reached while getCount returns 2. An unexpected position is
                            // logged and falls back to the details page.
                            default: {
                                L.e(Constants.LOG_TAG, "Unexpected page number: " + position);
                                return RideInfoFragment.newInstance(MomentumApp.createGson(), ride);
                            }
                        }
                    }

                    @Override
                    public int getCount() {
                        // Must stay in step with the cases in getItem.
                        return 2;
                    }
                });
            } catch (JsonSyntaxException e) {
                L.e(Constants.LOG_TAG, e);
            }
            // Runs after the try block, so the indicator is attached to the pager whether or not
            // parsing succeeded.
            pagerIndicator.setViewPager(rideInfoPager);
        }
    }

    @OnClick(R.id.btn_close_info_rides)
    public void onCloseButtonClick() {
        // Uses the listener taken from the activity in onAttach, and passes this fragment so the
        // host can tell which dialog to close.
        listener.onCloseClick(this);
    }

    public interface Listener {
        void onCloseClick(RideDetailFragment dialog);
    }
}
