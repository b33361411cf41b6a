package tasks

/***
 * This class implement [Task]
 * by invoking the given action
 */

class CallbackTask(
   name: String,
   private val action:()->Unit
): Task(name, true) {
    /**
     * Every call runs the action and then returns -1.
     */
    override fun nextDelay(): Long {
        action.invoke()
        return -1L
    }
}
