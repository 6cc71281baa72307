package app.base.extensions

import android.content.Context
import androidx.fragment.app.Fragment
import app.maybe.toMaybe
import arrow.core.Either

/**
 * The fragment's context, or Left(Unit) while it is not attached.
 */
fun Fragment.contextAsEither(): Either<Unit, Context> = context.toMaybe()
