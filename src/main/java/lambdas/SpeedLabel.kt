package lambdas

import android.content.Context
import androidx.compose.ui.graphics.Color
import app.lambdas.resolveSpeedColor
import app.permission.ScreenColors
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The colour and label of a calorie speed (the deficit or surplus percentage, e.g. 15.0) for the
 * user's goal, under the name the goal screen's restore callback (ComposeCallback) calls it by:
 * the goal screen's [resolveSpeedColor].
 */
fun resolveSpeedAndLabel(speedGoal: Double, user: User, colors: ScreenColors, context: Context): Pair<Color, String> =
    resolveSpeedColor(speedGoal, user, colors, context)
