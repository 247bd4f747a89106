// Stand-in for the AXEmojiView library (not served here): loads a drawable resource.
package drawables;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public class DrawableLoader {
    public static Drawable load(Context context, int res) {
        return AppCompatResources.getDrawable(context, res);
    }
}
