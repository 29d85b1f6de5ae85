/*
 * Notifies registered AdListeners about the current ad in response to player callbacks:
 * onPlayerPrepared in state 1, and onPlayerStopped in states 2, 4 or 5. Both paths go through
 * maybeTriggerAd and share its once-only flag.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayerStateAdTrigger extends ListenerSet<AdListener>
    implements PlayerListener, PlaybackListener {

  public final PlayerState playerState;
  public AtomicBoolean adShown = new AtomicBoolean();

  public PlayerStateAdTrigger(Set<ListenerHolder<AdListener>> openSet,
      PlayerState playerState) {
    super(openSet);
    this.playerState = playerState;
  }

  @Override public void onPlayerPrepared() {
    if (playerState.state == 1 ) {
      maybeTriggerAd();
    }
  }

  @Override public void onPlayerStopped(){
    if (playerState.state == 2 || playerState.state == 5 || playerState.state == 4){
      maybeTriggerAd();
    }
  }

  // Notifies the listeners at most once, and only for an ad of type 3.
  public void maybeTriggerAd() {
    // The config flag is checked first, so the shot is not used up while the flag is off. The shot
    // is claimed before the ad is checked, so a missing ad or one not of type 3 still uses it up.
    if (
        RemoteConfig.getInstance().getBoolean(ConfigFlags.AD_TRIGGER_ENABLED)
            && adShown.compareAndSet(false, true)) {
      if(playerState.currentAd != null && playerState.currentAd.type == 3){
        notifyListeners(listener -> listener.onAdTriggered(playerState.currentAd));
      }
    }
  }


}
