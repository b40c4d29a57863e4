package com.dalrivo.technologies.Draleto.refactor.core.bases;

import app.format.SupportHelper;
import app.sync3.AnalyticsLogger;

/**
 * Sets the injected members of BaseDialogFragment; the Hilt dialogs call it from their inject().
 */
public final class BaseDialogFragment_MembersInjector {
  private BaseDialogFragment_MembersInjector() {
  }

  public static void injectDraletoAnalyticManager(BaseDialogFragment instance, AnalyticsLogger draletoAnalyticManager) {
    instance.setDraletoAnalyticManager(draletoAnalyticManager);
  }

  public static void injectDraletoUtilsRefactor(BaseDialogFragment instance, SupportHelper draletoUtilsRefactor) {
    instance.setDraletoUtilsRefactor(draletoUtilsRefactor);
  }
}
