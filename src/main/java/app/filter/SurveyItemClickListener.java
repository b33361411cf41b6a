package app.filter;

import android.view.View;

import com.zalnera.wallace.data.model.SurveyItem;

import androidx.emoji2.text.l_2;

/**
 * Click handler tying one survey item to its view holder. All three references are fixed at
 * construction.
 */
public final class SurveyItemClickListener implements View.OnClickListener {
    public final zh.l_2 listener;
    public final SurveyItem surveyItem;
    public final SurveyListAdapter.SurveyViewHolder owner;

    @Override
    public final void onClick(View view){
        zh.l_2 $listener = this.listener;
        SurveyItem $surveyItem = this.surveyItem;
        SurveyListAdapter.SurveyViewHolder this$0 = this.owner;
        x8.b_2.o($listener, "$listener");
        x8.b_2.o($surveyItem, "$surveyItem");
        x8.b_2.o(this$0, "this$0");

        // The listener's result is unboxed, so it must return a non-null Boolean. False unlocks
        // right away; true defers the follow-up by 500 ms.
        boolean showTimer = (Boolean) $listener.a($surveyItem);
        if (!showTimer) {
            this$0.binding.unlockView.s(new UnlockAction(this$0));
        } else {
            view.postDelayed(new l_2(this$0, 1), 500L);
        }
    }

    public SurveyItemClickListener(zh.l_2 listener, SurveyItem surveyItem, SurveyListAdapter.SurveyViewHolder owner) {
        super();
        this.listener = listener;
        this.surveyItem = surveyItem;
        this.owner = owner;
    }
}
