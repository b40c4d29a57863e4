package work

/**
 * The paywall's work scheduler: PayWallViewModel takes it as a constructor argument (SwitchingProvider2's case 39 builds it
 * through the view-model module's provider x8, whose arguments the case doesn't show). No class calls a
 * member on it.
 */
class WorkScheduler
