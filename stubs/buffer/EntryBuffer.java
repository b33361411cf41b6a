// Part of the stand-in for the tracker's internals: the last entries of the tracker's log, oldest
// first, at most capacity of them. Callers lock the buffer to read items.
package buffer;

import java.util.ArrayDeque;

public final class EntryBuffer<T> {
    public final ArrayDeque<T> items = new ArrayDeque<>();
    private final int capacity;

    public EntryBuffer(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void add(T item) {
        if (items.size() == capacity) {
            items.poll();
        }
        items.offer(item);
    }
}
