package belderia

/**
 * What the Belderia activity manager ([HealthConnectHolder]) holds. Guess: its callers only start
 * the holder from [initial] and read nothing more yet.
 */
class HealthConnectState private constructor() {
    companion object {
        /** The state a new holder starts from (SwitchingProvider). */
        val initial = HealthConnectState()
    }
}
