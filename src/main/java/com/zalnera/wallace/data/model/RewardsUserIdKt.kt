/*
 * Prints whether two sample IDs pass RewardsUserId.isValid; the second contains a space, which the
 * pattern rejects, so it prints false.
 */
package com.zalnera.wallace.data.model

fun main() {
    val sampleRewardsUserId = "SampleUser0x_4a7d2"
    val unsupportedSampleRewardsUserId = "tester_k4m81 \uD83D\uDE80"
    println("is ${sampleRewardsUserId} valid? ${RewardsUserId.isValid(sampleRewardsUserId)}")
    println(
        "is $unsupportedSampleRewardsUserId valid? ${
            RewardsUserId.isValid(
                unsupportedSampleRewardsUserId
            )
        }"
    )
}
