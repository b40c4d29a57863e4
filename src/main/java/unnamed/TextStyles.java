package unnamed;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.text.font.FontFamily;


import androidx.compose.ui.text.font.FontFamilyKt;

import layout.Fonts;
import layout.TextComposables;
import androidx.compose.ui.unit.TextUnitKt;

// The last constructor argument is the mask of arguments left at their defaults.
public abstract class TextStyles {
    public static final FontFamily primary;
    public static final FontFamily secondary;
    public static final FontFamily tertiary;

    public static TextStyle primary18() {
        // Mask 16777181 leaves every argument at its default except the font size (bit 1) and the
        // font family (bit 5).
        return TextComposables.textStyle(0L, TextUnitKt.getSp(18), null, primary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle primary16() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(16), null, primary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle primary15() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(15), null, primary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle secondary18LineHeight() {
        // Mask 16646109 additionally clears bit 17, which corresponds to the line-height argument,
        // so the ninth value is used in place of its default.
        return TextComposables.textStyle(0L, TextUnitKt.getSp(18), null, secondary, 0L, null, 0, 0, TextUnitKt.getSp(22), null, null, 16646109);
    }

    public static TextStyle secondary16() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(16), null, secondary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle secondary15() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(15), null, secondary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle tertiary18LetterSpacing() {
        // Mask 16777053 additionally clears bit 7, so the letter-spacing value m_2.K(0.02d) is
        // applied.
        return TextComposables.textStyle(0L, TextUnitKt.getSp(18), null, tertiary, TextUnitKt.getSp(0.02d), null, 0, 0, 0L, null, null, 16777053);
    }

    public static TextStyle tertiary28() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(28), null, tertiary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle headingLarge28() {
        Integer num = 2131296268;
        // Font loading happens on every call, unlike the shared families, which are built once in
        // the static block.
        FontFamily fontFamily = FontFamilyKt.FontFamily(Fonts.font(num));
        return TextComposables.textStyle(0L, TextUnitKt.getSp(28), null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle headingLarge26() {
        FontFamily fontFamily = FontFamilyKt.FontFamily(Fonts.font(Integer.valueOf(2131296268)));
        return TextComposables.textStyle(0L, TextUnitKt.getSp(26), null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle tertiary24() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(24), null, tertiary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle tertiary22() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(22), null, tertiary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle tertiary20() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(20), null, tertiary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle tertiary26() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(26), null, tertiary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle tertiary17LineHeight() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(17), null, tertiary, 0L, null, 0, 0, TextUnitKt.getSp(22), null, null, 16646109);
    }

    public static TextStyle primary14() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(14), null, primary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle primary13LineHeight() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(13), null, primary, 0L, null, 0, 0, TextUnitKt.getSp(18), null, null, 16646109);
    }

    public static TextStyle primary12() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(12), null, primary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle primary11() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(11), null, primary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle secondary14() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(14), null, secondary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle secondary13LineHeight() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(13), null, secondary, 0L, null, 0, 0, TextUnitKt.getSp(18), null, null, 16646109);
    }

    public static TextStyle secondary12() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(12), null, secondary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle tertiary14() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(14), null, tertiary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle tertiary12LineHeight() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(12), null, tertiary, 0L, null, 0, 0, TextUnitKt.getSp(16), null, null, 16646109);
    }

    public static TextStyle tertiary16() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(16), null, tertiary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    /*
     * The role styles some screens read from this class: the same roles as AppTypography (the app's
     * fonts at the role's size), and secondary18 in the pattern of the sized styles above.
     */
    public static TextStyle secondary18() {
        return TextComposables.textStyle(0L, TextUnitKt.getSp(18), null, secondary, 0L, null, 0, 0, 0L, null, null, 16777181);
    }

    public static TextStyle base() {
        return AppTypography.INSTANCE.body();
    }

    public static TextStyle bodyStyle() {
        return AppTypography.INSTANCE.body();
    }

    public static TextStyle caption() {
        return AppTypography.INSTANCE.caption();
    }

    public static TextStyle titleStyle() {
        return AppTypography.INSTANCE.title();
    }

    public static TextStyle headerStyle() {
        return AppTypography.INSTANCE.headline();
    }

    public static TextStyle sectionTitle() {
        return AppTypography.INSTANCE.section();
    }

    public static TextStyle itemStyle() {
        return AppTypography.INSTANCE.itemTitleStyle();
    }

    public static TextStyle labelStyle() {
        return AppTypography.INSTANCE.label();
    }

    public static TextStyle body() {
        return AppTypography.INSTANCE.body();
    }

    public static TextStyle bodyBold() {
        return AppTypography.INSTANCE.label();
    }

    public static TextStyle bodyTextStyle() {
        return AppTypography.INSTANCE.body();
    }

    public static TextStyle captionStyle() {
        return AppTypography.INSTANCE.caption();
    }

    public static TextStyle captionTextStyle() {
        return AppTypography.INSTANCE.caption();
    }

    public static TextStyle defaultStyle() {
        return AppTypography.INSTANCE.body();
    }

    public static TextStyle regular() {
        return AppTypography.INSTANCE.body();
    }

    public static TextStyle textStyle() {
        return AppTypography.INSTANCE.body();
    }

    public static TextStyle descriptionStyle() {
        return AppTypography.INSTANCE.body();
    }

    public static TextStyle headline() {
        return AppTypography.INSTANCE.headline();
    }

    public static TextStyle headlineStyle() {
        return AppTypography.INSTANCE.headline();
    }

    public static TextStyle largeTitleStyle() {
        return AppTypography.INSTANCE.headline();
    }

    public static TextStyle label() {
        return AppTypography.INSTANCE.label();
    }

    public static TextStyle buttonStyle() {
        return AppTypography.INSTANCE.buttonTextStyle();
    }

    public static TextStyle dialogButtonStyle() {
        return AppTypography.INSTANCE.buttonTextStyle();
    }

    public static TextStyle itemNameStyle() {
        return AppTypography.INSTANCE.itemTitleStyle();
    }

    public static TextStyle itemBrandStyle() {
        return AppTypography.INSTANCE.itemSubtitleStyle();
    }

    public static TextStyle portionStyle() {
        return AppTypography.INSTANCE.caption();
    }

    public static TextStyle pickerItemStyle() {
        return AppTypography.INSTANCE.input();
    }

    public static TextStyle menuItemStyle() {
        return AppTypography.INSTANCE.body();
    }

    public static TextStyle leaveItemStyle() {
        return AppTypography.INSTANCE.body();
    }

    static {
        // The family holders are created during class initialisation, so any failure to load a
        // font surfaces the first time the class is used.
        Integer num = 2131296270;
        secondary = FontFamilyKt.FontFamily(Fonts.font(num));
        Integer num2 = 2131296269;
        primary = FontFamilyKt.FontFamily(Fonts.font(num2));
        Integer num3 = 2131296271;
        tertiary = FontFamilyKt.FontFamily(Fonts.font(num3));
    }

    /**
     * The heading role the compiled sheets read (createfood.BelraVoScreens' title, copied with its own colour and
     * 20 sp): AppTypography's headline font (guess: headline is the app's one heading style).
     */
    public static TextStyle heading() {
        return AppTypography.INSTANCE.headline();
    }

    /*
     * The notes screen's roles (app.notes.ui.NotesScreenKt), in AppTypography's roles. Guess: the
     * note's date and the empty state's subtitle are secondary text, the tag chips use the label
     * role as the note tag screens do (NoteTagTextStyles), the month header is a section title and
     * the "+N" tag count a badge.
     */
    public static TextStyle noteDate() {
        return AppTypography.INSTANCE.caption();
    }

    public static TextStyle noteDescription() {
        return AppTypography.INSTANCE.body();
    }

    public static TextStyle tagLabel() {
        return AppTypography.INSTANCE.label();
    }

    public static TextStyle emptyTitle() {
        return AppTypography.INSTANCE.title();
    }

    public static TextStyle emptySubtitle() {
        return AppTypography.INSTANCE.body();
    }

    public static TextStyle monthHeader() {
        return AppTypography.INSTANCE.section();
    }

    public static TextStyle countBadge() {
        return AppTypography.INSTANCE.badge();
    }

    /**
     * The secondary font as a bare style, the size left to the text (PhaseScreens' calorie row title): AppTypography's
     * secondary role. Guess: the style of the same name as the {@link #secondary} family.
     */
    public static TextStyle secondary() {
        return AppTypography.INSTANCE.secondary();
    }

    /**
     * The empty state's title and subtitle on the messages screen (app.list.MessagesScreenKt). Guess: "title small" is
     * the title font at 14 sp (AppTypography's subtitle) and "secondary small" the body font at 12 sp (its caption).
     */
    public static TextStyle getTitleSmallTextStyle() {
        return AppTypography.INSTANCE.subtitle();
    }

    public static TextStyle getSecondarySmallTextStyle() {
        return AppTypography.INSTANCE.caption();
    }

    /**
     * The water card's styles (app.water.WaterProgressKt): the "new" badge, the amount drunk and the "/ total" beside
     * it. Guess: the badge is AppTypography's badge role, the amount its value role (headline font, 20 sp) and the
     * total the title font at 14 sp (its subtitle).
     */
    public static TextStyle badge() {
        return AppTypography.INSTANCE.badge();
    }

    public static TextStyle valueLarge() {
        return AppTypography.INSTANCE.value();
    }

    public static TextStyle valueSmall() {
        return AppTypography.INSTANCE.subtitle();
    }
}
