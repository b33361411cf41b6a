/*
 * Maps the tier text from the server onto a tier that carries its title and description string
 * resource ids. from returns null for text it does not recognise, and fromOrDefault turns that
 * null into LEVEL_1.
 */
package com.zalnera.wallace.data.model

import com.zalnera.wallace.R

enum class RewardsTier(val text: String, val titleId: Int, val descriptionId: Int) {
    LEVEL_1("level1_01", R.string.tier_level1_01_title, R.string.tier_level1_01_description),
    LEVEL_2("level2_01", R.string.tier_level1_02_title, R.string.tier_level1_02_description),
    LEVEL_3("level3_01", R.string.tier_level1_03_title, R.string.tier_level1_03_description),
    LEVEL_4("level4_01", R.string.tier_level1_04_title, R.string.tier_level1_04_description);

    companion object {
        /**
         * Matching is exact string equality, so "level2_01" gives LEVEL_2. Null text matches no
         * entry.
         */
        fun from(text: String?) = when (text) {
            LEVEL_1.text -> LEVEL_1
            LEVEL_2.text -> LEVEL_2
            LEVEL_3.text -> LEVEL_3
            LEVEL_4.text -> LEVEL_4
            else -> null
        }

        fun fromOrDefault(text: String?) = from(text) ?: LEVEL_1
    }
}
