/*
 * Holds a key together with the Boolean it changed from and the Boolean it changed to.
 */
package app.ui.callbacks2

data class HealthConnectSettingChange(
    val key: String,
    val from: Boolean,
    val to: Boolean,
)
