/*
 * Static helpers shared by the screens, in three groups. Hash steps fold one value into a running
 * hash. String helpers append values to a builder in a fixed order. Compose slot helpers open or
 * close composer groups, read remembered values or record new ones. The slot helpers work on the
 * caller's Composer, so their group calls must pair with the caller's own start and end calls.
 * Colours are resolved from resource ids through UiHelpersKt or ContextCompat.
 */
package unnamed;

import app.compose3.ComposeUtils;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.compose3.MutableStateHolder;

import app.ui.compose2.UiHelpersKt;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood;

import java.time.Instant;
import java.util.Date;
import java.util.List;

import androidx.constraintlayout.compose.ConstraintLayoutScope;
import androidx.compose.ui.focus.FocusRequester;

import focus.FocusRequesterHolder;

import androidx.compose.ui.unit.Dp;
import keys.KeyEventUtils;
import androidx.core.content.ContextCompat;
import items.ItemProvider;
import binding.ViewBinder;
import registry.ViewRegistry;
import payload.DataPayload;

public abstract class CommonUtils {
    /**
     * Appends each list's toString form, such as "[a, b]", followed by its separator, in argument
     * order.
     */
    public static void appendListsWithSeparators(StringBuilder sb, List list, String between1, List list2, String between2) {
        sb.append(list);
        sb.append(between1);
        sb.append(list2);
        sb.append(between2);
    }

    /**
     * Maps 1 and 2 to false and 3 and 4 to true; any other value reaches throw null, which the
     * language turns into a NullPointerException.
     */
    public static boolean isSpecialState(int ordinal) {
        if (ordinal != 1 && ordinal != 2) {
            // Values outside 1..4 are rejected.
            if (ordinal != 3 && ordinal != 4) {
                throw null;
            }
            return true;
        }
        return false;
    }

    /**
     * Each hashCombine method computes (hash of one value + a second term) * a third term, and the
     * parameter names do not match these roles, so read the body: hashCombineInt(5, 10, 31) is (5
     * + 10) * 31 = 465.
     */
    public static int hashCombineDouble(double initialHash, int prime, int multiplier) {
        return (Double.hashCode(initialHash) + prime) * multiplier;
    }

    public static int hashCombineInt(int prime, int initialHash, int multiplier) {
        return (Integer.hashCode(prime) + initialHash) * multiplier;
    }

    public static int hashCombineString(int prime, int multiplier, String initialHash) {
        return (initialHash.hashCode() + prime) * multiplier;
    }

    public static int hashCombineList(int prime, int initialHash, List list) {
        return (list.hashCode() + prime) * initialHash;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so hashCombineBoolean(0, 31, true)
     * is 1231 * 31 = 38161.
     */
    public static int hashCombineBoolean(int prime, int initialHash, boolean bool) {
        return (Boolean.hashCode(bool) + prime) * initialHash;
    }

    /**
     * Sets the view's text colour from the first context and id, then resolves and returns a
     * second colour from the other pair, which may use a different context.
     */
    public static int applyTextColor(Context context, int v1, TextView view, Context v2, int v3) {
        view.setTextColor(ContextCompat.getColor(context, v1));
        return ContextCompat.getColor(v2, v3);
    }

    public static int hashCombineInstant(Instant instant, int prime, int initialHash) {
        return (instant.hashCode() + prime) * initialHash;
    }

    public static int hashCombineDate(Date date, int prime, int initialHash) {
        return (date.hashCode() + prime) * initialHash;
    }

    /**
     * Opens a replace group keyed by v1 and resolves resource v2 against v3. It then closes with
     * endNode when v4 is true and endReplaceGroup otherwise. The colour is returned after the
     * close, so the caller uses it outside the group.
     */
    public static long setParamsAndGetLong(Composer composer, int v1, int v2, Composer v3, boolean v4) {
        composer.startReplaceGroup(v1);
        long color = UiHelpersKt.resolveColor(v3, v2);
        if (v4) composer.endNode(); else composer.endReplaceGroup();
        return color;
    }

    /**
     * {@link #setParamsAndGetLong} (the colour resource read inside its own replace group) under the
     * names its callers give it: ShimmerArticleContent's button colours, DropDownContent's dot colour
     * and DayActions' title colour pass the same (composer, key, resId, composer, isNode).
     */
    public static long colorInGroup(Composer composer, int key, int resId, Composer groupComposer, boolean isNode) {
        return setParamsAndGetLong(composer, key, resId, groupComposer, isNode);
    }

    /**
     * Same delegation as colorInGroup, under a second name for other callers.
     */
    public static long colorResourceInGroup(Composer composer, int key, int resId, Composer groupComposer, boolean isNode) {
        return setParamsAndGetLong(composer, key, resId, groupComposer, isNode);
    }

    /** {@link #hashCombineInt} as GroupTopBarMenuItem.hashCode calls it: (hash(value) + acc) * multiplier. */
    public static int accumulateHash(int value, int accumulated, int multiplier) {
        return hashCombineInt(value, accumulated, multiplier);
    }

    /** {@link #readFromComposer} as CoachFirstDayContent reads its remembered result state. */
    public static Object endAndRemember(int key, Composer composer, boolean isNode) {
        return readFromComposer(key, composer, isNode);
    }

    /**
     * Recording the state in the composer's current slot lets later recompositions read it back
     * through rememberedValue rather than build a new one.
     */
    public static MutableStateHolder rememberDp(float f, Composer composerImpl) {
        MutableStateHolder composeState = ComposeUtils.rememberDpState(new Dp(f));
        composerImpl.recordValue(composeState);
        return composeState;
    }

    /**
     * The order matters: it first closes the caller's open node or replace group, then opens a new
     * replace group keyed by v1 and reads that group's slot. On a first composition Compose
     * returns Composer.Empty here.
     */
    public static Object readFromComposer(int v1, Composer composer, boolean v2) {
        if (v2) composer.endNode(); else composer.endReplaceGroup();
        composer.startReplaceGroup(v1);
        return composer.rememberedValue();
    }

    /** {@link #readFromComposer} under the name MultiLambda's remembered info click reads it by. */
    public static Object rememberedInGroup(int key, Composer composer, boolean flag) {
        return readFromComposer(key, composer, flag);
    }

    /**
     * The separator goes last, not between the strings: ('/', "a", "b") gives "ab/".
     */
    public static String concatWithChar(char separator, String first, String last) {
        return new StringBuilder(first).append(last).append(separator).toString();
    }

    /**
     * Mutates the caller's builder and returns its whole content, not just the two appended parts.
     */
    public static String buildWithObjectAndChar(StringBuilder sb, DataPayload payload, char separator) {
        sb.append(payload);
        sb.append(separator);
        return sb.toString();
    }

    /**
     * The boolean is written as "true" or "false" before the suffix.
     */
    public static String buildWithBooleanAndString(StringBuilder sb, boolean flag, String suffix) {
        sb.append(flag);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static StringBuilder concatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Like the two helpers after it, this creates a new object on each call and records it in the
     * current slot without reading any value already stored there.
     */
    public static ConstraintLayoutScope rememberConstraintLayoutScope(Composer parentComposer) {
        ConstraintLayoutScope scope = new ConstraintLayoutScope();
        parentComposer.recordValue(scope);
        return scope;
    }

    public static FocusRequester rememberFocusRequester(Composer parent) {
        FocusRequester requester = new FocusRequester();
        parent.recordValue(requester);
        return requester;
    }

    public static FocusRequesterHolder rememberFocusRequesterHolder(Composer composer) {
        FocusRequesterHolder holder = new FocusRequesterHolder();
        composer.recordValue(holder);
        return holder;
    }

    /**
     * Appends in the order number, prefix, baseUrl; a double such as 2 is written as "2.0".
     */
    public static void appendDoubleAndStrings(double number, String prefix, String baseUrl, StringBuilder sb) {
        sb.append(number);
        sb.append(prefix);
        sb.append(baseUrl);
    }

    /**
     * Writing a new Dp into the MutableState notifies Compose, so composables that read it
     * recompose.
     */
    public static void setDpValue(float value, MutableState state) {
        state.setValue(new Dp(value));
    }

    /**
     * Passes each flag to KeyEventUtils.validateFlag in argument order, v1 first.
     */
    public static void validateFiveFlags(int v1, int v2, int v3, int v4, int v5) {
        KeyEventUtils.validateFlag(v1);
        KeyEventUtils.validateFlag(v2);
        KeyEventUtils.validateFlag(v3);
        KeyEventUtils.validateFlag(v4);
        KeyEventUtils.validateFlag(v5);
    }

    /**
     * The provider's item goes to the first binder while the second binder is registered, so the
     * two may be different objects.
     */
    public static void bindAndDispatch(ItemProvider provider, ViewBinder viewBinder, ViewBinder viewBinder2) {
        viewBinder.bind(provider.get());
        ViewRegistry.register(viewBinder2);
    }

    /**
     * Glide loads the food's image URL and places the result into the view once it is ready.
     */
    public static void loadFoodImage(PlannerFood food, RequestManager requestManager, ImageView imageView) {
        requestManager.load(food.getImgURL()).into(imageView);
    }

    /**
     * The append order differs from the parameter order: calories, unithRm, quantity, then
     * caloriesText; a null Double appends "null".
     */
    public static void appendDoublesAndStrings(Double calories, Double quantity, String unithRm, String caloriesText, StringBuilder sb) {
        sb.append(calories);
        sb.append(unithRm);
        sb.append(quantity);
        sb.append(caloriesText);
    }

    /**
     * The flag is appended first even though it is the last parameter.
     */
    public static void appendBooleanAndStrings(StringBuilder sb, String part1, String part2, String part3, boolean flag) {
        sb.append(flag);
        sb.append(part1);
        sb.append(part2);
        sb.append(part3);
    }
}
