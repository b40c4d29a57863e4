/*
 * Works like ActivityViewModelLambda but lists only indices 0 to 4. Indices 0 and 3 return the
 * activity's viewModelStore, and 1 and 4 return its default creation extras.
 */
package app.profile.fragments

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsNotificationWaterFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ActivityViewModelSelector(val fragment: SettingsNotificationWaterFragment, val caseIndex: Int) :
    Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any {
        return when (caseIndex) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
