// Stands for the Play services client that app.ui.binding.HeaderBinding's second constructor holds
// (ClientSession); which internal class it was can't be told from the merged code, and nothing of
// the app builds it.
package session;

public interface ClientSession {
}
