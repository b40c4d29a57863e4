/*
 * Builds a ComposeView whose content is the share-plan screen, as a (Context) -> View factory of
 * the kind AndroidView accepts. Every state holder, Ref and graphics layer is captured at
 * construction and handed unchanged to SharePlanScreenContent.
 */
package app.progress.actions

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.platform.ComposeView
import app.model.meal.BackgroundUriData
import app.model.meal.MealItem2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import kotlin.jvm.internal.Ref

internal class ComposeViewFactory2(
    private val context: Context,
    private val params: ComposeParams,
    private val firstState: MutableState<BackgroundUriData?>?,
    private val secondState: MutableState<MealItem2?>?,
    private val flags: Int,
    private val holder: Ref.ObjectRef<MutableState<View?>>,
    private val count: Int,
    private val backgroundLayer: GraphicsLayer,
    private val counter: Ref.IntRef,
    private val visible: MutableState<Any?>,
    private val cardLayer: GraphicsLayer,
    private val reference: Ref.ObjectRef<Any?>,
) : (Context) -> View {
    /**
     * The Context argument is not read; the view is always created from the context captured in
     * the constructor.
     */
    override fun invoke(it: Context): View {
        val view = ComposeView(context)
        // The MutableState and Ref objects are passed by reference, so the screen and whoever
        // built this factory share the same holder, counter, visible and reference values.
        view.setContent {
            SharePlanScreenContent(
                params,
                firstState,
                secondState,
                flags,
                holder,
                count,
                backgroundLayer,
                counter,
                visible,
                cardLayer,
                reference,
            )()
        }
        return view
    }
}
