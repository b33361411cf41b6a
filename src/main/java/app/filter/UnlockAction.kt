/*
 * Action that, when invoked, unlocks the given row's unlock hub view.
 */
package app.filter

class UnlockAction(private val holder: SurveyListAdapter.SurveyViewHolder) :
    Function0<Unit> {
    override fun invoke() {
        holder.binding.hubUnlock.setLocked(false)
    }
}
