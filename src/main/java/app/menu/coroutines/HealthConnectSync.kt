/*
 * Emits true to the Health Connect permission helper, and only after that emit returns does it
 * refresh the plan.
 */
package app.menu.coroutines

import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

suspend fun healthConnectSync(activity: MenuActivity){
    activity.dailyRecordViewModel.healthPermissionsHelper.emit(true)
    activity.planViewModel.refresh()
}
