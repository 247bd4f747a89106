/*
 * Binds a list of ImageObject items to grid rows, loading each into a GifImageView with its
 * dimensions, a shared load-status callback, a thumbnail URL and a placeholder drawable. A tap on
 * a row reaches the selection listener only after that row's image has loaded. When a holder is
 * recycled, its pending Glide loads are cleared and its loaded flag is reset, so a reused row
 * starts from an unloaded state. The list passed in is kept by reference and returned as-is by
 * getItems, so any caller that changes it must notify the adapter itself.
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

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
  public class ViewHolder extends RecyclerView.ViewHolder {
    private GifImageView imageView;
    private ImageView poweredByImageView;

    public ViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.image_view);
      poweredByImageView = itemView.findViewById(R.id.gify_media_by_imageview);

      // The filter drops taps until the image reports loaded, and throttleFirst passes only the
      // first tap in each one-second window, so a quick double tap selects once.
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
  private ItemSelectionListener selectionListener;

  /**
   * Zero means no placeholder was given; the first bind replaces it with the default drawable.
   */
  private int placeHolderResId;

  public GalleryAdapter(final List<ImageObject> items, ItemSelectionListener selectionListener, GifImageView.CreativeLoadStatusCallBack creativeLoadStatusCallBack, int placeHolderResId) {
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
    // The default drawable is written back into the field, so this branch runs at most once per
    // adapter.
    if(placeHolderResId == 0){
      placeHolderResId = R.drawable.ic_placeholder;
    }
    holder.imageView.loadImageCenterCrop(object.getUrl(), object.getThumbUrl(), placeHolderResId);
    // Only a positive resource id loads the attribution badge; otherwise this bind leaves the
    // badge view untouched, and onViewRecycled has already cleared whatever it showed.
    if(object.getPoweredByResId() > 0){
      Glide.with(holder.imageView.getContext())
              .load(object.getPoweredByResId()).fitCenter()
              .into(holder.poweredByImageView);
    }
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.list_item_gallery_image, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onViewRecycled(ViewHolder holder) {
    super.onViewRecycled(holder);
    // Cancels in-flight loads so that a late result cannot land in a row now bound to another
    // item, then resets the flag that gates taps.
    Glide.clear(holder.imageView);
    Glide.clear(holder.poweredByImageView);
    holder.imageView.clearImageLoadedState();
  }

  public interface ItemSelectionListener {
    void onItemSelected(ImageObject item);
  }
}
