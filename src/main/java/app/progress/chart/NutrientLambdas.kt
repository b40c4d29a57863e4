/*
 * Dispatches on a fixed caseIndex to one of several unrelated bodies, all called through the same
 * three untyped arguments. Cases 0 to 10 ignore the arguments and return a gender-specific vitamin
 * or mineral value for the signed-in user. Case 11 does nothing. Cases 12 and 13 are composable
 * bodies driven by a Composer and a changed-bits integer, and every other index is a layout
 * measure block. The file-level suppression lets it reference members whose visibility would
 * otherwise block access.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.progress.chart

import app.meal.Gender
import app.permission.UserSession
import nutrition.model.MineralType
import nutrition.model.VitaminType
import kotlin.math.roundToInt
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.foundation.contextmenu.ContextMenuSpec

/**
 * The expected argument types depend on caseIndex, and a mismatch fails with ClassCastException at
 * the casts.
 */
internal class NutrientLambdas(private val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {


    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // The session is read at each call, and the value falls back to MALE when there is
                // no current user or that user has no gender.
                val gender1 = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_B6.forGender(gender1)
            }
            1 -> {
                val gender2 = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_B12.forGender(gender2)
            }
            2 -> {
                val gender3 = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_C.forGender(gender3)
            }
            3 -> {
                val gender4 = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_D.forGender(gender4)
            }
            4 -> {
                val gender5 = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_E.forGender(gender5)
            }
            5 -> {
                val gender6 = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_K.forGender(gender6)
            }
            6 -> {
                val gender7 = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.VITAMIN_B2.forGender(gender7)
            }
            7 -> {
                val gender8 = UserSession.currentUser?.genderEnum ?: Gender.MALE
                VitaminType.FOLATE.forGender(gender8)
            }
            8 -> {
                val gender9 = UserSession.currentUser?.genderEnum ?: Gender.MALE
                MineralType.CALCIUM.forGender(gender9)
            }
            9 -> {
                val gender10 = UserSession.currentUser?.genderEnum ?: Gender.MALE
                MineralType.IRON.forGender(gender10)
            }
            10 -> {
                val gender11 = UserSession.currentUser?.genderEnum ?: Gender.MALE
                MineralType.MAGNESIUM.forGender(gender11)
            }
            11 -> Unit
            12 -> {
                val scope = p1 as n0.c_2
                val composer = p2 as Composer
                var changed = p3 as Int
                // Composable body: skipped when the inputs did not change.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as Composer).changed(scope)) 4 else 2)
                }
                val composerImpl = composer as Composer
                // Masking with 0x13 gives 18 only when bits 1 and 4 are set and bit 0 is clear.
                // For example, 0x12 skips the body, while 0x14 gives 0x10 and runs it.
                if (composerImpl.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Draws a full-width divider with vertical padding, filled with
                    // scope.iconColor.
                    val modifier = Modifier.padding(vertical = ContextMenuSpec.DividerVerticalPadding).fillMaxWidth(1.0f)
                    (@Composable { Box(modifier.height(ContextMenuSpec.DividerHeight).background(scope.iconColor, RectangleShape)) } as (Composer, Int) -> Unit)(composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var changed = p3 as Int
                // Composable body: skipped when the inputs did not change.
                if ((changed and 6) == 0) {
                    // The lambda is compared by instance identity rather than by equals.
                    changed = changed or (if ((composer as Composer).changedInstance(content)) 4 else 2)
                }
                val composerImpl = composer as Composer
                if (composerImpl.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // Only bits 1 to 3 of the flags are forwarded as the child's own change flags.
                    content.invoke(composerImpl, changed and 0xe)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Measures the child with bounds enlarged by 1/0.42 and reports 42% of its size, at least 1px.
                val boundedWidth = constraints.hasBoundedWidth
                val packed = constraints
                val placeable =
                    measurable.measure(
                        Constraints(
                            0,
                            if (boundedWidth) (packed.maxWidth / 0.42f).roundToInt() else packed.maxWidth,
                            0,
                            if (packed.hasBoundedHeight) (packed.maxHeight / 0.42f).roundToInt() else packed.maxHeight
                        )
                    )
                // A 1000px child reports 420. A 1px child rounds to 0 and is clamped to 1.
                val scaledWidth = (placeable.width * 0.42f).roundToInt()
                val width = if (scaledWidth < 1) 1 else scaledWidth
                val scaledHeight = (placeable.height * 0.42f).roundToInt()
                val height = if (scaledHeight >= 1) scaledHeight else 1
                // The result exposes no alignment lines.
                scope.layout(width, height, emptyMap(), B0.u1_2(placeable, 18))
            }
        }
    }
}
