package footer;

import android.content.Context;

import com.obdarel.eazytype.tamil.free.R;

/**
 * The floating footer's icon for each palette page: the page it switches to (emoji ↔ stickers).
 */
public final class FooterIcons {
    public final Context context;

    public FooterIcons(Context context) {
        this.context = context;
    }

    /**
     * Page 0 (emoji) shows the stickers icon; every other index shows the smiles icon.
     */
    public int iconFor(int pageIndex) {
        return pageIndex == 0 ? R.drawable.ic_msg_panel_stickers : R.drawable.ic_msg_panel_smiles;
    }
}
