/*
 * Hosts the social screen's Compose content inside a fragment by inflating a frame binding that
 * holds a ComposeView. The binding exists only between onCreateView and onDestroyView, and reading
 * it outside that window throws because of the non-null assertion.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.social.routes.SocialBaseFragment
import app.social.routes.SocialComposables
import app.ui.binding.ComposeFrameBinding

class SocialFragment : SocialBaseFragment() {

    private var _binding: ComposeFrameBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ComposeFrameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            SocialComposables.Content()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
