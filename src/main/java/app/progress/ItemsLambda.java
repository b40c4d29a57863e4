/*
 * Composable content taking a Composer and a changed value that calls MealSplitBarCard with the
 * modifier, items, title, subtitle, amount and note captured at construction. mode comes from the
 * last constructor argument; the other constructor arguments it receives are not stored.
 */
package app.progress;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import meals.MealSplitBar;

import mealsplit.MealSplitBarCardKt;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ItemsLambda implements Function2 {
    public final int mode;
    public ItemsLambda(Modifier modifier, ArrayList items, String title, String subtitle, Double amount, String note, MealSplitBar mealSplitBar, int changedB, int changedC) {
		this.mode = changedC;
        this.modifier = modifier;
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.amount = amount;
        this.note = note;
    }
	
	public final Modifier modifier;
    public final ArrayList items;
    public final String title;
    public final String subtitle;
    public final Double amount;
    public final String note;

    @Override
	public final Object invoke(Object scope, Object changed) {
        // Both branches make the same call, so mode does not change what is drawn.
        switch (this.mode) {
            case 0:
                // Apart from the cast on the next line, which rejects a null or non-Integer
                // changed value, the incoming flags are unused; the card gets
                // updateChangedFlags(65) instead.
                Composer composer = (Composer) scope;
                ((Integer) changed).getClass();
                MealSplitBarCardKt.MealSplitBarCard(this.modifier, this.items, this.title, this.subtitle, this.amount, this.note, composer, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) scope;
                ((Integer) changed).getClass();
                MealSplitBarCardKt.MealSplitBarCard(this.modifier, this.items, this.title, this.subtitle, this.amount, this.note, composer2, RecomposeScopeImplKt.updateChangedFlags(65));
                return Unit.INSTANCE;
        }
    }
}
