/*
 * Builds the recipe editor's Compose UI from several pieces: a photo area with an animated options
 * popup, a modal bottom sheet host, the scrolling recipe form with a collapsing nutrition header,
 * a text field with a unit suffix, a numeric stepper and a macro summary row. State flows down as
 * parameters from view-model state objects, and user edits flow back up through callbacks.
 * photoSection stores its window bounds so animatedPopup can anchor to them. quantityStepper is
 * built on labeledTextField and commits a clamped value when the field loses focus. contentScreen
 * composes its sheet and dialogs only while the recipe view model reports the sheet as visible.
 */
package app.recipe.editor

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dailyrecord2.ActionButton as PrimaryButton
import callbacks.ScreenActions
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.refactor.core.bases.compose.DialogAlertFirebaseFunction
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import dialogs.ConfirmationDialog
import modifiers.cardShadow
import extensions.findActivity
import extensions.toKilojoules
import foods.FoodViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import languages.Languages
import loading.LoadingDialog
import meals.MealState
import meals.RecipeCallbacks
import messages.AppSnackbar
import app.notifications4.noRippleClickable as clickableNoRipple
import modifiers.thenIf
import recipes.CreateRecipeViewModel
import shared.SharedViewModel
import snackbar.SnackbarController
import theme.inputText
import theme.labelText
import theme.photoHintText
import theme.rowText
import theme.rowTitleMediumThin
import theme.stepperValueText
import transformations.SuffixTransformation
import app.recipe.editor.EditWeightState

/**
 * Shows either the chosen photo or a tinted placeholder, and opens animatedPopup when either is
 * tapped. Picker results come back through onPhotoSelected. A cancelled pick returns a null Uri,
 * which the let calls drop, so the callback only ever receives a real Uri.
 */
@Composable
fun photoSection(
    modifier: Modifier,
    showPhotoOptions: Boolean,
    photoUri: Uri?,
    onPhotoSelected: (Uri) -> Unit,
    onDeletePhoto: () -> Unit
) {
    val context = LocalContext.current
    // iconBounds holds Rect.Zero until the first layout pass, so the popup anchors to the window's
    // top-left corner if it opens before layout.
    var showSheet by remember { mutableStateOf(false) }
    var iconBounds by remember { mutableStateOf(Rect.Zero) }

    // The first launcher opens the system photo picker, which is later restricted to images. The
    // second opens a generic content chooser with a MIME filter. Both deliver their result
    // asynchronously after the other app returns.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let(onPhotoSelected)
    }
    val filesLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let(onPhotoSelected)
    }

    // Both branches use the same fixed 210dp height, so switching between the photo and the
    // placeholder does not change the height of the section.
    Box(
        modifier = modifier.height(210.dp)
    ) {
        if (photoUri != null) {
            // boundsInWindow is recorded in window coordinates because the popup's position
            // provider places the menu in window space and ignores the anchor bounds it is given.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { iconBounds = it.boundsInWindow() }
                    .height(210.dp)
                    .clickableNoRipple { showSheet = true }
            ) {
                // Coil loads the Uri and crossfades it in over the placeholder drawable. Crop plus
                // the 28dp clip keep the rounded card fully covered whatever the photo's aspect
                // ratio.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(photoUri)
                        .placeholder(2131232689)
                        .crossfade(true)
                        .build(),
                    contentDescription = "Recipe photo",
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(28.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        } else {
            // The empty-state card draws its own rounded background, since there is no image to
            // clip.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { iconBounds = it.boundsInWindow() }
                    .height(210.dp)
                    .background(colorResource(2131100141), RoundedCornerShape(28.dp))
                    .clickableNoRipple { showSheet = true }
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(9.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(2131232689),
                        contentDescription = "Add photo",
                        contentScale = ContentScale.Crop,
                        colorFilter = ColorFilter.tint(colorResource(2131100142))
                    )
                    Text(
                        text = stringResource(2132083663),
                        color = colorResource(2131100142),
                        style = TextStyle.photoHintText
                    )
                }
            }
        }

        // visible is always true whenever this branch is composed. The opening animation therefore
        // comes from animatedPopup's own expanded flag flipping from false to true. Gallery and
        // files clicks clear showSheet right away, with no exit animation. Delete and outside
        // dismissals go through the popup's delayed path first.
        if (showSheet) {
            animatedPopup(
                visible = showSheet,
                enabled = showPhotoOptions,
                iconBounds = iconBounds,
                onDismiss = { showSheet = false },
                onGalleryClick = {
                    galleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    showSheet = false
                },
                onFilesClick = {
                    filesLauncher.launch("image/*")
                    showSheet = false
                },
                hasPhoto = photoUri != null,
                onDelete = onDeletePhoto
            )
        }
    }
}

/**
 * Hosts the recipe sheet. It resolves three view models, opens the sheet when
 * createState.isVisible becomes true, and forwards each new foodState to
 * foodViewModel.onStateCollected along with the dialog flags. It then shows the exit, error,
 * update, remove and DialogAlertFirebaseFunction dialogs on top of the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun contentScreen(
    modifier: Modifier,
    viewModelState: MealState,
    callbacks: RecipeCallbacks,
    state: EditWeightState,
    actions: ScreenActions
) {
    val context = LocalContext.current
    val activity = context.findActivity()
    // These defaults come from the nearest ViewModelStoreOwner in the composition. They are only
    // kept when findActivity returns null.
    var sharedViewModel: SharedViewModel = hiltViewModel()
    var createRecipeViewModel: CreateRecipeViewModel = hiltViewModel()
    var foodViewModel: FoodViewModel = hiltViewModel()
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded leaves the sheet with just two states, fully expanded or hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // View models scoped to the hosting activity take precedence.
    if (activity != null) {
        sharedViewModel = hiltViewModel(activity)
        createRecipeViewModel = hiltViewModel(activity)
        foodViewModel = hiltViewModel(activity)
    }

    // sharedState pauses collection below the lifecycle's started state. The other two flows keep
    // collecting for as long as this composable stays in the composition.
    val sharedState by sharedViewModel.uiState.collectAsStateWithLifecycle()
    val createState by createRecipeViewModel.uiState.collectAsState()
    val foodState by foodViewModel.uiState.collectAsState()
    // These flags are kept as MutableState objects rather than delegated values, because they are
    // passed to onStateCollected and CreateRecipeSheetContent, which can switch them on from
    // outside this function.
    val showExitDialog = remember { mutableStateOf(false) }
    val showRemoveDialog = remember { mutableStateOf(false) }
    val showUpdateDialog = remember { mutableStateOf(false) }
    val showFirebaseError = remember { mutableStateOf(false) }

    // This effect sits above the early return so it stays registered while the sheet is hidden.
    // When isVisible turns true, it animates the sheet open.
    LaunchedEffect(createState.isVisible) {
        if (createState.isVisible) {
            sheetState.show()
        }
    }

    // While the sheet is hidden, nothing below is composed: the foodState effect, the sheet and
    // every dialog. Leaving the composition also cancels any running foodState effect.
    if (!createState.isVisible) return

    // The effect restarts whenever foodState changes by equality. The view model receives the
    // dialog flags so it can raise the remove, update or error dialogs itself.
    LaunchedEffect(foodState) {
        foodViewModel.onStateCollected(
            foodState,
            createRecipeViewModel,
            context,
            sharedState,
            createState,
            showRemoveDialog,
            showFirebaseError,
            showUpdateDialog
        )
    }

    // With sheet gestures off, the sheet cannot be dragged closed. A scrim tap or back press goes
    // straight to closeSheet. Zero contentWindowInsets leaves inset handling to the content, such
    // as the ime padding on the save button. The system bar icons get the light appearance
    // whenever the system is not in dark theme.
    ModalBottomSheet(
        onDismissRequest = { createRecipeViewModel.closeSheet() },
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        containerColor = colorResource(2131102751),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0) },
        properties = ModalBottomSheetProperties(
            isAppearanceLightStatusBars = !isSystemInDarkTheme(),
            isAppearanceLightNavigationBars = !isSystemInDarkTheme()
        )
    ) {
        // sheetState and showExitDialog are passed in so the content can ask for the exit
        // confirmation below.
        CreateRecipeSheetContent(
            viewModelState,
            callbacks,
            state,
            createState,
            createRecipeViewModel,
            sharedState,
            scope,
            showExitDialog,
            sheetState
        )
    }

    // On confirm, hide() suspends until the slide-out animation has finished, so closeSheet() runs
    // only after the sheet has visibly closed.
    if (showExitDialog.value) {
        ConfirmationDialog(
            title = stringResource(2132083624),
            confirmText = stringResource(2132083623),
            dismissText = stringResource(2132083622),
            onConfirm = {
                showExitDialog.value = false
                scope.launch {
                    sheetState.hide()
                    createRecipeViewModel.closeSheet()
                }
            },
            onDismiss = { showExitDialog.value = false },
            onDismissRequest = { showExitDialog.value = false }
        )
    }

    // This dialog is driven by view-model state rather than a local flag. onDismissRequest is
    // empty, so a back press or outside tap does nothing. Only the retry and dismiss buttons can
    // close it.
    if (createState.showErrorDialog) {
        ConfirmationDialog(
            title = stringResource(createState.errorTitleRes),
            message = stringResource(2132083668),
            confirmText = stringResource(2132084506),
            dismissText = stringResource(2132083256),
            onConfirm = { createRecipeViewModel.retry() },
            onDismiss = { createRecipeViewModel.dismissError() },
            onDismissRequest = {}
        )
    }

    // Confirming clears the flag before calling confirmUpdate. Both dismiss paths report
    // onDialogDismissed with the createState read in this composition.
    if (showUpdateDialog.value) {
        ConfirmationDialog(
            title = context.getString(2132084503),
            message = context.getString(2132084504),
            confirmText = context.getString(2132084506),
            dismissText = context.getString(2132083256),
            onConfirm = {
                showUpdateDialog.value = false
                foodViewModel.confirmUpdate(actions)
            },
            onDismiss = {
                showUpdateDialog.value = false
                createRecipeViewModel.onDialogDismissed(createState)
            },
            onDismissRequest = {
                showUpdateDialog.value = false
                createRecipeViewModel.onDialogDismissed(createState)
            }
        )
    }

    // This follows the same pattern as the update dialog, but confirmRemove also receives the
    // recipe view model and the shared state.
    if (showRemoveDialog.value) {
        ConfirmationDialog(
            title = context.getString(2132084500),
            message = context.getString(2132084501),
            confirmText = context.getString(2132084506),
            dismissText = context.getString(2132083256),
            onConfirm = {
                showRemoveDialog.value = false
                foodViewModel.confirmRemove(createRecipeViewModel, sharedState)
            },
            onDismiss = {
                showRemoveDialog.value = false
                createRecipeViewModel.onDialogDismissed(createState)
            },
            onDismissRequest = {
                showRemoveDialog.value = false
                createRecipeViewModel.onDialogDismissed(createState)
            }
        )
    }

    // isVisible is always true inside this branch, so dismissing happens only through the flag
    // reset in onDismiss.
    if (showFirebaseError.value) {
        DialogAlertFirebaseFunction(
            isVisible = showFirebaseError.value,
            onDismiss = {
                showFirebaseError.value = false
                createRecipeViewModel.onDialogDismissed(createState)
            }
        )
    }

    // RecipeEditorEffects is composed last and, because of the early return, only while the sheet
    // is visible.
    RecipeEditorEffects()
}

/**
 * Rounded shadowed card that always shows content. When onClick is non-null, it adds a spacer of
 * heightDp dp and a pill-shaped add row below the content. A null onClick gives a plain card with
 * no spacer. For example, the default 20f puts a 20dp gap between the content and the pill.
 */
@Composable
fun addButton(
    modifier: Modifier,
    heightDp: Float = 20f,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .cardShadow(RoundedCornerShape(32.dp))
            .background(colorResource(2131099737), RoundedCornerShape(32.dp))
            .padding(18.dp)
    ) {
        content()
        if (onClick != null) {
            Spacer(modifier = Modifier.height(heightDp.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(2131099736), RoundedCornerShape(50.dp))
                    .padding(vertical = 13.dp)
                    .clickableNoRipple { onClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131232716),
                    contentDescription = "Add",
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )
            }
        }
    }
}


/**
 * Recipe form screen. It owns per-section error flags and list indices that recipeFormItems fills
 * in, a collapsing nutrition header and an overlaid save button. On click, the button scrolls to
 * the first flagged section. With no flags set, it calls onPhotoClick in edit mode and
 * onTagsChange otherwise.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun recipeDetails(
    state: CreateRecipeUiState,
    recipe: Recipe,
    onServingsChange: (String) -> Unit,
    onNameChange: () -> Unit,
    onIngredientsChange: (String, String) -> Unit,
    onCookingTimeChange: () -> Unit,
    onTagsChange: () -> Unit,
    onPhotoClick: () -> Unit,
    onLinkClick: (String) -> Unit,
    onSaveClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onCancelClick: () -> Unit,
    onMacrosChange: (String) -> Unit,
    onEditWeight: () -> Unit,
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // isImeVisible is read during composition, so the screen recomposes whenever the keyboard
    // shows or hides.
    val isImeVisible = WindowInsets.isImeVisible
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // The controller is remembered together with this screen's coroutine scope, so pending
    // snackbar work is cancelled when the screen leaves the composition.
    val snackbarController = remember { SnackbarController(scope) }
    val snackbarState = snackbarController.state.collectAsState().value
    // recipeFormItems sets these flags and indices, and the save button reads them. The indices
    // start at 0, so a section whose index was never set would scroll to the first list item.
    val titleError = remember { mutableStateOf(false) }
    val ingredientsError = remember { mutableStateOf(false) }
    val stepsError = remember { mutableStateOf(false) }
    val titleItemIndex = remember { mutableIntStateOf(0) }
    val ingredientsItemIndex = remember { mutableIntStateOf(0) }
    val stepsItemIndex = remember { mutableIntStateOf(0) }
    val showHeader = remember { mutableStateOf(false) }
    // The header threshold is 50dp in pixels. For example, at density 3 it is 150px.
    val headerThreshold = with(LocalDensity.current) { 50.dp.toPx() }

    LaunchedEffect(titleError.value) {
        if (titleError.value) {
            scope.launch { titleError.value = false }
        }
    }
    // When the keyboard is closed by a back gesture or similar, focus is cleared. That fires
    // labeledTextField's onFocusChange(false), which in quantityStepper commits the clamped value.
    LaunchedEffect(isImeVisible) {
        if (!isImeVisible) {
            focusManager.clearFocus()
        }
    }
    // Keyed on the message, so each new non-null message is shown once. A null message does
    // nothing, and the same message arriving twice in a row does not run the effect again.
    LaunchedEffect(state.snackbarMessage) {
        state.snackbarMessage?.let { message ->
            snackbarController.show(message)
            onServingsChange(message)
        }
    }

    // Scroll progress of the list header, from 0 to 1.
    val scrollProgress = remember {
        // Any scroll past the first item counts as complete. Otherwise the first item's pixel
        // offset is divided by the threshold. For example, with a 150px threshold an offset of
        // 75px gives 0.5, and 300px gives 2, which is clamped to 1.
        derivedStateOf {
            if (listState.firstVisibleItemIndex > 0) {
                1f
            } else {
                (listState.firstVisibleItemScrollOffset / headerThreshold).coerceIn(0f, 1f)
            }
        }
    }
    // The header is all or nothing. It appears only once progress reaches 1, and partial values
    // such as 0.5 keep it hidden.
    LaunchedEffect(scrollProgress.value) {
        showHeader.value = scrollProgress.value >= 1f
    }

    // The membership check runs again only when state.language changes.
    val isSupportedLanguage = remember(state.language) { state.language in Languages.supported }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The clickable sits between the two paddings, so the touch target is 14 + 20 + 14 = 48dp
        // square around the 20dp icon. zIndex 30 keeps it above the header (25) and the list.
        Image(
            painter = painterResource(2131232336),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 9.dp)
                .zIndex(30f)
                .clickableNoRipple(onEditWeight)
                .padding(14.dp)
                .size(20.dp),
            colorFilter = ColorFilter.tint(colorResource(2131099993))
        )

        // The header slides in above the list. zIndex 25 draws it over the list items but under
        // the weight icon.
        AnimatedVisibility(
            visible = showHeader.value,
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(25f)
        ) {
            nutritionSummary(state)
        }

        // The 100dp bottom padding lets the last items scroll clear of the save button that
        // overlays the bottom of the screen.
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(bottom = 100.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // recipeFormItems adds the form rows to this LazyColumn and receives the mutable error
            // flags and index holders it writes to.
            recipeFormItems(
                state,
                onServingsChange,
                titleItemIndex,
                titleError,
                stepsItemIndex,
                stepsError,
                onNameChange,
                ingredientsItemIndex,
                ingredientsError,
                onIngredientsChange,
                onLinkClick,
                onSaveClick,
                onCancelClick,
                keyboardController,
                onCookingTimeChange,
                onMacrosChange,
                isSupportedLanguage
            )
        }

        // Navigation bar insets are consumed before the ime padding, so the button rises only by
        // the part of the keyboard beyond the navigation bar. For example, with a 300dp keyboard
        // and a 48dp bar, it rises 252dp.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
                .consumeWindowInsets(WindowInsets.navigationBars)
                .windowInsetsPadding(WindowInsets.ime),
            text = stringResource(if (state.isEditMode) 2132088547 else 2132083662),
            height = 50.dp,
            onClick = {
                val firstError = listOf(
                    titleItemIndex to titleError,
                    stepsItemIndex to stepsError,
                    ingredientsItemIndex to ingredientsError
                ).firstOrNull { it.second.value }
                if (firstError != null) {
                    // The first flagged section is chosen by the fixed list order (title, steps,
                    // ingredients), not by position on screen. Its stored list index is the scroll
                    // target.
                    scope.launch { listState.animateScrollToItem(firstError.first.intValue) }
                } else if (state.isEditMode) {
                    // No section is flagged here, so the action depends only on isEditMode.
                    onPhotoClick()
                } else {
                    onTagsChange()
                }
            }
        )

        // The snackbar is composed after the button, so it draws on top of it at the bottom edge.
        AppSnackbar(snackbarState, Modifier.align(Alignment.BottomCenter))

        // While loading, a dialog with mode-specific text covers the form.
        if (state.isLoading) {
            LoadingDialog(
                text = stringResource(if (state.isEditMode) 2132088557 else 2132083678)
            )
        }
    }
}

/**
 * Wraps BasicTextField. The label acts as a placeholder while the field is empty and unfocused.
 * Numeric mode rejects non-digit edits, and a unit suffix can be appended visually. On focus, the
 * field scrolls into view with 50dp of extra space below it. enabled controls only whether the
 * field can take focus, and dimmed draws the field at half opacity.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun labeledTextField(
    modifier: Modifier,
    label: String = "",
    value: String,
    onValueChange: (String) -> Unit,
    onFocusChange: (Boolean) -> Unit = {},
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    textStyle: TextStyle = TextStyle.inputText,
    textAlign: TextAlign = TextAlign.Start,
    isNumeric: Boolean = false,
    suffix: String = "",
    maxLines: Int = 1,
    dimmed: Boolean = false,
    enabled: Boolean = true
) {
    val scope = rememberCoroutineScope()
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // The coordinates are refreshed after every layout and give the bring-into-view rectangle its
    // size. They stay null before the first layout, and then no scroll is requested.
    var layoutCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
    var isFocused by remember { mutableStateOf(false) }
    val extraScrollPx = with(LocalDensity.current) { 50.dp.toPx() }

    // In this modifier chain, focusability is set from enabled and dimmed adds alpha at the end.
    // The bring-into-view requester is attached before the focus handler that uses it.
    val fieldModifier = modifier
        .onGloballyPositioned { layoutCoordinates = it }
        .bringIntoViewRequester(bringIntoViewRequester)
        .onFocusChanged { focusState ->
            isFocused = focusState.isFocused
            // The caller is told about every focus change, both gained and lost, before any
            // scrolling starts.
            onFocusChange(focusState.isFocused)
            if (focusState.isFocused) {
                scope.launch {
                    // The rectangle is in the field's local coordinates and is taller than the
                    // field by extraScrollPx, so the field comes into view with room below it. For
                    // example, a 120px-tall field at density 3 requests a 270px rectangle.
                    layoutCoordinates?.let { coordinates ->
                        bringIntoViewRequester.bringIntoView(
                            Rect(
                                0f,
                                0f,
                                coordinates.size.width.toFloat(),
                                coordinates.size.height + extraScrollPx
                            )
                        )
                    }
                }
            }
        }
        .focusProperties { canFocus = enabled }
        .thenIf(dimmed) { alpha(0.5f) }
    // The text color and cursor color are always taken from the same color resource, whatever
    // color the passed style carries.
    val fieldTextStyle = textStyle.copy(color = colorResource(2131099869), textAlign = textAlign)
    val cursorBrush = SolidColor(colorResource(2131099869))
    // && binds tighter than ||. The suffix is therefore dropped when the suffix is empty, or when
    // the field is both unfocused and empty. A focused empty field still shows the suffix, and an
    // unfocused field with "250" shows it too.
    val visualTransformation = if (!isFocused && value.isEmpty() || suffix.isEmpty()) {
        VisualTransformation.None
    } else {
        SuffixTransformation(suffix, true)
    }
    // imeAction only applies to numeric fields. Text fields get the KeyboardOptions default
    // action.
    val keyboardOptions = if (isNumeric) {
        KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction)
    } else {
        KeyboardOptions(keyboardType = KeyboardType.Text)
    }

    BasicTextField(
        value = value,
        onValueChange = { newValue ->
            if (!isNumeric || newValue.all { it.isDigit() }) {
                onValueChange(newValue)
            }
        },
        modifier = fieldModifier,
        textStyle = fieldTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        maxLines = maxLines,
        visualTransformation = visualTransformation,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Box(
                contentAlignment = if (textAlign == TextAlign.Center) Alignment.Center else Alignment.CenterStart
            ) {
                // The placeholder uses the caller's original textStyle, not fieldTextStyle, so it
                // keeps that style's color. It is drawn underneath the inner field in the same
                // box.
                if (value.isEmpty() && !isFocused) {
                    Text(
                        text = label,
                        style = textStyle,
                        textAlign = textAlign
                    )
                }
                innerTextField()
            }
        }
    )
}


/**
 * Shows the photo options in a focusable popup whose top-left corner sits at the bottom-left of
 * iconBounds. The menu scales from 0.5 to 1 and fades from 0 to 1 over 350ms. Every dismissal
 * first animates out, then calls onDismiss after the same 350ms, so the caller removes the popup
 * only once it is invisible.
 */
@Composable
fun animatedPopup(
    visible: Boolean,
    enabled: Boolean,
    iconBounds: Rect,
    onDismiss: () -> Unit,
    onGalleryClick: () -> Unit,
    onFilesClick: () -> Unit,
    hasPhoto: Boolean,
    onDelete: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // expanded starts false, so the first frame is drawn at half scale and zero alpha before the
    // effect switches it on and both animations run.
    var expanded by remember { mutableStateOf(false) }

    val scale by animateFloatAsState(
        targetValue = if (expanded) 1f else 0.5f,
        animationSpec = tween(350),
        label = "popupScale"
    )

    val alpha by animateFloatAsState(
        targetValue = if (!expanded) 0f else 1f,
        animationSpec = tween(350),
        label = "popupAlpha"
    )

    LaunchedEffect(visible) {
        expanded = visible
    }

    Popup(
        popupPositionProvider = object : PopupPositionProvider {
            // anchorBounds and the other inputs are ignored, and the offset comes only from the
            // rounded window bounds. For example, a left edge of 16.4 and a bottom of 240.6 place
            // the popup at (16, 241).
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize
            ): IntOffset = IntOffset(iconBounds.left.roundToInt(), iconBounds.bottom.roundToInt())
        },
        onDismissRequest = {
            scope.launch {
                // The 350ms delay matches the tween duration, so onDismiss runs only after the
                // fade-out has finished.
                expanded = false
                delay(350)
                onDismiss()
            }
        },
        properties = PopupProperties(focusable = true)
    ) {
        // The graphicsLayer block reads scale and alpha in the layer phase, so animation frames
        // update the drawing without recomposing PhotoOptionsMenu.
        PhotoOptionsMenu(
            modifier = Modifier.graphicsLayer {
                // this. is required because the local animated alpha shadows the layer's alpha
                // property.
                this.alpha = alpha
                scaleX = scale
                scaleY = scale
            },
            showPhotoOptions = enabled,
            hasPhoto = hasPhoto,
            onGalleryClick = onGalleryClick,
            onFilesClick = onFilesClick,
            onDelete = {
                scope.launch {
                    // Delete runs in this order: animate out, wait, dismiss the popup, and only
                    // then call onDelete, so the photo is removed after the menu has closed.
                    expanded = false
                    delay(350)
                    onDismiss()
                    onDelete()
                }
            }
        )
    }
}

/**
 * Integer stepper that keeps its value as a string. Minus and plus add or subtract step and clamp
 * the result to [minValue, maxValue]. Typed edits go to onValueChange with false while the field
 * is focused. Losing focus sends the clamped value with true. Text that does not parse falls back
 * to defaultValue.
 */
@Composable
fun quantityStepper(
    label: String,
    value: String,
    defaultValue: Int,
    onValueChange: (String, Boolean) -> Unit,
    step: Int,
    unit: String = "",
    minValue: Int = 1,
    maxValue: Int = 999
) {
    val focusManager = LocalFocusManager.current
    // Focus is tracked here so edits typed into the field are forwarded only while it is focused.
    val isFocused = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label shrinks from 15sp down to 10sp in 0.25sp steps before it is ellipsized.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = colorResource(2131099869),
            autoSize = TextAutoSize.StepBased(10.sp, 15.sp, 0.25.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle.labelText
        )
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(colorResource(2131099736), CircleShape)
                    .clickableNoRipple {
                        // For example, with value "3", step 5 and minValue 1, 3 - 5 = -2 is
                        // clamped to 1, and "1" is sent with true. An empty value starts from
                        // defaultValue instead.
                        val current = value.toIntOrNull() ?: defaultValue
                        onValueChange((current - step).coerceIn(minValue, maxValue).toString(), true)
                    },
                contentAlignment = Alignment.Center
            ) {
                // At or below minValue the icon gets the second tint. The button is still
                // clickable, but clamping keeps the value unchanged.
                val minusTint = if ((value.toIntOrNull() ?: defaultValue) > minValue) {
                    ColorFilter.tint(colorResource(2131099869))
                } else {
                    ColorFilter.tint(colorResource(2131100143))
                }
                Image(
                    painter = painterResource(2131232607),
                    contentDescription = "Minus",
                    colorFilter = minusTint
                )
            }

            labeledTextField(
                modifier = Modifier.width(110.dp),
                value = value,
                onValueChange = { newValue ->
                    if (isFocused.value) {
                        // Typed text goes up unclamped with false, so the caller can hold
                        // intermediate values such as an empty string.
                        onValueChange(newValue, false)
                    }
                },
                onFocusChange = { focused ->
                    isFocused.value = focused
                    if (!focused) {
                        // On blur, the last value passed in is clamped and committed. For example,
                        // "1500" with maxValue 999 becomes "999", and "" becomes defaultValue
                        // clamped into range.
                        val current = value.toIntOrNull() ?: defaultValue
                        onValueChange(current.coerceIn(minValue, maxValue).toString(), true)
                    }
                },
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                textStyle = TextStyle.stepperValueText,
                textAlign = TextAlign.Center,
                isNumeric = true,
                suffix = unit
            )

            Box(
                modifier = Modifier
                    .size(32.dp)
                    .background(colorResource(2131099736), CircleShape)
                    .clickableNoRipple {
                        val current = value.toIntOrNull() ?: defaultValue
                        // For example, with value "998" and step 5, 1003 is clamped to the default
                        // maxValue 999.
                        onValueChange((current + step).coerceIn(minValue, maxValue).toString(), true)
                    },
                contentAlignment = Alignment.Center
            ) {
                // At or above maxValue the plus icon gets the second tint, just as the minus icon
                // does at the lower bound.
                val plusTint = if ((value.toIntOrNull() ?: defaultValue) < maxValue) {
                    ColorFilter.tint(colorResource(2131099869))
                } else {
                    ColorFilter.tint(colorResource(2131100143))
                }
                Image(
                    painter = painterResource(2131232716),
                    contentDescription = "Plus",
                    modifier = Modifier.size(20.dp),
                    colorFilter = plusTint
                )
            }
        }
    }
}


/**
 * Single row of four columns: energy, proteins, carbs and fats from nutritionLabelCalculated, each
 * rounded to a whole number. Energy is converted with toKilojoules when isKJ is set. A thin
 * divider separates neighbouring columns.
 */
@Composable
fun nutritionSummary(
    state: CreateRecipeUiState,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val kJ = state.isKJ

        // The energy unit appears as the column label, so its item passes an empty unit string.
        val calories = if (kJ) "kJ" else "kcal"
        val nutrition: NutritionLabel = state.nutritionLabelCalculated
        val energy = if (kJ) nutrition.calories.toKilojoules() else nutrition.calories
        // roundToInt rounds halves upward, so 12.5 shows as 13. It throws IllegalArgumentException
        // for NaN, so every nutrition value must be a real number.
        val items = listOf(
            NutritionSummaryItem(
                calories,
                energy.roundToInt().toString(),
                ""
            ),
            NutritionSummaryItem(
                stringResource(2132086971).lowercase(),
                nutrition.proteins.roundToInt().toString(),
                "g"
            ),
            NutritionSummaryItem(
                stringResource(2132083275).lowercase(),
                nutrition.carbs.roundToInt().toString(),
                "g"
            ),
            NutritionSummaryItem(
                stringResource(2132084375).lowercase(),
                nutrition.fats.roundToInt().toString(),
                "g"
            )
        )

        // Each column is a fixed 60dp wide, and both texts auto-size down to fit that width.
        items.forEachIndexed { index, item ->
            Column(
                modifier = Modifier.width(60.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "${item.value} ${item.unit}",
                    color = colorResource(2131099869),
                    autoSize = TextAutoSize.StepBased(8.sp, 16.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle.rowTitleMediumThin
                )
                Text(
                    text = item.label,
                    color = colorResource(2131100145),
                    autoSize = TextAutoSize.StepBased(6.sp, 13.sp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle.rowText
                )
            }
            // Dividers go only between columns, so four items give three dividers. Each takes 14 +
            // 1 + 14 = 29dp of width, making the row 4 × 60 + 3 × 29 = 327dp wide.
            if (index < items.lastIndex) {
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 14.dp)
                        .height(36.dp)
                        .width(1.dp)
                        .background(colorResource(2131100135), RectangleShape)
                )
            }
        }
    }
}
