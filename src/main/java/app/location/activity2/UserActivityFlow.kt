/*
 * Turns a stream of optional enter and exit events into a stream of optional current activities.
 * Subscribers see which activity is under way. Each collect starts a fresh collection of the
 * upstream and emits exactly one value for each upstream value, in the same order.
 */
package app.location.activity2

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map to UserActivity
 */
class UserActivityFlow(
    private val upstream: Flow<Option<UserActivityTransition>>
) : Flow<Option<UserActivity>> {

    /**
     * Emits from inside the upstream's emit, so a slow collector suspends the upstream. No value
     * is buffered or skipped.
     */
    override suspend fun collect(collector: FlowCollector<Option<UserActivity>>) {
        upstream.collect(object : FlowCollector<Option<UserActivityTransition>> {
            override suspend fun emit(value: Option<UserActivityTransition>) {
                when (value) {
                    is Some -> {
                        // Enter keeps the type. Walking entered at reportTime 500 becomes
                        // Some(UserActivity(Walking, 500, same nanos)).
                        when (value.value.transition) {
                            UserActivity.ActivityTransition.ActivityTransitionEnter -> {
                                collector.emit(
                                    Some(
                                        UserActivity(
                                            type = value.value.type,
                                            reportTime = value.value.reportTime,
                                            elapsedRealtimeNanos = value.value.elapsedRealtimeNanos
                                        )
                                    )
                                )
                            }
                            // Exit means no activity is under way, so the type becomes
                            // ActivityType.None and both timestamps are kept. Running exiting at
                            // 700 gives Some(UserActivity(None, 700, same nanos)).
                            UserActivity.ActivityTransition.ActivityTransitionExit -> {
                                collector.emit(
                                    Some(
                                        UserActivity(
                                            type = UserActivity.ActivityType.None,
                                            reportTime = value.value.reportTime,
                                            elapsedRealtimeNanos = value.value.elapsedRealtimeNanos
                                        )
                                    )
                                )
                            }
                            // Other carries no usable activity, so it yields arrow's empty None,
                            // like an empty upstream value.
                            UserActivity.ActivityTransition.ActivityTransitionOther -> {
                                collector.emit(None)
                            }
                        }
                    }
                    is None -> collector.emit(None)
                }
            }
        })
    }
}
