/*
 * Shows a progress row for the paged list's load state, inflating it from a data-binding layout
 * and toggling its visibility through the binding.
 */
package app.actions.ui

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import b.a.a.ui.binding.ProgressBinding
import com.obromex.guardians.actions.R
import app.guardians.mapping.getLayoutInflater

class LoadStateAdapter : androidx.paging.LoadStateAdapter<LoadStateAdapter.LoadMoreViewHolder>() {

    override fun onBindViewHolder(holder: LoadMoreViewHolder, loadState: LoadState) {
        // By default Paging shows this row for both Loading and Error, so on Error the row stays
        // in the list but its progress is hidden.
        holder.binding.setVisible(loadState is LoadState.Loading)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadMoreViewHolder {
        val binding: ProgressBinding = DataBindingUtil.inflate(
            parent.getLayoutInflater(),
            R.layout.layout_actions_load_more_item,
            parent,
            false
        )
        return LoadMoreViewHolder(binding)
    }

    class LoadMoreViewHolder(
        val binding: ProgressBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
