/*
 * Enumerates the three priority levels a transaction may carry.
 */
package com.zalnera.wallace.data.model

enum class TransactionPriority { TRADER, STANDARD, FAST }
