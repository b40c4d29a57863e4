/*
 * Starts two child coroutines in the receiver scope without waiting on either: one runs
 * FragmentCollector with the pointer scope and tab controller, the other BelderiaInfoDialog with
 * the pointer scope and router, so they run concurrently and are cancelled with the scope.
 */
package app.ui.lambdas

import app.nav.ScreenRouter
import app.ui.pointer.PointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.initCoroutine(
    stateHolder: PointerEventScope,
    controller: TabController,
    editorState: ScreenRouter,
) {
    launch(block = FragmentCollector(stateHolder, controller))
    launch(block = BelderiaInfoDialog(stateHolder, editorState))
}
