/*
 * Shows sticker ImageObjects in a RecyclerView using StickerImageView rows inflated from the
 * sticker layout, and reports taps through GalleryAdapter's selection listener type. Each bind
 * sets the image dimensions and the shared load callback, then loads only the main URL with a
 * placeholder; no thumbnail is used. A tap is forwarded only once that row's image has loaded. On
 * recycling, Glide loads on both views are cleared and the loaded flag is reset for reuse.
 */
package org.jalvino.gifex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jalvino.gifex.R;
import org.jalvino.gifex.model.ImageObject;
import org.jalvino.gifex.view.GifImageView;
import org.jalvino.gifex.view.StickerImageView;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
  public class ViewHolder extends RecyclerView.ViewHolder {
    private StickerImageView imageView;
    private ImageView poweredByImageView;

    public ViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.sticker_image_view);
      poweredByImageView = itemView.findViewById(R.id.gify_media_by_imageview);

      // Taps arriving before the sticker is loaded are filtered out, and within any one second
      // only the first remaining tap is delivered.
      RxView.clicks(itemView)
          .filter(v -> imageView.isImageLoaded())
          .throttleFirst(1, TimeUnit.SECONDS)
          .subscribe(ignore -> {
            int position = getAdapterPosition();
            // A holder being removed or awaiting layout has no position, so the tap is ignored.
            if (position == RecyclerView.NO_POSITION) {
              return;
            }
            if (selectionListener != null) {
              selectionListener.onItemSelected(items.get(position));
            }
          });
    }
  }

  private final GifImageView.CreativeLoadStatusCallBack creativeLoadStatusCallBack;
  private final List<ImageObject> items;
  private GalleryAdapter.ItemSelectionListener selectionListener;

  /**
   * Zero stands for "not supplied" and is swapped for the default drawable on the first bind.
   */
  private int placeHolderResId;

  public StickerAdapter(final List<ImageObject> items, GalleryAdapter.ItemSelectionListener selectionListener, GifImageView.CreativeLoadStatusCallBack creativeLoadStatusCallBack, int placeHolderResId) {
    this.items = items;
    this.selectionListener = selectionListener;
    this.creativeLoadStatusCallBack = creativeLoadStatusCallBack;
    this.placeHolderResId = placeHolderResId;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public List<ImageObject> getItems() {
    return items;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    final ImageObject object = items.get(position);
    holder.imageView.setImageDims(object.getWidth(), object.getHeight());
    holder.imageView.setCreativeLoadStatusCallBack(creativeLoadStatusCallBack);
    // Writing the default into the field means later binds skip this check.
    if(placeHolderResId == 0){
      placeHolderResId = R.drawable.ic_placeholder;
    }
    holder.imageView.loadImageCenterCrop(object.getUrl(), placeHolderResId);
    // An attribution badge is loaded only for a positive resource id; with zero, the badge view
    // keeps whatever the recycle step left, which is a cleared view.
    if(object.getPoweredByResId() > 0){
      Glide.with(holder.imageView.getContext())
              .load(object.getPoweredByResId()).fitCenter()
              .into(holder.poweredByImageView);
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.list_item_sticker_image, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onViewRecycled(ViewHolder holder) {
    super.onViewRecycled(holder);
    // Clearing stops a pending load from filling a reused row with the previous sticker, and
    // resetting the loaded state keeps the tap filter closed until the new image arrives.
    Glide.clear(holder.imageView);
    Glide.clear(holder.poweredByImageView);
    holder.imageView.clearImageLoadedState();
  }
}
