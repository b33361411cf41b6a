package app.queue;

/**
 * Kinds of change applied to a queue: one item or all.
 */
public enum QueueOperation {
    /**
     * Adds an item to the queue.
     */
    Add,

    /**
     * Removes an item from the queue.
     */
    Remove,

    /**
     * Clears the queue of items.
     */
    RemoveAll,

    /**
     * Updates a queued item.
     */
    Update,

    /**
     * Updates all queued items.
     */
    UpdateAll,
}
