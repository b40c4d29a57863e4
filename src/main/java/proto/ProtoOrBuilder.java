/*
 * Read-only view with three boolean checks and getters for a MenuCollector, GoalSyncService and
 * BadgeType.
 */
package proto;

public interface ProtoOrBuilder {
  boolean isEnabled();

  boolean isVisible();

  MenuCollector getMode();

  boolean isLoading();

  GoalSyncService getLayout();

  BadgeType getOptions();

}
