package com.dalrivo.technologies.Draleto.refactor.core.bases;

import app.migrations.AppPreferences;
import app.migrations.SecurePreferences;
import app.sync3.AnalyticsLogger;

/**
 * Sets the injected members of BaseActivity; the Hilt activities call it from their inject().
 */
public final class BaseActivity_MembersInjector {
  private BaseActivity_MembersInjector() {
  }

  public static void injectAnalyiticManager(BaseActivity instance, AnalyticsLogger analyiticManager) {
    instance.setAnalyiticManager(analyiticManager);
  }

  public static void injectSharedPreferences(BaseActivity instance, AppPreferences sharedPreferences) {
    instance.setSharedPreferences(sharedPreferences);
  }

  public static void injectSharedPreferencesBackup(BaseActivity instance, SecurePreferences sharedPreferencesBackup) {
    instance.setSharedPreferencesBackup(sharedPreferencesBackup);
  }
}
