package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obdarel.eazytype.tamil.free.R;
import com.obdarel.eazytype.tamil.free.views.ThemeView;

import app.keyboard.KeyboardTheme;

/**
 * Grid cells of the theme list: each shows its theme through a ThemeView tile, the selected one
 * carries the check mark, and a tap hands the theme to the listener.
 */
public final class ThemeAdapter extends BaseAdapter {
    public KeyboardTheme[] themes;
    public ThemeListener listener;
    /**
     * Compared with each cell's position. A value outside 0 to length-1 leaves every cell
     * unchecked.
     */
    public int selectedPosition;
    public Context context;

    @Override
    public int getCount() {
        return themes.length;
    }

    @Override
    public Object getItem(int position) {
        return themes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.theme_item, parent, false);
        final KeyboardTheme theme = themes[position];
        ((ThemeView) cell.findViewById(R.id.themePreview)).setKeyboardTheme(theme);
        // INVISIBLE keeps the mark's space, so all cells lay out alike. Both cases are set, which
        // resets recycled cells.
        cell.findViewById(R.id.themeCheck).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not move selectedPosition; the listener decides what a pick
                // changes.
                listener.onThemeSelected(theme);
            }
        });
        return cell;
    }
}
