/*
 * Asks the referenced settings view model to refresh the profile when the PriveRia UI state, or
 * its priveRia value, is null; nothing happens if the ref holds no view model.
 */
package app.ui.callbacks2

import androidx.compose.runtime.MutableState
import app.profile.fragments.ProfileSettingsViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState
import kotlin.jvm.internal.Ref

class PriveRiaCheckLambda(
    private val state: MutableState<PriveRiaUIState>?,
    private val callbackRef: Ref.ObjectRef<ProfileSettingsViewModel>
) {
    fun invoke() {
        val model = state?.value
        if (model?.priveRia == null) {
            callbackRef.element?.setRefreshingProfile(true)
        }
    }
}
