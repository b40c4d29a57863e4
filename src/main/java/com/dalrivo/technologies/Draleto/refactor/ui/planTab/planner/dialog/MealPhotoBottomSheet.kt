package com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.observers2.SwitchingObserver
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The sheet that shows a meal's photo card (MealPhotoComposeLambda draws it into
 * [BottomSheetMealPhotoBinding.composeView] once the user is loaded; SwitchingObserver case 8).
 */
class MealPhotoBottomSheet : BaseBottomSheet() {

    var binding: BottomSheetMealPhotoBinding? = null

    /** Guess: the meal is handed in under "ARGS_MEAL" (no caller in the tree opens this sheet). */
    @JvmField
    val meal: Lazy<Meal> = lazy { requireArguments().getSerializable("ARGS_MEAL") as Meal }

    /** Guess: the meal's day is handed in under "ARGS_DAILY_RECORD". */
    @JvmField
    val dailyRecord: Lazy<DailyRecord?> = lazy { requireArguments().getSerializable("ARGS_DAILY_RECORD") as DailyRecord? }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetMealPhotoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    override fun setupViews() {
    }

    // The content is set, and setupListeners run, by the user observer (SwitchingObserver case 8).
    override fun setupObservers() {
        mMenuSharedViewModels.switchedData.observe(viewLifecycleOwner, SwitchingObserver(this, 8))
    }

    override fun setupListeners() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
