package adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdarel.eazytype.tamil.free.R;

import app.keyboard.KeyboardTheme;

/**
 * Grid cells of the theme list: each shows a theme's key view background and name, the selected one
 * carries the check mark, and a tap hands the theme to the listener.
 */
public final class ThemeAdapter extends BaseAdapter {
    public KeyboardTheme[] themes;
    public ThemeListener listener;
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
        ((TextView) cell.findViewById(R.id.themeTitle)).setText(theme.themeName);
        // The preview shows the background the theme gives the key view.
        TypedArray themeStyle = context.getTheme().obtainStyledAttributes(theme.themeStyle, new int[]{R.attr.keyboardViewStyle});
        TypedArray keyView = context.obtainStyledAttributes(themeStyle.getResourceId(0, 0), new int[]{android.R.attr.background});
        cell.findViewById(R.id.themePreview).setBackground(keyView.getDrawable(0));
        keyView.recycle();
        themeStyle.recycle();
        cell.findViewById(R.id.themeCheck).setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onThemeSelected(theme);
            }
        });
        return cell;
    }
}
