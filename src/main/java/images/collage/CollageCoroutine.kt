/*
 * Loads every image request concurrently on the IO context and drops failures. It draws up to four
 * of the loaded images into a size×size square grid, then crops that square to an inscribed
 * circle. The result goes through transform and is delivered via onResult on the UI context.
 */
package images.collage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import app.coroutines.CoroutineContexts
import app.mapping.loadBitmapSafely
import app.guardians.mapping.logLocation
import com.bumptech.glide.RequestBuilder
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

class CollageCoroutine(
    val bitmapsProvider: () -> Iterable<RequestBuilder<Bitmap>>,
    val scope: CoroutineScope,
    val dispatchers: CoroutineContexts,
    val size: Int,
    val transform: (Bitmap) -> Bitmap,
    val onResult: (Bitmap) -> Unit
) {

    suspend fun buildCollage() {
        // Each request gets its own async; awaitAll keeps provider order, and nulls from failed
        // loads are removed, so later images shift down to lower indices.
        val bitmaps = scope.run {
            dispatchers.run {
                bitmapsProvider().run {
                    map {
                        async(ioContext) {
                            loadBitmapSafely(it).orNull()
                        }
                    }
                }.awaitAll().mapNotNull { it }
            }
        }

        logLocation("ImagesHelper", "Bitmaps ready $bitmaps")

        /* Create empty bitmap for the collage */

        val finalBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(finalBitmap)
        val paint = Paint()
        val rect = Rect()

        if (bitmaps.size == 1) {
            // Kotlin's indexed set maps to Rect.set(left, top, right, bottom); a single image is
            // stretched over the whole square.
            rect[0, 0, size] = size
            canvas.drawBitmap(bitmaps[0], null, rect, paint)
        } else {
            // With zero bitmaps this branch still runs, no block matches and the collage stays
            // transparent.
            canvas.save()
            canvas.clipRect(0, 0, size, size)
            // The first image is drawn at natural size, shifted up by size/4: for size 200 the top
            // clip is rows 0..100 and the image's rows 50..150 show.
            if (bitmaps.size == 2 || bitmaps.size == 3) {
                /* If we have only 2 or 3 images, display first one at the top half */
                canvas.run {
                    save()
                    clipRect(0, 0, size, size / 2)
                    translate(0f, ((-size / 4).toFloat()))
                    drawBitmap(bitmaps[0], 0f, 0f, paint)
                    restore()
                }
            }
            if (bitmaps.size == 2) {
                /* Display second image at the bottom half */
                canvas.run {
                    save()
                    clipRect(0, size / 2, size, size)
                    // size shr 2 equals size/4 here, so with size 200 the bottom clip 100..200
                    // shows the second image's rows 50..150.
                    translate(0f, ((size shr 2).toFloat()))
                    drawBitmap(bitmaps[1], 0f, 0f, paint)
                    restore()
                }
            } else if (bitmaps.size >= 3) {
                /* Display second and third images at the bottom half */
                canvas.run {
                    save()
                    // At half scale, rects use doubled coordinates: (0,size)-(size,2·size) lands
                    // in the bottom-left quarter and (size,size)-(2·size,2·size) in the
                    // bottom-right.
                    scale(0.5f, 0.5f)
                    rect[0, size, size] = 2 * size
                    drawBitmap(bitmaps[1], null, rect, paint)
                    rect[size, size, 2 * size] = 2 * size
                    drawBitmap(bitmaps[2], null, rect, paint)
                    restore()
                }
            }
            // The two quarters cover the first image's half-height draw from the branch above only
            // when exactly three exist; here bitmaps[0] goes top-left and bitmaps[3] top-right,
            // and images past the fourth are never drawn.
            if (bitmaps.size >= 4) {
                /* If we have four or more images, display first and fourth ones at the top half */
                canvas.run {
                    save()
                    scale(0.5f, 0.5f)
                    rect[0, 0, size] = size
                    drawBitmap(bitmaps[0], null, rect, paint)
                    rect[size, 0, 2 * size] = size
                    drawBitmap(bitmaps[3], null, rect, paint)
                    restore()
                }
            }
            canvas.restore()
        }

        /* Crop the collage into a circle */
        val output = Bitmap.createBitmap(finalBitmap.width, finalBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas2 = Canvas(output)
        val path = Path()
        var x = finalBitmap.width / 2f
        var y = finalBitmap.height / 2f
        // finalBitmap is square, so the circle is inscribed: size 200 gives centre (100,100) and
        // radius 100.
        val radius = min(x, y)
        path.addCircle(x, y, radius, Path.Direction.CCW)

        // The centring offsets come out to 0 for a square source, so the crop starts at the
        // corner.
        var centerX = (finalBitmap.width - radius * 2).toInt() / 2
        var centerY = (finalBitmap.height - radius * 2).toInt() / 2


        canvas2.clipPath(path)
        canvas2.drawBitmap(finalBitmap, 0f, 0f, null)
        val bitmap1 = radius * 2
        val viewport = Bitmap.createBitmap(output, centerX, centerY, bitmap1.toInt(), bitmap1.toInt())

        // transform runs on the caller's context, before the switch to uiContext.
        val edit = transform(viewport)
        // onResult runs on uiContext (it sets the marker's icon), not on the caller's context.
        dispatchers.run {
            withContext(uiContext) {
                onResult(edit)
            }
        }
    }
}
