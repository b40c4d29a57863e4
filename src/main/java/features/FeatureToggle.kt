package features

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The on/off state that the SDK's feature check hands to ComponentFactory, kept for the process.
 */
object FeatureToggle {
    val enabled: AtomicBoolean = AtomicBoolean(false)
}
