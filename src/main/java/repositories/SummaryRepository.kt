package repositories

/** The summary repository of the app component, built with no arguments; its callers read none of its members. */
class SummaryRepository
