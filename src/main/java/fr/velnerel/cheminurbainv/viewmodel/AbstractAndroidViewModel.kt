/*
 * Base view model that gives subclasses Kodein dependency lookup, a Realm instance opened when the
 * view model is built, a shared error LiveData and a set of disposables. onCleared clears pending
 * subscriptions and closes Realm, after which realm is null.
 */
package fr.velnerel.cheminurbainv.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein

abstract class AbstractAndroidViewModel(application: Application) : AndroidViewModel(application), KodeinAware {

    override val kodein: Kodein by closestKodein(context)

    protected var oneTimeDisposables = CompositeDisposable()

    val error = MutableLiveData<String?>()

    protected var realm: Realm? = Realm.getDefaultInstance()

    protected val context: Context
        get() = getApplication<Application>().applicationContext

    override fun onCleared() {
        super.onCleared()
        oneTimeDisposables.clear()
        realm?.close()
        realm = null
    }
}
