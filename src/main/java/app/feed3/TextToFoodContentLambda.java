/*
 * Captures every input of the TextToFoodContent composable so the call can be replayed later as a
 * Function2 of a composer and an unused Number. Those inputs cover UI state, a loading flag, the
 * profile, animation scopes, toast state, many action callbacks, an item map, bottom bar and
 * scroll values, and two changed-flag words. Invoke forwards the fields in constructor order, adds
 * the composer and recomputes both changed words through updateChangedFlags. Only these final
 * fields persist between calls, so each replay passes the same values.
 */
package app.feed3;

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus;

import app.feed.FeedItemsState;
import app.feed.FeedUiState;
import app.format.ToastState;
import profilemodel.Profile;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.SharedTransitionScope;

public final class TextToFoodContentLambda implements Function2 {
    /**
     * Fields are forwarded by position, so their order must match the TextToFoodContent parameter
     * list; swapping two callbacks of the same function type would still compile.
     */
    public final FeedUiState feedUiState;
    public final FeedItemsState feedItemsState;
    /**
     * A primitive boolean, so unlike the reference-typed fields around it this one cannot be null.
     */
    public final boolean isLoading;
    public final Profile profile;
    /**
     * This class uses neither scope itself; both are passed straight through.
     */
    public final SharedTransitionScope sharedTransitionScope;
    public final AnimatedContentScope animatedContentScope;
    public final ToastState toastState;
    /**
     * Callbacks are typed only by arity, Function0 to Function3, so the compiler checks the number
     * of arguments but not what they mean.
     */
    public final Function1 onTextChange;
    public final Function1 onSubmitText;
    public final Function0 onBack;
    public final Function0 onClearText;
    public final Function0 onOpenCamera;
    public final Function1 onSelectMeal;
    public final Function0 onOpenGallery;
    public final Function0 onOpenVoiceInput;
    public final Function0 onStopVoiceInput;
    public final Function0 onOpenHistory;
    public final Function0 onOpenPremium;
    public final Function1 onRemoveFood;
    public final Function2 onEditFood;
    public final Function0 onSaveFoods;
    public final Function0 onDiscardFoods;
    public final Function0 onRetry;
    public final Function0 onShowHelp;
    public final Function0 onDismissHelp;
    public final Function0 onShowTutorial;
    public final Function0 onDismissTutorial;
    public final Function0 onOpenSettings;
    public final Function0 onScrollToTop;
    public final Function0 onDismissToast;
    /**
     * The only three-argument callback; it is forwarded untouched.
     */
    public final Function3 onFoodQuantityChange;
    public final Function2 onFoodUnitChange;
    public final Function0 onAddFood;
    public final Function0 onOpenSearch;
    public final Function0 onOpenScanner;
    public final Function1 onSelectSuggestion;
    public final Function2 onReplaceFood;
    /**
     * Confirm and dismiss are separate Function0 values; nothing here compares them, so one
     * instance may be passed for both.
     */
    public final Function0 onConfirmDialog;
    public final Function0 onDismissDialog;
    public final Function1 onSelectDate;
    public final Function1 onToggleFavorite;
    public final Function1 onOpenFoodDetail;
    /**
     * A raw Map with no type arguments, so key and value types are unchecked here.
     */
    public final Map itemsById;
    public final Function1 onBottomBarVisibilityChange;
    public final Function1 onBottomBarStatusChange;
    /**
     * Passed alongside the two bottom-bar callbacks; this class does not read it.
     */
    public final BottomNavigationBarStatus bottomNavigationBarStatus;
    /**
     * A boxed Float, so it may be null and is forwarded as is, without unboxing.
     */
    public final Float scrollProgress;
    public final Function1 onScrollProgressChange;
    /**
     * First changed-flag word; invoke ORs in the low bit before passing it on.
     */
    public final int changed;
    /**
     * Second changed-flag word, forwarded without that extra bit.
     */
    public final int changed1;

    /**
     * Stores each argument unchanged, with no validation or defaults.
     */
    public TextToFoodContentLambda(FeedUiState feedUiState, FeedItemsState feedItemsState, boolean isLoading, Profile profile, SharedTransitionScope sharedTransitionScope, AnimatedContentScope animatedContentScope, ToastState toastState, Function1 onTextChange, Function1 onSubmitText, Function0 onBack, Function0 onClearText, Function0 onOpenCamera, Function1 onSelectMeal, Function0 onOpenGallery, Function0 onOpenVoiceInput, Function0 onStopVoiceInput, Function0 onOpenHistory, Function0 onOpenPremium, Function1 onRemoveFood, Function2 onEditFood, Function0 onSaveFoods, Function0 onDiscardFoods, Function0 onRetry, Function0 onShowHelp, Function0 onDismissHelp, Function0 onShowTutorial, Function0 onDismissTutorial, Function0 onOpenSettings, Function0 onScrollToTop, Function0 onDismissToast, Function3 onFoodQuantityChange, Function2 onFoodUnitChange, Function0 onAddFood, Function0 onOpenSearch, Function0 onOpenScanner, Function1 onSelectSuggestion, Function2 onReplaceFood, Function0 onConfirmDialog, Function0 onDismissDialog, Function1 onSelectDate, Function1 onToggleFavorite, Function1 onOpenFoodDetail, Map itemsById, Function1 onBottomBarVisibilityChange, Function1 onBottomBarStatusChange, BottomNavigationBarStatus bottomNavigationBarStatus, Float scrollProgress, Function1 onScrollProgressChange, int changed, int changed1) {
        this.feedUiState = feedUiState;
        this.feedItemsState = feedItemsState;
        this.isLoading = isLoading;
        this.profile = profile;
        this.sharedTransitionScope = sharedTransitionScope;
        this.animatedContentScope = animatedContentScope;
        this.toastState = toastState;
        this.onTextChange = onTextChange;
        this.onSubmitText = onSubmitText;
        this.onBack = onBack;
        this.onClearText = onClearText;
        this.onOpenCamera = onOpenCamera;
        this.onSelectMeal = onSelectMeal;
        this.onOpenGallery = onOpenGallery;
        this.onOpenVoiceInput = onOpenVoiceInput;
        this.onStopVoiceInput = onStopVoiceInput;
        this.onOpenHistory = onOpenHistory;
        this.onOpenPremium = onOpenPremium;
        this.onRemoveFood = onRemoveFood;
        this.onEditFood = onEditFood;
        this.onSaveFoods = onSaveFoods;
        this.onDiscardFoods = onDiscardFoods;
        this.onRetry = onRetry;
        this.onShowHelp = onShowHelp;
        this.onDismissHelp = onDismissHelp;
        this.onShowTutorial = onShowTutorial;
        this.onDismissTutorial = onDismissTutorial;
        this.onOpenSettings = onOpenSettings;
        this.onScrollToTop = onScrollToTop;
        this.onDismissToast = onDismissToast;
        this.onFoodQuantityChange = onFoodQuantityChange;
        this.onFoodUnitChange = onFoodUnitChange;
        this.onAddFood = onAddFood;
        this.onOpenSearch = onOpenSearch;
        this.onOpenScanner = onOpenScanner;
        this.onSelectSuggestion = onSelectSuggestion;
        this.onReplaceFood = onReplaceFood;
        this.onConfirmDialog = onConfirmDialog;
        this.onDismissDialog = onDismissDialog;
        this.onSelectDate = onSelectDate;
        this.onToggleFavorite = onToggleFavorite;
        this.onOpenFoodDetail = onOpenFoodDetail;
        this.itemsById = itemsById;
        this.onBottomBarVisibilityChange = onBottomBarVisibilityChange;
        this.onBottomBarStatusChange = onBottomBarStatusChange;
        this.bottomNavigationBarStatus = bottomNavigationBarStatus;
        this.scrollProgress = scrollProgress;
        this.onScrollProgressChange = onScrollProgressChange;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Each call repeats the full forwarding, so invoking this twice calls TextToFoodContent twice
     * with identical arguments.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException here; the second
        // argument is only checked to be a Number.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // For example, a changed value of 0b110 becomes 0b111 before updateChangedFlags sees it,
        // while changed1 goes in as stored; the composer sits between the last captured value and
        // the two flag words.
        TextToFoodSubmitButtonKt.TextToFoodContent(this.feedUiState, this.feedItemsState, this.isLoading, this.profile, this.sharedTransitionScope, this.animatedContentScope, this.toastState, this.onTextChange, this.onSubmitText, this.onBack, this.onClearText, this.onOpenCamera, this.onSelectMeal, this.onOpenGallery, this.onOpenVoiceInput, this.onStopVoiceInput, this.onOpenHistory, this.onOpenPremium, this.onRemoveFood, this.onEditFood, this.onSaveFoods, this.onDiscardFoods, this.onRetry, this.onShowHelp, this.onDismissHelp, this.onShowTutorial, this.onDismissTutorial, this.onOpenSettings, this.onScrollToTop, this.onDismissToast, this.onFoodQuantityChange, this.onFoodUnitChange, this.onAddFood, this.onOpenSearch, this.onOpenScanner, this.onSelectSuggestion, this.onReplaceFood, this.onConfirmDialog, this.onDismissDialog, this.onSelectDate, this.onToggleFavorite, this.onOpenFoodDetail, this.itemsById, this.onBottomBarVisibilityChange, this.onBottomBarStatusChange, this.bottomNavigationBarStatus, this.scrollProgress, this.onScrollProgressChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        // Returns Unit whatever the composable drew.
        return Unit.INSTANCE;
    }
}
