/*
 * Renders the paywall content as a composable, handing it callbacks built from the captured state,
 * references, context, back stack and activity. Nothing is computed here. Each call routes every
 * screen event to a handler object or a short lambda over the constructor values.
 */
package paywall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState as PaywallUiState
import app.ui.callbacks2.ActivityActionLambda
import app.ui.callbacks2.MultiActionLambda
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import app.location.permission.pop
import android.content.Context
import kotlin.jvm.internal.Ref

class ComposeContentLambda(
    private val callback: () -> Unit,
    private val state: MutableState<PaywallUiState?>?,
    private val itemRef: Ref.ObjectRef<Any?>,
    private val context: Context,
    private val controller: NavBackStack<NavKey>,
    private val ref: Ref.ObjectRef<Any?>,
    private val fragment: androidx.fragment.app.FragmentActivity,
) {
    @Composable
    operator fun invoke(it: BannerCallback) {
        // The activity argument is given as null, and the fragment activity goes only to the
        // barcode handler. The camera-permission event forwards to the stored callback, and
        // finishing pops the navigation back stack.
        PaywallScreenKt.PaywallContent(
            activity = null,
            cameraPermissionCallback = { callback() },
            onMultiAction = MultiActionLambda(state, itemRef, context, controller, ref, 3),
            onFinish = { controller.pop() },
            onBarcodeCaptured = ActivityActionLambda(fragment, 2),
        )
    }
}
