/*
 * Binds an array of raw emoji entries to grid cells, one cell per entry. Each cell shows the label
 * parsed from its entry and keeps the raw entry as the cell view's tag. A tap reads that tag back
 * and hands both the parsed label and the raw entry to the listener supplied at construction. The
 * context argument is not stored.
 */
package com.zenrizo;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.pwittchen.infinitescroll.library.R;

public class EmojiDataRecyclerViewAdapter
		extends RecyclerView.Adapter<EmojiDataRecyclerViewAdapter.ViewHolder> {
	private String[] emojiArray;

	private EmojiClickListener mEmojiClickListener;

	public interface EmojiClickListener {
		void onEmojiClicked(String emojiStr, String emojiCode);
	}

	public EmojiDataRecyclerViewAdapter(Context context, String[] emojiArray, EmojiClickListener onClickListener) {
		this.emojiArray = emojiArray;
		mEmojiClickListener = onClickListener;
	}

	public String getEmojiString(int position) {
		// Parses on every call rather than caching, so binding and clicks each parse again.
		return CodesArrayParser.parseLabel(emojiArray[position]);
	}

	@Override public int getItemCount() {
		return emojiArray.length;
	}

	@Override public void onBindViewHolder(final ViewHolder holder, int position) {
		String value = emojiArray[position];

		holder.emojiTxtView.setText(getEmojiString(position));
		// The raw entry is stored on the cell so the click handler can recover it without the
		// array.
		holder.container.setTag(value);
	}

	@Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.fragment_dataitem, parent, false);

		return new ViewHolder(view);
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public View container;
		public TextView emojiTxtView;

		public ViewHolder(View view) {
			super(view);

			container = view;
			emojiTxtView = (TextView) view.findViewById(R.id.title);
			// Fixed 28 dp text size, set once per holder rather than on each bind.
			emojiTxtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);

			view.setOnClickListener(this);
		}

		public void onClick(View v) {
			String emojiCode = v.getTag().toString();
			// Uses the layout position so the label matches the cell the user saw; the listener
			// must be non-null, or this call throws.
			mEmojiClickListener.onEmojiClicked(getEmojiString(getLayoutPosition()), emojiCode);
		}
	}
}
