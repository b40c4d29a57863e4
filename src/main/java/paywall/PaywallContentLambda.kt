/*
 * Adapts PriveRiaContent to a three-argument content function and ignores the first argument. The
 * navigation callbacks are built from the stored back stack and holder on each invocation rather
 * than kept as fields.
 */
package paywall

import androidx.compose.runtime.Composer
import app.ui.callbacks2.BackstackCallback
import app.ui.callbacks2.BackstackCloseLambda
import kotlin.jvm.internal.Ref
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import androidx.compose.runtime.Composable

/**
 * Hosts PriveRiaContent for a back stack entry, using close codes 24 and 25 and holder callback
 * code 2.
 */
class PaywallContentLambda(
    val backStack: NavBackStack<NavKey>,
    val holder: Ref.ObjectRef<Any?>
    ) : (AcceptRequestAction, Composer, Int) -> Unit {

    override fun invoke(paddingMod: AcceptRequestAction, composer: Composer, changed: Int) {
        (@Composable {
        // No trackable is passed, and the content receives 0 as its changed value instead of the
        // caller's value.
        PriveRiaContent(
            trackable = null,
            onClick = BackstackCloseLambda(backStack, 24),
            onContinue = BackstackCloseLambda(backStack, 25),
            onClick2 = BackstackCallback(holder, backStack, 2),
            composable = composer,
            changed = 0
        )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
