package app.places.troubleshoot

import core.result.Result

// The third constructor argument is accepted but not stored.
abstract class TroubleshootItem(title: CharSequence,
                                message: CharSequence,
                                state: Result<*, *>,
                                action: Result<Unit, TroubleshootAction>,
                                icon: Result<Unit, Int>) {
    /**
     * No constructor parameter is declared as a property, so every value must come from a
     * subclass's getters.
     */
    abstract fun getTitle(): CharSequence
    abstract fun getMessage(): CharSequence
    abstract fun getAction(): Result<Unit, TroubleshootAction>
    abstract fun getIcon(): Result<Unit, Int>
}
