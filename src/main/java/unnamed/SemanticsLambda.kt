/*
 * Single-argument callback that hands each FieldEditor it receives to applyFocusRequester,
 * together with the stored FocusRequester.
 */
package unnamed

import app.dispatch3.FieldEditor
import androidx.compose.ui.focus.FocusRequester
import constraint.applyFocusRequester
import kotlin.jvm.internal.Lambda

class SemanticsLambda(val focusRequester: FocusRequester, val kind: Int) : Lambda<Unit>(1),
    Function1<FieldEditor, Unit> {
    override fun invoke(p1: FieldEditor) {
        applyFocusRequester(p1, focusRequester)
    }
}
