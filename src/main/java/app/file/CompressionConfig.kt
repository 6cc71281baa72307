/*
 * Sets up Compressor to output JPEG at quality 80, then reduce the file toward 2,097,152 bytes (2
 * × 1024 × 1024).
 */
package app.file

import android.graphics.Bitmap
import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size

val CompressionConfig: Compression.() -> Unit = {
    quality(80)
    format(Bitmap.CompressFormat.JPEG)
    // 2 MB
    size(2_097_152)
}
