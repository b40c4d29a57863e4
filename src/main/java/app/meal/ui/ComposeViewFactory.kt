/*
 * Hosts a ContentRenderer inside an Android ComposeView. The class is a Context-to-ComposeView
 * function. Its constructor captures animation states, theme, user, meal and display strings. Each
 * invoke builds a fresh ComposeView on the captured context and hands all of these values to the
 * renderer.
 */
package app.meal.ui

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import app.migrations.AppPreferences
import app.flow2.ThemeColors
import androidx.compose.material3.ColorScheme
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * At run time scale and rotation must be MutableFloatState instances, or the cast in invoke throws
 * ClassCastException. The generic MutableState and Ref casts are not checked at run time, so a
 * wrong element type only shows up where the renderer reads the value.
 */
class ComposeViewFactory(
    val mealPhotoBitmap: MutableState<Any?>,
    val isCardMealVisible: MutableState<Any?>,
    val offset: MutableState<Any?>,
    val translationXandY: MutableState<Any?>,
    val scaleIsChanging: MutableState<Any?>,
    val scale: FloatState,
    val rotation: FloatState,
    val colorScheme: ColorScheme?,
    val context: Context,
    val composeParams: ComposeParams?,
    val user: User,
    val meal: Meal,
    val sharedPreferences: AppPreferences,
    val title: String?,
    val subtitle: String?,
    val kcalToShow: String,
    val coroutineScope: CoroutineScope,
    val ref: Ref.ObjectRef<Any?>?,
    val state: ThemeColors,
    val enabled: Boolean,
    val expanded: Boolean
) : Function1<Context, ComposeView> {

    override fun invoke(input: Context): ComposeView {
        return ComposeView(context).apply {
            // colorScheme and composeParams must be non-null here, or the !! throws, while a null
            // title or subtitle becomes an empty string. The renderer is wrapped in a tracked
            // composable lambda with a fixed key.
            setContent(composableLambdaInstance(-1389465982, true, ContentRenderer(mealPhotoBitmap as MutableState<Boolean>, isCardMealVisible as MutableState<Boolean>, offset as MutableState<Boolean>, translationXandY as MutableState<Boolean>, scaleIsChanging as MutableState<Boolean>, scale as MutableFloatState, this@ComposeViewFactory.rotation as MutableFloatState, colorScheme!!, context, composeParams!!, user, meal, sharedPreferences, title.orEmpty(), subtitle.orEmpty(), kcalToShow, coroutineScope, ref as Ref.ObjectRef<Bitmap?>, state, enabled, expanded)) as @Composable () -> Unit)
        }
    }
}
