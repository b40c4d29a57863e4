/*
 * Runs one of two share flows when invoked. It records the chosen share option, turns on the view
 * model's loading flag and launches the matching share task on Dispatchers.IO. Which flow runs is
 * fixed by the public constructor used.
 */
package app.progress.actions

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.layer.GraphicsLayer

/**
 * Only the secondary constructors can reach this one, and they pass only 0 or 1 as kind.
 */
class ShareAction private constructor(
    val kind: Int,
    val composeParams: ComposeParams,

    val user: User,
    val source: String,
    val coroutineScope: CoroutineScope,
    val graphicsLayer: GraphicsLayer,
    val context: Context,
    val shareContent: SnapshotStateList<*>
) : Function0<Unit> {

    /**
     * User before source selects kind 1, the SMS flow.
     */
    constructor(
        composeParams: ComposeParams,
        user: User,
        source: String,
        coroutineScope: CoroutineScope,
        graphicsLayer: GraphicsLayer,
        context: Context,
        shareContent: SnapshotStateList<*>
    ) : this(
        1,
        composeParams,

        user,
        source,
        coroutineScope,
        graphicsLayer,
        context,
        shareContent
    )

    /**
     * Source before user selects kind 0, the "more" flow. The two overloads differ only in this
     * order, so swapping the arguments changes the flow.
     */
    constructor(
        composeParams: ComposeParams,
        source: String,
        user: User,
        coroutineScope: CoroutineScope,
        graphicsLayer: GraphicsLayer,
        context: Context,
        shareContent: SnapshotStateList<*>
    ) : this(
        0,
        composeParams,

        user,
        source,
        coroutineScope,
        graphicsLayer,
        context,
        shareContent
    )

    override fun invoke() {
        // When shareViewModel is null, tracking and the loading flag are skipped, but the task is
        // still launched.
        when (kind) {
            0 -> {
                val viewModel = composeParams.shareViewModel
                viewModel?.trackShareOptions(source, "more", user.isPremium)
                val viewModel1 = composeParams.shareViewModel
                viewModel1?.setPremiumLoading(true)
                // The loading flag is set before launch, so it is already on when the task starts
                // on the IO dispatcher.
                coroutineScope.launch(Dispatchers.IO, block = MoreShareTask(shareContent, context, composeParams, null, graphicsLayer))
            }

            else -> {
                val viewModel = composeParams.shareViewModel
                // This flow tracks fixed "recipe" and "sms" values; source reaches only the
                // analytics manager call below.
                viewModel?.trackShareOptions("recipe", "sms", user.isPremium)
                val viewModel1 = composeParams.shareViewModel
                viewModel1?.setPremiumLoading(true)
                val manager = composeParams.draletoAnalyticsmanager
                manager?.logSharePlanOptionTap("sms", source)
                coroutineScope.launch(Dispatchers.IO, block = SmsShareTask(shareContent, context, composeParams, null, graphicsLayer))
            }
        }
    }
}
