/*
 * One-off state for the games screen, where OpenGame carries the tapped game.
 */
package app.filter

import com.zalnera.wallace.data.model.response.Game
import core.base.BaseFlagHolder

sealed class GamesState : BaseFlagHolder() {
    class OpenGame(val game: Game) : GamesState()
}
