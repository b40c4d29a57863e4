/*
 * After a 300 ms pause, resets the database screen's search: tab state 0, first tab selected,
 * observers set up again, search field emptied, then tapped and focused with the cursor at its
 * end.
 */
package app.database.coroutines

import android.os.SystemClock
import android.view.MotionEvent
import app.datastore.provider.AppUtils
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import kotlinx.coroutines.delay

suspend fun ClearSearchAfterDelay(fragment: DatabaseFragment){
    delay(300)
    fragment.applyTabState(0)

    val food = fragment.binding!!.tabLayout.getTabAt(0)
    food?.select()

    fragment.setupObservers2()

    fragment.binding!!.searchField.setText("")
    // An ACTION_DOWN then ACTION_UP pair at point 0,0 gives the field a synthetic tap.
    val event = MotionEvent.obtain(
        SystemClock.uptimeMillis(),
        SystemClock.uptimeMillis(),
        MotionEvent.ACTION_DOWN,
        0f,
        0f,
        0
    )
    fragment.binding!!.searchField.dispatchTouchEvent(event)
    val event2 = MotionEvent.obtain(
        SystemClock.uptimeMillis(),
        SystemClock.uptimeMillis(),
        MotionEvent.ACTION_UP,
        0f,
        0f,
        0
    )
    fragment.binding!!.searchField.dispatchTouchEvent(event2)

    AppUtils.focusAndSelectEnd(fragment.binding!!.searchField)
}
