package app.common.mapping

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.state.Empty2
import app.state.Idle
import arrow.core.Either

/**
 * Right when the app may receive activity transitions (the platform's permission from Android 10,
 * Play services' before), Left otherwise.
 */
fun Context.checkActivityRecognitionPermission(): Either<Idle, Empty2> {
    val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Manifest.permission.ACTIVITY_RECOGNITION
    else "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
    return if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) Either.Right(Empty2)
    else Either.Left(Idle)
}
