package app.compare

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment

/**
 * Hilt's base of CompareFoodHostFragment: a BaseFragment, whose members Hilt_BaseFragment injects
 * from the fragment's component when it is attached.
 */
abstract class Hilt_CompareFoodHostFragment : BaseFragment()
