package app.nutrition.tasks

/**
 * The answer of a Tallaria record upload, held by TallariaLogViewModel's upload and result states.
 * Guess: nothing reads its fields yet, so it carries none.
 */
class RecordResponse
