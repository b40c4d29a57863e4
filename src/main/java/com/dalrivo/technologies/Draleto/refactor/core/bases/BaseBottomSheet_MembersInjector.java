package com.dalrivo.technologies.Draleto.refactor.core.bases;

import app.migrations.AppPreferences;
import app.sync3.AnalyticsLogger;
import app.format.SupportHelper;

/**
 * Sets the injected members of BaseBottomSheet; the Hilt bottom sheets call it from their inject().
 */
public final class BaseBottomSheet_MembersInjector {
  private BaseBottomSheet_MembersInjector() {
  }

  public static void injectBottomSheetStateManager(BaseBottomSheet instance, BottomSheetStateManager bottomSheetStateManager) {
    instance.setBottomSheetStateManager(bottomSheetStateManager);
  }

  public static void injectSharedPreferences(BaseBottomSheet instance, AppPreferences sharedPreferences) {
    instance.setSharedPreferences(sharedPreferences);
  }

  public static void injectDraletoUtilsRefactor(BaseBottomSheet instance, SupportHelper draletoUtilsRefactor) {
    instance.setDraletoUtilsRefactor(draletoUtilsRefactor);
  }

  public static void injectDraletoAnalyticManager(BaseBottomSheet instance, AnalyticsLogger draletoAnalyticManager) {
    instance.setDraletoAnalyticManager(draletoAnalyticManager);
  }
}
