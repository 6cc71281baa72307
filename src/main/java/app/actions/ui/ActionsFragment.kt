package app.actions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.presentation.core.view.BaseFragment
import b.a.a.ui.binding.ListBinding
import com.obromex.guardians.actions.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The actions feed: the guardians' actions, newest first, a page at a time from
 * [ActionsViewModel.actionsFlow] ([ActionsAdapter], with [LoadStateAdapter]'s progress while the
 * next page loads). The list shows once the first load is over; a failed load goes to
 * [ActionsViewModel.onLoadError].
 */
class ActionsFragment : BaseFragment<ActionsViewModel>() {

    override val viewModel: ActionsViewModel by viewModel()

    override val titleResId = R.string.actions_title

    private lateinit var binding: ListBinding

    private val adapter = ActionsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ListBinding>(inflater, R.layout.fragment_actions, container, false)
            .also { binding = it }.root

    override fun setupViews(view: View) {
        binding.list.adapter = adapter.withLoadStateFooter(LoadStateAdapter())
        viewLifecycleOwner.lifecycleScope.launch { viewModel.actionsFlow.collectLatest(adapter::submitData) }
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }.collect { states ->
                val refresh = states.refresh
                // Shown as soon as the first page is in (not once it has items), so the list
                // lays out its rows and scrolling asks for the next pages.
                binding.setVisible(refresh !is LoadState.Loading)
                binding.setLoading(refresh is LoadState.Loading)
                binding.setEmpty(refresh is LoadState.NotLoading && adapter.itemCount == 0)
                if (refresh is LoadState.Error) viewModel.onLoadError(refresh.error)
            }
        }
    }
}
