package com.dalrivo.technologies.Draleto.refactor.core.bases;

import app.sync3.AnalyticsLogger;
import app.format.SupportHelper;

/**
 * Sets the injected members of BaseFragment; the Hilt fragments call it from their inject().
 */
public final class BaseFragment_MembersInjector {
  private BaseFragment_MembersInjector() {
  }

  public static void injectDraletoUtilsRefactor(BaseFragment instance, SupportHelper draletoUtilsRefactor) {
    instance.setDraletoUtilsRefactor(draletoUtilsRefactor);
  }

  public static void injectDraletoAnalyticsManager(BaseFragment instance, AnalyticsLogger draletoAnalyticsManager) {
    instance.setDraletoAnalyticsManager(draletoAnalyticsManager);
  }
}
