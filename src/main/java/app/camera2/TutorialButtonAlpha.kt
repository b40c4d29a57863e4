package app.camera2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialFragment

/**
 * The instance form BannerPostRunnable (the tutorial's record update) calls; the fragment holds the
 * dimming rule in its companion as updateAddButtonAlpha(fragment, record).
 */
internal fun CountCaloriesTutorialFragment.updateAddButtonAlpha(record: DailyRecord) =
    CountCaloriesTutorialFragment.updateAddButtonAlpha(this, record)
