/*
 * Stores road books in Room and mirrors server data into it: the Rest methods convert each
 * received model with toRoadBook and write it. The list version then drops every stored road book
 * the server did not send, with both steps inside one transaction.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.velnerel.template.data.rest.model.RestRoadBook
import fr.velnerel.template.data.vo.RoadBook

@Dao
interface RoadBookDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoadBook(roadBook: RoadBook)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoadBooks(roadBooks: List<RoadBook>)

    @Query("SELECT * FROM RoadBook WHERE id == :id")
    suspend fun getRoadBook(id: String): RoadBook?

    @Query("SELECT * FROM RoadBook")
    suspend fun getRoadBooks(): List<RoadBook>

    @Query("DELETE FROM RoadBook WHERE id == :id")
    suspend fun deleteRoadBook(id: String)

    /**
     * With the default empty list every road book is deleted.
     */
    @Query("DELETE FROM RoadBook WHERE id NOT IN (:exceptIdsList)")
    suspend fun deleteRoadBooks(exceptIdsList: List<String> = emptyList())

    @Transaction
    suspend fun insertRestRoadBook(restRoadBook: RestRoadBook) {
        insertRoadBook(restRoadBook.toRoadBook())
    }

    /**
     * Replaces the stored road books with the received ones.
     */
    @Transaction
    suspend fun insertRestRoadBooks(restRoadBooks: List<RestRoadBook>) {
        val roadBooks = restRoadBooks.map { it.toRoadBook() }
        insertRoadBooks(roadBooks)
        // This runs after the insert, so with stored a,b and received b,c the table first holds
        // a,b,c and then only b,c; an empty received list leaves the table empty.
        deleteRoadBooks(roadBooks.map { it.id })
    }
}
