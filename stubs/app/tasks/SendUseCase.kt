package app.tasks

/**
 * Stands for room-runtime 2.4.2's QueryInterceptorDatabase (package-private there) as the merged
 * runnables of app/tasks name it: the query callback they notify.
 */
class SendUseCase(@JvmField val listener: RoomBuilder.Listener)
