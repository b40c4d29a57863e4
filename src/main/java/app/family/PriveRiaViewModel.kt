package app.family

/** The family plan screens' view model under the package ScreenCallback imports it from: [priveria.PriveRiaViewModel]. */
typealias PriveRiaViewModel = priveria.PriveRiaViewModel
