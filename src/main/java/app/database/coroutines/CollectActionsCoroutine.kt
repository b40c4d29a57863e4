/*
 * Collects the view model's multiple-products-from-bottomsheet flow into the fragment, using
 * collector case 1.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

internal suspend fun collectActions(fragment: DatabaseFragment) {
    fragment.databaseViewModel.multipleProductsFromBottomsheet.collect(DatabaseFragmentCollector(fragment, 1))
}
