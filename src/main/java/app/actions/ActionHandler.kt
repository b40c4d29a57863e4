package app.actions

import androidx.savedstate.serialization.SavedStateConfiguration

/**
 * navigation3's saved-state configuration builder in the call form UserViewModelScreen uses for its back stack
 * (the builder block passed alone).
 */
object ActionHandler {

    /** SavedStateConfiguration([configure]). */
    @JvmStatic
    fun create(configure: (SavedStateConfiguration.Builder) -> Unit): SavedStateConfiguration =
        SavedStateConfiguration { configure(this) }
}
