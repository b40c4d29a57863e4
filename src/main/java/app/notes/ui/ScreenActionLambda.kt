/*
 * Draws one of four composables from five untyped slots, chosen by mode: 0 a note card, 1 a
 * product card, 2 MacroLabels, and any other value showOptionRow. Each slot is cast to the
 * parameter type of the chosen branch, so the caller must fill the slots in the order and with the
 * types that branch expects.
 */
package app.notes.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.follow.ui.FollowUiState
import app.compose2.ComposeUtils
import app.paywall4.ProductCard
import app.ui3.NoteCard
import app.ui3.showOptionRow
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.products.ProductBillingClient
import androidx.compose.runtime.internal.ComposableLambda

// ========== COMPOSABLE LAMBDAS ==========
class ScreenActionLambda(
    private val mode: Int,
    private val primary: Any,
    private val secondary: Any,
    private val tertiary: Any,
    private val quaternary: Any,
    private val quinary: Any
){
    @Composable
    operator fun invoke() {
        // A slot whose class does not match throws ClassCastException at its cast during
        // composition. Generic parts such as the List element type or a lambda's parameter type
        // are not checked there. Only tertiary in mode 1 may be null.
        when (mode) {
            0 -> NoteCard(
                record = primary as DailyRecord,
                onClick = secondary as () -> Unit,
                onEdit = tertiary as (DailyRecord) -> Unit,
                onDelete = quaternary as (DailyRecord) -> Unit,
                onTagClick = quinary as (DailyRecord) -> Unit
            )
            // Here primary is the single product and secondary the product list.
            1 -> ProductCard(
                product = primary as ProductBillingClient,
                productDetails = secondary as List<ProductBillingClient>,
                isEnabled = tertiary as Boolean?,
                cardState = quaternary as Modifier,
                actions = quinary as FollowUiState
            )
            2 -> ComposeUtils.MacroLabels(
                trio = primary as String,
                linio = secondary as String,
                hollo = tertiary as String,
                bollo = quaternary as String,
                loto = quinary as String
            )
            else -> showOptionRow(
                title = primary as Modifier,
                iconPainter = secondary as String,
                icon = tertiary as androidx.compose.foundation.layout.Arrangement.Horizontal,
                showRow = quaternary as ComposableLambda,
                updateClick = quinary as ComposableLambda
            )
        }
    }
}
