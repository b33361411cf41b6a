package app.swap

/**
 * Which swap field the user typed: FROM_TO derives the "to" amount from a typed "from" amount,
 * TO_FROM the "from" amount from a typed "to" amount (SwapViewModel's field 2 and field 1).
 */
enum class SwapDirection { TO_FROM, FROM_TO }
