/*
 * Drains the database view model's event flow, clearing each event by id without acting on it.
 */
package app.database.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

suspend fun CollectM2Flow(fragment: DatabaseFragment) {
    fragment.databaseViewModel.flowM2.collect { event ->
        fragment.databaseViewModel.clearEvent(event.id)
    }
}
