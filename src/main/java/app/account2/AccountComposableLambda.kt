/*
 * Builds composable content lambdas that callers hand to containers such as text fields, lazy
 * lists, animated visibility blocks and sheets. Each factory captures its arguments and returns a
 * lambda that reads them when it is composed. Click handlers are wrapped in action objects. Most
 * of these are created inside remember keyed on their inputs, so the same instance is reused
 * across recompositions until an input changes. The only mutable state is what callers pass in,
 * such as the selection MutableState and the sheet State values.
 */
package app.account2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import buttons.ClearIconButton
import callbacks.ValueCallbackAction
import cards.SelectableCard
import catalog.CatalogEntry
import catalog.CatalogItem
import catalogsheet.CatalogItemSheet
import clicks.ClickAction
import defaults.SheetDefaults
import editor.EditorAction
import editor.EditorController
import editor.EditorValueAction
import entrysheet.EntrySheetContent
import entrysheet.EntrySheetData
import entrysheet.EntrySheetType
import feed.FeedUiState
import listitems.ItemAction
import lists.EmptyListCard
import lists.ListPlaceholder
import loading.LoadingRow
import app.notifications4.onClickModifier as appClickable
import placeholders.SearchPlaceholder
import rows.SelectableCardContent
import sheetactions.SheetAction
import sheets.SheetController
import toggles.StateAction
import unnamed.primaryTextStyle
import unnamed.secondaryTextStyle
import viewmodels.EntryViewModel
import java.util.Locale

// Decoration box for a text field: shows the placeholder while the query is empty and an optional clear button.
internal fun searchFieldDecorationBox(
    query: String,
    placeholder: String,
    showClearButton: Boolean,
    onQueryChange: (String) -> Unit,
): @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        // The placeholder is drawn before innerTextField, so the field sits above it in the Box; a
        // query of one space is not empty and hides it.
        if (query.isEmpty()) {
            SearchPlaceholder(null, placeholder)
        }
        innerTextField()
        if (showClearButton) {
            // A new onQueryChange from the caller rebuilds the action; otherwise the same instance
            // is kept across recompositions.
            val onClear = remember(onQueryChange) { ValueCallbackAction(onQueryChange, 2) }
            ClearIconButton(modifier = Modifier.align(Alignment.CenterEnd), onClick = onClear)
        }
    }
}

// Shows a loading row, or a selectable card whose selection is toggled through the given state.
internal fun selectableOptionContent(
    selectedState: MutableState<Boolean>,
    title: String,
    subtitle: String,
    highlighted: Boolean,
): @Composable (isLoading: Boolean) -> Unit = { isLoading ->
    if (isLoading) {
        // While loading, the card and its click action are never created.
        LoadingRow()
    } else {
        // The action receives the MutableState itself rather than its current value, and the card
        // reads selectedState.value, so it recomposes whenever the selection changes.
        val onClick = remember(selectedState) { StateAction(selectedState, 25) }
        SelectableCard(
            selected = selectedState.value,
            enabled = true,
            onClick = onClick,
        ) {
            SelectableCardContent(title, subtitle, highlighted)
        }
    }
}

/**
 * Returns content for an AnimatedVisibility block: a row with two single-line texts on the left
 * and a rounded add button on the right that calls onAddClick.
 */
internal fun addItemBanner(
    onAddClick: () -> Unit,
    isQuantity: Boolean,
    value: String,
    unitLabel: String,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this column all the width left after the button, so long texts are
        // ellipsized instead of pushing the button out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            val title = if (isQuantity) stringResource(2132083244) else stringResource(2132083202)
            Text(
                text = title,
                color = colorResource(2131099869),
                fontFamily = com.facebook.appevents.i_2.F(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = primaryTextStyle(),
            )
            // With value "2" and unitLabel "kg", the quantity branch gives "+2 kg " followed by
            // the lowercased resource text. Locale.ROOT keeps the lowercasing independent of the
            // device language, while the other branch appends its resource text unchanged.
            val label = if (isQuantity) {
                val suffix = stringResource(2132084073).lowercase(Locale.ROOT)
                "+$value $unitLabel $suffix"
            } else {
                "+$value $unitLabel ${stringResource(2132086169)}"
            }
            Text(
                text = label,
                color = colorResource(2131100684),
                fontFamily = com.facebook.appevents.i_2.G(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = secondaryTextStyle(),
            )
        }
        val background = colorResource(2131102778)
        val onClick = remember(onAddClick) { ClickAction(0, onAddClick) }
        // RoundedCornerShape(44) with an Int is a percentage of the smaller side, so the corners
        // are almost fully rounded. The background comes before padding, so the padded area is
        // filled too.
        Box(
            modifier = Modifier
                .background(background, RoundedCornerShape(44))
                .padding(horizontal = 20.dp, vertical = 6.dp)
                .appClickable(onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(2132083944),
                color = colorResource(2131101683),
                style = primaryTextStyle(),
            )
        }
    }
}

// List item shown before the content is loaded, or when the loaded list is empty.
internal fun emptyListItem(
    isLoaded: Boolean,
    items: ArrayList<*>,
    uiState: FeedUiState,
    onAction: Function1<*, *>,
): @Composable LazyItemScope.() -> Unit = {
    if (!isLoaded) {
        // The placeholder depends only on isLoaded, and the items are not checked here.
        ListPlaceholder(Modifier.fillMaxWidth())
    } else if (items.isEmpty()) {
        // Any null config or options gives false. A loaded list that is not empty makes this
        // lambda emit nothing.
        val checked = uiState.config?.options?.enabled == true
        val onClick = remember(uiState, onAction) { ItemAction(uiState, onAction, 0) }
        EmptyListCard(checked = checked, onClick = onClick)
    }
}

/**
 * Reads sheetType.value and sheetData.value inside the lambda, so the sheet recomposes when either
 * changes. Missing data falls back to an empty title and SheetDefaults.initialMode, and the five
 * action objects are built anew on each composition.
 */
internal fun entrySheetContent(
    sheetType: MutableState<EntrySheetType>,
    sheetData: State<EntrySheetData?>,
    viewModel: EntryViewModel,
    isEditing: Boolean,
): @Composable ColumnScope.() -> Unit = {
    EntrySheetContent(
        sheetType.value,
        sheetData.value?.title ?: "",
        false,
        sheetData.value?.mode ?: SheetDefaults.initialMode,
        isEditing,
        EditorAction(viewModel, sheetData, 5),
        EditorValueAction(viewModel, sheetData, 7),
        EditorAction(sheetData, viewModel, 6),
        EditorAction(sheetData, viewModel, 7),
        EditorAction(sheetData, viewModel, 8),
    )
}

/**
 * The cast throws ClassCastException for any CatalogItem that is not a CatalogEntry. The sheet
 * action is remembered on editor and item.
 */
internal fun catalogItemSheet(
    item: CatalogItem,
    controller: SheetController,
    expanded: Boolean,
    editor: EditorController,
): @Composable (onCloseWithAnimation: () -> Unit) -> Unit = { onCloseWithAnimation ->
    val details = (item as CatalogEntry).details
    val onClick = remember(editor, item) { SheetAction(8, editor, item) }
    CatalogItemSheet(controller, expanded, onClick, onCloseWithAnimation, details)
}
