package app.intent

import android.content.Intent
import android.net.Uri
import core.result.Result

/** A view of [uri] handed to the app of [packageName] only. */
data class PackageIntentSpec(val uri: Uri, val packageName: String)

/** The view intent of [spec], addressed to its package. */
fun createPackageIntent(spec: PackageIntentSpec): Result<Nothing, Intent> =
    Result.Success(Intent(Intent.ACTION_VIEW, spec.uri).setPackage(spec.packageName))
