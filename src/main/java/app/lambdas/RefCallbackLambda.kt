/*
 * Bundles several one-argument callbacks that share one mutable reference, each kind casting the
 * reference's element and the argument to the types it expects. The kinds build a progress
 * disposable, show an information snackbar, gather prefetch handles during a traversal, redeem a
 * paywall code, or forward a notification permission result. The caller must put an object of the
 * matching type into the reference first, or the cast fails.
 */
package app.lambdas

import androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import effects.ProgressDisposable
import kotlin.jvm.internal.Ref
import app.format.SnackbarType as MessageType
import app.paywall3.DialogDismissCallback
import app.paywall3.PayWallViewModel
import app.permission.NotificationPermissionController
import app.calories.ConfigurePlanViewModel

/**
 * Callbacks working on the value held by [payWallViewModel]; [kind] picks the callback.
 */
class RefCallbackLambda(private val payWallViewModel: Ref.ObjectRef<Any?>, private val kind: Int) :
        Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
            when (kind) {
                // Ignores the argument and wraps the same reference in a ProgressDisposable of
                // kind 2.
                0 -> {
                    ProgressDisposable(payWallViewModel, 2)
                }
                // The argument is the message text, and the element must be a
                // ConfigurePlanViewModel.
                1 -> {
                    (payWallViewModel.element as ConfigurePlanViewModel).snackbarManager.show(
                            value as String,
                            MessageType.INFORMATION
                    )
                    Unit
                }
                2 -> {
                    // Collects the prefetch handle of every prefetch node without visiting its children
                    val result = value as TraversablePrefetchStateNode
                    // The list lives in the reference across calls: the first node finds null and
                    // starts a one-element list, each later node appends, and the assignment below
                    // stores a newly created list.
                    var list = payWallViewModel.element as MutableList<w0.e0_2>?
                    if (list != null) {
                        list.add(result.q0)
                    } else {
                        list = mutableListOf(result.q0)
                    }
                    payWallViewModel.element = list
                    TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                }
                // Kinds 3 to 6 differ only in the DialogDismissCallback kind (21 to 24) handed to
                // redeemCode, and loading is switched on before the request starts.
                3 -> {
                    val code = value as String
                    (payWallViewModel.element as PayWallViewModel).setLoading(true)
                    (payWallViewModel.element as PayWallViewModel?)?.redeemCode(
                            code,
                            DialogDismissCallback(21)
                    )
                    Unit
                }
                4 -> {
                    val code = value as String
                    (payWallViewModel.element as PayWallViewModel).setLoading(true)
                    (payWallViewModel.element as PayWallViewModel).redeemCode(
                            code,
                            DialogDismissCallback(22)
                    )
                    Unit
                }
                5 -> {
                    val code = value as String
                    (payWallViewModel.element as PayWallViewModel).setLoading(true)
                    (payWallViewModel.element as PayWallViewModel?)?.redeemCode(
                            code,
                            DialogDismissCallback(23)
                    )
                    Unit
                }
                6 -> {
                    val code = value as String
                    (payWallViewModel.element as PayWallViewModel).setLoading(true)
                    (payWallViewModel.element as PayWallViewModel).redeemCode(
                            code,
                            DialogDismissCallback(24)
                    )
                    Unit
                }
                else -> {
                    // Any other kind expects a Boolean permission result and passes it on only
                    // when the element holds a controller.
                    val granted = value as Boolean
                    (payWallViewModel.element
                                    as
                                    NotificationPermissionController?)
                            ?.onPermissionResult(granted)
                    Unit
                }
            }
}
