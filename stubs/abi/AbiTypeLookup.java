// web3j's ABI type look-up (AbiTypes.getType) under the name the merged app.tasks.ValueFactory
// calls it by.
package abi;

import org.web3j.abi.datatypes.AbiTypes;
import org.web3j.abi.datatypes.Type;

public final class AbiTypeLookup {
    public static Class<? extends Type> getType(String type) {
        return AbiTypes.getType(type);
    }

    private AbiTypeLookup() {
    }
}
