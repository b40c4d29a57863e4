/*
 * A bottom sheet for uploading a product photo or, in edit mode, for sending edited nutrition
 * text, with its state kept in activity-scoped view models. Camera and gallery results show the
 * progress bar and disable save. Only a successful crop result, or a successful free-uses check,
 * hides the progress bar and re-enables save. Saving calls editNutrition or saveProduct and
 * disables saving in productViewModel until onDestroyView turns it back on. The arguments bundle
 * carries the edit flags, the barcode, the item id and an openView key that is acted on once and
 * then cleared.
 */
package app.productlist
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseBottomSheetFragment
import com.dalrivo.technologies.Draleto.R

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.liveData
import app.barcode.callbacks.ScanRepository
import app.database.coroutines.DatabaseViewModel
import app.food.ConfiguredBottomSheetDialog
import app.meal.NavigationTab
import app.notifications4.setBottomNavigationVisible
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.ui.binding.CompareFoodBinding
import app.coroutines.observeLiveData
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.UploadedProduct
import java.text.SimpleDateFormat
import java.util.Locale
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts

class UploadProductSheet : BaseBottomSheetFragment() {

    /**
     * Set only by a successful crop result; nothing in this class sets it back to false.
     */
    var isImageSelected = false

    var _binding: CompareFoodBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding: CompareFoodBinding get() = _binding!!

    /**
     * Scoped to the host activity, so its state outlives this sheet's dismissal.
     */
    private val viewModel: ProductRepository by activityViewModels()

    val productViewModel: DatabaseViewModel by activityViewModels()

    private val barcodeViewModel: ScanRepository by activityViewModels()

    /**
     * Missing arguments and a missing key both give false.
     */
    val isEditMode: Boolean by lazy { arguments?.getBoolean("EDIT_ARG_IS_EDIT", false) ?: false }
    /**
     * Null outside edit mode, even if the bundle holds the key.
     */
    private val currentNutritionalInfo: String? by lazy {
        if (isEditMode) arguments?.getString("EDIT_ARG_NUTRITION") else null
    }
    /**
     * Built on first access from requireArguments(), so it throws if the sheet was shown without
     * arguments.
     */
    val uploadedProduct: UploadedProduct by lazy { getUploadedProductFromBundle(requireArguments()) }

    /**
     * An OK camera result only starts the waiting state; save stays disabled until cropLauncher
     * reports OK.
     */
    val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            (binding.progressBar as ProgressBar).visibility = View.VISIBLE
            binding.saveButton.setBackgroundResource(R.drawable.button_diet_unselected)
            binding.saveButton.isEnabled = false
        }
    }

    val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            (binding.progressBar as ProgressBar).visibility = View.VISIBLE
            binding.saveButton.setBackgroundResource(R.drawable.button_diet_unselected)
            binding.saveButton.isEnabled = false
        }
    }

    /**
     * Replaces the barcode only when the scan returns OK with the extra present; a cancelled scan
     * keeps the current barcode.
     */
    val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringExtra(ARGS_BARCODE_AFTER_SCAN)?.let { uploadedProduct.barcode = it }
        }
    }

    /**
     * This is the only launcher result that marks an image as chosen and restores the orange,
     * enabled save button.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            isImageSelected = true
            (binding.progressBar as ProgressBar).visibility = View.GONE
            binding.saveButton.setBackgroundResource(R.drawable.menu_draleto_orange_buttons)
            binding.saveButton.isEnabled = true
        }
    }

    /**
     * The name has the form "<userID>_<position>_<yyyy-MM-dd-HH-mm-ss-SSS>.jpg". Locale.US keeps
     * the digits ASCII on every device locale, and a null mUserViewModel makes the name start with
     * "null_".
     */
    fun buildImageFileName(position: Int): String {
        val timeStamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis())
        return "${mUserViewModel?.userID}_${position}_${timeStamp}.jpg"
    }

    companion object {
        const val ARGS_ITEMS_ID = "ARGS_ITEMS_ID"
        const val ARGS_BARCODE = "ARGS_BARCODE"
        /**
         * Although this is private, setupViews reads the same key through the literal string.
         */
        private const val ARGS_BARCODE_AFTER_SCAN = "ARGS_BARCODE_AFTER_SCAN"
    }

    /** Guess: a new upload for the sheet's arguments, with the barcode and reported item id they carry. */
    private fun getUploadedProductFromBundle(bundle: Bundle): UploadedProduct =
        UploadedProduct(barcode = bundle.getString(ARGS_BARCODE, ""), reportID = bundle.getString(ARGS_ITEMS_ID, "-1"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.Theme_Design_BottomSheetDialog
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is also stored in mBottomSheetDialog for the base class.
        val dialog = ConfiguredBottomSheetDialog(this, requireContext(), theme, 9)
        mBottomSheetDialog = dialog

        // Dimming is removed once the dialog is shown, so the screen behind the sheet stays
        // undimmed.
        dialog.setOnShowListener {
            dialog.window?.run {
                attributes = attributes.apply {
                    dimAmount = 0f
                    clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }
            }

        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CompareFoodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If a scanned barcode is pending, the barcode from the arguments (or "" if absent) is
        // looked up and the pending one is cleared. The !! throws if scannedBarcode has no value.
        if (productViewModel.scannedBarcode.value!!.isNotEmpty()) {
            productViewModel.lookupBarcode(arguments?.getString(ARGS_BARCODE) ?: "")
            productViewModel.setScannedBarcode("")
        }

        // Always runs, undoing the setSaveEnabled(false) done on save, even if nothing was saved.
        productViewModel.setSaveEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bottom navigation reappears whenever the sheet returns to
        // the foreground.
        setBottomNavigationVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Edit-mode texts are set after setupViews, so they replace the default title, message,
        // hint and button text.
        setupListeners()
        setupViews()

        if (isEditMode) {
            (binding.titleText as TextView).text = getString(R.string.dialog_edit_nutrition_title)
            (binding.messageText as TextView).text = getString(R.string.dialog_edit_nutrition_message)
            (binding.textInput as EditText).hint = getString(R.string.dialog_edit_nutrition_hint)
            (binding.saveButton as AppCompatButton).text = getString(R.string.dialog_edit_nutrition_button)
            // The upload hints make no sense when only editing nutrition text.
            setVisibleOrGone(binding.firstHintText as TextView, false)
            setVisibleOrGone(binding.secondHintText as TextView, false)
            setVisibleOrGone(binding.thirdHintText as TextView, false)
        }

        // "sentProductHistory" opens ProductListFragment on the parent manager; PLAN_TAB does
        // nothing; any other value is ignored.
        var openView = arguments?.getString("openView","") ?: ""
        if (openView!= "") {
            openView = arguments?.getString("openView","") ?: ""
            when(openView){
                NavigationTab.PLAN_TAB.id -> {
                }
                "sentProductHistory" -> {
                    ProductListFragment().show(
                        parentFragmentManager,
                        ""
                    )
                }
            }
            // Clearing the key makes the openView action run once per bundle, not again when the
            // view is recreated.
            arguments?.putString("openView","")
        }
    }

    override fun setupListeners() {
        binding.takePictureLayout.setOnClickListener { cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE)) }
        binding.galleryLayout.setOnClickListener { galleryLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*")) }
        // The menu's callback dismisses again and stores its Boolean under "UPDATE" in this
        // sheet's arguments.
        binding.optionsLayout.setOnClickListener {
            dismiss()
            val bottomSheet = UploadProductMenuFragment()
            bottomSheet.updateCallback = {
                dismiss()
                requireArguments().putBoolean("UPDATE", it)
            }
            bottomSheet.show(parentFragmentManager, "")
        }
        // Taps within 500 ms of each other count once. Edit mode sends the raw text; otherwise the
        // uploadedProduct is saved. Either way, saving is then disabled until onDestroyView.
        setDebouncedClickListener(500L, binding.saveButton as AppCompatButton, this) {
            if (isEditMode) {
                viewModel.editNutrition((binding.textInput as EditText).text.toString())
            } else {
                viewModel.saveProduct(uploadedProduct)
            }
            productViewModel.setSaveEnabled(false)
        }
        binding.historyIcon.setOnClickListener {
            dismiss()
        }
        binding.scanModeText.setOnClickListener {
            dismiss()
            val bottomSheet = ScanIWebviewFragment()
            bottomSheet.show(parentFragmentManager, "")
        }
        // The watcher is added only in edit mode, so only there does typed text toggle the save
        // button.
        if (isEditMode) {
            (binding.textInput as EditText).addTextChangedListener(textWatcher)
        }

    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        isCoreDataAvailable()
        (binding.optionsLayout as ConstraintLayout).visibility = View.VISIBLE

        // Re-reads the item id with the same "-1" default used when uploadedProduct was built.
        uploadedProduct.reportID = arguments?.getString(ARGS_ITEMS_ID, "-1") ?: "-1"
        // A post-scan barcode in the arguments overrides the ARGS_BARCODE value.
        arguments?.getString("ARGS_BARCODE_AFTER_SCAN")?.let { uploadedProduct.barcode = it }

        // The !! throws if barcode is null; a non-empty barcode shows the barcode icon.
        if (uploadedProduct.barcode!!.isNotEmpty()) {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.barcode)
            (binding.barcodeImage as ImageView).setImageDrawable(drawable)
        }

        // The block runs in the view model's coroutine context once the LiveData is observed, and
        // it emits a single result.
        val resultLiveData = liveData(viewModel.coroutineContext) {
            val response = viewModel.freeUsesUseCase.hasRemainingFreeUses()
            emit(response)
        }

        // Bound to viewLifecycleOwner, so delivery stops when the sheet's view is destroyed.
        resultLiveData.observeLiveData(viewLifecycleOwner, ::observeResultParse)
    }
    private fun observeResultParse(response: Response<Any>) {
        when (response) {
            is Response.Success -> {
                (binding.progressBar as ProgressBar).visibility = View.GONE
                binding.saveButton.setBackgroundResource(R.drawable.menu_draleto_orange_buttons)
                binding.saveButton.isEnabled = true
            }
            is Response.Error -> {
                // Errors leave the save button as it was and are handled by the base class's
                // handleFailure.
                handleFailure(response.failure)
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // For example, "   " is blank, so hasText is false and save is grey and disabled; "120
        // kcal" makes it orange and enabled.
        override fun afterTextChanged(s: Editable?) {
            val hasText = !s.isNullOrBlank()
            binding.saveButton.setBackgroundResource(if (hasText) R.drawable.menu_draleto_orange_buttons else R.drawable.button_diet_unselected)
            binding.saveButton.isEnabled = hasText
        }
    }


    /** The database search whose text is cleared once a product is sent (LambdaDispatcher): [productViewModel]. Guess. */
    fun getSearchViewModel(): DatabaseViewModel = productViewModel
}
