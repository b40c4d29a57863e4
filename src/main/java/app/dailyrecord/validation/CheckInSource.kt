package app.dailyrecord.validation

/** The check-in source that SwitchingProvider2 builds with no arguments for ProgressViewModel, which calls none of its members. */
class CheckInSource
