/*
 * Shows a bottom sheet that scans barcodes with the back camera and turns the lookup result into a
 * food choice or a finished host activity. onCreateView binds the views by hand. onStart either
 * starts the camera or asks for the camera permission, and startCamera waits for the CameraX
 * provider before bindCamera attaches preview, capture and a ContentInfoParams analyzer to this
 * fragment's lifecycle. Results come back through the activity-scoped ScanRepository view model:
 * fetchedFood feeds manageFetchedFood and showFoodSelection, while successes from uiSate and
 * favoriteEvents go to finishWithResult. The binding exists only between onCreateView and
 * onDestroyView, so every binding!! access depends on running inside that span.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BarcodeBaseFragment
import barcode.BarcodeClickListener
import barcode.BarcodeResultCallback
import barcode.BarcodeUiState
import app.barcode.callbacks.MealItemListener
import app.barcode.callbacks.ScanRepository
import barcode.ToastMsgEvent
import app.ui.binding.IncludedLayoutBinding
import blog.BlogBinding
import app.database.coroutines.DatabaseViewModel
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.ui3.listenFragmentResult
import params.ContentInfoParams
import range.RangeCalculator
import range.newInstance
import app.nutrition.tasks.TallariaLogViewModel
import app.views.HoleOverlayView

import com.google.common.util.concurrent.ListenableFuture
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.SearchProductByBarcodeResponse

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts

class BarcodeFragment : BarcodeBaseFragment() {
    private var isScannerPaused = false
    /**
     * Single-thread executor the analyzer runs on; each startCamera call creates a new one.
     */
    private var cameraExecutor: ExecutorService? = null
    private var previewView: PreviewView? = null
    /**
     * Frame analyzer handed to ImageAnalysis in bindCamera; startCamera builds it with this
     * fragment as its argument.
     */
    private var barcodeAnalyzer: ContentInfoParams? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! outside that span throws a
     * NullPointerException.
     */
    private var binding: BlogBinding? = null
    var cameraSelector: ProcessCameraProvider? = null

    /**
     * Scoped to the host activity, so these view models are shared with its other fragments and
     * keep their state after this sheet is dismissed.
     */
    val searchViewModel: ScanRepository by activityViewModels()
    val mealViewModel: DatabaseViewModel by activityViewModels()
    private val scannerViewModel: TallariaLogViewModel by activityViewModels()

    private val argsMap: MutableMap<String, Any?> = mutableMapOf()

    /**
     * ConstraintSet addresses views by id, so the overlay added in bindCamera is given this one.
     */
    private val previewViewId = 1
    private var searchByCountry = false

    var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null

    private val maxScanAttempts = 5

    /**
     * Each argument flag is read once, on first access; a missing bundle or key yields the
     * default.
     */
    private val showManualEntry by lazy {
        arguments?.getBoolean("KEY_SHOW_MANUAL_ENTRY", false) ?: false
    }

    private val fromLogItemLazy by lazy {
        arguments?.getBoolean("ARG_FROM_LOG_ITEM", false) ?: false
    }
    private val fromLogItem: Boolean
        get() = fromLogItemLazy

    private val isEmbeddedLazy by lazy {
        arguments?.getBoolean("ARG_IS_EMBEDDED", false) ?: false
    }
    private val isEmbedded: Boolean
        get() = isEmbeddedLazy

    private val isSearchMode by lazy {
        arguments?.getBoolean("KEY_SEARCH_MODE", false) ?: false
    }

    /**
     * Inverted: an absent or false KEY_DISABLE_SCANNER gives true.
     */
    private val isScanningEnabled by lazy {
        !(arguments?.getBoolean("KEY_DISABLE_SCANNER", false) ?: false)
    }
    /**
     * Unlike the other flags, this one defaults to true.
     */
    private val showNutritionInfo by lazy {
        arguments?.getBoolean("KEY_SHOW_NUTRITION_INFO", true) ?: true
    }

    private val isPremiumUser by lazy {
        arguments?.getBoolean("KEY_IS_PREMIUM_USER", false) ?: false
    }

    /**
     * The launchers are registered as fields because the Activity Result API only accepts
     * registration before the fragment is started; each sends its result to a
     * BarcodeResultCallback set apart by the second argument.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BarcodeResultCallback(this, 0))

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), BarcodeResultCallback(this, 1))

    private val secondaryResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BarcodeResultCallback(this, 2))

    /**
     * Packs the lookup response into an Intent and, unless the sheet was opened from a log item,
     * returns it to the host activity as RESULT_OK and finishes that activity.
     * ARGS_IS_FROM_FAVORITES is only put when a value is given, so the receiver sees that key only
     * then.
     */
    fun finishWithResult(
        response: SearchProductByBarcodeResponse,
        isFromFavorites: Boolean? = null,
        showPopupAlert: Boolean = true
    ) {
        val intent = Intent()
        val food: Collection<Food>? = response.food
        // A null or empty food collection is sent as a null ARGS_FOOD; otherwise it is copied into
        // an ArrayList so the Serializable putExtra overload applies.
        val foodList: ArrayList<Food>? =
            if (food != null && !food.isEmpty()) ArrayList(food) else null
        intent.putExtra("ARGS_FOOD", foodList)
        intent.putExtra("ARGS_BARCODE", searchViewModel.scannedBarcode)
        intent.putExtra("ARGS_OPEN_UPLOAD_PRODUCTS", false)
        intent.putExtra("ARGS_SHOW_POPUP_ALERT", showPopupAlert)
        intent.putExtra("ARGS_FORCE_UPLOAD_FREELANCER", false)
        if (isFromFavorites != null) {
            intent.putExtra("ARGS_IS_FROM_FAVORITES", isFromFavorites)
        }
        // With fromLogItem set, the intent is built but never delivered, and the host activity
        // keeps running.
        if (!fromLogItem) {
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    /**
     * Each required child is looked up in turn, and missingId is moved on before each lookup, so
     * when one is absent the exception names the first missing view. tvMessage and tvMessageInfo
     * are only checked for presence and are not kept in the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_barcode, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.back_button
        val imageViewBack = ViewBindings.findChildViewById<ImageView>(view, R.id.back_button)
        if (imageViewBack != null) {
            missingId = R.id.manual_entry_container
            val manualEntryContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.manual_entry_container)
            if (manualEntryContainer != null) {
                missingId = R.id.manual_entry_button
                val manualEntryButton =
                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.manual_entry_button)
                if (manualEntryButton != null) {
                    missingId = R.id.input_barcode
                    val inputBarcode = ViewBindings.findChildViewById<View>(view, R.id.input_barcode)
                    if (inputBarcode != null) {
                        IncludedLayoutBinding.bind(inputBarcode)
                        missingId = R.id.previewView
                        val previewView =
                            ViewBindings.findChildViewById<PreviewView>(view, R.id.previewView)
                        if (previewView != null) {
                            missingId = R.id.tvMessage
                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvMessage) != null) {
                                missingId = R.id.tvMessageInfo
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvMessageInfo) != null) {
                                    // The cast throws ClassCastException if the layout root is not
                                    // a ConstraintLayout; bindCamera relies on this root to add
                                    // and constrain the overlay.
                                    val root = view as ConstraintLayout
                                    binding =
                                        BlogBinding(
                                            root,
                                            imageViewBack,
                                            manualEntryContainer,
                                            manualEntryButton,
                                            previewView
                                        )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the destroyed
        // views.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back from the system settings checks the permission
        // again. When it is granted, the camera starts with the overlay; otherwise the request
        // result goes to the callback registered with 1.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera(true)
            return
        }
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * setupViews turns loading on after the embedded branch has turned it off, so loading ends up
     * on in both cases.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scannerViewModel.setVisibilityValue(false)
        if (isEmbedded) {
            mealViewModel.setLoading(false)
        }
        // Read from the host activity's intent, not from the fragment arguments; false when there
        // is no activity, intent or extra.
        searchByCountry = activity?.intent?.getBooleanExtra("searchByCountry", false) ?: false
        setupViews()
        setupObservers()
        setupListeners()
        if (showManualEntry) {
            with(binding!!) {
                manualEntryContainer.setVisibleOrGone(true)
                manualEntryButton.setVisibleOrGone(true)
                manualEntryButton.setOnClickListener(BarcodeClickListener(this@BarcodeFragment, 1))
            }
        }
        // Hidden when opened from a log item, the same case in which finishWithResult leaves the
        // activity running.
        binding!!.backButton.setVisibleOrGone(!fromLogItem)
    }

    override fun setupViews() {
        mealViewModel.setLoading(true)
    }

    /**
     * Prepares the analyzer and its executor, then asks for the process-wide CameraX provider.
     * Binding happens later, on the main executor, once the future completes, because bindCamera
     * touches views. isFromLogItem only decides whether bindCamera adds the hole overlay.
     */
    fun startCamera(isFromLogItem: Boolean) {
        if (isEmbedded) {
            binding!!.backButton.setVisibleOrGone(false)
        }

        previewView = binding!!.previewView
        barcodeAnalyzer = ContentInfoParams(this)
        cameraExecutor = Executors.newSingleThreadExecutor()

        val future = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture = future

        future.addListener(
            {
                // The listener only runs after the future is done, so get() does not block; a
                // failed future throws here rather than returning null.
                val cameraProvider: ProcessCameraProvider? = cameraProviderFuture?.get()
                if (cameraProvider == null) return@addListener

                val bindCallback = {
                    cameraProvider.let { bindCamera(it, isFromLogItem) }
                }

                bindCallback()
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    /**
     * Optionally adds the overlay, then binds preview, still capture and analysis for the back
     * lens to this fragment's lifecycle, so CameraX opens and closes the camera as the fragment
     * starts and stops.
     */
    fun bindCamera(
        cameraProvider: ProcessCameraProvider,
        isFromLogItem: Boolean
    ) {
        if (isFromLogItem) {
            // The overlay has WRAP_CONTENT size, and all four of its sides are tied to the root's
            // matching sides, which centres it in the sheet.
            val overlay = HoleOverlayView(requireContext()).apply {
                id = previewViewId
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                )
                applyDefaultSize()
            }
            binding!!.root.addView(overlay)

            // Cloning copies the root's current constraints, so applyTo keeps the other children's
            // layout while adding the overlay's.
            val set = ConstraintSet()
            set.clone(binding!!.root)

            set.connect(overlay.id, ConstraintSet.START, binding!!.root.id, ConstraintSet.START)
            set.connect(overlay.id, ConstraintSet.TOP, binding!!.root.id, ConstraintSet.TOP)
            set.connect(overlay.id, ConstraintSet.END, binding!!.root.id, ConstraintSet.END)
            set.connect(overlay.id, ConstraintSet.BOTTOM, binding!!.root.id, ConstraintSet.BOTTOM)

            set.applyTo(binding!!.root)
        }

        val preview = Preview.Builder().build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()
        preview.setSurfaceProvider(previewView!!.surfaceProvider)
        val imageCapture = ImageCapture.Builder().build()
        // Frames are requested near 1200 by 720. KEEP_ONLY_LATEST drops frames that arrive while
        // the analyzer is busy, so analysis works on the newest frame instead of a backlog.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(1200, 720))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        // The analyzer is attached only when both the executor and the analyzer exist; startCamera
        // sets both before this runs.
        cameraExecutor?.let { executor ->
            barcodeAnalyzer?.let { analyzer ->
                imageAnalysis.setAnalyzer(executor, analyzer)
            }
        }

        // Unbinding first releases use cases from an earlier call, so repeated starts do not stack
        // bindings on the same provider.
        cameraProvider.unbindAll()
        cameraProvider.bindToLifecycle(
            this,
            cameraSelector,
            preview,
            imageCapture,
            imageAnalysis
        )

        // Records "scanner" through the base class's preferences helper once the camera is bound.
        getSharedPreferences().setLastActionDatabase("scanner")
    }

    /**
     * listFood must hold at least one item, since first() throws NoSuchElementException on an
     * empty list. For example, two foods open MealItemListener listing both, while one food opens
     * the RangeCalculator detail sheet for it.
     */
    fun showFoodSelection(
        barcode: String,
        listFood: List<Food>,
        isFromFavorites: Boolean,
    ) {
        if (listFood.size > 1) {
            // Copied to an ArrayList so putSerializable accepts it.
            val listFoodElegibles = ArrayList(listFood)
            val isFromLogItem = fromLogItem
            val mealItemFragment = MealItemListener().apply {
                arguments = Bundle().apply {
                    putSerializable("MEALITEM_DATA", listFoodElegibles)
                    putBoolean("ARGS_IS_FROM_LOG_ITEM", isFromLogItem)
                    putString("ARGS_BARCODE_SCANNED", barcode)
                    putBoolean("IS_FROM_FAVORITES", isFromFavorites)
                }
            }
            mealItemFragment.show(parentFragmentManager, "")
            return
        }

        // Most flags are fixed for the scanner case. isFoodItem is the inverse of isFromFavorites,
        // and currentDate.value!! throws if the plan view model holds no date yet.
        RangeCalculator.newInstance(
            item = listFood.first(),
            isFromLogItem = false,
            isItemFavorite = false,
            isLongPress = false,
            shouldHideQuickButtons = true,
            showFoodImage = true,
            showDeleteButton = false,
            date = getMPlanViewmodel().currentDate.value!!,
            isPremiumUser = isPremiumUser,
            productBarcode = barcode,
            countSuggestions = mealViewModel.countSuggestions.value,
            isOpenForLogItem = false,
            shouldHidenutritionalInformation = showNutritionInfo,
            fatsecretIdFullItem = null,
            mealIdAdded = null,
            isFoodItem = !isFromFavorites,
            source = null,
            isBlockedPortion = null,
            portionBlocked = null,
            isAuthorized = null,
            shouldShowBottomButtons = null,
            shouldShowMicronutrients = false,
        ).show(
            parentFragmentManager,
            "TAG_FOOD_DESCRIPTION",
        )
    }


    /**
     * The back button and a fragment result under any of these three keys all close the sheet.
     */
    override fun setupListeners() {
        binding!!.backButton.setOnClickListener { dismiss() }
        listenFragmentResult("LIST_FOOD_TO_ADD") { isFromLogItem ->
            isFromLogItem as Boolean
            dismiss()
        }
        listenFragmentResult("CALLBACK_IKEA_TEST_INSERT") {
            dismiss()
        }

        listenFragmentResult("ARGS_DISMISS_CALLBACK") {
            dismiss()
        }
    }

    /**
     * The dialog cannot be cancelled. Its positive action opens this app's system details page,
     * where the camera permission can be granted, and then dismisses the sheet; the negative
     * action does nothing.
     */
    fun showPermissionDeniedDialog() {
        showAlertDialog(
            AlertDialobOject(
                getString(2132088893),
                getString(2132088305),
                positiveText = getString(2132084805),
                negativeText = getString(2132084181),
                cancelAction = {},
                action = {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            "package:${requireContext().packageName}".toUri()
                        )
                    )
                    dismiss()
                },
                isCancelable = false
            )
        )
    }

    override fun setupObservers() {
        // userFlow is collected in the view model's scope, so that collection outlives this sheet
        // and ends only when the view model is cleared. The LiveData observers below use
        // viewLifecycleOwner and stop with the view.
        searchViewModel.viewModelScope.launch { searchViewModel.userFlow.collect() }

        getMPlanViewmodel().scannerPopupEvent.observe(
            viewLifecycleOwner,
            Observer(::showScannerPopup)
        )

        searchViewModel.fetchedFood.observe(
            viewLifecycleOwner,
            Observer(::manageFetchedFood)
        )

        // flowWithLifecycle collects uiSate only while the fragment is at least STARTED and
        // restarts collection on each start. Only Success acts, finishing with isFromFavorites
        // false.
        lifecycleScope.launch {
            searchViewModel.uiSate
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { uiState ->
                    when (uiState) {
                        is BarcodeUiState.Empty -> {}
                        is BarcodeUiState.Loading -> {}

                        is BarcodeUiState.Success -> {
                            finishWithResult(uiState.result, isFromFavorites = false)
                        }

                        is BarcodeUiState.Error -> {
                        }
                    }
                }
        }

        // favoriteEvents is collected without a lifecycle gate, for as long as the fragment's
        // lifecycleScope lives. A success shows its message and finishes with isFromFavorites
        // true; an empty or error event only shows its message.
        lifecycleScope.launch {
            searchViewModel.favoriteEvents
                .collect { event ->
                    when (event) {
                        is ToastMsgEvent.Success -> {
                            Toast.makeText(
                                requireContext(),
                                event.message,
                                Toast.LENGTH_SHORT
                            ).show()
                            finishWithResult(event.result, isFromFavorites = true)
                        }

                        is ToastMsgEvent.EmptyOrError -> {
                            Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
        }
    }

    /**
     * The barcode lookup's result (the scan view model's fetchedFood): the foods found for the
     * scanned barcode go to [showFoodSelection], the list dialog or the single food's detail sheet.
     * A response without foods changes nothing here. Guess: the only caller that showFoodSelection's
     * "at least one food" rule describes.
     */
    fun manageFetchedFood(response: SearchProductByBarcodeResponse?) {
        val foods = response?.food
        // isNullOrEmpty covers both a null response and an empty list, which keeps first() in
        // showFoodSelection from throwing.
        if (foods.isNullOrEmpty()) return
        showFoodSelection(searchViewModel.scannedBarcode, foods, false)
    }
}
