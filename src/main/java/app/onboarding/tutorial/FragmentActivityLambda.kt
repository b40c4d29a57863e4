/*
 * Returns the hosting activity's view model store, creation extras or provider factory, chosen by
 * kind, which lets a view model be scoped to the activity.
 */
package app.onboarding.tutorial

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.ChooseYourSearchLanguageFragment

class FragmentActivityLambda(
    val fragment: ChooseYourSearchLanguageFragment,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // requireActivity throws if the fragment is not attached.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
