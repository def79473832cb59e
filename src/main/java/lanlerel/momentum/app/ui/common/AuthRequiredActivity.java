/*
 * Starts SignalRService on creation and reacts to the authentication state from
 * MomentumApp.authenticationStateModel through two subscriptions. One lasts from onCreate to
 * onDestroy and finishes the activity once the state is NOT_AUTHENTICATED. The other lasts only
 * from onResume to onPause: it reopens the app start on NOT_AUTHENTICATED and shows the sign-out
 * progress dialog on SIGNING_OUT. Subclasses call onMenuCreated to wire the bottom navigation.
 * showEnableLocationSetting asks for fine location permission, then checks the device location
 * settings, and any resolution dialog reports back through onActivityResult under
 * LOCATION_SETTING_REQUEST.
 */
package lanlerel.momentum.app.ui.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import lanlerel.momentum.app.MomentumApp;
import lanlerel.momentum.app.data.delivery.TrackingLogDto;
import lanlerel.momentum.app.domain.auth.AuthenticationStateModel;
import lanlerel.momentum.app.domain.delivery.DeliveryRepository;
import lanlerel.momentum.app.services.SignalRService;
import lanlerel.momentum.app.ui.widgets.BottomNavigation;
import lanlerel.momentum.app.utils.MomentumDialogs;
import lanlerel.momentum.app.utils.MomentumIntent;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

/**
 * Дает дополнительно функциональность - запуск главной страницы если не будет авторизации,
 * выбор меню в нижней навигация
 */
public abstract class AuthRequiredActivity extends UpgradeNotificationActivity
{
    /**
     * Resolved through Koin only on first getValue(), which happens only when a denied location
     * permission is logged.
     */
    private Lazy<DeliveryRepository> deliveryRepository = KoinJavaComponent.inject(DeliveryRepository.class);

    /**
     * Request code handed to startResolutionForResult and matched again in onActivityResult; both
     * sides must use this same value.
     */
    public static int LOCATION_SETTING_REQUEST = 991;

    /**
     * Subscription for the activity's whole life, disposed in onDestroy.
     */
    private Disposable finishSubscription;
    /**
     * Subscription for the foreground period only; it is null whenever the activity is paused.
     */
    private Disposable startAppSubscription;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs on every onCreate; for an already running started service Android delivers another
        // start command rather than a second instance.
        startService(new Intent(this, SignalRService.class));

        // Held until onDestroy, so a sign-out closes this activity even while it is paused or
        // stopped in the back stack.
        finishSubscription = MomentumApp.authenticationStateModel
                .state()
                .subscribe(state ->
                {
                    if (state == AuthenticationStateModel.State.NOT_AUTHENTICATED)
                    {
                        finish();
                    }
                });
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Recreated on every resume and disposed in onPause, so the app start and the sign-out
        // dialog are only shown by the activity in the foreground; states other than the two cases
        // are ignored.
        startAppSubscription = MomentumApp.authenticationStateModel
                .state()
                .subscribe(state ->
                {
                    switch (state)
                    {
                        case NOT_AUTHENTICATED:
                            MomentumIntent.startApp(this);
                            break;
                        case SIGNING_OUT:
                            MomentumDialogs.showSignOutProgressDialog(this);
                            break;
                    }
                });
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Nulling after dispose lets the next onResume install a fresh subscription and makes a
        // repeated onPause harmless.
        if (startAppSubscription != null)
        {
            startAppSubscription.dispose();
            startAppSubscription = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // onDestroy runs once per instance, so the field is not cleared afterwards.
        if (finishSubscription != null)
        {
            finishSubscription.dispose();
        }
    }

    /**
     * Marks item as the current menu, then installs a listener that opens the screen for the
     * selected menu and finishes this activity, so these screens replace each other instead of
     * piling up; a value outside the five cases still finishes it.
     */
    public void onMenuCreated(BottomNavigation view, BottomNavigation.Menu item)
    {
        view.currentMenu(item);

        view.setOnSelectMenuListener(selectedMenu ->
        {
            switch (selectedMenu)
            {
                case MAIN:
                    // The main screen is opened with the extra "noFirstStart" set to true.
                    MomentumIntent.startMainActivity(this, "noFirstStart", true);
                    break;
                case PROFILE:
                    MomentumIntent.startSettingsActivity(this);
                    break;
                case MAP:
                    MomentumIntent.startMarketplace(this);
                    break;
                case SUPPORT:
                    MomentumIntent.startSupportActivity(this);
                    break;
                case GOALS:
                    MomentumIntent.startGoals(this);
                    break;
            }

            finish();
            // The listener is a Kotlin function type, so Java has to return Unit.INSTANCE
            // explicitly.
            return Unit.INSTANCE;
        });
    }

    /**
     * Requests ACCESS_FINE_LOCATION through Dexter; when it is granted, asks the Play services
     * SettingsClient whether a high-accuracy location request is satisfied, and if not, starts the
     * system dialog that lets the user turn location on.
     */
    public void showEnableLocationSetting()
    {
        try
        {
            LocationManager locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            {
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        Activity activity = this;

        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener()
                {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse)
                    {
                        // PRIORITY_HIGH_ACCURACY makes the settings check require the strictest
                        // location mode.
                        LocationRequest locationRequest = LocationRequest.create();
                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                                .addLocationRequest(locationRequest);

                        SettingsClient settingsClient = LocationServices.getSettingsClient(activity);
                        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());

                        task
                                .addOnSuccessListener(locationSettingsResponse ->
                                {
                                    locationSettingsResponse.getLocationSettingsStates();
                                });

                        task.addOnFailureListener(e ->
                        {
                            // Only a ResolvableApiException carries a dialog the user can act on;
                            // other failures end the flow without any visible effect.
                            if (e instanceof ResolvableApiException)
                            {
                                ResolvableApiException resolvable = (ResolvableApiException)e;

                                try
                                {
                                    // The user's answer arrives in onActivityResult with
                                    // LOCATION_SETTING_REQUEST.
                                    resolvable.startResolutionForResult(activity, LOCATION_SETTING_REQUEST);
                                }
                                catch (IntentSender.SendIntentException ignore)
                                {
                                }
                            }
                        });
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse)
                    {
                        try
                        {
                            // A denial is reported as a PermissionDenied tracking log, and any
                            // exception from building or sending it is caught so the denial cannot
                            // crash the activity.
                            TrackingLogDto logDto = new TrackingLogDto("log", new TrackingLogDto.Log.PermissionDenied());
                            deliveryRepository.getValue().sendLog(logDto);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken)
                    {
                        // Continuing shows the system permission prompt again without any custom
                        // explanation first.
                        permissionToken.continuePermissionRequest();
                    }
                })
                .check();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // startGeoService runs only when the location dialog from this class returns RESULT_OK; a
        // cancelled dialog leaves things unchanged.
        if (requestCode == LOCATION_SETTING_REQUEST)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                startGeoService();
            }
        }
    }

    public void startGeoService()
    {

    }

    public void stopGeoService()
    {

    }
}
