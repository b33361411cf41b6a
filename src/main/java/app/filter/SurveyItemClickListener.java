/*
 * On a click, asks the listener about the survey item and then resets the holder's unlock control,
 * immediately when the listener returns false and after a 500 ms delay when it returns true.
 */
package app.filter;

import android.view.View;

import com.zalnera.wallace.data.model.SurveyItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyItemClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final SurveyItem surveyItem;
    public final SurveyListAdapter.SurveyViewHolder owner;

    @Override
    public final void onClick(View view){
        Function1 $listener = this.listener;
        SurveyItem $surveyItem = this.surveyItem;
        SurveyListAdapter.SurveyViewHolder this$0 = this.owner;
        Intrinsics.checkNotNullParameter($listener, "$listener");
        Intrinsics.checkNotNullParameter($surveyItem, "$surveyItem");
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The listener's result is unboxed to boolean, so a null return throws
        // NullPointerException.
        boolean showTimer = (Boolean) $listener.invoke($surveyItem);
        if (!showTimer) {
            this$0.binding.hubUnlock.animateReset(new UnlockAction(this$0));
        } else {
            // The delayed reset is posted to the clicked view's message queue, so it runs only if
            // that view is still attached when it fires.
            view.postDelayed(() -> this$0.binding.hubUnlock.animateReset(new UnlockAction(this$0)), 500L);
        }
    }

    public SurveyItemClickListener(Function1 listener, SurveyItem surveyItem, SurveyListAdapter.SurveyViewHolder owner) {
        super();
        this.listener = listener;
        this.surveyItem = surveyItem;
        this.owner = owner;
    }
}
