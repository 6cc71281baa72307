package app.safety.state

import android.app.Application

/**
 * Contract for components that hook into the Android Application through bind.
 */
interface ApplicationBinder {
    fun bind(application: Application)
}
