/*
 * Coordinates road book data between the logged-in remote API and the local DAOs for road books,
 * steps and points. Every method that calls the API first reads the app id from the data store.
 * When there is no app id, it skips the network and returns null, an empty list or nothing. Road
 * book, step and point responses are written to their DAO before being converted and returned, so
 * the local reads see what the fetch, create and update methods stored. Preview and configuration
 * results are converted but never stored.
 */
package fr.velnerel.template.data.repository

import fr.velnerel.template.data.WrongDataStateException
import fr.velnerel.template.data.db.dao.PointDao
import fr.velnerel.template.data.db.dao.RoadBookDao
import fr.velnerel.template.data.db.dao.RoadBookStepDao
import fr.velnerel.template.data.rest.OXLoggedApi
import fr.velnerel.template.data.rest.model.RestRoadBook
import fr.velnerel.template.data.rest.model.RestRoadBookPreview
import fr.velnerel.template.data.rest.model.post.PostRoadBookCreationId
import fr.velnerel.template.data.rest.model.post.PostRoadBookCreationLatLong
import fr.velnerel.template.data.rest.model.post.PostRoadBookPreviewId
import fr.velnerel.template.data.rest.model.post.PostRoadBookPreviewLatLong
import fr.velnerel.template.data.rest.model.post.PostRoadBookStepUpdate
import fr.velnerel.template.data.rest.model.post.PostRoadBookUpdate
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.data.vo.RoadBookConfiguration
import fr.velnerel.template.data.vo.RoadBookPreview
import fr.velnerel.template.data.vo.RoadBookStep

import javax.inject.Inject

/**
 * Holds no state of its own beyond the injected API, data store and three DAOs, and each method
 * reads the app id again on every call.
 */
class RoadBookRepository @Inject constructor(
    private val oxLoggedApi: OXLoggedApi,
    private val dataStore: OXDataStore,
    private val roadBookDao: RoadBookDao,
    private val pointDao: PointDao,
    private val roadBookStepDao: RoadBookStepDao
) {
    /**
     * Makes no network call and returns only what has already been stored locally, for example by
     * fetchRoadBooks or createRoadBook.
     */
    suspend fun getRoadBooks(): List<RoadBook> {
        return roadBookDao.getRoadBooks()
    }

    /**
     * A null id returns null without querying the DAO; otherwise the DAO's result is returned as
     * is.
     */
    suspend fun getRoadBookWithId(id: String?): RoadBook? {
        return id?.let {
            roadBookDao.getRoadBook(it)
        }
    }

    /**
     * Unlike getRoadBookWithId, a missing step is an error. The step must already be cached, for
     * example by getRoadBooksSteps or fetchRoadBooksStep, or a WrongDataStateException is thrown.
     */
    suspend fun getRoadBooksStep(roadBookStepId: String): RoadBookStep {
        return roadBookStepDao.getRoadBookStep(roadBookStepId) ?: throw WrongDataStateException()
    }

    /**
     * Without an app id this does nothing. If the API call throws, the exception propagates and
     * nothing is inserted, because the insert runs only after the response arrives.
     */
    suspend fun fetchRoadBooks() {
        dataStore.appId()?.let { appId ->
            oxLoggedApi.getRoadBooks(appId).let { roadBooks ->
                roadBookDao.insertRestRoadBooks(roadBooks)
            }
        }
    }

    suspend fun getPreview(
        configurationId: String,
        direction: String,
        startDate: Long,
        endDate: Long,
        kmPerDay: Int,
        startPoint: Point
    ): RoadBookPreview? {
        // Declared without a value and assigned exactly once in each when branch, which satisfies
        // the compiler's definite-assignment check before the conversion below.
        val roadBookPreview: RestRoadBookPreview

        dataStore.appId()?.let { appId ->
            // A known start point is sent by id, otherwise by its coordinates
            when {
                startPoint.id.isNotEmpty() -> {
                    roadBookPreview = oxLoggedApi.postRoadBookIdPreview(
                        appId = appId,
                        postRoadBookPreviewId = PostRoadBookPreviewId(
                            configurationId,
                            direction,
                            startDate,
                            endDate,
                            kmPerDay,
                            startPoint.id
                        )
                    )
                }
                else -> {
                    // A missing latitude or longitude is sent as 0.0. A point with an empty id and
                    // no coordinates therefore produces a request at 0.0, 0.0.
                    roadBookPreview = oxLoggedApi.postRoadBookPreview(
                        appId = appId,
                        postRoadBookPreviewLatLong = PostRoadBookPreviewLatLong(
                            configurationId,
                            direction,
                            startDate,
                            endDate,
                            kmPerDay,
                            startPoint.latitude ?: 0.0,
                            startPoint.longitude ?: 0.0
                        )
                    )
                }
            }

            // This return leaves the whole function, so the run branch is reached only when appId
            // is null. The preview is returned without being stored.
            return roadBookPreview.toRoadBookPreview()
        } ?: run {
            return null
        }
    }

    suspend fun createRoadBook(
        roadBookConfigurationId: String,
        name: String,
        note: String,
        direction: String,
        startDate: Long,
        endDate: Long,
        kmPerDay: Int,
        hikingLevel: String,
        startPoint: Point
    ): RoadBook? {
        // Uses the same single-assignment pattern as getPreview: each branch of the when sets it
        // once.
        val restRoadBook: RestRoadBook

        dataStore.appId()?.let { appId ->
            // A known start point is sent by id, otherwise by its coordinates
            when {
                startPoint.id.isNotEmpty() -> {
                    restRoadBook = oxLoggedApi.createRoadBookId(
                        appId = appId,
                        postRoadBookCreationId = PostRoadBookCreationId(
                            roadBookConfigurationId,
                            name,
                            note,
                            direction,
                            startDate,
                            endDate,
                            kmPerDay,
                            hikingLevel,
                            startPoint.id
                        )
                    )
                }
                else -> {
                    restRoadBook = oxLoggedApi.createRoadBook(
                        appId = appId,
                        postRoadBookCreationLatLong = PostRoadBookCreationLatLong(
                            roadBookConfigurationId,
                            name,
                            note,
                            direction,
                            startDate,
                            endDate,
                            kmPerDay,
                            hikingLevel,
                            startPoint.latitude ?: 0.0,
                            startPoint.longitude ?: 0.0
                        )
                    )
                }
            }

            // Converted before storing, so the stored and returned objects come from the same
            // conversion. updateRoadBook instead stores the REST form and converts it separately.
            val roadBook = restRoadBook.toRoadBook()
            roadBookDao.insertRoadBook(roadBook)

            return roadBook
        } ?: run {
            return null
        }
    }

    /**
     * The server's response, not the passed name and note, becomes the cached and returned state.
     */
    suspend fun updateRoadBook(roadBookId: String, name: String, note: String): RoadBook? {
        dataStore.appId()?.let { appId ->
            val restRoadBook = oxLoggedApi.updateRoadBook(
                appId = appId,
                roadBookId = roadBookId,
                postRoadBookUpdate = PostRoadBookUpdate(name, note)
            )

            roadBookDao.insertRestRoadBook(restRoadBook)
            return restRoadBook.toRoadBook()
        } ?: run {
            return null
        }
    }

    /**
     * Always goes to the network and caches every step, so getRoadBooksStep can later read any of
     * them by id.
     */
    suspend fun getRoadBooksSteps(roadBookId: String): List<RoadBookStep> {
        return dataStore.appId()?.let { appId ->
            val restRoadBookSteps = oxLoggedApi.getRoadBookSteps(appId, roadBookId)
            roadBookStepDao.insertRestRoadBookSteps(restRoadBookSteps)
            restRoadBookSteps.map { it.toRoadBookStep() }
        } ?: run {
            emptyList()
        }
    }

    /**
     * The local row is removed only after the remote delete returns. If the API call throws, the
     * local road book stays in place.
     */
    suspend fun deleteRoadBook(roadBookId: String) {
        dataStore.appId()?.let { appId ->
            oxLoggedApi.deleteRoadBook(appId, roadBookId)
            roadBookDao.deleteRoadBook(roadBookId)
        }
    }

    /**
     * Follows the same flow as getRoadBooksSteps, but for a single step.
     */
    suspend fun fetchRoadBooksStep(roadBookId: String, roadBookStepId: String): RoadBookStep? {
        return dataStore.appId()?.let { appId ->
            val restRoadBookStep = oxLoggedApi.getRoadBookStep(appId, roadBookId, roadBookStepId)
            roadBookStepDao.insertRestRoadBookStep(restRoadBookStep)
            restRoadBookStep.toRoadBookStep()
        } ?: run {
            null
        }
    }

    /**
     * Returns nothing: the points are only written to the point DAO, so callers must read them
     * from there afterwards.
     */
    suspend fun fetchRoadBooksStepPoint(roadBookId: String, roadBookStepId: String) {
        dataStore.appId()?.let { appId ->
            val restPoints = oxLoggedApi.getRoadBookStepPoints(appId, roadBookId, roadBookStepId)
            pointDao.insertRestPoints(restPoints)
        }
    }

    /**
     * Sends only the new note, and the server's version of the step replaces the cached one.
     */
    suspend fun updateRoadBookStep(
        roadBookId: String,
        roadBookStepId: String,
        note: String
    ): RoadBookStep? {
        return dataStore.appId()?.let { appId ->
            val restRoadBookStep = oxLoggedApi.updateRoadBookStep(
                appId,
                roadBookId,
                roadBookStepId,
                PostRoadBookStepUpdate(note)
            )
            roadBookStepDao.insertRestRoadBookStep(restRoadBookStep)
            restRoadBookStep.toRoadBookStep()
        } ?: run {
            null
        }
    }
    /**
     * Configurations are fetched and converted on every call and are never cached. A missing app
     * id gives an empty list.
     */
    suspend fun getRoadBookConfigurations(): List<RoadBookConfiguration> {
        return dataStore.appId()?.let { appId ->
            oxLoggedApi.getRoadBookConfigurations(appId).map { restRoadBookConfiguration ->
                restRoadBookConfiguration.toRoadBookConfiguration()
            }
        } ?: run {
            emptyList()
        }
    }
}
