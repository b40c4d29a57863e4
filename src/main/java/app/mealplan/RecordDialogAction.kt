package app.mealplan

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import java.io.Serializable

/**
 * The button of the builder day's "delete the recipes?" dialog that keeps them
 * (MealPlanBuilderDayFragment.showRecordOptions, kind 0): the question counts as answered and the
 * day's options go on for [record] as they would have without it. Serializable because
 * AlertDialobOject writes its listeners so; the fragment is not written with it, and a restored
 * action does nothing.
 */
class RecordDialogAction(
    fragment: MealPlanBuilderDayFragment,
    private val record: DailyRecord,
    private val abTestOnboardingSameUseCases: Boolean,
    val kind: Int,
) : () -> Unit, Serializable {
    @Transient
    private val fragment: MealPlanBuilderDayFragment? = fragment

    override fun invoke() {
        val fragment = fragment ?: return
        fragment.mealPlanBuilderViewModel.isConfirmed = true
        MealPlanBuilderDayFragment.showRecordOptions(fragment, abTestOnboardingSameUseCases, record)
    }
}
