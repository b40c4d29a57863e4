package widgetbase

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import app.di.AppComponent
import app.health.settings.HealthConnectSettingsManager
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.FastingWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.ArcDashboardWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesRemainingWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesSmallWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidgetSmall
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutritionScoreWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.SleepWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.WeeklyCaloriesConsumedWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.water.WaterWidgetProvider
import entrypoints.WidgetEntryPoint
import ralvarix.DailyRecordSaver
import app.usecase.DailyRecordWaterSaver

/**
 * The base of the app widgets whose fields are injected, as Hilt's generated base of an
 * @AndroidEntryPoint widget (Hilt's bytecode transform makes the widget extend that base): before
 * the first broadcast is dispatched, the application component (WidgetEntryPoint) fills the
 * widget's @Inject fields. [widgetKind] is the number the widget was registered under (7 for the
 * water widget, 0 when none is given).
 */
abstract class BaseWidgetProvider(val widgetKind: Int = 0) : AppWidgetProvider() {

    @Volatile
    private var injected = false

    override fun onReceive(context: Context, intent: Intent) {
        // Checked again under the lock, so two broadcasts at once inject only once.
        if (!injected) {
            synchronized(this) {
                if (!injected) {
                    inject(WidgetEntryPoint.from(context) as AppComponent)
                    injected = true
                }
            }
        }
        super.onReceive(context, intent)
    }

    private fun inject(component: AppComponent) {
        when (this) {
            is CaloriesConsumedCaloriesWidgetAndroid -> {
                widgetUpdater = component.userRepository()
                nutrientRepository = component.diaryRepository()
            }
            is StepsWidgetAndroid -> {
                dailyRecordRepository = component.diaryRepository()
                userRepository = component.userRepository()
                healthConnectSettingsManager = component.widgetUpdaterProvider.get() as HealthConnectSettingsManager
            }
            is SleepWidgetAndroid -> {
                dailyRecordRepository = component.diaryRepository()
                userRepository = component.userRepository()
                healthConnectSettingsManager = component.widgetUpdaterProvider.get() as HealthConnectSettingsManager
            }
            is NutritionScoreWidgetAndroid -> {
                dailyRecordRepository = component.diaryRepository()
                userRepository = component.userRepository()
            }
            is WeeklyCaloriesConsumedWidget -> {
                dailyRecordRepository = component.diaryRepository()
                userRepository = component.userRepository()
            }
            is FastingWidget -> {
                fastingRepository = component.fastingRepository()
                userRepository = component.userRepository()
            }
            is ArcDashboardWidgetAndroid -> {
                dailyRecordRepository = component.diaryRepository()
                userRepository = component.userRepository()
            }
            is CaloriesConsumedCaloriesSmallWidget -> {
                dailyRecordRepository = component.diaryRepository()
                userRepository = component.userRepository()
            }
            is CaloriesConsumedCaloriesRemainingWidget -> {
                dailyRecordRepository = component.diaryRepository()
                userRepository = component.userRepository()
            }
            is NextMealWidget -> {
                dailyRecordRepository = component.diaryRepository()
                userRepository = component.userRepository()
            }
            is NextMealWidgetSmall -> {
                dailyRecordRepository = component.diaryRepository()
                userRepository = component.userRepository()
            }
            is WaterWidgetProvider -> {
                userRepository = component.userRepository()
                dailyRecordRepository = component.diaryRepository()
                dailyRecordSaver = DailyRecordSaver(component.diaryRepository())
                dailyRecordWaterSaver = DailyRecordWaterSaver(component.diaryRepository(), component.dailyRecordSync())
            }
        }
    }
}
