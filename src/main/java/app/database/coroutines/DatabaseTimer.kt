/*
 * Runs a countdown and then acts on the fragment by `kind`. Kind 0 logs a noResults search event
 * with the current search text. Any other kind reruns performSearch with currentQuery.
 */
package app.database.coroutines

import android.os.CountDownTimer
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment

class DatabaseTimer(
    val fragment: DatabaseFragment,
    val kind: Int,
) : CountDownTimer(if (kind == 1) 7000L else 2000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    override fun onFinish() {
        when (kind) {
            0 -> {
                // The fragment's binding must still be non-null when the timer finishes, or `!!`
                // throws.
                with(fragment.binding!!) {
                    fragment.logSearchEvent("noResults", "${searchField.text}", false)
                }
            }
            else -> {
                fragment.performSearch(fragment.currentQuery)
            }
        }
    }
}
