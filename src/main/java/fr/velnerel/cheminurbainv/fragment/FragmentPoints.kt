/*
 * Shows a list of points backed by a view model shared with the host activity, which one chosen by
 * an integer type argument. onCreate picks the view model and feeds the activity's search text
 * into its filter. onViewCreated observes the filtered points, errors and loading state, and
 * switches between the progress bar, the list and the empty view. isFirstLoad keeps the empty view
 * and the swipe spinner out of the first load; after it, loading only drives the spinner. Tapping
 * an item opens ActivityPoint with that point's bundle.
 */
package fr.velnerel.cheminurbainv.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.activity.AbstractActivity
import fr.velnerel.cheminurbainv.activity.ActivityPoint
import fr.velnerel.cheminurbainv.adapter.AdapterPoints
import fr.velnerel.cheminurbainv.viewmodel.ViewModelPoints
import fr.velnerel.cheminurbainv.viewmodel.ViewModelPointsEconomic
import fr.velnerel.cheminurbainv.viewmodel.ViewModelPointsInterest
import fr.velnerel.kotlintools.ext.gone
import fr.velnerel.kotlintools.ext.setTitle
import fr.velnerel.kotlintools.ext.show
import fr.velnerel.kotlintools.ext.snackbar
import fr.velnerel.openexplore.model.Point

class FragmentPoints : AbstractFragment() {

    companion object {
        /**
         * The type is kept in the arguments bundle so it survives re-creation of the fragment;
         * onCreate reads it back under the same key.
         */
        fun newInstance(typePoi: Int): FragmentPoints {
            val fragmentPois = FragmentPoints()
            val args = Bundle()
            args.putInt("ARG_TYPE_POINT", typePoi)
            fragmentPois.arguments = args
            return fragmentPois
        }
    }

    private var typePoint: Int? = null

    var viewModelPoints: ViewModelPoints? = null
    private var mAdapter: AdapterPoints? = null

    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.pois_title_nav)
        // A missing key reads as 0 and selects the interest view model; with no arguments bundle
        // at all the value is null and falls through to the plain ViewModelPoints.
        typePoint = arguments?.getInt("ARG_TYPE_POINT", 0)
        // The public field may already be set before onCreate, and in that case it is kept.
        if (viewModelPoints == null) {
            viewModelPoints = if (typePoint == 1) {
                // Scoped to the activity, so every fragment of the same type in one activity gets
                // the same instance and its loaded data.
                ViewModelProviders.of(activity!!).get(ViewModelPointsEconomic::class.java)
            } else if (typePoint == 0) {
                ViewModelProviders.of(activity!!).get(ViewModelPointsInterest::class.java)
            } else {
                ViewModelProviders.of(activity!!).get(ViewModelPoints::class.java)
            }
        }

        // Queries reach the filter only when the host implements ISearchComponent; observing with
        // this ties the subscription to the fragment, not to its view.
        if (activity is FragmentPoint.ISearchComponent) {
            (activity as FragmentPoint.ISearchComponent).searchText.observe(this, Observer<String> { query ->
                viewModelPoints?.setFilter(query)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress bar stays up until the loading observer reports the first load as finished.
        showProgressBar()

        requireView().findViewById<RecyclerView>(R.id.recyclerViewPoints).layoutManager = LinearLayoutManager(activity)

        // A non-empty list is always shown; a null or empty one shows the empty view only after
        // the first load, so an initial empty value never flashes it.
        viewModelPoints?.pointsFilter?.observe(viewLifecycleOwner, Observer<List<Point>?> { points ->
            if (points != null && points.isNotEmpty()) {
                updateList(points)
            } else if (!isFirstLoad) {
                showEmptyView()
            }
        })

        viewModelPoints?.error?.observe(viewLifecycleOwner, Observer<String?> {
            // Each message is shown once as a snackbar, then resetError is called on the view
            // model.
            if (it != null) {
                snackbar(it, Snackbar.LENGTH_SHORT)
                viewModelPoints?.resetError()
            }
        })

        // For example, a first load that emits true then false shows the progress bar, then hides
        // it and clears isFirstLoad; later refreshes only set the swipe spinner and pick the list
        // or the empty view.
        viewModelPoints?.isLoading()?.observe(viewLifecycleOwner, Observer<Boolean> { isLoading ->

            if (!isFirstLoad) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = isLoading!!
                goneProgressBar()
            } else {
                // Null counts as still loading during the first load.
                if (isLoading != false) {
                    showProgressBar()
                } else {
                    goneProgressBar()
                    isFirstLoad = false
                }
            }
        })

        // Pull to refresh only asks for an update; the new points, errors and loading state come
        // back through the observers above.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModelPoints?.update()
        }
    }

    /**
     * The adapter is built once, with the activity's current location if the location service has
     * one, otherwise with null; later calls only swap in new points.
     */
    private fun updateList(points: List<Point>) {
        if (mAdapter == null) {

            if ((activity as AbstractActivity).serviceLocation?.currentLocation != null) {
                (activity as AbstractActivity).serviceLocation?.currentLocation?.let { location ->
                    mAdapter = AdapterPoints(activity!!, {
                        val intent = Intent(context, ActivityPoint::class.java)
                        ActivityPoint.bundle(it)?.let { bundle -> intent.putExtras(bundle) }
                        startActivity(intent)
                    }, location)
                }
            } else {
                mAdapter = AdapterPoints(activity!!, {
                    val intent = Intent(context, ActivityPoint::class.java)
                    ActivityPoint.bundle(it)?.let { bundle -> intent.putExtras(bundle) }
                    startActivity(intent)
                }, null)
            }
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerViewPoints)
        // A re-created view brings a new RecyclerView with no adapter while mAdapter survives, so
        // it is reattached; the reference check avoids resetting it needlessly.
        if (recyclerView.adapter !== mAdapter) {
            recyclerView.adapter = mAdapter
        }


        showRecycler()

        mAdapter?.setPoints(points)
        mAdapter?.notifyDataSetChanged()
    }


    /**
     * Each of the three view helpers shows one of progress bar, list or empty view, hides the
     * others and stops the swipe spinner.
     */
    private fun showProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).show()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        requireView().findViewById<TextView>(R.id.emptyView).gone()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPoints).gone()
    }

    private fun goneProgressBar() {
        // A missing adapter counts as zero items, so the empty view is shown.
        if ((mAdapter?.itemCount ?: 0) > 0) {
            showRecycler()
        } else {
            showEmptyView()
        }
    }

    private fun showEmptyView() {
        requireView().findViewById<TextView>(R.id.emptyView).show()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPoints).gone()
        requireView().findViewById<ProgressBar>(R.id.progressBar).gone()
    }

    private fun showRecycler() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPoints).show()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        requireView().findViewById<TextView>(R.id.emptyView).gone()
        requireView().findViewById<ProgressBar>(R.id.progressBar).gone()
    }

    override fun getCheckPermission() = false

    override fun getLayoutId() = R.layout.fragment_points

}
