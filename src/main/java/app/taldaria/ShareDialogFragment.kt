package app.taldaria

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.menu.coroutines.UserDataViewModel
import app.model.meal.MealItem2
import app.model.meal.MealShare
import app.model.meal.ShareDataParam
import app.plan.coroutines.PlanViewModel
import app.progress.actions.sharePreviewSheet
import app.share.ShareHelper
import app.ui.callbacks2.ResponseObserver
import app.ui.hiltbase.LoadingDialog
import belderia.BelderiaViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.launch

/**
 * The share sheet ("ShareBottomSheet"): previews the shared day, meal, calories and macros or
 * recipe ([ARGS_INPUT_SHARE_TYPE]) in Compose ([sharePreviewSheet]) and shares its image to the
 * system chooser, WhatsApp, Instagram or an Instagram story. Each share option of
 * [ShareRecipeViewModel] is collected by a [ShareStateCollector] (the Collect* lambdas beside it),
 * and [ShareSheetCallbacks] hold its argument readers and close actions.
 */
class ShareDialogFragment : BaseBottomSheet() {

    lateinit var binding: DialogShareBinding

    val shareViewModel: ShareRecipeViewModel by viewModels()
    val mainViewModel = activityViewModels<UserDataViewModel>()
    val planViewModel = activityViewModels<PlanViewModel>()
    val imageViewModel = activityViewModels<BelderiaViewModel>()

    val loadingDialog: LoadingDialog by lazy { LoadingDialog.newInstance() }

    /** The shared item; a missing or mistyped argument throws on first read. */
    val shareContent = lazy(ShareSheetCallbacks(0, this))
    val source = lazy(ShareSheetCallbacks(1, this))
    val isFromScreenshot = lazy(ShareSheetCallbacks(2, this))

    @JvmName("recipeShareViewModel")
    fun getShareViewModel(): ShareRecipeViewModel = shareViewModel

    @JvmName("loadingDialogInstance")
    fun getLoadingDialog(): LoadingDialog = loadingDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shareViewModel.sourceFlow.value = source.value as String?
        shareViewModel.mealItemFlow.value = shareContent.value as MealItem2
        setupObservers()
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        val composeParams = ShareSheetCallbacks(3, this).invoke() as ComposeParams
        val licence = isFromScreenshot.value as Boolean
        val onClose = ShareSheetCallbacks(5, this)
        binding.composeView.setContent {
            sharePreviewSheet(composeParams, licence, onClose)
        }
    }

    override fun setupObservers() {
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch(block = CollectFirstOptionStateLambda(this))
        scope.launch(block = CollectThirdOptionFlowLambda(this))
        scope.launch(block = CollectSecondOptionFlowLambda(this))
        scope.launch(block = CollectFirstOptionFlowLambda(this))
        scope.launch(block = CollectSecondOptionStateLambda(this))
        scope.launch(block = CollectLinkFlowLambda(this))
        scope.launch(block = CollectDismissLambda(this))
        scope.launch { shareViewModel.premiumLoadingFlow.collect(ShareStateCollector(this@ShareDialogFragment, 7)) }
    }

    override fun setupListeners() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        ShareSheetCallbacks(4, this).invoke()
        super.onDismiss(dialog)
    }

    /**
     * Builds the share message of the day or meal and hands it to [onTemplateReady] (null when it
     * fails). The message's link slot stays empty: nothing in the app builds a link to a shared day
     * or meal.
     */
    fun prepareTemplate(onTemplateReady: (String?) -> Unit) {
        if (!loadingDialog.isAdded) loadingDialog.show(parentFragmentManager, "")
        val mealTypeIndex = (shareContent.value as? MealShare)?.id?.toIntOrNull()
        val shortLink = MutableLiveData<Response<String>>(Response.Success(""))
        shortLink.observe(viewLifecycleOwner, ResponseObserver(this, mealTypeIndex, source.value as String? ?: "day", onTemplateReady))
    }

    /** Sends the shared image with [text] to WhatsApp, then clears the loading state and option. */
    fun shareToWhatsApp(shareData: ShareDataParam, text: String) {
        val done = {
            shareViewModel.setPremiumLoading(false)
            shareViewModel.firstOptionFlow.value = null
        }
        ShareHelper.shareToWhatsApp(binding.root, requireActivity(), shareData.uri!!, text, done, done)
    }

    /** Reloads the user's data after a link was shared. */
    fun loadUserData() {
        mMenuSharedViewModels.refreshUserData()
    }

    companion object {
        const val TAG = "ShareBottomSheet"
        const val ARGS_INPUT_SHARE_TYPE = "ARGS_INPUT_SHARE_TYPE"
        const val SHARE_BOTTOM_SHEET_SOURCE = "SHARE_BOTTOM_SHEET_SOURCE"
        const val IS_FROM_SCREENSHOT = "IS_FROM_SCREENSHOT"

        fun newInstance(shareType: MealItem2, source: String, isFromScreenshot: Boolean = false) = ShareDialogFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_FROM_SCREENSHOT, isFromScreenshot)
                putSerializable(ARGS_INPUT_SHARE_TYPE, shareType)
                putString(SHARE_BOTTOM_SHEET_SOURCE, source)
            }
        }
    }
}
