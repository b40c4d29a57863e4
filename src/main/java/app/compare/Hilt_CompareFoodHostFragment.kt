package app.compare

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet

/**
 * Hilt's base of CompareFoodHostFragment, the compare-foods premium host that CompareFoodResultListener
 * shows as a dialog (`show(parentFragmentManager, "")`). Guess: a BaseBottomSheet (a BottomSheetDialogFragment
 * with the same setup methods and mUserViewModel as BaseFragment), whose members Hilt_BaseBottomSheet injects.
 */
abstract class Hilt_CompareFoodHostFragment : BaseBottomSheet()
