package app.family

/** The family member removal under the package ScreenCallback imports it from: [priveria.RemoveFamilyMemberTask]. */
typealias RemoveFamilyMemberTask = priveria.RemoveFamilyMemberTask
