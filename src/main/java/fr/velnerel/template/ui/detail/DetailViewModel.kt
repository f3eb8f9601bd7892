/*
 * Backs a detail screen for a news item, point or trail, identified by the "detailId" and
 * "detailType" entries of the saved state. detailScreenState loads the item, its types, their
 * images and the stored config when it is first collected or when refresh() fires, and publishes
 * Loading, Loaded or Error. That load also sets detailType, which the comment methods read to
 * choose a repository, so the state must have loaded before comments are posted, edited or
 * deleted. Comment outcomes reach the UI as one-shot CommentEvent values, while favorites and
 * trail map lines are exposed as separate flows and Compose state.
 */
package fr.velnerel.template.ui.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.velnerel.template.data.repository.ConfigRepository
import fr.velnerel.template.data.repository.FavoritesRepository
import fr.velnerel.template.data.repository.NewsRepository
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.TrailRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.data.vo.NewsWithDetails
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.TrailWithDetails
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.ImageManager
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

import retrofit2.HttpException

import timber.log.Timber

@HiltViewModel
class DetailViewModel @Inject constructor(
    private val pointRepository: PointRepository,
    private val newsRepository: NewsRepository,
    private val trailRepository: TrailRepository,
    private val typeRepository: TypeRepository,
    private val userRepository: UserRepository,
    private val favoritesRepository: FavoritesRepository,
    private val imageManager: ImageManager,
    private val savedStateHandle: SavedStateHandle,
    private val configRepository: ConfigRepository,
    private val dataStore: OXDataStore,
    private val trailManager: TrailManager,
) : ViewModel() {

    /**
     * Set only by the detailScreenState load; until then it is null and the comment methods match
     * none of their repository branches.
     */
    var detailType: DetailType? = null

    /**
     * Compose state holding the map lines for the shown trail; null until initTrailObjects
     * finishes.
     */
    var trailsObjects: MutableState<TrailsObjects?> = mutableStateOf(null)

    /**
     * With no replay or buffer, emit suspends until every current collector takes the event, and
     * an event emitted while nobody collects is lost, so the UI must be collecting before it
     * triggers comment actions.
     */
    private val _commentEvent: MutableSharedFlow<CommentEvent> = MutableSharedFlow()
    val commentEvent: SharedFlow<CommentEvent> = _commentEvent

    /**
     * Replaces trailsObjects with the lines built for this single trail; a later call overwrites
     * the earlier result.
     */
    fun initTrailObjects(trail: TrailWithDetails) {
        viewModelScope.launch {
            trailsObjects.value = trailManager.getGpxTrailLinesForMapBox(listOf(trail))
        }
    }

    /**
     * Each emission restarts the load in detailScreenState.
     */
    private val onDetailScreenRefreshEvents = MutableSharedFlow<Unit>()

    /**
     * Because the load uses transformLatest, a refresh during a load cancels that load and starts
     * again; with no active collector the emission is dropped.
     */
    fun refresh() = viewModelScope.launch {
        onDetailScreenRefreshEvents.emit(Unit)
    }

    /**
     * Independent of detailId, so it can watch any point, not just the one on screen.
     */
    fun point(pointId: String) = pointRepository.watchPointWithId(pointId)

    /**
     * Read once at construction, whereas the load reads the same key again on every run.
     */
    val itemId = savedStateHandle.get<String>("detailId")


    /**
     * True while the favorites repository holds a row for itemId; without an id it is a constant
     * false.
     */
    val isFavoriteItem: Flow<Boolean> =
        if(itemId != null){
            favoritesRepository
                .watchFavoriteWithId(itemId)
                .map { it != null}
        } else{
            flowOf(false)
        }
    val connectedUser by lazy {
        userRepository.watchConnectedUser()
    }

    /**
     * Lazy, so the flow is built on first access; WhileSubscribed with no delay stops the upstream
     * when the last collector leaves, and the next collector reruns onStart and so reloads,
     * starting again from the initial Loading value.
     */
    val detailScreenState: StateFlow<DetailState> by lazy {
        onDetailScreenRefreshEvents
            // Triggers the first load without waiting for a refresh event
            .onStart { emit(Unit) }
            .transformLatest {
                try {
                    // Every run, refreshes included, first puts the screen back to Loading.
                    emit(DetailState.Loading)
                    val id = savedStateHandle.get<String>("detailId")
                    detailType = savedStateHandle["detailType"]
                    if (id == null) {
                        emit(DetailState.Error)
                        return@transformLatest
                    }

                    // An unknown or missing detailType gives a null item; only the first emission
                    // of each watched flow is taken, so later database changes show only after a
                    // refresh.
                    val item: Detaillable? = when (detailType) {
                        DetailType.NEWS -> newsRepository.watchNewsWithId(id).firstOrNull()

                        DetailType.POINT -> pointRepository.watchPointWithId(id).firstOrNull()

                        DetailType.TRAIL -> trailRepository.watchTrailWithId(id).firstOrNull()

                        else -> null
                    }
                    val types = typeRepository.watchTypes().firstOrNull()

                    val itemTypesId = when (item) {
                        is PointWithDetails -> item.point.typesId
                        is NewsWithDetails -> item.news.typesId
                        is TrailWithDetails -> item.trail.typesId
                        else -> null
                    }

                    // Ids without a matching type are dropped; for example ids [a, b] with only
                    // type a known give a one-element list, and a null types list gives an empty
                    // one.
                    val detailItemTypes = itemTypesId?.mapNotNull { typeId ->
                        types?.find { type -> type.id == typeId }
                    }

                    val itemTypeImages = imageManager.createTypesImages(detailItemTypes)

                    // Config comes from the data store here, while the comment methods read it
                    // from ConfigRepository.
                    val detailItemConfig = dataStore.watchConfig().first()

                    val configComment = detailItemConfig?.comment

                    // A missing config counts as an error even when the item was found, whereas a
                    // null item still yields Loaded.
                    if (detailItemConfig != null)
                        emit(
                            DetailState.Loaded(
                                itemTypes = detailItemTypes,
                                detaillable = item,
                                typesImages = itemTypeImages,
                                configComment = configComment
                            )
                        )
                    else
                        emit(DetailState.Error)


                } catch (exception: Exception) {
                    // Rethrown so that transformLatest can cancel this block on refresh and the
                    // scope can cancel it on clear, instead of cancellation being turned into
                    // Error.
                    if (exception is CancellationException) throw exception
                    Timber.e(exception)
                    emit(DetailState.Error)
                }
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), DetailState.Loading)
    }

    val types by lazy {
        typeRepository.watchTypes()
    }


    /**
     * Checks run in order, so a missing note wins over blank text: with noteNeeded set, no note
     * and an empty comment, only CommentNoteNeeded is emitted. Without a config or without its
     * comment section nothing is sent and CommentError is emitted.
     */
    fun postComment(comment: String, detaillableId: String, note: Float?) = viewModelScope.launch {
        try {
            configRepository.getConfig()?.comment?.let { configComment ->
                if (configComment.noteNeeded && note == null) {
                    _commentEvent.emit(CommentEvent.CommentNoteNeeded)
                    return@launch
                } else if(configComment.commentNeeded && comment.isBlank()){
                    _commentEvent.emit(CommentEvent.CommentTextNeeded)
                    return@launch
                } else if (detailType == DetailType.POINT) {
                    pointRepository.addPointComment(detaillableId, comment, note)
                } else if (detailType == DetailType.NEWS) {
                    newsRepository.addNewsComment(detaillableId, comment, note)
                } else if (detailType == DetailType.TRAIL){
                    trailRepository.addTrailComment(detaillableId, comment, note)
                }
                // Without comment validation in the config, the comment is published at once.
                _commentEvent.emit(
                    if (configComment.commentValidation) CommentEvent.CommentPosted
                    else CommentEvent.CommentPostedWithoutValidation
                )
            } ?: _commentEvent.emit(CommentEvent.CommentError)

        } catch (exception: Exception) {

            if (exception is CancellationException)
                throw exception

            else if (exception is HttpException) {
                // A 409 response maps to CommentAlreadyExist; any other HTTP error reports
                // CommentError without being logged.
                if (exception.code() == 409)
                    _commentEvent.emit(CommentEvent.CommentAlreadyExist)
                else
                    _commentEvent.emit(CommentEvent.CommentError)
            } else {
                Timber.e(exception)
                _commentEvent.emit(CommentEvent.CommentError)
            }
        }
    }

    /**
     * Same config rule and validation order as postComment, but every failure, HTTP ones included,
     * is logged and reported as CommentError, and a completed update reports CommentUpdated.
     */
    fun putComment(
        comment: String,
        detaillableId: String,
        note: Float?,
        commentId: String
    ) = viewModelScope.launch {
        try {
            configRepository.getConfig()?.comment?.let { configComment ->
                if (configComment.noteNeeded && note == null) {
                    _commentEvent.emit(CommentEvent.CommentNoteNeeded)
                    return@launch
                }else if(configComment.commentNeeded && comment.isBlank()){
                    _commentEvent.emit(CommentEvent.CommentTextNeeded)
                    return@launch
                } else if (detailType == DetailType.POINT) {
                    pointRepository.updatePointComment(detaillableId, comment, note, commentId)
                } else if (detailType == DetailType.NEWS) {
                    newsRepository.updateNewsComment(detaillableId, comment, note, commentId)
                } else if (detailType == DetailType.TRAIL){
                    trailRepository.updateTrailComment(detaillableId, comment, note, commentId)
                }
                _commentEvent.emit(CommentEvent.CommentUpdated)
            } ?: _commentEvent.emit(CommentEvent.CommentError)

        } catch (exception: Exception) {
            if (exception is CancellationException)
                throw exception

            Timber.e(exception)
            _commentEvent.emit(CommentEvent.CommentError)
        }
    }

    /**
     * No config check or validation here: the call goes straight to the repository chosen by
     * detailType.
     */
    fun deleteComment(detaillableId: String, commentId: String) = viewModelScope.launch {
        try {
            if (detailType == DetailType.POINT) {
                 pointRepository.deletePointComment(detaillableId, commentId)
            } else if (detailType == DetailType.NEWS) {
                 newsRepository.deleteNewsComment(detaillableId, commentId)
            } else if (detailType == DetailType.TRAIL){
                 trailRepository.deleteTrailComment(detaillableId, commentId)
            }
            _commentEvent.emit(CommentEvent.CommentDeleted)

        } catch (exception: Exception) {
            if (exception is CancellationException)
                throw exception

            Timber.e(exception)
            _commentEvent.emit(CommentEvent.CommentError)
        }
    }

    /**
     * Unlike the comment methods, this catches no exceptions and emits no event.
     */
    fun favorite(detaillableItem: Detaillable) = viewModelScope.launch {
        favoritesRepository.insertOrDeleteFavorite(detaillableItem)
    }

}
