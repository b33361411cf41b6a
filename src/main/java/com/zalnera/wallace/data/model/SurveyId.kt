/*
 * Wraps a survey ID that from only creates for non-null text containing a non-whitespace
 * character, returning null otherwise.
 */
package com.zalnera.wallace.data.model

import java.io.Serializable

@JvmInline
value class SurveyId private constructor(val value: String) : Serializable {

    companion object {
        fun from(value: String?): SurveyId? =
            if (value == null || value.isBlank()) null else SurveyId(value)
    }

}
