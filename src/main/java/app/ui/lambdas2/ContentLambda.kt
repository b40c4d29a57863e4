/*
 * Stores one of three composable calls with their arguments so it can be run later as a (Composer,
 * Int) function. Each constructor fixes mode and fills the same shared, loosely typed fields,
 * whose meaning depends on mode. invoke casts the fields back to the types that constructor took,
 * then calls AppUtils.logFoodsWidgetContent for mode 0, AppUtils.searchBar for mode 1 and
 * SegmentedControl for mode 2. A constructor and its branch in invoke therefore have to change
 * together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas2

import androidx.compose.ui.text.TextStyle
import app.datastore.provider.AppUtils
import app.segmented.SegmentedControl
import app.ui.lambdas.ActionDispatcher2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

// Renders one of three composables, chosen by mode, with the captured arguments.
internal class ContentLambda : Function2<Composer, Int, Unit> {
    val mode: Int
    val primary: Any?
    val secondary: Any?
    val items: ArrayList<Any?>
    val tertiary: Any?
    val floatValue: Float
    /**
     * Typed only as Function1 so it can hold any callback type; a wrong type shows up as a
     * ClassCastException when invoke casts it, not at construction.
     */
    val callback: Function1<*, *>
    /**
     * In mode 1 this holds the changed flags for searchBar, with the lowest bit set at call time;
     * in the other modes it is an ordinary argument.
     */
    val firstInt: Int
    val secondInt: Int

    /**
     * Mode 1, the search bar: tertiary is a Modifier here, and secondInt becomes searchBar's last
     * argument.
     */
    constructor(primary: androidx.compose.foundation.text.input.TextFieldState, secondary: Function1<Any?, Unit>, items: ArrayList<Any?>, tertiary: Modifier, floatValue: Float, callback: Function1<Any?, Unit>, firstInt: Int, secondInt: Int) {
        this.mode = 1
        this.primary = primary
        this.secondary = secondary
        this.items = items
        this.tertiary = tertiary
        this.floatValue = floatValue
        this.callback = callback
        this.firstInt = firstInt
        this.secondInt = secondInt
    }

    /**
     * Mode 0: every argument but flags is kept, and tertiary holds a String.
     */
    constructor(primary: String, secondary: String, firstInt: Int, items: ArrayList<Any?>, secondInt: Int, callback: B0.v_2, tertiary: String, floatValue: Float, flags: Int) {
        this.mode = 0
        this.primary = primary
        this.secondary = secondary
        this.firstInt = firstInt
        this.items = items
        this.secondInt = secondInt
        this.callback = callback
        this.tertiary = tertiary
        this.floatValue = floatValue
    }

    /**
     * Mode 2: the Long values and extraFloat are not kept; items is later cast to
     * ArrayList<String>, and because of erasure that cast does not check the elements.
     */
    constructor(items: ArrayList<Any?>, firstInt: Int, callback: B0.v_2, primary: Modifier, firstLong: Long, secondLong: Long, thirdLong: Long, fourthLong: Long, extraFloat: Float, secondary: PaddingValues, floatValue: Float, tertiary: TextStyle, secondInt: Int) {
        this.mode = 2
        this.items = items
        this.firstInt = firstInt
        this.callback = callback
        this.primary = primary
        this.secondary = secondary
        this.floatValue = floatValue
        this.tertiary = tertiary
        this.secondInt = secondInt
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        when (mode) {
            0 -> AppUtils.logFoodsWidgetContent(
                primary as String,
                secondary as String,
                firstInt,
                items,
                secondInt,
                callback as B0.v_2,
                tertiary as String,
                floatValue,
                composer,
                updateChangedFlags(905973761)
            )
            1 -> AppUtils.searchBar(
                primary as androidx.compose.foundation.text.input.TextFieldState,
                secondary as Function1<Any?, Unit>,
                items,
                tertiary as Modifier,
                floatValue,
                callback as Function1<Any?, Unit>,
                composer,
                updateChangedFlags(firstInt or 1),
                secondInt
            )
            else -> SegmentedControl(
                items as ArrayList<String>,
                firstInt,
                callback as ActionDispatcher2,
                primary as Modifier,
                secondary as PaddingValues,
                floatValue,
                tertiary as TextStyle
            )
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
