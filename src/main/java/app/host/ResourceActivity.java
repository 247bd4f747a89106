package app.host;

import f.m_2;

/**
 * Shorthands for reading colour and dimension resources.
 */
public abstract class ResourceActivity extends m_2 {
    public final int resolveColor(int id) {
        return getResources().getColor(id);
    }

    public final int resolveDimension(int id) {
        // The fractional pixel part is cut off, not rounded.
        return (int) getResources().getDimension(id);
    }
}
