/*
 * Supplies the factory for a view model whose store owner is resolved lazily, preferring that
 * owner's default factory and otherwise using the fragment's.
 */
package app.calories

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.NumberOfMealsFragment

// Uses the lazily resolved owner's default factory, falling back to the fragment's own.
class FragmentViewModelFactoryLambda(
  val fragment: NumberOfMealsFragment,
  val ownerLazy: Lazy<*>,
  val kind: Int
) : () -> Any {

  override fun invoke(): Any {
    when (kind) {
      0 -> {
        // Reading value resolves the lazy owner on the first call, and the cast throws if the
        // result is not a ViewModelStoreOwner.
        val owner = ownerLazy.value as ViewModelStoreOwner
        var factory: ViewModelProvider.Factory?
        if (owner is HasDefaultViewModelProviderFactory) {
          factory = owner.defaultViewModelProviderFactory
          if (factory != null) {
            return factory
          }
        }
        factory = fragment.defaultViewModelProviderFactory
        return factory
      }
      else -> {
        // Gives the same result as kind 0, written as a safe cast with an elvis fallback.
        val owner = ownerLazy.value as ViewModelStoreOwner
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
      }

}
}
}
