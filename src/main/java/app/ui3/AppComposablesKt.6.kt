package app.ui3

import unnamed.AppTypography as AppTextStyles
import android.os.Handler
import android.text.Html
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.diff.DiffItem
import app.notes.button.NoteButtonContent
import app.notes.ui.TagRow
import app.plan2.PlanItemIconImage
import app.plan2.PlanItemImage
import app.plan2.PlanItemRow
import app.plan2.ReorderCallbackWrapper
import app.ui.dimens.Dimens
import app.ui.icons.TrailingIcon
import app.notifications4.noRippleClickable as clickableNoRipple
import modifiers.cardShadow
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlin.math.roundToInt

/**
 * Volatile so that a handler set on one thread is seen by reads on other threads.
 */
@Volatile
var mainHandler: Handler? = null

@Composable
fun NoteCard(
    record: DailyRecord,
    onClick: () -> Unit,
    onEdit: (DailyRecord) -> Unit,
    onDelete: (DailyRecord) -> Unit,
    onTagClick: (DailyRecord) -> Unit,
) {
    val note = record.planNote
    val hasNote = note != null
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.screenHorizontalPadding)
            .clickableNoRipple { onEdit(record) }
            .cardShadow(RoundedCornerShape(Dimens.cornerRadius))
            .background(colorResource(2131101832), RoundedCornerShape(Dimens.cornerRadius))
            .border(0.5.dp, colorResource(2131101881), RoundedCornerShape(Dimens.cornerRadius))
            .padding(
                start = Dimens.cardHorizontalPadding,
                top = Dimens.cardTopPadding,
                end = Dimens.cardHorizontalPadding,
                bottom = Dimens.cardBottomPadding,
            )
    ) {
        // Header row: title with optional icon, followed by the trailing icon
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableNoRipple { onClick() },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The box icon appears only when there is no note yet.
                if (!hasNote) {
                    Image(
                        painter = painterResource(R.drawable.ic_box),
                        contentDescription = "Note Icon",
                        modifier = Modifier.size(22.dp),
                    )
                }
                Text(
                    text = stringResource(R.string.food_note),
                    color = colorResource(2131099993),
                    maxLines = 1,
                    style = AppTextStyles.title().copy(fontSize = Dimens.titleTextSize),
                )
            }
            TrailingIcon()
        }
        if (note != null) {
            Column(modifier = Modifier) {
                val description = note.description
                // A null or whitespace-only description adds neither the text nor its spacing.
                if (description != null && !description.isBlank()) {
                    Spacer(Modifier.height(12.dp))
                    Text(
                        text = description,
                        color = colorResource(2131099869),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTextStyles.body(),
                    )
                }
                if (note.tags.isNotEmpty()) {
                    Spacer(Modifier.height(16.dp))
                    TagRow(
                        note.tags,
                        onClick = { if (hasNote) onTagClick(record) else onDelete(record) },
                    )
                }
            }
        }
        Spacer(Modifier.height(Dimens.cardBottomPadding))
        // With a note the button opens the tag action; without one it calls onDelete.
        Button(
            onClick = { if (hasNote) onTagClick(record) else onDelete(record) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(50.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(2131101855)),
            elevation = ButtonDefaults.buttonElevation(0.dp, 0.dp, 0.dp),
        ) {
            NoteButtonContent(hasNote)
        }
    }
}

@Composable
fun RecipePlanItemCard(
    recipePlanItem: Recipe,
    isEaten: Boolean,
    showKcal: Boolean,
    useKilojoules: Boolean,
    showLabel: Boolean,
    callback: ReorderCallbackWrapper?,
    onAction: ((Boolean) -> Unit)?,
) {
    val eaten = recipePlanItem.isEaten
    // Local checkbox state, reset whenever the item's eaten flag changes, so a tap shows at once
    // before the caller updates the item.
    val eatenState = remember(eaten) { mutableStateOf(recipePlanItem.isEaten) }
    val name = recipePlanItem.name
    val uniqueID = recipePlanItem.uniqueID
    val selectedNumberOfServingsRaw = recipePlanItem.selectedNumberOfServingsRaw
    val foods = recipePlanItem.foods
    // Recomputed only when the id, the raw servings or the foods change; other changes to the
    // recipe keep the cached label.
    val label = remember(uniqueID, selectedNumberOfServingsRaw, foods) {
        Log.d("RECIPEDESCRIP", "===== CALCULATING =====")
        recipePlanItem.fetchNutritionLabelCalculated(recipePlanItem.updatingFoodValuesByRecipeServingAndNumberOfServings())
    }
    // The text is the rounded energy value and its unit, such as "250 kcal"; for kilojoules the
    // value is first converted by c_2.B.
    val caloriesText = remember(label, useKilojoules) {
        val unit = if (useKilojoules) "kJ" else "kcal"
        (if (useKilojoules) {
            UnitConverter.caloriesToKilojoules(label.calories).roundToInt().toString()
        } else {
            label.calories.roundToInt().toString()
        }) + " " + unit
    }
    // Keyed on the isEaten parameter, not on the item's own eaten flag.
    val portionText = remember(
        recipePlanItem.uniqueID,
        recipePlanItem.selectedNumberOfServingsRaw,
        showLabel,
        isEaten,
    ) {
        // The portion text may hold HTML markup; it is turned into plain text with the markup
        // removed before display.
        Html.fromHtml(recipePlanItem.generateNumberForMainPortion(showLabel, isEaten), 0).toString()
    }
    // Cached per item id, so a category change on the same item keeps the old icon name.
    val iconResource = remember(recipePlanItem.uniqueID) { recipePlanItem.fetchIconCategoryResourceName() }
    // Key that changes whenever anything affecting the item's image changes
    val imageKey = remember(
        recipePlanItem.uniqueID,
        recipePlanItem.pictureUrl,
        recipePlanItem.isGeneratedByAI,
        recipePlanItem.subcollection,
        recipePlanItem.isBelderiaRecipe,
        iconResource,
    ) {
        "${recipePlanItem.uniqueID}|${recipePlanItem.pictureUrl}|${recipePlanItem.isGeneratedByAI}|" +
            "${recipePlanItem.subcollection}|${recipePlanItem.isBelderiaRecipe}|$iconResource"
    }
    // Keyed only by uniqueID, so a changed picture keeps showing the previous image until the
    // effect above replaces it.
    val imageState = remember(recipePlanItem.uniqueID) {
        mutableStateOf<PlanItemImage>(PlanItemIconImage(iconResource))
    }
    // Keeps the effect reading the latest callback without adding the callback to the effect's
    // keys.
    val currentCallback = rememberUpdatedState(callback)
    // Restarts only when the image key changes; the callback is read through updated state, so a
    // new callback alone does not reload the image.
    LaunchedEffect(imageKey) {
        // With no callback, or a null result, the icon image is kept, so the row never ends up
        // without an image.
        imageState.value = currentCallback.value?.loadImage(recipePlanItem, iconResource)
            ?: PlanItemIconImage(iconResource)
    }
    PlanItemRow(
        recipePlanItem,
        imageState.value,
        null,
        portionText,
        caloriesText,
        name,
        isEaten,
        showKcal,
        eatenState.value,
        28.dp,
        RoundedCornerShape(8.dp),
        false,
        onCheckedChange = { checked ->
            eatenState.value = checked
            onAction?.invoke(checked)
        },
    )
}

@Composable
fun ArrayList<DiffItem>.bindSelectionState(list: List<DiffItem>, set: MutableSet<Any>, set2: MutableSet<Any>) {
    val currentItems = rememberUpdatedState(this)
    val currentList = rememberUpdatedState(list)
    // Every key in the receiver is added to the set on each composition; adding an existing key
    // again leaves the set unchanged.
    for (index in 0 until size) {
        val key = this[index].b
        set.add(key)
        val snapshot = toMutableList()
        // A fresh list copy is a key here, so each recomposition disposes and re-registers this
        // effect; removal runs only when the key is absent from both the latest receiver and the
        // latest list.
        DisposableEffect(key, snapshot) {
            onDispose {
                // Reads go through the updated states, so the check sees the lists of the most
                // recent composition, not the ones captured when the effect started.
                if (currentItems.value.none { it.b == key } && currentList.value.none { it.b == key }) {
                    set.remove(key)
                    set2.remove(key)
                }
            }
        }
    }
}

abstract class TitleProvider {
    open fun getTitle(): String? = null

    open fun getSubtitle(): String? = null
}
