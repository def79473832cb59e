/*
 * Shows a map of service points, keeps its markers in step with the visible area, and runs the
 * order flows in a bottom sheet whose content is a stack of fragments. Each time the camera stops,
 * the visible bounds, zoom and any active filter go to the view model, which fetches markers, and
 * render redraws the map from the resulting view state. Tapping a marker opens a merchant fragment
 * in the bottom sheet, and the fragment callbacks push or pop further steps on the same back
 * stack. Hiding the sheet clears that stack, and an empty stack hides the sheet, so the two always
 * move together. Location updates start only after the fine-location permission is granted and
 * only feed the center-on-me button.
 */
package lanlerel.momentum.app.ui.marketplace

import android.Manifest
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.from
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.ui.IconGenerator
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import lanlerel.momentum.app.MomentumApp
import lanlerel.momentum.app.MyApp
import lanlerel.momentum.app.R
import lanlerel.momentum.app.data.marketplace.PrefsMapCameraPositionCacheRepository
import lanlerel.momentum.app.domain.marketplace.MapCameraPositionCacheRepository
import lanlerel.momentum.app.domain.marketplace.MapMarker
import lanlerel.momentum.app.domain.marketplace.MapMarkersLoadingModel
import lanlerel.momentum.app.domain.marketplace.MarketplaceOrder
import lanlerel.momentum.app.domain.marketplace.OrderVisitor
import lanlerel.momentum.app.domain.marketplace.car_wash.CarWashOrderInfo
import lanlerel.momentum.app.domain.marketplace.gas_station.FuelDispenser
import lanlerel.momentum.app.domain.marketplace.gas_station.GasStation
import lanlerel.momentum.app.domain.marketplace.gas_station.RefuelingOrderInfo
import lanlerel.momentum.app.ui.common.AuthRequiredActivity
import lanlerel.momentum.app.ui.common.MessageDialog
import lanlerel.momentum.app.ui.googlemarketplace.MarketPlaceViewModel
import lanlerel.momentum.app.ui.googlemarketplace.MarketPlaceViewState
import lanlerel.momentum.app.ui.marketplace.car_wash.CarWashOrderInfoFragment
import lanlerel.momentum.app.ui.marketplace.gas_station.AccountSelectionFragment
import lanlerel.momentum.app.ui.marketplace.gas_station.AmountSelectionFragment
import lanlerel.momentum.app.ui.marketplace.gas_station.ConfirmRefuelingDialog
import lanlerel.momentum.app.ui.marketplace.gas_station.FuelDispenserFragment
import lanlerel.momentum.app.ui.marketplace.gas_station.RefuelingOrderInfoFragment
import lanlerel.momentum.app.ui.widgets.BottomNavigation
import lanlerel.momentum.app.utils.L
import lanlerel.momentum.app.utils.MomentumDialogs
import lanlerel.momentum.app.utils.MomentumIntent
import lanlerel.momentum.app.utils.Utils
import lanlerel.momentum.app.utils.kotlin.drawable
import lanlerel.momentum.app.utils.kotlin.errorType
import lanlerel.momentum.app.utils.kotlin.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class MarketplaceActivity : AuthRequiredActivity(),
        MarkerMerchantsFragment.Listener,
        FuelDispenserFragment.Listener,
        AccountSelectionFragment.Listener,
        AmountSelectionFragment.Listener,
        ConfirmRefuelingDialog.Listener,
        RefuelingOrderInfoFragment.Listener,
        CarWashOrderInfoFragment.Listener,
        OrdersListFragment.Listener, MessageDialog.Listener, OnMapCreatedListener {
    /**
     * Gson instance handed to every fragment factory and intent builder below that takes one, so
     * arguments are built with a single configuration.
     */
    private val gson = MomentumApp.createGson()

    /**
     * Created in onCreate. Updates are requested through it only after permission is granted, and
     * they are removed in onDestroy.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Set in onCreate and cleared by removeLocationUpdates, so a second removal finds nothing to
     * unregister.
     */
    private var locationCallback: LocationCallback? = null

    /**
     * Starts hidden. Its state is the one switch that shows or hides the bottom sheet, and it
     * drives the back stack and the map buttons through the callback set up in onCreate.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Null until getMapAsync delivers the map and again after onDestroy, so every use goes through
     * a safe call.
     */
    private var map: GoogleMap? = null
    private val vm: MarketPlaceViewModel by viewModel()
    private var mapMarkersLoadingModel: MapMarkersLoadingModel? = null
    private var bottomSheetContentPresenter: BottomSheetContentPresenter? = null

    /**
     * Links each drawn Marker back to the domain marker it came from, so a click can be resolved.
     * render clears it together with the map, so it only ever holds markers that are currently
     * drawn.
     */
    private val markersMap = mutableMapOf<Marker, MapMarker>()

    private var cameraPositionCacheRepository: MapCameraPositionCacheRepository? = null

    /**
     * Latest fix from the location callback. It stays null until the first update arrives, and a
     * tap on center-on-me does nothing until then.
     */
    private var lastLocation: Location? = null
    private val iconGenerator by lazy { IconGenerator(this) }
    /**
     * One inflated marker layout is reused for every pin: each branch in createMapMarker rewrites
     * its images and then snapshots it with makeIcon before the next marker changes it.
     */
    private val markerView by lazy {
        View.inflate(
                this,
                R.layout.view_map_service_marker,
                null
        )
    }
    /**
     * Reused the same way as markerView, but for cluster pins that show a count.
     */
    private val clusterMarkerView by lazy {
        View.inflate(
                this,
                R.layout.view_map_cluster_marker,
                null
        )
    }

    /**
     * The map is set up asynchronously in initScreen, so anything that needs the map waits for
     * that callback; everything else here only wires views, the location callback and the bottom
     * sheet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marketplace_v2)
        onMenuCreated(findViewById(R.id.bottomNavigation), BottomNavigation.Menu.MAP)
        initScreen()
        cameraPositionCacheRepository = PrefsMapCameraPositionCacheRepository(MyApp.getContext())

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Keeps only the newest non-null fix. Availability changes are logged and nothing else is
        // done with them.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val location = locationResult.lastLocation
                if (location != null) {
                    lastLocation = location
                }
            }

            override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                super.onLocationAvailability(locationAvailability)
                L.d("MarketplaceActivity", "Availabilty: " + locationAvailability.isLocationAvailable)
            }
        }
        val sheet = findViewById<View>(R.id.bottomSheet)
        bottomSheetBehavior = from(sheet)
        bottomSheetBehavior?.state = STATE_HIDDEN
        val rootView = findViewById<View>(R.id.rootView)
        // Handles the sheet side of the sheet and back stack pairing: when the sheet hides, the
        // fragments are popped, and the orders and filters buttons show only while the sheet is
        // hidden.
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int
            ) {
                if (newState == STATE_HIDDEN) {
                    // bottom sheet contains fragments added to the back stack; thus we clean up the stack as soon as the bottom sheet is hidden
                    clearBackStack()
                }
                findViewById<View>(R.id.ordersButton).visibility = if (newState == STATE_HIDDEN) View.VISIBLE else View.GONE
                findViewById<View>(R.id.filtersButton).visibility = if (newState == STATE_HIDDEN) View.VISIBLE else View.GONE

                // The filter-removal button needs two conditions: the sheet must be hidden and the
                // view model must hold an active filter.
                findViewById<View>(R.id.remoteFilterButton).visibility = if (newState == STATE_HIDDEN && vm.filtered != null) View.VISIBLE else View.GONE
            }

            override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float
            ) {
            }
        }
        // The presenter gets the sheet callback, so sheet state changes are reported while it
        // swaps the sheet content.
        bottomSheetContentPresenter = BottomSheetContentPresenter(
                supportFragmentManager,
                rootView,
                callback
        )
        // Handles the stack side of the pairing: once the last entry is popped, whether by the
        // back button or by popBackStack, the sheet is hidden, which then makes the map buttons
        // visible again.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                bottomSheetBehavior?.state = STATE_HIDDEN
            }
        }
        // The filter container and the orders button each get a behavior tied to the bottom sheet
        // view, so their layout follows the sheet inside the coordinator layout.
        Utils.setCoordinatorLayoutBehavior(
                findViewById(R.id.filterContainer),
                BottomMapButtonsBehavior(findViewById(R.id.bottomSheet))
        )

        Utils.setCoordinatorLayoutBehavior(
                findViewById(R.id.ordersButton),
                BottomMapButtonsBehavior(findViewById(R.id.bottomSheet))
        )

        // Sets the starting visibility from the view model's filter, since the view model can
        // outlive the activity and keep a filter across recreation.
        findViewById<View>(R.id.remoteFilterButton)?.visibility = if (vm.filtered != null) View.VISIBLE else View.GONE

        findViewById<View>(R.id.centerOnMeButton)?.setOnClickListener { onClickLocation() }

        findViewById<View>(R.id.ordersButton)?.setOnClickListener {
            // One fragment class serves both buttons; the boolean picks the filter list over the
            // orders list.
            show(MapOrdersListFragment.newInstance(false))
        }
        findViewById<View>(R.id.filtersButton)?.setOnClickListener {
            show(MapOrdersListFragment.newInstance(true))
        }
        findViewById<View>(R.id.remoteFilterButton)?.setOnClickListener { onRemoveFilter() }
    }

    /**
     * Asks for permission on every tap so a denied user gets the snackbar again. The move itself
     * uses whatever fix is already cached and does nothing when there is none.
     */
    private fun onClickLocation() {
        getLocationPermission()
        lastLocation?.let {
            map?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(it.latitude, it.longitude)))
        }
    }

    /**
     * Turns the current viewport into a marker query. farLeft supplies the minimum longitude and
     * latitude and nearRight the maximum ones, which matches a map that cannot rotate or tilt
     * (both gestures are turned off in initScreen). The type argument is null when no filter is
     * set, and the filter string or an empty string when one is set.
     */
    private fun getVisibleRegion(map: GoogleMap) {

        val visibleRegion = map.projection.getVisibleRegion()
        val left = visibleRegion.farLeft
        val right = visibleRegion.nearRight
        val minX = java.lang.Float.valueOf(left.longitude.toFloat())
        val minY = java.lang.Float.valueOf(left.latitude.toFloat())
        val maxX = java.lang.Float.valueOf(right.longitude.toFloat())
        val maxY = java.lang.Float.valueOf(right.latitude.toFloat())
        val zoom = map.cameraPosition.zoom
        val type = vm.filtered?.let { MapMarker.getFilter(it) ?: "" }
        vm.getMarkers(minX, minY, maxX, maxY, zoom, type)
    }

    /**
     * Everything that touches the map runs inside the getMapAsync callback, including observing
     * the view state, so render is never called before the map field is set.
     */
    private fun initScreen() {

        (supportFragmentManager.findFragmentById(R.id.mapViewV2) as SupportMapFragment).getMapAsync { googleMap ->
            map = googleMap
            googleMap.isBuildingsEnabled = false
            googleMap.uiSettings.isTiltGesturesEnabled = false
            googleMap.uiSettings.isRotateGesturesEnabled = false
            // A click on a known marker goes to onClickMarker, and its boolean decides whether the
            // map's default click handling is skipped. An unknown marker returns false and keeps
            // that default.
            googleMap.setOnMarkerClickListener { marker ->

                markersMap[marker]?.run {
                    onClickMarker(this)
                } ?: false
            }

            findViewById<View>(R.id.backButton).setOnClickListener { onBackPressed() }


            googleMap.setOnMapClickListener {
                bottomSheetBehavior?.state = STATE_HIDDEN
            }

            // Each time the camera settles, markers for the new viewport are requested and the
            // camera position is saved, so the next launch reopens at the same spot.
            googleMap.setOnCameraIdleListener {

                getVisibleRegion(googleMap)
                cameraPositionCacheRepository?.putCameraPosition(googleMap.cameraPosition.toRepositoryCameraPosition() ?: return@setOnCameraIdleListener)
            }

            // Starts at the cached camera position when there is one, and otherwise at the default
            // point with zoom 10. Either move leads to the idle listener above, which loads the
            // first markers.
            cameraPositionCacheRepository?.getCameraPosition()?.let {


                googleMap.moveCamera(
                        CameraUpdateFactory.newCameraPosition(it.toMapkitCameraPosition())
                )
            } ?: googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_LOCATION, INITIAL_MAP_ZOOM))

            getLocationPermission()


            // Observed with the activity as owner, so states stop arriving once it is destroyed.
            vm.viewState.observe(this, this::render)

        }

    }

    /**
     * Dexter checks the permission and asks for it when needed. The listener either turns on the
     * my-location layer and starts updates, or shows an error snackbar.
     */
    private fun getLocationPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        val uiSettings = map?.uiSettings
                        // The built-in my-location button is turned off because centerOnMeButton
                        // does that job, while the blue location dot stays on.
                        uiSettings?.isMyLocationButtonEnabled = false
                        map?.isMyLocationEnabled = true
                        // Asks for high accuracy with an update about every second (never faster
                        // than every 750 ms), a batch delay of at most one second and no minimum
                        // distance, so even a still device keeps reporting.
                        val locationRequest = LocationRequest()
                        locationRequest.interval = 1000
                        locationRequest.fastestInterval = 750
                        locationRequest.smallestDisplacement = 0F
                        locationRequest.maxWaitTime = 1000
                        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

                        requestLocationUpdates(locationRequest)
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        val title = findViewById<View>(R.id.actionView)
                        val snackbar = Snackbar.make(title, R.string.gps_failed, Snackbar.LENGTH_LONG)
                        snackbar.errorType()
                                .show()
                    }

                    override fun onPermissionRationaleShouldBeShown(
                            permission: PermissionRequest,
                            token: PermissionToken
                    ) {
                        // Carries on to the system prompt straight away, without showing any
                        // rationale first.
                        token.continuePermissionRequest()
                    }
                })
                .check()
    }

    /**
     * Converts the map's camera into the domain type for the cache. The target, bearing and zoom
     * are copied and the fourth argument is fixed at 0f.
     */
    private fun CameraPosition.toRepositoryCameraPosition() =
             lanlerel.momentum.app.domain.marketplace.CameraPosition(
                     target.latitude,
                     target.longitude,
                     bearing,
                     0f,
                     zoom
             )

     /**
      * Converts the cached domain camera back for the map. Its arguments are target, zoom, tilt
      * fixed at 0f, and azimuth as bearing.
      */
     private fun lanlerel.momentum.app.domain.marketplace.CameraPosition.toMapkitCameraPosition() =
         CameraPosition(LatLng(
                latitude,
                longitude
        ),
             zoom,
         0f,
         azimuth)

    /**
     * Success replaces every marker on the map. Error shows a snackbar whose retry reruns the
     * viewport query. The loading view is visible only while the state is Loading, and any other
     * state hides it.
     */
    fun render(state: MarketPlaceViewState) {
        if (state is MarketPlaceViewState.Success) {

            map?.clear()
            markersMap.clear()
            state.marker.forEach {

                createMapMarker(it)
            }

        }
        if (state is MarketPlaceViewState.Error) {
            findViewById<View>(R.id.actionView).run {

                Snackbar.make(this, state.message, Snackbar.LENGTH_LONG).errorType().apply {
                    setActionTextColor(Color.WHITE)
                    setAction(R.string.retry_map) { map?.run { getVisibleRegion(this) } }
                }.show()
            }
        }

        findViewById<View>(R.id.loadingMarkerView)?.run { setVisible(state is MarketPlaceViewState.Loading) }
    }

    /**
     * The camera first moves onto the marker. A cluster also gets one more zoom level, so zoom 12
     * becomes 13 and the cluster starts to split. Service types then open the merchant sheet and
     * return true to consume the click. A cluster returns true without opening anything. Any other
     * type returns false, which leaves the map's default click handling in place.
     */
    private fun onClickMarker(mapMarker: MapMarker): Boolean {

        map?.run {

            val position = LatLng(mapMarker.latitude, mapMarker.longitude)
            val zoom = cameraPosition?.zoom ?: INITIAL_MAP_ZOOM
            animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom + if (mapMarker.type == MapMarker.Type.CLUSTER) 1 else 0))
        }

        when (mapMarker.type) {


            MapMarker.Type.GAS_STATION,
            MapMarker.Type.CARWASH,
            MapMarker.Type.AUTOMAG,
            MapMarker.Type.CAR_COMPLEX,
            MapMarker.Type.CLEANING,
            MapMarker.Type.DETAIL,
            MapMarker.Type.INSURE,
            MapMarker.Type.RENT,
            MapMarker.Type.SERVICE,
            MapMarker.Type.TIRE_FITTING,
            MapMarker.Type.MULTIPOINT

            -> {
                // Clears any earlier sheet flow first, so the merchant fragment becomes the only
                // entry and back closes the sheet.
                clearBackStack()
                // Here an empty string stands for "no filter", unlike getVisibleRegion, which
                // sends null in that case.
                val type = vm.filtered?.let { MapMarker.getFilter(it) } ?: ""
                show(MarkerMerchantsFragment.newInstance(gson, mapMarker, type))
                return true
            }

            MapMarker.Type.CLUSTER -> return true

            else -> return false
        }
    }

    /**
     * Chooses the pin image by marker type, renders it into a bitmap through the shared icon
     * generator, and records the added marker in markersMap. A type with no branch still gets a
     * marker with the map's default icon.
     */
    private fun createMapMarker(mapMarker: MapMarker) {

        val markerOptions = MarkerOptions()

        markerOptions.position(LatLng(mapMarker.latitude, mapMarker.longitude))
        when (mapMarker.type) {

            MapMarker.Type.GAS_STATION -> {

                // Gas stations whose provider type is the literal gpn get a separate logo on a
                // white pin; all other stations use the generic fuel icon on a green pin.
                if (mapMarker.providertype == "gpn") {
                    markerView.findViewById<ImageView>(R.id.typeIcon)?.setImageResource(R.drawable.icv_logo_gazprom)
                    markerView.findViewById<ImageView>(R.id.backgroundView)?.setImageResource(R.drawable.white_service_pin)
                } else {
                    markerView.findViewById<ImageView>(R.id.typeIcon)?.setImageResource(R.drawable.ic_gas_station)
                    markerView.findViewById<ImageView>(R.id.backgroundView)?.setImageResource(R.drawable.green_service_pin)
                }

                // The generator background stays the green pin even when the image inside is
                // white.
                iconGenerator.setContentView(markerView)
                iconGenerator.setBackground(this.drawable(R.drawable.green_service_pin))
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))

            }

            MapMarker.Type.CARWASH -> {
                markerView.findViewById<ImageView>(R.id.typeIcon)?.setImageResource(R.drawable.ic_carwash)
                markerView.findViewById<ImageView>(R.id.backgroundView)?.setImageResource(R.drawable.service_pin)
                iconGenerator.setContentView(markerView)
                iconGenerator.setBackground(this.drawable(R.drawable.service_pin))
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
            }

            MapMarker.Type.AUTOMAG -> {

                markerView.findViewById<ImageView>(R.id.typeIcon)?.setImageResource(R.drawable.ic_automag)
                markerView.findViewById<ImageView>(R.id.backgroundView)?.setImageResource(R.drawable.yellow_service_pin)
                iconGenerator.setContentView(markerView)
                iconGenerator.setBackground(this.drawable(R.drawable.yellow_service_pin))
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
            }

            MapMarker.Type.CAR_COMPLEX -> {

                markerView.findViewById<ImageView>(R.id.typeIcon)?.setImageResource(R.drawable.icv_car_complex)
                markerView.findViewById<ImageView>(R.id.backgroundView)?.setImageResource(R.drawable.green_service_pin)
                iconGenerator.setContentView(markerView)
                iconGenerator.setBackground(this.drawable(R.drawable.green_service_pin))
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
            }

            MapMarker.Type.CLEANING -> {


                markerView.findViewById<ImageView>(R.id.typeIcon)?.setImageResource(R.drawable.icv_cleaning)
                markerView.findViewById<ImageView>(R.id.backgroundView)?.setImageResource(R.drawable.blue_service_pin)
                iconGenerator.setContentView(markerView)
                iconGenerator.setBackground(this.drawable(R.drawable.blue_service_pin))
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
            }

            MapMarker.Type.DETAIL -> {

                markerView.findViewById<ImageView>(R.id.typeIcon)?.setImageResource(R.drawable.ic_detail)
                markerView.findViewById<ImageView>(R.id.backgroundView)?.setImageResource(R.drawable.pink_service_pin)
                iconGenerator.setContentView(markerView)
                iconGenerator.setBackground(this.drawable(R.drawable.pink_service_pin))
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
            }

            MapMarker.Type.INSURE -> {

                markerView.findViewById<ImageView>(R.id.typeIcon)?.setImageResource(R.drawable.ic_insure)
                markerView.findViewById<ImageView>(R.id.backgroundView)?.setImageResource(R.drawable.salat_service_pin)
                iconGenerator.setContentView(markerView)
                iconGenerator.setBackground(this.drawable(R.drawable.salat_service_pin))
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
            }


            MapMarker.Type.RENT -> {

                markerView.findViewById<ImageView>(R.id.typeIcon)?.setImageResource(R.drawable.ic_rent_car)
                markerView.findViewById<ImageView>(R.id.backgroundView)?.setImageResource(R.drawable.rent_service_pin)
                iconGenerator.setContentView(markerView)
                iconGenerator.setBackground(this.drawable(R.drawable.rent_service_pin))
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
            }

            MapMarker.Type.SERVICE -> {


                markerView.findViewById<ImageView>(R.id.typeIcon)?.setImageResource(R.drawable.icv_service)
                markerView.findViewById<ImageView>(R.id.backgroundView)?.setImageResource(R.drawable.service_pin)
                iconGenerator.setContentView(markerView)
                iconGenerator.setBackground(this.drawable(R.drawable.service_pin))
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
            }

            MapMarker.Type.TIRE_FITTING -> {

                markerView.findViewById<ImageView>(R.id.typeIcon)?.setImageResource(R.drawable.icv_tire_fitting)
                markerView.findViewById<ImageView>(R.id.backgroundView)?.setImageResource(R.drawable.blue_service_pin)
                iconGenerator.setContentView(markerView)
                iconGenerator.setBackground(this.drawable(R.drawable.blue_service_pin))
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
            }

            MapMarker.Type.MULTIPOINT -> {

                // Multipoint pins come from a fixed drawable, so the shared views are not touched.
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.multipoint_pin))
            }
            MapMarker.Type.CLUSTER -> {
                val numberView = clusterMarkerView.findViewById<TextView>(R.id.numberView)
                // The cluster view shows how many objects the cluster contains.
                numberView?.text = mapMarker.numberOfObjectsInCluster.toString()
                iconGenerator.setContentView(clusterMarkerView)
                iconGenerator.setBackground(this.drawable(R.drawable.cluster_pin))
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
            }

            else -> {

            }
        }

        // Only a marker that was really added (the map is non-null) is recorded, so markersMap
        // never points to a marker that is not drawn.
        map?.addMarker(markerOptions)?.run { markersMap[this] = mapMarker }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Asks for markers again on every return to the foreground. Before the map is ready this does
     * nothing, and the first idle event loads them instead.
     */
    override fun onResume() {
        super.onResume()
        map?.run { getVisibleRegion(this) }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Clears the map and turns off the location layer before the map field is set to null, and
     * stops location updates so the callback is not kept alive after the activity is gone.
     */
    override fun onDestroy() {
        map?.clear()
        map?.isMyLocationEnabled = false
        removeLocationUpdates()
        mapMarkersLoadingModel?.onCleared()
        map = null
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    /**
     * Every sheet step goes through here; the presenter puts the fragment on the back stack, so
     * the back button walks the steps in reverse.
     */
    private fun show(fragment: Fragment) {
        bottomSheetContentPresenter?.run { addToBackStackAndReplaceContent(fragment) }
    }

    /**
     * Pops every entry at once. The check skips the pop after state has been saved, where
     * FragmentManager would throw. Emptying the stack then hides the sheet through the listener in
     * onCreate.
     */
    private fun clearBackStack() {
        if (supportFragmentManager.backStackEntryCount > 0 && !supportFragmentManager.isStateSaved) {
            supportFragmentManager.popBackStack(null, POP_BACK_STACK_INCLUSIVE)
        }
    }

    /**
     * Pops one step with the same saved-state check. Popping the last entry hides the sheet.
     */
    private fun popBackStack() {
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun onNavigatorButtonClick(marker: MapMarker) {
        // Hands the whole marker to MomentumIntent to launch an external navigator.
        MomentumIntent.startYandexNavigator(this, marker)
    }

    override fun onMerchantButtonClick(marker: MapMarker) {
        // Opens the service list for the marker; the request code marks the result as coming from
        // that screen.
        startActivityForResult(
                MarketplaceServiceListActivity.createIntent(
                        gson,
                        this,
                        marker
                ),
                SERVICES_REQUEST_CODE
        )
    }

    override fun onFuelDispenserSelected(
            gasStation: GasStation,
            dispenser: FuelDispenser
    ) {
        show(
                FuelDispenserFragment.newInstance(
                        gson, gasStation.id,
                        gasStation.name, dispenser
                )
        )
    }

    /**
     * Sheet fragments call this once their view exists, so the sheet opens only when it has
     * content to show.
     */
    override fun onViewCreated() {
        showBottomSheet()
    }

    /**
     * Expands from hidden or collapsed; any other state, such as dragging or already expanded, is
     * left as it is.
     */
    private fun showBottomSheet() {
        when (bottomSheetBehavior?.state) {
            STATE_HIDDEN, STATE_COLLAPSED -> bottomSheetBehavior?.state = STATE_EXPANDED
        }
    }

    /**
     * Before the map is ready the filter is not stored at all, and only the button visibility
     * changes.
     */
    override fun onClickFilter(filter: MapMarker.Type) {
        findViewById<View>(R.id.remoteFilterButton).visibility = if (filter != null) View.VISIBLE else View.GONE
        map?.let {
            vm.setFilter(filter)
            getVisibleRegion(it)
        }

    }

    /**
     * Drops the filter and queries again with no type, so every marker kind comes back.
     */
    private fun removeFilter() {
        map?.let {
            vm.removeFilter()
            getVisibleRegion(it)
        }

    }

    private fun onRemoveFilter() {
        findViewById<View>(R.id.remoteFilterButton).visibility = View.GONE
        removeFilter()
    }

    override fun onAccountSelectionFinished() {
        popBackStack()
    }

    override fun onAmountSelectionFinished() {
        popBackStack()
    }

    /**
     * The confirmation dialog is skipped if state is already saved, since showing it then would
     * throw. Its code tells onConfirm to clear the sheet flow.
     */
    override fun onOrderCanceled() {
        if (!supportFragmentManager.isStateSaved) {
            val title = getString(R.string.refueling_order_cancel_completed_title)
            val buttonText = getString(R.string.marketplace_ok)
            MessageDialog.newInstance(REFUELING_ORDER_CANCELLED_DIALOG_CODE, title, null, buttonText, null)
                    .show(supportFragmentManager, "MessageDialog")
        }
    }

    override fun onOrderInfoOkClick() {
        onBackPressed()
    }

    override fun onBackButtonClick() {
        popBackStack()
    }

    /**
     * Clears the creation steps before showing the order info, so back does not return into a
     * finished flow.
     */
    override fun onRefuelingOrderCreated(orderInfo: RefuelingOrderInfo) {
        clearBackStack()
        show(
                RefuelingOrderInfoFragment.newInstance(
                        gson,
                        orderInfo
                )
        )
    }

    /**
     * The visitor dispatches on the concrete order type and opens the matching info fragment.
     */
    override fun onOrderClick(order: MarketplaceOrder) {
        order.accept(object : OrderVisitor {
            override fun visit(order: RefuelingOrderInfo) {
                show(
                        RefuelingOrderInfoFragment
                                .newInstance(gson, order)
                )
            }

            override fun visit(order: CarWashOrderInfo) {
                show(
                        CarWashOrderInfoFragment
                                .newInstance(gson, order)
                )
            }
        })
    }

    /**
     * Tells dialogs apart by code: confirming the cancelled-order message closes the whole sheet
     * flow, and the location-settings dialog opens the app's system settings. Unknown codes are
     * ignored.
     */
    override fun onConfirm(messageCode: Int) {
        when (messageCode) {

            REFUELING_ORDER_CANCELLED_DIALOG_CODE -> clearBackStack()

            MomentumDialogs.LOCATION_SETTINGS_DIALOG_CODE -> MomentumIntent.startApplicationSettings(this)
        }
    }

    /**
     * Brings the filter-removal button in line with the view model once the map notifies that it
     * was created.
     */
    override fun onCreated() {
        findViewById<View>(R.id.remoteFilterButton)?.visibility = if (vm.filtered != null) View.VISIBLE else View.GONE
    }

    /**
     * Delivers updates on the calling thread's looper. A revoked permission is caught as
     * SecurityException and logged, and task outcomes are only logged, so a failure never reaches
     * the user.
     */
    private fun requestLocationUpdates(locationRequest: LocationRequest) {
        L.d(TAG, "Requesting location updates")
        try {
            val locationCallback = locationCallback
            locationCallback?.run {
                val requestLocationUpdates = fusedLocationClient?.requestLocationUpdates(
                        locationRequest,
                        this,
                        Looper.myLooper()
                )
                requestLocationUpdates?.run {
                    addOnSuccessListener { L.d("DeliverService", "Location Success") }
                    addOnCanceledListener { L.d("DeliverService", "Location canceled") }
                    addOnCompleteListener { L.d("DeliverService", "Location Complete") }
                    addOnFailureListener {
                        it.printStackTrace()

                        L.d("DeliverService", "Location Failed ")
                    }
                }
            }
        } catch (ex: SecurityException) {
            L.e(TAG, "Lost location permission. Could not request updates. $ex")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregisters the callback if one exists and then sets it to null, so a later call does
     * nothing. Errors are only logged.
     */
    private fun removeLocationUpdates() {
        try {
            locationCallback?.let {
                fusedLocationClient?.removeLocationUpdates(it)
            }
            locationCallback = null
        } catch (ex: SecurityException) {
            L.e("MarktetplaceActivity", "Lost location permission. Could not remove updates. $ex")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOrdersLoaded(orders: List<MarketplaceOrder>) {
    }

    companion object {
        private const val TAG: String = "MarkertplaceAcitivity"
        /**
         * Identifies the result coming back from the service list screen.
         */
        private const val SERVICES_REQUEST_CODE = 12
        /**
         * Zoom used for the first camera position when nothing is cached, and as the fallback in
         * onClickMarker when the camera has no zoom.
         */
        private const val INITIAL_MAP_ZOOM = 10f
        /**
         * Code given to the cancelled-order dialog and matched again in onConfirm.
         */
        private const val REFUELING_ORDER_CANCELLED_DIALOG_CODE = 1
        /**
         * Center used when no camera position is cached.
         */
        private val DEFAULT_LOCATION: LatLng = LatLng(55.75222, 37.61556)
    }
}
