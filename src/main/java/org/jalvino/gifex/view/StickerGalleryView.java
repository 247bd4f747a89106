/*
 * Shows stickers in a single horizontally scrolling row, fetching them page by page and reporting
 * which ones the user has seen. loadInitialData resets the list, adapter and scroll listener, then
 * fetches the first page through requestAndLoadData. The scroll listener then fetches further
 * pages as the end nears, until request.maxLimit items are held. Each fetch appends to items,
 * advances indexToLoadFrom and toggles isRequestInProgress so only one page loads at a time, and
 * detaching from the window cancels an unfinished fetch. Viewed items go to the ItemViewListener
 * in two cases: when an image finishes loading while visible enough, and when scrolling changes
 * state or the first page is laid out.
 */
package org.jalvino.gifex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.github.pwittchen.infinitescroll.library.InfiniteScrollListener;
import com.obdarel.eazytype.tamil.free.R;

import java.util.ArrayList;

import org.jalvino.gifex.Gifex;
import org.jalvino.gifex.adapter.GalleryAdapter;
import org.jalvino.gifex.adapter.StickerAdapter;
import org.jalvino.gifex.constants.Constants;
import org.jalvino.gifex.controller.PreCachingGridLayoutManager;
import org.jalvino.gifex.controller.StickerFetcher;
import org.jalvino.gifex.itemdecoration.SpacesItemDecoration;
import org.jalvino.gifex.model.GifInternalRequest;
import org.jalvino.gifex.model.GifRequest;
import org.jalvino.gifex.model.ImageObject;
import org.jalvino.gifex.utils.NetworkUtils;
import org.jalvino.gifex.utils.ResourceUtils;
import org.jalvino.gifex.utils.VisiblityChecker;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class StickerGalleryView extends LinearLayout {

    private static final int MAX_RETRY_COUNT = 2;
    public StickersSearchCompleteListener onStickersSearchComplete;
    public InputMethodManager imm;
    private PreCachingGridLayoutManager layoutManager;
    /**
     * Items in display order. findVisibleViews indexes this list with adapter positions, so it
     * must stay in step with what the adapter was notified of.
     */
    private ArrayList<ImageObject> items;
    private FrameLayout galleryContainer;
    private GifRequest request;
    private StickerAdapter adapter;
    // Infinite load
    private int indexToLoadFrom;
    private boolean isRequestInProgress;
    /**
     * Subscription of the fetch in flight. It is unsubscribed before a new fetch starts and on
     * detach, so a stale page is not delivered.
     */
    private Subscription requestSubscription;
    private GalleryAdapter.ItemSelectionListener selectionListener;
    private ItemViewListener viewListener;
    /**
     * TRENDING when the request's keyword is null or empty, otherwise KEYWORD_BASED; chosen in
     * loadInitialData.
     */
    private GifInternalRequest.Type requestType;
    private int retryCount;
    /**
     * Placeholder drawable read from the StickerGalleryView styleable and handed to each new
     * StickerAdapter.
     */
    private int placeHolderResId;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private View noResultView;
    private ImageView noResultsImageView;
    private TextView noResultsHeadingView;
    private TextView noResultsDescriptionView;

    /**
     * Fires as each sticker image finishes loading. The url counts as viewed only when the view is
     * at least Constants.MIN_PERCENT_FOR_IMPRESSION visible, so images that load off-screen are
     * left for findVisibleViews to report once they are scrolled into view and loaded.
     */
    private GifImageView.CreativeLoadStatusCallBack creativeLoadStatusCallBack = new GifImageView.CreativeLoadStatusCallBack() {
        @Override
        public void onLoaded(View view, String url) {
            if (viewListener == null) {
                return;
            }
            if (VisiblityChecker.isVisibleEnough(view, Constants.MIN_PERCENT_FOR_IMPRESSION)) {
                viewListener.onItemViewed(url);
            }
        }
    };

    /**
     * Every constructor runs init after the superclass constructor, so the children are inflated
     * and looked up before any public method can be called.
     */
    public StickerGalleryView(Context context) {
        super(context);
        init(context, null);
    }

    public StickerGalleryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StickerGalleryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reports impressions once the first page has been laid out. The listener removes itself on
     * its first callback, so later layouts do not trigger another report.
     */
    private void addGlobalLayoutListenerForGallery() {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                findVisibleViews();
            }
        });
    }

    @NonNull
    private InfiniteScrollListener createInfiniteScrollListener() {
        // The onScrolledToEnd callback drives paging and the scroll-state callback drives
        // impression reporting. loadInitialData installs a fresh instance for each load.
        return new InfiniteScrollListener(5, layoutManager) {
            @Override
            public void onScrolledToEnd(int offset) {
                if (!isRequestInProgress) {
                    // Paging stops once the list holds request.maxLimit items: with maxLimit 100
                    // and 100 items held, the spinner is hidden and nothing is fetched.
                    if (items.size() >= request.maxLimit) {
                        progressBar.setVisibility(GONE);
                    } else {
                        // requestAndLoadData throws IllegalArgumentException when the request or
                        // its api key is missing. The exception is printed rather than propagated
                        // into the scroll callback.
                        try {
                            requestAndLoadData(offset);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                findVisibleViews();
            }
        };
    }

    /**
     * Reports the url of every already loaded image in the visible position range, without the
     * percentage check used by the load callback. It runs on every scroll state change, so the
     * same url can be reported more than once.
     */
    private void findVisibleViews() {
        if (viewListener == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        // No position means nothing is laid out yet, so there is nothing to report.
        if (start == RecyclerView.NO_POSITION || end == RecyclerView.NO_POSITION) {
            return;
        }
        for (int i = start; i <= end; i++) {
            View visibleView = layoutManager.findViewByPosition(i);
            StickerImageView gifImageView = visibleView.findViewById(R.id.internal_gif_view);
            if (gifImageView.isImageLoaded()) {
                // Position i doubles as the index into items, so the reported url belongs to the
                // view that was just checked.
                ImageObject item = items.get(i);
                viewListener.onItemViewed(item.getUrl());
            }
        }
    }

    /**
     * True for a null or empty keyword, which makes loadInitialData request trending stickers
     * instead of a keyword search.
     */
    private boolean hasInvalidKeyword(GifRequest request) {
        return request.keyword == null || request.keyword.isEmpty();
    }

    /**
     * Attributes are read before inflation, so placeHolderResId is ready before any adapter is
     * built. The layout is inflated into this view with attachToRoot true, which is why
     * findViewById on this view finds the children right after.
     */
    private void init(Context context, AttributeSet attrs) {
        readAttributes(attrs);
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.gifex_sticker_container_layout, this, true);

        setOrientation(LinearLayout.VERTICAL);
        galleryContainer = (FrameLayout) findViewById(R.id.layout_internal_gallery);

        recyclerView = (RecyclerView) findViewById(R.id.list_internal_gallery);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_internal);
        noResultView = findViewById(R.id.layout_no_result);
        noResultsImageView = findViewById(R.id.image_no_results);
        noResultsHeadingView = findViewById(R.id.txt_description_heading);
        noResultsDescriptionView = findViewById(R.id.txt_description);

        // The list is created once here and afterwards only cleared by loadInitialData.
        items = new ArrayList<ImageObject>();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A span count of 1 with horizontal orientation gives a single row that scrolls sideways.
        layoutManager = new PreCachingGridLayoutManager(getContext(), 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(false);
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(4);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The screen width in pixels is passed as extra layout space, for example 1080 on a
        // display 1080 pixels wide.
        layoutManager.setExtraLayoutSpace(displayMetrics.widthPixels);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // 10dp of spacing is converted to pixels for the current density before it is given to the
        // item decoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration(ResourceUtils.dpToPx(getContext(), 10)));
    }

    /**
     * Downloads each image at original size into Glide's cache without displaying it. The
     * application context ties these loads to the application rather than to this view's host.
     */
    private void prefetchImages(ArrayList<ImageObject> items) {
        for (ImageObject item : items) {
            Glide.with(getContext().getApplicationContext())
                    .load(item.getUrl())
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        }
    }

    private void readAttributes(AttributeSet attrs) {
        // A TypedArray must be recycled, so it is released in finally even if reading the
        // attribute fails.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StickerGalleryView, 0, 0);
        try {
            // index of the placeholder drawable attribute
            placeHolderResId = a.getResourceId(1, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Starts one page fetch and appends the results on the main thread. The offset sent is
     * indexToLoadFrom, which the success handler advances.
     */
    private void requestAndLoadData(int index) {
        // Cancelling the previous fetch first keeps an older page from being appended after a
        // newer one.
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
        }

        // Both checks throw before the progress flag or spinner change, and every caller in this
        // view catches and prints the exception.
        if (request == null) {
            throw new IllegalArgumentException("Please set request: use setDefaultRequest in case of search or loadInitialData for normal use");
        }

        if (request.apiKey == null) {
            throw new IllegalArgumentException("Please provide api key as part of the request");
        }

        // This flag gates onScrolledToEnd so only one page is fetched at a time. It is cleared by
        // the success and error handlers below.
        // A detach that cancels the fetch clears it too.
        isRequestInProgress = true;
        progressBar.setVisibility(VISIBLE);
        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).gravity = items.isEmpty() ? Gravity.CENTER : Gravity.RIGHT | Gravity.CENTER_VERTICAL;

        // A fresh internal request is built for each fetch, carrying the current offset and the
        // trending or keyword type.
        GifInternalRequest internalRequest = new GifInternalRequest(request);
        internalRequest.offset = indexToLoadFrom;
        internalRequest.type = requestType;

        requestSubscription = StickerFetcher.getStickers(internalRequest)
                .map(new Func1<ArrayList<ImageObject>, ArrayList<ImageObject>>() {

                    @Override
                    public ArrayList<ImageObject> call(ArrayList<ImageObject> data) {
                        // Prefetching runs in map, before the switch to the main thread, and only
                        // for non-empty pages when Gifex.shouldPrefetchImages allows it.
                        if (data != null && !data.isEmpty()) {
                            if (Gifex.shouldPrefetchImages()) {
                                prefetchImages(data);
                            }
                        }
                        return data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<ImageObject>>() {

                    @Override
                    public void call(ArrayList<ImageObject> data) {
                        progressBar.setVisibility(GONE);
                        // A null or empty page shows the no-more-stickers toast and leaves items,
                        // the offset and the adapter untouched.
                        if (data == null || data.isEmpty()) {
                            Log.e("Gifex", "no results found with keyword : " + request.keyword);
                            showNoResultsUI();
                            return;
                        }
                        recyclerView.setVisibility(VISIBLE);
                        noResultView.setVisibility(GONE);
                        // start is the last index before appending. With 20 items and a page of
                        // 10, start is 19, rows 20 to 29 are announced as inserted and
                        // indexToLoadFrom becomes 30.
                        int start = items.size() - 1;
                        items.addAll(data);
                        indexToLoadFrom = items.size();
                        // start is -1 only for the first page, which needs a full refresh and a
                        // one-time impression pass after layout.
                        if (start < 0) {
                            adapter.notifyDataSetChanged();
                            addGlobalLayoutListenerForGallery();
                        } else {
                            adapter.notifyItemRangeInserted(start + 1, data.size());
                        }
                        retryCount = 0;
                        isRequestInProgress = false;
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        Log.e("Gifex", "requestAndLoadData error", throwable);
                        // Failure clears the flag without touching items or the offset, so the
                        // next scroll to the end requests the same offset again.
                        retryCount = 0;
                        progressBar.setVisibility(GONE);
                        isRequestInProgress = false;
                    }
                });

    }

    /**
     * Shows the no-result panel with the no-connection image and strings. loadInitialData hides
     * the list before calling it.
     */
    private void showNoNetworkUI() {
        noResultView.setVisibility(VISIBLE);
        Glide.with(getContext())
                .load(R.drawable.no_connection_temp)
                .centerCrop()
                .into(noResultsImageView);
        noResultsHeadingView.setText(getResources().getString(R.string.no_network_heading));
        noResultsDescriptionView.setText(getResources().getString(R.string.no_network_description));
    }

    /**
     * Only a short toast is shown; the no-result panel is not changed.
     */
    private void showNoResultsUI() {
        Toast.makeText(getContext(), "No More Stickers", Toast.LENGTH_SHORT).show();
    }

    /**
     * Colours only the two no-result texts.
     */
    public void applyTheme(int textColor) {
        noResultsHeadingView.setTextColor(textColor);
        noResultsDescriptionView.setTextColor(textColor);
    }

    /**
     * Resets the gallery for a new request and fetches its first page. Without a network
     * connection it shows the offline panel and returns before storing the request or listeners,
     * so any earlier load's state stays in place.
     */
    public void loadInitialData(GifRequest request, GalleryAdapter.ItemSelectionListener selectionListener, ItemViewListener viewListener) {
        if (!NetworkUtils.isConnectedToNetwork(getContext())) {
            recyclerView.setVisibility(GONE);
            showNoNetworkUI();
            return;
        }
        recyclerView.setVisibility(VISIBLE);
        noResultView.setVisibility(GONE);
        // A new GifRequest is built from the argument and stored. performSearch later edits this
        // stored instance.
        this.request = new GifRequest(request);
        this.selectionListener = selectionListener;
        this.viewListener = viewListener;
        indexToLoadFrom = 0;
        isRequestInProgress = false;
        // The previous load's scroll listener is dropped, so each scroll runs only this one.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(createInfiniteScrollListener());
        items.clear();
        // A new adapter is created on each load, with the placeholder from the XML attributes and
        // the load callback that reports impressions.
        adapter = new StickerAdapter(items, selectionListener, creativeLoadStatusCallBack, placeHolderResId);
        recyclerView.setAdapter(adapter);
        // Example: a keyword of null or "" gives TRENDING, and "hello" gives KEYWORD_BASED.
        requestType = hasInvalidKeyword(request) ? GifInternalRequest.Type.TRENDING : GifInternalRequest.Type.KEYWORD_BASED;
        try {
            requestAndLoadData(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
            // The cancelled page no longer gates paging, so the next scroll to the end after
            // re-attachment fetches it again.
            progressBar.setVisibility(GONE);
            isRequestInProgress = false;
        }
    }

    /**
     * This override and onLayout only delegate to LinearLayout.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Measures the gallery container at exactly the incoming width and height and takes that
     * height, or 0 when the container is GONE. A 1080 by 600 spec gives 1080 by 600, or 1080 by 0.
     * The spec modes are ignored, and only the container is measured.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferredHeight = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (galleryContainer.getVisibility() != GONE) {
            int galleryWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int galleryHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            galleryContainer.measure(galleryWidthMeasureSpec, galleryHeightMeasureSpec);
            preferredHeight += height;
        }

        setMeasuredDimension(width, preferredHeight);
    }

    /**
     * Sets the keyword on the stored request and reloads from scratch, reusing the listeners from
     * the previous load. A request must already be set through setDefaultRequest or
     * loadInitialData.
     */
    public void performSearch(String keyword) {
        request.keyword = keyword;
        loadInitialData(request, selectionListener, viewListener);
    }

    /**
     * Stores a request without fetching anything, so performSearch has one to edit.
     */
    public void setDefaultRequest(GifRequest request) {
        this.request = new GifRequest(request);
    }

    public void setOnStickersSearchComplete(StickersSearchCompleteListener onStickersSearchComplete) {
        this.onStickersSearchComplete = onStickersSearchComplete;
    }

    public interface StickersSearchCompleteListener {
        void onStickersSearchComplete();
    }

    /**
     * Receives the url of each sticker counted as viewed, from both the load callback and
     * findVisibleViews.
     */
    public interface ItemViewListener {
        void onItemViewed(String url);
    }
}
