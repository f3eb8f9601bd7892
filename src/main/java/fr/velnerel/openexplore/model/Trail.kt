/*
 * Realm-persisted trail holding map data in three formats, medias, comments, custom fields, _at
 * Long values and a favorite flag. Its three stream getters open a private file in filesDir named
 * from the id plus a format extension, but only when that file already exists; otherwise they
 * return null. Sorting compares trails by name. The interface overrides hand back the trail's own
 * RealmLists rather than copies built here.
 */
package fr.velnerel.openexplore.model

import android.content.Context

import fr.velnerel.openexplore.interfaces.IComments
import fr.velnerel.openexplore.interfaces.ICustomFields
import fr.velnerel.openexplore.interfaces.IMedias

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.io.File
import java.io.FileOutputStream

@RealmClass
open class Trail(
        @PrimaryKey var id: String = "",
        var gpx: String? = null,
        var kml: String? = null,
        var geojson: String? = null,
        var name: String? = null,
        var description: String? = null,
        var medias: RealmList<Media> = RealmList(),
        var comments: RealmList<Comment> = RealmList(),
        var custom_fields: RealmList<CustomField> = RealmList(),
        var created_at: Long? = 0,
        var updated_at: Long? = 0,
        var deleted_at: Long? = 0,
        var is_favorite: Boolean? = false
) : RealmObject(), Comparable<Trail>, IMedias, IComments, ICustomFields {

    /**
     * Opening with MODE_PRIVATE and no append flag overwrites the existing content, so the caller
     * writes a full new copy; for id abc this opens abc.gpx.
     */
    fun getGPXFosFromLocal(context: Context): FileOutputStream? {
        return if (checkIfMapFileExist(context, GPX_TYPE_FILE)) {
            context.openFileOutput(id + GPX_TYPE_FILE, Context.MODE_PRIVATE)
        } else {
            null
        }
    }

    /**
     * Same existence check and overwrite as the GPX getter, with the .kml extension.
     */
    fun getKMLFosFromLocal(context: Context): FileOutputStream? {
        return if (checkIfMapFileExist(context, KML_TYPE_FILE)) {
            context.openFileOutput(id + KML_TYPE_FILE, Context.MODE_PRIVATE)
        } else {
            null
        }
    }

    /**
     * Same existence check and overwrite as the GPX getter, with the .geojson extension.
     */
    fun getGeoJSONFosFromLocal(context: Context): FileOutputStream? {
        return if (checkIfMapFileExist(context, GEOJSON_TYPE_FILE)) {
            context.openFileOutput(id + GEOJSON_TYPE_FILE, Context.MODE_PRIVATE)
        } else {
            null
        }
    }

    /**
     * Looks only in filesDir, the same directory openFileOutput writes to, so a check and an open
     * refer to one file.
     */
    private fun checkIfMapFileExist(context: Context, typeOfFile: String): Boolean {
        val file = File(context.filesDir, id + typeOfFile)
        return if (!file.exists()) {
            false
        } else {
            true
        }
    }

    // Trails without a name compare as equal to any other trail
    override fun compareTo(other: Trail): Int =
            if (name.isNullOrEmpty() || other.name.isNullOrEmpty()) 0
            else name!!.compareTo(other.name!!)

    /**
     * Extensions appended to id to form each map file name.
     */
    companion object {
        const val GPX_TYPE_FILE = ".gpx"
        const val KML_TYPE_FILE = ".kml"
        const val GEOJSON_TYPE_FILE = ".geojson"
    }

    /**
     * Returns the trail's live medias list.
     */
    override fun IMedias.getAllMedias(): RealmList<Media> {
        return medias
    }

    override fun IComments.getAllComments(): RealmList<Comment> {
        return comments
    }

    /**
     * Returns the trail's live custom_fields list.
     */
    override fun ICustomFields.getAllCustomFields(): RealmList<CustomField> {
        return custom_fields
    }
}
