/*
 * Lists active points loaded from the network or from Realm and posts them to pointsFilter,
 * narrowed by the name text in textSearch. Each new search text re-runs the filter through an
 * observer.
 */
package fr.velnerel.cheminurbainv.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import fr.velnerel.cheminurbainv.ext.isActif
import fr.velnerel.cheminurbainv.utils.FilterUtils
import fr.velnerel.openexplore.model.Point
import fr.velnerel.openexplore.utils.OpenExplore
import io.reactivex.Single
import retrofit2.adapter.rxjava2.Result

open class ViewModelPoints(
        application: Application
) : AbstractViewModelNetwork<List<Point>>(application) {

    /**
     * These are lateinit and created in beforeCallUpdate because the base constructor already
     * calls update. update reaches setListPoints and updatePoints before this class's own
     * initializers run.
     */
    lateinit var pointsFilter: MutableLiveData<List<Point>>
    lateinit var textSearch: MutableLiveData<String?>

    lateinit var points: List<Point>

    private val observerTextSearch = Observer<String?> {
        updatePoints()
    }

    init {
        // observeForever is not tied to a lifecycle, so onCleared removes the observer.
        textSearch.observeForever(observerTextSearch)
    }

    override fun onCleared() {
        textSearch.removeObserver(observerTextSearch)
        super.onCleared()
    }

    override fun beforeCallUpdate() {
        pointsFilter = MutableLiveData()
        textSearch = MutableLiveData()
        points = ArrayList()
    }


    override fun getDataFromRealm() {
        setListPoints(
                realm!!.copyFromRealm(OpenExplore.getAllPointsSortedBy("id"))
        )
    }

    override fun getNetworkCall(): Single<Result<List<Point>>> {
        return apiHelper.getPoints(lang)
    }

    override fun setDataFromResult(data: List<Point>) {
        // All stored Points are deleted and replaced in one transaction, so Realm keeps only the
        // latest server list.
        realm?.executeTransaction {
            it.delete(Point::class.java)
            it.insertOrUpdate(data)
        }
        setListPoints(data)
    }

    fun resetError() {
        error.postValue(null)
    }

    fun setFilter(text: String?) {
        textSearch.postValue(text)
    }

    private fun setListPoints(points: List<Point>) {
        this.points = points.filter { it.isActif() }
        updatePoints()
    }

    open fun updatePoints() {
        pointsFilter.postValue(FilterUtils.getListFilterByPointName(points, textSearch.value))
    }

}
