package app.guardians.map2

import android.net.Uri
import app.image.model.ImageSource

/** The image at this content or file address: none gives no image. */
fun Uri?.toImageSource(): ImageSource = parseImageSource(this?.toString())
