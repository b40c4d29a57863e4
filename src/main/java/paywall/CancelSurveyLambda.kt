/*
 * Adapts PlanSection into a three-argument content function for a back stack entry and ignores its
 * first argument. Both close callbacks act on the stored back stack, with codes 22 and 23, and the
 * click callback pairs it with the holder reference and code 1.
 */
package paywall

import androidx.compose.runtime.Composer
import app.ui.callbacks2.BackstackCallback
import app.ui.callbacks2.BackstackCloseLambda
import kotlin.jvm.internal.Ref
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.compose.runtime.Composable

class CancelSurveyLambda(
    val backStack: NavBackStack<NavKey>,
    val holder: Ref.ObjectRef<Any?>
) : (BaseViewModelUtils, Composer, Int) -> Unit {
    override fun invoke(compose: BaseViewModelUtils, composer: Composer, changed: Int) {
        (@Composable {
        PlanSection(
            onCloseClick = BackstackCloseLambda(backStack, 22),
            onContinue = BackstackCloseLambda(backStack, 23),
            onClick = BackstackCallback(holder, backStack, 1),
            composable = composer,
            changed = 0
        )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
