package app.guardians.mapping

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ListAdapter
import android.widget.ListPopupWindow
import app.image.model.ImageUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Shows [adapter]'s items in a popup menu under this view; a pick closes the menu and hands its
 * position to [handler].
 */
fun View.showMenu(adapter: ListAdapter, handler: (Int) -> Unit) {
    val popup = ListPopupWindow(context)
    popup.anchorView = this
    popup.setAdapter(adapter)
    popup.isModal = true
    popup.setOnItemClickListener { _, _, position, _ ->
        popup.dismiss()
        handler(position)
    }
    popup.show()
}

/** The same menu, named by its parts. */
@JvmName("showMenuAt")
fun showMenu(dropDownAnchorView: View, dropDownAdapter: ListAdapter, itemClickListener: (Int) -> Unit) =
    dropDownAnchorView.showMenu(dropDownAdapter, itemClickListener)

/** Hides the soft keyboard shown for this view's window. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * A Glide request for the picture at [imageUrl] as a bitmap, with the given placeholder and error
 * drawables, cropped to a circle when [rounded].
 */
fun Context.createImageBitmapRequest(
    imageUrl: ImageUrl?,
    drawablePlaceHolder: Drawable?,
    errorDrawable: Drawable?,
    rounded: Boolean
): RequestBuilder<Bitmap> {
    val request = Glide.with(this).asBitmap().load(imageUrl?.url).placeholder(drawablePlaceHolder).error(errorDrawable)
    return if (rounded) request.circleCrop() else request
}
