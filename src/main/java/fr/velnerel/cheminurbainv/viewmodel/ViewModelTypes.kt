/*
 * Loads place types from the network or Realm and prepares one marker icon per type. Posting a
 * list to types wakes the init observer. On a background callable it fetches each type's picture
 * with Picasso into a map keyed by type id, then posts true to iconIsLoad. getIconForTypeFromPoint
 * reads that map and throws while the flag is not true. init reads the fields assigned in
 * beforeCallUpdate, so that method must have run first.
 */
package fr.velnerel.cheminurbainv.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.lifecycle.MutableLiveData

import com.squareup.picasso.Picasso

import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.utils.BitmapUtils
import fr.velnerel.openexplore.model.Point
import fr.velnerel.openexplore.model.Type

import fr.velnerel.rxtools.ext.fromIOToMain

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.adapter.rxjava2.Result

import java.io.IOException

class ViewModelTypes(application: Application) :
    AbstractViewModelNetwork<List<Type>>(application) {
    lateinit var types: MutableLiveData<List<Type>>
    lateinit var iconIsLoad: MutableLiveData<Boolean>
    /**
     * Filled on the background callable and read by getIconForTypeFromPoint.
     */
    private lateinit var iconsType: MutableMap<String, Bitmap>

    override fun beforeCallUpdate() {
        types = MutableLiveData()
        iconIsLoad = MutableLiveData()
        iconsType = HashMap()
    }

    init {
        iconIsLoad.postValue(false)

        types.observeForever { listType ->
            val disposable = Observable.fromCallable {
                // Types without a picture get no entry and later fall back to the star icon.
                listType?.forEach {
                    //Traitement pour le marker de type
                    it.picture?.let { path ->
                        try {
                            iconsType.put(
                                it.id,
                                Picasso.get().load(path).error(R.drawable.star_white_resgen).get()
                            )
                        } catch (e: IOException) {
                            // Left out of the map; getIconForTypeFromPoint falls back to the star.
                        }
                    }
                }
                // Set to true once every type has been tried, including ones whose picture failed
                // and fall back to the default star.
                iconIsLoad.postValue(true)
            }
                .fromIOToMain()
                .subscribe({}, {})
            // Errors are dropped by the empty lambda, and in that case iconIsLoad is not set to
            // true by this job.
            oneTimeDisposables.add(disposable)
        }
    }

    override fun getNetworkCall(): Single<Result<List<Type>>> = apiHelper.getTypes(lang)

    /**
     * Replaces all stored Types in one transaction before posting, the same pattern as the trails
     * model.
     */
    override fun setDataFromResult(data: List<Type>) {
        realm?.executeTransaction {
            it.delete(Type::class.java)
            it.insertOrUpdate(data)
        }

        types.postValue(data)
    }

    override fun getDataFromRealm() {
        val results = realm?.where(Type::class.java)?.findAll()
        results?.let {
            types.postValue(realm!!.copyFromRealm(it))
        }
    }

    fun getIconForTypeFromPoint(point: Point): Bitmap {

        // postValue delivers true on the main thread later, so a call made just after loading can
        // still throw.
        if (iconIsLoad.value == true) {
            // Worked case: empty types_id gives getOrNull(0) null, get(null) finds nothing, and
            // the star is decoded; an unknown first id also gives the star.
            val drawable =
                iconsType.get(point.types_id.getOrNull(0))
                    ?: BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.star_white_resgen
                    )
            return BitmapUtils.getResizedBitmap(
                drawable,
                BitmapUtils.dpToPx(context, 25),
                BitmapUtils.dpToPx(context, 25)
            )
        } else {
            // IllegalAccessError is an Error, so a catch on Exception does not stop it.
            throw IllegalAccessError("Load Icon before use getIconForTypeFromPoint")
        }
    }

}
