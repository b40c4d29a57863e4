/*
 * Gives Compose a body that lays out the meal screen at full width, clipped to its bounds. It does
 * this by passing MealScreenContent, wrapped as a composable lambda, to s0.f_2.a. Every state
 * holder, data object and collaborator comes in through the constructor and is forwarded unchanged
 * to MealScreenContent. This class only adapts them to the (Composer, Int) function shape that
 * Compose calls, so adding or removing a screen input means changing both constructor lists in the
 * same order.
 */
package app.meal.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.flow2.ThemeColors
import app.migrations.MealViewModel
import androidx.compose.material3.ColorScheme
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.draw.clipToBounds

/**
 * Implementing (Composer, Int) -> Unit lets an instance stand wherever Compose expects a
 * composable lambda body. Here changed carries the bitmask of parameter changes.
 */
class ContentRenderer(
    private val loadingState: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>,
    private val menuState: MutableState<Boolean>,
    private val pickerState: MutableState<Boolean>,
    private val listScrollState: MutableFloatState,
    private val scrollState: MutableFloatState,
    private val navigator: ColorScheme,
    private val context: Context,
    private val composeParams: ComposeParams,
    private val user: User,
    private val meal: Meal,
    private val viewModel: MealViewModel,
    private val title: String,
    private val subtitle: String,
    private val imageUrl: String,
    private val coroutineScope: CoroutineScope,
    private val bitmapRef: Ref.ObjectRef<Bitmap?>,
    private val colors: ThemeColors,
    private val isEditable: Boolean,
    private val isVisible: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.skipping) {
            // skipToGroupEnd keeps the UI emitted last time, so none of the content below runs
            // again on this pass.
            composer.skipToGroupEnd()
        } else {
            // fillMaxWidth(1.0f) takes the whole available width, and clipToBounds stops children
            // from drawing outside it.
            val modifier = Modifier.fillMaxWidth(1.0f).clipToBounds()
            s0.f_2.a(
                modifier,
                null,
                composableLambda(composer, -765754388, true, MealScreenContent(
                        loadingState,
                        expandedState,
                        dialogState,
                        menuState,
                        pickerState,
                        listScrollState,
                        scrollState,
                        navigator,
                        context,
                        composeParams,
                        user,
                        meal,
                        viewModel,
                        title,
                        subtitle,
                        imageUrl,
                        coroutineScope,
                        bitmapRef,
                        colors,
                        isEditable,
                        isVisible
                    )),
                composer,
                3078,
                6
            )
        }
    }
}
