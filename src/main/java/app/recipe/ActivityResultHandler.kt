/*
 * Handles an activity result for RecipeBottomSheetFragment. The type chosen at construction
 * selects the branch: type 0 observes the plan LiveData on result code 100, and any other type
 * stores a chat id as the recipe id on code 110.
 */
package app.recipe

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.coroutines.observeLiveData

class ActivityResultHandler (
    val fragment: RecipeBottomSheetFragment,
    val type: Int
) : ActivityResultCallback<ActivityResult>{
    override fun onActivityResult(result: ActivityResult) {
        when(type){
            0 -> {
                if (result.resultCode == 100) {
                    fragment.mPlanViewmodel.getPlanLiveData().observeLiveData(
                        fragment.viewLifecycleOwner, PlanCallback(fragment, 0)
                    )
                }

            } else -> {
                if (result.resultCode == 110) {
                    // A missing extra or a value of -1 leaves recipeId null.
                    fragment.recipeId = result.data?.getLongExtra("chatId", -1L)?.takeIf { it != -1L }
                }
            }
        }
    }
}
