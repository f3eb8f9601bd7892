/*
 * Hosts FragmentPager and serves as FragmentPoint's search source. The toolbar SearchView posts
 * every typed or submitted query into a LiveData that fragments read through searchText. Each time
 * the menu is built, the SearchView is restored from the last value, and it starts expanded when
 * that value is non-empty.
 */
package fr.velnerel.cheminurbainv.activity

import android.app.SearchManager
import android.content.Context
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.fragment.FragmentPager
import fr.velnerel.cheminurbainv.fragment.FragmentPoint

class ActivityPagerPoi : AbstractActivityFragment(), FragmentPoint.ISearchComponent {
    override fun getDefaultFragment(): Fragment = FragmentPager()

    override val showHomeAsUp: Boolean = true

    var searchViewText: MutableLiveData<String> = MutableLiveData()

    /**
     * Assigning searchText swaps the LiveData object itself, so observers attached to the old
     * instance stop getting queries.
     */
    override var searchText: MutableLiveData<String>
        get() = searchViewText
        set(value) {
            searchViewText = value
        }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_points, menu)

        // Associate searchable configuration with the SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        (menu?.findItem(R.id.action_search)?.actionView as? SearchView)?.apply {

            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // postValue delivers later on the main thread, so reading value right after may
                // still give the previous query. Returning true marks the event handled.
                override fun onQueryTextSubmit(query: String): Boolean = true.also { searchViewText.postValue(query) }
                override fun onQueryTextChange(newText: String): Boolean = true.also { searchViewText.postValue(newText) }
            })

            setIconifiedByDefault(searchViewText.value.isNullOrEmpty())
            setQuery(searchViewText.value, false)
        }

        return true
    }
}
