/*
 * Shows a new-password form with two fields, each with its own visibility toggle. The back button
 * and the submit button both leave the screen by popping the parent fragment manager's back stack.
 * On submit it also posts a "changePassword" fragment result with a success action and a fixed
 * message, without reading either field, so any listener on that key gets the same outcome
 * whatever was typed. Activity results are forwarded to DispatchCallback with kind 5.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider

import account.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.hiltbase.LoadingDialog
import app.notifications4.setDebouncedClickListener
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.updateProvider.FastTimeBinding
import app.ui.providers.NewPasswordBaseFragment
import androidx.activity.result.contract.ActivityResultContracts
import app.paywall3.DispatchCallback

class NewPasswordProviderFragment : NewPasswordBaseFragment() {

    lateinit var binding: FastTimeBinding
    var loadingHelper: LoadingDialog? = null
    val viewModel: AccountViewModel by activityViewModels()

    init {
        // Registered in init, so this happens during construction; each result is handed to a new
        // DispatchCallback that targets this fragment.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            DispatchCallback(target = this, kind = 5).onActivityResult(result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FastTimeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun setupObservers() {}
    override fun setupViews() {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only listeners are wired here, because setupViews and setupObservers are empty.
        setupListeners()
    }

    override fun setupListeners() {
        setDebouncedClickListener(500L, binding!!.backButton, this) { parentFragmentManager.popBackStack() }
        binding!!.confirmPasswordToggle.setOnClickListener {
            binding?.confirmPasswordField?.togglePasswordVisibility(binding?.confirmPasswordToggle)
        }
        binding!!.newPasswordToggle.setOnClickListener {
            binding?.newPasswordField?.togglePasswordVisibility(binding?.newPasswordToggle)
        }
        // Submit uses 80L rather than the back button's 500L. The result bundle is the same fixed
        // success message whatever the entered passwords are.
        setDebouncedClickListener(80L, binding!!.submitButton, this) {
            parentFragmentManager.popBackStack()
            setFragmentResult(
                "changePassword",
                bundleOf(
                    "action" to "success",
                    "message" to "Contraseña actualizada correctamente"
                )
            )
        }
    }

    fun logEvent(bundle: Bundle?, event: String) {
        // Returns without logging when the fragment has no context; a null bundle is sent as an
        // empty Bundle.
        val context = context ?: return
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle ?: Bundle())
    }
}
