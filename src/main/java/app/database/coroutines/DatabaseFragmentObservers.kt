package app.database.coroutines

import androidx.lifecycle.Observer
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

/**
 * The observer that [DatabaseFragmentCallbacks] hands its follow-up LiveData to ("observer case 6"
 * after a country change, "observer case 7" for the shared refresh event): each value goes to
 * DatabaseFragmentCallbacks' case [caseIndex], as DatabaseFragment's own
 * CallbackObserver(DatabaseFragmentCallbacks(this, n), 7) observers do. Guess: the observer cases
 * are that class's cases (its case 7 is the refresh that clears refreshPending).
 */
class DatabaseFragmentObservers(
    fragment: DatabaseFragment,
    caseIndex: Int,
) : Observer<Any?> {
    private val callbacks = DatabaseFragmentCallbacks(fragment, caseIndex)

    override fun onChanged(value: Any?) {
        callbacks.invoke(value)
    }
}
