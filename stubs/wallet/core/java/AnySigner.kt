// Stand-in for Trust Wallet Core's AnySigner, for the one coin the app signs through it (Odin, a
// Cosmos-SDK chain): it turns a Cosmos SigningInput into a Cosmos-SDK transaction in sign mode
// DIRECT (TxBody with bank MsgSend messages, AuthInfo with the secp256k1 public key, sequence and
// fee, signed over SHA-256 of the SignDoc) and returns a SigningOutput whose serialized field is
// the LCD's {"mode", "tx_bytes"} request body. Keys and signatures come from web3j.
package wallet.core.java

import com.google.gson.GsonBuilder
import wallet.core.jni.CoinType
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Hash
import org.web3j.crypto.Sign
import wallet.core.jni.proto.Cosmos
import wallet.core.jni.proto.ProtoWire
import java.util.Base64

object AnySigner {
    @JvmStatic
    fun nativeSign(data: ByteArray, coin: Int): ByteArray {
        require(coin == CoinType.ODIN.value()) { "No signer for coin $coin" }
        val input = Cosmos.SigningInput.parseFrom(data)
        val keyPair = ECKeyPair.create(input.privateKey.toByteArray())
        val publicKey = Sign.publicPointFromPrivate(keyPair.privateKey).getEncoded(true)

        val body = ProtoWire.write {
            input.messagesList.forEach { message ->
                bytes(1, any("/cosmos.bank.v1beta1.MsgSend", message.sendCoinsMessage.toByteArray()))
            }
            string(2, input.memo)
        }
        val signerInfo = ProtoWire.write {
            bytes(1, any("/cosmos.crypto.secp256k1.PubKey", ProtoWire.write { bytes(1, publicKey) }))
            // mode_info.single.mode = SIGN_MODE_DIRECT (1)
            bytes(2, ProtoWire.write { bytes(1, ProtoWire.write { output.writeEnum(1, 1) }) })
            if (input.sequence != 0L) output.writeUInt64(3, input.sequence)
        }
        val authInfo = ProtoWire.write {
            bytes(1, signerInfo)
            bytes(2, input.fee.toByteArray())
        }
        val signDoc = ProtoWire.write {
            bytes(1, body)
            bytes(2, authInfo)
            string(3, input.chainId)
            if (input.accountNumber != 0L) output.writeUInt64(4, input.accountNumber)
        }
        val signature = Sign.signMessage(Hash.sha256(signDoc), keyPair, false)
        val txRaw = ProtoWire.write {
            bytes(1, body)
            bytes(2, authInfo)
            bytes(3, signature.r + signature.s)
        }
        val request = mapOf(
            "mode" to "BROADCAST_MODE_BLOCK",
            "tx_bytes" to Base64.getEncoder().encodeToString(txRaw),
        )
        return Cosmos.SigningOutput(GsonBuilder().disableHtmlEscaping().create().toJson(request)).toByteArray()
    }

    private fun any(typeUrl: String, value: ByteArray) = ProtoWire.write {
        string(1, typeUrl)
        bytes(2, value)
    }
}
