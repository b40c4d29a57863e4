/*
 * Dispatches on caseId so that one class can stand in for many small lambdas sharing an Any?
 * signature, and since caseId is a val each instance always runs the same branch. Each branch
 * casts its three arguments to the types it expects and throws ClassCastException when given
 * others. Branches 0 to 2 work through the passed Composer during composition. Branches 3 to 6
 * measure one Measurable and return a MeasureResult. The rest return one nutrient target, taken
 * from a User's preferences, from a nullable ExtraMacros, or from a mineral or vitamin table
 * chosen by gender.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import app.clickable.ClickableModifier
import androidx.compose.runtime.Composer
import app.flow.RulersBlock
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import app.meal.Gender
import androidx.compose.ui.Modifier
import app.padding.LayoutPadding
import app.padding.PaddedPlacement
import app.permission.UserSession
import app.theme.ColorLocalHolder
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.unit.ConstraintsFactory
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ExtraMacros
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerExtraUiState
import nutrition.model.MineralType
import nutrition.model.VitaminType

/**
 * Groups several small lambda bodies; [caseId] selects which one runs.
 */
class NutrientSelectorFunction(val caseId: Int) : Function3<Any?, Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (caseId) {
    0 -> {
          val modifier = p1 as Modifier
          val composer = p2 as Composer
          (p3 as Int)
          composer as Composer
          // The replace group opened here must be closed by endReplaceGroup before returning,
          // which this branch does on its only path.
          composer.startReplaceGroup(-2126899193)
          // The color's raw value is the remember key: composer.changed compares it with the last
          // composition to decide whether the cached DrawingLambda below can be reused.
          val sourceId = (composer.consume(ColorLocalHolder.local) as ColorValue).value
          val changed = composer.changed(sourceId)
          var value = composer.rememberedValue()
          // Build the lambda again only when the value changed or nothing is remembered yet.
          if (changed || value === Composer.Empty) {
            value = DrawingLambda(sourceId, 0)
            composer.updateRememberedValue(value)
          }
          // The click handling is chained after the incoming modifier with then, so the caller's
          // modifiers stay first in the chain.
          val result = modifier.then(ClickableModifier.of(Modifier.Companion, value as (Any?) -> Any?))
          composer.endReplaceGroup()
          result
    }
    1 -> {
          val content = p1 as Function2<Any?, Any?, Any?>
          val composer = p2 as Composer
          var changedInt = p3 as Int
          // Record whether the content lambda changed when the caller did not say.
          if (changedInt and 0b0000_0110 == 0) {
            changedInt = changedInt or when { (composer as Composer).changedInstance(content) -> 0b0000_0100; else -> 0b0000_0010 }
          }
          // dirty1 keeps only the bits under 0b0000_1110, including the changed-instance bit set
          // just above, and is what the content receives as its changed argument.
          val dirty1 = changedInt and 0b0000_1110
          // When shouldExecute returns false the content is not invoked and skipToGroupEnd skips
          // its group instead; either way the branch returns Unit.
          if ((composer as Composer).shouldExecute((changedInt and 0b0001_0011) != 0b0001_0010, changedInt and 1)) content.invoke(composer, (dirty1))
          else composer.skipToGroupEnd()
          (kotlin.Unit)
    }
    2 -> {
          val content = p1 as Function2<Any?, Any?, Any?>
          val composer = p2 as Composer
          var changedInt = p3 as Int
          // Record whether the content lambda changed when the caller did not say.
          if (changedInt and 0b0000_0110 == 0) {
            changedInt = changedInt or when { (composer as Composer).changedInstance(content) -> 0b0000_0100; else -> 0b0000_0010 }
          }
          val dirty1 = changedInt and 0b0000_1110
          // The same steps as branch 1, kept under a separate case id.
          if ((composer as Composer).shouldExecute((changedInt and 0b0001_0011) != 0b0001_0010, changedInt and 1)) content.invoke(composer, (dirty1))
          else composer.skipToGroupEnd()
          (kotlin.Unit)
    }
    3 -> {
          val measureScope = p1 as MeasureScope
          val measurable = p2 as Measurable
          val constraints = p3 as Constraints
          val measureResult = run {
            val constraintsValue = constraints.value
            val maxWidth = Constraints.maxWidth(constraintsValue)
            // 35.dp is converted with the scope's density; at density 2 it is 70 px, so a 1000 px
            // max width becomes a 1070 px width bound for the measured child.
            val toolbarPadding = with(measureScope) { 35.dp.roundToPx() }
            val toolbarPlaceable = measurable.measure(Constraints.copy(constraintsValue, 0, toolbarPadding + maxWidth, 0, 0, 0b0000_1101))
            // The layout reports exactly the child's measured size, and the placeable is handed to
            // LayoutBlock with tag 1 as the placement block.
            measureScope.layout(toolbarPlaceable.width, toolbarPlaceable.height, emptyMap(), LayoutBlock(toolbarPlaceable, 1))
          }
          (measureResult)
    }
    4 -> {
          val measureScope = p1 as MeasureScope
          val items = p2 as Measurable
          val constraints = p3 as Constraints
          val measureResult = run {
            // The child gets the incoming constraints unchanged and the layout takes its size as
            // is; RulersBlock(0) supplies the rulers block passed to layoutWithRulers.
            val contentPlaceable = items.measure(constraints.value)
            measureScope.layoutWithRulers(contentPlaceable.width, contentPlaceable.height, emptyMap(), RulersBlock(0), LayoutBlock(contentPlaceable, 7))
          }
          (measureResult)
    }
    5 -> {
          val measureScope = p1 as MeasureScope
          val startPadding = p2 as Measurable
          val constraints = p3 as Constraints
          val measureResult = run {
            val startPaddingPx = measureScope.roundToPx(LayoutPadding.horizontal)
            // Padding counts for both sides: with 8 px per side the constraints are offset by 16
            // px through ConstraintsFactory.offset, and a 216 px wide child reports a 200 px wide
            // layout.
            val contentHorizontalPadding = startPaddingPx * 2
            val contentPlaceable = startPadding.measure(ConstraintsFactory.offset(contentHorizontalPadding, 0, constraints.value))
            // PaddedPlacement gets one side's padding in pixels, the flag 1 used by this
            // horizontal case, and the child to position.
            measureScope.layout(contentPlaceable.width - contentHorizontalPadding, contentPlaceable.height, emptyMap(), PaddedPlacement(startPaddingPx, 1, contentPlaceable))
          }
          (measureResult)
    }
    6 -> {
          val measureScope = p1 as MeasureScope
          val endPadding = p2 as Measurable
          val constraints = p3 as Constraints
          val measureResult = run {
            val verticalPaddingPx = measureScope.roundToPx(LayoutPadding.vertical)
            // Vertical counterpart of branch 5: with 6 px per side the height offset is 12 px, so
            // a 112 px tall child reports a 100 px tall layout, and PaddedPlacement gets flag 0.
            val contentVerticalPadding = verticalPaddingPx * 2
            val contentPlaceable = endPadding.measure(ConstraintsFactory.offset(0, contentVerticalPadding, constraints.value))
            measureScope.layout(contentPlaceable.width, contentPlaceable.height - contentVerticalPadding, emptyMap(), PaddedPlacement(verticalPaddingPx, 0, contentPlaceable))
          }
          (measureResult)
    }
    7 -> {
        // From here each branch takes a User, a nullable ExtraMacros and a
        // ProgressTrackerExtraUiState and returns one target value; preferences is
        // force-unwrapped, so a User with null preferences throws NullPointerException.
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        (p1.preferences!!).caloriesAndMacrosPreference.carbsGoal
    }
    8 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        // The gender comes from UserSession.currentUser, not from p1, and falls back to
        // Gender.MALE when there is no current user or its genderEnum is null.
        MineralType.PHOSPHORUS.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
    }
    9 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        MineralType.POTASSIUM.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
    }
    10 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        MineralType.ZINC.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
    }
    11 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        MineralType.SELENIUM.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
    }
    12 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        MineralType.COPPER.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
    }
    // Vitamin targets use the same current-user gender lookup with Gender.MALE as the default.
    13 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        VitaminType.VITAMIN_B3.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
    }
    14 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        MineralType.MANGANESE.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
    }
    15 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        // Returns a fixed 0.0 whatever the arguments are.
        0.0
    }
    // Returns the carbs goal, the same value as branch 7.
    16 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        (p1.preferences!!).caloriesAndMacrosPreference.carbsGoal
    }
    17 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        (p1.preferences!!).caloriesAndMacrosPreference.fatsGoal
    }
    18 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        // Null-safe: yields null when no ExtraMacros is passed, whereas the preference-based
        // branches throw when preferences is missing.
        p2?.targetSaturatedFats
    }
    19 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        p2?.targetTransFats
    }
    // Returns the calories goal from the same preferences object the carbs and fats branches read.
    20 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        (p1.preferences!!).caloriesAndMacrosPreference.caloriesGoal
    }
    21 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        p2?.targetSugars
    }
    22 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        p2?.targetAddedSugars
    }
    23 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        p2?.targetFiber
    }
    24 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        p2?.targetSodium
    }
    25 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        VitaminType.VITAMIN_B5.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
    }
    26 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        // Like the other ExtraMacros branches, returns null rather than a default when p2 is null.
        p2?.targetSalt
    }
    27 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        VitaminType.VITAMIN_A.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
    }
    28 -> {
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        VitaminType.VITAMIN_B1.targetFor(UserSession.currentUser?.genderEnum ?: Gender.MALE)
    }
    else -> {
        // Reached for 29 and every other unmatched caseId, including negatives; returns the
        // proteins goal and throws when preferences is null.
        p1 as User
        p2 as ExtraMacros?
        p3 as ProgressTrackerExtraUiState
        (p1.preferences!!).caloriesAndMacrosPreference.proteinsGoal
    }
  }
}
