@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.progress2

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.Build
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.ExifOutputStream
import androidx.camera.core.internal.utils.ImageUtil
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import zalretec.ZalreTecDialog
import zalretec.ZalreTecSheet
import app.ui.compose2.resolveColor
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import app.meal.AppConfig
import dates.DateFormatting
import locale.LocaleUtils
import app.plan.coroutines.PlanViewModel
import app.progress.chart.ProgressTrackerViewModel
import recipeeditor.CreateRecipeEvent
import app.recipe.editor.CreateRecipeUiState
import androidx.compose.foundation.layout.LayoutWeightElement
import weightedit.WeightEditSheet
import java.io.ByteArrayOutputStream
import java.nio.ByteOrder
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlin.math.min

@Composable
fun ProgressHistoryContent(
    modifier: LayoutWeightElement,
    progressTrackerViewModel: ProgressTrackerViewModel?,
    planViewModel: PlanViewModel,
    historyData: Map<*, *>,
    extraUiState: ProgressTrackerExtraUiState,
    spaceBetweenProgress: String,
    allowDrag: Boolean,
    isLockVisible: Boolean,
    scrollId: String,
) {
    val context = LocalContext.current

    // Visibility of the edit sheets
    val edit = remember { mutableStateOf(false) }
    val editMeasure = remember { mutableStateOf(false) }
    val editMeasureLegacy = remember { mutableStateOf(false) }
    val selectedDate = remember { mutableStateOf(Date()) }

    val itemSelected = remember { mutableStateOf<Date?>(null) }
    val moreInfo = progressTrackerViewModel?.weightFullScreenState?.collectAsState()

    val moreInfoMeasures = progressTrackerViewModel?.measureFullScreenState?.collectAsState()

    // The entry is looked up by the selected date formatted as dd-MM-yyyy in the app language. A
    // date with no entry yields null. It is re-read when the date or the weight sheet flag
    // changes.
    val weightData = remember(moreInfo, selectedDate.value, edit.value) {
        val dateFormatter = DateFormatting.format(
            selectedDate.value,
            DateTimeFormatter.ofPattern("dd-MM-yyyy", LocaleUtils.toLocale(AppConfig.language)),
            "format(...)"
        )
        mutableStateOf(moreInfo?.value?.get(dateFormatter))
    }

    // It is re-read when the date or the legacy sheet flag changes.
    val measureData = remember(moreInfoMeasures, selectedDate.value, editMeasureLegacy.value) {
        val dateFormatterMeasure = DateFormatting.format(
            selectedDate.value,
            DateTimeFormatter.ofPattern("dd-MM-yyyy", LocaleUtils.toLocale(AppConfig.language)),
            "format(...)"
        )
        mutableStateOf(moreInfoMeasures?.value?.get(dateFormatterMeasure))
    }

    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = 16.dp),
    ) {
        historyItems(
            historyData,
            context,
            scrollId,
            modifier,
            spaceBetweenProgress,
            allowDrag,
            isLockVisible,
            progressTrackerViewModel,
            extraUiState,
            planViewModel,
            moreInfo,
            selectedDate,
            edit,
            editMeasureLegacy,
            editMeasure
        )
    }
    if (edit.value) {
        WeightEditSheet(
            date = weightData.value?.fetchRealRegistrationDate(),
            weight = weightData.value,
            isVisible = edit.value,
            onDismiss = {
                edit.value = false
            }
        )
    }
    // Each sheet clears its own flag before setting the other's, so only one measure sheet shows
    // at a time.
    if (editMeasure.value) {
        ZalreTecDialog(
            date = measureData.value?.fetchRealRegistrationDate(),
            stats = measureData.value,
            isUpdatingData = editMeasure.value,
            onDismissRequest = { editMeasure.value = false },
            onOpenLegacySheet = {
                editMeasure.value = false
                editMeasureLegacy.value = true
            }
        )
    }
    if (editMeasureLegacy.value) {
        ZalreTecSheet(
            date = measureData.value?.fetchRealRegistrationDate(),
            stats = measureData.value,
            isReRecord = editMeasureLegacy.value,
            onDismiss = { editMeasureLegacy.value = false },
            onOpenNewSheet = {
                editMeasureLegacy.value = false
                editMeasure.value = true
            }
        )
    }
}

/**
 * Encodes a YUV_420_888 [image] as a JPEG with EXIF data.
 *
 * @param quality the quality used to compress the image
 * @param rect destination image region to be encoded.
 * @param rotationDegrees rotation written to the EXIF orientation.
 */
@Throws(ImageUtil.CodecFailedException::class)
fun convertYuvToJpeg(image: ImageProxy, rect: Rect?, quality: Int, rotationDegrees: Int): ByteArray {
    // Any other format fails with IllegalArgumentException before any buffer is touched.
    require(image.format == ImageFormat.YUV_420_888) {
        "Incorrect image format of the input image proxy: " + image.format
    }

    val yPlane = image.planes[0]
    val uPlane = image.planes[1]
    val vPlane = image.planes[2]
    val yBuffer = yPlane.buffer
    val uBuffer = uPlane.buffer
    val vBuffer = vPlane.buffer
    // Reading starts at offset 0 even if the planes were read before.
    yBuffer.rewind()
    uBuffer.rewind()
    vBuffer.rewind()
    val ySize = yBuffer.remaining()

    var position = 0
    // Y takes the Y buffer's full remaining length, which can include row padding. Interleaved
    // chroma takes width*height/2. For example, 640x480 with no padding gives 307200 + 153600 =
    // 460800 bytes.
    val nv21 = ByteArray(ySize + image.width * image.height / 2)

    // Add the full y buffer to the array. If rowStride > 1, some padding may be skipped.
    for (row in 0 until image.height) {
        yBuffer.get(nv21, position, image.width)
        position += image.width
        // Moves to the start of the next row, skipping row padding. It is clamped to ySize because
        // the last row may have no trailing padding, and a position past the limit would throw.
        yBuffer.position(min(ySize, yBuffer.position() - image.width + yPlane.rowStride))
    }

    val chromaHeight = image.height / 2
    val chromaWidth = image.width / 2
    val vRowStride = vPlane.rowStride
    val uRowStride = uPlane.rowStride
    val vPixelStride = vPlane.pixelStride
    val uPixelStride = uPlane.pixelStride
    val vRow = ByteArray(vRowStride)
    val uRow = ByteArray(uRowStride)

    // NV21 stores the chroma planes as interleaved V/U pairs.
    for (row in 0 until chromaHeight) {
        // The last chroma row can be shorter than rowStride, so only what remains is read. Asking
        // for more would throw BufferUnderflowException.
        vBuffer.get(vRow, 0, min(vRowStride, vBuffer.remaining()))
        uBuffer.get(uRow, 0, min(uRowStride, uBuffer.remaining()))
        var vRowIndex = 0
        var uRowIndex = 0
        // With pixelStride 2 the interleaved bytes between samples are skipped. The last index
        // read is (chromaWidth - 1) * pixelStride, which must lie inside the row copy.
        for (col in 0 until chromaWidth) {
            // NV21 orders each pair V first, then U.
            nv21[position++] = vRow[vRowIndex]
            nv21[position++] = uRow[uRowIndex]
            vRowIndex += vPixelStride
            uRowIndex += uPixelStride
        }
    }

    // Null strides mean rows are tightly packed, which matches how nv21 was filled.
    val yuv = YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
    val out = ByteArrayOutputStream()
    val exifData = ExifData.Builder(ByteOrder.BIG_ENDIAN)
        .setAttribute("Orientation", 1.toString())
        .setAttribute("XResolution", "72/1")
        .setAttribute("YResolution", "72/1")
        .setAttribute("ResolutionUnit", 2.toString())
        .setAttribute("YCbCrPositioning", 1.toString())
        .setAttribute("Make", Build.MANUFACTURER)
        .setAttribute("Model", Build.MODEL)
    // Runs after the defaults, so values from the image info replace them. Orientation and size
    // are set afterwards, so rotationDegrees and the proxy's dimensions always win.
    image.imageInfo?.populateExifData(exifData)

    // Compute the complete exif data
    exifData.setOrientationDegrees(rotationDegrees)
    exifData.setAttribute("ImageWidth", image.width.toString())
    exifData.setAttribute("ImageLength", image.height.toString())

    val data = exifData.build()
    // Write the complete exif data.
    val writer = ExifOutputStream(out, data)
    // A null rect encodes the whole frame.
    val rectangle = rect ?: Rect(0, 0, image.width, image.height)
    // compressToJpeg reports failure by returning false, which is turned into the declared
    // CodecFailedException.
    if (!yuv.compressToJpeg(rectangle, quality, writer)) {
        throw ImageUtil.CodecFailedException("YuvImage failed to encode jpeg.")
    }
    return out.toByteArray()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserSection(
    user: User,
    createRecipeUiState: CreateRecipeUiState,
    onEvent: (Any?) -> Unit
) {
    // The sheet opens fully, with no half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val showEditSheet = createRecipeUiState.editWeightState.isVisible

    // Visibility comes from the UI state, so dismissing sends HideEditWeightSheet instead of
    // changing local state.
    if (showEditSheet) {
        ModalBottomSheet(
            onDismissRequest = { onEvent(CreateRecipeEvent.HideEditWeightSheet) },
            sheetState = sheetState,
            containerColor = resolveColor(R.color.color_FFFFFF),
            dragHandle = null,
        ) {
            CaloriesUpdateJobState(user, createRecipeUiState, onEvent)
        }
    }
}
