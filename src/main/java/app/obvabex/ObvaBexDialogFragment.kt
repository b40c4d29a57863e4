/*
 * Shows a prepared plan sync member's name and lets the user accept or reject that member through
 * the activity-scoped ObvaBexViewModel. Each button first checks the network, disables both
 * buttons, then observes the LiveData the view model returns. On success it shows a toast, posts
 * an empty result under ARGS_PLAN_SYNC_ADMIN_RESPONSE and dismisses. On error it prints the
 * failure, and in both cases it re-enables the buttons. The member is resolved once, lazily, so
 * the same instance is shown and sent.
 */
package app.obvabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.coroutines.observeLiveData
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.notifications4.showToast
import app.session2.ObvaBexMemberProvider
import app.ui3.sendFragmentResult
import app.viewbinding.AnimationBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import draleto.domain.coach.ObvaBexViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment as ObvaBexDialogFragmentBase

/**
 * Dialog that shows a plan sync member's name and offers two actions, each
 * sent to the server before the dialog reports a result and closes.
 */
class ObvaBexDialogFragment : ObvaBexDialogFragmentBase() {

    private var binding: AnimationBinding? = null

    /**
     * Resolved on first access, which is tvName in setupViews. The cast throws ClassCastException
     * if the provider returns anything other than an ObvaBexMember.
     */
    private val member: ObvaBexMember by lazy {
        ObvaBexMemberProvider(this, 15).invoke() as ObvaBexMember
    }

    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so
     * these calls run on that shared model.
     */
    private val viewModel by activityViewModels<ObvaBexViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AnimationBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        binding!!.apply {
            tvName.text = member.name
        }
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        binding!!.apply {
            tvObvaBexPrepared.setOnClickListener {
                // When offline, show an alert and leave the buttons enabled, since nothing was
                // sent.
                if (!draletoUtilsRefactor.isNetworkAvailable()) {

                    showAlertDialog()

                    return@setOnClickListener
                }
                // Disabling both buttons before the request stops a second tap on either action
                // from sending another request while this one is pending.
                setActionsEnabled(false)

                val liveData = viewModel.acceptPreparedUser(member)
                // Observed with viewLifecycleOwner, so the callback stops when the dialog's view
                // is destroyed.
                liveData.observeLiveData(viewLifecycleOwner) { response ->
                    when (response) {
                        is Response.Success<*> -> {
                            // The member's name fills the string resource's format argument.
                            showToast(getString(2132085601, member.name))

                            // The bundle is empty, so listeners learn only that the action
                            // succeeded.
                            sendFragmentResult(
                                requestKey = "ARGS_PLAN_SYNC_ADMIN_RESPONSE",
                                result = Bundle()
                            )

                            dismiss()
                        }

                        is Response.Error -> {
                            println(response.failure)
                        }
                    }
                    // Runs for success and error alike, so a failed request leaves the buttons
                    // usable for another try.
                    setActionsEnabled(true)
                }
            }

            tvPersonalized.setOnClickListener {
                if (!draletoUtilsRefactor.isNetworkAvailable()) {

                    showAlertDialog()

                    return@setOnClickListener
                }
                setActionsEnabled(false)

                // Same flow as the accept branch, differing only in the view model call and a
                // toast without the name.
                val liveData = viewModel.rejectPreparedUser(member)
                liveData.observeLiveData(viewLifecycleOwner) { response ->
                    when (response) {
                        is Response.Success<*> -> {
                            showToast(getString(2132085599))

                            sendFragmentResult(
                                requestKey = "ARGS_PLAN_SYNC_ADMIN_RESPONSE",
                                result = Bundle()
                            )

                            dismiss()
                        }

                        is Response.Error -> {
                            println(response.failure)
                        }
                    }
                    setActionsEnabled(true)
                }
            }
        }
    }

    /**
     * Enables or disables both action buttons, dimming them while disabled.
     */
    fun setActionsEnabled(isEnabled: Boolean) {
        binding!!.apply {
            tvObvaBexPrepared.isEnabled = isEnabled
            tvPersonalized.isEnabled = isEnabled

            if (isEnabled) {
                includeLoadingAction.gIncludeLoadingAction.setVisibleOrGone(true)

                tvObvaBexPrepared.alpha = 1f
                tvPersonalized.alpha = 1f
            } else {
                includeLoadingAction.gIncludeLoadingAction.setVisibleOrGone(false)

                tvObvaBexPrepared.alpha = 0.5f
                tvPersonalized.alpha = 0.5f
            }
        }
    }
}
