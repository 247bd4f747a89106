// Stand-in for the AXEmojiView library (not served here): one grid of emoji per category, the recent tab first when there are recents.
package emojiadapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import emojicategory.EmojiCategory;
import emojicore.EmojiManager;
import emojilisteners.EmojiActionListener;
import emojirecent.RecentEmojis;
import emojiview.EmojiLayoutView;
import emojiview.SpecialCategory;
import helpers.EmojiVariants;
import tasks.LayoutTask;

public class EmojiPagerAdapter extends PagerAdapter {
    private final EmojiActionListener listener;
    private final RecentEmojis recents;
    private final EmojiLayoutView layoutView;
    private final List<EmojiCategory> categories;

    public EmojiPagerAdapter(EmojiActionListener listener, LayoutTask scrollTask, RecentEmojis recents, EmojiVariants variants, EmojiLayoutView layoutView) {
        this.listener = listener;
        this.recents = recents;
        this.layoutView = layoutView;
        categories = new ArrayList<>(Arrays.asList(EmojiManager.getInstance().categories));
        // Same rule as the category bar, so pages and tabs line up.
        if (!RecentEmojis.recentList.isEmpty()) {
            categories.add(0, new SpecialCategory(0));
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final EmojiCategory category = categories.get(position);
        GridView grid = new GridView(container.getContext());
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<String>(container.getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<>(category.getEmojis())) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // Eight narrow columns: no list-row padding, so each cell shows its whole emoji.
                TextView cell = (TextView) super.getView(position, convertView, parent);
                cell.setPadding(0, 0, 0, 0);
                cell.setGravity(Gravity.CENTER);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                String emoji = (String) parent.getItemAtPosition(index);
                recents.add(emoji);
                listener.onClick(view, emoji, category instanceof SpecialCategory);
            }
        });
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
                return layoutView.presenter.showVariants(view, (String) parent.getItemAtPosition(index));
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
