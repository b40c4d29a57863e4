/*
 * Replays one captured composable call each time it is invoked. A constructor stores up to three
 * untyped values, an int named flags and a case number. invoke takes the Composer from its first
 * argument, picks a branch by caseIndex, casts the stored values to that target's parameter types
 * and calls the target. Most branches pass updateChangedFlags(flags or 1) as the changed mask, but
 * some pass flags as an ordinary argument and use a constant mask instead. Cases 17 and 18 return
 * the callee's result; every other branch returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas

import androidx.compose.material3.TooltipState as J4_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import banners.BannerComposables
import cardui.CardComposables
import cards.CardItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import family.FamilyMemberComposables
import fasting.FastComposables
import fields.FieldComposables
import fieldstyle.FieldStyle
import app.food.FoodViewModel
import foodui.DayComposables
import foodui.FoodComposables
import inputmodel.InputConfig
import inputs.InputComposables
import options.OptionItem
import profile.ProfileViewModel
import profilecards.ProfileCards
import app.holder.ProfileData
import profilemodel.Profile
import profilemodel.ProfileStats
import profilemodel.ProfileSummary
import profileui.ProfileComposables
import recipe.RecipeDetailViewModel
import recipeactions.RecipeActions
import recipeui.RecipeComposables
import search.SearchComposables
import social.SocialItem
import social.SocialUiState
import socialui.SocialComposables
import stats.StatsEntry
import values.ValueEntry
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** Runs one captured composable call, chosen by [caseIndex]. */
class ComposableLambda : (Any?, Any?) -> Any? {
    /**
     * Chooses the branch in invoke: 0 through 28 each name one target, and any other value,
     * negative or above 28, falls through to the ItemCard branch.
     */
    val caseIndex: Int
    /**
     * first, second and third have no fixed type and are cast only inside invoke, so a value that
     * does not match the chosen case fails with a cast exception at invoke time, not at
     * construction.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val flags: Int

    /**
     * General form in which the caller supplies the case number, so the caller must also place
     * each value in the slot that case casts it from.
     */
    constructor(flags: Int, caseIndex: Int, first: Any?, second: Any?, third: Any?) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
        this.flags = flags
    }

    /**
     * Always selects case 14, where flags becomes DismissibleBanner's first argument and the
     * changed mask is the constant updateChangedFlags(1).
     */
    constructor(flags: Int, first: Modifier, second: Function0<*>, third: Function0<*>, mask: Int) {
        this.caseIndex = 14
        this.flags = flags
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Always selects case 10, whose branch casts the three slots back to exactly these parameter
     * types.
     */
    constructor(first: J4_2, second: MutableState<*>, third: androidx.compose.runtime.internal.ComposableLambda, flags: Int) {
        this.caseIndex = 10
        this.first = first
        this.second = second
        this.third = third
        this.flags = flags
    }

    /**
     * Stores a Function1 in third, which suits cases whose branch casts third to Function1; note
     * that the argument order differs from the constructor below it.
     */
    constructor(first: Any?, flags: Int, third: Function1<*, *>, second: Any?, mask: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.flags = flags
        this.third = third
        this.second = second
    }

    /**
     * Same slots as the constructor above, without the extra mask parameter; the caller still
     * chooses the case.
     */
    constructor(first: Any?, third: Function1<*, *>, second: Any?, flags: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.third = third
        this.second = second
        this.flags = flags
    }

    /**
     * Always selects case 28, where flags is passed to RecipeDetail as a plain argument and the
     * changed mask is the constant 4105.
     */
    constructor(first: RecipeDetailViewModel, second: RecipeUiState, flags: Int, third: RecipeActions, mask: Int) {
        this.caseIndex = 28
        this.first = first
        this.second = second
        this.flags = flags
        this.third = third
    }

    /**
     * Puts a Modifier in first, which suits branches that cast first to Modifier, such as 3, 8,
     * 14, 20 and 26.
     */
    constructor(first: Modifier, second: Any?, third: Any?, mask: Int, flags: Int, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
        this.flags = flags
    }

    /**
     * For the usual branches the low bit is set before normalising: with flags = 6, the mask
     * handed on is updateChangedFlags(7). p2 is read only by cases 17 and 18.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Throws if the caller passes anything but a Composer, before any branch runs.
        val composer = p1 as Composer
        return when (caseIndex) {
            0 -> {
                (first as B0.B1_2).b(second as Array<Any?>, third as Function1<*, *>, composer, updateChangedFlags(flags or 1))
                Unit
            }
            1 -> {
                // All three slots are cast to types named only by short identifiers and passed
                // through in slot order.
                G0.n_2.c(first as E0.g_2, second as I0.e_2, third as Function0<*>, composer, updateChangedFlags(flags or 1))
                Unit
            }
            2 -> {
                ProfileComposables.ProfileScreen(
                    first as User,
                    second as ProfileViewModel,
                    third as ProfileData,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            3 -> {
                // third must already be a runtime ComposableLambda, not an ordinary function.
                c.a_2.m(first as Modifier, second as X0.H_2, third as androidx.compose.runtime.internal.ComposableLambda, composer, updateChangedFlags(flags or 1))
                Unit
            }
            4 -> {
                // flags travels as the second argument, and third is passed ahead of second. The
                // changed mask is the constant updateChangedFlags(1), so flags never reaches the
                // mask.
                com.google.common.reflect.v_2.m(
                    first as OptionItem,
                    flags,
                    third as Function1<*, *>,
                    second as Function1<*, *>,
                    composer,
                    updateChangedFlags(1),
                )
                Unit
            }
            5 -> {
                U8.f_2.f(first as P0.m_2, second as n1.e_2, third as androidx.compose.runtime.internal.ComposableLambda, composer, updateChangedFlags(flags or 1))
                Unit
            }
            6 -> {
                ProfileComposables.ProfileHeader(
                    first as Profile,
                    second as Function0<*>,
                    third as Float?,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            7 -> {
                FamilyMemberComposables.MemberRow(
                    first as PriveRiaMember,
                    second as Dp?,
                    third as Function1<*, *>,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            // flags is wrapped as the DisplayMode value. The composable lambda is cast to
            // (Composer, Int) -> Unit so that it can be called directly with the composer and the
            // fixed mask updateChangedFlags(7).
            8 -> {
                (@androidx.compose.runtime.Composable { androidx.compose.material3.DisplayModeToggleButton(first as Modifier, androidx.compose.material3.DisplayMode(flags), third as (androidx.compose.material3.DisplayMode) -> Unit, second as androidx.compose.material3.DatePickerColors) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(7))
                Unit
            }
            9 -> {
                BannerComposables.StatsComparison(
                    first as StatsEntry,
                    second as ValueEntry,
                    third as ValueEntry,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            10 -> {
                // second is cast to MutableState<Any?> whatever its element type was at
                // construction.
                T0.l_2.e(first as J4_2, second as MutableState<Any?>, third as androidx.compose.runtime.internal.ComposableLambda, composer, updateChangedFlags(flags or 1))
                Unit
            }
            11 -> {
                // third, a Function1, is passed before second, the FieldStyle, so these two slots
                // are swapped relative to the call order.
                FieldComposables.ValueField(
                    first as String,
                    third as Function1<*, *>,
                    second as FieldStyle,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            12 -> {
                InputComposables.PlaceholderInput(
                    first as String,
                    second as String,
                    third as InputConfig,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            13 -> {
                FastComposables.FastCard(
                    first as Fast,
                    second as User,
                    third as Function0<*>,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            14 -> {
                // flags is the first argument rather than part of the mask.
                BannerComposables.DismissibleBanner(
                    flags,
                    first as Modifier,
                    second as Function0<*>,
                    third as Function0<*>,
                    composer,
                    updateChangedFlags(1),
                )
                Unit
            }
            15 -> {
                // The Function1 held in third goes before the Function0 held in second.
                ProfileCards.SummaryCard(
                    first as ProfileSummary,
                    third as Function1<*, *>,
                    second as Function0<*>,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            16 -> {
                ProfileCards.StatsCard(
                    first as ProfileStats,
                    second as Function0<*>,
                    third as Function0<*>,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            // Returns whatever LifecycleEffectKt.a returns, with flags as a plain argument and p2
            // as the final int. A null p2 throws at this cast.
            17 -> LifecycleEffectKt.a(
                first as LifecycleOwner,
                second as LifecycleResumePauseEffectScope,
                third as Function1<*, *>,
                flags,
                composer,
                p2 as Int,
            )
            // Mirrors case 17 for the start/stop scope, with the same use of flags and p2.
            18 -> LifecycleEffectKt.f(
                first as LifecycleOwner,
                second as LifecycleStartStopEffectScope,
                third as Function1<*, *>,
                flags,
                composer,
                p2 as Int,
            )
            19 -> {
                FoodComposables.FoodScreen(
                    first as FoodViewModel,
                    second as FoodUiState,
                    third as User,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            20 -> {
                // The constant mask updateChangedFlags(1) comes before flags, which is passed as a
                // trailing int.
                DayComposables.DayLabel(
                    first as Modifier,
                    second as String,
                    third as Color?,
                    composer,
                    updateChangedFlags(1),
                    flags,
                )
                Unit
            }
            // Here the low bit is set after updateChangedFlags runs, not before as in the other
            // branches. The stored composable lambda is invoked with second and third as its two
            // parameters.
            21 -> {
                (first as androidx.compose.runtime.internal.ComposableLambda).invoke(second, third, composer, updateChangedFlags(flags) or 1)
                Unit
            }
            22 -> {
                // first is passed on without a cast, so any value is accepted here.
                com.facebook.appevents.m_2.e(
                    first,
                    third as Function1<*, *>,
                    second as Modifier,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            23 -> {
                SocialComposables.SocialScreen(
                    first as SocialUiState,
                    second as B0.a1_2,
                    third as Modifier,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            24 -> {
                // Like case 11, third is passed ahead of second.
                SearchComposables.SearchBar(
                    first as String,
                    third as Function1<*, *>,
                    second as Function1<*, *>,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
            // second becomes the provider key. It is cast to non-null Any, so a null key throws
            // before the provider runs.
            25 -> {
                (@androidx.compose.runtime.Composable { (first as androidx.compose.runtime.saveable.SaveableStateHolder).SaveableStateProvider(second as Any, third as @androidx.compose.runtime.Composable () -> Unit) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(flags or 1))
                Unit
            }
            // Unlike case 27, this branch ignores flags entirely and uses the constant mask
            // updateChangedFlags(1).
            26 -> {
                (@androidx.compose.runtime.Composable { androidx.compose.foundation.contextmenu.ContextMenuColumnBuilder(first as Modifier, second as androidx.compose.foundation.contextmenu.ContextMenuColors, third as androidx.compose.foundation.contextmenu.ContextMenuScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(1))
                Unit
            }
            27 -> {
                (@androidx.compose.runtime.Composable { androidx.compose.foundation.contextmenu.ContextMenuColumn(first as androidx.compose.foundation.contextmenu.ContextMenuColors, second as Modifier, third as @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) } as (Composer, Int) -> Unit)(composer, updateChangedFlags(flags or 1))
                Unit
            }
            28 -> {
                // flags is the third argument, so the mask is the fixed updateChangedFlags(4105)
                // and does not depend on flags.
                RecipeComposables.RecipeDetail(
                    first as RecipeDetailViewModel,
                    second as RecipeUiState,
                    flags,
                    third as RecipeActions,
                    composer,
                    updateChangedFlags(4105),
                )
                Unit
            }
            else -> {
                // Every unmatched caseIndex, including negative ones, lands here.
                CardComposables.ItemCard(
                    first as CardItem,
                    second as Modifier,
                    third as Function1<*, *>,
                    composer,
                    updateChangedFlags(flags or 1),
                )
                Unit
            }
        }
    }
}
