package app.guardians.mapping

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.image.model.ImageRes
import app.image.model.ImageSource
import app.image.model.ImageUri
import app.image.model.ImageUrl
import app.ui.textdrawable.TextDrawableFactory
import com.google.android.material.button.MaterialButton
import java.net.URL
import java.util.WeakHashMap
import kotlin.concurrent.thread

/*
 * View helpers that the data-binding classes call as ViewUtilsKt.x(view, value).
 */

/** Shows the view when [visible], otherwise removes it from the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view when [shown], otherwise removes it from the layout. */
fun View.setShown(shown: Boolean) = setVisible(shown)

/** Removes the view from the layout when [gone], otherwise shows it. */
fun View.setGone(gone: Boolean) = setVisible(!gone)

/** Hides the view, keeping its space, when [invisible]; otherwise shows it. */
fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/** Marks the view selected. */
fun View.setViewSelected(selected: Boolean) {
    isSelected = selected
}

/** Fades the view out and removes it when [gone]; otherwise fades it in. */
fun View.animateGone(gone: Boolean) = animateVisible(!gone)

/** Fades the view in when [visible]; otherwise fades it out and removes it. */
fun View.animateVisible(visible: Boolean) {
    // A fade still running ends here, its end action with it, so the latest call decides.
    animate().cancel()
    if (!visible && visibility != View.VISIBLE) return
    if (visible) {
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(FADE_MILLIS)
    } else {
        animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }
    }
}

/** Shows the drawable [resId], or no image when it is null. */
fun ImageView.setImageResourceOrClear(@DrawableRes resId: Int?) {
    if (resId != null) setImageResource(resId) else setImageDrawable(null)
}

/** Tints the image with the colour [colorRes], or removes the tint when it is null. */
fun ImageView.setTintColor(@ColorRes colorRes: Int?) {
    imageTintList = colorRes?.let { ColorStateList.valueOf(ContextCompat.getColor(context, it)) }
}

/** Sets the button's icon to the drawable [resId], or removes it when it is null. */
fun MaterialButton.setButtonIcon(@DrawableRes resId: Int?) {
    if (resId != null) setIconResource(resId) else icon = null
}

/**
 * Shows [source]; with no image to show, shows the initials of [name] instead.
 */
fun ImageView.setImageOrPlaceholder(source: ImageSource?, name: CharSequence?) {
    val placeholder = TextDrawableFactory.create(context, name)
    downloads.remove(this)
    when (source) {
        is ImageRes -> setImageResource(source.resId)
        is ImageUri -> loadImageUri(Uri.parse(source.uri), placeholder)
        is ImageUrl -> loadImageUrl(source.url, placeholder)
        else -> setImageDrawable(placeholder)
    }
}

/** Shows the image at [uri], or [placeholder] when there is none. */
fun ImageView.loadImageUri(uri: Uri?, placeholder: Drawable?) {
    downloads.remove(this)
    if (uri != null) setImageURI(uri) else setImageDrawable(placeholder)
}

/**
 * Shows [placeholder], then the image downloaded from [url] once it has arrived, unless the view
 * has been bound to another image meanwhile (a recycled row). A failed download leaves the
 * placeholder. With neither, the view keeps what it shows: a binding loads a local picture's URI
 * into the same view first.
 */
fun ImageView.loadImageUrl(url: String?, placeholder: Drawable?) {
    downloads[this] = url
    if (url.isNullOrBlank() && placeholder == null) return
    setImageDrawable(placeholder)
    if (url.isNullOrBlank()) return
    thread {
        val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
        if (bitmap != null) post { if (downloads[this] == url) setImageBitmap(bitmap) }
    }
}

/** The URL each view was last bound to, read on the main thread when its download arrives. */
private val downloads = WeakHashMap<ImageView, String?>()

/** The size in pixels of the dimension [resId], or [default] when it is null. */
fun getDimensionOrDefault(@DimenRes resId: Int?, context: Context, default: Int): Int =
    resId?.let { context.resources.getDimensionPixelSize(it) } ?: default

/** The inflater of this group's context, for a list item's binding. */
fun ViewGroup.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

/** The inflater of this group's context, as a property. */
@get:JvmName("layoutInflaterOf")
val ViewGroup.layoutInflater: LayoutInflater get() = getLayoutInflater()

/** Starts [animation] on this view unless it already runs it. */
fun View.startAnimationIfNotRunning(animation: Animation) {
    if (this.animation !== animation || animation.hasEnded()) startAnimation(animation)
}

private const val FADE_MILLIS = 200L
