/*
 * Collects the database view model's event flow and clears each event first. For a recipe search
 * event it waits 400 ms, sets tab state 2 and writes the query into the search field.
 */
package app.database.coroutines

import androidx.lifecycle.lifecycleScope
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun DatabaseG2Collector(databaseFragment: DatabaseFragment) {
    databaseFragment.databaseViewModel.flowG2.collect { event ->
        databaseFragment.databaseViewModel.clearEvent(event.id)

        if(event is DogEvent.SearchRecipes) {
            databaseFragment.lifecycleScope.launch{
                delay(400L)
                databaseFragment.applyTabState(2)
                databaseFragment.binding!!.searchField!!.setText(event.query)
            }
        }
    }
}
