// Library members under the compiled short names that app.database.coroutines.DatabaseFragmentCollector calls them by; imported by name there.
package app.database.coroutines.sheetletters

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The behaviour's `a(state)`: [BottomSheetBehavior.setState] (3 is STATE_EXPANDED). */
fun BottomSheetBehavior<*>.a(state: Int) {
    this.state = state
}
