/*
 * Result of checking an address: empty, valid or malformed.
 */
package com.zalnera.wallace.data.model

enum class AddressFormedAction {
    EMPTY,
    OK,
    MALFORMED
}
