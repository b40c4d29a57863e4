/*
 * Builds a bottom-sheet form for eight body measurements placed around a body silhouette, with a
 * line drawn from each field to a point on the image. ZalreTecDialog hosts ZalreTecScreen in a
 * ModalBottomSheet. ZalreTecScreen adds a header and tracks which field key is selected.
 * ZalreTecFields owns the eight text values, records field and image bounds so a Canvas can draw
 * the connector lines, and saves through ProgressTrackerViewModel. MeasureTextField renders one
 * field and styles its trailing unit. Both screens take the view model from the activity, so they
 * share one instance: ZalreTecScreen initializes zalreTecState once, and the fields read edit
 * mode, required measures and any existing record from that same state.
 */
package zalretec

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import app.dailyrecord2.ActionButton as PrimaryButton
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInUIState
import dialogs.CustomAlertDialog
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.launch
import app.meal.Gender
import app.progress.chart.ProgressTrackerViewModel
import app.ui.components.SheetDragHandle as BottomSheetHandle
import textfields.CustomTextField
import app.menu.coroutines.UserDataViewModel
import utils.formatDecimals
import app.notifications4.noRippleClickable
import uiutils.adaptiveSp as responsiveSp
import utils.toNumericString

// Medidas que cuentan para el cálculo cuando no es hombre, y cuando lo es.
val fullMeasureKeys = listOf("Waist", "Hip", "Neck")
/**
 * These keys must match ZalreTecType.key values, because anchors and fields are matched by key.
 */
val shortMeasureKeys = listOf("Waist", "Neck")

/**
 * Contenido de la hoja de medidas corporales: cabecera con información y cierre,
 * y debajo el formulario de medidas.
 */
@Composable
fun ZalreTecScreen(
    date: Date,
    immutable: ZalreTecImmutable?,
    onDismiss: () -> Unit,
    onSave: () -> Unit,
    onInfoClick: () -> Unit,
) {
    // View models are scoped to the hosting ComponentActivity, so ZalreTecFields gets this same
    // ProgressTrackerViewModel instance. If the context is not a ComponentActivity, the view model
    // stays null and every ?. call below is skipped.
    val activity = LocalView.current.context as? ComponentActivity
    val density = LocalDensity.current
    var progressViewModel: ProgressTrackerViewModel? = null
    if (activity != null) {
        progressViewModel = hiltViewModel(activity)
    }
    // Collecting the flow makes this composable recompose on each new zalreTecState value. The
    // result is null when there is no view model.
    val uiState = progressViewModel?.zalreTecState?.collectAsState()
    // Defaults to false both when the state is unavailable and when it carries no flag, so
    // selection is never reset in those cases.
    val resetSelection = uiState?.value?.resetSelectedField ?: false
    // Holds the key of the highlighted field, or null. It is passed down to ZalreTecFields and
    // changed only through the onFieldSelected callback below.
    var selectedField by remember { mutableStateOf<String?>(null) }

    // The key is the constant Unit, so this runs once each time the screen enters composition. It
    // uses the immutable value from that moment; later changes to the parameter do not run it
    // again.
    LaunchedEffect(Unit) {
        progressViewModel?.initZalreTecState(immutable)
    }
    // Restarts whenever the flag changes value. Only a change to true clears the selection; a
    // change back to false leaves it as it is.
    LaunchedEffect(resetSelection) {
        if (resetSelection == true) {
            selectedField = null
        }
    }

    // A single vertically scrolling column holds both the header and the form, so the whole sheet
    // scrolls as one when it is taller than the screen.
    Box(Modifier.fillMaxSize(1f)) {
        Column(
            modifier = Modifier.fillMaxSize(1f).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content draws its own handle because ZalreTecDialog passes dragHandle = null to
            // the sheet.
            BottomSheetHandle()
            Spacer(Modifier.height(25.dp))
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(Modifier.width(20.dp))
                BasicText(
                    stringResource(2132085590),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(2131099993),
                        fontSize = 22.sp,
                        fontFamily = FontFamily(Font(2131296268))
                    )
                )
                Spacer(Modifier.width(10.dp))
                // Tapping the info icon calls onInfoClick. Inside ZalreTecDialog, that sets
                // showInfo and opens MeasurementsInfoDialog.
                Image(
                    painterResource(2131232600),
                    "measurements_info",
                    Modifier.noRippleClickable { onInfoClick() }
                )
                // The weighted spacer takes all leftover width, which pushes the close icon to the
                // right edge.
                Spacer(Modifier.weight(1f))
                // Calls onDismiss. Under ZalreTecDialog, that callback first animates the sheet
                // closed and then reports the dismissal.
                Image(
                    painterResource(2131232336),
                    "Close",
                    Modifier.noRippleClickable { onDismiss() },
                    colorFilter = ColorFilter.tint(colorResource(2131099993))
                )
                Spacer(Modifier.width(20.dp))
            }
            Spacer(Modifier.height(35.dp))
            // The callback maps (key, true) to key and (key, false) to null, so at most one field
            // is selected at a time. For example, ("Neck", false) clears the selection even when
            // "Waist" was the selected field.
            ZalreTecFields(
                date = date,
                immutable = immutable,
                onDismiss = onDismiss,
                onSave = onSave,
                selectedField = selectedField,
                onFieldSelected = { key, isSelected -> selectedField = if (isSelected) key else null }
            )
        }
    }
}

/**
 * Hoja inferior con el formulario de medidas corporales y el diálogo informativo.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZalreTecDialog(
    date: Date,
    immutable: ZalreTecImmutable?,
    show: Boolean,
    onDismiss: () -> Unit,
    onSave: () -> Unit,
    onDelete: (Any?) -> Unit = {},
) {
    // Skipping the partial state makes the sheet open straight to full height, with no
    // half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showInfo by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Restarts on every change of show: on true it animates the sheet open, on false it starts the
    // hide animation.
    LaunchedEffect(show) {
        if (show) sheetState.show() else sheetState.hide()
    }

    // When show is false nothing below is composed, including the info dialog, so showInfo keeps
    // its value but is not shown.
    if (!show) return
    // A swipe down or an outside tap calls onDismiss directly. The sheet handles its own closing
    // in that case, without the extra hide call used by the close icon.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = sheetState,
        containerColor = colorResource(2131099957),
        dragHandle = null
    ) {
        // The close path hides the sheet inside a coroutine. invokeOnCompletion fires once that
        // job ends, whether it finished or was cancelled, so the caller's onDismiss runs after the
        // hide animation.
        ZalreTecScreen(
            date = date,
            immutable = immutable,
            onDismiss = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
            },
            onSave = onSave,
            onInfoClick = { showInfo = true }
        )
    }
    // The info dialog sits outside the sheet content, so its visibility depends only on showInfo.
    // Its close callback sets showInfo back to false.
    MeasurementsInfoDialog(showInfo, { showInfo = false })
}

/**
 * Campos de medidas alrededor de la silueta, botón de guardado y diálogos
 * de medidas existentes y de valores fuera de rango.
 * La unidad (cm o imperial) sale de las preferencias del usuario.
 */
@Composable
fun ZalreTecFields(
    date: Date,
    immutable: ZalreTecImmutable?,
    onDismiss: () -> Unit,
    onSave: () -> Unit,
    selectedField: String?,
    onFieldSelected: (String, Boolean) -> Unit
) {
    // Both view models come from the same activity. progressViewModel is assigned as a side step
    // inside the else branch, so the two are either both present or both null.
    val activity = LocalView.current.context as? ComponentActivity
    var progressViewModel: ProgressTrackerViewModel? = null
    val userDataViewModel: UserDataViewModel? = if (activity == null) {
        null
    } else {
        progressViewModel = hiltViewModel(activity)
        hiltViewModel(activity)
    }
    val scope = rememberCoroutineScope()
    // The user arrives as LiveData observed as State, and its value is null until the first
    // emission. Until then the unit is "cm", the non-male image shows and the full key list
    // applies.
    val user = userDataViewModel?.getUser()?.observeAsState()
    // checkInState drives the chest out-of-range dialog at the end of this function.
    val checkInState = progressViewModel?.checkInState?.collectAsState()
    val uiState = progressViewModel?.zalreTecState?.collectAsState()
    val currentState = uiState?.value
    // Both flags are nullable and are later compared with == true, so a missing user or flag
    // counts as metric.
    val isImperialMass = user?.value?.isImperialMassVolume
    val isImperialLength = user?.value?.isImperialLength

    // Puntos de la silueta (fracción del ancho y alto de la imagen) a los que apunta cada campo.
    val anchors = listOf(
        MeasurementAnchor(ZalreTecType.CHEST.key, stringResource(2132083387), Offset(0.55f, 0.27f)),
        MeasurementAnchor(ZalreTecType.ARM.key, stringResource(2132082898), Offset(0.15f, 0.34f)),
        MeasurementAnchor(ZalreTecType.FOREARM.key, stringResource(2132084648), Offset(0.13f, 0.5f)),
        MeasurementAnchor(ZalreTecType.THIGH.key, stringResource(2132088219), Offset(0.3f, 0.65f)),
        MeasurementAnchor(ZalreTecType.NECK.key, stringResource(2132085761), Offset(0.55f, 0.185f)),
        MeasurementAnchor(ZalreTecType.WAIST.key, stringResource(2132088642), Offset(0.55f, 0.43f)),
        MeasurementAnchor(ZalreTecType.HIP.key, stringResource(2132084945), Offset(0.55f, 0.53f)),
        MeasurementAnchor(ZalreTecType.CALF.key, stringResource(2132083096), Offset(0.68f, 0.8525f)),
    )
    // Maps each measurement key, plus "body" for the image, to its bounds in root coordinates. The
    // onGloballyPositioned callbacks fill it and the Canvas reads it. Each update builds a new
    // map, so writing the state makes the lines redraw.
    val fieldPositions = remember { mutableStateOf<Map<String, Rect>>(emptyMap()) }
    // Bounds of the outer Box, used to turn root coordinates into the Canvas's own coordinates.
    val rootCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }

    // The label comes from preferences.metricPreferences.isImperialLength, a different property
    // from the isImperialLength read above. The two can disagree, and the label follows this one.
    val unit = if (user?.value?.preferences?.metricPreferences?.isImperialLength == true) {
        stringResource(2132085011)
    } else {
        "cm"
    }
    // Every field's text ends with this suffix, a space followed by the unit. The cursor
    // placement, the visual styling and the numeric parsing all rely on that.
    val unitSuffix = " $unit"

    // El cursor queda delante de la unidad.
    val chestValue = remember {
        // Example: with "95.5" and unit "cm", the text is "95.5 cm" (length 7) and the cursor goes
        // to 7 - 3 = 4, just after the number. With no stored value, "- - cm" puts the cursor at
        // 3. remember has no keys, so a unit or record that arrives later does not rewrite this
        // text.
        val text = (immutable?.chestSelectedMetric ?: "- -") + unitSuffix
        mutableStateOf(TextFieldValue(text, TextRange(max(text.length - (unit.length + 1), 0))))
    }
    val armValue = remember {
        val text = (immutable?.armSelectedMetric ?: "- -") + unitSuffix
        mutableStateOf(TextFieldValue(text, TextRange(max(text.length - (unit.length + 1), 0))))
    }
    val forearmValue = remember {
        val text = (immutable?.forearmSelectedMetric ?: "- -") + unitSuffix
        mutableStateOf(TextFieldValue(text, TextRange(max(text.length - (unit.length + 1), 0))))
    }
    val thighValue = remember {
        val text = (immutable?.thighSelectedMetric ?: "- -") + unitSuffix
        mutableStateOf(TextFieldValue(text, TextRange(max(text.length - (unit.length + 1), 0))))
    }
    // Neck, waist and hip are delegated with by, so they are read as neckValue.text and written by
    // plain assignment. The other five hold the State object and go through .value. Both kinds
    // behave the same.
    var neckValue by remember {
        val text = (immutable?.neckSelectedMetric ?: "- -") + unitSuffix
        mutableStateOf(TextFieldValue(text, TextRange(max(text.length - (unit.length + 1), 0))))
    }
    var waistValue by remember {
        val text = (immutable?.waistSelectedMetric ?: "- -") + unitSuffix
        mutableStateOf(TextFieldValue(text, TextRange(max(text.length - (unit.length + 1), 0))))
    }
    var hipValue by remember {
        val text = (immutable?.hipSelectedMetric ?: "- -") + unitSuffix
        mutableStateOf(TextFieldValue(text, TextRange(max(text.length - (unit.length + 1), 0))))
    }
    val calfValue = remember {
        val text = (immutable?.calfSelectedMetric ?: "- -") + unitSuffix
        mutableStateOf(TextFieldValue(text, TextRange(max(text.length - (unit.length + 1), 0))))
    }
    // Cleared while a save coroutine runs, which disables the button and makes further taps do
    // nothing until the save returns.
    var isSaveEnabled by remember { mutableStateOf(true) }

    val lineColor = colorResource(2131102566)
    // Male users need Waist and Neck; everyone else also needs Hip. This list only decides which
    // connector lines the Canvas draws. MeasureTextField works out its own list from
    // requirement.isMale.
    val requiredKeys = if (user?.value?.gender == Gender.MALE.key) shortMeasureKeys else fullMeasureKeys

    // The Box records its own coordinates on every placement, so the Canvas origin stays correct
    // after scrolling or relayout.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
            .onGloballyPositioned { rootCoordinates.value = it }
    ) {
        // Líneas de cada campo hacia su punto en la silueta.
        Canvas(Modifier.zIndex(11f)) {
            // The Canvas has no size modifier and sits at the Box's top-left corner. Subtracting
            // the Box's root position turns root-coordinate bounds into drawing offsets for the
            // Canvas.
            val origin = rootCoordinates.value?.positionInRoot() ?: Offset.Zero
            // No lines are drawn until the silhouette image has reported its bounds.
            val bodyBounds = fieldPositions.value["body"] ?: return@Canvas
            anchors.forEach { anchor ->
                val fieldBounds = fieldPositions.value[anchor.key] ?: return@forEach
                // While a calculation requirement is active, only the required measurements keep
                // their connector lines.
                if (uiState?.value?.requiredForCalculation != null && !requiredKeys.contains(anchor.key)) {
                    return@forEach
                }
                // The anchor is a fraction of the image size. Example: if the body is at left 100,
                // top 50, with width 200 and height 358, the chest anchor (0.55, 0.27) lands at x
                // = 100 + 110 = 210 and y = 50 + 96.66 = 146.66, before the origin is subtracted.
                val target = Offset(
                    bodyBounds.left + bodyBounds.width * anchor.position.x,
                    bodyBounds.top + bodyBounds.height * anchor.position.y
                ) - origin
                // The line starts at the field edge that faces the image. Fields whose center lies
                // left of the body center start at their right-middle point; the others start at
                // their left-middle point.
                val start = (if (fieldBounds.center.x < bodyBounds.center.x) {
                    fieldBounds.centerRight
                } else {
                    fieldBounds.centerLeft
                }) - origin
                // The line is 1dp wide and ends in a 3dp dot on the anchor. A zIndex of 11 draws
                // it above the row of fields, which has zIndex 10.
                drawLine(lineColor, start, target, strokeWidth = 1.dp.toPx())
                drawCircle(lineColor, 3.dp.toPx(), target)
            }
        }
        // Left column, image and right column. The two columns have equal weight, so they split
        // the width the fixed-height image leaves over.
        Row(
            modifier = Modifier.fillMaxWidth().zIndex(10f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // This pattern repeats for all eight fields. On every placement the field stores
                // its bounds under its key. While it is the selected field it sends (key, true)
                // again, which leaves selectedField unchanged. onValueChange keeps the full text
                // locally, and onValueEntered passes the numeric part to the view model on each
                // edit.
                MeasureTextField(
                    id = ZalreTecType.CHEST.key,
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            fieldPositions.value = fieldPositions.value +
                                (ZalreTecType.CHEST.key to coordinates.boundsInRoot())
                            if (selectedField == ZalreTecType.CHEST.key) {
                                onFieldSelected(ZalreTecType.CHEST.key, true)
                            }
                        }
                        .noRippleClickable { },
                    textFieldValue = chestValue.value,
                    name = stringResource(2132083387),
                    unit = unit,
                    isSelected = selectedField == ZalreTecType.CHEST.key,
                    onValueChange = { chestValue.value = it },
                    onValueEntered = { progressViewModel?.onMeasureChanged(ZalreTecType.CHEST, it) },
                    isImperialMass = isImperialLength == true,
                    isImperialLength = isImperialLength == true,
                    requirement = uiState?.value?.requiredForCalculation
                )
                Spacer(Modifier.height(20.dp))
                MeasureTextField(
                    id = ZalreTecType.ARM.key,
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            fieldPositions.value = fieldPositions.value +
                                (ZalreTecType.ARM.key to coordinates.boundsInRoot())
                            if (selectedField == ZalreTecType.ARM.key) {
                                onFieldSelected(ZalreTecType.ARM.key, true)
                            }
                        }
                        .noRippleClickable { },
                    textFieldValue = armValue.value,
                    name = stringResource(2132082898),
                    unit = unit,
                    isSelected = selectedField == ZalreTecType.ARM.key,
                    onValueChange = { armValue.value = it },
                    onValueEntered = { progressViewModel?.onMeasureChanged(ZalreTecType.ARM, it) },
                    isImperialMass = isImperialMass == true,
                    isImperialLength = isImperialLength == true,
                    requirement = uiState?.value?.requiredForCalculation
                )
                Spacer(Modifier.height(20.dp))
                MeasureTextField(
                    id = ZalreTecType.FOREARM.key,
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            fieldPositions.value = fieldPositions.value +
                                (ZalreTecType.FOREARM.key to coordinates.boundsInRoot())
                            if (selectedField == ZalreTecType.FOREARM.key) {
                                onFieldSelected(ZalreTecType.FOREARM.key, true)
                            }
                        }
                        .noRippleClickable { },
                    textFieldValue = forearmValue.value,
                    name = stringResource(2132084648),
                    unit = unit,
                    isSelected = selectedField == ZalreTecType.FOREARM.key,
                    onValueChange = { forearmValue.value = it },
                    onValueEntered = { progressViewModel?.onMeasureChanged(ZalreTecType.FOREARM, it) },
                    isImperialMass = isImperialMass == true,
                    isImperialLength = isImperialLength == true,
                    requirement = uiState?.value?.requiredForCalculation
                )
                Spacer(Modifier.height(20.dp))
                MeasureTextField(
                    id = ZalreTecType.THIGH.key,
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            fieldPositions.value = fieldPositions.value +
                                (ZalreTecType.THIGH.key to coordinates.boundsInRoot())
                            if (selectedField == ZalreTecType.THIGH.key) {
                                onFieldSelected(ZalreTecType.THIGH.key, true)
                            }
                        }
                        .noRippleClickable { },
                    textFieldValue = thighValue.value,
                    name = stringResource(2132088219),
                    unit = unit,
                    isSelected = selectedField == ZalreTecType.THIGH.key,
                    onValueChange = { thighValue.value = it },
                    onValueEntered = { progressViewModel?.onMeasureChanged(ZalreTecType.THIGH, it) },
                    isImperialMass = isImperialMass == true,
                    isImperialLength = isImperialLength == true,
                    requirement = uiState?.value?.requiredForCalculation
                )
            }
            // The image choice depends on the user's gender. Its bounds are stored under "body",
            // and the Canvas needs them before it draws any line.
            Image(
                painterResource(if (user?.value?.gender == Gender.MALE.key) 2131233197 else 2131233196),
                "Body Measurements",
                Modifier
                    .height(358.dp)
                    .onGloballyPositioned {
                        fieldPositions.value = fieldPositions.value + ("body" to it.boundsInRoot())
                    }
            )
            // The right-hand fields are aligned to the end, so they sit against the right edge,
            // mirroring the left column.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                MeasureTextField(
                    id = ZalreTecType.NECK.key,
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            fieldPositions.value = fieldPositions.value +
                                (ZalreTecType.NECK.key to coordinates.boundsInRoot())
                            if (selectedField == ZalreTecType.NECK.key) {
                                onFieldSelected(ZalreTecType.NECK.key, true)
                            }
                        }
                        .noRippleClickable { },
                    textFieldValue = neckValue,
                    name = stringResource(2132085761),
                    unit = unit,
                    isSelected = selectedField == ZalreTecType.NECK.key,
                    onValueChange = { neckValue = it },
                    onValueEntered = { progressViewModel?.onMeasureChanged(ZalreTecType.NECK, it) },
                    isImperialMass = isImperialMass == true,
                    isImperialLength = isImperialLength == true,
                    requirement = uiState?.value?.requiredForCalculation
                )
                Spacer(Modifier.height(20.dp))
                MeasureTextField(
                    id = ZalreTecType.WAIST.key,
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            fieldPositions.value = fieldPositions.value +
                                (ZalreTecType.WAIST.key to coordinates.boundsInRoot())
                            if (selectedField == ZalreTecType.WAIST.key) {
                                onFieldSelected(ZalreTecType.WAIST.key, true)
                            }
                        }
                        .noRippleClickable { },
                    textFieldValue = waistValue,
                    name = stringResource(2132088642),
                    unit = unit,
                    isSelected = selectedField == ZalreTecType.WAIST.key,
                    onValueChange = { waistValue = it },
                    onInitialized = { },
                    onValueEntered = { progressViewModel?.onMeasureChanged(ZalreTecType.WAIST, it) },
                    isImperialMass = isImperialMass == true,
                    isImperialLength = isImperialLength == true,
                    requirement = uiState?.value?.requiredForCalculation
                )
                Spacer(Modifier.height(20.dp))
                MeasureTextField(
                    id = ZalreTecType.HIP.key,
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            fieldPositions.value = fieldPositions.value +
                                (ZalreTecType.HIP.key to coordinates.boundsInRoot())
                            if (selectedField == ZalreTecType.HIP.key) {
                                onFieldSelected(ZalreTecType.HIP.key, true)
                            }
                        }
                        .noRippleClickable { },
                    textFieldValue = hipValue,
                    name = stringResource(2132084945),
                    unit = unit,
                    isSelected = selectedField == ZalreTecType.HIP.key,
                    onValueChange = { hipValue = it },
                    onValueEntered = { progressViewModel?.onMeasureChanged(ZalreTecType.HIP, it) },
                    isImperialMass = isImperialMass == true,
                    isImperialLength = isImperialLength == true,
                    requirement = uiState?.value?.requiredForCalculation
                )
                Spacer(Modifier.height(20.dp))
                MeasureTextField(
                    id = ZalreTecType.CALF.key,
                    modifier = Modifier
                        .onGloballyPositioned { coordinates ->
                            fieldPositions.value = fieldPositions.value +
                                (ZalreTecType.CALF.key to coordinates.boundsInRoot())
                            if (selectedField == ZalreTecType.CALF.key) {
                                onFieldSelected(ZalreTecType.CALF.key, true)
                            }
                        }
                        .noRippleClickable { },
                    textFieldValue = calfValue.value,
                    name = stringResource(2132083096),
                    unit = unit,
                    isSelected = selectedField == ZalreTecType.CALF.key,
                    onValueChange = { calfValue.value = it },
                    onValueEntered = { progressViewModel?.onMeasureChanged(ZalreTecType.CALF, it) },
                    isImperialMass = isImperialMass == true,
                    isImperialLength = isImperialLength == true,
                    requirement = uiState?.value?.requiredForCalculation
                )
            }
        }
    }
    Spacer(Modifier.height(35.dp))

    // En edición basta con que alguna medida no sea cero; al crear, que alguna tenga valor distinto de cero.
    var hasMeasures = if (uiState?.value?.isEditMode == true) {
        !(armValue.value.text.toNumericString().toDoubleOrNull() == 0.0
            && chestValue.value.text.toNumericString().toDoubleOrNull() == 0.0
            && thighValue.value.text.toNumericString().toDoubleOrNull() == 0.0
            && waistValue.text.toNumericString().toDoubleOrNull() == 0.0
            && hipValue.text.toNumericString().toDoubleOrNull() == 0.0
            && neckValue.text.toNumericString().toDoubleOrNull() == 0.0
            && forearmValue.value.text.toNumericString().toDoubleOrNull() == 0.0
            && calfValue.value.text.toNumericString().toDoubleOrNull() == 0.0)
    } else {
        // In create mode a field counts only when it parses to a non-zero number. For example, if
        // only waist parses to 80.0, one term of the conjunction is false, the whole conjunction
        // is false, and hasMeasures becomes true.
        !((armValue.value.text.toNumericString().toDoubleOrNull() == null
            || armValue.value.text.toNumericString().toDoubleOrNull() == 0.0)
            && (chestValue.value.text.toNumericString().toDoubleOrNull() == null
            || chestValue.value.text.toNumericString().toDoubleOrNull() == 0.0)
            && (thighValue.value.text.toNumericString().toDoubleOrNull() == null
            || thighValue.value.text.toNumericString().toDoubleOrNull() == 0.0)
            && (waistValue.text.toNumericString().toDoubleOrNull() == null
            || waistValue.text.toNumericString().toDoubleOrNull() == 0.0)
            && (hipValue.text.toNumericString().toDoubleOrNull() == null
            || hipValue.text.toNumericString().toDoubleOrNull() == 0.0)
            && (neckValue.text.toNumericString().toDoubleOrNull() == null
            || neckValue.text.toNumericString().toDoubleOrNull() == 0.0)
            && (forearmValue.value.text.toNumericString().toDoubleOrNull() == null
            || forearmValue.value.text.toNumericString().toDoubleOrNull() == 0.0)
            && (calfValue.value.text.toNumericString().toDoubleOrNull() == null
            || calfValue.value.text.toNumericString().toDoubleOrNull() == 0.0))
    }
    // These flags use the same "parses and is non-zero" test. They are read only when a
    // calculation requirement overrides hasMeasures.
    val waistFilled = waistValue.text.toNumericString().toDoubleOrNull() != null
        && waistValue.text.toNumericString().toDoubleOrNull() != 0.0
    val hipFilled = hipValue.text.toNumericString().toDoubleOrNull() != null
        && hipValue.text.toNumericString().toDoubleOrNull() != 0.0
    val neckFilled = neckValue.text.toNumericString().toDoubleOrNull() != null
        && neckValue.text.toNumericString().toDoubleOrNull() != 0.0

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(20.dp))
        // The button label depends on whether the view model reports edit mode.
        val buttonText = stringResource(
            if (uiState?.value?.isEditMode == true) 2132088532 else 2132087352
        )
        // While a save is in flight the button is off regardless of input. With a requirement,
        // hasMeasures is overwritten by the gender rule. Example: a non-male user with waist 70
        // and neck 32 but hip "- -" gets false, so the button is disabled.
        val isButtonEnabled = if (isSaveEnabled) {
            // Si la medida se usa para un cálculo, solo cuentan las medidas requeridas.
            if (uiState?.value?.requiredForCalculation != null) {
                hasMeasures = if (user?.value?.gender == Gender.MALE.key) {
                    waistFilled && neckFilled
                } else {
                    waistFilled && neckFilled && hipFilled
                }
            }
            hasMeasures
        } else {
            false
        }
        PrimaryButton(
            modifier = Modifier.padding(end = 20.dp),
            isEnabled = isButtonEnabled,
            text = buttonText,
            cornerRadius = 100.dp,
            onClick = {
                if (isSaveEnabled) {
                    // Turning the flag off before launching means a second tap during the save is
                    // ignored, and the recomposed button shows as disabled.
                    isSaveEnabled = false
                    // The scope is tied to this composable. If it leaves the composition before
                    // the save returns, the coroutine is cancelled and the lines after the save do
                    // not run.
                    scope.launch {
                        // Only the numeric part of each text is sent. immutable is passed as the
                        // current record, next to the edit-mode flag read from the state.
                        progressViewModel?.saveBodyMeasures(
                            date = date,
                            current = immutable,
                            user = user?.value,
                            chest = chestValue.value.text.toNumericString(),
                            arm = armValue.value.text.toNumericString(),
                            thigh = thighValue.value.text.toNumericString(),
                            waist = waistValue.text.toNumericString(),
                            hip = hipValue.text.toNumericString(),
                            calf = calfValue.value.text.toNumericString(),
                            forearm = forearmValue.value.text.toNumericString(),
                            neck = neckValue.text.toNumericString(),
                            isEditMode = uiState?.value?.isEditMode == true
                        )
                        // The order is: re-enable the button, notify the caller with onSave, then
                        // close. Under ZalreTecDialog, onDismiss hides the sheet before it reports
                        // the dismissal.
                        isSaveEnabled = true
                        onSave()
                        onDismiss()
                    }
                }
            }
        )
    }
    // This spacer is as tall as the navigation bar inset, so the button is not covered by the
    // system bar.
    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    Spacer(Modifier.height(15.dp))

    // The prompt stays up while the state holds an existing record. Confirm, dismiss and outside
    // tap all call clearExistingZalreTec, which hides the prompt once the new state arrives.
    if (uiState?.value?.existingZalreTec != null) {
        CustomAlertDialog(
            title = stringResource(2132083346),
            message = stringResource(2132083345),
            confirmText = stringResource(2132083340),
            dismissText = stringResource(2132083256),
            onConfirm = {
                val existing = uiState.value?.existingZalreTec
                if (existing != null) {
                    // Confirming overwrites all eight fields with the stored values, using "- -"
                    // where a value is missing. A new TextFieldValue has its selection at 0, and
                    // the one-time cursor step in MeasureTextField does not run again, so the
                    // cursor starts at the front.
                    armValue.value = TextFieldValue((existing.armSelectedMetric ?: "- -") + unitSuffix)
                    chestValue.value = TextFieldValue((existing.chestSelectedMetric ?: "- -") + unitSuffix)
                    thighValue.value = TextFieldValue((existing.thighSelectedMetric ?: "- -") + unitSuffix)
                    waistValue = TextFieldValue((existing.waistSelectedMetric ?: "- -") + unitSuffix)
                    neckValue = TextFieldValue((existing.neckSelectedMetric ?: "- -") + unitSuffix)
                    hipValue = TextFieldValue((existing.hipSelectedMetric ?: "- -") + unitSuffix)
                    forearmValue.value = TextFieldValue((existing.forearmSelectedMetric ?: "- -") + unitSuffix)
                    calfValue.value = TextFieldValue((existing.calfSelectedMetric ?: "- -") + unitSuffix)
                }
                progressViewModel?.clearExistingZalreTec()
            },
            onDismiss = { progressViewModel?.clearExistingZalreTec() },
            onDismissRequest = { progressViewModel?.clearExistingZalreTec() }
        )
    }

    // Only chest has a range check here. Min and max are formatted to two decimals and placed into
    // the message string together with a unit word, which comes from isImperialLength rather than
    // from the field's unit label.
    if (checkInState?.value?.isChestOutOfRange != null) {
        val min = checkInState.value?.isChestOutOfRange?.min?.formatDecimals(2)
        val max = checkInState.value?.isChestOutOfRange?.max?.formatDecimals(2)
        val unitLabel = if (isImperialLength == true) "inches" else "cm"
        val message = stringResource(2132083043, min.toString(), max.toString(), unitLabel)
        // Confirming resets chest to the placeholder plus the unit and clears the range flag,
        // which removes the dialog.
        CustomAlertDialog(
            title = stringResource(2132083042),
            message = message,
            confirmText = stringResource(2132082756),
            onConfirm = {
                chestValue.value = TextFieldValue("- -$unitSuffix")
                progressViewModel?.clearOutOfRange()
            }
        )
    }
}

/**
 * Campo numérico de una medida corporal con su nombre encima y la unidad al final del texto.
 * Se atenúa cuando la medida no cuenta para el cálculo requerido.
 */
@Composable
fun MeasureTextField(
    id: String,
    modifier: Modifier,
    textFieldValue: TextFieldValue,
    name: String,
    unit: String,
    isSelected: Boolean,
    onValueChange: (TextFieldValue) -> Unit,
    onImeAction: (String) -> Unit = {},
    onInitialized: () -> Unit = {},
    onValueEntered: (String) -> Unit,
    isImperialMass: Boolean,
    isImperialLength: Boolean,
    requirement: RequireZalreTecForCalculation?
) {
    // The full list applies only when there is a requirement and it is not for a male; in every
    // other case the short list applies. The list decides whether this field is dimmed and
    // disabled.
    val requiredKeys = if (requirement != null && !requirement.isMale) fullMeasureKeys else shortMeasureKeys
    val unitSuffix = " $unit"
    val focusRequester = remember { FocusRequester() }
    val smallSize = responsiveSp(12)
    val mediumSize = responsiveSp(16)
    val largeSize = responsiveSp(18)
    val unitColor = colorResource(2131101491)
    // remember is keyed on the suffix, so the transformation is rebuilt when the unit changes. It
    // keeps the characters as they are and only styles the text, which is why
    // OffsetMapping.Identity is valid. Example: "95.5 cm" has numberEnd 4 and uses the large size;
    // "102.5 cm" has numberEnd 5 and switches to the medium size.
    val visualTransformation = remember(unitSuffix) {
        VisualTransformation { text ->
            val raw = text.text
            // If an edit has broken the suffix, the whole text is treated as the number and
            // nothing is styled as the unit.
            val numberEnd = if (raw.endsWith(unitSuffix)) raw.length - unitSuffix.length else raw.length
            TransformedText(
                buildAnnotatedString {
                    withStyle(SpanStyle(fontSize = if (numberEnd > 4) mediumSize else largeSize)) {
                        append(raw.substring(0, numberEnd))
                    }
                    // The unit part, including its leading space, is drawn in the unit color at
                    // the small size.
                    withStyle(SpanStyle(color = unitColor, fontSize = smallSize)) {
                        append(raw.substring(numberEnd))
                    }
                },
                OffsetMapping.Identity
            )
        }
    }
    // Deja el cursor delante de la unidad al mostrarse.
    LaunchedEffect(null) {
        // The key is a constant, so this runs once when the field enters composition, using the
        // value given at that moment. Example: "- - cm" with unit "cm" puts the cursor at 6 - 3 =
        // 3.
        if (textFieldValue.text.endsWith(unitSuffix)) {
            onValueChange(
                textFieldValue.copy(selection = TextRange(textFieldValue.text.length - unitSuffix.length))
            )
        }
        // Called after the cursor step, so a caller can rely on the initial cursor placement
        // having been applied.
        onInitialized()
    }

    val shape = RoundedCornerShape(12.dp)
    val decorated = modifier
        .background(colorResource(2131101493), shape)
        .border(0.5.dp, colorResource(2131101494), shape)
    Column(
        modifier = (if (requirement != null && !requiredKeys.contains(id)) {
            decorated.then(Modifier.alpha(0.15f))
        } else {
            decorated
        }).width(76.dp).height(64.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BasicText(
            name,
            style = TextStyle.Default.copy(
                color = colorResource(2131101495),
                fontSize = responsiveSp(12)
            )
        )
        Spacer(Modifier.height(2.dp))
        // With no requirement every field can be edited. With one, only the required keys can.
        val isEnabled = if (requirement != null) requiredKeys.contains(id) else true
        // In imperial length mode commas become dots before storing, so "12,5 in" is stored as
        // "12.5 in". The cleaned full text is kept, and its numeric part is forwarded on every
        // change.
        CustomTextField(
            value = textFieldValue,
            onValueChange = { newValue ->
                val cleaned = if (isImperialLength) newValue.text.replace(",", ".") else newValue.text
                onValueChange(newValue.copy(text = cleaned))
                onValueEntered(cleaned.toNumericString())
            },
            suffix = unit,
            modifier = Modifier.height(20.dp).focusRequester(focusRequester),
            enabled = isEnabled,
            placeholder = "- -",
            textStyle = TextStyle(
                color = colorResource(2131099993),
                fontSize = responsiveSp(16),
                fontFamily = FontFamily(Font(2131296269)),
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            visualTransformation = visualTransformation,
            singleLine = true,
            decorationBox = { innerTextField -> innerTextField() },
            onImeAction = onImeAction
        )
    }
}
