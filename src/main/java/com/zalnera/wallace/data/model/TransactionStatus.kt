/*
 * Three status values, one of which each TransactionSummary carries.
 */
package com.zalnera.wallace.data.model

enum class TransactionStatus { PENDING, SUCCESS, ERROR }
