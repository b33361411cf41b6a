/*
 * Tells web3j to decode a call's output as one uint256.
 */
package com.zalnera.wallace.dlt

import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.generated.Uint256

class GetAmountInWithFeeFunction : TypeReference<Uint256>()
