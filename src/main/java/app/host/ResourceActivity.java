package app.host;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity giving subclasses shortcuts to read a resource color, or a dimension truncated to
 * int.
 */
public abstract class ResourceActivity extends AppCompatActivity {
    public final int resolveColor(int id) {
        return getResources().getColor(id);
    }

    public final int resolveDimension(int id) {
        return (int) getResources().getDimension(id);
    }
}
