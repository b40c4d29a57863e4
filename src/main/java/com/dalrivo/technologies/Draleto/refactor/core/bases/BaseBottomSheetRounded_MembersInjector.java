package com.dalrivo.technologies.Draleto.refactor.core.bases;

import app.format.SupportHelper;
import app.migrations.AppPreferences;
import app.sync3.AnalyticsLogger;

/**
 * Sets the injected members of BaseBottomSheetRounded; the Hilt bottom sheets call it from their
 * inject().
 */
public final class BaseBottomSheetRounded_MembersInjector {
  private BaseBottomSheetRounded_MembersInjector() {
  }

  public static void injectBottomSheetStateManager(BaseBottomSheetRounded instance, BottomSheetStateManager bottomSheetStateManager) {
    instance.setBottomSheetStateManager(bottomSheetStateManager);
  }

  public static void injectSharedPreferences(BaseBottomSheetRounded instance, AppPreferences sharedPreferences) {
    instance.setSharedPreferences(sharedPreferences);
  }

  public static void injectDraletoUtilsRefactor(BaseBottomSheetRounded instance, SupportHelper draletoUtilsRefactor) {
    instance.setDraletoUtilsRefactor(draletoUtilsRefactor);
  }

  public static void injectDraletoAnalyticManager(BaseBottomSheetRounded instance, AnalyticsLogger draletoAnalyticManager) {
    instance.setDraletoAnalyticManager(draletoAnalyticManager);
  }
}
