package app.water

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseDialogFragment
import kotlin.math.roundToInt

/**
 * The day's water intake dialog that the diary opens with the day's total under
 * "ARGS_TOTAL_WATER_IN_ML" (already in the user's volume unit). Guess: it shows that total only.
 */
class WaterIntakeDialog : BaseDialogFragment() {

    private var binding: WaterIntakeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WaterIntakeBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupObservers()
    }

    override fun setupViews() {
        val total = arguments?.getDouble("ARGS_TOTAL_WATER_IN_ML", 0.0) ?: 0.0
        binding!!.totalWaterText.text = "${total.roundToInt()} ${getImperialMetricToShow()}"
    }

    override fun setupListeners() {
    }

    override fun setupObservers() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
