/*
 * Exposes the host activity's view model pieces to the NumberOfMealsFragment that owns this
 * object, so one class can produce the store, the creation extras or the factory for several
 * activity-scoped view models.
 */
package app.calories

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.NumberOfMealsFragment

// Supplies the hosting activity's view model store, creation extras or factory, selected by kind.
class ActivityViewModelLambda(
  val fragment: NumberOfMealsFragment,
  val kind: Int
) : () -> Any {

  override fun invoke(): Any {
    // Kinds repeat in groups of three: 0, 3 and 6 give the store, 1, 4 and 7 the extras, and 2, 5
    // and 8 the factory. Each goes through requireActivity, which throws if the fragment is not
    // attached.
    when (kind) {
      0 ->
        return fragment.requireActivity().viewModelStore as ViewModelStore
      1 ->
        return fragment.requireActivity().defaultViewModelCreationExtras as CreationExtras
      2 ->
        return fragment.requireActivity().defaultViewModelProviderFactory as ViewModelProvider.Factory
      3 ->
        return fragment.requireActivity().viewModelStore as ViewModelStore
      4 ->
        return fragment.requireActivity().defaultViewModelCreationExtras as CreationExtras
      5 ->
        return fragment.requireActivity().defaultViewModelProviderFactory as ViewModelProvider.Factory
      6 ->
        return fragment.requireActivity().viewModelStore as ViewModelStore
      7 ->
        return fragment.requireActivity().defaultViewModelCreationExtras as CreationExtras
      8 ->
        return fragment.requireActivity().defaultViewModelProviderFactory as ViewModelProvider.Factory
      // Kind 9, and any kind not listed, returns the fragment itself.
      9 ->
        return fragment
      else ->
        return fragment

}
}
}
