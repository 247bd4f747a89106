package app.host;

import app.suggest.CallbackBase;
import androidx.appcompat.app.AppCompatActivity;

/**
 * A CallbackBase subclass that only stores an activity and a position; it overrides nothing.
 */
public final class PolicyLinkMovement extends CallbackBase {
    public final AppCompatActivity host;
    public final int position;

    public PolicyLinkMovement(AppCompatActivity host, int position) {
        this.position = position;
        this.host = host;
    }
}
