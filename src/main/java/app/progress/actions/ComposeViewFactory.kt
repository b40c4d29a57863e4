/*
 * Builds a ComposeView whose only content is MealDayHeader, so that composable can be created
 * through a factory that takes a Context and returns a view. All ten constructor values are kept
 * as fields and passed to the header unchanged, so changes the header makes to the mutable states
 * are seen by whoever created this factory.
 */
package app.progress.actions

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

class ComposeViewFactory(
    private val scale: Float,
    private val index: Int,
    private val cardState: CreatePriveRiaState,
    private val expandedState: MutableState<Boolean?>,
    private val loadedState: MutableState<Boolean>,
    private val widthCard: MutableIntState,
    private val loggedDayStreak: MutableIntState,
    private val context: Context,
    private val composeParams: ComposeParams,
    private val modifier: Modifier
) : Function1<Context, ComposeView> {
    override fun invoke(context2: Context): ComposeView {
        // A new view is made on every call, and its content is set before it is returned, so the
        // caller never receives a view without the header.
        val view = ComposeView(context)
        view.setContent {
            MealDayHeader(
                scale,
                index,
                cardState,
                expandedState,
                loadedState,
                widthCard,
                loggedDayStreak,
                context,
                composeParams,
                modifier
            )
        }
        return view
    }
}
