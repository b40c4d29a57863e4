package app.water

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The plan list's water header row (PlanAdapterComposeLambda case 3): the loaded day's water card
 * ([WaterProgressKt.WaterProgressCard]) in [user]'s units, whose minus and plus buttons add or take
 * a container through the plan view model. Nothing shows until a day is loaded. Guess: a tap on
 * the card does nothing here.
 */
@Composable
fun HeaderWaterContent(composeParams: ComposeParams, user: User) {
    val planViewModel = composeParams.planViewModel ?: return
    val record = planViewModel.dailyRecord.observeAsState().value ?: return
    val onContainerChange: (Int) -> Unit = { delta ->
        planViewModel.updateWaterServings(delta, record.dailyRecordID)
    }
    WaterProgressKt.WaterProgressCard(
        record.waterProgress,
        user.isImperialMassVolume(),
        {},
        onContainerChange,
        currentComposer,
        0
    )
}
