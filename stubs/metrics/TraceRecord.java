// Stands for Firebase Performance's TraceMetric message and its builder as the merged
// app.tasks.ActionRunnable2 (kind 4, the app-start trace) builds it: name, start, duration, child
// traces and sessions. Performance isn't served; the record keeps what it is given.
package metrics;

import java.util.ArrayList;
import java.util.List;

public final class TraceRecord {
    public String name;
    public long startTime;
    public long duration;
    public final List<TraceRecord> children = new ArrayList<>();
    public final List<Object> sessions = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void addAllChildren(TraceRecord record, List<TraceRecord> children) {
        record.children.addAll(children);
    }

    public static final class Builder {
        public TraceRecord instance = new TraceRecord();

        public Builder setName(String name) {
            instance.name = name;
            return this;
        }

        public Builder setStartTime(long startTime) {
            instance.startTime = startTime;
            return this;
        }

        public Builder setDuration(long duration) {
            instance.duration = duration;
            return this;
        }

        public Builder addSession(Object session) {
            instance.sessions.add(session);
            return this;
        }

        /** Gives the builder its own copy before a change, so a built record stays as it was. */
        public void copyOnWrite() {
            TraceRecord copy = new TraceRecord();
            copy.name = instance.name;
            copy.startTime = instance.startTime;
            copy.duration = instance.duration;
            copy.children.addAll(instance.children);
            copy.sessions.addAll(instance.sessions);
            instance = copy;
        }

        public TraceRecord build() {
            TraceRecord built = instance;
            copyOnWrite();
            return built;
        }
    }
}
