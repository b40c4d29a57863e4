package app.progress.coroutines

import android.app.Activity
import android.content.Context
import app.sync3.AnalyticsLogger
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The calorie-adjustment dialog for callers whose actions are kind dispatchers returning a value
 * ((Any?) -> Any?, as CaloriesChangeLambda's ProgressClickHandler and ViewModelActionLambda):
 * hands on to [showCaloriesAdjustmentDialog], the actions' results discarded.
 */
fun showCaloriesAdjustmentDialog(
    draletoAnalyticManager: AnalyticsLogger,
    context: Context,
    user: User,
    activity: Activity,
    estimateMaintenanceCalorie: Int,
    isObjetiveChange: Boolean = false,
    onPositiveAction: (Any?) -> Any?,
    onNegativeAction: (Any?) -> Any?,
) {
    val positive: (Any?) -> Unit = { onPositiveAction(it) }
    val negative: (Any?) -> Unit = { onNegativeAction(it) }
    showCaloriesAdjustmentDialog(
        draletoAnalyticManager, context, user, activity, estimateMaintenanceCalorie, isObjetiveChange, positive, negative,
    )
}
