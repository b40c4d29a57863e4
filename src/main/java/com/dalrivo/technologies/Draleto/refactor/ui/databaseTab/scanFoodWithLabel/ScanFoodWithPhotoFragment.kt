/*
 * Drives a product scan that captures a front-of-package photo, a nutrition-label photo and,
 * optionally, a barcode, and returns what was read to the calling activity. Camera and scanner
 * results, or image URIs passed in the starting intent, go to the activity-scoped view model. Its
 * result streams fire observers here, and each observer writes the activity result and then calls
 * validateAndFinish. That method waits until both photo scans report ready. It then either
 * finishes the activity or shows a retry dialog that relaunches the camera for the missing
 * capture.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels

import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.ui.cameraDefault.CameraDefaultActivity
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.scanFoodWithLabel.dataclass.ScanFoodReportedData

import app.database.coroutines.DatabaseViewModel
import app.ui.binding.RootConstraintBinding
import app.notifications4.isFragmentUsable
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as DialogCallback

/**
 * The host activity's intent carries the configuration this fragment reads: barcode mode, reported
 * data and a previously scanned barcode.
 */
class ScanFoodWithPhotoFragment : DialogCallback() {

    /**
     * Set in onCreateView; setupViews dereferences it with !!, so it must not run before the view
     * exists.
     */
    var binding: RootConstraintBinding? = null
    /**
     * Scoped to the host activity, so the scan results are shared with any other fragment of that
     * activity and outlive this fragment's view.
     */
    val viewModel: DatabaseViewModel by activityViewModels()

    /** The database view model under the name the scan callbacks read it by (ScanResultCallback). */
    val databaseViewModel: DatabaseViewModel get() = viewModel

    /**
     * Built from the first configured locale, for example language "es" and country "MX" give
     * "es-MX", and passed with every nutrition-label scan.
     */
    private val localeTag: String by lazy {
        val locale = requireActivity().resources.configuration.locales[0]
        val lang = locale.language
        val country = locale.country
        "$lang-$country"
    }

    /**
     * Read from the activity intent on first use and fixed afterwards; defaults to false when the
     * extra is absent.
     */
    private val barcodeFlowEnabled: Boolean by lazy {
        requireActivity().intent.getBooleanExtra(ARGS_FINISH_SCAN_WITH_BARCODE, false)
    }

    /**
     * The safe cast yields null when the extra is missing or of another type, which selects the
     * normal camera-driven flow.
     */
    private val reportedData: ScanFoodReportedData? by lazy {
        requireActivity().intent.getSerializableExtra(ARGS_REPORTED_DATA) as? ScanFoodReportedData
    }

    var isScanning = false
    var isSubmitted = false
    var isReady = false

    // Indica si el barcode escaneado es nuevo
    var isNewBarcode: Boolean? = null

    // Lanzadores de actividades con resultado
    private val packageCameraLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            when (result.resultCode) {
                // Only RESULT_OK is handled; a cancelled capture leaves the view model untouched,
                // so no observer fires.
                Activity.RESULT_OK -> {
                    val data = result.data
                    val imageUri = data?.getStringExtra(RESULT_IMAGE_URI)?.toUri()
                    imageUri?.let { viewModel.scanFrontPackage(it) }
                }
            }
        }

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment reaches the started state.
     */
    private val labelCameraLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val data = result.data
                    val imageUri = data?.getStringExtra(RESULT_IMAGE_URI)?.toUri()
                    imageUri?.let { viewModel.scanNutritionLabel(it, localeTag) }
                }
            }
        }

    /**
     * Its result reaches the fragment through barcodeResult, which is observed only when the
     * barcode flow is enabled.
     */
    val barcodeLauncher =
        registerForActivityResult(StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    val data = result.data
                    val barcode = data?.getStringExtra(RESULT_BARCODE)
                    barcode?.let { viewModel.scanBarcode(it) }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val itemBinding = RootConstraintBinding.inflate(inflater, container, false)
        binding = itemBinding
        return itemBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs before the observers are attached, so scans it starts from reported data
        // are picked up through the current LiveData value when observation begins.
        setupViews()
        setupObservers()

        // Returns at once when reported data exists, so the camera opens only in the manual flow.
        launchPackageCamera()
    }

    override fun setupListeners() {}
    override fun setupObservers() {
        viewModel.frontPackageResult.observe(viewLifecycleOwner) {
            setResultWithScannedData()
            validateAndFinish()
        }

        viewModel.nutritionLabelResult.observe(viewLifecycleOwner) {
            setResultWithScannedData()
            validateAndFinish()
        }

        // Without the barcode flow, barcode results never trigger a result update or validation
        // here.
        if (isBarcodeFlowEnabled()) {
            viewModel.barcodeResult.observe(viewLifecycleOwner) {
                setResultWithScannedData()
                validateAndFinish()
            }
        }
    }

    override fun setupViews() {
        // The layout stays hidden during the camera flow and is shown only for the reported-data
        // flow below.
        binding!!.rootLayout.setVisibleOrGone(false)

        // Si reportedData viene del intent, cargarlo en ViewModel
        // Procesar imágenes del reportedData
        reportedData?.let { data ->
            // Procesar la imagen del empaque frontal
            data.packageLabelUriString?.let { uriString ->
                viewModel.scanFrontPackage(uriString.toUri())
            }

            // Procesar la imagen de la etiqueta nutricional
            data.nutritionalLabelUriString?.let { uriString ->
                viewModel.scanNutritionLabel(uriString.toUri(), localeTag)
            }

            // Mostrar el layout cuando viene de reportedData (flujo automático)
            binding!!.rootLayout.setVisibleOrGone(true)
        }
    }

    /**
     * Writes a result on every observer update, so the caller receives partial data even if the
     * user leaves before both scans succeed.
     */
    fun setResultWithScannedData() {
        println("setResultFinishScan")
        activity?.let { activity ->
            val intent = Intent()
            viewModel.frontPackageResult.value?.second?.let {
                intent.putExtra("SCAN_FOOD_PACKAGE", it)
            }
            viewModel.nutritionLabelResult.value?.second?.let {
                intent.putExtra("SCAN_FOOD_NUTRITIONAL_LABEL", it)
            }

            // Copies the barcode from the activity's own intent, where validateAndFinish stores it
            // before calling this method, rather than reading barcodeResult directly.
            this.activity?.intent?.getStringExtra("SCANNED_BARCODE")?.let { barcode ->
                intent.putExtra("SCANNED_BARCODE", barcode)
            }

            // DEVOLVER SI ERA NUEVO O NO
            intent.putExtra("IS_NEW_BARCODE", isNewBarcode)

            activity.setResult(Activity.RESULT_OK, intent)
        }
    }

    fun launchPackageCamera() {
        // In the reported-data flow the images were already supplied, so no capture is needed.
        if (reportedData != null) return
        val intent = Intent(requireContext(), CameraDefaultActivity::class.java).apply {
            putExtra(
                "ARGS_MESSAGE_TYPE",
                "MESSAGE_PACKAGE"
            )
        }
        packageCameraLauncher.launch(intent)
    }

    fun launchNutritionLabelCamera() {
        val intent = Intent(requireContext(), CameraDefaultActivity::class.java).apply {
            // Tells the camera screen whether energy is shown in kJ, using isKJ().
            putExtra("ARGS_IS_KJ", isKJ())
            putExtra(
                "ARGS_MESSAGE_TYPE",
                "MESSAGE_NUTRITIONAL_LABE"
            )
        }
        labelCameraLauncher.launch(intent)
    }

    /**
     * Called after every scan update, but acts only once both photo scans report ready (first ==
     * true). Example: package (true, value) and label (true, null) reach the third branch, which
     * asks for the nutrition label again and relaunches only that camera.
     */
    fun validateAndFinish() {
        if (isFragmentUsable(this)) { // Verifica que el fragmento está listo
            // A missing result counts as not ready, because null == true is false.
            val isScanPackageReady = viewModel.frontPackageResult.value?.first == true
            val isScanLabelReady = viewModel.nutritionLabelResult.value?.first == true

            if (isScanPackageReady && isScanLabelReady) {
                // Obtener LOS VALORES escaneados
                val packageValue =
                    viewModel.frontPackageResult.value?.second
                val labelValue = viewModel.nutritionLabelResult.value?.second
                val barcodeValue = viewModel.barcodeResult.value?.second

                // Guardar BARCODE
                barcodeValue?.let { barcode ->
                    activity?.intent?.putExtra("SCANNED_BARCODE", barcode)
                }


                println("finishScanProduct")
                println("valuePackage is null -> ${packageValue == null}")
                println("valueLabel is null -> ${labelValue == null}")
                println("barcode is null -> ${barcodeValue == null}")

                when {
                    // Both captures failed, so the user starts again from the front-of-package
                    // photo.
                    packageValue == null && labelValue == null -> {
                        showAlertDialog(
                            AlertDialobOject(
                                getString(R.string.title_can_scan_product),
                                "",
                                positiveButtonText = getString(R.string.text_tray_again),
                                negativeButtonText =  getString(R.string.text_more_information),
                                onClickListenerPossitiveButton = {
                                    launchPackageCamera()
                                },
                                onClickListenerNegativeButton = {
                                },
                                isCancelable = false
                            )
                        )
                    }

                    // Only the front-of-package photo is missing, so only that camera is reopened.
                    packageValue == null && labelValue != null -> {
                        showAlertDialog(
                            AlertDialobOject(
                                getString(R.string.title_take_catpure_front_of_product),
                                "",
                                positiveButtonText = getString(R.string.text_tray_again),
                                negativeButtonText =  getString(R.string.text_more_information),
                                onClickListenerPossitiveButton = {
                                    launchPackageCamera()
                                },
                                onClickListenerNegativeButton = {
                                },
                                isCancelable = false
                            )
                        )
                    }

                    // Only the nutrition label is missing, so only the label camera is reopened.
                    packageValue != null && labelValue == null -> {

                        showAlertDialog(
                            AlertDialobOject(
                                getString(R.string.title_take_catpure_tag_nutriton_information),
                                "",
                                positiveButtonText = getString(R.string.text_tray_again),
                                negativeButtonText =  getString(R.string.text_more_information),
                                onClickListenerPossitiveButton = {
                                    launchNutritionLabelCamera()
                                },
                                onClickListenerNegativeButton = {
                                },
                                isCancelable = false
                            )
                        )
                    }

                    else -> {
                        // Both values are present, so the final result, including the barcode
                        // stored above, is set before the activity closes.
                        setResultWithScannedData()
                        activity?.finish()
                    }
                }
            }
        } else {
            // When the fragment is not usable, the activity is closed instead of showing a dialog.
            activity?.finish()
        }
    }

    fun isBarcodeFlowEnabled() = barcodeFlowEnabled


    /** [isBarcodeFlowEnabled], under the name ScanResultCallback reads to tell the barcode-first flow. */
    fun isFromBarcodeScan(): Boolean = isBarcodeFlowEnabled()

    /** Scans [barcode], as [barcodeLauncher] does with a scanner result; for ScanResultCallback's discard-and-restart action. */
    fun onBarcodeScanned(barcode: String) {
        viewModel.scanBarcode(barcode)
    }
}
