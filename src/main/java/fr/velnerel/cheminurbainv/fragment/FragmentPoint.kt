/*
 * Shows the details of one point: onCreate gets a view model keyed by the id argument, and
 * onViewCreated observes that model's point. Each time a point arrives, the fragment redraws the
 * title, the HTML description and the picture pager, then logs a selection event. onCreate must
 * run first so that viewModel exists when the observer is attached. updateUi calls requireView, so
 * it is only valid while a view exists.
 */
package fr.velnerel.cheminurbainv.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.flurry.android.FlurryAgent
import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.activity.ActivityPictures
import fr.velnerel.cheminurbainv.adapter.AdapterPicturePager
import fr.velnerel.cheminurbainv.ext.picturesUrl
import fr.velnerel.cheminurbainv.viewmodel.ViewModelPoint
import fr.velnerel.kotlintools.ext.gone
import fr.velnerel.kotlintools.ext.setTitle
import fr.velnerel.kotlintools.ext.show
import fr.velnerel.openexplore.model.Point
import me.relex.circleindicator.CircleIndicator
import java.util.HashMap

class FragmentPoint : AbstractFragment() {

    override fun getLayoutId() = R.layout.fragment_point
    var viewModel: ViewModelPoint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the argument is missing, the id becomes an empty string, and that empty id is still
        // passed to the factory.
        val pointId = arguments?.getString(ARG_ID_POINT) ?: ""
        // Creation is skipped when viewModel was already assigned, since the property is public
        // and mutable.
        if (viewModel == null) {
            viewModel = ViewModelProviders.of(this, ViewModelPoint.ViewModelPointFactory(pointId, activity!!.application))
                    .get(ViewModelPoint::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties delivery to the view, so updateUi's requireView
        // calls only run while the view is alive.
        viewModel?.point?.observe(viewLifecycleOwner, Observer { point ->
            updateUi(point)

            val paramsEvent = HashMap<String, String>()
            // A null point name is logged as an empty title.
            paramsEvent.put("title_point_selected", point.name ?: "")
            FlurryAgent.logEvent("event_point_selected", paramsEvent)
        })
    }

    private fun updateUi(point: Point) {
        if (!point.name.isNullOrBlank()) {
            setTitle(point.name ?: "")
        }

        // A null or blank description hides the web view and shows the placeholder text; otherwise
        // the HTML is loaded with a null base URL.
        if (point.description.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.textViewNoDescription).show()
            requireView().findViewById<WebView>(R.id.webView).gone()
        } else {
            requireView().findViewById<TextView>(R.id.textViewNoDescription).gone()
            requireView().findViewById<WebView>(R.id.webView).show()
            requireView().findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, point.description, "text/html", "UTF-8", null)
        }

        // Cloning the layout's current constraints lets the guideline be changed and applied in
        // one step at the end.
        val constraint = ConstraintSet()
        constraint.clone(requireView().findViewById<ConstraintLayout>(R.id.constraintLayout))

        if (point.picturesUrl.isNotEmpty()) {
            requireView().findViewById<ViewPager>(R.id.viewPagerMediaPicture).show()
            // The indicator is shown and bound only for two or more pictures; with exactly one,
            // its visibility is left unchanged.
            if (point.picturesUrl.size > 1) {
                requireView().findViewById<CircleIndicator>(R.id.circleIndicator).show()
            }
            // Tapping a page opens ActivityPictures at the tapped position, and extras are added
            // only when getBundle returns non-null.
            requireView().findViewById<ViewPager>(R.id.viewPagerMediaPicture).adapter = AdapterPicturePager(context!!, point.picturesUrl) { position ->
                startActivity(Intent(context, ActivityPictures::class.java).apply {
                    ActivityPictures.getBundle(point.picturesUrl, position)?.let { putExtras(it) }
                })
            }
            if (point.picturesUrl.size > 1) {
                requireView().findViewById<CircleIndicator>(R.id.circleIndicator).setViewPager(requireView().findViewById<ViewPager>(R.id.viewPagerMediaPicture))
            }
            // With pictures the guideline sits at 30 percent of the layout; with none it is set to
            // 0.
            constraint.setGuidelinePercent(R.id.guideline, 0.3f)
        } else {
            requireView().findViewById<ViewPager>(R.id.viewPagerMediaPicture).gone()
            requireView().findViewById<CircleIndicator>(R.id.circleIndicator).gone()
            constraint.setGuidelinePercent(R.id.guideline, 0F)
        }

        constraint.applyTo(requireView().findViewById<ConstraintLayout>(R.id.constraintLayout))
    }

    /**
     * Implementers expose the search text as MutableLiveData, so it can be both observed and
     * written.
     */
    interface ISearchComponent {
        var searchText: MutableLiveData<String>
    }
}
