/*
 * Asks the Health Connect launcher for the FilterSets read permissions and passes the result to
 * the view model.
 */
package app.meal.ui2

import app.permission.FilterSets
import app.permission.HealthConnectLauncher
import app.plan.coroutines.PlanViewModel

internal fun PermissionRequestLambda(
    state: HealthConnectLauncher,
    viewModel: PlanViewModel,
) {
    state.requestHealthConnectReadState(
        permissions = FilterSets.permissions,
        onResult = { permissionResult ->
            viewModel.onHealthConnectPermissionResult(permissionResult)
        },
    )
}
