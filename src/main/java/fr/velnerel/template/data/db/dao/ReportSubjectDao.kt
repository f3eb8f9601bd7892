/*
 * Keeps the local report-subject table in step with a subject list from the REST layer and exposes
 * it as a Flow; insertRestReportSubjects upserts the converted subjects and then deletes every
 * subject whose id was not received, within one transaction.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.velnerel.template.data.rest.model.RestReportSubject
import fr.velnerel.template.data.vo.ReportSubject
import kotlinx.coroutines.flow.Flow

@Dao
interface ReportSubjectDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReportSubjects(subjects: List<ReportSubject>)

    @Query(
        """
        DELETE FROM reportSubject
        WHERE id NOT IN (:exceptIdsList)
        """
    )
    /**
     * An empty exceptIdsList, including the default, deletes every subject, so an empty payload
     * empties the table.
     */
    suspend fun deleteReportsSubjects(exceptIdsList: List<String> = emptyList())

    @Query(
        """
        SELECT * FROM reportSubject
        """
    )
    fun watchReportSubjects(): Flow<List<ReportSubject>>

    @Transaction
    suspend fun insertRestReportSubjects(restReportSubjects: List<RestReportSubject>) {
        val reportsSubjects = restReportSubjects.map { it.toReportSubject() }

        insertReportSubjects(reportsSubjects)
        deleteReportsSubjects(reportsSubjects.map { it.id })
    }
}
