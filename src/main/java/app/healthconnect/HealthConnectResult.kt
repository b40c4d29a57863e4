package app.healthconnect

/**
 * The outcome of asking Health Connect for the app's permissions: granted, denied (the screen then
 * shows its rationale), Health Connect not installed or too old (the screens open its store
 * listing), or a failure with its cause. Some screens read it as `PermissionResult.Granted` ...,
 * others under the top-level names below.
 */
sealed class HealthConnectResult {
    /** Every requested permission was granted. */
    data object Granted : HealthConnectResult()

    /** Some permission was denied; the screen explains why it is needed. */
    data object Rationale : HealthConnectResult()

    /** Health Connect is not installed on the device. */
    data object Unavailable : HealthConnectResult()

    /** The installed Health Connect is too old for the app. */
    data object UpdateRequired : HealthConnectResult()

    /** The request failed with [throwable]. */
    data class Error(val throwable: Throwable) : HealthConnectResult() {
        val error: Throwable get() = throwable
    }
}

typealias PermissionsGranted = HealthConnectResult.Granted
typealias PermissionsRationale = HealthConnectResult.Rationale
typealias HealthConnectNotInstalled = HealthConnectResult.Unavailable
typealias HealthConnectUpdateRequired = HealthConnectResult.UpdateRequired
typealias HealthConnectFailure = HealthConnectResult.Error
