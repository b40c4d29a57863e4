package app.barcode.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.search.SearchQuery
import app.sync3.SearchRepository
import barcode.BarcodeUiState
import barcode.ToastMsgEvent
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.SearchProductByBarcodeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The barcode scanner's view model, shared by BarcodeActivity and its fragments (the camera
 * fragment, the plain barcode fragment, the create-food-with-photo and upload-product sheets):
 * the scan mode (barcode or photo recognition), the last barcode read, and its lookup in the food
 * database ([SearchRepository.fetchFoodsByBarcode]).
 */
class ScanRepository(private val searchRepository: SearchRepository) : ViewModel() {

    /** The scan flags that the scan flow reports (scanFlowOverview). */
    data class ScanFlags(val query: SearchQuery?, val barcodeResponse: String?, val barcodeScanned: Boolean)

    /** The last barcode read or looked up ("" before the first). */
    var lastBarcode: String = ""
        private set

    /** [lastBarcode] under the names the barcode fragment and the create-food sheet read. */
    val scannedBarcode: String get() = lastBarcode
    val barcode: String get() = lastBarcode

    /** The chosen mode: true barcode, false photo recognition, null before the screen chose. */
    val isBarcodeSelected = MutableStateFlow<Boolean?>(null)

    /** The chosen mode once there is one. */
    val isBarcodeSelectedFlow: Flow<Boolean> = isBarcodeSelected.filterNotNull()

    /** The mode as the camera screen's first selection reads it. */
    val statusFlow: Flow<Boolean> get() = isBarcodeSelectedFlow

    private val searchQuery = MutableStateFlow<SearchQuery?>(null)
    private val barcodeResponse = MutableStateFlow<String?>(null)
    private val barcodeScanned = MutableStateFlow(false)

    private val _scanFlow = MutableStateFlow(ScanFlags(null, null, false))
    val scanFlow: StateFlow<ScanFlags> = _scanFlow
    private var scanFlowJob: Job? = null

    /** A scan whose barcode is unknown (no foods): the screen returns it to its caller. */
    val productResponse = MutableStateFlow<SearchProductByBarcodeResponse?>(null)

    /** The foods found for the scanned barcode, for the food description. */
    val foodsFound = MutableStateFlow<List<Food>>(emptyList())

    /** The last lookup's response (null cleared). */
    val scanResult = MutableLiveData<SearchProductByBarcodeResponse?>(null)
    val fetchedFood: LiveData<SearchProductByBarcodeResponse?> get() = scanResult

    val uiSate = MutableStateFlow<BarcodeUiState>(BarcodeUiState.Empty)

    /** Messages of the favorites lookup. */
    val favoriteEvents: SharedFlow<ToastMsgEvent> = MutableSharedFlow()

    val errorMessage = MutableLiveData<String?>(null)

    /** The session's user, read once. */
    val userFlow: Flow<User?> = flow { emit(searchRepository.userLocalSource.loadUser()) }.flowOn(Dispatchers.IO)

    fun updateBarcodeMode(isBarcode: Boolean) {
        isBarcodeSelected.value = isBarcode
    }

    fun setSearchQuery(query: SearchQuery) {
        lastBarcode = query.query
        searchQuery.value = query
    }

    fun setBarcodeResponse(response: String) {
        barcodeResponse.value = response
    }

    fun setBarcodeScanned(scanned: Boolean) {
        barcodeScanned.value = scanned
    }

    /**
     * Starts the scan flow once: its flags are reported in [scanFlow], and each scanned query is
     * looked up; found foods go to [foodsFound], an unknown barcode to [productResponse].
     */
    fun scanFlowOverview() {
        if (scanFlowJob != null) return
        scanFlowJob = viewModelScope.launch {
            combine(searchQuery, barcodeResponse, barcodeScanned, ::ScanFlags).collect { flags ->
                _scanFlow.value = flags
                val query = flags.query
                if (flags.barcodeScanned && query != null) {
                    barcodeScanned.value = false
                    val response = lookup(query.query)
                    if (response != null) {
                        if (response.food.isNullOrEmpty()) productResponse.value = response
                        else foodsFound.value = response.food
                    }
                }
            }
        }
    }

    /**
     * Looks up [barcode]; the result is the response (null when the lookup failed). The screen's
     * arguments [args] stay with the screen, which reads them when it handles the result.
     */
    @Suppress("UNUSED_PARAMETER")
    fun lookupProduct(barcode: String, args: Map<String, Any?>): LiveData<SearchProductByBarcodeResponse?> =
        liveData(Dispatchers.IO) { emit(lookup(barcode)) }

    private suspend fun lookup(barcode: String): SearchProductByBarcodeResponse? {
        lastBarcode = barcode
        uiSate.value = BarcodeUiState.Loading
        return when (val response = searchRepository.fetchFoodsByBarcode(barcode)) {
            is Response.Success -> {
                val result = SearchProductByBarcodeResponse(response.data)
                uiSate.value = if (response.data.isEmpty()) BarcodeUiState.Empty else BarcodeUiState.Success(result)
                scanResult.postValue(result)
                result
            }
            is Response.Error -> {
                uiSate.value = BarcodeUiState.Error(response.failure)
                errorMessage.postValue(response.failure.toString())
                null
            }
        }
    }

    /**
     * Guess: starts the scan that the log item sheet left pending when the barcode mode was chosen
     * (LogItemEventCollector passes false, false, true): [barcodeMode] sets the mode ([updateBarcodeMode])
     * and the scan flow starts once ([scanFlowOverview]). What the first two flags mean is not known; they are not read.
     */
    @Suppress("UNUSED_PARAMETER")
    fun start(first: Boolean, second: Boolean, barcodeMode: Boolean) {
        updateBarcodeMode(barcodeMode)
        scanFlowOverview()
    }
}

/** ML Kit's barcode scanning runs in barcode mode: switching it sets the scanner's mode. */
fun setMlKit(viewModel: ScanRepository, enabled: Boolean) = viewModel.updateBarcodeMode(enabled)
