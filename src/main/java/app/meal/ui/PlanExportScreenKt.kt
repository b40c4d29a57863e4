/*
 * Shows a bottom sheet where the user picks a start date, an end date and a text-size option, then
 * asks the plan view model to export a PDF for that range, saves the result and opens it.
 * renderExportStatus observes the view model's sheet flag and hosts renderExportScreen. The
 * screen's button calls exportPlanPdf and disables itself. The screen reacts when
 * exportPlanPdfResponse becomes non-null: it handles success or error, resets the response to null
 * and re-enables the button. On success, deleteExportedFile clears any earlier file of the same
 * name, saveResponseBodyToFile streams the body into the app's external documents directory, and a
 * FileProvider URI hands the file to a PDF viewer.
 */
package app.meal.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import components.AutoResizeText
import app.ui.components.SheetDragHandle as SheetHandle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.ExportDataRequest
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.DraletoDatePickerDialog
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import app.permission.DarkColors as DarkAppColors
import app.permission.LightColors as LightAppColors
import tracking.startExportSession
import app.common.FontSizeRange
import utils.finishExportSession
import app.meal.ui.formatDate

/**
 * Reads showExportSheet as state, so the sheet appears or disappears on recomposition whenever the
 * flag changes. Dismissing the sheet writes false back to the same flag, which is what hides it.
 * planViewModel must be non-null here because it is asserted with !!.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun renderExportStatus(
    composeParams: ComposeParams
) {
    val planViewModel = composeParams.planViewModel!!
    val toggleExportDialogValue = planViewModel.showExportSheet.observeAsState()
    val toggleExportDialog = toggleExportDialogValue.value
    // The sheet is only hidden when the flag is explicitly false
    if (toggleExportDialog != false) {
        val isDark = isSystemInDarkTheme()
        val color1 = if (isDark) { DarkAppColors } else { LightAppColors }
        // skipPartiallyExpanded = true makes the sheet open straight to full expansion instead of
        // stopping at a half-height state.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = {
                composeParams.planViewModel?.showExportSheet?.value = false
            },
            modifier = Modifier.heightIn(min = 450.dp),
            sheetState = sheetState,
            containerColor = color1.background,
        ) {
            renderExportScreen(composeParams)
        }
    }
}

/**
 * Builds the export form and also processes the export result, so response handling runs as part
 * of composing this screen. Nothing is drawn if the fragment is null. menuSharedViewModel and its
 * switchedData value must be non-null on first composition, and planViewModel must be non-null for
 * the response and picker flags, since all are asserted with !!.
 */
@Composable
fun renderExportScreen(
    composeParams: ComposeParams
) {
    val context = LocalContext.current
    val fragment = composeParams.fragment ?: return

    val planViewModel = composeParams.planViewModel
    val dailyRecord: LiveData<DailyRecord?>? = planViewModel?.dailyRecord
    // realDateFetched is null when there is no view model or no dailyRecord; observeAsState is
    // seeded with the current value so the first composition already sees a loaded record.
    val realDateFetched = dailyRecord?.let { it.observeAsState(it.value) }

    val currentPlan = remember {
        val menuSharedViewModel = composeParams.menuSharedViewModel!!
        mutableStateOf(menuSharedViewModel.switchedData.value!!)
    }

    // Both dates start at the record's realRegistrationDate when one is loaded, otherwise at the
    // current moment. Because they are remembered, a record that arrives after the first
    // composition does not change them. Example: with no record yet, start and end both hold the
    // same "now" value.
    val startDate = remember {
        mutableStateOf(
            value = (realDateFetched?.value as? DailyRecord)?.realRegistrationDate ?: Date()
        )
    }
    // The label is computed once from the initial date. After that it only changes through the
    // picker callbacks, which update the date and its string together.
    val startDateStr = remember { mutableStateOf(formatDate(startDate.value, context)) }

    val endDate = remember {
        mutableStateOf<Date>(
            value = (realDateFetched?.value as? DailyRecord)?.realRegistrationDate ?: Date()
        )
    }
    val endDateStr = remember { mutableStateOf<String>(formatDate(endDate.value, context)) }

    // btnTitle holds the chosen text-size label; it is shown in the third field and passed as the
    // third argument to exportPlanPdf.
    val btnTitle = remember { mutableStateOf(context.getString(2132085888)) }
    // Holds the value returned by startExportSession; it is replaced on each button press and
    // passed to finishExportSession once a response is handled.
    val message = remember { mutableStateOf(startExportSession()) }

    val isDark = isSystemInDarkTheme()
    val color1 = if (isDark) { DarkAppColors } else { LightAppColors }

    // These two values together mark an export in flight: pressing the button sets them to false
    // and 0.5, and response handling restores true and 1.
    val enableBtnValue = remember { mutableStateOf(true) }
    val buttonAlpha = remember { mutableFloatStateOf(1f) }
    val scope = rememberCoroutineScope()

    fragment.setFragmentResultListener("ARGS_CALLBACK_DATE") { _, _ ->

    }
    // exportPlanPdfResponse is collected here and written back to null below, so each non-null
    // value is handled once before the screen waits for the next one.
    val exportResponse = composeParams.planViewModel!!.exportPlanPdfResponse.collectAsState()
    val endDatePickerValue = composeParams.planViewModel!!.showEndDatePicker.observeAsState(false)
    val startDatePickerValue = composeParams.planViewModel!!.showStartDatePicker.observeAsState(false)

    if (exportResponse.value != null) {
        when(val value = exportResponse.value) {
            is Response.Success -> {
                // The name comes from the current start and end dates plus ".pdf", so exporting
                // the same range again reuses the name; the delete removes the previous export
                // before the new body is written.
                val fileName = ExportDataRequest.fetchFileName(startDate.value, endDate.value, context) + ".pdf"
                deleteExportedFile(context, fileName)
                // value.data is cast to ResponseBody, and any other type would throw here.
                // saveResponseBodyToFile returns null on a write error, in which case nothing is
                // opened.
                val fileWriting = saveResponseBodyToFile(context, value.data as ResponseBody, fileName)
                if (fileWriting != null) {
                    // The authority is the package name plus ".provider". It must match a
                    // FileProvider declared for the app whose paths cover the external documents
                    // directory, or getUriForFile throws.
                    val localProvider = context.packageName + ".provider"
                    val photoURI = FileProvider.getUriForFile(context, localProvider, fileWriting)
                    val openIntent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(photoURI, "application/pdf")
                        // The read grant lets the receiving viewer open the content URI without
                        // needing storage access of its own.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // Open the exported PDF with an external viewer
                    scope.launch(Dispatchers.Main) {
                        try {
                            context.startActivity(openIntent)
                        } catch (e: ActivityNotFoundException) {
                            Log.e("renderExportScreen", "No app available to open the PDF: ", e)
                        }
                    }
                }
            }
            is Response.Error -> {
                // Every error is recorded with Crashlytics. An ExportPlanPdfEmptyDays failure gets
                // its own toast text, and all other failures share a generic one.
                FirebaseCrashlytics.getInstance().recordException(value.failure)
                if (value.failure is Failure.ExportPlanPdfEmptyDays) {
                    Toast.makeText(context, context.getString(2132084249), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context, context.getString(2132084252), Toast.LENGTH_SHORT).show()
                }
                value.failure.printStackTrace()
            }
            else -> {
                // A response that is neither Success nor Error gets the same generic toast as an
                // ordinary failure.
                Toast.makeText(context, context.getString(2132084252), Toast.LENGTH_SHORT).show()
            }
        }
        // These steps run for every handled response, whatever the outcome: they end the session
        // started on the button press, clear the response so it is not handled twice, and restore
        // the button.
        finishExportSession(message.value)
        composeParams.planViewModel!!.exportPlanPdfResponse.value = null
        enableBtnValue.value = true
        buttonAlpha.floatValue = 1f
    }

    // Lays out the drag handle, the title row with plan icon, the start and end date fields, the
    // text-size field and the export button; vertical scrolling lets the sheet fit short screens.
    Column(
        modifier = Modifier
            .padding(start = 15.dp, end = 15.dp, bottom = 15.dp)
            .background(color1.background, RectangleShape)
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        SheetHandle()
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(2132084254),
                color = color1.textPrimary,
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(2131296271))
            )
            Spacer(modifier = Modifier.width(10.dp))
            // The icon comes from the plan captured in currentPlan at first composition, so it
            // does not follow later changes to switchedData.
            Image(
                painter = painterResource(currentPlan.value.fetchIconPremiumToFunctionalities()),
                contentDescription = ""
            )
        }
        Spacer(modifier = Modifier.height(23.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(2132084677),
                color = color1.textPrimary,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .height(42.dp)
                    .width(121.dp)
                    .border(1.dp, color1.border, RoundedCornerShape(5.dp))
                    .background(Color.Transparent, RectangleShape)
                    .padding(horizontal = 12.dp)
                    .pointerInput(Unit) {
                        // A tap only sets the view model flag; the dialog below is composed while
                        // that flag reads true.
                        detectTapGestures(onTap = {
                            composeParams.planViewModel?.showStartDatePicker?.value = true
                        })
                    },
                contentAlignment = Alignment.Center
            ) {
                AutoResizeText(
                    text = startDateStr.value,
                    fontSizeRange = FontSizeRange(8.sp, 16.sp),
                    color = color1.textPrimary,
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                    resizeToFit = true
                )
            }
        }
        // The start picker is composed only while its flag is true, whereas the end picker below
        // is always composed and driven by isVisible. observeAsState(false) supplies a non-null
        // initial value, so the !! throws only if the LiveData itself emits null.
        if (startDatePickerValue.value == true) {
            // Selecting a date updates the date and its label together, then clears the flag to
            // close the dialog.
            DraletoDatePickerDialog(
                initialDate = startDate.value,
                isVisible = startDatePickerValue.value!!,
                onDismiss = {
                    composeParams.planViewModel?.showStartDatePicker?.value = false
                },
                onDateSelected = { date ->
                    startDate.value = date
                    startDateStr.value = formatDate(date, context)
                    composeParams.planViewModel?.showStartDatePicker?.value = false
                }
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(2132088302),
                color = color1.textPrimary,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .height(42.dp)
                    .width(121.dp)
                    .border(1.dp, color1.border, RoundedCornerShape(5.dp))
                    .background(Color.Transparent, RectangleShape)
                    .padding(horizontal = 12.dp)
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = {
                            composeParams.planViewModel?.showEndDatePicker?.value = true
                        })
                    },
                contentAlignment = Alignment.Center
            ) {
                AutoResizeText(
                    text = endDateStr.value,
                    fontSizeRange = FontSizeRange(8.sp, 16.sp),
                    color = color1.textPrimary,
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                    resizeToFit = true
                )
            }
        }
        // Unlike the start picker, the end picker restricts choices through EndDateSelectableDates
        // and gets its visibility from the flag through isVisible. Start and end are not compared
        // with each other anywhere in this screen.
        DraletoDatePickerDialog(
            initialDate = endDate.value,
            isVisible = endDatePickerValue.value!!,
            selectableDates = EndDateSelectableDates(),
            onDismiss = {
                composeParams.planViewModel?.showEndDatePicker?.value = false
            },
            onDateSelected = { date ->
                endDate.value = date
                endDateStr.value = formatDate(date, context)
                composeParams.planViewModel?.showEndDatePicker?.value = false
            },
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Visibility of the text-size dialog is local state rather than a view model flag, so it
        // resets if the screen leaves composition.
        val showTextSizeDialog = remember { mutableStateOf(false) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(2132088195),
                color = color1.textPrimary,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.weight(1f))
            Box(
                modifier = Modifier
                    .height(42.dp)
                    .width(121.dp)
                    .border(1.dp, color1.border, RoundedCornerShape(5.dp))
                    .background(Color.Transparent, RectangleShape)
                    .padding(horizontal = 12.dp)
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = {
                            showTextSizeDialog.value = true
                        })
                    },
                contentAlignment = Alignment.Center
            ) {
                AutoResizeText(
                    text = btnTitle.value,
                    fontSizeRange = FontSizeRange(10.sp, 16.sp),
                    color = color1.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (showTextSizeDialog.value) {
                    // The dialog is composed inside the field's Box. Choosing a size stores the
                    // returned string as btnTitle and closes the dialog.
                    renderTextSizeDialog(
                        onDissmiss = { showTextSizeDialog.value = false },
                        onChangeTextSize = { textSize ->
                            btnTitle.value = textSize
                            showTextSizeDialog.value = false
                        }
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(40.dp))
        // Pressing export disables and dims the button, starts a new session and requests the PDF
        // for the current dates and size label. The result arrives through exportPlanPdfResponse
        // and is handled above. While the button is disabled, it shows a progress indicator
        // instead of its text.
        Button(
            onClick = {
                enableBtnValue.value = false
                buttonAlpha.floatValue = 0.5f
                message.value = startExportSession()
                composeParams.planViewModel?.exportPlanPdf(startDate.value, endDate.value, btnTitle.value)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(51.dp)
                .alpha(buttonAlpha.floatValue)
                .clip(RoundedCornerShape(8.dp)),
            enabled = enableBtnValue.value,
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(containerColor = LightAppColors.buttonBackground)
        ) {
            if (enableBtnValue.value) {
                Text(text = context.getString(2132084254))
            } else {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Wraps TextSizeDialogContent in a MaterialTheme whose extraLarge shape becomes a 16 dp rounded
 * corner while the other shapes are kept. The theme-matched palette and both callbacks are passed
 * through unchanged.
 */
@Composable
fun renderTextSizeDialog(
    onDissmiss: () -> Unit,
    onChangeTextSize: (String) -> Unit
) {
    val isDark = isSystemInDarkTheme()
    val color1 = if (isDark) { DarkAppColors } else { LightAppColors }

    MaterialTheme(
        shapes = MaterialTheme.shapes.copy(extraLarge = RoundedCornerShape(16.dp))
    ) {
        TextSizeDialogContent(
            color1 = color1,
            onDissmiss = onDissmiss,
            onChangeTextSize = onChangeTextSize
        )
    }
}

/**
 * Removes fileName from the same external documents directory that saveResponseBodyToFile writes
 * to, if the file is present. Any exception is logged and swallowed, so a failed delete does not
 * stop the export.
 */
fun deleteExportedFile(context: Context, fileName: String) {
    try {
        // Same directory that saveResponseBodyToFile writes to
        val fileToDelete = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName)

        // Log the path of the file to delete
        Log.d("deleteFileFromDisk", "File to be deleted: ${fileToDelete.absolutePath}")

        // Check if the file exists and attempt to delete it
        if (fileToDelete.exists()) {
            val isDeleted = fileToDelete.delete()
            Log.d("deleteFileFromDisk", "File deleted: $isDeleted")
        } else {
            Log.d("deleteFileFromDisk", "File does not exist.")
        }
    } catch (e: Exception) {
        Log.e("deleteFileFromDisk", "Error deleting file: ", e)
    }
}

/**
 * Copies the body into fileName in 4096-byte chunks until read returns -1, then returns the file,
 * or returns null on error. Both streams are closed in finally whether or not copying succeeded,
 * and the outer catch also turns an exception thrown outside the inner try into null.
 */
fun saveResponseBodyToFile(context: Context, body: ResponseBody, fileName:String): File? = try {

    val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName)
    System.out.println("FILE TO WRITE $file")
    var inputStream: InputStream? = null
    var outputStream: FileOutputStream? = null
    try {
        val fileReader = ByteArray(4096)

        // contentLength returns -1 when the size is unknown; the value is used only in the
        // progress log.
        val fileSize = body.contentLength()
        var fileSizeDownloaded: Long = 0
        inputStream = body.byteStream()
        outputStream = FileOutputStream(file)
        while (true) {
            val read = inputStream.read(fileReader)
            if (read == -1) {
                break
            }
            outputStream.write(fileReader, 0, read)
            // Example: a 10000-byte body read in full 4096-byte chunks gives reads of 4096, 4096
            // and 1808. The log then shows 4096, 8192 and 10000 of 10000 before read returns -1.
            fileSizeDownloaded += read.toLong()
            Log.d("saveResponseBodyToDisk", "file download: $fileSizeDownloaded of $fileSize")
        }
        outputStream.flush()
        file
    } catch (e: Exception) {
        Log.e("saveResponseBodyToDisk", "Error saving file: ", e)
        null
    } finally {
        inputStream?.close()
        outputStream?.close()
    }
} catch (e: Exception) {
    Log.e("saveResponseBodyToDisk", "Error: ", e)
    null
}
