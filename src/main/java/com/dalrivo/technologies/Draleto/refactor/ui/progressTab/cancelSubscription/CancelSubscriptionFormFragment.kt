package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.notifications4.setVisibleOrGone
import app.subscription.cancel.CancelAnswer
import app.subscription.cancel.CancelFormClickListener
import app.subscription.cancel.CancelFormModeCheckListener
import app.subscription.cancel.CancelFormRadioCheckListener
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import inputs.AnswerInputBinding

/**
 * First step of the cancellation flow: the user picks one reason ([CancelAnswer]; a reason may
 * ask for its own text or the shared comment) and continues ([CancelFormClickListener] mode 0) to
 * the exclusive offer or the form link, with the answer and comment as arguments.
 */
class CancelSubscriptionFormFragment : BaseFragment() {

    var binding: FragmentCancelSubscriptionFormBinding? = null

    /** One button per reason, tagged "rb" + its label; at most one is checked. */
    val radioButtons = mutableListOf<RadioButton>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = FragmentCancelSubscriptionFormBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        val binding = binding!!
        radioButtons.clear()
        binding.answersLayout.removeAllViews()
        for (answer in CancelAnswer.entries) {
            val label = getString(answer.labelRes)
            val button = RadioButton(requireContext())
            button.text = label
            button.tag = "rb$label"
            radioButtons.add(button)
            binding.answersLayout.addView(button)
            if (answer.hasOwnInput) {
                // The reason's text field follows its button and is found by the tag "et" + label.
                val holder = AnswerInputBinding.inflate(layoutInflater, binding.answersLayout, true)
                holder.input.tag = "et$label"
                holder.input.setVisibleOrGone(false)
                button.setOnCheckedChangeListener(CancelFormRadioCheckListener(this, button, holder))
            } else {
                button.setOnCheckedChangeListener(CancelFormModeCheckListener(this, button, if (answer.needsComment) 0 else 1))
            }
        }
    }

    override fun setupListeners() {
        with(binding!!) {
            backButton.setOnClickListener(CancelFormClickListener(this@CancelSubscriptionFormFragment, 1))
            continueButton.setOnClickListener(CancelFormClickListener(this@CancelSubscriptionFormFragment, 0))
        }
    }

    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
