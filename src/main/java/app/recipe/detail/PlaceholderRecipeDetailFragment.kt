/*
 * Placeholder recipe-detail page: it only inflates the placeholder binding, and its observer,
 * listener and view setup hooks do nothing.
 */
package app.recipe.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class PlaceholderRecipeDetailFragment : HiltFragmentC() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated from the fragment's own context with no parent, so the container
        // argument goes unused.
        return ReceiptDetailPlaceholderBinding.inflate(LayoutInflater.from(requireContext())).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupObservers() {}

    override fun setupListeners() {}

    override fun setupViews() {}

}
