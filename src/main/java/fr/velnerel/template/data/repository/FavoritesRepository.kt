/*
 * Stores favorites through the DAO and exposes them as flows. insertOrDeleteFavorite toggles one
 * item: it reads the current row for the item's id once, then deletes that row if it exists or
 * otherwise inserts a new row tagged with the item's kind. The watch methods pass the DAO flows
 * through distinctUntilChanged, so collectors only receive values that differ from the previous
 * one.
 */
package fr.velnerel.template.data.repository

import fr.velnerel.template.data.db.dao.FavoritesDao
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.Favorite
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class FavoritesRepository @Inject constructor(
    private val favoritesDao: FavoritesDao
) {

    suspend fun insertOrDeleteFavorite(detaillable: Detaillable) {
        // first() takes a single snapshot instead of collecting the flow, so the toggle decides
        // from the state at call time.
        val favorite = favoritesDao.watchFavorite(detaillable.id).first()

        val type = when (detaillable) {
            is PointWithDetails -> "POINT"
            is NewsWithDetails -> "NEWS"
            is TrailWithDetails -> "TRAIL"
            else -> ""
        }

        // Calling this twice for the same id first adds the favorite and then removes it.
        if (favorite != null) {
            favoritesDao.deleteFavorite(detaillable.id)
        } else {
            favoritesDao.insertFavorite(Favorite(detaillable.id, type))
        }
    }

    fun watchFavoriteWithId(id: String): Flow<Favorite?> =
        favoritesDao.watchFavorite(id).distinctUntilChanged()

    fun watchFavorites() =
        favoritesDao.watchFavorite().distinctUntilChanged()
}
