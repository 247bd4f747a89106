/*
 * Supplies the pages of a category pager, each page being a fresh auto-fitting grid filled with
 * one category of emoji entries. getView inflates the grid, picks the entry array by page index
 * and wraps it in an item adapter with the current click listener. Page 0 shows recently typed
 * entries and pages 1 to 8 each read a fixed string-array resource. The listener is copied into
 * each adapter when its page is built, so setEmojiClickListener must be called before pages are
 * created for it to reach them.
 */
package com.zenrizo;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.Arrays;

public class EmojiPagerAdapter extends ZenrizoPagerAdapter {

	private Context mContext;
	private AutofitRecyclerView mEmojiReyclerView;

	private EmojiDataRecyclerViewAdapter.EmojiClickListener mEmojiClickListener;

	public EmojiPagerAdapter(Context context) {
		super(context);
		mContext = context;
	}


	@Override
	public int getCount() {
		// The page count comes from the icon array, so pages beyond index 8 fall back to the
		// people array.
		return EmojiScreen.CATEGORY_ICON_ARRAY.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return String.valueOf(position);
	}

	@Override
	public View getView(int position) {
		// Overwritten on each call, so this field refers only to the most recently built page.
		mEmojiReyclerView = (AutofitRecyclerView) LayoutInflater.from(mContext).inflate(R.layout.fragment_item, null, false);

		mEmojiReyclerView.setHasFixedSize(true);
		mEmojiReyclerView.setItemAnimator(new DefaultItemAnimator());

		final String[] emojiArray = getEmojiArray(position);
		EmojiDataRecyclerViewAdapter adapter = new EmojiDataRecyclerViewAdapter(mContext, emojiArray, mEmojiClickListener);
		mEmojiReyclerView.setAdapter(adapter);

		return mEmojiReyclerView;

	}

	private String[] getEmojiArray(int position) {
		// Default used for any position the switch does not match.
		String[] emojiArray = mContext.getResources().getStringArray(R.array.emojis_people);
		Resources resources = mContext.getResources();

		switch (position) {
			case 0:
				// Recent entries come from the utility class rather than a resource.
				emojiArray = ZenrizoUtils.getRecentEmojiTyped(mContext);
				ArrayList<String> arrList = new ArrayList<>(Arrays.asList(emojiArray));
				break;
			case 1:
				emojiArray = resources.getStringArray(R.array.emojis_people);
				break;
			case 2:
				emojiArray = resources.getStringArray(R.array.emojis_nature);
				break;
			case 3:
				emojiArray = resources.getStringArray(R.array.emojis_objects);
				break;
			case 4:
				emojiArray = resources.getStringArray(R.array.emojis_food);
				break;
			case 5:
				emojiArray = resources.getStringArray(R.array.emojis_symbols);
				break;
			case 6:
				emojiArray = resources.getStringArray(R.array.emojis_places);
				break;
			case 7:
				emojiArray = resources.getStringArray(R.array.emojis_sports);
				break;
			case 8:
				emojiArray = resources.getStringArray(R.array.emojis_misc);
				break;
		}

		// Holds the resource for positions 1 to 8, the recent list for 0, or the people default
		// otherwise.
		return emojiArray;
	}

	public void setEmojiClickListener(EmojiDataRecyclerViewAdapter.EmojiClickListener emojiClickListener) {
		this.mEmojiClickListener = emojiClickListener;
	}
}
