/*
 * Shows a bottom sheet whose only content is FamilyShareSheetContent in Compose. onCreate sets the
 * style before onCreateDialog reads theme to build the ConfiguredBottomSheetDialog. The dialog's
 * show listener then paints the sheet's parent with sheet_background. Share data in the injected
 * repository is cleared when the view is destroyed.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import app.food.ConfiguredBottomSheetDialog

import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.Hilt_PriveRiaBottomSheet as BasePaywallBottomSheet
import app.paywall3.PayWallViewModel
import app.paywall3.ActionCallback

import app.ui.binding.ComposeFrameBinding

import androidx.viewbinding.ViewBindings

import app.paywall.PaywallShareDataRepository

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class PriveRiaBottomSheet : BasePaywallBottomSheet() {

    var binding: ComposeFrameBinding? = null
    val viewModel: PayWallViewModel by activityViewModels()
    @Inject
    lateinit var paywallShareDataRepository: PaywallShareDataRepository
    /**
     * Uses ActionCallback kind 0 and is evaluated once, on first access. Unlike secondaryArgs,
     * this Lazy is private.
     */
    private val primaryArgs by lazy {
        ActionCallback(this@PriveRiaBottomSheet, 0).invoke()
    }

    /** The source the sheet was opened from (argument PriveRiaBottomSheetSource, ActionCallback kind 1), read by ActionCallback kind 2 as a Lazy. */
    val secondaryArgs = lazy {
        ActionCallback(this@PriveRiaBottomSheet, 1).invoke()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment honours setStyle only before its dialog is created, so this call must
        // stay in onCreate, ahead of onCreateDialog.
        setStyle(STYLE_NORMAL, 2132149564)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ConfiguredBottomSheetDialog(this, requireContext(), theme, 10)
        // Keeps the dialog in the inherited mBottomSheetDialog field.
        mBottomSheetDialog = dialog
        // Runs each time the dialog shows. If the view is missing or its parent is not a View, the
        // background is left as it is.
        dialog.setOnShowListener {
            (view?.parent as? View)?.background =
                ColorDrawable(ContextCompat.getColor(requireContext(), com.dalrivo.technologies.Draleto.R.color.sheet_background))
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(requireContext()).inflate(2131624232, null, false)
        val composeView = ViewBindings.findChildViewById(view, 2131428456) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(2131428456)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as FrameLayout
        binding = ComposeFrameBinding(layout, composeView)
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupViews() {
        // binding is set by onCreateView, which runs before onViewCreated calls this, so the !!
        // holds on that path.
        binding!!.composeView.setContent { FamilyShareSheetContent() }
    }

    override fun setupListeners() {

    }

    override fun setupObservers() { }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hilt injects the repository before onCreate, so it is set by the time the view is torn
        // down.
        paywallShareDataRepository.setShareData(null)
    }
}
