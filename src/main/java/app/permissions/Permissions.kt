package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import core.result.Result

/** Success when this context holds every one of [permissions], Failure when one is not granted. */
fun Context.checkPermissions(vararg permissions: String): Result<Unit, Unit> =
    if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) Result.Success(Unit)
    else Result.Failure(Unit)
