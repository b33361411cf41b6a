/*
 * Enumerates three transaction kinds: sending, claiming and swapping.
 */
package com.zalnera.wallace.data.model

enum class TransactionType { SEND, CLAIM, SWAP }
