package app.dailyrecord.validation

/** The progress source that SwitchingProvider2 hands to ProgressViewModel, which calls none of its members. */
class ProgressSource
