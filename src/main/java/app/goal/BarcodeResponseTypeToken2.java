package app.goal;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * The edit-goal sheet's content window insets as PhaseScreens passes them to the modal bottom sheet: guess, the
 * sheet's default insets (BottomSheetDefaults.windowInsets), as the caller's name sheetDefaults suggests.
 */
public final class BarcodeResponseTypeToken2 implements Function2 {
    public static final BarcodeResponseTypeToken2 INSTANCE = new BarcodeResponseTypeToken2();

    private BarcodeResponseTypeToken2() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        return BottomSheetDefaults.INSTANCE.getWindowInsets(composer, 6);
    }
}
