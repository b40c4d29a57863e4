/*
 * Supplies the app's Compose themes. Two fallback color schemes and one typography are built once
 * when the class loads. Three composable entry points wrap caller content in a theme. a and
 * SettingsRowToggled build, on each composition, two text styles from font resources and a
 * resolved text color, plus a shape set and a selection-color pair, then pass them to
 * AuthManager.render with the content wrapped in a ThemedSlot. c instead chooses a color scheme,
 * either platform dynamic colors or the static schemes, and renders the content with the shared
 * typography. Each method uses the Compose restart-group pattern: it skips when its inputs are
 * unchanged and registers a callback so the runtime can re-run it.
 */
package app.theme;

import layout.DpValues;
import androidx.compose.foundation.layout.PaddingValues;

import app.flow.AuthManager;
import androidx.compose.material3.ColorScheme;
import app.flow.DynamicColorSet;
import app.flow.DynamicThemeUpdate;
import app.flow.GetPostCommentsContinuation;
import app.flow.GetProfileFollowingContinuation;
import app.flow.MenuCollector;
import app.flow.TopAppBarFactory;
import app.flow.TypographySet;

import app.recipe.editor.AlertAction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import app.ui.compose2.UiHelpersKt;

import app.ui.lambdas.SwitchFunction2;

import androidx.compose.ui.text.TextStyle;

import layout.Fonts;
import layout.TextComposables;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;


import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


import layout.BackgroundModifier;

import kotlin.LazyKt;

import selection.GeassInfoDialog;

import color.ColorValue;

import android.content.Context;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppTheme {
    /**
     * Fallback scheme that c uses when the dark flag is set and either dynamic color is off or the
     * device is below API 31.
     */
    public static final ColorScheme darkColors;
    /**
     * Light counterpart of darkColors, chosen by c under the same fallback conditions when the
     * dark flag is false.
     */
    public static final ColorScheme lightColors;
    /**
     * Built once in the static block, then passed unchanged by c to AuthManager.render on every
     * composition. a and SettingsRowToggled build their own TypographySet instead.
     */
    public static final TypographySet typography;

    static {
        LazyKt.a(new AlertAction(23));
        LazyKt.a(new AlertAction(24));
        // The same three colors feed both fallback schemes, as the first, sixth and tenth
        // arguments. Every other color slot is passed as 0L, so the light and dark fallbacks
        // differ only through the builder each one calls.
        long j = ColorValue.baseColor;
        long j2 = ColorValue.accentColor;
        long j3 = ColorValue.surfaceTone;
        darkColors = MenuCollector.darkColorScheme(j, 0L, 0L, 0L, 0L, j2, 0L, 0L, 0L, j3, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -546, 65535);
        lightColors = MenuCollector.lightColorScheme(j, 0L, 0L, 0L, 0L, j2, 0L, 0L, 0L, j3, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -546, 65535);
        FontFamily barEntry2 = FontFamily.Companion.getDefault();
        FontWeight params = FontWeight.Companion.getNormal();
        long unit16 = TextUnitKt.getSp(16);
        long unit24 = TextUnitKt.getSp(24);
        long halfUnit = TextUnitKt.getSp(0.5d);
        // One shared style at 16 size, 24 line height and 0.5 spacing; the masks 16645977 and
        // 32255 mark which fields are defaults, so changing a set field means updating the mask
        // too.
        // Typography's compiled default constructor with mask 32255: only bodyLarge (bit 9) is given; every other
        // style is the library default, read from a default Typography.
        androidx.compose.material3.Typography defaults = new androidx.compose.material3.Typography();
        // The argument order follows the Typography constructor, so the custom style must stay in
        // the tenth position. Moving it would give that style to another role.
        typography = new androidx.compose.material3.Typography(defaults.getDisplayLarge(), defaults.getDisplayMedium(), defaults.getDisplaySmall(), defaults.getHeadlineLarge(), defaults.getHeadlineMedium(), defaults.getHeadlineSmall(), defaults.getTitleLarge(), defaults.getTitleMedium(), defaults.getTitleSmall(), TextComposables.textStyle(0L, unit16, params, barEntry2, halfUnit, null, 0, 0, unit24, null, null, 16645977), defaults.getBodyMedium(), defaults.getBodySmall(), defaults.getLabelLarge(), defaults.getLabelMedium(), defaults.getLabelSmall());
    }

    /**
     * Themes content with app fonts, shapes and selection colors, but passes no color scheme.
     * Example of the skip test: with i = 2 during a recomposition where the composer may skip, 2 &
     * 11 equals 2 and the body is skipped. With i = 0, 0 & 11 is 0, so the theme is built.
     */
    public static final void a(ComposableLambda composableLambda, Composer composer, int i) {
        Composer composerImpl = (Composer) composer;
        // The restart-group key must stay stable for this call site. endRestartGroup below closes
        // this same group whichever branch runs.
        composerImpl.startRestartGroup(-130648599);
        if ((i & 11) != 2 || !composerImpl.getSkipping()) {
            // Both styles share one color, read through UiHelpersKt.resolveColor on the current
            // composer: a 14sp style on one font resource and an 18sp style on another.
            FontFamily fontFamily = FontFamilyKt.FontFamily(Fonts.font(2131296269));
            long textSize = TextUnitKt.getSp(14);
            TextStyle textStyle3 = TextComposables.textStyle(UiHelpersKt.resolveColor(composerImpl, 2131099993), textSize, null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777180);
            FontFamily fontFamily2 = FontFamilyKt.FontFamily(Fonts.font(2131296268));
            long textSize2 = TextUnitKt.getSp(18);
            TextStyle textStyle32 = TextComposables.textStyle(UiHelpersKt.resolveColor(composerImpl, 2131099993), textSize2, null, fontFamily2, 0L, null, 0, 0, 0L, null, null, 16777180);
            // The selection colors take the resolved color at full strength and the same color at
            // 40% alpha. ThemedSlot later provides this object as the local text-selection colors.
            GeassInfoDialog bezelSizing = new GeassInfoDialog(UiHelpersKt.resolveColor(composerImpl, 2131100010), ColorValue.withAlpha(UiHelpersKt.resolveColor(composerImpl, 2131100010), 0.4f));
            // Of the fifteen slots, only the first, fourth and seventh get the 18sp style. The
            // other twelve use the 14sp style.
            TypographySet typographySet = new TypographySet(textStyle32, textStyle3, textStyle3, textStyle32, textStyle3, textStyle3, textStyle32, textStyle3, textStyle3, textStyle3, textStyle3, textStyle3, textStyle3, textStyle3, textStyle3);
            float f2 = 15;
            PaddingValues of5 = DpValues.of(f2);
            // Shapes takes five corner shapes in size order: the first gets 20 and the other four
            // get 15. The null first argument means no color scheme is passed, unlike c, which
            // passes its scheme and leaves shapes null.
            AuthManager.render(null, new androidx.compose.material3.Shapes(DpValues.all(20), DpValues.all(f2), DpValues.all(f2), DpValues.all(f2), DpValues.all(f2)), typographySet, ComposableLambdaKt.composableLambda(composerImpl, -2008155243, true, new ThemedSlot(bezelSizing, composableLambda, 0)), composerImpl, 3072, 1);
        } else {
            // When the inputs are unchanged and skipping is allowed, the composer jumps past this
            // group and the earlier output stays in place.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup returns null when the runtime has no need to restart this scope, so the
        // callback is registered only when it can be used.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The callback captures the same content and flags, so a restart re-enters this method
            // with identical arguments.
            endRestartGroup.updateScope(new GetProfileFollowingContinuation(composableLambda, i, 2));
        }
    }

    /**
     * Builds the same theme as a, but with two other font resources, another lambda key and
     * ThemedSlot kind 1. z follows the Compose defaults pattern. If bit 0 of i is clear, or the
     * defaults are invalid, z is replaced by the system dark-theme setting. Otherwise the caller's
     * value is kept and the defaults group is skipped. Example: i = 0 takes z from
     * isSystemInDarkTheme, while i = 1 with valid defaults keeps the passed z.
     */
    public static final void SettingsRowToggled(boolean z, ComposableLambda composableLambda, Composer composer, int i) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-666883927);
        int i2 = i;
        if ((i2 & 81) != 16 || !composerImpl.getSkipping()) {
            // startDefaults and endDefaults bracket the default-value step so the composer can
            // skip it while the defaults are still valid. The pair must stay balanced on both
            // branches.
            composerImpl.startDefaults();
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                z = BackgroundModifier.isSystemInDarkTheme(composerImpl);
            }
            composerImpl.endDefaults();
            // Every non-skipped composition rebuilds the styles, the selection colors and the
            // shapes from scratch.
            FontFamily fontFamily = FontFamilyKt.FontFamily(Fonts.font(2131296270));
            long textSize = TextUnitKt.getSp(14);
            TextStyle textStyle3 = TextComposables.textStyle(UiHelpersKt.resolveColor(composerImpl, 2131099993), textSize, null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777180);
            FontFamily fontFamily2 = FontFamilyKt.FontFamily(Fonts.font(2131296271));
            long textSize2 = TextUnitKt.getSp(18);
            TextStyle textStyle32 = TextComposables.textStyle(UiHelpersKt.resolveColor(composerImpl, 2131099993), textSize2, null, fontFamily2, 0L, null, 0, 0, 0L, null, null, 16777180);
            GeassInfoDialog bezelSizing = new GeassInfoDialog(UiHelpersKt.resolveColor(composerImpl, 2131100010), ColorValue.withAlpha(UiHelpersKt.resolveColor(composerImpl, 2131100010), 0.4f));
            TypographySet typographySet = new TypographySet(textStyle32, textStyle3, textStyle3, textStyle32, textStyle3, textStyle3, textStyle32, textStyle3, textStyle3, textStyle3, textStyle3, textStyle3, textStyle3, textStyle3, textStyle3);
            float f2 = 15;
            PaddingValues of5 = DpValues.of(f2);
            AuthManager.render(null, new androidx.compose.material3.Shapes(DpValues.all(20), DpValues.all(f2), DpValues.all(f2), DpValues.all(f2), DpValues.all(f2)), typographySet, ComposableLambdaKt.composableLambda(composerImpl, -108219523, true, new ThemedSlot(bezelSizing, composableLambda, 1)), composerImpl, 3072, 1);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The callback captures z after the defaults step. A restart therefore re-enters with
            // the resolved dark flag, not the caller's original value.
            endRestartGroup.updateScope(new SwitchFunction2(z, composableLambda, i2, 3));
        }
    }

    /**
     * Chooses a ColorScheme and renders the content with it and the shared typography. z selects
     * dark and z2 enables platform dynamic colors. When bit 0 of i is clear or the defaults are
     * invalid, they become the system dark setting and true. Example: z = false and z2 = true on
     * API 33 builds a light scheme from getDynamicColorSet. The same call on API 30 uses
     * lightColors, and on API 34 it reads the named system color resources.
     */
    public static final void c(boolean z, boolean z2, ComposableLambda composableLambda, Composer composer, int i) {
        ColorScheme colorScheme;
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(476069725);
        if (((i | 50) & 731) != 146 || !composerImpl.getSkipping()) {
            composerImpl.startDefaults();
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                z = BackgroundModifier.isSystemInDarkTheme(composerImpl);
                z2 = true;
            }
            composerImpl.endDefaults();
            // The replaceable group wraps the scheme choice, whose branches differ in what they
            // read, including the LocalContext consume. It is replaced as a unit when a different
            // branch runs.
            composerImpl.startReplaceableGroup(-1015091830);
            // API 31 is the lowest level with platform dynamic color. Below it, or with z2 false,
            // the static schemes apply and only z matters.
            if (!z2 || Build.VERSION.SDK_INT < 31) {
                colorScheme = z ? darkColors : lightColors;
            } else {
                int i3 = Build.VERSION.SDK_INT;
                // The context comes from the composition local, not a parameter, so it is read
                // only on the dynamic branch.
                Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                if (z) {
                    // From API 34, each role is read from a named system color resource. The
                    // fifth, twenty-first and twenty-second arguments read light-mode resources,
                    // the twentieth repeats system_primary_dark and the twenty-fifth is 0L. The
                    // fixed-color roles are the same ones the light branch reads.
                    if (i3 >= 34) {
                        colorScheme = MenuCollector.darkColorScheme(TopAppBarFactory.getSystemColor(android.R.color.system_primary_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_primary_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_primary_container_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_primary_container_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_primary_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_secondary_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_secondary_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_secondary_container_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_secondary_container_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_tertiary_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_tertiary_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_tertiary_container_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_tertiary_container_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_background_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_background_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_surface_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_variant_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_surface_variant_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_primary_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_surface_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_outline_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_outline_variant_dark, context), 0L, TopAppBarFactory.getSystemColor(android.R.color.system_surface_bright_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_container_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_container_high_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_container_highest_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_container_low_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_container_lowest_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_dim_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_primary_fixed, context), TopAppBarFactory.getSystemColor(android.R.color.system_primary_fixed_dim, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_primary_fixed, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_primary_fixed_variant, context), TopAppBarFactory.getSystemColor(android.R.color.system_secondary_fixed, context), TopAppBarFactory.getSystemColor(android.R.color.system_secondary_fixed_dim, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_secondary_fixed, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_secondary_fixed_variant, context), TopAppBarFactory.getSystemColor(android.R.color.system_tertiary_fixed, context), TopAppBarFactory.getSystemColor(android.R.color.system_tertiary_fixed_dim, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_tertiary_fixed, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_tertiary_fixed_variant, context), 331350016, 0);
                    } else {
                        // From API 31 to 33, the roles come from DynamicColorSet fields. Some
                        // fields fill more than one argument: dynamicColor15 fills the fourteenth
                        // and sixteenth positions, and dynamicColor16 fills the fifteenth and
                        // seventeenth.
                        DynamicColorSet dynamicColorSet = TopAppBarFactory.getDynamicColorSet(context);
                        long j2 = dynamicColorSet.dynamicColor01;
                        long j3 = dynamicColorSet.dynamicColor02;
                        long j4 = dynamicColorSet.dynamicColor03;
                        long j5 = dynamicColorSet.dynamicColor04;
                        long j6 = dynamicColorSet.dynamicColor05;
                        long j7 = dynamicColorSet.dynamicColor06;
                        long j8 = dynamicColorSet.dynamicColor07;
                        long j9 = dynamicColorSet.dynamicColor08;
                        long j10 = dynamicColorSet.dynamicColor09;
                        long j11 = dynamicColorSet.dynamicColor10;
                        long j12 = dynamicColorSet.dynamicColor11;
                        long j13 = dynamicColorSet.dynamicColor12;
                        long j14 = dynamicColorSet.dynamicColor13;
                        long j15 = dynamicColorSet.dynamicColor14;
                        long j16 = dynamicColorSet.dynamicColor15;
                        long j17 = dynamicColorSet.dynamicColor16;
                        colorScheme = MenuCollector.darkColorScheme(j3, j4, j5, j6, j7, j8, j9, j10, j11, j12, j13, j14, j15, j16, j17, j16, j17, j2, dynamicColorSet.dynamicColor18, j3, j17, dynamicColorSet.dynamicColor19, dynamicColorSet.dynamicColor20, j2, dynamicColorSet.dynamicColor21, dynamicColorSet.dynamicColor22, dynamicColorSet.dynamicColor23, dynamicColorSet.dynamicColor24, dynamicColorSet.dynamicColor25, dynamicColorSet.dynamicColor26, dynamicColorSet.dynamicColor27, j16, j6, j3, dynamicColorSet.dynamicColor28, j5, j11, j8, dynamicColorSet.dynamicColor29, j10, j15, j12, dynamicColorSet.dynamicColor17, j14, 62914560, 0);
                    }
                } else {
                    if (i3 >= 34) {
                        // Light mirror of the API 34 dark call. The fifth argument reads
                        // system_primary_dark, and the twenty-first and twenty-second read the
                        // dark surface resources.
                        colorScheme = MenuCollector.lightColorScheme(TopAppBarFactory.getSystemColor(android.R.color.system_primary_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_primary_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_primary_container_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_primary_container_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_primary_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_secondary_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_secondary_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_secondary_container_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_secondary_container_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_tertiary_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_tertiary_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_tertiary_container_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_tertiary_container_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_background_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_background_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_surface_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_variant_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_surface_variant_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_primary_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_surface_dark, context), TopAppBarFactory.getSystemColor(android.R.color.system_outline_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_outline_variant_light, context), 0L, TopAppBarFactory.getSystemColor(android.R.color.system_surface_bright_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_container_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_container_high_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_container_highest_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_container_low_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_container_lowest_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_surface_dim_light, context), TopAppBarFactory.getSystemColor(android.R.color.system_primary_fixed, context), TopAppBarFactory.getSystemColor(android.R.color.system_primary_fixed_dim, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_primary_fixed, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_primary_fixed_variant, context), TopAppBarFactory.getSystemColor(android.R.color.system_secondary_fixed, context), TopAppBarFactory.getSystemColor(android.R.color.system_secondary_fixed_dim, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_secondary_fixed, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_secondary_fixed_variant, context), TopAppBarFactory.getSystemColor(android.R.color.system_tertiary_fixed, context), TopAppBarFactory.getSystemColor(android.R.color.system_tertiary_fixed_dim, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_tertiary_fixed, context), TopAppBarFactory.getSystemColor(android.R.color.system_on_tertiary_fixed_variant, context), 331350016, 0);
                    } else {
                        // Uses the same DynamicColorSet source as the dark branch but maps other
                        // fields. dynamicColor35 fills the fourteenth, sixteenth and twenty-sixth
                        // arguments, and dynamicColor26 fills the fifteenth and seventeenth.
                        DynamicColorSet dynamicColorSet2 = TopAppBarFactory.getDynamicColorSet(context);
                        colorScheme = MenuCollector.lightColorScheme(dynamicColorSet2.dynamicColor06, dynamicColorSet2.dynamicColor30, dynamicColorSet2.dynamicColor05, dynamicColorSet2.dynamicColor28, dynamicColorSet2.dynamicColor02, dynamicColorSet2.dynamicColor31, dynamicColorSet2.dynamicColor32, dynamicColorSet2.dynamicColor10, dynamicColorSet2.dynamicColor29, dynamicColorSet2.dynamicColor33, dynamicColorSet2.dynamicColor34, dynamicColorSet2.dynamicColor14, dynamicColorSet2.dynamicColor17, dynamicColorSet2.dynamicColor35, dynamicColorSet2.dynamicColor26, dynamicColorSet2.dynamicColor35, dynamicColorSet2.dynamicColor26, dynamicColorSet2.dynamicColor16, dynamicColorSet2.dynamicColor01, dynamicColorSet2.dynamicColor06, dynamicColorSet2.dynamicColor19, dynamicColorSet2.dynamicColor36, dynamicColorSet2.dynamicColor37, dynamicColorSet2.dynamicColor18, dynamicColorSet2.dynamicColor21, dynamicColorSet2.dynamicColor35, dynamicColorSet2.dynamicColor38, dynamicColorSet2.dynamicColor39, dynamicColorSet2.dynamicColor16, dynamicColorSet2.dynamicColor40, dynamicColorSet2.dynamicColor41, dynamicColorSet2.dynamicColor42, dynamicColorSet2.dynamicColor05, dynamicColorSet2.dynamicColor02, dynamicColorSet2.dynamicColor28, dynamicColorSet2.dynamicColor04, dynamicColorSet2.dynamicColor10, dynamicColorSet2.dynamicColor07, dynamicColorSet2.dynamicColor29, dynamicColorSet2.dynamicColor09, dynamicColorSet2.dynamicColor14, dynamicColorSet2.dynamicColor11, dynamicColorSet2.dynamicColor17, dynamicColorSet2.dynamicColor13, 62914560, 0);
                    }
                }
            }
            composerImpl.endReplaceGroup();
            // Here the scheme is passed and shapes is null, the reverse of a and
            // SettingsRowToggled. The content goes in directly, with no ThemedSlot wrapper and no
            // selection colors.
            AuthManager.render(colorScheme, null, typography, composableLambda, composerImpl, 3456, 2);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The callback captures both flags after the defaults step, so a restart keeps the
            // resolved dark and dynamic values.
            endRestartGroup.updateScope(new DynamicThemeUpdate(z, z2, composableLambda, i));
        }
    }
}
