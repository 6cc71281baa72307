package app.guardians

import com.bradanix.safety.service.SafetyService
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body launched by GuardiansApp's initSafetyService:
 * runs the safety service's initialization.
 */
class InitSafetyServiceCoroutine(private val safetyService: SafetyService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until initialization returns; the scope argument is not used.
        safetyService.initialize()
    }
}
