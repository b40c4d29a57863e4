/*
 * Runs the email entry screen. onCreateView inflates the binding that the other methods reach
 * through it, then onViewCreated configures views before attaching listeners. Setup schedules two
 * delayed tasks, ties the continue button to window insets and the keyboard animation, and sets
 * the button's initial style and the background. It also launches a coroutine in the view
 * lifecycle scope, while the text watcher and click listeners drive later updates.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views

import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.Hilt_LoginEmailFragment as AcceptRequestAction
import app.adapter.LoginEmailScrollTask as AnimatedArcContent
import app.adapter.BadgeType
import app.adapter.BannerAdapter
import com.dalrivo.technologies.Draleto.refactor.core.bases.WindowInsetsImeCallback
import app.migrations.SecurePreferences
import app.notifications4.styleAsPrimaryButton
import app.notifications4.styleAsSecondaryButton
import app.viewmodel.SessionViewModel
import text.watchers.TypedTextWatcher
import app.session2.CompareOption
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.login.views.UpdateDescriptionBinding

import com.dalrivo.technologies.Draleto.R

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import javax.inject.Inject

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class LoginEmailFragment : AcceptRequestAction() {

    /**
     * Scoped to the host activity, so the same SessionViewModel instance is shared with other
     * fragments of that activity.
     */
    val viewModel: SessionViewModel by activityViewModels()

    /**
     * Set in onCreateView, and every later access uses !!, so any method touching it throws if
     * called before the view exists.
     */
    var binding: UpdateDescriptionBinding? = null

    @Inject
    lateinit var loadingDialog: SecurePreferences

    val textWatcher = TypedTextWatcher(this, 2)

    /**
     * Empty email text gives the primary style, and any text gives the secondary style.
     */
    fun updateContinueButtonState() {
        val b = binding!!
        val hasText = b.etEmail.text.isNotEmpty()

        if (hasText) {
            b.btnContinue.styleAsSecondaryButton(requireContext())
        } else {
            b.btnContinue.styleAsPrimaryButton(requireContext())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UpdateDescriptionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This post and the main-looper post in setupViews both run the same task type 250 ms
        // later, differing only by the index argument.
        binding!!.scrollView.postDelayed(AnimatedArcContent(this, 0), 250L)
        setupViews()
        setupListeners()

        // Launched in the view lifecycle scope, so the block is cancelled when the view is
        // destroyed, not when the fragment is.
        viewLifecycleOwner.lifecycleScope.launch(block = BannerAdapter(this, null))
    }

    override fun setupViews() {
        val startOffset = Ref.FloatRef()
        val endOffset = Ref.FloatRef()
        val btnContinue = binding!!.btnContinue
        ViewCompat.setOnApplyWindowInsetsListener(btnContinue, CompareOption(23))
        // Moves the continue button along with the keyboard animation
        ViewCompat.setWindowInsetsAnimationCallback(
            btnContinue,
            WindowInsetsImeCallback(startOffset, btnContinue, endOffset, null)
        )
        // Runs before setupListeners attaches the text watcher, so the button starts styled for
        // whatever text the field already holds.
        updateContinueButtonState()

        binding!!.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grayUmbral))

        Handler(Looper.getMainLooper()).postDelayed(AnimatedArcContent(this, 1), 250L)
    }

    override fun setupListeners() {
        // Both views use the same listener class, told apart only by its integer argument.
        binding!!.btnContinue.setOnClickListener(BadgeType(this, 0))
        binding!!.ivBack.setOnClickListener(BadgeType(this, 1))
        binding!!.etEmail.addTextChangedListener(textWatcher)
    }

    override fun setupObservers() {}


}
