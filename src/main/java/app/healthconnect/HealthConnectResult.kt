package app.healthconnect

/**
 * The outcome of asking Health Connect for the app's permissions: granted, denied (the screen then
 * shows its rationale), Health Connect not installed or too old (the screens open its store
 * listing), or a failure with its cause.
 */
sealed class HealthConnectResult

/** Every requested permission was granted. */
data object PermissionsGranted : HealthConnectResult()

/** Some permission was denied; the screen explains why it is needed. */
data object PermissionsRationale : HealthConnectResult()

/** Health Connect is not installed on the device. */
data object HealthConnectNotInstalled : HealthConnectResult()

/** The installed Health Connect is too old for the app. */
data object HealthConnectUpdateRequired : HealthConnectResult()

/** The request failed with [error]. */
data class HealthConnectFailure(val error: Throwable) : HealthConnectResult()
