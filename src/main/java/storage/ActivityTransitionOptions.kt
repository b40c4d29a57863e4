package storage

import app.meal2.SessionStore

/** The device's user store under the name SyncRepository imports it (saveUser of the refreshed user). */
typealias ActivityTransitionOptions = SessionStore
