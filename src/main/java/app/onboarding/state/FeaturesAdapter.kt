/*
 * Shows Feature entries in a RecyclerView: each row is inflated from layout_features_list_item
 * with data binding, and binding a position hands that Feature to the row's labels variable. The
 * list is public and mutable, so callers that change it must notify the adapter themselves.
 */
package app.onboarding.state

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.bindings.AbstractTextBinding
import com.bradanix.onboarding.R

internal class FeaturesAdapter(val features: MutableList<Feature> = mutableListOf())
    : RecyclerView.Adapter<FeaturesAdapter.FeatureViewHolder>() {

    override fun getItemCount(): Int {
        return features.size
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = features[position]
        holder.binding.labels = feature
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.layout_features_list_item, parent, false)
        // The cast assumes the layout's generated binding is an AbstractTextBinding; any other
        // binding type throws a ClassCastException.
        return FeatureViewHolder(binding as AbstractTextBinding)

    }


    class FeatureViewHolder(val binding: AbstractTextBinding) : RecyclerView.ViewHolder(binding.root)

}
