/*
 * Receives one argument-free notification that the player has stopped.
 */
package unnamed;

public interface PlaybackListener {
  void onPlayerStopped();
}
