package app.newmessage

// ─── Actions ──────────────────────────────────────────────────────────────────

data class Initialize(val profileId: String) : CaloriesState
