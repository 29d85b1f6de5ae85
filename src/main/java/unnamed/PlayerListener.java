/*
 * Receives one argument-free notification that the player is prepared.
 */
package unnamed;

public interface PlayerListener {
  void onPlayerPrepared();
}
