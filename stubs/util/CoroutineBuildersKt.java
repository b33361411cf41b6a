// Library functions under the name the merged runnables of app/tasks call them by (the class name
// of Kotlin's file facade for a launch with defaults): launch is kotlinx-coroutines' launch with a
// default start (the mask 2 of the decompiled call leaves the start at its default), and
// acceptBoth is java.util.function.Consumer.andThen's body (app.tasks.PairConsumer).
package util;

import callback.ValueSink;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineBuildersKt {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    public static void acceptBoth(ValueSink first, ValueSink second, Object value) {
        first.accept(value);
        second.accept(value);
    }

    private CoroutineBuildersKt() {
    }
}
