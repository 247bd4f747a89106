// Stand-in for the AXEmojiView library (not served here): the sticker page: a grid of the provider's stickers.
package emojiview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import callbacks.StickerCallbacks;
import emojilisteners.StickerListener;
import stickers.Sticker;

public class StickerView extends GridView {
    private StickerListener listener;

    public StickerView(Context context, StickerCallbacks callbacks) {
        super(context);
        setNumColumns(3);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, callbacks.getStickers()));
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if (listener != null) {
                    listener.onClick(view, (Sticker) parent.getItemAtPosition(index));
                }
            }
        });
    }

    public void setOnStickerActionsListener(StickerListener listener) {
        this.listener = listener;
    }
}
