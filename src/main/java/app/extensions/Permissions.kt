package app.extensions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import arrow.core.Either

/**
 * Right when this context holds [permission], Left when it is not granted.
 */
fun Context.checkPermission(permission: String): Either<Unit, Unit> =
    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) Either.Right(Unit)
    else Either.Left(Unit)
