package app.belravo

import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ScanFoodNutritionLabelWithImage
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.belraVo.BelraVoEstimateResponse
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.ScanFoodFrontPackageWithImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usecase.ScanFoodCombineUseCase
import usecase.ScanFrontPackageUseCase
import usecase.ScanNutritionLabelUseCase

/**
 * State of the food scan screen: the nutrition label scan, the package photo upload
 * and the estimate request, plus whether the result can be submitted.
 */
class BelraVoViewModel(
    private val scanRepository: ScanNutritionLabelUseCase,
    private val photoUploader: ScanFrontPackageUseCase,
    private val userPrefs: ScanFoodCombineUseCase
) : ViewModel() {

    /**
     * Holds a scan result that nothing in this class reads or writes after creation.
     */
    private val scanResultChannel = MutableStateFlow<Any?>(null)
    private val imageUploadChannel = MutableLiveData<Pair<Boolean?, Any?>>(Pair(null, null))
    private val nutritionScanState = MutableLiveData<Pair<Boolean?, Any?>>(Pair(null, null))
    private val scanResponseState = MutableLiveData<Pair<Boolean?, String?>>(Pair(null, null))

    /** The barcode step: (finished, the barcode read from the label); the response state that submit waits on. */
    val labelState: MutableLiveData<Pair<Boolean?, String?>> get() = scanResponseState
    /**
     * Starts true, so the response step counts as not ready until a response arrives or this is
     * set to false.
     */
    private val enabledScanState = MutableLiveData<Boolean>(true)
    private val estimateResponseState = MutableStateFlow<BelraVoEstimateResponse?>(null)
    private val errorState = MutableStateFlow<Any?>(null)

    /** [scanResultChannel] as the scan screen reads it: the scan's stage ("STEP_BARCODE", "STEP_NUTRITIONAL_LABEL", ...). */
    val scanResultFlow: MutableStateFlow<Any?> get() = scanResultChannel
    /** [errorState] as the scan screen collects it. */
    val errorFlow: MutableStateFlow<Any?> get() = errorState
    /**
     * Fed by the four states in init, so any change to one of them recomputes whether the result
     * can be submitted.
     */
    val canSubmit = MediatorLiveData<Boolean>()

    /** The package photo upload: (finished, the uploaded photo and its scan when it succeeded). */
    val photoState: LiveData<Pair<Boolean?, ScanFoodFrontPackageWithImage?>> =
        imageUploadChannel.map { (done, result) -> done to successData<ScanFoodFrontPackageWithImage>(result) }

    /** The nutrition label scan: (finished, the uploaded label and its scan when it succeeded). */
    val nutritionState: LiveData<Pair<Boolean?, ScanFoodNutritionLabelWithImage?>> =
        nutritionScanState.map { (done, result) -> done to successData<ScanFoodNutritionLabelWithImage>(result) }

    private inline fun <reified T> successData(result: Any?): T? = (result as? Response.Success<*>)?.data as? T

    /**
     * Kept so clearEstimateResult can cancel it; nothing here assigns it.
     */
    private var regenerateJob: Job? = null
    private var imageScanJob: Job? = null
    private var responseScanJob: Job? = null

    /**
     * Set only while a label scan is deferred; every clear, refresh or new scan drops it.
     */
    private var pendingLabelScan: PendingLabelScan? = null

    init {
        canSubmit.addSource(scanResponseState) { updateCanSubmit() }
        canSubmit.addSource(nutritionScanState) { updateCanSubmit() }
        canSubmit.addSource(imageUploadChannel) { updateCanSubmit() }
        canSubmit.addSource(enabledScanState) { updateCanSubmit() }
    }

    /** Posts the label scan state on the main thread. */
    private suspend fun publishNutritionState(state: Pair<Boolean?, Any?>) {
        // LiveData.value may only be set on the main thread, so the IO result is published from
        // Main.
        withContext(Dispatchers.Main) {
            nutritionScanState.value = state
            updateCanSubmit()
        }
    }

    /** Posts the photo upload state on the main thread. */
    private suspend fun publishImageState(state: Pair<Boolean?, Any?>) {
        withContext(Dispatchers.Main) {
            imageUploadChannel.value = state
            updateCanSubmit()
            if (state.first == true) pendingLabelScan?.let { startScan(it.uri, it.language) }
        }
    }

    /**
     * Cancels any running label scan and marks the label as not ready until a new scan completes.
     */
    fun refresh() {
        responseScanJob?.cancel()
        pendingLabelScan = null
        Log.d("RefreshScanFoodLabel", "refresh")
        nutritionScanState.value = Pair(false, null)
        updateCanSubmit()
    }

    fun clearNutrition() {
        pendingLabelScan = null
        nutritionScanState.value = Pair(null, null)
        updateCanSubmit()
    }

    fun clearPhoto() {
        pendingLabelScan = null
        imageUploadChannel.value = Pair(null, null)
        updateCanSubmit()
    }

    fun clearEstimateResult() {
        regenerateJob?.cancel()
        estimateResponseState.update { null }
    }

    fun startScan(uri: Uri, language: String?) {
        // Cancelling first keeps a slower earlier scan from overwriting the state of this one.
        responseScanJob?.cancel()
        pendingLabelScan = null
        nutritionScanState.value = Pair(false, null)
        updateCanSubmit()

        // Without a language the label scan waits until the photo upload has finished
        if (language == null && imageUploadChannel.value?.first != true) {
            pendingLabelScan = PendingLabelScan(uri, language)
            return
        }

        responseScanJob = viewModelScope.launch(Dispatchers.IO) {
            publishNutritionState(Pair(true, scanRepository(uri, language)))
        }
    }

    fun uploadImage(uri: Uri) {
        imageScanJob?.cancel()
        imageUploadChannel.value = Pair(false, null)
        updateCanSubmit()

        imageScanJob = viewModelScope.launch(Dispatchers.IO) {
            publishImageState(Pair(true, photoUploader(uri)))
        }
    }

    /**
     * Each call starts a new request; an earlier one is not cancelled, so the last to finish wins.
     */
    fun requestEstimate(other: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            estimateResponseState.value = userPrefs(other)
        }
    }

    /** The barcode step's result was put in [labelState]: submit may be ready now. */
    fun onLabelAccepted() = updateCanSubmit()

    /** Whether the barcode step's response counts (the screen came from the scan flow); set before [initialize]. */
    val enabledState: MutableLiveData<Boolean> get() = enabledScanState

    /** A new screen starts: whether submit is possible is computed from the steps' states and [enabledState]. */
    fun initialize() = updateCanSubmit()

    /** The estimate's response (null: none yet), as the create-food screen shows it. */
    val estimateResponse: StateFlow<BelraVoEstimateResponse?> get() = estimateResponseState

    /** The running estimate request, which a new one cancels. */
    var estimateJob: Job?
        get() = regenerateJob
        set(value) { regenerateJob = value }

    /** A photo taken with the camera is uploaded as the package photo, as a picked one is. */
    fun savePhoto(uri: Uri) = uploadImage(uri)

    /**
     * Submit needs photo and label both finished; the response must also be finished unless the
     * response step is disabled.
     */
    fun updateCanSubmit() {
        val photoReady = imageUploadChannel.value?.first == true
        val labelReady = nutritionScanState.value?.first == true
        val responseReady = enabledScanState.value == false || scanResponseState.value?.first == true
        val newValue = photoReady && labelReady && responseReady
        // Only assigns on change so observers are not notified for an unchanged value.
        if (canSubmit.value != newValue) {
            canSubmit.value = newValue
        }
    }

    /** The running package-photo upload, under the name BackPressedCallback cancels it by (back from the label step). */
    var imageJob: Job?
        get() = imageScanJob
        set(value) { imageScanJob = value }

    /** The deferred label scan, under the name BackPressedCallback drops it by when the photo is reset. */
    var pendingRequest: PendingLabelScan?
        get() = pendingLabelScan
        set(value) { pendingLabelScan = value }

    /**
     * Combines the scanned package [details] and label [nutrients] into an estimate (ViewModelActionLambda
     * runs it as [estimateJob]) and publishes a successful one to [estimateResponse] (guess: a failed
     * request publishes nothing).
     */
    suspend fun estimate(
        details: com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.BelraVoMobileDetailsResponse,
        nutrients: com.dalrivo.technologies.Draleto.refactor.data.modelsViews.BelraVoMobileNutrientsResponse,
    ) {
        successData<BelraVoEstimateResponse>(userPrefs(details, nutrients))?.let { estimateResponseState.value = it }
    }

}
