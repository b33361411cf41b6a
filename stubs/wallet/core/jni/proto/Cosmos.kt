// Stand-in for Trust Wallet Core's generated Cosmos protobuf messages: the signing input the app
// builds for AnySigner (a bank send with its fee, account number, sequence and key) and the
// signing output it reads back. Encoded in the protobuf wire format with protobuf-javalite's
// streams; Amount, Message.Send and Fee are numbered as the Cosmos SDK's Coin, MsgSend and Fee, so
// AnySigner puts their bytes in the transaction as they are. Only the fields and builder calls
// the app uses.
package wallet.core.jni.proto

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

object Cosmos {
    enum class SigningMode { Protobuf }

    class Amount(val denom: String, val amount: String) {
        fun toByteArray(): ByteArray = ProtoWire.write {
            string(1, denom)
            string(2, amount)
        }

        class Builder {
            private var denom = ""
            private var amount = ""
            fun setDenom(value: String) = apply { denom = value }
            fun setAmount(value: String) = apply { amount = value }
            fun build() = Amount(denom, amount)
        }

        companion object {
            fun newBuilder() = Builder()

            internal fun parseFrom(bytes: ByteArray): Amount {
                val builder = Builder()
                ProtoWire.read(bytes) { field, input ->
                    when (field) {
                        1 -> builder.setDenom(input.readString())
                        2 -> builder.setAmount(input.readString())
                        else -> return@read false
                    }
                    true
                }
                return builder.build()
            }
        }
    }

    class Message(val sendCoinsMessage: Send) {
        fun toByteArray(): ByteArray = ProtoWire.write { bytes(1, sendCoinsMessage.toByteArray()) }

        class Send(val fromAddress: String, val toAddress: String, val amountsList: List<Amount>) {
            fun toByteArray(): ByteArray = ProtoWire.write {
                string(1, fromAddress)
                string(2, toAddress)
                amountsList.forEach { bytes(3, it.toByteArray()) }
            }

            class Builder {
                private var fromAddress = ""
                private var toAddress = ""
                private val amounts = ArrayList<Amount>()
                fun setFromAddress(value: String) = apply { fromAddress = value }
                fun setToAddress(value: String) = apply { toAddress = value }
                fun addAllAmounts(values: Iterable<Amount>) = apply { amounts.addAll(values) }
                fun build() = Send(fromAddress, toAddress, amounts.toList())
            }

            companion object {
                fun newBuilder() = Builder()

                internal fun parseFrom(bytes: ByteArray): Send {
                    val builder = Builder()
                    ProtoWire.read(bytes) { field, input ->
                        when (field) {
                            1 -> builder.setFromAddress(input.readString())
                            2 -> builder.setToAddress(input.readString())
                            3 -> builder.addAllAmounts(listOf(Amount.parseFrom(input.readByteArray())))
                            else -> return@read false
                        }
                        true
                    }
                    return builder.build()
                }
            }
        }

        class Builder {
            private var send = Send.newBuilder().build()
            fun setSendCoinsMessage(value: Send) = apply { send = value }
            fun setSendCoinsMessage(value: Send.Builder) = apply { send = value.build() }
            fun build() = Message(send)
        }

        companion object {
            fun newBuilder() = Builder()

            internal fun parseFrom(bytes: ByteArray): Message {
                val builder = Builder()
                ProtoWire.read(bytes) { field, input ->
                    if (field != 1) return@read false
                    builder.setSendCoinsMessage(Send.parseFrom(input.readByteArray()))
                    true
                }
                return builder.build()
            }
        }
    }

    class Fee(val gas: Long, val amountsList: List<Amount>) {
        fun toByteArray(): ByteArray = ProtoWire.write {
            amountsList.forEach { bytes(1, it.toByteArray()) }
            if (gas != 0L) output.writeUInt64(2, gas)
        }

        class Builder {
            private var gas = 0L
            private val amounts = ArrayList<Amount>()
            fun setGas(value: Long) = apply { gas = value }
            fun addAllAmounts(values: Iterable<Amount>) = apply { amounts.addAll(values) }
            fun build() = Fee(gas, amounts.toList())
        }

        companion object {
            fun newBuilder() = Builder()

            internal fun parseFrom(bytes: ByteArray): Fee {
                val builder = Builder()
                ProtoWire.read(bytes) { field, input ->
                    when (field) {
                        1 -> builder.addAllAmounts(listOf(Amount.parseFrom(input.readByteArray())))
                        2 -> builder.setGas(input.readUInt64())
                        else -> return@read false
                    }
                    true
                }
                return builder.build()
            }
        }
    }

    class SigningInput(
        val signingMode: SigningMode,
        val accountNumber: Long,
        val chainId: String,
        val memo: String,
        val sequence: Long,
        val fee: Fee,
        val privateKey: ByteString,
        val messagesList: List<Message>,
    ) {
        fun toByteArray(): ByteArray = ProtoWire.write {
            if (signingMode.ordinal != 0) output.writeEnum(1, signingMode.ordinal)
            if (accountNumber != 0L) output.writeUInt64(2, accountNumber)
            string(3, chainId)
            string(4, memo)
            if (sequence != 0L) output.writeUInt64(5, sequence)
            bytes(6, fee.toByteArray())
            if (!privateKey.isEmpty) output.writeBytes(7, privateKey)
            messagesList.forEach { bytes(8, it.toByteArray()) }
        }

        class Builder {
            private var signingMode = SigningMode.Protobuf
            private var accountNumber = 0L
            private var chainId = ""
            private var memo = ""
            private var sequence = 0L
            private var fee = Fee.newBuilder().build()
            private var privateKey = ByteString.EMPTY
            private val messages = ArrayList<Message>()
            fun setSigningMode(value: SigningMode) = apply { signingMode = value }
            fun setAccountNumber(value: Long) = apply { accountNumber = value }
            fun setChainId(value: String) = apply { chainId = value }
            fun setMemo(value: String) = apply { memo = value }
            fun setSequence(value: Long) = apply { sequence = value }
            fun setFee(value: Fee) = apply { fee = value }
            fun setPrivateKey(value: ByteString) = apply { privateKey = value }
            fun addAllMessages(values: Iterable<Message>) = apply { messages.addAll(values) }
            fun build() =
                SigningInput(signingMode, accountNumber, chainId, memo, sequence, fee, privateKey, messages.toList())
        }

        companion object {
            fun newBuilder() = Builder()

            fun parseFrom(bytes: ByteArray): SigningInput {
                val builder = Builder()
                ProtoWire.read(bytes) { field, input ->
                    when (field) {
                        1 -> builder.setSigningMode(SigningMode.values()[input.readEnum()])
                        2 -> builder.setAccountNumber(input.readUInt64())
                        3 -> builder.setChainId(input.readString())
                        4 -> builder.setMemo(input.readString())
                        5 -> builder.setSequence(input.readUInt64())
                        6 -> builder.setFee(Fee.parseFrom(input.readByteArray()))
                        7 -> builder.setPrivateKey(input.readBytes())
                        8 -> builder.addAllMessages(listOf(Message.parseFrom(input.readByteArray())))
                        else -> return@read false
                    }
                    true
                }
                return builder.build()
            }
        }
    }

    /** [serialized] is the JSON body of the LCD's simulate and broadcast requests. */
    class SigningOutput(val serialized: String) {
        fun toByteArray(): ByteArray = ProtoWire.write { string(1, serialized) }

        class Parser {
            fun parseFrom(bytes: ByteArray): SigningOutput = SigningOutput.parseFrom(bytes)
        }

        companion object {
            private val parser = Parser()

            fun parser() = parser

            fun parseFrom(bytes: ByteArray): SigningOutput {
                var serialized = ""
                ProtoWire.read(bytes) { field, input ->
                    if (field != 1) return@read false
                    serialized = input.readString()
                    true
                }
                return SigningOutput(serialized)
            }
        }
    }
}

/** Protobuf wire helpers shared by these messages and AnySigner; proto3 leaves defaults out. */
internal object ProtoWire {
    class Writer(val output: CodedOutputStream) {
        fun string(field: Int, value: String) {
            if (value.isNotEmpty()) output.writeString(field, value)
        }

        fun bytes(field: Int, value: ByteArray) {
            if (value.isNotEmpty()) output.writeByteArray(field, value)
        }
    }

    fun write(block: Writer.() -> Unit): ByteArray {
        val bytes = ByteArrayOutputStream()
        val output = CodedOutputStream.newInstance(bytes)
        Writer(output).block()
        output.flush()
        return bytes.toByteArray()
    }

    /** Hands each field to [field]; one it doesn't take (returns false) is skipped. */
    fun read(bytes: ByteArray, field: (Int, CodedInputStream) -> Boolean) {
        val input = CodedInputStream.newInstance(bytes)
        while (true) {
            val tag = input.readTag()
            if (tag == 0) return
            if (!field(tag ushr 3, input)) input.skipField(tag)
        }
    }
}
