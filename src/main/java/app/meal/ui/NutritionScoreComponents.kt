/*
 * Shows a bottom sheet where the user picks which nutrients to track and drags the picked ones
 * into an order. NutrientSelectorSheet turns each supported nutrient into a NutrientItemUi through
 * resolve, filters the rows by the search text and lays them out as a flat list. That list has an
 * active section in the user's order, then one section per category. NutrientSelectorContent draws
 * the header, the search bar, that list and a save button. Row clicks and drags change activeItems
 * inside the sheet. Save passes activeItems to onSave and then hides the sheet. The string keys
 * built by the sheet ("SECTION_…", "ACTIVE_…", "SPACER") are what NutrientListItem reads to choose
 * the row kind and the section title.
 */
package app.meal.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DockedSearchBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import app.meal.ui.NutrientListRow as ReorderableListItem
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dailyrecord2.ActionButton as PrimaryButton
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import common.ScreenNavigator
import components.HeaderAction
import components.TopHeader
import app.meal.AppConfig as Country
import dialogs.ConfirmDialog
import haptics.rememberHapticFeedback
import kotlinx.coroutines.launch
import nutrientselector.NutrientSelectorCallbacks
import nutrientselector.NutrientSelectorTracker
import nutrition.nutrients.NutrientCategories
import nutrition.nutrients.NutrientType as NutritionScoreItem
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState
import sh.calvin.reorderable.rememberReorderableLazyListState
import unnamed.TextStyles
import viewmodels.NutritionViewModel
import java.util.Locale

//region discard dialog
@Composable
fun DiscardChangesDialog(
    onCancel: () -> Unit,
    onDiscard: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Tapping outside the dialog goes to onDismissRequest; the dialog shows only the two buttons,
    // which use the platform cancel and OK strings.
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.End
            ) {
                TextButton(onClick = onCancel) { Text(text = stringResource(android.R.string.cancel)) }
                TextButton(onClick = onDiscard) { Text(text = stringResource(android.R.string.ok)) }
            }
        }
    }
}
//endregion


//region search field
@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun NutrientSearchBar(textFieldState: TextFieldState, onSearch: (String) -> Unit) {
    // Reading the IME inset here lets the effect below restart each time the keyboard shows or
    // hides.
    val isImeVisible = WindowInsets.isImeVisible
    val focusManager = LocalFocusManager.current
    // Drops the focus once the keyboard has been closed
    LaunchedEffect(isImeVisible) {
        if (!isImeVisible) {
            // When the keyboard is closed by something other than the field, such as system back,
            // this clears focus so the field does not keep a cursor with no keyboard.
            focusManager.clearFocus()
        }
    }
    // The bar is never expanded: expanded is always false, the expand callbacks do nothing and
    // content is empty. It serves only as a pill-shaped text field bound to textFieldState, and
    // onSearch runs on the keyboard's search action.
    DockedSearchBar(
        inputField = {
            SearchBarDefaults.InputField(
                state = textFieldState,
                onSearch = onSearch,
                expanded = false,
                onExpandedChange = {}
            )
        },
        expanded = false,
        onExpandedChange = {},
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 3.dp)
            .heightIn(min = 48.dp),
        shape = RoundedCornerShape(100),
        colors = SearchBarDefaults.colors(
            containerColor = colorResource(2131101918),
            dividerColor = Color.Transparent
        ),
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        content = {}
    )
}
//endregion


//region item user
@Composable
fun LazyItemScope.NutrientListItem(
    item: ReorderableListItem,
    index: Int,
    itemsList: List<ReorderableListItem>,
    reorderableLazyListState: ReorderableLazyListState,
    hapticFeedback: HapticFeedback,
    onAddRemoveNutrient: (NutrientItemUi, Boolean) -> Unit,
    horizontalPadding: Dp
) {
    // A null nutrient marks a row that is not a nutrient: either the trailing spacer or a section
    // header.
    val nutrient = item.nutrient
    if (nutrient != null) {
        // Dragging is enabled only for active nutrients. The key passed here must equal the
        // LazyColumn key for the same row, or the reorder state cannot track it.
        ReorderableItem(
            reorderableLazyListState,
            key = item.key,
            modifier = Modifier,
            enabled = nutrient.isActive
        ) { isDragging ->
            val elevation by animateDpAsState(if (isDragging) 8.dp else 0.dp)
            // The drag handle modifier reaches only the trailing menu icon inside
            // ActiveNutrientCard, so drags start from that icon. Clicking the row flips its state:
            // an active row is removed and an inactive one is added.
            ActiveNutrientCard(
                modifier = Modifier.draggableHandle(onDragStarted = {
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                }),
                item = nutrient,
                elevation = elevation,
                shape = RoundedCornerShape(12.dp),
                onClick = { onAddRemoveNutrient(it, !it.isActive) },
                horizontalPadding = horizontalPadding
            )
        }
    } else {
        // The spacer is always the last row and leaves 160 dp of empty space, so the last
        // nutrients can scroll up past the save button drawn over the bottom of the list.
        if (item.key == "SPACER") {
            Spacer(modifier = Modifier.height(160.dp))
        } else {
            Column(
                modifier = Modifier.padding(horizontal = horizontalPadding)
            ) {
                // Header keys are "SECTION_" plus a category name, for example "SECTION_VITAMINS".
                // A key with no match gets an empty title, but the header keeps its top and bottom
                // padding.
                val title = when (item.key) {
                    "SECTION_ACTIVE" -> stringResource(R.string.your_main_nutrition)
                    "SECTION_OTHER" -> stringResource(R.string.other_nutrition)
                    "SECTION_VITAMINS" -> stringResource(R.string.mis_vitaminas)
                    "SECTION_MINERALS" -> stringResource(R.string.mis_minerales)
                    "SECTION_NUTRIENTS_TO_LIMIT" -> stringResource(R.string.nutrition_to_limit)
                    "SECTION_MAIN_NUTRIENTS" -> stringResource(R.string.macronutrientes)
                    else -> ""
                }
                Text(
                    text = title,
                    modifier = Modifier.padding(top = 24.dp, bottom = 12.dp),
                    style = TextStyles.sectionTitle().copy(
                        color = colorResource(2131099993),
                        fontSize = 16.sp
                    )
                )
            }
        }
    }
}
//endregion


//region active item
@Composable
fun ActiveNutrientCard(
    modifier: Modifier,
    item: NutrientItemUi?,
    elevation: Dp,
    shape: RoundedCornerShape,
    onClick: (NutrientItemUi) -> Unit,
    horizontalPadding: Dp
) {
    // A null item draws nothing.
    if (item == null) return
    // The shadow follows the elevation the caller animates, which is 8 dp while the row is being
    // dragged and 0 dp otherwise.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        shape = shape,
        color = colorResource(2131099863),
        shadowElevation = elevation
    ) {
        // The padding comes after clickable, so the whole padded row takes clicks and shows the
        // ripple.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(item) }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(item.icon), contentDescription = null)
            Text(
                text = item.name,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp)
            )
            // The caller's modifier is applied to this icon, not to the Surface, which keeps the
            // drag handle on the icon alone.
            Icon(imageVector = Icons.Default.Menu, contentDescription = null, modifier = modifier)
        }
    }
}
//endregion


//region main
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun NutrientSelectorContent(
    textFieldState: TextFieldState,
    items: List<ReorderableListItem>,
    lazyListState: LazyListState,
    reorderableLazyListState: ReorderableLazyListState,
    hapticFeedback: HapticFeedback,
    showSearchResults: Boolean,
    activeItems: List<NutritionScoreItem>,
    initialItems: List<NutritionScoreItem>,
    onBack: () -> Unit,
    onSearch: (String) -> Unit,
    onAddRemoveNutrient: (NutrientItemUi, Boolean) -> Unit,
    onSave: (List<NutritionScoreItem>) -> Unit,
    onSaved: () -> Unit,
    onShowMessage: (Context) -> Unit
) {
    // List equality checks both the elements and their order, so a reorder alone counts as a
    // change. For example, [A, B] against [B, A] gives true. This flag also enables the save
    // button.
    val hasChanges = activeItems != initialItems
    var saveRequested by remember { mutableStateOf(false) }
    var showSavedMessage by remember { mutableStateOf(false) }
    var showDiscardDialog by remember { mutableStateOf(false) }
    var showResetDialog by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Unsaved changes have to be confirmed before leaving
    val onBackPressed: () -> Unit = {
        if (hasChanges) showDiscardDialog = true else onBack()
    }
    // The sheet sets shouldDismissOnBackPress to false, so system back reaches this handler and
    // takes the same path as the header's back arrow.
    BackHandler { onBackPressed() }

    var progress = remember { Animatable(0f) }

    LaunchedEffect(saveRequested) {
        if (saveRequested) saveRequested = false
    }
    // After a save click this animates progress to 1, then calls onShowMessage. Resetting the flag
    // to false lets a later save set it to true again and restart the effect.
    LaunchedEffect(showSavedMessage) {
        if (showSavedMessage) {
            progress.animateTo(1f)
            onShowMessage(context)
            showSavedMessage = false
        }
    }

    // Cancel and an outside tap only hide the dialog. Discard hides it and then leaves without
    // saving.
    if (showDiscardDialog) {
        DiscardChangesDialog(
            onCancel = { showDiscardDialog = false },
            onDiscard = {
                showDiscardDialog = false
                onBack()
            },
            onDismissRequest = { showDiscardDialog = false }
        )
    }

    // Both dismiss and confirm only hide this dialog.
    if (showResetDialog) {
        val title = stringResource(R.string.header)
        val message = stringResource(R.string.tell_dieta)
        val confirmText = stringResource(R.string.kcp)
        ConfirmDialog(
            title = title,
            message = message,
            confirmText = confirmText,
            onDismiss = { showResetDialog = false },
            onConfirm = { showResetDialog = false }
        )
    }

    // The Box lets the save button be drawn on top of the bottom of the column instead of taking
    // space below it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(2131100253), RectangleShape)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The sheet passes zero window insets, so the content has to reserve the status bar
            // height itself.
            Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
            TopHeader(
                action = HeaderAction.EMPTY,
                onBackClick = { onBackPressed() },
                title = stringResource(2132083961),
                titleFontRes = 2131296271,
                titleFontSize = 18.sp
            )
            NutrientSearchBar(textFieldState, onSearch)
            Spacer(modifier = Modifier.height(8.dp))
            // Each change of showSearchResults fades the list over 200 ms; the lambda draws the
            // same LazyColumn for either state.
            Crossfade(
                targetState = showSearchResults,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                animationSpec = tween(200),
                label = "SearchCrossfade"
            ) { _ ->
                LazyColumn(
                    state = lazyListState,
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Keys must be unique inside the LazyColumn. Active rows carry an "ACTIVE_"
                    // prefix, so a nutrient that moves between sections gets a new key and is
                    // treated as a new row.
                    itemsIndexed(items = items, key = { _, item -> item.key }) { index, item ->
                        NutrientListItem(
                            item = item,
                            index = index,
                            itemsList = items,
                            reorderableLazyListState = reorderableLazyListState,
                            hapticFeedback = hapticFeedback,
                            onAddRemoveNutrient = onAddRemoveNutrient,
                            horizontalPadding = 20.dp
                        )
                    }
                }
            }
        }

        // With the keyboard up the margin is the larger of the navigation bar inset and 16 dp;
        // otherwise it is the inset plus 16 dp. For example, an inset of 24 dp gives 24 dp with
        // the keyboard and 40 dp without. An inset of 0 gives 16 dp in both cases.
        val navigationBarsBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        val bottomMargin = if (WindowInsets.isImeVisible) {
            max(navigationBarsBottom, 16.dp)
        } else {
            navigationBarsBottom + 16.dp
        }
        // Animating the margin over 200 ms moves the button smoothly when the keyboard opens or
        // closes.
        val animatedBottomMargin by animateDpAsState(
            targetValue = bottomMargin,
            animationSpec = tween(200),
            label = "buttonMarginBottom"
        )
        // The button is enabled only while hasChanges is true. On click the order is: haptic
        // feedback, onSave with the current list, then onSaved (the sheet's dismiss), then the
        // message flag.
        PrimaryButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 20.dp, end = 20.dp, bottom = animatedBottomMargin),
            isEnabled = hasChanges,
            isLoading = false,
            text = stringResource(2132087355),
            backgroundColor = colorResource(2131100010),
            onClick = {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                onSave(activeItems)
                onSaved()
                showSavedMessage = true
                saveRequested = true
            }
        )
    }
}

@OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)
@Composable
fun NutrientSelectorSheet(
    viewModel: NutritionViewModel,
    uiState: NutrientSelectorUiState,
    tracker: NutrientSelectorTracker,
    navigator: ScreenNavigator,
    callbacks: NutrientSelectorCallbacks,
    onSave: (List<NutritionScoreItem>) -> Unit
) {
    // Skipping the partial state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    val isVisible = uiState.isVisible
    // Values remembered above the early return survive while the sheet is hidden. Values
    // remembered below it leave composition when it hides and are built again on the next show, so
    // the search text and edits start fresh each time.
    LaunchedEffect(isVisible) {
        if (uiState.isVisible) sheetState.show()
    }

    if (!isVisible) return

    val hapticFeedback = rememberHapticFeedback()
    var isDismissing by remember { mutableStateOf(false) }
    // The local list resets to uiState.activeNutrients whenever that list changes or the sheet
    // reopens; between those events it holds the user's edits.
    var activeItems by remember(uiState.activeNutrients, isVisible) { mutableStateOf(uiState.activeNutrients) }
    // The function has already returned when not visible, so this captures uiState.activeNutrients
    // at opening. It is the fixed baseline that hasChanges compares against.
    val initialItems = remember(isVisible) {
        if (isVisible) uiState.activeNutrients else uiState.defaultNutrients
    }
    val context = LocalContext.current
    val textFieldState = rememberTextFieldState()
    var isSearchFocused by remember { mutableStateOf(false) }
    var showSearchResults by remember { mutableStateOf(false) }
    val nutrientSettings = viewModel.nutrientSettingsState.collectAsStateWithLifecycle()
    val userState by viewModel.userState.collectAsStateWithLifecycle()
    val user: User? = userState.user

    // The list is remembered with no keys, so it is built once per showing, using the user known
    // at that moment. Its order sets the order of rows within each category.
    val allNutrients = remember {
        buildList {
            addAll(NutrientCategories.mainNutrients.mapNotNull { it.resolve(CategoryNutrition.MAIN_NUTRIENTS, user) })
            // SUGAR is appended before distinct, so it appears once even if the limited list
            // already holds it. SALT is then excluded, and any nutrient that resolve rejects is
            // dropped.
            addAll(
                (NutrientCategories.limitedNutrients.toMutableList().apply { add(NutritionScoreItem.SUGAR) })
                    .distinct()
                    .filter { it != NutritionScoreItem.SALT }
                    .mapNotNull { it.resolve(CategoryNutrition.NUTRIENTS_TO_LIMIT, user) }
            )
            // The VITAMINS and MINERALS group entries are filtered out, so only individual
            // vitamins and minerals become rows.
            addAll(
                NutrientCategories.micronutrientVitamins
                    .filter { it != NutritionScoreItem.VITAMINS }
                    .mapNotNull { it.resolve(CategoryNutrition.VITAMINS, user) }
            )
            addAll(
                NutrientCategories.micronutrientMinerals
                    .filter { it != NutritionScoreItem.MINERALS }
                    .mapNotNull { it.resolve(CategoryNutrition.MINERALS, user) }
            )
            // ALCOHOL becomes the single candidate in the OTHER category, and only if resolve
            // returns metadata for it.
            NutritionScoreItem.ALCOHOL.resolve(CategoryNutrition.OTHER, user)?.let { add(it) }
        }
    }

    // This mapping is not remembered because stringResource can only be called during composition.
    // isActive starts as false here and is set from activeItems below.
    val nutrientItems = allNutrients.map {
        NutrientItemUi(
            id = it.id,
            nutritionScoreItem = it.nutritionScoreItem,
            name = stringResource(it.nameRes),
            icon = it.iconRes,
            isActive = false,
            category = it.category
        )
    }

    // derivedStateOf makes readers recompose only when emptiness flips, not on every keystroke.
    val isSearchEmpty by remember { derivedStateOf { textFieldState.text.isEmpty() } }
    val isImeVisible = WindowInsets.isImeVisible

    // The layout is rebuilt whenever the active list or the search text changes.
    val items = remember(activeItems, textFieldState.text.toString()) {
        val selected = activeItems
        // The query and the names are lowercased with Locale.ROOT and compared as substrings. For
        // example, "  VIT " becomes "vit" and matches any name containing it.
        val query = textFieldState.text.toString().trim().lowercase(Locale.ROOT)
        val filtered = if (query.isNotEmpty()) {
            nutrientItems.filter { it.name.lowercase(Locale.ROOT).contains(query) }
        } else {
            nutrientItems
        }
        // Active rows are sorted by their position in activeItems, so the drag order shows on
        // screen; available rows keep the nutrientItems order. While a query is set, the active
        // section lists only the active rows that match.
        val withActiveState = filtered.map { it.copy(isActive = selected.contains(it.nutritionScoreItem)) }
        val active = withActiveState.filter { it.isActive }.sortedBy { selected.indexOf(it.nutritionScoreItem) }
        val available = withActiveState.filter { !it.isActive }

        // The order is: the active header and "ACTIVE_<id>" rows, then each category in enum
        // declaration order with a "SECTION_<NAME>" header and rows keyed by the plain id, and
        // finally the spacer. Empty sections are left out entirely, but the spacer is always
        // added.
        buildList {
            if (active.isNotEmpty()) {
                add(ReorderableListItem("SECTION_ACTIVE", null))
                active.forEach { add(ReorderableListItem("ACTIVE_" + it.id, it)) }
            }
            CategoryNutrition.entries.forEach { category ->
                val inCategory = available.filter { it.category == category }
                if (inCategory.isNotEmpty()) {
                    add(ReorderableListItem("SECTION_" + category.name, null))
                    inCategory.forEach { add(ReorderableListItem(it.id, it)) }
                }
            }
            add(ReorderableListItem("SPACER", null))
        }
    }

    // from and to are LazyColumn positions, and headers count as positions, so they index into
    // items. A move happens only when both rows are active; dropping onto a header or an available
    // row changes nothing.
    val reorderableLazyListState = rememberReorderableLazyListState(lazyListState) { from, to ->
        val fromItem = items.getOrNull(from.index)?.nutrient
        val toItem = items.getOrNull(to.index)?.nutrient
        if (fromItem != null && toItem != null && fromItem.isActive && toItem.isActive) {
            activeItems = activeItems.toMutableList().apply {
                val fromIndex = indexOf(fromItem.nutritionScoreItem)
                val toIndex = indexOf(toItem.nutritionScoreItem)
                // The move is done on positions in activeItems. For example, with [A, B, C] and A
                // dropped on C, fromIndex is 0 and toIndex is 2. removeAt(0) leaves [B, C], and
                // add(2, A) gives [B, C, A].
                add(toIndex, removeAt(fromIndex))
            }
            hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
    }

    // Search results show only while the keyboard is up and the text is not empty. Either change
    // also scrolls the list back to the top.
    LaunchedEffect(isSearchEmpty, isImeVisible) {
        showSearchResults = isImeVisible && !isSearchEmpty
        lazyListState.scrollToItem(0)
    }

    // dismiss is used for an outside tap, back with no changes, discard and after save.
    // callbacks.onDismiss runs once the hide coroutine completes, and invokeOnCompletion also
    // fires if that coroutine is cancelled.
    val dismiss: () -> Unit = {
        isDismissing = true
        scope.launch { sheetState.hide() }.invokeOnCompletion { callbacks.onDismiss() }
    }

    // The drag handle is empty and the window insets are zero, so the content places itself around
    // the system bars. Back press is passed to the content's BackHandler instead of closing the
    // sheet.
    ModalBottomSheet(
        onDismissRequest = { dismiss() },
        sheetState = sheetState,
        containerColor = colorResource(2131099794),
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false)
    ) {
        NutrientSelectorContent(
            textFieldState = textFieldState,
            items = items,
            lazyListState = lazyListState,
            reorderableLazyListState = reorderableLazyListState,
            hapticFeedback = hapticFeedback,
            showSearchResults = showSearchResults,
            activeItems = activeItems,
            initialItems = initialItems,
            onBack = dismiss,
            onSearch = {},
            onAddRemoveNutrient = { nutrient, isAdding ->
                activeItems = if (isAdding) {
                    // Adding appends the nutrient, so it becomes the last row of the active
                    // section; removing drops its first occurrence.
                    activeItems + nutrient.nutritionScoreItem
                } else {
                    activeItems - nutrient.nutritionScoreItem
                }
            },
            onSave = onSave,
            onSaved = dismiss,
            onShowMessage = {}
        )
    }
}
//endregion


//region search result item
@Composable
fun NutrientSearchResultItem(
    modifier: Modifier,
    item: NutrientItemUi,
    onClick: () -> Unit,
    index: Int,
    isLast: Boolean
) {
    // The shape depends on position: index 0 gets rounded top corners, the last row gets rounded
    // bottom corners, and others are square. Index 0 takes the first branch even when isLast is
    // true.
    val shape: Shape = if (index == 0) {
        RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    } else if (isLast) {
        RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp)
    } else {
        RectangleShape
    }
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 0.dp),
        shape = shape,
        color = colorResource(2131099863)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(item.icon), contentDescription = null)
            Text(text = item.name, modifier = Modifier.padding(horizontal = 12.dp))
        }
    }
}
//endregion


//region definitions
fun NutritionScoreItem.resolve(category: CategoryNutrition, user: User?): NutrientMetadata? {
    // Resource ids are chosen by the enum's ordinal, so reordering the enum's constants changes
    // which icon and name each one gets. Ordinals not listed return null, and callers drop those
    // through mapNotNull.
    val (iconRes, nameRes) = when (ordinal) {
        27 -> 2131232970 to 2132088018
        4 -> 2131232956 to 2132084400
        5 -> 2131232955 to 2132087344
        6 -> 2131232955 to 2132088341
        7 -> 2131232970 to 2132082804
        // Ordinals 8 and 9 share one icon, and their name id depends on whether the user's country
        // is in Country.europeanCountries. A null user gives a null country, which picks the
        // second id unless that collection contains null.
        8, 9 -> 2131232968 to (if (user?.country in Country.europeanCountries) 2132087319 else 2132087870)
        10 -> 2131232933 to 2132088618
        11 -> 2131232933 to 2132088625
        12 -> 2131232933 to 2132088626
        13 -> 2131232933 to 2132088627
        14 -> 2131232933 to 2132088628
        15 -> 2131232933 to 2132088619
        16 -> 2131232933 to 2132088621
        17 -> 2131232933 to 2132088622
        18 -> 2131232933 to 2132088623
        19 -> 2131232933 to 2132088624
        20 -> 2131232933 to 2132088620
        21 -> 2131232933 to 2132084528
        31 -> 2131232239 to 2132082828
        32 -> 2131232606 to 2132083091
        33 -> 2131232606 to 2132085110
        34 -> 2131232606 to 2132085400
        35 -> 2131232606 to 2132086566
        36 -> 2131232606 to 2132086851
        37 -> 2131232606 to 2132088910
        38 -> 2131232606 to 2132087429
        39 -> 2131232606 to 2132083585
        40 -> 2131232606 to 2132085462
        else -> return null
    }
    // The category comes from the caller, not from the enum, so the same nutrient could be
    // resolved under any category it is passed with.
    return NutrientMetadata(id, this, iconRes, nameRes, category)
}
//endregion
