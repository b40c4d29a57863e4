/*
 * Returns one of three objects owned by the activity that hosts a LogItemBottomSheet. Which object
 * it returns is fixed by an index given at construction, so one Function0 type can supply the
 * store, the extras or the factory for an activity-scoped view model lookup. Each call to invoke
 * looks up the activity again through requireActivity and reads the property fresh, so nothing is
 * cached between calls.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet

// Supplies the hosting activity's ViewModelStore, CreationExtras or ViewModelProvider.Factory,
// chosen by index, for activity-scoped view model delegates.
class ActivityViewModelAccessor(
    private val contactAvatarSize: LogItemBottomSheet,
    private val resolverIsEquivalentToPrimary: Int,
) : Function0<Any> {
    /**
     * requireActivity throws IllegalStateException if the bottom sheet is not attached to an
     * activity, so this may only be invoked while it is attached.
     */
    override fun invoke(): Any {
        // Indexes 0, 3, 6, 9, 10, 13, 18 and 21 give the ViewModelStore. Indexes 1, 4, 7, 11, 14,
        // 16, 19 and 22 give the CreationExtras. Indexes 2, 5, 8, 12, 15, 17, 20 and every other
        // value, negatives included, give the factory.
        when (resolverIsEquivalentToPrimary) {
            0 -> return contactAvatarSize.requireActivity().viewModelStore
            1 -> return contactAvatarSize.requireActivity().defaultViewModelCreationExtras
            2 -> return contactAvatarSize.requireActivity().defaultViewModelProviderFactory
            3 -> return contactAvatarSize.requireActivity().viewModelStore
            4 -> return contactAvatarSize.requireActivity().defaultViewModelCreationExtras
            5 -> return contactAvatarSize.requireActivity().defaultViewModelProviderFactory
            6 -> return contactAvatarSize.requireActivity().viewModelStore
            7 -> return contactAvatarSize.requireActivity().defaultViewModelCreationExtras
            8 -> return contactAvatarSize.requireActivity().defaultViewModelProviderFactory
            9 -> return contactAvatarSize.requireActivity().viewModelStore
            10 -> return contactAvatarSize.requireActivity().viewModelStore
            11 -> return contactAvatarSize.requireActivity().defaultViewModelCreationExtras
            12 -> return contactAvatarSize.requireActivity().defaultViewModelProviderFactory
            13 -> return contactAvatarSize.requireActivity().viewModelStore
            14 -> return contactAvatarSize.requireActivity().defaultViewModelCreationExtras
            15 -> return contactAvatarSize.requireActivity().defaultViewModelProviderFactory
            16 -> return contactAvatarSize.requireActivity().defaultViewModelCreationExtras
            17 -> return contactAvatarSize.requireActivity().defaultViewModelProviderFactory
            18 -> return contactAvatarSize.requireActivity().viewModelStore
            19 -> return contactAvatarSize.requireActivity().defaultViewModelCreationExtras
            20 -> return contactAvatarSize.requireActivity().defaultViewModelProviderFactory
            21 -> return contactAvatarSize.requireActivity().viewModelStore
            22 -> return contactAvatarSize.requireActivity().defaultViewModelCreationExtras
            else -> return contactAvatarSize.requireActivity().defaultViewModelProviderFactory
        }
    }
}
