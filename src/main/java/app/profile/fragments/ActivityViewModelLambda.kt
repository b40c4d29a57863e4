/*
 * Hands back one of three objects from the fragment's host activity, picked by a fixed case index,
 * as a no-argument function. The three are the activity's viewModelStore, its
 * defaultViewModelCreationExtras and its defaultViewModelProviderFactory, which together build an
 * activity-scoped ViewModelProvider. Each call resolves the activity again through
 * requireActivity, so it must run only while the fragment is attached. Otherwise requireActivity
 * throws IllegalStateException.
 */
package app.profile.fragments

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.SettingsNotificationWaterFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * caseIndex is set once at construction and alone decides which object every invoke call returns.
 */
class ActivityViewModelLambda(val fragment: SettingsNotificationWaterFragment, val caseIndex: Int) :
    Lambda<Any>(0), Function0<Any> {
    override operator fun invoke(): Any {
        // The cases mostly cycle through store, extras and factory, but 9 and 10 both give the
        // store and 20 and 21 both give extras. So index mod 3 does not predict the result: 11
        // gives extras although 11 mod 3 is 2.
        return when (caseIndex) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            5 -> fragment.requireActivity().defaultViewModelProviderFactory
            6 -> fragment.requireActivity().viewModelStore
            7 -> fragment.requireActivity().defaultViewModelCreationExtras
            8 -> fragment.requireActivity().defaultViewModelProviderFactory
            9 -> fragment.requireActivity().viewModelStore
            10 -> fragment.requireActivity().viewModelStore
            11 -> fragment.requireActivity().defaultViewModelCreationExtras
            12 -> fragment.requireActivity().defaultViewModelProviderFactory
            13 -> fragment.requireActivity().viewModelStore
            14 -> fragment.requireActivity().defaultViewModelCreationExtras
            15 -> fragment.requireActivity().defaultViewModelProviderFactory
            16 -> fragment.requireActivity().viewModelStore
            17 -> fragment.requireActivity().defaultViewModelCreationExtras
            18 -> fragment.requireActivity().defaultViewModelProviderFactory
            19 -> fragment.requireActivity().viewModelStore
            20 -> fragment.requireActivity().defaultViewModelCreationExtras
            21 -> fragment.requireActivity().defaultViewModelCreationExtras
            22 -> fragment.requireActivity().defaultViewModelProviderFactory
            23 -> fragment.requireActivity().viewModelStore
            24 -> fragment.requireActivity().defaultViewModelCreationExtras
            25 -> fragment.requireActivity().defaultViewModelProviderFactory
            26 -> fragment.requireActivity().viewModelStore
            27 -> fragment.requireActivity().defaultViewModelCreationExtras
            // Index 28 and the else branch both return the factory.
            28 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
