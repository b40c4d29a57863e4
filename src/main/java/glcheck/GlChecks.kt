package glcheck

/** The GL renderer's state checks, imported here under this package: [gl.GlChecks]. */
typealias GlChecks = gl.GlChecks
