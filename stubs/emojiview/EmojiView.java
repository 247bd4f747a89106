// Stand-in for the AXEmojiView library (not served here): the palette: a pager of pages (emoji, stickers) over a footer with the left icon, page icons and backspace.
package emojiview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import emojicore.EmojiManager;
import emojiutils.EmojiUtils;

public class EmojiView extends FrameLayout {
    public interface OnFooterItemClicked {
        void onClick(View view, boolean leftIcon);
    }

    public interface OnPageChanged {
        void onPageChanged(EmojiView view, int index);
    }

    public static int stickerFooterWidth;
    public boolean shown;
    public OnPageChanged pageListener;
    public ArrayList<EmojiPage> pages = new ArrayList<>();
    public int selectedIndex = -1;
    public boolean dragging;
    public View tabsView;
    public View footerView;
    public boolean animateTabs = true;
    public EmojiPager pager;
    public boolean customFooter;
    boolean swipeEnabled = true;
    private boolean footerVisible;
    private int leftIcon;
    private OnFooterItemClicked footerListener;

    public EmojiView(Context context) {
        super(context);
        if (EmojiManager.context == null) {
            EmojiManager.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void setStickerFooterWidth(int width) {
        stickerFooterWidth = width;
    }

    public void setSwipeWithFingerEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setFooterVisible(boolean visible) {
        footerVisible = visible;
    }

    public void setLeftIcon(int res) {
        leftIcon = res;
    }

    public void setOnFooterItemClicked(OnFooterItemClicked listener) {
        footerListener = listener;
    }

    public void setOnEmojiPageChangedListener(OnPageChanged listener) {
        pageListener = listener;
    }

    public void setPageIndex(int index) {
        pager.setCurrentItem(index, false);
        selectedIndex = index;
    }

    /** Puts the pager and footer in place on first use and gives the pager its pages; later calls redraw the pages. */
    public void refresh() {
        int footerHeight = footerVisible && !customFooter ? EmojiUtils.dpToPx(getContext(), 40) : 0;
        if (pager.getParent() == null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.bottomMargin = footerHeight;
            addView(pager, params);
        }
        if (footerView == null && footerVisible) {
            footerView = buildFooter();
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
        } else if (footerView != null && footerView.getParent() == null) {
            addView(footerView);
        }
        if (pager.getAdapter() == null) {
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    View page = pages.get(position).view;
                    if (page.getParent() == null) {
                        container.addView(page);
                    }
                    return page;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
        } else {
            pager.getAdapter().notifyDataSetChanged();
        }
        shown = true;
    }

    private View buildFooter() {
        Context context = getContext();
        int size = EmojiUtils.dpToPx(context, 40);
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER_VERTICAL);
        footer.setBackgroundColor(EmojiManager.theme.barBackgroundColor);
        ImageView left = new ImageView(context);
        left.setImageResource(leftIcon);
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerListener != null) {
                    footerListener.onClick(v, true);
                }
            }
        });
        footer.addView(left, new LinearLayout.LayoutParams(size, size));
        LinearLayout icons = new LinearLayout(context);
        icons.setGravity(Gravity.CENTER);
        for (int i = 0; i < pages.size(); i++) {
            final int index = i;
            ImageView icon = new ImageView(context);
            icon.setImageResource(pages.get(i).iconRes);
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPageIndex(index);
                }
            });
            icons.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
        footer.addView(icons, new LinearLayout.LayoutParams(0, size, 1f));
        TextView backspace = new TextView(context);
        backspace.setText("\u232B");
        backspace.setGravity(Gravity.CENTER);
        backspace.setTextColor(0xFF37474F);
        backspace.setTextSize(20);
        backspace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EmojiManager.viewListener != null) {
                    EmojiManager.viewListener.onBackspace();
                }
            }
        });
        footer.addView(backspace, new LinearLayout.LayoutParams(size, size));
        return footer;
    }
}
