/*
 * Exposes one Point through the point LiveData, looked up by id in Realm once when the view model
 * is built. The nested factory lets the id be passed to the constructor.
 */
package fr.velnerel.cheminurbainv.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fr.velnerel.openexplore.model.Point

class ViewModelPoint(
        idPoint: String,
        application: Application
) : AbstractAndroidViewModel(application) {


    class ViewModelPointFactory(private val idPoint: String, val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(ViewModelPoint::class.java)) {
                return ViewModelPoint(idPoint, application) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }

    }

    val point = MutableLiveData<Point?>()

    init {
        realm?.where(Point::class.java)?.equalTo("id", idPoint)
                ?.findFirst()
                ?.let {
                    // copyFromRealm gives an unmanaged copy, so the value stays readable after
                    // onCleared closes Realm. If no Point matches, point is never set.
                    point.postValue(realm!!.copyFromRealm(it))
                }

    }


}
