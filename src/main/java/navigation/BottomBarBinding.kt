package navigation

import app.sync3.PriveRiaRepository

/**
 * A holder of the family-plan (PriveRia) repository under a kind: PayWallViewModel takes it as a
 * constructor argument, which SwitchingProvider2's case 39 builds from the component's PriveRia
 * repository with kind 17 (new S6.c_2(I(), 17)). No class calls a member on it.
 */
class BottomBarBinding(val priveRiaRepository: PriveRiaRepository, val kind: Int)
