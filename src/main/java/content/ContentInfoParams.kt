package content

import app.sync3.PriveRiaRepository

/**
 * A holder of the family-plan (PriveRia) repository: PayWallViewModel takes it as a constructor
 * argument, which SwitchingProvider2's case 39 builds from the component's PriveRia repository
 * (new A.b(I())). No class calls a member on it.
 */
class ContentInfoParams(val priveRiaRepository: PriveRiaRepository)
