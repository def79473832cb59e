/*
 * Shows the detail page of one ride. newInstance stores the Ride as JSON under the "pay" argument.
 * onViewCreated parses it and fills in the date, the number, the aggregator name, status text and
 * colour, four ruble amounts, the type, the order or payment id and an optional description.
 */
package lanlerel.momentum.app.ui.rides;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.R;
import lanlerel.momentum.app.domain.rides.Ride;
import lanlerel.momentum.app.utils.Constants;
import lanlerel.momentum.app.utils.L;
import lanlerel.momentum.app.utils.Utils;

public class RideInfoFragment extends Fragment {

    @BindView(R.id.info_rides_data)
    TextView infoRidesData;

    @BindView(R.id.info_rides_number)
    TextView infoRidesNumber;

    @BindView(R.id.info_rides_agregator)
    TextView infoRidesAggregator;

    @BindView(R.id.info_rides_status)
    TextView infoRidesStatus;

    @BindView(R.id.info_rides_full_sum)
    TextView infoRidesFullSum;

    @BindView(R.id.info_rides_partner)
    TextView infoRidesPartner;

    @BindView(R.id.info_rides_sum_agregator)
    TextView infoRidesSumAggregator;

    @BindView(R.id.info_rides_get_cash)
    TextView infoRidesGetCash;

    @BindView(R.id.info_rides_type)
    TextView infoRidesType;

    @BindView(R.id.info_rides_num_in_agr)
    TextView infoRidesNumInAgr;

    @BindView(R.id.descriptionWrapper)
    ViewGroup descriptionWrapper;

    @BindView(R.id.descriptionView)
    TextView descriptionView;

    /**
     * Same key text as in RideDetailFragment, but each fragment reads only its own arguments
     * Bundle.
     */
    private static final String PAY_KEY = "pay";

    public static RideInfoFragment newInstance(final Gson gson, final Ride ride) {
        final RideInfoFragment fragment = new RideInfoFragment();
        final Bundle args = new Bundle();
        args.putString(PAY_KEY, gson.toJson(ride));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_ride_info, container, false);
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
                // fromJson runs before any setText, so a JsonSyntaxException leaves every view
                // exactly as inflated.
                final Ride ride = gson.fromJson(args.getString(PAY_KEY), Ride.class);
                infoRidesData.setText(Utils.getDay(ride.getDadd()));
                infoRidesNumber.setText(ride.getNum());
                // Utils.setAggregatorText returns a string resource id, and zero means no match.
                // In that case the view keeps its layout text.
                if (Utils.setAggregatorText(ride.getAggregator()) != 0){
                    infoRidesAggregator.setText(Utils.setAggregatorText(ride.getAggregator()));
                }
                if (Utils.setTextStatus(ride.getStatus()) != 0) {
                    infoRidesStatus.setText(Utils.setTextStatus(ride.getStatus()));
                }
                // Status text and status colour are looked up separately, so a status can have one
                // without the other. A zero colour leaves the default colour.
                if (Utils.setTextRidesColor(ride.getStatus()) != 0){
                    infoRidesStatus.setTextColor(getResources().getColor(Utils.setTextRidesColor(ride.getStatus())));
                }
                infoRidesFullSum.setText(getString(R.string.rub_value, Utils.twoDigitNum(ride.getTotalSum())));
                infoRidesPartner.setText(getString(R.string.rub_value, Utils.twoDigitNum(ride.getCsPartner())));
                // Unlike the other three amounts, this value goes into rub_value as returned by
                // getCsAggregator, without Utils.twoDigitNum.
                infoRidesSumAggregator.setText(getString(R.string.rub_value, ride.getCsAggregator()));
                infoRidesGetCash.setText(getString(R.string.rub_value, Utils.twoDigitNum(ride.getCash())));
                infoRidesType.setText(ride.getType());
                // The order number is shown when present; when it is null the payment id is shown
                // instead.
                infoRidesNumInAgr.setText(ride.getOrder() != null ? ride.getOrder() : ride.getPaymentId());
                // Only null hides the description section; an empty string still shows the wrapper
                // with blank text.
                if (ride.getDesc() != null) {
                    descriptionWrapper.setVisibility(View.VISIBLE);
                    descriptionView.setText(ride.getDesc());
                } else {
                    descriptionWrapper.setVisibility(View.GONE);
                }
            } catch (JsonSyntaxException e) {
                L.e(Constants.LOG_TAG, e);
            }
        }
    }
}
