/*
 * Draws the content of one exercise row: a tappable line with a category icon, the exercise name
 * and its average energy, optionally followed by a divider. The icon is looked up by name at
 * runtime from the exercise category. When the lookup misses, the row falls back to the cardio
 * drawable and reports the exercise to Crashlytics. Energy is shown as a whole number in kJ or
 * kcal, depending on the user's preferences.
 */
package app.lambdas

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.roundToInt

class ExerciseSwipeContent(
    private val showIndicator: Boolean,
    private val user: User,
    private val exercise: RecurrentExercise,
    private val context: Context
    ) {

    /**
     * The RowScope is taken as a plain argument, so a caller inside SwipeToDismissBox can pass its
     * receiver.
     */
    @Composable
    operator fun invoke(
        rowScope: RowScope
    ) {
        println("ONdismiss")
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = ExerciseRowClickAction(0, user, exercise))
                    .background(colorResource(id = 2131100407)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(25.dp))
                // The resource name is built from the category with every hyphen turned into an
                // underscore, so category upper-body looks up drawable/upper_body. getIdentifier
                // returns 0 when no such resource exists.
                val drawableId = context.resources.getIdentifier(
                    "${context.packageName}:drawable/${exercise.category.replace("-", "_",true)}",
                    null,
                    null
                )
                println("drawableID $drawableId")

                // Falls back to a default drawable when the category has no matching resource
                val identifier = if (drawableId == -1 || drawableId == 0)
                    R.drawable.exercise_cardio.also {
                        // The custom keys are set before recordException, so the non-fatal report
                        // carries the exercise name and ID. This runs on every composition that
                        // misses the lookup.
                        FirebaseCrashlytics.getInstance().setCustomKey("exerciseNmae", exercise.name)
                        FirebaseCrashlytics.getInstance().setCustomKey("exerciseUniquyeiD", exercise.uniqueID)
                        FirebaseCrashlytics.getInstance().recordException(Failure.ExerciseDrawableFetchError)

                    }
                else drawableId

                Image(
                    painter = painterResource(id = identifier),
                    contentDescription = "",
                    modifier = Modifier.size(25.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The name takes all the width left by the fixed spacers, the icon and the calorie
                // column, so long names wrap instead of pushing the column out.
                Text(
                    text = exercise.name,
                    modifier = Modifier
                        .padding(vertical = 20.dp)
                        .padding(end = 5.dp)
                        .weight(1f),
                    color = colorResource(id = 2131099993)
                )
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.End
                ) {
                    // The value is rounded before conversion and again after it, so both units
                    // show whole numbers. preferences is dereferenced with !! and must be set.
                    val calories =  if(user.preferences!!.metricPreferences.isKj)
                        UnitConverter.caloriesToKilojoules(exercise.averageCalories.roundToInt()).roundToInt()
                    else exercise.averageCalories.roundToInt()
                    val yourString = buildString {
                        append(calories.toString())
                        // The unit label comes from user.isKJ(), a separate check from the isKj
                        // preference that chose the number.
                        append(" ${if (user.isKJ()) "kJ" else "kcal"}")
                    }
                    Text(text = yourString,
                        color = colorResource(id = 2131099993),
                        fontSize = 14.sp,
                        textAlign = TextAlign.End)
                    Text(text = "(" + stringResource(id = 2132083722) + ")",
                        color = colorResource(id = 2131102295),
                        fontSize = 13.sp)
                }
                Spacer(modifier = Modifier.width(25.dp))
            }
            // The divider under the row appears only when showIndicator is true.
            if (showIndicator) {
                HorizontalDivider(
                    modifier = Modifier
                        .height(1.dp)
                        .padding(horizontal = 25.dp),
                    color = colorResource(id = 2131100744)
                )
            }
        }
    }

}
