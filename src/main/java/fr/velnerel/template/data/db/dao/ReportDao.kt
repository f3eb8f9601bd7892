/*
 * Stores reports received from the REST layer in Room and exposes them with their relations as
 * one-shot lists or Flows. Each Rest method converts the payload and, in one transaction, upserts
 * report rows, items and attached users through the inherited UserDao inserts. insertRestReports
 * also prunes reports missing from the payload, so the table mirrors the last full list.
 */
package fr.velnerel.template.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import fr.velnerel.template.data.rest.model.RestReport
import fr.velnerel.template.data.rest.model.RestReportItem
import fr.velnerel.template.data.vo.Report
import fr.velnerel.template.data.vo.ReportItem
import fr.velnerel.template.data.vo.ReportWithDetailsAndSubject
import kotlinx.coroutines.flow.Flow

@Dao
interface ReportDao : UserDao {
    /**
     * Every insert uses REPLACE, so a row with an existing primary key is overwritten instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReport(report: Report)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReports(report: List<Report>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReportItem(reportItem: ReportItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReportItems(reportItems: List<ReportItem>)

    @Query(
        """
        DELETE FROM reports
        WHERE id NOT IN (:exceptIdsList)
        """
    )
    /**
     * Removes each report whose id is not listed; the default empty list keeps no id, so every
     * report is deleted.
     */
    suspend fun deleteReports(exceptIdsList: List<String> = emptyList())

    @Transaction
    @Query(
        """
        SELECT *
        FROM reports
        WHERE id = :id
        """
    )
    fun watchReport(id: String): Flow<ReportWithDetailsAndSubject?>

    @Transaction
    @Query(
        """
        SELECT *
        FROM reports
        """
    )
    fun watchReports(): Flow<List<ReportWithDetailsAndSubject>>

    @Transaction
    @Query(
        """
        SELECT *
        FROM reports
        """
    )
    suspend fun getReports(): List<ReportWithDetailsAndSubject>

    @Transaction
    suspend fun insertRestReport(restReport: RestReport) {
        val reportWithDetails = restReport.toReportWithDetails()

        insertReport(reportWithDetails.report)
        // Items and their users are written only when the payload carries items; items without a
        // user add no user row.
        reportWithDetails.items?.let { items ->
            insertReportItems(items.map { it.reportItem })
            insertUsers(items.mapNotNull { it.user })
        }
        reportWithDetails.user?.let { insertUser(it) }
    }

    @Transaction
    suspend fun insertRestReportItem(restReportItem: RestReportItem, parentId: String) {
        val reportItemWithDetails = restReportItem.toReportItemWithDetails(parentId)

        insertReportItem(reportItemWithDetails.reportItem)
        reportItemWithDetails.user?.let { insertUser(it) }
    }

    @Transaction
    suspend fun insertRestReports(restReports: List<RestReport>) {
        val reportsWithDetails = restReports.map { it.toReportWithDetails() }

        insertReports(reportsWithDetails.map { it.report })

        // Reports whose items are null are skipped before the remaining item lists are flattened
        // into one.
        val reportItems = reportsWithDetails.mapNotNull { it.items }.flatten()
        insertReportItems(reportItems.map { it.reportItem })
        insertUsers(reportItems.mapNotNull { it.user })
        // Pruning runs after the inserts, so the ids just written survive; an empty restReports
        // clears the table.
        insertUsers(reportsWithDetails.mapNotNull { it.user })

        // Drop every stored report that is not part of the received list
        deleteReports(reportsWithDetails.map { it.report.id })
    }
}
