/*
 * Adapts a selection callback for a sheet, and the constructor used fixes caseId. With caseId 0,
 * invoke hides sheetState in coroutineScope and reports the member at once. With any other caseId,
 * it hands the item, sheetState and a wrapper around onSelected to DelayedCallbackCoroutine inside
 * a new coroutine.
 */
package app.ui.callbacks2

import androidx.compose.material3.SheetState
import app.permission.ui.DelayedCallbackCoroutine
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import app.groups.coroutines.GroupSearchItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * caseId 0 treats the argument as a PriveRiaMember, any other id as a GroupSearchItem.
 */
class SheetActionLambda(
    val caseId: Int,
    val coroutineScope: CoroutineScope,
    val sheetState: SheetState,
    val onSelected: (Any?) -> Any?,
) : (Any?) -> Any {
    /**
     * The two secondary constructors differ only in argument order: this one fixes caseId 1 and
     * the next one fixes caseId 0.
     */
    constructor(
        coroutineScope: CoroutineScope,
        sheetState: SheetState,
        onSelected: (Any?) -> Any?,
    ) : this(1, coroutineScope, sheetState, onSelected)

    constructor(
        coroutineScope: CoroutineScope,
        onSelected: (Any?) -> Any?,
        sheetState: SheetState,
    ) : this(0, coroutineScope, sheetState, onSelected)

    override fun invoke(p1: Any?): Any =
        when (caseId) {
            0 -> {
                val member = p1 as PriveRiaMember
                // hide() runs in a separate coroutine, so onSelected receives the member before
                // the sheet has finished hiding.
                coroutineScope.launch {
                    sheetState.hide()
                }
                onSelected(member)
                Unit
            }
            else -> {
                val item = p1 as GroupSearchItem
                val scope = coroutineScope
                val state = sheetState
                scope.launch { DelayedCallbackCoroutine(state, { onSelected(it) }, item) }
                Unit
            }
        }
}
