package intentcompat

import android.content.Intent
import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import java.util.Date
import app.onboarding.weight.PickerData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipeRechange
import app.onboarding.DeleteAllArgs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.UniversalSearchLearn
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DataPushCustom

/**
 * The typed extra lookups (API 33 and up) of the screens' launch arguments: each reads its key as
 * its class, and an extra of another type reads as null. Callers below API 33 use the untyped
 * getSerializableExtra themselves.
 */
object BundleListReader {
    /** OnBoardingActivity's delete-all choice ("ARGS_DELETE_ALL"). */
    @JvmStatic
    fun getDeleteAllArgs(intent: Intent): DeleteAllArgs? =
        intent.getSerializableExtra("ARGS_DELETE_ALL", DeleteAllArgs::class.java)

    /** OnBoardingActivity's saved onboarding answers for the meal plan's redo after a purchase. */
    @JvmStatic
    fun getOnBoardingCompleteData(intent: Intent): OnBoardingCompleteData? =
        intent.getSerializableExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_USER_COMPLETE_DATA", OnBoardingCompleteData::class.java)

    /** The blog screen's universal-search item ("ARGS_UNIVERSAL_SEARCH"). */
    @JvmStatic
    fun readUniversalSearch(intent: Intent): UniversalSearchLearn? =
        intent.getSerializableExtra("ARGS_UNIVERSAL_SEARCH", UniversalSearchLearn::class.java)

    /** The blog screen's push payload ("ARGS_DATA_CUSTOM"). */
    @JvmStatic
    fun readDataPushCustom(intent: Intent): DataPushCustom? =
        intent.getSerializableExtra("ARGS_DATA_CUSTOM", DataPushCustom::class.java)

    /** QuickItemBottomSheet's item to edit ("MEAL_ITEM"). */
    @JvmStatic
    fun getMealItem(bundle: Bundle): QuickItem? =
        bundle.getSerializable("MEAL_ITEM", QuickItem::class.java)

    /** QuickItemBottomSheet's plan date ("DATE_TO_ADD_IN_PLAN"). */
    @JvmStatic
    fun getDateToAddInPlan(bundle: Bundle): Date? =
        bundle.getSerializable("DATE_TO_ADD_IN_PLAN", Date::class.java)

    /** UserDataFragment's picked values ("ARGS_VALUE"), as the gender picker's result hands them back. */
    @JvmStatic
    fun readPickerList(bundle: Bundle): ArrayList<PickerData>? =
        bundle.getParcelableArrayList("ARGS_VALUE", PickerData::class.java)

    /** RecipeDetailFragment's recipe to rechange ("RECIPE_RECHANGE_ARGS"). */
    @JvmStatic
    fun getRecipeRechange(bundle: Bundle): RecipeRechange? =
        bundle.getSerializable("RECIPE_RECHANGE_ARGS", RecipeRechange::class.java)

    /** The item sheet's queried item ("ARGS_QUERY"). */
    @JvmStatic
    fun getQueryItem(bundle: Bundle): RegularItem? =
        bundle.getSerializable("ARGS_QUERY", RegularItem::class.java)

    /** The push bottom sheet's payload ("ARGS_DATA_PUSH_CUSTOM"), read from its arguments. */
    @JvmStatic
    fun getDataPushCustom(bundle: Bundle): DataPushCustom? =
        bundle.getSerializable("ARGS_DATA_PUSH_CUSTOM", DataPushCustom::class.java)
}
