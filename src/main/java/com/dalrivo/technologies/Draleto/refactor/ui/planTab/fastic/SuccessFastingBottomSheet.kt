package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import app.fasting.AnimatorUpdateDispatcher
import app.notifications4.dpToPxInt
import app.ui.lambdas.CallbackDispatcher
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast

/**
 * The sheet shown when a fast is finished ("ARGS_FASTING_SUCCESS", the finished [Fast]): a
 * celebration animation that grows and fades (AnimatorUpdateDispatcher kind 1) over the fast's
 * length. An edited fast coming back under "ARGS_CALLBACK" (CallbackDispatcher kind 4) replaces
 * [fast] and redraws it.
 */
class SuccessFastingBottomSheet : BaseBottomSheet() {

    var binding: BottomSheetSuccessFastingBinding? = null

    /** The finished fast this sheet shows. */
    var fast: Fast? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetSuccessFastingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        fast = arguments?.getSerializable("ARGS_FASTING_SUCCESS") as? Fast
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        refreshFast()
        // Guess: the burst grows from nothing to 300 dp while it fades out.
        ValueAnimator.ofInt(0, 300.dpToPxInt()).apply {
            duration = 1200L
            addUpdateListener(AnimatorUpdateDispatcher(this@SuccessFastingBottomSheet, 1))
            start()
        }
    }

    override fun setupListeners() {
        setFragmentResultListener("ARGS_CALLBACK") { key, result -> CallbackDispatcher(this, 4).invoke(key, result) }
    }

    override fun setupObservers() {
    }

    /** Shows [fast]'s length in hours and minutes. */
    fun refreshFast() {
        val current = fast ?: return
        val (hours, minutes) = current.fethHoursAndMinutes()
        binding?.fastDurationText?.text = "%dh %02dm".format(hours, minutes)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
