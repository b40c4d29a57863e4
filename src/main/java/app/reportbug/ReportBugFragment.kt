/*
 * Shows the report-bug screen as a bottom sheet whose body is Compose content. onCreate sets the
 * style. onCreateDialog then builds an ExpandedBottomSheetDialog with the resulting theme.
 * onCreateView inflates the layout and keeps its binding, and onViewCreated calls setupViews,
 * which sets the ComposeView's content.
 */
package app.reportbug

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.fasting.ComposeLambdaBlock
import app.paywall.ExpandedBottomSheetDialog
import app.ui.binding.ComposeFragmentBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as UtilsKt

class ReportBugFragment() : UtilsKt() {

    /**
     * Null until onCreateView runs; setupViews asserts that it is non-null, so setupViews must not
     * run before then.
     */
    var binding: ComposeFragmentBinding? = null

    /**
     * Computed on first read and then cached, so a read made before the arguments are set stays
     * false for good.
     */
    val isFromCoach: Lazy<Any> = lazy(CoachArgsOrDismissLambda(this, 0))

    public override fun onCreate(p0: Bundle?) {
        super.onCreate(p0)
        // This call must come before onCreateDialog, which passes theme, the value set here, to
        // the dialog.
        setStyle(0, 2132149611)
    }

    public override fun onCreateDialog(p0: Bundle?): Dialog {
        val dialog: ExpandedBottomSheetDialog = ExpandedBottomSheetDialog(this, requireContext(),
        theme, 14)
        return dialog as Dialog

    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutInflaterFrom: LayoutInflater = LayoutInflater.from(this.requireContext())
        // Inflated with no parent, so the layout params that the root declares in its layout file
        // are not applied.
        val fragmentComposeBinding: ComposeFragmentBinding = ComposeFragmentBinding.bind(layoutInflaterFrom.inflate(2131624432, null, false))
        this.binding = fragmentComposeBinding
        val frameLayout: View = fragmentComposeBinding.root
        return frameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        val binding: ComposeFragmentBinding = this.binding!!
        val content = ComposeLambdaBlock(this, 8)
        // The block runs each time the view composes and invokes the content built once here.
        binding.composeView.setContent { content() }
    }

    override fun setupListeners() {
    }

}
