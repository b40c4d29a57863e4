/*
 * Runs a camera bottom sheet that either scans barcodes or takes or picks a food photo for
 * Belderia analysis, and switches between the two modes from saved preferences, screen arguments
 * and user taps. onCreate picks the sheet style. onViewCreated clears held images, sets the bottom
 * margins and then runs setupViews, setupObservers and setupListeners. onStart asks for the camera
 * permission; once it is granted, setupCamera sets which controls are visible and startCamera
 * prepares the executor, output folder, receivers and camera provider. Callbacks elsewhere reach
 * the camera through this fragment's public fields under their own names. Results come back as
 * view-model flows: a product response finishes the activity, and found foods open a food list or
 * description dialog.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode

import app.paywall.ExpandedBottomSheetDialog
import F8.CameraOrientationListener
import belderia.BelderiaViewModel
import app.camera2.CameraDisplayListener
import app.camera2.CameraViewModel as CameraSharedViewModel
import app.database.coroutines.DatabaseViewModel
import Oc.FragmentBarcodeBelderiaBinding
import Oc.PermissionChainCallback
import app.ui.binding.PhotoCaptureController
import Od.BarcodeFoodListDialog
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.cameraBarcode.Hilt_BarcodeAndDraletoBelderiaFragment as BaseCameraDialogFragment
import app.barcode.callbacks.BelderiaCameraCropSpec
import app.barcode.callbacks.ScanCounter
import app.barcode.callbacks.ScanRepository
import app.barcode.callbacks.showBelderiaInfoLambda
import app.format.PermissionChecker
import Rk.FoodDescriptionLauncher
import app.nutrition.tasks.TallariaLogViewModel
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.RectF
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.camera.view.PreviewView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.SearchProductByBarcodeResponse
import app.dailyrecord2.BelderiaImageHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notifications4.dpToPx
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisible
import app.notifications4.showAlertDialog as showAlert
import rb.WaterWidgetHelper
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.PickVisualMediaRequest
import app.swipe.EmptyStateMessage
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Fade
import androidx.transition.TransitionManager

class BarcodeAndDraletoBelderiaFragment : BaseCameraDialogFragment() {
    /**
     * Read by onStart and by the recipe photo launcher's callback; it is true only when the result
     * is PERMISSION_GRANTED.
     */
    fun hasCameraPermission() = ContextCompat.checkSelfPermission(
        requireContext(),
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * The view models are activity-scoped, so the scan mode, the found foods and the analysis
     * state they hold are shared with the host activity and its other fragments, and they outlive
     * this sheet.
     */
    val barcodeViewModel: ScanRepository by activityViewModels()
    val mealViewModel: DatabaseViewModel by activityViewModels()

    /** The database view model under the name the belderia click handlers read its fragment source by. */
    fun sharedViewModel(): DatabaseViewModel = mealViewModel
    /**
     * Only used to hide its loader when the view is created.
     */
    private val tallariaLogViewModel: TallariaLogViewModel by activityViewModels()
    private val cameraSharedViewModel: CameraSharedViewModel by activityViewModels()
    val belderiaViewModel: BelderiaViewModel by activityViewModels()
    /** The photo-capture and camera-binding callbacks' name for [belderiaViewModel] (they call its loadPicture and set its loading flag). */
    val planViewModel: BelderiaViewModel get() = belderiaViewModel

    val pendingItems = mutableListOf<Any>()
    val resultsCache = mutableMapOf<String, ScanCounter>()
    private val maxBarcodeResults = 5
    /** How many frames must hold the same product code before it is looked up (BarcodeActionListener's name). */
    val maxCaptures: Int get() = maxBarcodeResults

    /**
     * True means barcode mode and false means Belderia photo mode. setupViews loads it from
     * barcodeViewModel or the preferences, the two mode taps set it, and the isBarcodeSelectedFlow
     * collector writes it back whenever the view model changes.
     */
    var isBarcodeSelected = true

    /**
     * Each argument flag is read once, on first use; a missing arguments bundle or a missing key
     * both give false.
     */
    val isEditing: Boolean by lazy { arguments?.getBoolean("ARGS_IS_EDITING", false) ?: false }
    val isFromPlanner: Boolean by lazy { arguments?.getBoolean("ARGS_IS_FROM_PLANNER", false) ?: false }
    val isCreateRecipe: Boolean by lazy { arguments?.getBoolean("ARGS_IS_CREATE_RECIPE", false) ?: false }
    val isFromLogItem: Boolean by lazy { arguments?.getBoolean("ARGS_IS_FROM_LOG_ITEM", false) ?: false }
    val isSenkuception: Boolean by lazy { arguments?.getBoolean("ARGS_IS_SENKUCEPTION", false) ?: false }
    private val applyExtraBottomMargin: Boolean by lazy {
        arguments?.getBoolean("ARGS_APPLY_BOTTOM_MARGIN", false) ?: false
    }

    private var lastRotation: Int = -1

    // Lens facing used to decide whether the saved photo is mirrored
    private val lensFacing = 1

    val isEditingMeal: Boolean by lazy { arguments?.getBoolean("ARGS_IS_EDITING_MEAL", false) ?: false }
    /**
     * Created on first use inside startCamera, which registers displayListener with it, so it
     * needs an attached context.
     */
    private val displayManager: DisplayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }
    /**
     * Null when ARGS_MEAL is missing or is not a Meal. Its meal type id is passed to gallery
     * analysis and to the food description, and in both places it becomes null when there is no
     * meal.
     */
    val editMeal: Meal? by lazy { arguments?.getSerializable("ARGS_MEAL") as? Meal }

    /**
     * Used by both constrain methods, but only when the menu slide offset is exactly 0.
     */
    private val fadeTransition = Fade().apply { setDuration(250L) }

    /**
     * Chooses which pair of found-foods collectors setupObservers starts, and so whether results
     * open as from favorites.
     */
    val isFromSearch: Boolean by lazy { arguments?.getBoolean("ARGS_IS_FROM_SEARCH", false) ?: false }
    /** The screen's arguments by key, which go with each barcode lookup. */
    @Suppress("DEPRECATION")
    val argsMap: Map<String, Any?> get() = arguments?.let { args -> args.keySet().associateWith { args.get(it) } } ?: emptyMap()
    /**
     * Reads a different key from isCreateRecipe; onCreate copies it into isFromCreateRecipe, which
     * decides whether fragmentSource is set to "createRecipe" and cleared again in onDestroyView.
     */
    private val isCreateRecipeSource: Boolean by lazy {
        arguments?.getBoolean("ARGS_TAG_CREATE_RECIPE", false) ?: false
    }

    /**
     * 2 is the value turnOffTorch stores together with the flash-off icon, so the sheet starts in
     * that same state.
     */
    var flashMode: Int = 2

    /**
     * Pauses the barcode scan: BarcodeActionListener drops frames while it is set, sets it once a
     * code has been read often enough, and clears it when the lookup is done.
     */
    var isFlashEnabled: Boolean = false

    /**
     * Registered in startCamera for the local "key_event_action" broadcast.
     */
    private val keyEventReceiver = com.facebook.internal.c_2(this, 4)

    /**
     * Set in onViewCreated from the recipe and senkuception flags. It is the fragment string for
     * gallery analysis and the code argument when Belderia results open a food description.
     */
    var barcodeSource = ""

    /**
     * Registered with displayManager on every startCamera call, with a null handler.
     */
    private val displayListener = CameraDisplayListener(this, 1)

    /**
     * Refusing the camera permission closes the sheet; granting it runs setupCamera with its
     * defaults (true, true).
     */
    private val cameraPermissionLauncher: androidx.activity.result.ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted == true) setupCamera() else dismiss()
        }
    /**
     * Only a grant opens the picker; a refusal leaves the sheet as it is.
     */
    private val imagePermissionLauncher: androidx.activity.result.ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted == true) openGalleryPicker()
        }
    /**
     * The path used below Android 13. The safe cast drops a null result, which comes from a
     * cancelled pick, so nothing is analyzed.
     */
    private val openDocumentLauncher: androidx.activity.result.ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { result ->
            (result as? Uri)?.let { handleGalleryPhoto(it, barcodeSource) }
        }
    /**
     * When this screen returns, the camera is set up again, but only if the permission is still
     * held.
     */
    private val recipePhotoLauncher: androidx.activity.result.ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (hasCameraPermission()) setupCamera()
        }
    /**
     * Coming back from the launched screen refreshes the new-scan badge, which reads a preference
     * that screen may have changed.
     */
    private val settingsLauncher: androidx.activity.result.ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updateNewScanBadge()
        }
    /**
     * The path used on Android 13 and later; a null uri means the user picked nothing.
     */
    private val pickMediaLauncher: androidx.activity.result.ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) handleGalleryPhoto(uri as Uri, barcodeSource)
        }

    /**
     * Starts as the back camera and is not changed in this class.
     */
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    @Inject
    lateinit var permissionsManager: PermissionChecker

    /**
     * Read in onCreate from the "isCreateRecipePhoto" argument. When set, the sheet becomes a
     * plain photo taker: smaller style, no mode controls, and it closes once recipePhoto emits.
     */
    var isCreateRecipePhoto: Boolean = false
    /**
     * Created once, in the first startCamera call. It runs on a single thread, so capture
     * callbacks given this executor run one after another.
     */
    lateinit var generalCameraExecutor: ExecutorService
    private var preview: Preview? = null
    var previewView: PreviewView? = null
    var imageCapture: ImageCapture? = null
    /** The third use case the bind callback binds beside the preview and the capture (guess: an image analysis). */
    var cameraSettings: ImageAnalysis? = null
    private var isFromCreateRecipe = false
    /** The preview use case under the name the bind callback uses (it gives it the preview view's surface provider and binds it). */
    var cameraProvider: Preview? = null
    /** The camera provider under the name the scan and bind callbacks use (they unbind and bind through it). */
    var cameraSelectorHolder: ProcessCameraProvider? = null
    /**
     * Requested only on the first startCamera; later calls add a new listener to the same future.
     */
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    var camera: Camera? = null
    private var orientationListener: CameraOrientationListener? = null
    /**
     * Not assigned in this class. takePhoto copies it into the crop spec, and a null value means
     * the photo is not cropped.
     */
    var cropRect: RectF? = null
    /**
     * Non-null only from onCreateView to onDestroyView. Reading binding outside that window
     * throws, which is why the delayed and flow callbacks use _binding?. instead.
     */
    private var _binding: FragmentBarcodeBelderiaBinding? = null
    val binding get() = _binding!!
    private var cameraReady = false
    /**
     * Assigned on every startCamera call; takePhoto's older capture path writes into it, so a
     * photo needs startCamera to have run first.
     */
    lateinit var outputDirectory: File
    lateinit var broadcastManager: androidx.localbroadcastmanager.content.LocalBroadcastManager

    /**
     * A null or empty food list travels as a null ARGS_FOOD extra. With two foods, ARGS_FOOD holds
     * an ArrayList of both. When opened from a log item, the intent is built but neither the
     * result is set nor the activity finished.
     */
    fun sendBarcodeResult(response: SearchProductByBarcodeResponse) {
        val intent = Intent()
        val foods = response.food
        val list = if (!foods.isNullOrEmpty()) ArrayList(foods) else null
        intent.putExtra("ARGS_FOOD", list)
        intent.putExtra("ARGS_BARCODE", barcodeViewModel.lastBarcode)
        intent.putExtra("ARGS_OPEN_UPLOAD_PRODUCTS", false)
        intent.putExtra("ARGS_SHOW_POPUP_ALERT", false)
        intent.putExtra("ARGS_FORCE_UPLOAD_FREELANCER", false)
        if (!isFromLogItem) {
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    /**
     * True only when the Belderia preference is on and the sheet is neither creating a recipe nor
     * editing a meal; for example, editing a meal always gives false.
     */
    fun isBarcodeOnlyMode(): Boolean {
        return (getSharedPreferences().isBelderiaEnabled() && !isCreateRecipe && !isEditingMeal)
    }

    /**
     * Handles three combinations of the scanner preference and isBarcodeOnlyMode, and always shows
     * the control card in them. The overlay and mode label appear only when both are true (the
     * overlay not for a recipe photo). When both are false, no visibility changes. Both branches
     * of the final when call startCamera the same way.
     */
    fun setupCamera(isFromFiaita: Boolean = true, primaryCall: Boolean = true) {
        val preferences = getSharedPreferences()
        if (preferences.isBarcodeActivated() && isBarcodeOnlyMode()) {
            if (binding.ctrlCameraControl.cameraControlCard.visibility != View.VISIBLE) {
                binding.ctrlCameraControl.cameraControlCard.setVisible(true)
            }
            if (binding.overlayView.visibility != View.VISIBLE && !isCreateRecipePhoto) {
                binding.overlayView.setVisible(true)
            }
            if (binding.txtModeCamera.visibility != View.VISIBLE) {
                binding.txtModeCamera.setVisible(true)
            }
            if (binding.workoutWaterComposeView.visibility != View.VISIBLE) {
                binding.workoutWaterComposeView.setVisible(true)
            }
        } else if (preferences.isBarcodeActivated() && !isBarcodeOnlyMode()) {
            if (binding.ctrlCameraControl.cameraControlCard.visibility != View.VISIBLE) {
                binding.ctrlCameraControl.cameraControlCard.setVisible(true)
            }
            if (binding.overlayView.visibility == View.VISIBLE) {
                binding.overlayView.setVisible(false)
            }
            if (binding.txtModeCamera.visibility == View.VISIBLE) {
                binding.txtModeCamera.setVisible(false)
            }
            if (binding.workoutWaterComposeView.visibility != View.VISIBLE) {
                binding.workoutWaterComposeView.setVisible(true)
            }
        } else if (!preferences.isBarcodeActivated() && isBarcodeOnlyMode()) {
            if (binding.ctrlCameraControl.cameraControlCard.visibility != View.VISIBLE) {
                binding.ctrlCameraControl.cameraControlCard.setVisible(true)
            }
            if (binding.overlayView.visibility == View.VISIBLE) {
                binding.overlayView.setVisible(false)
            }
            if (binding.txtModeCamera.visibility == View.VISIBLE) {
                binding.txtModeCamera.setVisible(false)
            }
            if (binding.workoutWaterComposeView.visibility != View.VISIBLE) {
                binding.workoutWaterComposeView.setVisible(true)
            }
        }
        when (isBarcodeSelected) {
            true -> startCamera(isFromFiaita, primaryCall)
            false -> startCamera(isFromFiaita, primaryCall)
        }
    }

    /**
     * setStyle has to run here, before onCreateDialog builds the dialog with that theme; a recipe
     * photo gets the non-fullscreen sheet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCreateRecipePhoto = arguments?.getBoolean("isCreateRecipePhoto", false) ?: false
        if (isCreateRecipePhoto) {
            setStyle(0, R.style.ThemeOverlay_Test_BottomSheetDialog)
        } else {
            setStyle(0, R.style.ThemeOverlay_Test_BottomSheetFullScreen)
        }
        isFromCreateRecipe = isCreateRecipeSource
        if (isFromCreateRecipe) mealViewModel.fragmentSource = "createRecipe"
    }

    /**
     * The dialog takes the theme chosen in onCreate.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ExpandedBottomSheetDialog(this, requireContext(), theme, 17)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentBarcodeBelderiaBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * fragmentSource is cleared only when this sheet set it in onCreate, so a source set by
     * another screen is kept. The binding is dropped last, after the view-model calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mealViewModel.setHideBottomBar(true)
        if (isFromCreateRecipe) {
            mealViewModel.fragmentSource = ""
        }
        _binding = null
    }

    /**
     * Runs on every start, including a return from the background. It first resets the overlay,
     * label and control card and then re-runs camera setup, which may show them again. When the
     * permission is missing, setup waits for the permission callback instead.
     */
    override fun onStart() {
        super.onStart()
        binding.overlayView.setVisible(true)
        binding.txtModeCamera.setVisible(false)
        binding.ctrlCameraControl.cameraControlCard.setVisible(false)
        if (hasCameraPermission()) {
            setupCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA, null)
        }
        // These hides run after the synchronous setupCamera call, so they override anything it
        // showed for a recipe photo.
        if (isCreateRecipePhoto) {
            binding.ctrlCameraControl.cameraControlCard.setVisible(false)
            binding.overlayView.setVisible(false)
            binding.cvNewScan.setVisible(false)
            binding.txtModeCamera.setVisible(false)
            binding.btnBackToBarcodes.setVisible(false)
            binding.ctrlCameraControl.btnCapture.setVisible(false)
            binding.ctrlCameraControl.btnFlip.setVisible(false)
            binding.ctrlCameraControl.btnGallery.setVisible(false)
            binding.ctrlCameraControl.btnFlash.setVisible(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        println("onviewcreated barcode")
        // Both flags give "bothTest", only recipe gives "createRecipe", only senkuception gives
        // "senkuception", and neither gives an empty string.
        barcodeSource = if (isCreateRecipe && isSenkuception) {
            "bothTest"
        } else if (isCreateRecipe) {
            "createRecipe"
        } else if (isSenkuception) {
            "senkuception"
        } else {
            ""
        }
        // Images held from an earlier Belderia session are cleared so that a new capture never shows
        // stale data.
        BelderiaImageHolder.capturedImage = null
        BelderiaImageHolder.croppedImage = null
        BelderiaImageHolder.analyzedImage = null
        tallariaLogViewModel.setShowLoader(false)
        mealViewModel.setHideBottomBar(true)
        // With the extra margin, the control card is lifted by 55 dp, and the overlay by
        // WaterWidgetHelper.sumToInt of 30 and that 55 dp pixel value.
        if (applyExtraBottomMargin) {
            val container: View = binding.ctrlCameraControl.cameraControlCard
            val params = container.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = dpToPx(55f)
            container.layoutParams = params

            val cornerView: View = binding.overlayView
            val cornerParams = cornerView.layoutParams as ViewGroup.MarginLayoutParams
            cornerParams.bottomMargin = WaterWidgetHelper.sumToInt(30f, dpToPx(55f))
            cornerView.layoutParams = cornerParams
        } else {
            // Otherwise the compose view sits above the known bottom bar height. For example, a
            // 150 px bar from a log item at density 2 gives 150 + 188 = 338 px.
            val bottomBarHeight = mealViewModel.bottomBarHeight.value
            if (bottomBarHeight != null) {
                val composeView: View = binding.workoutWaterComposeView
                val params = composeView.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = bottomBarHeight + (if (isFromLogItem) dpToPx(94f as Number) else 0)
                composeView.layoutParams = params
            } else {
                // When no bar height is known yet, the margin is left as it is and only this inset
                // listener is installed.
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(binding.workoutWaterComposeView) { _, insets -> insets }
            }
        }
        // setupViews has to settle isBarcodeSelected and the mode UI before the observers and
        // listeners start reacting to mode changes.
        setupViews()
        setupObservers()
        setupListeners()
        binding.emptyStateComposeView.setContent {
            EmptyStateMessage(null) {
            }
        }
        val session = getSharedPreferences().prefs
        // Opening this screen marks the Belderia badge as seen and resets the count to 0.
        session.edit { putBoolean("AGRS_IS_BADGE_BELDERIA_TOUCHED", true).apply() }
        mealViewModel.belderiaBadgeCount.value = 0
    }

    /**
     * Tints only imgCameraOption. The tap listeners call resetModeTints first, so the other icon
     * does not keep an old tint.
     */
    fun setBarcodeModeUi() {
        getSharedPreferences().setBarcodeSelected(false)
        binding.txtModeCamera.text = getString(R.string.barcode)
        binding.imgCameraOption.imageTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.barcode)
    }

    fun setBelderiaModeUi() {
        getSharedPreferences().setBarcodeSelected(true)
        binding.txtModeCamera.text = getString(R.string.title_belderia)
        binding.imgCameraFlip.imageTintList =
            ContextCompat.getColorStateList(requireContext(), R.color.barcode)
    }

    /**
     * camera is null until something outside this class binds it; in that case the torch call is
     * skipped, but the icon and flashMode are still reset.
     */
    fun turnOffTorch() {
        camera?.cameraControl?.enableTorch(false)
        binding.ctrlCameraControl.btnFlash.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_flash_off,
            ),
        )
        flashMode = 2
    }

    /**
     * Prepares shared camera state without binding use cases here; binding happens in callbacks
     * that use cameraSelectorHolder. isFromFiaita decides whether the capture buttons are set
     * after the preview lays out or inside the provider listener, and primaryCall can skip the
     * listener's setup.
     */
    fun startCamera(
        isFromFiaita: Boolean,
        primaryCall: Boolean,
    ) {
        binding.ctrlCameraControl.cameraControlCard.setVisible(true)
        binding.ctrlCameraControl.ivFocusLeft.setVisible(false)
        binding.ctrlCameraControl.ivFocusRight.setVisible(false)

        // The preview view is created only once and is kept across repeated startCamera calls.
        if (previewView == null) {
            previewView = PreviewView(requireContext())
        }
        // A new orientation listener replaces the previous one on every call.
        orientationListener = CameraOrientationListener(this)
        if (!::generalCameraExecutor.isInitialized) {
            generalCameraExecutor = Executors.newSingleThreadExecutor()
        }
        if (cameraProviderFuture == null) {
            cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        }
        // The receiver and the display listener are registered again each time this method runs.
        broadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext())
        val intentFilter = IntentFilter()
        intentFilter.addAction("key_event_action")
        broadcastManager.registerReceiver(keyEventReceiver, intentFilter)
        displayManager.registerDisplayListener(displayListener, null)

        // Uses the first external media folder plus a folder named after the app, created with
        // mkdirs. When there is no external media folder, or the folder still does not exist, the
        // app's internal files folder is used.
        outputDirectory =
            requireContext().let { safeContext ->
                val appContext = safeContext.applicationContext
                val mediaDir =
                    safeContext.externalMediaDirs.firstOrNull()?.let {
                        File(
                            it,
                            appContext.resources.getString(R.string.app_name),
                        ).apply { mkdirs() }
                    }
                if (mediaDir != null && mediaDir.exists()) {
                    mediaDir
                } else {
                    appContext.filesDir
                }
            }

        // post waits until the preview view's queue runs, so the buttons are set after pending
        // layout work.
        if (isFromFiaita) {
            previewView?.post {
                setupCaptureButtons()
            }
        } else {
            // For barcode mode the flip, gallery and back buttons are hidden. For Belderia mode
            // they are shown, except for a recipe photo.
            when (isBarcodeSelected) {
                true -> {
                    binding.ctrlCameraControl.btnFlip.setVisible(false)
                    binding.ctrlCameraControl.btnGallery.setVisible(false)
                    binding.btnBackToBarcodes.setVisible(false)
                }
                false -> {
                    if (!isCreateRecipePhoto) {
                        binding.ctrlCameraControl.btnFlip.setVisible(true)
                        binding.ctrlCameraControl.btnGallery.setVisible(true)
                        binding.btnBackToBarcodes.setVisible(true)
                    }
                    // The Belderia info sheet is shown once per install: the flag is cleared before
                    // the coroutine starts, so a second start never shows it again even if the
                    // first showing fails.
                    if (getSharedPreferences().prefs.getBoolean("ARGS_HAVE_TO_SHOW_BELDERIA_INFO", true)) {
                        getSharedPreferences().prefs.edit {
                            putBoolean("ARGS_HAVE_TO_SHOW_BELDERIA_INFO", false)
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            showBelderiaInfoLambda(this@BarcodeAndDraletoBelderiaFragment)
                        }
                    }
                }
            }
        }
        // The listener runs on the main executor, so it can touch views. When get() fails, the
        // error is logged, cameraSelectorHolder keeps its old value and no buttons are set up. For
        // example, setupCamera(false) gives primaryCall true, so the buttons are set up here.
        cameraProviderFuture?.addListener({
            try {
                cameraSelectorHolder = cameraProviderFuture?.get()
                if (primaryCall && !isFromFiaita) setupCaptureButtons()
            } catch (e: ExecutionException) {
                Log.e("CameraPreview", "Error al preparar la cámara", e)
            } catch (e: InterruptedException) {
                Log.e("CameraPreview", "Error al preparar la cámara", e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Same as constrainDraletoControls except that both calls target leftControlsConstraintLayout.
     * The menu offset must hold a number; any non-zero offset skips the fade.
     */
    fun constrainBarcodeControls() {
        val set = ConstraintSet()
        set.c(binding.overlayView)
        set.d(
            binding.journeyOverlayLayout.id, 6,
            binding.leftControlsConstraintLayout.id, 6,
        )
        set.d(
            binding.journeyOverlayLayout.id, 7,
            binding.leftControlsConstraintLayout.id, 7,
        )
        set.a(binding.overlayView)

        val rotation = (mMenuSharedViewModels.menuSlideOffset.value as Number).toDouble()
        if (rotation == 0.0) {
            TransitionManager.beginDelayedTransition(
                binding.overlayView,
                fadeTransition,
            )
        }
    }

    /**
     * The Belderia counterpart of constrainBarcodeControls, using rightControlsConstraintLayout as
     * the target.
     */
    fun constrainDraletoControls() {
        val set = ConstraintSet()
        set.c(binding.overlayView)
        set.d(
            binding.journeyOverlayLayout.id, 6,
            binding.rightControlsConstraintLayout.id, 6,
        )
        set.d(
            binding.journeyOverlayLayout.id, 7,
            binding.rightControlsConstraintLayout.id, 7,
        )
        set.a(binding.overlayView)
        val rotation = (mMenuSharedViewModels.menuSlideOffset.value as Number).toDouble()
        if (rotation == 0.0) {
            TransitionManager.beginDelayedTransition(
                binding.overlayView,
                fadeTransition,
            )
        }
    }

    /**
     * Without the permission, this only requests it and returns. Because the grant callback opens
     * the picker directly, no gallery-tap analytics event is sent on that path.
     */
    fun onGalleryClicked() {
        // Check if permission is granted
        if (!permissionsManager.hasGalleryPermission()) {
            val permissions = PermissionChecker.getGalleryPermission()
            imagePermissionLauncher.launch(permissions, null)

            return
        }

        getDraletoAnalyticManager().setBelderiaTapGallery(
            getMUserViewModel()!!.isPremium,
            mealViewModel.fragmentSource,
        )

        openGalleryPicker()
    }

    fun openGalleryPicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly), null)
        } else {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.type = "image/*"
            openDocumentLauncher.launch(arrayOf(intent.type!!), null)
        }
    }

    /**
     * Belderia not available means a premium alert and no capture. Otherwise the old analysis
     * result is cleared and reset first, so a new photo never shows the previous result. A null
     * imageCapture means nothing is captured.
     */
    fun takePhoto() {
        if (!getDraletoUtilsRefactor().isBelderiaAvailable()) {
            val alertModal = AlertDialobOject(
                title = getString(R.string.premium_feature_title),
                body = getString(R.string.premium_belderia_description),
                positiveButtonText = getString(R.string.premium_button),
                negativeButtonText = getString(R.string.action_not_now),
                onClickListenerNegativeButton = { },
                isCancelable = true,
            )
            showAlert(alertModal)
            return
        }
        println("click")

        belderiaViewModel.analysisResult.j(null)
        belderiaViewModel.resetAnalysis()

        var cropSpec: BelderiaCameraCropSpec? = null
        val view = previewView
        val rect = cropRect
        // A crop is passed only in Belderia mode and only after the preview has been measured; with a
        // zero width or height, or with no crop rectangle, the photo is handled uncropped.
        if (!isBarcodeSelected && view != null && rect != null && view.width > 0 && view.height > 0) {
            cropSpec = BelderiaCameraCropSpec(RectF(rect), view.width, view.height, dpToPx(24f).toFloat())
        }

        val capture = imageCapture
        if (capture != null) {
            try {
                // The preference is off by default, so the file-based capture is used unless
                // "newLogicToTakePhotoInBelderia" has been saved as true.
                if (!getSharedPreferences().prefs.getBoolean("newLogicToTakePhotoInBelderia", false)) {
                    // The file name is the current time down to milliseconds in US locale, plus
                    // .jpg, so two photos taken in the same millisecond would share a name.
                    val photoFile = File(
                        outputDirectory,
                        SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
                            .format(System.currentTimeMillis()) + ".jpg",
                    )
                    val captureOptions = B4.L_2(5)
                    // With lensFacing fixed at 1, this comparison with 0 is always false.
                    captureOptions.b_2 = lensFacing == 0
                    val request = mb.h_2(7, photoFile, captureOptions)
                    capture.I(
                        request,
                        generalCameraExecutor,
                        PhotoCaptureController(
                            photoFile,
                            this,
                            cropSpec
                        ),
                    )
                } else {
                    val executor = generalCameraExecutor
                    val callback = PermissionChainCallback(12, this, cropSpec)
                    // The capture call has to run on the main thread
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor().execute(D.e_2(capture, executor, callback, 2))
                    } else {
                        capture.J(executor, callback, null, null)
                    }
                }
                // Shows the cover for 100 ms as a shutter flash. The delayed hide uses _binding?
                // because the view may be destroyed by then.
                binding.overlayViewJourneyCover.setVisible(true)
                binding.overlayViewJourneyCover.postDelayed(
                    {
                        _binding?.overlayViewJourneyCover?.setVisible(false)
                    },
                    100,
                )
            } catch (e: Exception) {
                Log.e("CameraError", "fail", e)
            }
        }
    }

    /**
     * Asks for lasting read access to the URI, then sends it for analysis with the meal type id,
     * the fragment string and the recipe-photo flag; results arrive through
     * belderiaViewModel.foodsFound or recipePhoto.
     */
    fun handleGalleryPhoto(
        selectedImageUri: Uri,
        fragmentString: String,
    ) {
        requireActivity().contentResolver.takePersistableUriPermission(
            selectedImageUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION,
        )

        belderiaViewModel.analyzeImage(
            selectedImageUri,
            requireContext(),
            true,
            editMeal?.mealTypeModel?.id,
            fragmentString,
            isCreateRecipePhoto,
            null,
        )

        Log.d("BarcodeAndDraletoBelderia", "PHOTO FROM GALLERY")
    }

    /**
     * More than one food opens a list dialog with all of them; exactly one opens the description.
     * The callers pass only non-empty lists, so first() has an element. The selected plan date
     * must be set, and isFromFavorites is passed inverted.
     */
    fun showFoodDescription(barcode: String, foods: List<Food>, isFromFavorites: Boolean) {
        if (foods.size > 1) {
            val items = ArrayList(foods)
            val fromLogItem = isFromLogItem
            val bundle = Bundle()
            val dialog = BarcodeFoodListDialog()
            bundle.putSerializable("MEALITEM_DATA", items)
            bundle.putBoolean("ARGS_IS_FROM_LOG_ITEM", fromLogItem)
            bundle.putString("ARGS_BARCODE_SCANNED", barcode)
            bundle.putBoolean("IS_FROM_FAVORITES", isFromFavorites)
            dialog.arguments = bundle
            dialog.show(parentFragmentManager, "")
            return
        }
        val food = foods.first()
        val date = mPlanViewmodel.selectedDate.value!!
        val createRecipe = isCreateRecipe
        val fromLogItem = isFromLogItem
        val editing = isEditing
        val mealTypeId = editMeal?.mealTypeModel?.id
        FoodDescriptionLauncher.newInstance(
            food, null, false, false, editing, fromLogItem, isSenkuception, date, createRecipe,
            barcode, mealTypeId, null, false, false, null, null, !isFromFavorites, null,
            false, null, false, isFromSearch,
        ).show(parentFragmentManager, "TAG_FOOD_DESCRIPTION")
    }

    /**
     * The positive button keeps the sheet open and the negative one closes it; back and outside
     * taps cannot dismiss this alert.
     */
    fun showExitConfirmationDialog() {
        val alertModal = AlertDialobOject(
            title = getString(2132088893),
            body = getString(2132088305),
            positiveButtonText = getString(2132084805),
            negativeButtonText = getString(2132084181),
            onClickListenerPossitiveButton = { },
            onClickListenerNegativeButton = { dismiss() },
            isCancelable = false,
        )
        showAlert(alertModal)
    }

    /**
     * The camera (or photo) permission was refused for good, so no request shows any more: the
     * same camera-not-allowed dialog as the create-food screen, whose button opens the app's
     * settings page.
     */
    fun showCameraDisabledAlert() {
        showAlert(
            AlertDialobOject(
                title = getString(R.string.camera_not_allowed_title),
                body = getString(R.string.camera_not_allowed_desc),
                possitiveButtonText = getString(R.string.go_to_settings),
                negativeButtonText = getString(R.string.maybe_later),
                onClickListenerPossitiveButton = {
                    startActivity(
                        Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
                    )
                },
            )
        )
    }

    /**
     * Gives both mode icons the same color, so neither icon looks selected until setBarcodeModeUi
     * or setBelderiaModeUi tints one.
     */
    fun resetModeTints() {
        binding.imgCameraOption.imageTintList =
            ContextCompat.getColorStateList(requireContext(), 2131101561)
        binding.imgCameraFlip.imageTintList =
            ContextCompat.getColorStateList(requireContext(), 2131101561)
    }

    /** [resetModeTints] under the name barcodeSelectionLambda calls before it sets the mode UI. */
    fun updateTintColors() = resetModeTints()

    /**
     * Finds the four buttons by id and resizes them: 70 dp shutter, 40 dp side buttons. The side
     * margin is 75 dp when scanned foods exist while creating a recipe, and 39 dp otherwise. The
     * left button opens the gallery and the right one calls turnOffTorch.
     */
    fun setupCaptureButtons() {
        binding.ctrlCameraControl.cameraControlCard.setVisible(true)
        val controls: View = binding.ctrlCameraControl.cameraControlCard
        val btnRight = controls.findViewById<ImageButton>(2131430369)!!
        val btnHidden = controls.findViewById<ImageButton>(2131431046)!!
        val btnLeft = controls.findViewById<ImageButton>(2131428113)!!
        val btnShutter = controls.findViewById<ImageButton>(2131428112)!!

        val shutterSize = btnShutter.layoutParams
        shutterSize.width = dpToPx(70)
        shutterSize.height = dpToPx(70)
        btnShutter.layoutParams = shutterSize
        val leftSize = btnLeft.layoutParams
        leftSize.width = dpToPx(40)
        leftSize.height = dpToPx(40)
        btnLeft.layoutParams = leftSize
        val rightSize = btnRight.layoutParams
        rightSize.width = dpToPx(40)
        rightSize.height = dpToPx(40)
        btnRight.layoutParams = rightSize

        val bottomMargin =
            dpToPx(if (mealViewModel.scannedFoods.isNotEmpty() && isCreateRecipe) 75 else 39)
        val padding = dpToPx(6)
        val preferences = getSharedPreferences()
        // The shutter margin: a recipe photo adds 25 dp to the side margin (25 + 39 dp in the
        // common case); scanner on in barcode-only mode uses 132 dp; the two mixed cases use the
        // side margin. When both are off, the margin is left unchanged.
        if (isCreateRecipePhoto) {
            val params = btnShutter.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = dpToPx(25) + bottomMargin
            btnShutter.layoutParams = params
        } else if (preferences.isBarcodeActivated() && isBarcodeOnlyMode()) {
            val params = btnShutter.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = dpToPx(132)
            btnShutter.layoutParams = params
        } else if (preferences.isBarcodeActivated() && !isBarcodeOnlyMode()) {
            val params = btnShutter.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = bottomMargin
            btnShutter.layoutParams = params
        } else if (!preferences.isBarcodeActivated() && isBarcodeOnlyMode()) {
            val params = btnShutter.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = bottomMargin
            btnShutter.layoutParams = params
        }
        val rightParams = btnRight.layoutParams as ConstraintLayout.LayoutParams
        rightParams.bottomMargin = bottomMargin
        rightParams.marginEnd = dpToPx(10)
        btnRight.layoutParams = rightParams
        val leftParams = btnLeft.layoutParams as ConstraintLayout.LayoutParams
        leftParams.bottomMargin = bottomMargin
        leftParams.marginStart = dpToPx(10)
        btnLeft.layoutParams = leftParams
        btnRight.setPadding(padding, padding, padding, padding)
        btnLeft.setPadding(padding, padding, padding, padding)
        if (!isCreateRecipePhoto) {
            btnLeft.setVisible(true)
            btnHidden.setVisible(false)
            btnRight.setVisible(true)
        }
        btnShutter.setOnClickListener { takePhoto() }
        // The left button is disabled only while onGalleryClicked runs on the main thread and is
        // enabled again once that call returns.
        btnLeft.isEnabled = false
        btnLeft.setOnClickListener {
            btnLeft.isEnabled = false
            onGalleryClicked()
            btnLeft.isEnabled = true
        }
        btnLeft.isEnabled = true
        btnRight.setOnClickListener { turnOffTorch() }
    }

    /**
     * The badge shows only in barcode-only mode and only while "showBadgeNewInBelderia" has not
     * been saved as false (its default is true).
     */
    fun updateNewScanBadge() {
        val cvNewScan = binding.cvNewScan
        val showBadge = if (isBarcodeOnlyMode()) {
            getSharedPreferences().prefs.getBoolean("showBadgeNewInBelderia", true)
        } else {
            false
        }
        cvNewScan.setVisible(showBadge)
    }

    /**
     * The empty-state overlay shows except when opened from a log item, and a recipe photo hides
     * it again. The mode comes from the view model first and falls back to the saved preference,
     * whose default is barcode mode.
     */
    override fun setupViews() {
        if (!isFromLogItem) {
            binding.emptyStateOverlay.setVisible(true)
            binding.root.background = null
        }
        if (isCreateRecipePhoto) {
            binding.emptyStateOverlay.setVisible(false)
        }
        mealViewModel.setCameraOpened(true)
        isBarcodeSelected = barcodeViewModel.isBarcodeSelected.value
            ?: getSharedPreferences().prefs.getBoolean("ARGS_IS_BARCODE_SELECTED", true)

        // These cases force the mode and save it: scanner on but not barcode-only means barcode
        // mode, while barcode-only with the scanner off means Belderia mode. In both cases the
        // overlay and mode label are hidden.
        if (getSharedPreferences().isBarcodeActivated() && !isBarcodeOnlyMode()) {
            isBarcodeSelected = true
            getSharedPreferences().setBarcodeSelected(true)
            binding.overlayView.setVisible(false)
            binding.txtModeCamera.setVisible(false)
        } else if (!getSharedPreferences().isBarcodeActivated() && isBarcodeOnlyMode()) {
            isBarcodeSelected = false
            getSharedPreferences().setBarcodeSelected(false)
            binding.overlayView.setVisible(false)
            binding.txtModeCamera.setVisible(false)
        }
        // The names are crossed on purpose: barcode mode uses setBelderiaModeUi, which saves true,
        // while Belderia mode uses setBarcodeModeUi, which saves false. This keeps the saved
        // preference matching isBarcodeSelected.
        if (isBarcodeSelected) {
            constrainBarcodeControls()
            setBelderiaModeUi()
        } else {
            constrainDraletoControls()
            setBarcodeModeUi()
        }
        // Pushes the settled mode to the shared view model, whose isBarcodeSelectedFlow collector
        // then keeps this field in step.
        barcodeViewModel.updateBarcodeMode(isBarcodeSelected)
        updateNewScanBadge()
    }

    /**
     * Both mode taps are debounced by 500 ms and follow the same order: clear the tints, set the
     * field, constrain, tint and save, then notify the view model. The right area selects Belderia
     * mode and the left selects barcode mode.
     */
    override fun setupListeners() {
        binding.imgClose.setOnClickListener { }
        setDebouncedClickListener(500L, binding.rightControlsConstraintLayout, this) {
            resetModeTints()
            isBarcodeSelected = false
            constrainDraletoControls()
            setBarcodeModeUi()
            barcodeViewModel.updateBarcodeMode(isBarcodeSelected)
        }
        setDebouncedClickListener(500L, binding.leftControlsConstraintLayout, this) {
            resetModeTints()
            isBarcodeSelected = true
            constrainBarcodeControls()
            setBelderiaModeUi()
            barcodeViewModel.updateBarcodeMode(isBarcodeSelected)
        }
        setDebouncedClickListener(1000L, binding.btnBackToBarcodes, this) {
            dismiss()
        }
        // From a log item, a food list result is passed on under the same key with the same
        // bundle, and then the sheet closes.
        if (isFromLogItem) {
            setFragmentResultListener("LIST_FOOD_TO_ADD") { _, bundle ->
                setFragmentResult("LIST_FOOD_TO_ADD", bundle)
                dismiss()
            }
        }
        setFragmentResultListener("CALLBACK_IKEA_TEST_INSERT") { _, _ ->
            dismiss()
        }
        // When a dialog reports this key, the camera is restarted with isFromFiaita false, so the
        // mode buttons are updated and the capture buttons are set up in the provider listener.
        setFragmentResultListener("ARGS_DISMISS_CALLBACK") { _, _ ->
            setupCamera(false)
        }
    }

    /**
     * Flows are collected on the fragment's lifecycleScope rather than the view's, so the
     * callbacks use _binding?. where the view may be gone.
     */
    override fun setupObservers() {
        barcodeViewModel.scanFlowOverview()

        mPlanViewmodel.addedMealItems.observe(
            viewLifecycleOwner,
        ) { items ->
            if (items != null && isFromLogItem) {
                dismiss()
            }
        }

        barcodeViewModel.errorMessage.observe(
            viewLifecycleOwner,
        ) { error ->
            if (error != null) {
                Log.e("BarcodeFragment", error.toString())
            }
        }

        lifecycleScope.launch {
            barcodeViewModel.scanFlow.collect { flags ->
                Log.d(
                    "BarcodeFragment",
                    "Scanning Flow Updated: $flags",
                )
            }
        }
        lifecycleScope.launch {
            barcodeViewModel.productResponse.collect { response ->
                if (response != null) sendBarcodeResult(response)
            }
        }
        // Four collectors, two of which run: from search, the barcode and Belderia results open as
        // from favorites; otherwise they do not. From a log item, none run, and results come back
        // through LIST_FOOD_TO_ADD instead.
        if (!isFromLogItem && !isFromSearch) {
            lifecycleScope.launch {
                barcodeViewModel.foodsFound.collect { foods ->
                    if (foods.isNotEmpty()) showFoodDescription(barcodeViewModel.lastBarcode, foods, false)
                }
            }
        }
        if (!isFromLogItem && !isFromSearch) {
            lifecycleScope.launch {
                belderiaViewModel.foodsFound.collect { foods ->
                    if (foods.isNotEmpty()) showFoodDescription(barcodeSource, foods, false)
                }
            }
        }
        if (!isFromLogItem && isFromSearch) {
            lifecycleScope.launch {
                barcodeViewModel.foodsFound.collect { foods ->
                    if (foods.isNotEmpty()) showFoodDescription(barcodeViewModel.lastBarcode, foods, true)
                }
            }
        }
        if (!isFromLogItem && isFromSearch) {
            lifecycleScope.launch {
                belderiaViewModel.foodsFound.collect { foods ->
                    if (foods.isNotEmpty()) showFoodDescription(barcodeSource, foods, true)
                }
            }
        }
        // Covers the camera while Belderia analysis is loading and uncovers it when loading ends.
        lifecycleScope.launch {
            belderiaViewModel.isLoading.collect { loading ->
                _binding?.overlayViewJourneyCover?.setVisible(loading)
            }
        }
        lifecycleScope.launch {
            barcodeViewModel.isBarcodeSelectedFlow.collect { selected ->
                isBarcodeSelected = selected
            }
        }
        // Every slide-offset emission refreshes the badge, but only while the view exists.
        lifecycleScope.launch {
            mMenuSharedViewModels.menuSlideOffset.collect {
                if (_binding != null) updateNewScanBadge()
            }
        }

        // Makes the mealGlobal collector refresh the badge only for the first non-null meal.
        var didShow = false

        // A recipe photo returns here, so it closes on the first non-null photo and never observes
        // mealGlobal.
        if (isCreateRecipePhoto) {
            lifecycleScope.launch(Dispatchers.Main) {
                belderiaViewModel.recipePhoto.collect { photo ->
                    if (photo != null) dismiss()
                }
            }
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            mPlanViewmodel.mealGlobal.collect { meal ->
                if (meal != null && !didShow) {
                    didShow = true
                    updateNewScanBadge()
                }
            }
        }
    }

    /** Shows the loading cover over the camera while a captured photo is loaded (PhotoCaptureController), as the loading flag's observer does. */
    fun showLoading() {
        _binding?.overlayViewJourneyCover?.setVisible(true)
    }

    /**
     * Whether a read barcode is being looked up: [isFlashEnabled], the scan's pause flag, which
     * SwitchRunnable clears once the lookup result is in the view model.
     */
    var isProcessingBarcode: Boolean
        get() = isFlashEnabled
        set(value) {
            isFlashEnabled = value
        }

    /** Guess: the scanner content's barcode mode is the fragment's selected mode ([isBarcodeSelected]). */
    val isBarcodeMode: Boolean get() = isBarcodeSelected

    companion object {
        /**
         * The barcode and Belderia camera as the database screen opens it (tag "BarcodeAndBelderiaDatabase"):
         * [isFromRecipe], [isFromPlan] and [mealToAddItem] go under the keys this screen reads
         * (ARGS_IS_CREATE_RECIPE, ARGS_IS_FROM_PLANNER, ARGS_MEAL), and every flag travels on with [argsMap].
         * Guess: the other flags keep the database screen's keys for the same flags (ARGS_IS_FROM_DRALETO_BELDERIA
         * for the Belderia plan, ARGS_IS_FROM_BELDERIA, ARGS_IS_FRIN_SYNC_PLAN_FRAGMENT, IS_FROM_COMPARE_FOODS,
         * ARGS_IS_PLAN_SYNC_FRAGMENT).
         */
        fun newInstance(
            isFromBelderia: Boolean,
            isFromRecipe: Boolean,
            isFromPlan: Boolean,
            isFromFrin: Boolean,
            isFromBelderiaSearch: Boolean,
            mealToAddItem: Meal?,
            isCompareMode: Boolean,
            isObvaBex: Boolean,
        ): BarcodeAndDraletoBelderiaFragment = BarcodeAndDraletoBelderiaFragment().apply {
            // Only these eight keys are written. The other flags this class reads, such as
            // ARGS_IS_FROM_LOG_ITEM, ARGS_IS_EDITING_MEAL or isCreateRecipePhoto, are therefore
            // false when the sheet is opened this way.
            arguments = Bundle().apply {
                putBoolean("ARGS_IS_FROM_DRALETO_BELDERIA", isFromBelderia)
                putBoolean("ARGS_IS_CREATE_RECIPE", isFromRecipe)
                putBoolean("ARGS_IS_FROM_PLANNER", isFromPlan)
                putBoolean("ARGS_IS_FRIN_SYNC_PLAN_FRAGMENT", isFromFrin)
                putBoolean("ARGS_IS_FROM_BELDERIA", isFromBelderiaSearch)
                putSerializable("ARGS_MEAL", mealToAddItem)
                putBoolean("IS_FROM_COMPARE_FOODS", isCompareMode)
                putBoolean("ARGS_IS_PLAN_SYNC_FRAGMENT", isObvaBex)
            }
        }
    }
}
