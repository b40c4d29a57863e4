/*
 * Hands back the same BlogFragment, captured at construction, on every call.
 */
package app.blog

import com.dalrivo.technologies.Draleto.refactor.ui.universalSearch.BlogFragment

class BlogFragmentProvider(private val fragment: BlogFragment) : () -> BlogFragment {
    override fun invoke(): BlogFragment = fragment
}
