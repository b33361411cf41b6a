package com.zalnera.wallace.presentation.rewards

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The ranking on a backend of its own: this week nobody has earned by locations yet.
 */
class RewardsRankingTest : RewardsScreensBase() {
    @Test
    fun rankingSwitchesBetweenGlobalAndWeeklyAndShowsAnEmptyRanking() {
        open(RewardsLogsActivity::class.java)
        step("tv_tab_referrals")
        step("global_ranking_ll")
        top(RewardsRankingActivity::class.java)
        // The user is ranked, and their own row stands apart under the list.
        assertEquals(listOf(userId), texts("tv_name"))
        assertEquals(userId, shown("tv_username"))

        step("tv_selector")
        step("cl_weekly_button")
        assertEquals(emptyList<String>(), texts("tv_name"))
        assertNotNull(user.find("empty_view_list"))
        assertNull(user.find("tv_username"))

        // Locations uploaded this week put the user in the weekly ranking.
        provision(userId, 2)
        step("tv_selector")
        step("cl_globals_button")
        step("tv_selector")
        step("cl_weekly_button")
        assertEquals(listOf(userId), texts("tv_name"))
        assertEquals(userId, shown("tv_username"))
        assertNull(user.find("empty_view_list"))
    }
}
