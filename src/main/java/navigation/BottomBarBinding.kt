package navigation

/**
 * A holder of a repository under a kind (one class for several roles, like AnalyticsBridge):
 * PayWallViewModel takes it as a constructor argument, which SwitchingProvider2's case 39 builds
 * from the component's PriveRia repository with kind 17 (new S6.c_2(I(), 17)); FastingViewModel
 * (case 13) gets it over the fasting repository with kind 9. No class calls a member on it.
 */
class BottomBarBinding(val repository: Any, val kind: Int)
