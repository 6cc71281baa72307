/*
 * Exposes the actions list as a cached, paged flow of UI models and passes authorization load
 * errors to the shared error handler. A Pager pulls pages from a fresh paging source obtained from
 * the provider. It maps each item to a UI model on the IO context and caches the result in the
 * view-model scope, so later collectors reuse the pages already loaded until the scope is cleared.
 */
package app.actions.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.actions.paging.ActionsListPagingSource
import app.actions.paging.ActionsListPagingSourceProvider
import app.actions.paging.model.ActionItem
import app.actions.repo.ActionsRepo
import app.feed.actionitem.ActionItemMapper
import app.feed.actionitem.ActionItemUiModel
import auth.session.api.SessionEventSource
import com.bradanix.domain.core.usecase.NotAuthorizedException
import app.coroutines.CoroutineContexts
import core.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.error.handler.ErrorHandler
import app.time.relative.DateFormatter
import presentation.core.viewmodel.BaseViewModel
import usecase.error.UseCaseError

class ActionsViewModel(
    coroutineContextProvider: CoroutineContexts,
    errorHandler: ErrorHandler,
    sessionEventObserver: SessionEventSource,
    private val actionsRepo: ActionsRepo,
    private val actionsListPagingSourceProvider: ActionsListPagingSourceProvider,
    private val dateTimeDisplayFormatter: DateFormatter
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {

    /**
     * Ten items per page, and a new load starts when twenty items remain before the end of the
     * loaded list. The first load uses Paging's default initial size of three pages, which is 30
     * items.
     */
    private val pagingConfig = lazy {
        PagingConfig(
            pageSize = 10,
            prefetchDistance = 20
        )
    }

    /**
     * Paging calls this for each new generation, for example after invalidation, so each call must
     * return a new source instead of reusing one.
     */
    private val pagingSourceFactory: () -> ActionsListPagingSource = {
        actionsListPagingSourceProvider.createPagingSource(actionsRepo)
    }

    /**
     * Built once on first access. flowOn moves the upstream paging and mapping onto ioContext,
     * while cachedIn keeps one shared PagingData stream alive for the life of viewModelScope.
     */
    val actionsFlow by lazy {
        Pager(
            config =  pagingConfig.value,
            pagingSourceFactory = pagingSourceFactory
        ).flow
            .mapToUiModels(dateTimeDisplayFormatter)
            .flowOn(ioContext)
            .cachedIn(viewModelScope)
    }

    // Only authorization failures are passed on to the error handler.
    fun onLoadError(error: Throwable) {
        viewModelScope.launch {
            // Any other throwable maps to Success and is dropped.
            val result: Result<UseCaseError.NotAuthorized, Unit> = if (error is NotAuthorizedException) {
                Result.Failure(UseCaseError.NotAuthorized)
            } else {
                Result.Success(Unit)
            }
            when (result) {
                is Result.Success -> Unit
                is Result.Failure -> handleError(result.error)
            }
        }
    }

    /**
     * A new mapper is created for each item, and all of them share the same formatter.
     */
    private fun Flow<PagingData<ActionItem>>.mapToUiModels(
        dateTimeDisplayFormatter: DateFormatter
    ): Flow<PagingData<ActionItemUiModel>> = map { pagingData ->
        pagingData.map { item -> ActionItemMapper(dateTimeDisplayFormatter).invoke(item) }
    }

}
