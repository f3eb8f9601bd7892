/*
 * Keeps the local report tables in step with the server. The fetch methods download the subjects,
 * the report list or one report and write the answers through the DAOs, while the get and watch
 * methods read only from those DAOs. Posting a report or a message takes a second call when a
 * photo is given: the text goes first, and its returned id is needed to upload the picture. The
 * subjects call goes through the public API with the stored app id; the others go through the
 * logged API.
 */
package fr.velnerel.template.data.repository

import fr.velnerel.template.data.db.dao.ReportDao
import fr.velnerel.template.data.db.dao.ReportSubjectDao
import fr.velnerel.template.data.db.dao.UserDao
import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.rest.OXLoggedApi
import fr.velnerel.template.data.rest.model.RestReport
import fr.velnerel.template.data.rest.model.RestReportItem
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.ReportSubject
import fr.velnerel.template.data.vo.ReportWithDetailsAndSubject
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ReportsRepository @Inject constructor(
    private val oxApi: OXApi,
    private val oxLoggedApi: OXLoggedApi,
    private val dataStore: OXDataStore,
    private val reportDao: ReportDao,
    private val reportSubjectDao: ReportSubjectDao,
    private val userDao: UserDao
) {

    /**
     * Does nothing when no app id is stored.
     */
    suspend fun fetchReportsSubjects() {
        // A missing app id ends the call before any request, so the subjects already stored stay
        // as they are.
        val appId = dataStore.appId() ?: return
        reportSubjectDao.insertRestReportSubjects(oxApi.getReportSubjects(appId))
    }

    /**
     * The connected user's reports; throws NotLoggedException when no user is logged in.
     */
    suspend fun fetchReports() {
        reportDao.insertRestReports(oxLoggedApi.getReports())
    }

    suspend fun getReports(): List<ReportWithDetailsAndSubject> = reportDao.getReports()

    /**
     * distinctUntilChanged drops a list equal to the previous one, so collectors are not woken
     * when a write leaves the subjects unchanged.
     */
    fun watchReportSubjects(): Flow<List<ReportSubject>> = reportSubjectDao.watchReportSubjects().distinctUntilChanged()

    /**
     * Posts the report, then its picture if there is one; the server's answer is stored.
     */
    suspend fun postReport(
        title: String,
        subjectId: String,
        description: String,
        latitude: Double?,
        longitude: Double?,
        address: String?,
        photoFile: File?
    ) {
        // The empty id is sent as is; the id used for the picture upload comes from the server's
        // answer.
        val report = oxLoggedApi.postReport(
            RestReport(
                id = "",
                subject_id = subjectId,
                latitude = latitude,
                longitude = longitude,
                title = title,
                address = address,
                description = description
            )
        )
        // With a photo, the upload's answer is stored instead of the first answer; without one,
        // the first answer is stored. If the upload throws, the report already exists on the
        // server but nothing is written locally.
        val reportWithPicture = photoFile?.let { file ->
            val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            // The part is named "picture" and keeps the file's own name; the body is always
            // declared as image/jpeg.
            oxLoggedApi.postReportPicture(MultipartBody.Part.createFormData("picture", file.name, requestFile), report.id)
        } ?: report
        reportDao.insertRestReport(reportWithPicture)
    }

    /**
     * Emits null while the report is not stored, and skips emissions equal to the previous one.
     */
    fun watchReport(reportId: String): Flow<ReportWithDetailsAndSubject?> = reportDao.watchReport(reportId).distinctUntilChanged()

    /**
     * The report with its items, from the server; the answer is stored.
     */
    suspend fun fetchReport(reportId: String) {
        reportDao.insertRestReport(oxLoggedApi.getReportById(reportId))
    }

    /**
     * Posts a message (item) on the report, then its picture if there is one; the server's answer is stored.
     */
    suspend fun postReportItem(reportId: String, response: String, photoFile: File?) {
        // The message goes first because the picture upload needs the item id from this answer.
        val reportItem = oxLoggedApi.postMessage(reportId, RestReportItem(id = "", response = response))
        val reportItemWithPicture = photoFile?.let { file ->
            val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            oxLoggedApi.postReportItemPicture(MultipartBody.Part.createFormData("picture", file.name, requestFile), reportId, reportItem.id)
        } ?: reportItem
        // reportId is passed alongside the answer so that the item is stored under that report.
        reportDao.insertRestReportItem(reportItemWithPicture, reportId)
    }
}
