/*
 * Shows a map with point markers and trail polylines, lets the user pick two markers for an
 * elevation profile, and centres the camera on the device location. Three view models scoped to
 * this fragment feed the map: markers appear only after type icons have loaded, and polylines only
 * after trails have loaded. A marker-to-point table links marker clicks back to points. The map
 * arrives asynchronously, so marker setup and the location layer only run once getMapAsync
 * delivers it while the fragment is alive, and every map view lifecycle call is forwarded from the
 * matching fragment callback.
 */
package fr.velnerel.cheminurbainv.fragment

import android.Manifest
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.mapbox.android.core.location.LocationEnginePriority
import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.mapboxsdk.annotations.IconFactory
import com.mapbox.mapboxsdk.annotations.Marker
import com.mapbox.mapboxsdk.annotations.MarkerOptions
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.plugins.locationlayer.LocationLayerOptions
import com.mapbox.mapboxsdk.plugins.locationlayer.LocationLayerPlugin
import com.tbruyelle.rxpermissions2.RxPermissions

import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.activity.AbstractActivity
import fr.velnerel.cheminurbainv.activity.ActivityPoint
import fr.velnerel.cheminurbainv.utils.Constants
import fr.velnerel.cheminurbainv.utils.LocationUtils
import fr.velnerel.cheminurbainv.utils.MathUtils
import fr.velnerel.cheminurbainv.viewmodel.ViewModelPoints
import fr.velnerel.cheminurbainv.viewmodel.ViewModelTrails
import fr.velnerel.cheminurbainv.viewmodel.ViewModelTypes
import fr.velnerel.kotlintools.ext.getAppCompatActivity
import fr.velnerel.kotlintools.ext.gone
import fr.velnerel.kotlintools.ext.isVisible
import fr.velnerel.kotlintools.ext.setTitle
import fr.velnerel.kotlintools.ext.show
import fr.velnerel.openexplore.model.Point

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.fragment_map.view.*

import org.kodein.di.KodeinAware
import org.kodein.di.android.x.closestKodein
import org.kodein.di.generic.instance

class FragmentMap : AbstractFragment(), KodeinAware {

     override val kodein by closestKodein()
     /**
      * Resolved lazily from the closest Kodein container and used only by the center action to
      * request location permission.
      */
     private val utilsLocation : LocationUtils by instance()

    override fun getLayoutId(): Int = R.layout.fragment_map

    /**
     * These stay null until onCreate fills them, so every use goes through safe calls or a
     * non-null assertion.
     */
    private var viewModelType: ViewModelTypes? = null
    private var viewModelPoints: ViewModelPoints? = null
    private var viewModelTrails: ViewModelTrails? = null

    /**
     * Selection state of the elevation mode, reset by action_ride. With both null, the next marker
     * click fills firstSelected. With only firstSelected set, the next click fills secondSelected
     * and draws the profile. With both set, further clicks are ignored until the next reset.
     */
    private var firstSelected: Point? = null
    private var secondSelected: Point? = null

    /**
     * Set only by the getMapAsync callback and cleared in onDestroyView, so it is null both before
     * the map is ready and after the view is gone.
     */
    private var map: MapboxMap? = null

    private var locationEngine: LocationEngine? = null
    private var locationLayerPlugin: LocationLayerPlugin? = null

    /**
     * Keyed by the Marker objects on the current map, and cleared and rebuilt on every points
     * emission, so entries never outlive their markers.
     */
    val mapMarkers: MutableMap<Marker, Point> = HashMap()

    /**
     * Collects the subscriptions handed to getLocationPermission by the center action.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
        // ViewModelProviders.of(this) scopes each view model to this fragment rather than to its
        // activity, so it survives configuration changes of the fragment.
        viewModelType = ViewModelProviders.of(this).get(ViewModelTypes::class.java)
        viewModelPoints = ViewModelProviders.of(this).get(ViewModelPoints::class.java)
        viewModelTrails = ViewModelProviders.of(this).get(ViewModelTrails::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view gets the saved state before any other map view call, including the style
        // and getMapAsync below.
        requireView().mapView.onCreate(savedInstanceState)
        setTitle(R.string.map_title_nav)

        // Hides the panel, the result text and the chart but keeps the selection, which
        // action_ride resets before its next use.
        requireView().imageViewCancel.setOnClickListener {
            requireView().linearLayoutDenivele.gone()
            requireView().textViewDeniveleDatas.gone()
            requireView().lineChart.gone()
        }

        requireView().mapView.setStyleUrl("mapbox://styles/mapbox/outdoors-v10")

        // The isAlive check drops the callback when the map arrives after the fragment is no
        // longer alive, so no listeners or observers are attached then.
        requireView().mapView.getMapAsync { mapboxMap ->
            if (isAlive) {
                map = mapboxMap

                onGetMap(mapboxMap)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Only MenuBuilder exposes this switch, which makes icons show for items in the overflow
        // menu as well.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        inflater.inflate(R.menu.menu_map, menu)
    }

    override fun onStart() {
        super.onStart()
        // The engine stays null until initLocationLayer builds it, so the first onStart requests
        // nothing. Updates started here are removed again in onStop.
        locationEngine?.requestLocationUpdates()
        requireView().mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        requireView().mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        requireView().mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        requireView().mapView.onStop()
        locationEngine?.removeLocationUpdates()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine is deactivated only when the fragment itself is destroyed, so it can outlive
        // a destroyed view and serve the next one.
        locationEngine?.deactivate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The plugin is tied to the old map view, so it is detached and cleared so that
        // initLocationLayer builds a new one for the next view. The map is cleared for the same
        // reason.
        locationLayerPlugin?.let { lifecycle.removeObserver(it) }
        locationLayerPlugin = null
        map = null
        requireView().mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Safe calls are used because this can be called while the fragment has no view.
        view?.mapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        view?.mapView?.onSaveInstanceState(outState)
    }


    private fun onGetMap(mapboxMap: MapboxMap) {
        if (isAlive) {
            // Opens the point screen for the clicked marker's point, adding the id bundle only
            // when ActivityPoint.bundle returns one.
            mapboxMap.setOnInfoWindowClickListener { marker ->
                val bundle = ActivityPoint.bundle(mapMarkers[marker]!!.id)
                val intent = Intent(context, ActivityPoint::class.java)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
                startActivity(intent)
                false
            }

            // Clicks count as selections only while the elevation panel is visible. Returning
            // false keeps the map's default marker handling, such as showing the info window.
            mapboxMap.setOnMarkerClickListener { marker ->
                if (requireView().linearLayoutDenivele.isVisible()) {
                    if (firstSelected == null) {
                        firstSelected = mapMarkers[marker]
                        requireView().textViewDenivele.text = getString(R.string.dialog_elevation_selection_second)
                        secondSelected = null
                    } else if (secondSelected == null) {
                        secondSelected = mapMarkers[marker]
                        initDenivele()
                    }
                }
                false
            }

             // Runs after map is set, so the location layer can be attached here if permission is
             // already granted.
             initLocationLayer()

            addDataOnMap(mapboxMap)
            // The camera starts at Constants.DEFAULT_CENTER at zoom 7, whatever the loaded points
            // are.
            mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.DEFAULT_CENTER, 7.0))
        }
    }

    private fun addDataOnMap(mapboxMap: MapboxMap) {
        requireActivity().runOnUiThread {
            // Points are only added once type icons are loaded, since each marker's bitmap comes
            // from viewModelType; every emission of pointsFilter removes earlier markers and adds
            // all points again.
            viewModelType?.iconIsLoad?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { b ->
                if(b == true) {
                    viewModelPoints?.pointsFilter?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { points ->
                        if (points != null) {
                            // A copy of the list is iterated, so removing markers cannot disturb
                            // the loop.
                            for (m in mapboxMap.markers.toList()) {
                                mapboxMap.removeMarker(m)
                            }
                            mapMarkers.clear()
                            for (p in points) {
                                // A missing latitude or longitude becomes 0.0, so such a point is
                                // still placed on the map.
                                mapboxMap.addMarker(
                                    MarkerOptions().icon(IconFactory.getInstance(context!!).fromBitmap(viewModelType!!.getIconForTypeFromPoint(p)))
                                        .position(LatLng(p.latitude ?: 0.0, p.longitude ?: 0.0))
                                        .setTitle(p.name)
                                )
                                // Takes the new marker as the last entry of markers and maps it to
                                // its point, so marker clicks can look the point up.
                                mapMarkers[mapboxMap.markers.last()] = p
                            }
                        }
                    })
                }
            })
            // Every trailsAndPolyline emission adds each polyline in it to the map.
            viewModelTrails?.polylineIsLoaded?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { b ->
                if (b == true) {
                    viewModelTrails?.trailsAndPolyline?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { trails ->
                        if (trails != null) {
                            for (entry in trails) {
                                mapboxMap.addPolyline(entry.value)
                            }
                        }
                    })
                }
            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the elevation panel and clears both selections, so the next two marker clicks
            // define a new profile.
            R.id.action_ride -> {
                requireView().linearLayoutDenivele.show()

                secondSelected = null
                firstSelected = null
                requireView().textViewDenivele.text = getString(R.string.dialog_elevation_selection_first)
                true
            }
            R.id.action_center -> {
                // The block centres the camera on the engine's last fix if there is one. Otherwise
                // it uses the activity location service's current location, calling
                // initLocationLayer first.
                utilsLocation.getLocationPermission(compositeDisposable, getAppCompatActivity()!!, true) {
                    val lastLocation = locationEngine?.lastLocation

                    if (lastLocation != null) {
                        moveCameraToLocation(lastLocation)
                    } else {
                        (activity as AbstractActivity).serviceLocation?.currentLocation?.let { current ->
                            initLocationLayer()
                            moveCameraToLocation(current)
                        }
                    }
                }

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initDenivele() {
        requireView().textViewDenivele.text = getString(R.string.dialog_elevation_title)
        requireView().textViewDeniveleDatas.show()
        requireView().lineChart.show()
        // Runs only once trails have loaded. It flattens the points of every trail polyline into
        // one list and passes it with the two selected points to calculateElevation.
        if (viewModelTrails?.trails?.value != null) {
            viewModelTrails?.trailsAndPolyline?.value?.values?.map { it.points }?.let {
                val pts = ArrayList<LatLng>()
                for (list in it) {
                    pts.addAll(list)
                }
                MathUtils.calculateElevation(requireContext(), firstSelected!!, secondSelected!!, pts) { entries, distance, positiveDen, negativeDen ->
                    val strFormatted = getString(R.string.dialog_elevation_message, firstSelected!!.name, secondSelected!!.name, positiveDen, negativeDen, distance / 1000)
                    requireView().textViewDeniveleDatas.text = strFormatted
                    initLineChart(entries)
                }
            }
        }
    }

    private fun initLineChart(entries: List<Entry>) {
        requireView().lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        requireView().lineChart.axisRight.isEnabled = false
        requireView().lineChart.description.isEnabled = false
        requireView().lineChart.legend.isEnabled = false
        // Value labels are drawn only while fewer than 10 entries are visible, which keeps long
        // profiles readable.
        requireView().lineChart.setMaxVisibleValueCount(10)
        // The label is empty because the legend is disabled above.
        val dataSet = LineDataSet(entries, "")
        dataSet.isHighlightEnabled = false
        dataSet.setDrawCircles(false)
        dataSet.color = ContextCompat.getColor(activity!!, R.color.urbain_blue)
        val lineData = LineData(dataSet)
        requireView().lineChart.data = lineData
        requireView().lineChart.invalidate()
    }

    @SuppressWarnings("MissingPermission")
    private fun initLocationLayer() {
        // Only checks the permission and never asks for it, so callers such as the center action
        // must request it first.
        val rxPermissions = RxPermissions(requireActivity())

        if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return
        }

        // The engine is built once; the location layer is attached once per map view, and later
        // calls, such as from the center action, do not rebuild it.
        if (locationEngine == null) {
            val provider = LocationEngineProvider(context)
            locationEngine = provider.obtainBestLocationEngineAvailable()
            locationEngine?.priority = LocationEnginePriority.HIGH_ACCURACY
            locationEngine?.fastestInterval = 1000
            locationEngine?.activate()
        }

        // The location layer needs the map, so if this runs before getMapAsync delivers it,
        // no plugin is attached until a later call finds the map.
        if (map != null && locationLayerPlugin == null) {
            val paddingArray: IntArray
            // The top padding depends on the screen orientation and is larger in portrait.
            paddingArray = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                intArrayOf(0, 750, 0, 0)
            } else {
                intArrayOf(0, 250, 0, 0)
            }
            val options = LocationLayerOptions.builder(context).padding(paddingArray).build()
            locationLayerPlugin = LocationLayerPlugin(requireView().mapView, map!!, locationEngine, options)
            locationLayerPlugin?.cameraMode = 0
            locationLayerPlugin?.renderMode = 18
            // Registering the plugin with the fragment lifecycle lets it follow start and stop.
            // onDestroyView removes it again.
            lifecycle.addObserver(locationLayerPlugin!!)
        }
    }

    /**
     * A null location does nothing. Otherwise the camera eases over 2000 ms to zoom 13 on the
     * location, and gestures are enabled again when the animation finishes or is cancelled.
     */
    private fun moveCameraToLocation(location: Location?) {
        if (location != null) {
            map?.easeCamera(
                    CameraUpdateFactory.newCameraPosition(
                            CameraPosition.Builder()
                                    .target(LatLng(location))
                                    .zoom(13.0)
                                    .build()),
                    2000,
                    object : MapboxMap.CancelableCallback {
                        override fun onCancel() {
                            map?.uiSettings?.setAllGesturesEnabled(true)
                        }

                        override fun onFinish() {
                            map?.uiSettings?.setAllGesturesEnabled(true)
                        }

                    })
        }
    }
}
