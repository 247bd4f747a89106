// Stand-in for the AXEmojiView library (not served here): the palette page's scroll hook (kind 1); the grids here need nothing on scroll.
package tasks;

import android.view.View;

public class LayoutTask {
    public final View view;
    public final int kind;

    public LayoutTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }
}
