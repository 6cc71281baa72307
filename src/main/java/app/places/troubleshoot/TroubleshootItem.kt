package app.places.troubleshoot

import core.result.Result

// The third constructor argument is accepted but not stored.
abstract class TroubleshootItem(open val title: CharSequence,
                                open val message: CharSequence,
                                state: Result<*, *>,
                                open val action: Result<Unit, TroubleshootAction>,
                                open val icon: Result<Unit, Int>)
