/*
 * Runs at most one handler out of four candidate fields, in a fixed priority order, and keeps any
 * value it returns in pendingResult. Each field is tested with instanceof, so a field that holds
 * null or an object of another type is passed over and the next one is tried.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnera.wallace.presentation.widget.WallaceButton;

import action.Lifecycle;

import handlers.FourthHandler;
import handlers.SecondHandler;
import handlers.ThirdHandler;

/**
 * dispatch casts a field to a handler type only when it holds an instance of that type.
 */
public final class ActionDispatcher {
    public final Object firstHandler;
    public final ConstraintLayout secondHandler;
    public final AppCompatImageView thirdHandler;
    public final TextView fourthHandler;
    /**
     * Holds the last non-null value returned by dispatch; a null result never clears it. The view
     * constructor seeds it with the button it is given.
     */
    public Object pendingResult;


    public  final TextView subtitleView;

    /**
     * The first match wins: the lifecycle object, then the second, third and fourth field. Only
     * the third and fourth handlers return a value; the first two leave obj null.
     */
    public final void dispatch() {
        Object obj;
        Lifecycle lifecycle = firstHandler instanceof Lifecycle ? (Lifecycle) firstHandler : null;
        if (lifecycle != null) {
            lifecycle.onBecomeBackground();
            obj = null;
        } else {
            SecondHandler secondHandler = this.secondHandler instanceof SecondHandler ? (SecondHandler) this.secondHandler : null;
            if (secondHandler != null) {
                secondHandler.handle();
                obj = null;
            } else {
                ThirdHandler thirdHandler = this.thirdHandler instanceof ThirdHandler ? (ThirdHandler) this.thirdHandler : null;
                if (thirdHandler != null) {
                    obj = thirdHandler.handle();
                } else {
                    FourthHandler fourthHandler = this.fourthHandler instanceof FourthHandler ? (FourthHandler) this.fourthHandler : null;
                    if (fourthHandler != null) {
                        obj = fourthHandler.handle();
                    } else {
                        obj = null;
                    }
                }
            }
        }

        if (obj != null) {
            // Only the write is locked; the handler call above runs outside the monitor.
            synchronized (this) {
                this.pendingResult = obj;

            }
        }
    }

    public ActionDispatcher(ConstraintLayout rootView, ConstraintLayout itemStaticSpace, AppCompatImageView ivTxVoidIndicator, TextView tvTxAmount, TextView tvTxTime, WallaceButton btAddrTo) {
        this.firstHandler = rootView;
        this.secondHandler = itemStaticSpace;
        this.thirdHandler = ivTxVoidIndicator;
        this.fourthHandler = tvTxAmount;
        this.subtitleView = tvTxTime;
        this.pendingResult = btAddrTo;
    }

    /**
     * Sets only the first slot, so dispatch either calls onBecomeBackground or, with a null
     * lifecycle, does nothing.
     */
    public ActionDispatcher(Lifecycle lifecycle) {
        this.pendingResult = null;
        this.firstHandler = lifecycle;
        this.secondHandler = null;
        this.thirdHandler = null;
        this.fourthHandler = null;
        this.subtitleView = null;
    }
}
