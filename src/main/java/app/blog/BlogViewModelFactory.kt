/*
 * Picks a ViewModel factory, using the owner's default factory when it offers one and the
 * fragment's otherwise.
 */
package app.blog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogFragment

class BlogViewModelFactory(
    private val fragment: BlogFragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here forces the lazy owner only on first use, not when this factory is
        // built.
        val owner = lazyOwner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
