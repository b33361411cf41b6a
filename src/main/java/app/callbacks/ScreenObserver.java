/*
 * Pushes LiveData values into a dozen screens through one Observer whose int kind picks a branch
 * in onChanged. Each branch casts target to the screen it expects (for kind 1, a callback) and
 * casts the emitted value to its own type, then rewrites views, adapters or fields owned by that
 * screen. Most of those screen fields are checked at each use and throw
 * UninitializedPropertyAccessException while still null. An observer should therefore receive
 * values only after its screen has built its binding and adapters. Some branches skip a null
 * value; others throw on it.
 */
package app.callbacks;

import com.zalnera.wallace.presentation.account.ImportAccountEvent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnera.wallace.R;
import com.zalnera.wallace.data.model.Answer;
import com.zalnera.wallace.data.model.Question;
import com.zalnera.wallace.data.model.WGlobalCurrency;
import com.zalnera.wallace.data.model.presentation.PinConfigurationType;
import com.zalnera.wallace.presentation.account.ImportAccountActivity;
import com.zalnera.wallace.presentation.currency.GlobalCurrencySelectorActivity;
import com.zalnera.wallace.presentation.main.SurveyActivity;
import com.zalnera.wallace.presentation.pin.PinActivity;
import com.zalnera.wallace.presentation.receive.SelectCurrencyNetworkAccountActivity;
import com.zalnera.wallace.presentation.rewards.RewardsOnboardActivity;
import com.zalnera.wallace.presentation.rewards.RewardsRankingActivity;
import com.zalnera.wallace.presentation.send.SendActivity;
import com.zalnera.wallace.presentation.swap.SwapActivity;
import com.zalnera.wallace.presentation.swap.SwapCurrencySelectorActivity;
import com.zalnera.wallace.presentation.wallet.buy.BuyFiatSelectorActivity;
import com.zalnera.wallace.presentation.wallet.manage.ManageWalletActivity;
import com.zalnera.wallace.presentation.widget.WallaceButton;

import java.util.Collection;
import java.util.List;

import app.adapters.MultipleChoiceAdapter;
import app.adapters.SingleChoiceAdapter;
import app.observers.CurrencyListAdapter;
import app.pin.PinViewModel;
import app.popup2.BasePopupActivity;
import app.ui.binding.ActivitySelectCurrencyBinding;
import databinding.ActivityBuyFiatSelectorBinding;
import app.ui.binding.PinBinding;
import app.ui.binding.RewardsRankingBinding;
import app.ui.binding.SendBinding;
import databinding.SurveyBinding;
import app.ui.binding.SwapBinding;
import databinding.ActivitySwapCurrencySelectorBinding;
import app.wallet.buy.FiatCurrencyAdapter;
import app.wallet.manage.ManageWalletAdapter;
import balance.adapter.GlobalCurrencyAdapter;
import core.base.BaseFlagHolder;
import currencyselect.Purpose;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.core.content.ContextCompat;
import core.base.FlagHandlingKt;
import ui.ViewUtils;
import app.helpers.ViewHelpers;
import kotlin.jvm.functions.Function1;
import com.zalnera.wallace.databinding.ActivityGlobalCurrencySelectorBinding;

/* One observer class shared by several screens; kind selects which screen and target holds it. */
public final class ScreenObserver implements Observer {

    /**
     * Selects the branch of onChanged. Values 0 through 11 each have their own case. Any other
     * value, negatives included, falls to the default branch, which treats target as a
     * ManageWalletActivity. Being final, it ties one instance to one screen for its whole life.
     */
    public final int kind;

    /**
     * Cast by each branch to the type its kind expects. For kind 1 it is a Function1 rather than a
     * screen.
     */
    public final Object target;

    /**
     * Stores the pair without checking that target fits kind. A mismatch, such as kind 4 with a
     * SwapActivity, surfaces only as a ClassCastException the first time onChanged runs. A null
     * target passes the cast but is rejected by the this$0 or $handled check that each branch
     * makes before touching it.
     */
    public ScreenObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * LiveData calls observers on the main thread, so views can be touched directly here. What obj
     * holds depends on kind: an import event, a flag holder, a list, a Question, a UiState, a
     * currency, a Boolean or a String. Each branch ends in a return or a throw, so no case falls
     * through into the next one.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast comes before the null check on target, so a null target still passes
                // the cast and is stopped by the this$0 check. A null event is dropped without
                // touching the screen.
                ImportAccountActivity importAccountActivity = (ImportAccountActivity) this.target;
                ImportAccountEvent resource = (ImportAccountEvent) obj;
                Intrinsics.checkNotNullParameter(importAccountActivity, "this$0");
                if (resource != null) {
                    // A new ProfileTracker holding this activity is built for each non-null
                    // emission and passed with the event to FlagHandlingKt.handleIfNotHandled;
                    // whatever that call returns is not used.
                    FlagHandlingKt.handleIfNotHandled(resource, new ProfileTracker(importAccountActivity));
                    return;
                }
                return;
            case 1:
                // Here target is a Function1, not a screen, and the value is a BaseFlagHolder. A null
                // value is ignored.
                Function1 handled = (Function1) this.target;
                BaseFlagHolder unhandled = (BaseFlagHolder) obj;
                Intrinsics.checkNotNullParameter(handled, "$handled");
                if (unhandled != null) {
                    // The callback taken from target is handed over unchanged together with the
                    // holder, and the return value of handleIfNotHandled is ignored.
                    FlagHandlingKt.handleIfNotHandled(unhandled, handled);
                    return;
                }
                return;
            case 2:
                // Receives the currency list for the global selector screen. A null list changes
                // nothing and leaves whatever the screen already shows. A non-null list first goes
                // to the adapter and then decides the empty view. For example, an empty list is
                // still given to the adapter and then tvEmptyView is shown; a list of three
                // currencies is given to the adapter and tvEmptyView is hidden.
                GlobalCurrencySelectorActivity currencySelectorActivity = (GlobalCurrencySelectorActivity) this.target;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(currencySelectorActivity, "this$0");
                if (list != null) {
                    // A missing adapter is skipped silently, unlike binding below, which throws
                    // while unset. The empty-view step runs whether or not the adapter exists.
                    CurrencyListAdapter currencyListAdapter = currencySelectorActivity.adapter;
                    if (currencyListAdapter != null) {
                        ViewHelpers.update(currencyListAdapter, currencyListAdapter.currencies, list);
                    }
                    if (list.isEmpty()) {
                        // The adapter has already received the empty list by this point. The early
                        // return below keeps the hide step from running on the same emission.
                        ActivityGlobalCurrencySelectorBinding globalCurrencySelectorBinding = currencySelectorActivity.binding;
                        if (globalCurrencySelectorBinding != null) {
                            TextView tvEmptyView = globalCurrencySelectorBinding.tvEmptyView;
                            Intrinsics.checkNotNullExpressionValue(tvEmptyView, "binding.tvEmptyView");
                            ViewUtils.show(tvEmptyView);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Reached only for a non-empty list, since the empty case returned above.
                    // Hiding here undoes a tvEmptyView left visible by an earlier empty emission.
                    ActivityGlobalCurrencySelectorBinding globalCurrencySelectorBinding2 = currencySelectorActivity.binding;
                    if (globalCurrencySelectorBinding2 != null) {
                        TextView tvEmptyView2 = globalCurrencySelectorBinding2.tvEmptyView;
                        Intrinsics.checkNotNullExpressionValue(tvEmptyView2, "binding.tvEmptyView");
                        ViewUtils.hide(tvEmptyView2);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 3:
                // Drives the survey screen from the current Question. A non-null question switches
                // from the cover to the content area and shows the placeholder text. It refills
                // the answer list for the two known question types and styles the next button. A
                // null question goes to the cover path further down.
                SurveyActivity surveyActivity = (SurveyActivity) this.target;
                Question question = (Question) obj;
                Intrinsics.checkNotNullParameter(surveyActivity, "this$0");
                // Acts as a marker. unit becomes Unit.INSTANCE only when the non-null block runs
                // to its end. The later null check therefore runs the cover path exactly when
                // question was null.
                Unit unit = null;
                if (question != null) {
                    SurveyBinding surveyBinding = surveyActivity.binding;
                    if (surveyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 8 and 0 are View.GONE and View.VISIBLE. The cover and the start button are
                    // taken out of the layout, while the content area and the question description
                    // are made visible.
                    surveyBinding.llSurveyCover.setVisibility(8);
                    SurveyBinding surveyBinding2 = surveyActivity.binding;
                    if (surveyBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    surveyBinding2.clSurveyContent.setVisibility(0);
                    SurveyBinding surveyBinding3 = surveyActivity.binding;
                    if (surveyBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    surveyBinding3.wbInitSurveyButton.setVisibility(8);
                    SurveyBinding surveyBinding4 = surveyActivity.binding;
                    if (surveyBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    surveyBinding4.tvQuestionDescription.setVisibility(0);
                    SurveyBinding surveyBinding5 = surveyActivity.binding;
                    if (surveyBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The placeholder is written for any question type, including ones neither
                    // list path below handles. Those questions still get visible text even though
                    // their answers are not shown.
                    surveyBinding5.tvQuestionDescription.setText(question.getPlaceholder());
                    // The comparison uses Intrinsics.areEqual, so a null type or any string other
                    // than the two below leaves the recycler's adapter and items as they were.
                    // Visibility, description text and the next button's style are still updated
                    // for such questions.
                    String typeQuestion = question.getTypeQuestion();
                    if (Intrinsics.areEqual(typeQuestion, "single_choice")) {
                        SurveyBinding surveyBinding6 = surveyActivity.binding;
                        if (surveyBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The layout manager's state is saved before the adapter is set and
                        // restored afterwards. The position recorded before setAdapter is
                        // therefore put back once the adapter is attached again. With no layout
                        // manager the saved state is null and the restore step is skipped.
                        RecyclerView.LayoutManager layoutManager = surveyBinding6.recyclerview.getLayoutManager();
                        Parcelable savedState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
                        // The single-choice adapter must already exist; a null field throws here,
                        // after the cover and content visibility have already been switched.
                        SingleChoiceAdapter singleChoiceAdapter = surveyActivity.mSingleChoiceAnswerAdapter;
                        if (singleChoiceAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSingleChoiceAnswerAdapter");
                            throw null;
                        }
                        List<Answer> answers = question.getAnswers();
                        // Throws when the question carries a null answer list, before the adapter
                        // is touched.
                        Intrinsics.checkNotNullParameter(answers, "list");
                        ViewHelpers.update(singleChoiceAdapter, singleChoiceAdapter.getItems(), answers);
                        SurveyBinding surveyBinding7 = surveyActivity.binding;
                        if (surveyBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView recyclerView = surveyBinding7.recyclerview;
                        SingleChoiceAdapter singleChoiceAdapter2 = surveyActivity.mSingleChoiceAnswerAdapter;
                        if (singleChoiceAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mSingleChoiceAnswerAdapter");
                            throw null;
                        }
                        // The adapter is set on each emission, even if it is already the
                        // recycler's adapter. This also replaces a multiple-choice adapter left
                        // over from an earlier question of the other type.
                        recyclerView.setAdapter(singleChoiceAdapter2);
                        SurveyBinding surveyBinding8 = surveyActivity.binding;
                        if (surveyBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager2 = surveyBinding8.recyclerview.getLayoutManager();
                        if (layoutManager2 != null) {
                            layoutManager2.onRestoreInstanceState(savedState);
                        }
                    } else if (Intrinsics.areEqual(typeQuestion, "multiple_choice")) {
                        SurveyBinding surveyBinding9 = surveyActivity.binding;
                        if (surveyBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager3 = surveyBinding9.recyclerview.getLayoutManager();
                        Parcelable savedState2 = layoutManager3 != null ? layoutManager3.onSaveInstanceState() : null;
                        MultipleChoiceAdapter multipleChoiceAdapter = surveyActivity.mMultipleChoiceAnswerAdapter;
                        if (multipleChoiceAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mMultipleChoiceAnswerAdapter");
                            throw null;
                        }
                        List<Answer> answers2 = question.getAnswers();
                        Intrinsics.checkNotNullParameter(answers2, "list");
                        ViewHelpers.update(multipleChoiceAdapter, multipleChoiceAdapter.getItems(), answers2);
                        SurveyBinding surveyBinding10 = surveyActivity.binding;
                        if (surveyBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView recyclerView2 = surveyBinding10.recyclerview;
                        MultipleChoiceAdapter multipleChoiceAdapter2 = surveyActivity.mMultipleChoiceAnswerAdapter;
                        if (multipleChoiceAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mMultipleChoiceAnswerAdapter");
                            throw null;
                        }
                        recyclerView2.setAdapter(multipleChoiceAdapter2);
                        SurveyBinding surveyBinding11 = surveyActivity.binding;
                        if (surveyBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager4 = surveyBinding11.recyclerview.getLayoutManager();
                        if (layoutManager4 != null) {
                            layoutManager4.onRestoreInstanceState(savedState2);
                        }
                    }
                    // The next button is restyled for every non-null question, whatever its type,
                    // from the answers the user has picked so far.
                    SurveyBinding surveyBinding12 = surveyActivity.binding;
                    if (surveyBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    WallaceButton wallaceButton = surveyBinding12.wbNextStepButton;
                    // Trace of the style choice. If answersByUser is null or empty, the inner
                    // value is 1 and 1 ^ 1 = 0, giving SURVEY_DISABLED. One or more answers give 0
                    // and 0 ^ 1 = 1, giving PRIMARY. Only the style is decided here; whether a tap
                    // acts is not set in this branch.
                    Collection answersByUser = question.getAnswersByUser();
                    // Submit is enabled only once the user picked at least one answer
                    wallaceButton.setStyle(((answersByUser == null || answersByUser.isEmpty() ? (char) 1 : (char) 0) ^ 1) != 0 ? WallaceButton.ButtonStyle.PRIMARY : WallaceButton.ButtonStyle.SURVEY_DISABLED);
                    unit = Unit.INSTANCE;
                }
                // Null question: show the cover and hide the content. wbInitSurveyButton is shown
                // only on this path, so the user can start the survey from the cover.
                if (unit == null) {
                    SurveyBinding surveyBinding13 = surveyActivity.binding;
                    if (surveyBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    surveyBinding13.llSurveyCover.setVisibility(0);
                    SurveyBinding surveyBinding14 = surveyActivity.binding;
                    if (surveyBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    surveyBinding14.clSurveyContent.setVisibility(8);
                    SurveyBinding surveyBinding15 = surveyActivity.binding;
                    if (surveyBinding15 != null) {
                        surveyBinding15.wbInitSurveyButton.setVisibility(0);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 4:
                PinActivity pinActivity = (PinActivity) this.target;
                // The state is used without a null check. A null value throws on getType, and a
                // null type throws NullPointerException from the enum switch below.
                PinViewModel.UiState state = (PinViewModel.UiState) obj;
                Intrinsics.checkNotNullParameter(pinActivity, "this$0");
                PinConfigurationType type = state.getType();
                // color starts as pomegranate. It is changed to white further down only when the
                // state shows neither a retry nor a blocked access.
                int color = R.color.pomegranate;
                switch (type) {
                    // CREATE and VALIDATE share the title string and differ only in the subtitle
                    // resource. Both hide the forgot-PIN button, so a user setting a PIN is not
                    // offered a reset path.
                    case CREATE:
                        // binding is read again and checked before each use. A screen whose
                        // binding is still unset throws UninitializedPropertyAccessException at
                        // the first view touched, before any text for this state is written.
                        PinBinding pinBinding = pinActivity.binding;
                        if (pinBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding.tvTitle.setText(pinActivity.getString(R.string.pin_create_code_title_label));
                        PinBinding pinBinding2 = pinActivity.binding;
                        if (pinBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding2.tvSubtitle.setText(pinActivity.getString(R.string.pin_create_code_subtitle_label));
                        PinBinding pinBinding3 = pinActivity.binding;
                        if (pinBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView = pinBinding3.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.keyboardPinLayout.tvForgotPinButton");
                        textView.setVisibility(8);
                        break;
                    case VALIDATE:
                        PinBinding pinBinding4 = pinActivity.binding;
                        if (pinBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding4.tvTitle.setText(pinActivity.getString(R.string.pin_create_code_title_label));
                        PinBinding pinBinding5 = pinActivity.binding;
                        if (pinBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding5.tvSubtitle.setText(pinActivity.getString(R.string.pin_create_code_subtitle_label_two));
                        PinBinding pinBinding6 = pinActivity.binding;
                        if (pinBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView2 = pinBinding6.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView2, "binding.keyboardPinLayout.tvForgotPinButton");
                        textView2.setVisibility(8);
                        break;
                    // ACCESS writes the access title and subtitle strings twice: once into the
                    // included header and once into tvTitle and tvSubtitle. It hides the header
                    // back button and makes the forgot-PIN button visible. The last call on that
                    // button is setVisibility(0), so it ends VISIBLE.
                    case ACCESS:
                        PinBinding pinBinding7 = pinActivity.binding;
                        if (pinBinding7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding7.includedHeader.tvBody.setText(pinActivity.getString(R.string.pin_access_code_title_label));
                        PinBinding pinBinding8 = pinActivity.binding;
                        if (pinBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding8.includedHeader.tvBodySecondary.setText(pinActivity.getString(R.string.pin_access_code_subtitle_label));
                        PinBinding pinBinding9 = pinActivity.binding;
                        if (pinBinding9 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View backButton = pinBinding9.includedHeader.backButton;
                        Intrinsics.checkNotNullExpressionValue(backButton, "binding.includedHeader.backButton");
                        backButton.setVisibility(8);
                        PinBinding pinBinding10 = pinActivity.binding;
                        if (pinBinding10 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding10.tvTitle.setText(pinActivity.getString(R.string.pin_access_code_title_label));
                        PinBinding pinBinding11 = pinActivity.binding;
                        if (pinBinding11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding11.tvSubtitle.setText(pinActivity.getString(R.string.pin_access_code_subtitle_label));
                        PinBinding pinBinding12 = pinActivity.binding;
                        if (pinBinding12 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView3 = pinBinding12.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView3, "binding.keyboardPinLayout.tvForgotPinButton");
                        e9.k_2.W(textView3);
                        PinBinding pinBinding13 = pinActivity.binding;
                        if (pinBinding13 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView4 = pinBinding13.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView4, "binding.keyboardPinLayout.tvForgotPinButton");
                        ViewUtils.show(textView4);
                        PinBinding pinBinding14 = pinActivity.binding;
                        if (pinBinding14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView5 = pinBinding14.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView5, "binding.keyboardPinLayout.tvForgotPinButton");
                        textView5.setVisibility(0);
                        break;
                    // Each of the three VALIDATE_TO_ modes shows the header back button and sets
                    // pinActivity.backButtonVisible to true. This observer writes only true to
                    // that field, so a later state handled here leaves it true.
                    case VALIDATE_TO_DELETE:
                        pinActivity.backButtonVisible = true;
                        PinBinding pinBinding15 = pinActivity.binding;
                        if (pinBinding15 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View backButton2 = pinBinding15.includedHeader.backButton;
                        Intrinsics.checkNotNullExpressionValue(backButton2, "binding.includedHeader.backButton");
                        backButton2.setVisibility(0);
                        PinBinding pinBinding16 = pinActivity.binding;
                        if (pinBinding16 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding16.tvTitle.setText(pinActivity.getString(R.string.pin_delete_wallet_title_label));
                        PinBinding pinBinding17 = pinActivity.binding;
                        if (pinBinding17 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding17.tvSubtitle.setText(pinActivity.getString(R.string.pin_delete_wallet_subtitle_label));
                        PinBinding pinBinding18 = pinActivity.binding;
                        if (pinBinding18 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView6 = pinBinding18.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView6, "binding.keyboardPinLayout.tvForgotPinButton");
                        textView6.setVisibility(8);
                        break;
                    // The mnemonic and private-key modes put the access subtitle string into the
                    // header body. They then write their own title and subtitle and hide the
                    // forgot-PIN button. Apart from those strings and a small difference in step
                    // order, the two are the same.
                    case VALIDATE_TO_MNEMONIC:
                        PinBinding pinBinding19 = pinActivity.binding;
                        if (pinBinding19 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding19.includedHeader.tvBody.setText(pinActivity.getString(R.string.pin_access_code_subtitle_label));
                        PinBinding pinBinding20 = pinActivity.binding;
                        if (pinBinding20 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View backButton3 = pinBinding20.includedHeader.backButton;
                        Intrinsics.checkNotNullExpressionValue(backButton3, "binding.includedHeader.backButton");
                        backButton3.setVisibility(0);
                        pinActivity.backButtonVisible = true;
                        PinBinding pinBinding21 = pinActivity.binding;
                        if (pinBinding21 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding21.tvTitle.setText(pinActivity.getString(R.string.pin_mnemonic_wallet_title_label));
                        PinBinding pinBinding22 = pinActivity.binding;
                        if (pinBinding22 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding22.tvSubtitle.setText(pinActivity.getString(R.string.pin_mnemonic_wallet_subtitle_label));
                        PinBinding pinBinding23 = pinActivity.binding;
                        if (pinBinding23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView7 = pinBinding23.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView7, "binding.keyboardPinLayout.tvForgotPinButton");
                        textView7.setVisibility(8);
                        break;
                    case VALIDATE_TO_PRIVATE_KEY:
                        PinBinding pinBinding24 = pinActivity.binding;
                        if (pinBinding24 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View backButton4 = pinBinding24.includedHeader.backButton;
                        Intrinsics.checkNotNullExpressionValue(backButton4, "binding.includedHeader.backButton");
                        backButton4.setVisibility(0);
                        PinBinding pinBinding25 = pinActivity.binding;
                        if (pinBinding25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding25.includedHeader.tvBody.setText(pinActivity.getString(R.string.pin_access_code_subtitle_label));
                        pinActivity.backButtonVisible = true;
                        PinBinding pinBinding26 = pinActivity.binding;
                        if (pinBinding26 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding26.tvTitle.setText(pinActivity.getString(R.string.pin_private_key_wallet_title_label));
                        PinBinding pinBinding27 = pinActivity.binding;
                        if (pinBinding27 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding27.tvSubtitle.setText(pinActivity.getString(R.string.pin_private_key_wallet_subtitle_label));
                        PinBinding pinBinding28 = pinActivity.binding;
                        if (pinBinding28 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView8 = pinBinding28.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView8, "binding.keyboardPinLayout.tvForgotPinButton");
                        textView8.setVisibility(8);
                        break;
                    // The timed blocks differ mainly in the secondary header text: one minute,
                    // five minutes or one hour. Each hides the back button, colors the header body
                    // orange_soda_main and shows the forgot-PIN button. The pomegranate set on
                    // tvTitle inside these cases is written over after the switch by the shared
                    // color step. That step also gives pomegranate when isBlockedAccess is true,
                    // and white otherwise.
                    case BLOCKED_1_MINUTE:
                        PinBinding pinBinding29 = pinActivity.binding;
                        if (pinBinding29 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View backButton5 = pinBinding29.includedHeader.backButton;
                        Intrinsics.checkNotNullExpressionValue(backButton5, "binding.includedHeader.backButton");
                        backButton5.setVisibility(8);
                        PinBinding pinBinding30 = pinActivity.binding;
                        if (pinBinding30 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding30.includedHeader.tvBody.setText(pinActivity.getString(R.string.pin_access_block_title));
                        PinBinding pinBinding31 = pinActivity.binding;
                        if (pinBinding31 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding31.includedHeader.tvBodySecondary.setText(pinActivity.getString(R.string.pin_access_block_one_minute));
                        PinBinding pinBinding32 = pinActivity.binding;
                        if (pinBinding32 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding32.includedHeader.tvBody.setTextColor(ContextCompat.getColor(pinActivity, R.color.orange_soda_main));
                        // The three timed blocks and BLOCKED_ALWAYS disable the keyboard; any later
                        // state without a block turns it on again after the switch.
                        pinActivity.setKeyboardEnabled(false);
                        PinBinding pinBinding33 = pinActivity.binding;
                        if (pinBinding33 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding33.tvTitle.setTextColor(ContextCompat.getColor(pinActivity, R.color.pomegranate));
                        PinBinding pinBinding34 = pinActivity.binding;
                        if (pinBinding34 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView9 = pinBinding34.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView9, "binding.keyboardPinLayout.tvForgotPinButton");
                        ViewUtils.show(textView9);
                        PinBinding pinBinding35 = pinActivity.binding;
                        if (pinBinding35 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView10 = pinBinding35.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView10, "binding.keyboardPinLayout.tvForgotPinButton");
                        textView10.setVisibility(0);
                        break;
                    // Same steps as the one-minute block, except that setKeyboardEnabled(false)
                    // comes before the header texts are written and the secondary text is the
                    // five-minute string.
                    case BLOCKED_5_MINUTES:
                        PinBinding pinBinding36 = pinActivity.binding;
                        if (pinBinding36 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View backButton6 = pinBinding36.includedHeader.backButton;
                        Intrinsics.checkNotNullExpressionValue(backButton6, "binding.includedHeader.backButton");
                        backButton6.setVisibility(8);
                        pinActivity.setKeyboardEnabled(false);
                        PinBinding pinBinding37 = pinActivity.binding;
                        if (pinBinding37 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding37.includedHeader.tvBody.setText(pinActivity.getString(R.string.pin_access_block_title));
                        PinBinding pinBinding38 = pinActivity.binding;
                        if (pinBinding38 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding38.includedHeader.tvBodySecondary.setText(pinActivity.getString(R.string.pin_access_block_five_minutes));
                        PinBinding pinBinding39 = pinActivity.binding;
                        if (pinBinding39 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding39.includedHeader.tvBody.setTextColor(ContextCompat.getColor(pinActivity, R.color.orange_soda_main));
                        PinBinding pinBinding40 = pinActivity.binding;
                        if (pinBinding40 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding40.tvTitle.setTextColor(ContextCompat.getColor(pinActivity, R.color.pomegranate));
                        PinBinding pinBinding41 = pinActivity.binding;
                        if (pinBinding41 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView11 = pinBinding41.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView11, "binding.keyboardPinLayout.tvForgotPinButton");
                        ViewUtils.show(textView11);
                        PinBinding pinBinding42 = pinActivity.binding;
                        if (pinBinding42 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView12 = pinBinding42.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView12, "binding.keyboardPinLayout.tvForgotPinButton");
                        textView12.setVisibility(0);
                        break;
                    // Follows the five-minute order step for step, with pin_access_block_one_hour
                    // as the secondary header text.
                    case BLOCKED_1_HOUR:
                        PinBinding pinBinding43 = pinActivity.binding;
                        if (pinBinding43 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View backButton7 = pinBinding43.includedHeader.backButton;
                        Intrinsics.checkNotNullExpressionValue(backButton7, "binding.includedHeader.backButton");
                        backButton7.setVisibility(8);
                        pinActivity.setKeyboardEnabled(false);
                        PinBinding pinBinding44 = pinActivity.binding;
                        if (pinBinding44 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding44.includedHeader.tvBody.setText(pinActivity.getString(R.string.pin_access_block_title));
                        PinBinding pinBinding45 = pinActivity.binding;
                        if (pinBinding45 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding45.includedHeader.tvBodySecondary.setText(pinActivity.getString(R.string.pin_access_block_one_hour));
                        PinBinding pinBinding46 = pinActivity.binding;
                        if (pinBinding46 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding46.includedHeader.tvBody.setTextColor(ContextCompat.getColor(pinActivity, R.color.orange_soda_main));
                        PinBinding pinBinding47 = pinActivity.binding;
                        if (pinBinding47 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding47.tvTitle.setTextColor(ContextCompat.getColor(pinActivity, R.color.pomegranate));
                        PinBinding pinBinding48 = pinActivity.binding;
                        if (pinBinding48 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView13 = pinBinding48.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView13, "binding.keyboardPinLayout.tvForgotPinButton");
                        ViewUtils.show(textView13);
                        PinBinding pinBinding49 = pinActivity.binding;
                        if (pinBinding49 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView14 = pinBinding49.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView14, "binding.keyboardPinLayout.tvForgotPinButton");
                        textView14.setVisibility(0);
                        break;
                    // BLOCKED_ALWAYS replaces the PIN entry area with the blocked message. tvTitle
                    // is made visible with the blocked text and both header texts are removed.
                    // bottomCl and clCirclesContainer are hidden, and tvAlwaysBlockedError,
                    // tvResetPinButton and the forgot-PIN button are shown. No branch of this
                    // observer shows bottomCl or clCirclesContainer again or hides
                    // tvAlwaysBlockedError, so a later state leaves them as set here.
                    case BLOCKED_ALWAYS:
                        PinBinding pinBinding50 = pinActivity.binding;
                        if (pinBinding50 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View backButton8 = pinBinding50.includedHeader.backButton;
                        Intrinsics.checkNotNullExpressionValue(backButton8, "binding.includedHeader.backButton");
                        backButton8.setVisibility(8);
                        PinBinding pinBinding51 = pinActivity.binding;
                        if (pinBinding51 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view = pinBinding51.tvTitle;
                        Intrinsics.checkNotNullExpressionValue(view, "binding.tvTitle");
                        view.setVisibility(0);
                        PinBinding pinBinding52 = pinActivity.binding;
                        if (pinBinding52 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view2 = pinBinding52.includedHeader.tvBody;
                        Intrinsics.checkNotNullExpressionValue(view2, "binding.includedHeader.tvBody");
                        view2.setVisibility(8);
                        PinBinding pinBinding53 = pinActivity.binding;
                        if (pinBinding53 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view3 = pinBinding53.includedHeader.tvBodySecondary;
                        Intrinsics.checkNotNullExpressionValue(view3, "binding.includedHeader.tvBodySecondary");
                        view3.setVisibility(8);
                        PinBinding pinBinding54 = pinActivity.binding;
                        if (pinBinding54 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView15 = pinBinding54.tvResetPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView15, "binding.tvResetPinButton");
                        e9.k_2.W(textView15);
                        PinBinding pinBinding55 = pinActivity.binding;
                        if (pinBinding55 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ConstraintLayout constraintLayout = pinBinding55.bottomCl;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.bottomCl");
                        ViewUtils.hide(constraintLayout);
                        PinBinding pinBinding56 = pinActivity.binding;
                        if (pinBinding56 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView16 = pinBinding56.tvAlwaysBlockedError;
                        Intrinsics.checkNotNullExpressionValue(textView16, "binding.tvAlwaysBlockedError");
                        ViewUtils.show(textView16);
                        pinActivity.setKeyboardEnabled(false);
                        PinBinding pinBinding57 = pinActivity.binding;
                        if (pinBinding57 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding57.tvTitle.setText(pinActivity.getString(R.string.pin_access_blocked));
                        PinBinding pinBinding58 = pinActivity.binding;
                        if (pinBinding58 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding58.tvAlwaysBlockedError.setText(pinActivity.getString(R.string.pin_access_blocked_subtitle));
                        PinBinding pinBinding59 = pinActivity.binding;
                        if (pinBinding59 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        pinBinding59.tvTitle.setTextColor(ContextCompat.getColor(pinActivity, R.color.pomegranate));
                        PinBinding pinBinding60 = pinActivity.binding;
                        if (pinBinding60 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ConstraintLayout constraintLayout2 = pinBinding60.clCirclesContainer;
                        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.clCirclesContainer");
                        ViewUtils.hide(constraintLayout2);
                        PinBinding pinBinding61 = pinActivity.binding;
                        if (pinBinding61 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView17 = pinBinding61.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView17, "binding.keyboardPinLayout.tvForgotPinButton");
                        ViewUtils.show(textView17);
                        PinBinding pinBinding62 = pinActivity.binding;
                        if (pinBinding62 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView18 = pinBinding62.tvResetPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView18, "binding.tvResetPinButton");
                        ViewUtils.show(textView18);
                        PinBinding pinBinding63 = pinActivity.binding;
                        if (pinBinding63 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView19 = pinBinding63.keyboardPinLayout.tvForgotPinButton;
                        Intrinsics.checkNotNullExpressionValue(textView19, "binding.keyboardPinLayout.tvForgotPinButton");
                        textView19.setVisibility(0);
                        break;
                    // Any other type changes no text or visibility here. It still goes through the
                    // keyboard, title color and retry steps below.
                    default:
                        break;
                }
                // A state without a block takes PINs, e.g. the screen's mode once a block has passed.
                if (!state.isBlockedAccess()) {
                    pinActivity.setKeyboardEnabled(true);
                }
                PinBinding pinBinding64 = pinActivity.binding;
                if (pinBinding64 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView20 = pinBinding64.tvTitle;
                // This title color is applied after the switch, so it overrides any color a case
                // set on tvTitle. Possible outcomes: no retry and no block gives white. A retry or
                // a block, or both, keeps pomegranate. For example, isShowingRetry true with
                // isBlockedAccess false gives pomegranate.
                if (!state.isShowingRetry() && !state.isBlockedAccess()) {
                    color = R.color.white;
                }
                textView20.setTextColor(ContextCompat.getColor(pinActivity, color));
                // A retry replaces whatever title the switch wrote with lock_screen_error and
                // leaves the subtitle and header texts as the switch set them. The title is
                // pomegranate here, because isShowingRetry kept color from turning white.
                if (state.isShowingRetry()) {
                    PinBinding pinBinding65 = pinActivity.binding;
                    if (pinBinding65 != null) {
                        pinBinding65.tvTitle.setText(pinActivity.getString(R.string.lock_screen_error));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 5:
                // Shows the chosen currency on the network account selector. A non-null currency
                // puts its symbol in tvSelectedCurrency and marks it in the adapter. Null shows
                // "--" and clears the adapter's selection. Only while the view model's purpose
                // equals Purpose.SEND does having a currency control whether tvNetworkSelector is
                // clickable. Under other purposes the selector keeps its current clickability.
                SelectCurrencyNetworkAccountActivity selectAccountActivity = (SelectCurrencyNetworkAccountActivity) this.target;
                WGlobalCurrency wGlobalCurrency = (WGlobalCurrency) obj;
                Purpose purpose = Purpose.SEND;
                Intrinsics.checkNotNullParameter(selectAccountActivity, "this$0");
                // Same marker pattern as the survey branch: unit2 is still null after the first
                // block only when the currency was null.
                Unit unit2 = null;
                if (wGlobalCurrency != null) {
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding = selectAccountActivity.binding;
                    if (activitySelectCurrencyBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activitySelectCurrencyBinding.tvSelectedCurrency.setText(wGlobalCurrency.getSymbol());
                    GlobalCurrencyAdapter globalCurrencyAdapter = selectAccountActivity.mGlobalCurrencySelectorAdapter;
                    if (globalCurrencyAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGlobalCurrencySelectorAdapter");
                        throw null;
                    }
                    globalCurrencyAdapter.setSelectedCurrency(wGlobalCurrency);
                    // The purpose is compared with == against Purpose.SEND. A null value from
                    // getValue fails the comparison, leaving tvNetworkSelector unchanged.
                    if (selectAccountActivity.getViewModel().getPurpose().getValue() == purpose) {
                        ActivitySelectCurrencyBinding activitySelectCurrencyBinding2 = selectAccountActivity.binding;
                        if (activitySelectCurrencyBinding2 != null) {
                            activitySelectCurrencyBinding2.tvNetworkSelector.setClickable(true);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    unit2 = Unit.INSTANCE;
                }
                if (unit2 == null) {
                    ActivitySelectCurrencyBinding activitySelectCurrencyBinding3 = selectAccountActivity.binding;
                    if (activitySelectCurrencyBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // "--" takes the symbol's place when no currency is chosen, so the label does
                    // not keep the symbol of a currency that has since been cleared.
                    activitySelectCurrencyBinding3.tvSelectedCurrency.setText("--");
                    GlobalCurrencyAdapter globalCurrencyAdapter2 = selectAccountActivity.mGlobalCurrencySelectorAdapter;
                    if (globalCurrencyAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mGlobalCurrencySelectorAdapter");
                        throw null;
                    }
                    globalCurrencyAdapter2.setSelectedCurrency(null);
                    if (selectAccountActivity.getViewModel().getPurpose().getValue() == purpose) {
                        ActivitySelectCurrencyBinding activitySelectCurrencyBinding4 = selectAccountActivity.binding;
                        if (activitySelectCurrencyBinding4 != null) {
                            activitySelectCurrencyBinding4.tvNetworkSelector.setClickable(false);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 6:
                // Shows or hides the popup's back button from the emitted Boolean: true maps to
                // VISIBLE (0), false to GONE (8). The cast is to RewardsOnboardActivity, so
                // another BasePopupActivity subclass passed as target throws ClassCastException,
                // even though only base-class members are used.
                BasePopupActivity onboardActivity = (RewardsOnboardActivity) this.target;
                Boolean visible = (Boolean) obj;
                Intrinsics.checkNotNullParameter(onboardActivity, "this$0");
                View backButton9 = onboardActivity.getBackButton();
                // When the screen has no back button the value is never checked, so a null value
                // passes quietly. With a button present, a null value throws at the check below.
                if (backButton9 != null) {
                    Intrinsics.checkNotNullExpressionValue(visible, "it");
                    backButton9.setVisibility(visible.booleanValue() ? 0 : 8);
                    return;
                }
                return;
            case 7:
                // Each emission calls exactly one of startShimmer or stopShimmer. Repeated true
                // values call startShimmer again, and repeated false values call stopShimmer
                // again.
                RewardsRankingActivity rankingActivity = (RewardsRankingActivity) this.target;
                Boolean loading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(rankingActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(loading, "loading");
                // true starts the shimmer and false stops it. A null value cannot reach either.
                if (loading.booleanValue()) {
                    RewardsRankingBinding rewardsRankingBinding = rankingActivity.binding;
                    if (rewardsRankingBinding != null) {
                        rewardsRankingBinding.shimmer.startShimmer();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                RewardsRankingBinding rewardsRankingBinding2 = rankingActivity.binding;
                if (rewardsRankingBinding2 != null) {
                    rewardsRankingBinding2.shimmer.stopShimmer();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 8:
                // Shows tvBackendDownAdvisor while the value is true and removes it from the
                // layout when false. binding is checked before the value, so an unset binding
                // throws first, even when the value is null.
                SendActivity sendActivity = (SendActivity) this.target;
                Boolean backendDown = (Boolean) obj;
                Intrinsics.checkNotNullParameter(sendActivity, "this$0");
                SendBinding sendBinding = sendActivity.binding;
                if (sendBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View backendDownAdvisor = sendBinding.tvBackendDownAdvisor;
                Intrinsics.checkNotNullExpressionValue(backendDownAdvisor, "binding.tvBackendDownAdvisor");
                Intrinsics.checkNotNullExpressionValue(backendDown, "it");
                backendDownAdvisor.setVisibility(backendDown.booleanValue() ? 0 : 8);
                return;
            case 9:
                // Formats the swap's price impact. A null string throws at the check below. An
                // empty string leaves the previous text in place. Only the exact string "0" is
                // shown as "<0.01"; "0.0" or "0.00" pass through unchanged. The percent sign is
                // appended after getString fills the label, so it is not part of the resource. For
                // example, "1.5" becomes price_impact_format_label filled with "1.5", followed by
                // "%".
                SwapActivity swapActivity = (SwapActivity) this.target;
                String priceImpact = (String) obj;
                Intrinsics.checkNotNullParameter(swapActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(priceImpact, "priceImpact");
                if (priceImpact.length() > 0) {
                    SwapBinding swapBinding = swapActivity.binding;
                    if (swapBinding != null) {
                        swapBinding.tvPriceImpact.setText(swapActivity.getString(R.string.price_impact_format_label, Intrinsics.areEqual(priceImpact, "0") ? "<0.01" : priceImpact) + '%');
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 10:
                // Labels the "from" side of the swap currency selector. A non-null currency fills
                // swap_from_value_label with its symbol; null falls back to the plain
                // swap_from_label. The unit3 marker works the same way as in the survey branch.
                SwapCurrencySelectorActivity swapSelectorActivity = (SwapCurrencySelectorActivity) this.target;
                WGlobalCurrency wGlobalCurrency2 = (WGlobalCurrency) obj;
                Intrinsics.checkNotNullParameter(swapSelectorActivity, "this$0");
                Unit unit3 = null;
                if (wGlobalCurrency2 != null) {
                    ActivitySwapCurrencySelectorBinding swapCurrencySelectBinding = swapSelectorActivity.binding;
                    if (swapCurrencySelectBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    swapCurrencySelectBinding.tvLabelFrom.setText(swapSelectorActivity.getString(R.string.swap_from_value_label, wGlobalCurrency2.getSymbol()));
                    unit3 = Unit.INSTANCE;
                }
                if (unit3 == null) {
                    ActivitySwapCurrencySelectorBinding swapCurrencySelectBinding2 = swapSelectorActivity.binding;
                    if (swapCurrencySelectBinding2 != null) {
                        swapCurrencySelectBinding2.tvLabelFrom.setText(swapSelectorActivity.getString(R.string.swap_from_label));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 11:
                // Feeds the buy screen's fiat currency list. A null list throws before either
                // step. The loading view is hidden only when a non-empty list arrives. An empty
                // list leaves the loading view as it was but is still handed to the adapter, so
                // the adapter's items can become empty while loading keeps its earlier visibility.
                BuyFiatSelectorActivity buyFiatActivity = (BuyFiatSelectorActivity) this.target;
                List fiatCurrencies = (List) obj;
                Intrinsics.checkNotNullParameter(buyFiatActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(fiatCurrencies, "it");
                if (!fiatCurrencies.isEmpty()) {
                    ActivityBuyFiatSelectorBinding manageAccountDetailBinding = buyFiatActivity.binding;
                    if (manageAccountDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ContentLoadingProgressBar contentLoadingProgressBar = manageAccountDetailBinding.loadingView;
                    Intrinsics.checkNotNullExpressionValue(contentLoadingProgressBar, "binding.loadingView");
                    contentLoadingProgressBar.setVisibility(8);
                }
                FiatCurrencyAdapter fiatCurrencyAdapter = buyFiatActivity.fiatCurrencyAdapter;
                if (fiatCurrencyAdapter != null) {
                    ViewHelpers.update(fiatCurrencyAdapter, fiatCurrencyAdapter.getItems(), fiatCurrencies);
                    return;
                } else {
                    // The adapter is required here: a null fiatCurrencyAdapter throws, possibly
                    // after the loading view has already been hidden for a non-empty list.
                    Intrinsics.throwUninitializedPropertyAccessException("mFiatCurrencyAdapter");
                    throw null;
                }
            default:
                // Handles every kind not matched above, treating target as ManageWalletActivity. A
                // null list throws at the check below. Unlike the fiat branch, an empty list is
                // ignored, so the adapter keeps the wallet items it last received. A null
                // walletAdapter is skipped without error, so values arriving before the adapter
                // exists are lost rather than queued.
                ManageWalletActivity manageWalletActivity = (ManageWalletActivity) this.target;
                List walletItems = (List) obj;
                Intrinsics.checkNotNullParameter(manageWalletActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(walletItems, "it");
                if (!walletItems.isEmpty()) {
                    ManageWalletAdapter manageWalletAdapter = manageWalletActivity.walletAdapter;
                    if (manageWalletAdapter != null) {
                        ViewHelpers.update(manageWalletAdapter, manageWalletAdapter.items, walletItems);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
