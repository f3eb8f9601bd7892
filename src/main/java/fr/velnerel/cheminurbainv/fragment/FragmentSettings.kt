/*
 * Lists types with a check for each and stores the user's choices as preferences. onCreate gets a
 * fragment-scoped ViewModelTypes; onViewCreated sets the layout manager and updateRecycler
 * attaches the adapter and observes the types.
 */
package fr.velnerel.cheminurbainv.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.adapter.AdapterType
import fr.velnerel.cheminurbainv.viewmodel.ViewModelTypes
import fr.velnerel.kotlintools.ext.removePreference
import fr.velnerel.kotlintools.ext.setBooleanPreference
import fr.velnerel.kotlintools.ext.setTitle
import fr.velnerel.openexplore.model.Type

class FragmentSettings : AbstractFragment() {
    override fun getLayoutId() = R.layout.fragment_settings

    private var mAdapter: AdapterType? = null
    var viewModel: ViewModelTypes? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.notification_settings_title)

        if (viewModel == null) {
            // Scoped to this fragment, unlike the activity-scoped view models of the points list.
            viewModel = ViewModelProviders.of(this).get(ViewModelTypes::class.java)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)

        updateRecycler()

    }

    private fun updateRecycler() {
        if (mAdapter == null) {
            // Checking a type removes its "name" + name preference and unchecking stores false
            // under it, so only unchecked types leave an entry.
            mAdapter = AdapterType(requireActivity(), {
                name, checked ->
                if(checked) {
                    context?.removePreference("name" + name)
                } else {
                    context?.setBooleanPreference("name" + name, checked)
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        // Registered with the view's lifecycle, so each new view gets its own observer; null lists
        // are ignored.
        viewModel?.types?.observe(viewLifecycleOwner, Observer<List<Type>?> { types ->
            if (types != null) {
                mAdapter?.setTypes(types)
                mAdapter?.notifyDataSetChanged()
            }
        })
    }

}
