/*
 * Wraps the GPX parser for remote files, with results delivered to a callback, and for app-private
 * files, with results delivered as a lazy Single.
 */
package fr.velnerel.openexplore.utils

import android.content.Context
import io.reactivex.Single
import io.ticofab.androidgpxparser.parser.GPXParser
import io.ticofab.androidgpxparser.parser.domain.Gpx
import io.ticofab.androidgpxparser.parser.task.GpxFetchedAndParsed

object ParseGpxTrail {
    fun parseGPXFromUrl(url: String, listener: GpxFetchedAndParsed) {
        val parser = GPXParser()
        parser.parse(url, listener)
    }

    fun parseGPXFromFile(context: Context, filePath: String): Single<Gpx?> {
        // Opening and parsing wait until subscription, so file or parse errors reach the
        // subscriber.
        return Single.fromCallable {
            GPXParser().parse(context.openFileInput(filePath))

        }
    }

}
