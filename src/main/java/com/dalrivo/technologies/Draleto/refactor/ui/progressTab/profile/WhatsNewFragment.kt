/*
 * Shows a what's-new screen as Compose content inside a view-binding layout on an ordinary
 * Fragment. onCreateView inflates foods_fragment and keeps its root and ComposeView in the
 * binding, onViewCreated sets WhatsNewContent, given this fragment, as the content, and
 * onDestroyView drops the binding.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composable

import androidx.fragment.app.Fragment as BaseWhatsNewFragment
import app.profile.fragments.WhatsNewContent
import app.ui.binding.FoodsFragmentBinding
import androidx.viewbinding.ViewBindings
import androidx.compose.runtime.internal.ComposableLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrivo.technologies.Draleto.R

class WhatsNewFragment : BaseWhatsNewFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on this with !!.
     */
    private var binding: FoodsFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.foods_fragment, container, false)
        // A layout without a compose_view child fails here at once, naming the missing resource.
        val composeView =
            ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_view)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.compose_view)}")
        val composeView2 = view as ConstraintLayout
        binding =
            FoodsFragmentBinding(composeView2, composeView)
        return composeView2
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy while it stays alive,
        // for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.composeView.setContent(
            composableLambdaInstance(2088135706, true, WhatsNewContent(
                    this,
                    1
                )) as @Composable () -> Unit
        )
    }

}
