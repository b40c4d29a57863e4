/*
 * Bundles eleven lookups on the onboarding activity into one callable object chosen by an integer
 * variant. Variants 2, 3 and 4 set a bound view to invisible and return Unit, and every other
 * branch reads one extra from the activity's launch intent and returns it. Typed extras go through
 * BundleListReader from API 33 up, and through getSerializableExtra with a type check below that.
 * Callers such as the fade-out callbacks in OnBoardingUiUpdater build an instance and invoke it at
 * once, so it holds no state beyond its two fields.
 */
package app.onboarding4

import android.content.Intent
import android.os.Build
import android.view.View
import app.onboarding.DeleteAllArgs
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import intentcompat.BundleListReader

/**
 * Reads the launch extras of [OnBoardingActivity] or hides one of its top bar views,
 * depending on [variant].
 */
class OnBoardingExtrasReader(
    val activity: OnBoardingActivity,
    val variant: Int
) : Function0<Any?> {
    /**
     * The result is untyped, so callers must cast it: DeleteAllArgs or OnBoardingCompleteData
     * (nullable) for 0 and 9, Boolean for 1, 8 and the final branch, Boolean? for 5 to 7, and Unit
     * for 2 to 4.
     */
    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                var deleteAllArgs: DeleteAllArgs? = null
                val intent: Intent? = activity.intent
                if (intent != null) {
                    // Below API 33 the untyped getter is used and the value is kept only if it is
                    // a DeleteAllArgs, so a missing or wrong-typed extra yields null.
                    if (android.os.Build.VERSION.SDK_INT >= 33) {
                        deleteAllArgs = BundleListReader.getDeleteAllArgs(intent) as DeleteAllArgs?
                    } else {
                        val serializableExtra = intent.getSerializableExtra("ARGS_DELETE_ALL")
                        if (serializableExtra is DeleteAllArgs) {
                            deleteAllArgs = serializableExtra
                        }
                    }
                }
                deleteAllArgs
            }
            1 -> {
                // Unlike the other reading branches, this one does not check the intent for null;
                // a missing extra reads as false.
                val intent: Intent = activity.intent
                intent.getBooleanExtra("IS_FROM_DRALETO_COACH", false)
            }
            2 -> {
                // Variants 2 and 3 both hide the callback view and 4 hides the queue view;
                // INVISIBLE keeps the view's layout space.
                val progressBar = activity.binding.content.callback
                progressBar.visibility = View.INVISIBLE
                Unit
            }
            3 -> {
                activity.binding.content.callback.visibility = View.INVISIBLE
                Unit
            }
            4 -> {
                val toolbar = activity.binding.content.queue
                toolbar.visibility = View.INVISIBLE
                Unit
            }
            5 -> {
                val intent: Intent? = activity.intent
                // With a null intent the result is null rather than false, here and in variants 6
                // and 7.
                intent?.getBooleanExtra("ARGS_IS_FORCING_GO_TO_PLANNER_TUTORIAL", false)
            }
            6 -> {
                val intent: Intent? = activity.intent
                intent?.getBooleanExtra("ARGS_IS_FORCING_GO_TO_PAYWALL", false)
            }
            7 -> {
                val intent: Intent? = activity.intent
                intent?.getBooleanExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN", false)
            }
            8 -> {
                // Here and in the final branch a null intent collapses to false instead of null.
                var z = false
                val intent: Intent? = activity.intent
                if (intent != null) {
                    z = intent.getBooleanExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN_WITH_DATA", false)
                }
                z
            }
            9 -> {
                val completeData: OnBoardingCompleteData?
                val intent: Intent? = activity.intent
                if (intent != null) {
                    if (android.os.Build.VERSION.SDK_INT >= 33) {
                        // Same split as variant 0: the older path keeps the extra only if it is an
                        // OnBoardingCompleteData, otherwise null.
                        completeData = BundleListReader.getOnBoardingCompleteData(intent) as OnBoardingCompleteData?
                    } else {
                        val serializableExtra = intent.getSerializableExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_USER_COMPLETE_DATA")
                        completeData = if (serializableExtra is OnBoardingCompleteData) serializableExtra else null
                    }
                } else {
                    completeData = null
                }
                completeData
            }
            else -> {
                // Any variant outside 0 to 9, negatives included, lands in this branch.
                var z = false
                val intent: Intent? = activity.intent
                if (intent != null) {
                    z = intent.getBooleanExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_AFTER_3_DAYS", false)
                }
                z
            }
        }
    }
}
