/*
 * Builds the composable content for a meal photo bottom sheet, with one class playing two roles
 * chosen by mode. The outer role hands AppTheme.SettingsRowToggled a composable lambda wrapping a
 * new mode 0 instance with the same params, sheet and user. That inner instance reads the meal,
 * daily record, energy-unit flag and calorie text from the sheet and passes them, with the user,
 * to MealComposables.MealPhotoContent. Both roles return Unit and skip their body when Compose
 * reports unchanged inputs while skipping.
 */
package app.ui.hiltbase;

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord;
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User;
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dialog.MealPhotoBottomSheet;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import app.meal.ui.MealComposables;
import app.paywall3.DialogDismissCallback;
import kotlin.Lazy;
import app.theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MealPhotoComposeLambda implements Function2 {
   public final int mode;
   public final ComposeParams params;
   public final MealPhotoBottomSheet sheet;
   public final User user;

   /**
    * mode is stored as given; only 0 is treated specially, and every other value takes the
    * wrapping branch.
    */
   public MealPhotoComposeLambda(ComposeParams params, MealPhotoBottomSheet sheet, User user, int mode) {
      this.mode = mode;
      this.params = params;
      this.sheet = sheet;
      this.user = user;
   }

   // mode 0 draws the meal photo content; any other mode wraps it in the app theme
   @Override
   public final Object invoke(Object composerObject, Object changed) {
      switch (this.mode) {
         case 0: {
            Composer composer = (Composer) composerObject;
            Composer composerImpl;
            // Masking the changed flags with 11 and getting 2, while the composer is skipping,
            // means nothing relevant changed, so the group is skipped. For example changed = 2
            // gives 2 & 11 = 2 and may skip, while changed = 3 gives 3 and always redraws.
            if ((((Number) changed).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               MealPhotoBottomSheet sheet = this.sheet;
               // The meal is read through the sheet's Lazy three times: once for each picture
               // string and once for the whole Meal passed on.
               Lazy meal = sheet.meal;
               String pictureURL = ((Meal) meal.getValue()).getPictureURL();
               String pictureUri = ((Meal) meal.getValue()).getPictureUri();
               Meal value = (Meal) meal.getValue();
               boolean kj = sheet.isKJ();
               String kcalToShow = sheet.getKcalToShow();
               DialogDismissCallback callback = new DialogDismissCallback(25);
               DailyRecord dailyRecord = (DailyRecord) sheet.dailyRecord.getValue();
               // The last argument is a fixed flags value passed to Compose as is; none of it is
               // computed from the values read above.
               MealComposables.MealPhotoContent(
                  this.params, pictureURL, pictureUri, value, kj, kcalToShow, callback, this.user, dailyRecord, composer, 1572872
               );
            }
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) composerObject;
            Composer composerImpl;
            // Same skip test as the content branch. When it holds, the themed wrapper and its
            // inner lambda are not rebuilt on this pass.
            if ((((Number) changed).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
               composerImpl.skipToGroupEnd();
            } else {
               // The inner lambda is registered with a fixed key and tracking enabled, and wraps a
               // fresh mode 0 instance so the content branch runs inside the themed row.
               AppTheme.SettingsRowToggled(
                  false,
                  ComposableLambdaKt.composableLambda(composer, -1407583167, true, new MealPhotoComposeLambda(this.params, this.sheet, this.user, 0)),
                  composer,
                  48
               );
            }
            return Unit.INSTANCE;
         }
      }
   }
}
