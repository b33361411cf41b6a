/*
 * Survey predicate that returns false for every survey it is given.
 */
package app.filter

import com.zalnera.wallace.data.model.SurveyItem

object RejectAllSurveys : Function1<SurveyItem, Boolean> {
    override fun invoke(survey: SurveyItem): Boolean = false
}
