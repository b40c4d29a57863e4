/*
 * Passes a launcher result back to the callbacks stored on the shared HealthConnectLauncher. With
 * a nonzero caseId the argument is a Set of granted permissions, and it decides whether
 * manager.onResult receives HealthConnectResult.Granted or HealthConnectResult.Rationale. Both
 * callbacks are then cleared. With caseId 0 the provider settings are opened instead.
 */
package app.ui.callbacks2

import app.healthconnect.HealthConnectResult.Rationale as HealthConnectPermissionDenied
import app.healthconnect.HealthConnectResult.Granted as HealthConnectPermissionGranted
import app.permission.HealthConnectLauncher

class HealthConnectPermissionLambda(
    val caseId: Int,
    val healthConnectManager: HealthConnectLauncher,
) : (Any?) -> Any {
    constructor(
        healthConnectManager: HealthConnectLauncher,
        caseId: Int,
    ) : this(caseId, healthConnectManager)

    override fun invoke(p1: Any?): Any {
        val manager = healthConnectManager
        if (caseId != 0) {
            val grantedPermissions = p1 as Set<*>
            val onError = manager.onError
            val denied = HealthConnectPermissionDenied
            val granted = HealthConnectPermissionGranted
            // A non-null onError decides the outcome from its Boolean answer for the set and
            // overrides the emptiness check. Without onError, any non-empty set means Granted, so
            // an empty set yields Rationale.
            if (onError != null) {
                if (onError.invoke(grantedPermissions) as Boolean) {
                    val onResult =
                        manager.onResult
                    onResult?.invoke(granted)
                } else {
                    val onResult =
                        manager.onResult
                    onResult?.invoke(denied)
                }
            } else if (!grantedPermissions.isEmpty()) {
                val onResult = manager.onResult
                onResult?.invoke(granted)
            } else {
                val onResult = manager.onResult
                onResult?.invoke(denied)
            }
            // Clearing both handlers makes each registration one-shot, so a later result reaches
            // no callback until new handlers are set.
            manager.onResult = null
            manager.onError = null
        } else {
            // The cast throws unless p1 is a non-null String, and its value is not used otherwise.
            p1 as String
            manager.openProviderSettings()
        }
        return Unit
    }
}
