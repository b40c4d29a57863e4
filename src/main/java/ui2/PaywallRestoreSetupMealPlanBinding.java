package ui2;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import views.BlogBinding;

/**
 * View binding of fragment_paywall_restore_setup_meal_plan.xml, the restore screen: continue button, back
 * link and the six meal-plan items (each a blog_views row).
 */
public final class PaywallRestoreSetupMealPlanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatButton continueButton;

    @NonNull
    public final TextView backLink;

    @NonNull
    public final BlogBinding item5;

    @NonNull
    public final BlogBinding item3;

    @NonNull
    public final BlogBinding item4;

    @NonNull
    public final BlogBinding item2;

    @NonNull
    public final BlogBinding item1;

    @NonNull
    public final BlogBinding item6;

    /*
     * The six rows under the names PaywallRestoreClickHandler reads. The fragment looks them up by the app's numeric
     * ids, which aapt numbers in name order: 0x7f0b0e43 (item5) buildTypeItem, 0e45 (item3) dietStatesItem, 0e46
     * (item4) mealsAmountItem, 0e47 (item2) preparationTimeItem, 0e49 (item1) suggestionTypeItem, 0e4b (item6)
     * typeOfDietItem. Guess: the ids' names sort as the rows' names do.
     */
    @NonNull
    public final BlogBinding buildTypeItem;

    @NonNull
    public final BlogBinding dietStatesItem;

    @NonNull
    public final BlogBinding mealsAmountItem;

    @NonNull
    public final BlogBinding preparationTimeItem;

    @NonNull
    public final BlogBinding suggestionTypeItem;

    @NonNull
    public final BlogBinding typeOfDietItem;

    /**
     * PaywallRestoreSetupMealPlanFragment looks the views up itself, checking the ones it does not keep
     * too, and builds the binding from those it keeps.
     */
    public PaywallRestoreSetupMealPlanBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton continueButton, @NonNull TextView backLink, @NonNull BlogBinding item5, @NonNull BlogBinding item3, @NonNull BlogBinding item4, @NonNull BlogBinding item2, @NonNull BlogBinding item1, @NonNull BlogBinding item6) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.backLink = backLink;
        this.item5 = item5;
        this.item3 = item3;
        this.item4 = item4;
        this.item2 = item2;
        this.item1 = item1;
        this.item6 = item6;
        this.buildTypeItem = item5;
        this.dietStatesItem = item3;
        this.mealsAmountItem = item4;
        this.preparationTimeItem = item2;
        this.suggestionTypeItem = item1;
        this.typeOfDietItem = item6;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
