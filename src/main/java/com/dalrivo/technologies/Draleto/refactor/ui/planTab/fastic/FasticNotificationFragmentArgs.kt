package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The navigation arguments of FasticNotificationFragment: showSaveButton shows its save button.
 * The argument is optional and false when absent (nothing in the tree passes it yet).
 */
data class FasticNotificationFragmentArgs(
    @JvmField val showSaveButton: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putBoolean("showSaveButton", showSaveButton) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FasticNotificationFragmentArgs {
            bundle.classLoader = FasticNotificationFragmentArgs::class.java.classLoader
            val showSaveButton = if (bundle.containsKey("showSaveButton")) bundle.getBoolean("showSaveButton") else false
            return FasticNotificationFragmentArgs(showSaveButton)
        }
    }
}
