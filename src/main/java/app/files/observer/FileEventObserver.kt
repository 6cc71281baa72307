/*
 * Wraps the platform FileObserver so that each event code and path it reports is passed unchanged
 * to the given callback.
 */
package app.files.observer

import android.os.FileObserver
import java.io.File

@Suppress("DEPRECATION")
class FileEventObserver(file: File, mask: Int, private val callback: (event: Int, path: String?) -> Unit) :
    FileObserver(file.path, mask) {

    override fun onEvent(event: Int, path: String?) {
        callback.invoke(event, path)
    }
}
