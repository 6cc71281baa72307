/*
 * Bottom sheet that shows one saved place's tag, address and tag icon, plus an overflow button
 * that opens an edit/remove popup. The caller sets place, onEditClick and onRemoveClick. The
 * popup's listener later invokes these lambdas after dismissing this sheet. onViewReady reads
 * binding, so it depends on onCreateView having run first.
 */
package app.guardians.places

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import app.logging.databinding.PlaceItemBinding
import app.maps.fragment.model.PlaceUiModel
import app.place.tag.PlaceTag
import app.presentation.core.view.BaseBottomSheetDialogFragment
import com.obromex.guardians.places.R

class PlaceBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {}

    /**
     * Both lambdas are lateinit, so a menu pick before they are assigned throws instead of being
     * ignored.
     */
    lateinit var onEditClick: (id: Long?) -> Unit
    lateinit var onRemoveClick: (place: PlaceUiModel) -> Unit

    private lateinit var binding: PlaceItemBinding
    var place: PlaceUiModel? = null
        set(value) {
            field = value
        }
    override fun onViewReady(view: View) {
        // The popup is rebuilt on every click from the place held at that moment. A null place
        // makes the click do nothing.
        binding.setItemClickListener(View.OnClickListener {
            place?.let { place ->
                val popUp = PopupMenu(it.context, it)
                popUp.inflate(R.menu.saved_places_overflow_menu)

                val removeButton = popUp.menu.findItem(R.id.remove_button)
                val removeTitle = removeButton.title
                // The builder starts empty, so start is 0 and the span covers the whole remove
                // title. This shows the remove item in the carnation colour.
                val s = SpannableStringBuilder()
                val colorSpan = ForegroundColorSpan(it.context.getColor(R.color.carnation))
                val start = s.length
                s.append(removeTitle)
                s.setSpan(
                    colorSpan,
                    start,
                    s.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                removeButton.title = SpannedString(s)

                popUp.setOnMenuItemClickListener(
                    PlaceMenuItemClickListener(
                        this@PlaceBottomSheet,
                        place
                    )
                )
                popUp.show()
            }
        })

        place?.let { place ->
            binding.setTitle(place.tag)
            // A null address is shown as an empty subtitle rather than being left unset.
            binding.setSubtitle(place.address ?: "")
            binding.setIconRes(PlaceTag.iconFor(PlaceTag.create(place.tagId, place.tag)))
        } ?: kotlin.run {
            this@PlaceBottomSheet.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PlaceItemBinding.inflate(inflater, container, false)
        return binding.root
    }
}
