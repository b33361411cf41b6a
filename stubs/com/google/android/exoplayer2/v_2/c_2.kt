package com.google.android.exoplayer2.v_2

import com.google.android.exoplayer2.Player

/**
 * Stands for ExoPlayer 2.19.1's Player.Listener as an obfuscated build names it: the short-named
 * listener calls of the player's merged listener lambdas (app/callbacks, app/dispatch,
 * app/filter, app/tasks, app/wiring). Which Player.Listener method each short name was can't be
 * told from the merged code, so they are declared here as they are called; nothing of the app
 * builds those lambdas.
 */
interface c_2 : Player.Listener {
    fun c(update: Any?)
    fun h(error: Any?)
    fun i(event: Any?)
    fun n(value: Any?)
    fun r()
    fun u(value: Any?)
    fun C(value: Any?)
    fun L(value: Any?)
    fun N(value: Any?)
    fun P(value: Any?)
    fun R(value: Any?)
    fun T(events: Player.Events)
    fun W(mediaItem: Any?, value: Any?)
    fun m0(error: Any?)
    fun n0(value: Any?)
}
