/*
 * Shows log events in a recycler list, one data-bound row per event with its message, tag and
 * formatted time. Rows are inflated from the list item layout, and each holder carries the
 * formatter handed to the adapter. Lists submitted through ListAdapter are diffed with
 * DiffCallback, so only changed rows are rebound.
 */
package app.debug.events.ui

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.debug.binding.DebugBinding as DeviceEventLayout
import app.guardians.events.LogEvent
import app.guardians.mapping.getLayoutInflater
import app.time.relative.DateFormatter
import com.obromex.guardians.debug.ui.R

internal class DebugEventsAdapter(private val dateTimeDisplayFormatter: DateFormatter) :
        ListAdapter<LogEvent, DebugEventsAdapter.ViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event: LogEvent = getItem(position) ?: return

        with(holder) {
            // Time renders as hours, minutes and seconds, then day, month and four-digit year;
            // getOrNull hands the binding null when formatting yields no value.
            binding.setThirdValue(holder.dateTimeDisplayFormatter.formatPattern(event.timestamp, "HH:mm:ss - dd-MM-yyyy").getOrNull())
            binding.setSecondValue(event.tag)
            binding.setFirstValue(event.message)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(DataBindingUtil.inflate(parent.getLayoutInflater(), R.layout.layout_debug_events_list_item, parent, false), dateTimeDisplayFormatter)

    /**
     * View holder to hold the data item for the adapter
     * holds reference to required dependencies
     */
    class ViewHolder(val binding: DeviceEventLayout, val dateTimeDisplayFormatter:DateFormatter) : RecyclerView.ViewHolder(binding.root)

    /**
     * This class helps define equality of items
     * which lets recycler view not do full refresh of the view
     */
    private class DiffCallback : DiffUtil.ItemCallback<LogEvent>() {

        // Whole-object equality is the identity test, so an event whose fields change counts as a
        // new item rather than an updated one.
        override fun areItemsTheSame(oldItem: LogEvent, newItem: LogEvent): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: LogEvent, newItem: LogEvent): Boolean {
            return oldItem == newItem
        }
    }
}
