package app.progress.actions

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.model.meal.BackgroundUriData
import app.model.meal.MealItem2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlin.jvm.internal.Ref

/**
 * The view factory of the share-as-image preview (ShareImageBoxLambda): [ComposeViewFactory2], the
 * ComposeView hosting SharePlanScreenContent, with the box's states and refs as that factory takes
 * them (the picked background, the shared item, the preview height and width, the preview and
 * caption refs, the user and the two graphics layers).
 */
@Suppress("UNCHECKED_CAST")
fun ShareViewFactory(
    context: Context,
    params: ComposeParams,
    shareData: MutableState<*>?,
    meal: MutableState<*>?,
    maxHeight: Int,
    preview: Ref.ObjectRef<*>,
    availableWidth: Int,
    layout: GraphicsLayer,
    counter: Ref.IntRef,
    user: MutableState<*>?,
    image: GraphicsLayer,
    caption: Ref.ObjectRef<*>,
): (Context) -> View = ComposeViewFactory2(
    context,
    params,
    shareData as MutableState<BackgroundUriData?>?,
    meal as MutableState<MealItem2?>?,
    maxHeight,
    preview as Ref.ObjectRef<MutableState<View?>>,
    availableWidth,
    layout,
    counter,
    user as MutableState<Any?>,
    image,
    caption as Ref.ObjectRef<Any?>,
)
