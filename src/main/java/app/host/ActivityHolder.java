package app.host;

import app.suggest.CallbackBase;
import f.m_2;

/**
 * Holds the host and a position for a callback to use later.
 */
public final class ActivityHolder extends CallbackBase {
    public final m_2 host;
    public final int position;

    public ActivityHolder(m_2 host, int position) {
        this.position = position;
        this.host = host;
    }
}
