/*
 * Shows PlanCompose inside AppCompatTheme from a self-inflated FrameLayout. Its ComposeParams come
 * from composeParamsLazy, which wraps a ComposeParamsLambda with idx 0. getComposeParams casts
 * that Any? value back, and ComposeParamsLambda calls getComposeParams itself. onViewCreated runs
 * setupViews, which sets the old-dashboard flag on the plan view model before setting the content.
 */
package app.streak.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import app.ui.binding.ComposeFrameBinding
import androidx.viewbinding.ViewBindings
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

class PlanFrameFragment : InjectableFragmentD() {
    var binding: ComposeFrameBinding? = null

    /**
     * Kotlin's lazy runs the lambda on the first value read, synchronized by default, and keeps
     * its result for all later reads.
     */
    val composeParamsLazy = lazy(ComposeParamsLambda(this, idx = 0))

    // Inflates the layout itself and fails with the id of the first missing required view.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(requireContext()).inflate(2131624381, null, false)
        // id always holds the view about to be checked, so the error names the first one missing.
        // If the first lookup fails, id is still 2131428420.
        var id = 2131428420
        if (ViewBindings.findChildViewById(view, 2131428420) as ComposeView? != null) {
            id = 2131428430
            val composeView = ViewBindings.findChildViewById(view, 2131428430) as ComposeView?
            if (composeView != null) {
                // The root must be a FrameLayout, or the cast throws ClassCastException.
                val layout = view as FrameLayout
                binding = ComposeFrameBinding(layout, composeView)
                return layout
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupViews() {
        val planViewModel = getComposeParams().planViewModel!!
        val sharedPreferencesDraleto = getComposeParams().sharedPreferencesDraleto!!
        val isOldUsers = sharedPreferencesDraleto.isShowOldDashboard

        planViewModel.setShowOldDashboard(isOldUsers)
        binding!!.composeView.setContent {
            AppCompatTheme {
                PlanCompose()
            }
        }
    }


    override fun setupListeners() {
    }

    override fun setupObservers() {
    }

    /**
     * The cast succeeds because the idx 0 branch returns a ComposeParams, while the lazy itself is
     * typed Any?.
     */
    fun getComposeParams(): ComposeParams = composeParamsLazy.value as ComposeParams
}
