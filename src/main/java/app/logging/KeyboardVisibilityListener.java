/*
 * Reports soft-keyboard visibility to a callback by watching global layouts of an activity's
 * content view. register keeps one listener per callback in the static map, detaching the previous
 * listener before attaching the new one. unregisterAll detaches all of them. On each layout, the
 * part of the root view's height outside the visible frame is converted to dp and compared with
 * 200.
 */
package app.logging;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The map holds each listener and so its rootView until unregisterAll or a new register for
     * the same callback removes it.
     */
    public static HashMap<KeyboardCallback, KeyboardVisibilityListener> instances = new HashMap<>();

    public interface KeyboardCallback {
        void onVisibilityChanged(boolean visible);
    }

    public KeyboardVisibilityListener(Activity activity, KeyboardCallback callback) {
        this.callback = callback;

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        rootView = content.getChildAt(0);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        density = activity.getResources().getDisplayMetrics().density;
    }

    public static void register(Activity activity, KeyboardCallback callback) {
        if (instances.containsKey(callback)) {
            KeyboardVisibilityListener listener = instances.get(callback);
            // With its callback cleared, the old listener reports nothing even if it still
            // receives a layout.
            listener.callback = null;
            listener.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            instances.remove(callback);
        }

        KeyboardVisibilityListener listener = new KeyboardVisibilityListener(activity, callback);
        instances.put(callback, listener);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager)view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void unregisterAll() {
        for (KeyboardCallback c : instances.keySet()) {
            KeyboardVisibilityListener listener = instances.get(c);
            listener.callback = null;
            listener.rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }

        instances.clear();
    }

    public View rootView;
    public float density;
    public KeyboardCallback callback;
    public Boolean lastVisible = null;

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = rootView.getRootView().getHeight();

        // Example: a root height of 2,400 px, a visible frame of 1,575 px and a density of 2.75
        // give 825 px, which is 300 dp, so the keyboard counts as visible.
        int keyboardHeight = screenHeight - (rect.bottom - rect.top);
        float dp = keyboardHeight / density;

        // The keyboard counts as shown when more than 200dp of the screen are covered.
        boolean isVisible = dp > 200;
        // The first layout always reports; later ones report only a change.
        if (callback != null && (lastVisible == null || isVisible != lastVisible)) {
            lastVisible = isVisible;
            callback.onVisibilityChanged(lastVisible);
        }
    }
}
