package unnamed;

/** Told when the player's state triggers an ad. */
public interface AdListener {
  void onAdTriggered(PlayerState.Ad ad);
}
