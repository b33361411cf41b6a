package com.zalnera.wallace.data.model

import com.zalnera.wallace.R
import com.zalnera.wallace.data.model.response.WError
import com.zalnera.wallace.data.model.response.WResult
import com.zalnera.wallace.data.model.response.WSuccess
import com.zalnera.wallace.data.model.response.alsoOnSuccess
import com.zalnera.wallace.data.model.response.on
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelRulesTest {

    @Test
    fun valueClassesAcceptOnlyValidInput() {
        val address = "0x52908400098527886E0F7030069857D2E4169EE7"
        assertEquals(address, RewardsAddress.from(address)?.value)
        assertNull(RewardsAddress.from(address.drop(1)))
        assertNull(RewardsAddress.from("1x" + address.drop(2)))
        assertNull(RewardsAddress.from("0x" + "g".repeat(40)))
        assertEquals(RewardsAddress.EMPTY, RewardsAddress.fromOrEmpty(null))

        assertEquals("abc", RewardsAlias.from("abc")?.value)
        assertNull(RewardsAlias.from("ab"))
        assertNull(RewardsAlias.from("a".repeat(13)))
        assertNull(RewardsAlias.from("ab-cd"))

        assertEquals(0.4f, TierProgress.from(40).value)
        assertEquals(0f, TierProgress.from(101).value)
        assertEquals(0f, TierProgress.from(null).value)
    }

    @Test
    fun resultHelpersTakeTheOutcomesBranch() {
        val failure = IllegalStateException("down")
        val error: WResult<Int> = WError(failure)
        val success: WResult<Int> = WSuccess(7)

        assertEquals(7, success.dataOrThrow)
        try {
            error.dataOrThrow
            fail("an error must rethrow")
        } catch (thrown: IllegalStateException) {
            assertSame(failure, thrown)
        }

        val seen = mutableListOf<Any>()
        error.alsoOnSuccess { seen.add(it) }
        success.alsoOnSuccess { seen.add(it) }
        error.on({ seen.add(it) }, { seen.add(it) })
        assertEquals(listOf<Any>(7, failure), seen)
    }

    @Test
    fun tierTextFromTheServerNamesItsStrings() {
        val context = RuntimeEnvironment.getApplication()
        val tier = RewardsTier.fromOrDefault("level3_01")
        assertEquals(RewardsTier.LEVEL_3, tier)
        assertEquals(context.getString(R.string.tier_level1_03_title), context.getString(tier.titleId))
        assertEquals(RewardsTier.LEVEL_1, RewardsTier.fromOrDefault("level9_01"))
    }
}
