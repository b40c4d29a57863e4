/*
 * Turns a call that carries a composer into a call to one of twelve composables, chosen by
 * typeCode when invoke runs. The constructors only store five payload slots, a boolean and an int.
 * The secondary constructors reorder their arguments into the primary slot order, and most of them
 * fix typeCode, so the casts in invoke must match the slots each constructor fills. The
 * INVISIBLE_MEMBER and INVISIBLE_REFERENCE suppression silences the compiler's visibility errors
 * for references in this file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import app.datastore.provider.AppUtils
import app.release.Bullet
import app.ui.lambdas.ComposeCallback
import app.flow.BoxLayout
import app.importdata2.ImportOptionRow
import app.ui3.FeatureRequestScreen
import app.onboarding.OnboardingScreens
import app.ui.callbacks3.LifeStyle
import app.prefs.keys.ScreenComposables
import app.lambdas.ConstantProvider
import app.reorder.ItemIndexPair
import app.dashboard.NutritionComponents
import app.meal.LanguageConstants
import app.planner.ThemeColors
import app.onboarding2.SocialReportTarget as OnboardingTarget
import app.onboarding2.ReportScreens
import app.calories.ui.CalorieComposables
import app.profile.fragments.ProfileSettingsViewModel
import app.holder.ProfileData
import androidx.compose.ui.Modifier
import A1.g_2
import y0.c_2
import androidx.compose.runtime.Composer
import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.io.Serializable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.animation.SharedTransitionScope

// Recomposition callback shared by several composables; typeCode picks the one that is called again.
class ComposeActionLambda4(
    val primary: Any?,
    val third: Boolean,
    val secondary: Any?,
    val tertiary: Any?,
    val quaternary: Any?,
    val extra: Int,
    val typeCode: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Fixes typeCode 2, so the stored values reach ItemCard in branch 2 with the types they were
     * passed with; third moves to the primary constructor's second slot.
     */
    constructor(
        primary: Bullet?,
        secondary: String?,
        third: Boolean,
        tertiary: SharedTransitionScope?,
        quaternary: Function3<*, *, *, *>?,
        extra: Int,
    ) : this(primary, third, secondary, tertiary, quaternary, extra, 2)

    // The modifier is not kept.
    constructor(
        primary: LanguageConstants?,
        modifier: Modifier?,
        third: Boolean,
        secondary: (() -> Unit)?,
        tertiary: (() -> Unit)?,
        quaternary: ThemeColors?,
        extra: Int,
    ) : this(primary, third, secondary, tertiary, quaternary, extra, 9)

    /**
     * Fixes typeCode 6 and drops the trailing unused Int. Nullable types are accepted here, yet
     * branch 6 casts all four payload slots as non-null.
     */
    constructor(
        primary: ItemIndexPair?,
        extra: Int,
        secondary: String?,
        third: Boolean,
        tertiary: (() -> Unit)?,
        quaternary: ((Any?) -> Unit)?,
        unused: Int,
    ) : this(primary, third, secondary, tertiary, quaternary, extra, 6)

    /**
     * Fixes typeCode 4 for labeledGoalSheet. third is the fifth argument here, but it is stored in
     * the boolean slot, which branch 4 passes after the two callbacks.
     */
    constructor(
        primary: LifeStyle?,
        secondary: String?,
        tertiary: (() -> Unit)?,
        quaternary: ((Any?) -> Unit)?,
        third: Boolean,
        extra: Int,
    ) : this(primary, third, secondary, tertiary, quaternary, extra, 4)

    /**
     * Leaves typeCode to the caller and only reorders the arguments, with third coming after
     * tertiary. The Boolean's position is what sets this overload apart from the primary
     * constructor.
     */
    constructor(
        primary: Serializable?,
        secondary: Any?,
        tertiary: Any?,
        third: Boolean,
        quaternary: Any?,
        extra: Int,
        typeCode: Int,
    ) : this(primary, third, secondary, tertiary, quaternary, extra, typeCode)

    /**
     * Also leaves typeCode to the caller and discards the Int before extra. Codes 0, 1, 3, 7, 8
     * and 10 have no dedicated constructor, so they arrive through this one, the one above or the
     * primary constructor.
     */
    constructor(
        primary: Any?,
        secondary: String?,
        third: Boolean,
        tertiary: Any?,
        quaternary: Function<*>?,
        unused: Int,
        extra: Int,
        typeCode: Int,
    ) : this(primary, third, secondary, tertiary, quaternary, extra, typeCode)

    /**
     * Fixes typeCode 5 for layoutBox and discards the Int before extra; the slots keep the order
     * that branch 5 casts back.
     */
    constructor(
        primary: (() -> Unit)?,
        secondary: g_2?,
        tertiary: String?,
        quaternary: Modifier?,
        third: Boolean,
        unused: Int,
        extra: Int,
    ) : this(primary, third, secondary, tertiary, quaternary, extra, 5)

    /**
     * The first argument is cast to Composer and passed through as the composer; the second argument is
     * never read, and the result is always Unit.
     */
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        // A composerArg that is neither a Composer nor null throws ClassCastException before any
        // branch runs.
        val composer = composerArg as Composer?
        when (typeCode) {
            // primary, tertiary and quaternary are cast as non-null, so a null in any of them
            // throws; secondary may be null.
            0 -> ScreenComposables.UserHeader(
                primary as User,
                third,
                secondary as ComposeParams?,
                tertiary as ProfileSettingsViewModel,
                quaternary as ProfileData,
                composer,
                updateChangedFlags(extra or 1)
            )

            // Here and in branch 5, extra is passed as a separate trailing argument and the packed
            // argument is fixed at updateChangedFlags(1), unlike most branches, which pass updateChangedFlags(extra or 1).
            1 -> ImportOptionRow(primary as String?, secondary as String?, third, tertiary as (() -> Unit)?, quaternary as ((Any?) -> Unit)?, composer, updateChangedFlags(1), extra)
            // extra or 1 sets the lowest bit before updateChangedFlags. For example, extra 6
            // becomes 7, and extra 7 stays 7.
            2 -> ScreenComposables.ItemCard(primary as Bullet?, secondary as String?, third, tertiary as SharedTransitionScope?, quaternary as Function3<*, *, *, *>?, composer, updateChangedFlags(extra or 1))
            3 -> FeatureRequestScreen(primary as Modifier?, third, secondary as (() -> Unit)?, tertiary as (() -> Unit)?, quaternary as (() -> Unit)?, composer, updateChangedFlags(extra or 1))
            4 -> OnboardingScreens.labeledGoalSheet(primary as LifeStyle?, secondary as String?, tertiary as (() -> Unit)?, quaternary as ((Any?) -> Unit)?, third, composer, updateChangedFlags(extra or 1))
            5 -> BoxLayout.layoutBox(primary as (() -> Unit)?, secondary as g_2?, tertiary as String?, quaternary as Modifier?, third, composer, updateChangedFlags(1), extra)
            // extra goes in as a plain value argument and the packed argument is a fixed updateChangedFlags(9);
            // this branch uses non-null casts, so a null primary, secondary, tertiary or
            // quaternary throws.
            6 -> m_2.h(
                primary as ItemIndexPair, extra, secondary as String, third, tertiary as () -> Unit, quaternary as (Any?) -> Unit, composer, updateChangedFlags(9)
            )

            7 -> NutritionComponents.DailyRecordSection(primary as User?, secondary as Modifier?, tertiary as DailyRecord?, third, quaternary as ((Any?) -> Unit)?, composer, updateChangedFlags(extra or 1))
            // As in branches 1 and 5, extra is a trailing argument, but here the packed argument
            // is the fixed value 24625, which never depends on extra.
            8 -> ScreenComposables.RadioOption(primary as Modifier?, secondary as String?, third, tertiary as RoundedCornerShape?, quaternary as (() -> Unit)?, composer, updateChangedFlags(24625), extra)
            // secondary and tertiary are cast as non-null even though the typeCode 9 constructor
            // accepts nulls, so a null callback throws here rather than at construction.
            9 -> AppUtils.mealPlanBanner(primary as LanguageConstants, third, secondary as () -> Unit, tertiary as () -> Unit, quaternary as ThemeColors?, composer, updateChangedFlags(extra or 1))
            // secondary must hold an Int or null for typeCode 10; primary and tertiary must be
            // non-null.
            10 -> ReportScreens.ReasonList(primary as OnboardingTarget, third, secondary as Int?, tertiary as () -> Unit, quaternary as ComposeCallback?, composer, updateChangedFlags(extra or 1))
            else -> CalorieComposables.TargetCaloriesCard(
                primary as String?,
                secondary as (Any?) -> Unit,
                tertiary as ConstantProvider,
                third,
                quaternary as c_2?,
                composer,
                updateChangedFlags(extra or 1)
            )
        }
        // Any typeCode outside 0 to 10, negatives included, reaches TargetCaloriesCard. Whichever
        // branch runs, the caller gets Unit, unless a cast has thrown.
        return Unit
    }
}
