package app.ui.callbacks2

import android.net.Uri
import app.lambdas.RefreshDailyRecordAction
import app.model.meal.BackgroundUriData
import app.progress.actions.ShareImageWithDelay
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

/**
 * Callback whose behaviour is chosen by kind: 0 saves the daily record, 1 shares an image, any
 * other value refreshes the daily record.
 */
class ComposeActionLambda2(
    private val coroutineScope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val composeParams: ComposeParams,
    private val kind: Int
) : Function1<Any?, Unit> {

    /**
     * Secondary constructor always builds the share variant, kind 1.
     */
    constructor(
        composeParams: ComposeParams,
        coroutineScope: CoroutineScope,
        isLoading: MutableState<Boolean>
    ) : this(coroutineScope, isLoading, composeParams, 1)

    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // The result only has to be a Boolean; its value is not used.
                result as Boolean
                // Loading is cleared before the save starts, so the indicator does not wait for
                // the coroutine.
                isLoading.value = false
                coroutineScope.launch { SaveDailyRecordCoroutine(composeParams)() }
            }
            1 -> {
                // A null Uri is accepted and ignored, so nothing is shared; any non-Uri result
                // throws a ClassCastException.
                val uri = result as Uri?
                if (uri != null) {
                    // Sharing is flagged and the previous image cleared before the delayed share
                    // coroutine starts.
                    composeParams.shareViewModel?.isSharing = true
                    composeParams.shareViewModel?.emitEvent(null)
                    // For the share kind the held state is the background image state that
                    // ShareImageWithDelay reads (it waits when an image is already set).
                    coroutineScope.launch { ShareImageWithDelay(isLoading as MutableState<BackgroundUriData?>?, composeParams, uri) }
                }
            }
            else -> {
                // The result only has to be a Boolean; its value is not used.
                result as Boolean
                isLoading.value = false
                coroutineScope.launch { RefreshDailyRecordAction(composeParams)(this) }
            }
        }
    }
}
