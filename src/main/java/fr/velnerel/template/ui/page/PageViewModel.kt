/*
 * Serves one page, chosen by id or by tag, as a live repository stream, and a state flow holding
 * the whole page list. Creating the view model starts a fetch that moves state from Loading to
 * Loaded or Error. fetchPageById and fetchPageByTag set the key, which switches the matching
 * stream to that page, then fetch again. After a later fetch fails, state stays Loaded with the
 * stored pages, never Error.
 */
package fr.velnerel.template.ui.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fr.velnerel.template.data.repository.PageRepository
import fr.velnerel.template.data.vo.PageWithMedias
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class PageViewModel @Inject constructor(
    private val pageRepository: PageRepository
) : ViewModel() {

    /**
     * Null means no tag has been asked for yet, so pageByTag emits nothing.
     */
    private val _pageTag = MutableStateFlow<String?>(null)
    private val _pageId = MutableStateFlow<String?>(null)

    val pageById: Flow<PageWithMedias> by lazy {
        // flatMapLatest cancels the watch on the previous id when a new id arrives, so only the
        // latest page is emitted.
        _pageId.filterNotNull().flatMapLatest {
            pageRepository.watchPageWithId(it)
        }
    }

    val pageByTag: Flow<PageWithMedias> by lazy {
        _pageTag.filterNotNull().flatMapLatest {
            pageRepository.watchPageWithTag(it)
        }
    }

    private val _state: MutableStateFlow<State> by lazy { MutableStateFlow(State.Loading) }
    val state: StateFlow<State> by lazy { _state.asStateFlow() }

    init {
        viewModelScope.launch {
            try {
                pageRepository.fetchPages()
                _state.emit(State.Loaded(pageRepository.getPages()))
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                Timber.e(e)
                _state.emit(State.Error)
            }
        }
    }

    /**
     * Returns the launched Job. The key is set before the fetch, so a collector can receive stored
     * data while the network call runs.
     */
    fun fetchPageByTag(pageTag: String) = viewModelScope.launch {
        _pageTag.emit(pageTag)
        fetchPages()
    }

    fun fetchPageById(pageId: String) = viewModelScope.launch {
        _pageId.emit(pageId)
        fetchPages()
    }

    private suspend fun fetchPages() {
        try {
            pageRepository.fetchPages()
            _state.emit(State.Loaded(pageRepository.getPages()))
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            Timber.e(e)
            // Fall back to the pages already stored by the repository
            _state.emit(State.Loaded(pageRepository.getPages()))
        }
    }

    sealed interface State {
        object Loading : State
        data class Loaded(val pages: List<PageWithMedias>) : State
        object Error : State
    }

}
