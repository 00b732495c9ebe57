/*
 * Wraps a list of rows for a RecyclerView and adds an optional load-more footer after them. The
 * RecyclerView callbacks pass each data row through chains of overridable hooks to the subclass.
 * The footer gets its own view type and a holder built from the one load-more view. Binding the
 * footer calls requestMore, which marks loading and posts the OnLoadMoreListener call;
 * loadMoreComplete clears the mark, and enableLoadMore or disableLoadMore switch the footer on or
 * off with a full refresh. The data methods edit the one list in place and send the matching
 * insert, remove or change notices, adding or removing the footer's slot when the list goes from
 * or to empty.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters. A subclass gives the view type of a row (getItemType), makes
 * its holder (onCreateItemViewHolder) and fills it (bindViewHolder); each of these hooks is also
 * known under a few other names. Taps on a row reach the OnItemClickListener with the row's item
 * and view type. With a load-more view set, it is shown after the last row while loading more is
 * enabled, and showing it asks the OnLoadMoreListener for the next page once, until
 * loadMoreComplete.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Gets a tap on a data row; position is the adapter position read at the moment of the tap,
     * and item is the list element at that position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, int position, T item, int viewType);
    }

    /**
     * Gets a long tap on a data row; the adapter reports the press as handled whenever this
     * listener is set and the row still exists.
     */
    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View itemView, int position, T item, int viewType);
    }

    /** The list reached its end. The screens name this step differently: each overrides one. */
    public interface OnLoadMoreListener {
        /**
         * Each default passes the call to the next name, and the chain ends at onLoadMore(), which
         * does nothing, so a screen that overrides any one name is reached. The adapter itself
         * only calls onLoadMore(RecyclerView). Example: a listener overriding loadMoreComments is
         * reached through onLoadMore, loadMore, onLoadMoreRequested and loadComments.
         */
        default void onLoadMore(RecyclerView recyclerView) { loadMore(recyclerView); }
        default void loadMore(RecyclerView recyclerView) { onLoadMoreRequested(recyclerView); }
        default void onLoadMoreRequested(RecyclerView recyclerView) { loadComments(recyclerView); }
        default void loadComments(RecyclerView recyclerView) { loadMoreComments(recyclerView); }
        default void loadMoreComments(RecyclerView recyclerView) { loadMoreVideos(recyclerView); }
        default void loadMoreVideos(RecyclerView recyclerView) { onListScrolled(recyclerView); }
        /**
         * From here the chain drops the RecyclerView argument, so the no-argument names below get
         * no view.
         */
        default void onListScrolled(RecyclerView recyclerView) { loadMoreVideos(); }
        default void loadMoreVideos() { onLoadMore(); }
        default void onLoadMore() { }
    }

    /**
     * View type of the footer row; a subclass view type equal to it would make a data row be built
     * and bound as the footer.
     */
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 1;

    /**
     * Both context fields hold the same constructor argument.
     */
    protected Context context;
    protected Context mContext;
    /**
     * The list given to the constructor, kept by reference and shared with mData; every data
     * method edits it in place, so mData and the caller's list see each change.
     */
    protected List<T> data;
    /** The rows, under the name some adapters use. */
    protected List<T> mData;
    /** The shared image loader, under the three names the adapters use. */
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    /**
     * Same instance as imageLoader, fetched once when the adapter is built.
     */
    protected com.nostra13.universalimageloader.core.ImageLoader mImageLoader = imageLoader;
    protected com.nostra13.universalimageloader.core.ImageLoader ImageLoader = imageLoader;

    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * The single view used for every footer holder; the footer row exists only while it is
     * non-null.
     */
    private View loadMoreView;
    /**
     * Whether more pages may follow; set only by enableLoadMore and disableLoadMore.
     */
    private boolean loadMoreEnabled;
    /**
     * True from the moment a request is posted until loadMoreComplete, enableLoadMore or
     * disableLoadMore; this keeps repeated bindings of the footer from asking twice.
     */
    private boolean loading;
    /**
     * The view this adapter was last attached to, handed to the load-more listener; null before
     * the first attach.
     */
    private RecyclerView recyclerView;

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = this.mContext = context;
        // A null list becomes a new empty one, so the data methods never meet null.
        this.data = data != null ? data : new ArrayList<T>();
        this.mData = this.data;
    }

    // ----- hooks: each step is known under several names; a subclass overrides one of them -----

    /** View type of the row at position (0 unless overridden). */
    protected int getItemType(int position) { return getViewType(position); }
    /**
     * Each type hook passes to the next and the chain ends at getExtraItemViewType, which returns
     * 0. Overriding one name affects that name and every name above it. Example: a subclass whose
     * getItemLayoutType returns 2 makes getItemType, and so getItemViewType, return 2 for that
     * row.
     */
    protected int getViewType(int position) { return getItemLayoutType(position); }
    protected int getItemLayoutType(int position) { return getContentViewType(position); }
    protected int getContentViewType(int position) { return getViewTypeAt(position); }
    protected int getViewTypeAt(int position) { return getExtraItemViewType(position); }
    protected int getExtraItemViewType(int position) { return 0; }

    /** Makes the holder of a row of viewType. */
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) { return createItemViewHolder(parent, viewType); }
    /**
     * Each holder hook passes to the next name, so a subclass may override any one of them.
     */
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) { return onCreateItemHolder(parent, viewType); }
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) { return createItemHolder(parent, viewType); }
    protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) { return onCreateHolder(parent, viewType); }
    protected RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) { return onCreateContentViewHolder(parent, viewType); }
    /**
     * The chain ends here: a subclass that overrides none of the holder hooks fails the first time
     * a data row is created.
     */
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) { throw new IllegalStateException(getClass().getName() + " makes no holder for view type " + viewType); }

    /** Fills the holder for the row at position. */
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) { onBindViewHolder(holder, position, viewType); }
    /**
     * This three-argument overload is one link of the bind chain and is separate from the
     * two-argument RecyclerView callback further down.
     */
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) { onBindItem(holder, position, viewType); }
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType) { bindItem(holder, position, viewType); }
    protected void bindItem(RecyclerView.ViewHolder holder, int position, int viewType) { bindItemViewHolder(holder, position, viewType); }
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) { onBindItemViewHolder(holder, position, viewType); }
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) { onBindItemHolder(holder, position, viewType); }
    protected void onBindItemHolder(RecyclerView.ViewHolder holder, int position, int viewType) { onBindContentViewHolder(holder, position, viewType); }
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) { bindData(holder, position, viewType); }
    protected void bindData(RecyclerView.ViewHolder holder, int position, int viewType) { bindItemView(holder, position, viewType); }
    protected void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType) { bindItemHolder(holder, position, viewType); }
    /**
     * The bind chain ends here: with nothing overridden, rows stay as they were inflated.
     */
    protected void bindItemHolder(RecyclerView.ViewHolder holder, int position, int viewType) {  }

    /** View types the adapter treats specially (as headers, footers, full-width rows); none by default. */
    protected int[] getFixedViewTypes() { return new int[0]; }
    /**
     * Each of these returns a new empty array on every call unless a subclass overrides it.
     */
    protected int[] getSpanSizes() { return new int[0]; }
    protected int[] getFooterTypes() { return new int[0]; }
    protected int[] getExtraIds() { return new int[0]; }
    protected int[] getFilterIds() { return new int[0]; }
    protected int[] getSpecialTypes() { return new int[0]; }
    protected int[] getSkipTypes() { return new int[0]; }
    protected int[] getLayoutIds() { return new int[0]; }
    protected int[] getItemTypes() { return new int[0]; }
    protected int[] getHeaderTypes() { return new int[0]; }
    protected int[] getHeaderPositions() { return new int[0]; }
    protected int[] getExtraViewTypes() { return new int[0]; }
    protected int[] getExtraTypes() { return new int[0]; }
    protected int[] getViewTypes() { return new int[0]; }
    protected int[] getViewIds() { return new int[0]; }
    protected int[] getStickyTypes() { return new int[0]; }
    protected int[] getPinnedTypes() { return new int[0]; }
    protected int[] getLayoutResIds() { return new int[0]; }
    protected int[] getIgnoredViewIds() { return new int[0]; }
    protected int[] getHiddenItemTypes() { return new int[0]; }
    protected int[] getExtraViewIds() { return new int[0]; }
    protected int[] getEmptyLayoutIds() { return new int[0]; }


    protected LayoutInflater getInflater() {
        // Looks up the inflater for the constructor's context on each call.
        return LayoutInflater.from(context);
    }

    protected LayoutInflater getLayoutInflater() {
        return getInflater();
    }

    // ----- RecyclerView.Adapter -----

    private boolean footerShown() {
        // The footer takes a row only when there is a view, load more is enabled and there is at
        // least one data row; an empty list never shows the footer, so it never triggers a
        // load-more request.
        return loadMoreView != null && loadMoreEnabled && !data.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Example: 10 rows with the footer shown gives 11, with the footer at position 10.
        return data.size() + (footerShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the data is the footer, the only extra row getItemCount adds.
        if (position >= data.size()) {
            return TYPE_LOAD_MORE;
        }
        return getItemType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that requestMore can pass the view to the load-more listener.
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            // The same footer view serves every footer holder. It is detached from any earlier
            // parent first, because a view can have only one parent.
            if (loadMoreView.getParent() instanceof ViewGroup) {
                ((ViewGroup) loadMoreView.getParent()).removeView(loadMoreView);
            }
            // Full width and its own height, using RecyclerView's own params type, which the
            // layout manager works with.
            loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A bare holder: the footer needs no binding of its own.
            return new RecyclerView.ViewHolder(loadMoreView) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position rather than read from the holder.
        final int viewType = getItemViewType(position);
        if (viewType == TYPE_LOAD_MORE) {
            // Showing the footer is what triggers load more; the footer gets no click listeners.
            requestMore();
            return;
        }
        // Listeners are set again on every bind. The position is read at tap time, so a row that
        // has moved reports where it is now. A removed row (NO_POSITION, -1) or the footer slot
        // fails the range check and is ignored. viewType is the one from this binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos >= 0 && pos < data.size()) {
                    onItemClickListener.onItemClick(v, pos, data.get(pos), viewType);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                // Returning false when unhandled leaves the long press unconsumed for the view's
                // own handling.
                if (onItemLongClickListener == null || pos < 0 || pos >= data.size()) {
                    return false;
                }
                onItemLongClickListener.onItemLongClick(v, pos, data.get(pos), viewType);
                return true;
            }
        });
        // Hands off to the bind chain only after the listeners are in place.
        bindViewHolder(holder, position, viewType);
    }

    private void requestMore() {
        // One request at a time: later bindings of the footer do nothing until loading is cleared.
        if (loading || !loadMoreEnabled || onLoadMoreListener == null) {
            return;
        }
        loading = true;
        // Only a LoadMoreFooterView has a loading state to show; other views are left as they are.
        if (loadMoreView instanceof LoadMoreFooterView) {
            ((LoadMoreFooterView) loadMoreView).showLoading();
        }
        // The listener runs later from the view's message queue, after this bind has returned, so
        // it can change the adapter without doing so from inside onBindViewHolder.
        loadMoreView.post(new Runnable() {
            @Override
            public void run() {
                onLoadMoreListener.onLoadMore(recyclerView);
            }
        });
    }

    // ----- data -----

    public T getItem(int position) {
        // Out-of-range positions, the footer's included, give null instead of throwing.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public List<T> getData() {
        // Returns the live list, not a copy; changes made to it need a notify call before they
        // show.
        return data;
    }

    /** Replaces the rows (call notifyDataChanged to show them). */
    public void setData(List<? extends T> items) {
        // Copying before clear lets a caller pass getData() itself: without the copy, clearing
        // data would also empty items and the list would stay empty. A null argument just empties
        // the list.
        List<T> copy = items != null ? new ArrayList<T>(items) : null;
        data.clear();
        if (copy != null) {
            data.addAll(copy);
        }
    }

    public void setItems(List<? extends T> items) {
        setData(items);
        // Replaces the rows and redraws everything, footer included.
        notifyDataChanged();
    }

    /** Appends rows (call notifyDataChanged to show them). */
    public void addData(List<? extends T> items) {
        if (items != null) {
            data.addAll(items);
        }
    }

    public void addItems(List<? extends T> items) {
        // Example: with 3 rows and 2 added, start is 3 and the range (3, 2) is inserted.
        int start = data.size();
        addData(items);
        notifyItemRangeInserted(start, data.size() - start);
        // If the list was empty, the footer had no row; it gains one now, after the new rows.
        // Example: 0 rows plus 5 gives rows 0 to 4 inserted, then the footer inserted at 5.
        if (start == 0 && footerShown()) notifyItemInserted(data.size());
    }

    public void addItems(int position, List<? extends T> items) {
        if (items != null) {
            // position must lie from 0 to the current size, as List.addAll requires.
            data.addAll(position, items);
            notifyItemRangeInserted(position, items.size());
            // Equal sizes mean the list was empty before, so the footer row appears after the
            // inserted rows.
            if (footerShown() && data.size() == items.size()) notifyItemInserted(data.size());
        }
    }

    public void addItem(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
        // When this is the first row, the footer now appears at position 1.
        if (footerShown() && data.size() == 1) notifyItemInserted(1);
    }

    public void insertItem(T item, int position) {
        data.add(position, item);
        notifyItemInserted(position);
        // The same footer rule as addItem: a first row brings the footer in at position 1.
        if (footerShown() && data.size() == 1) notifyItemInserted(1);
    }

    public void removeItem(int position) {
        // Out-of-range positions, including -1 from indexOf, are ignored.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
            // Removing the last row also removes the footer, which sat at position 0 once the row
            // was gone; the test repeats footerShown's conditions apart from the empty list.
            if (data.isEmpty() && loadMoreView != null && loadMoreEnabled) notifyItemRemoved(0);
        }
    }

    public void removeItem(T item) {
        // indexOf finds the first equal element; an absent item gives -1, and nothing changes.
        removeItem(data.indexOf(item));
    }

    public void removeItem(T item, int position) {
        removeItem(position);
    }

    public void removeItemAt(T item, int position) {
        removeItem(position);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    public void updateItem(T item, int position) {
        // position must be an existing data row; List.set throws otherwise.
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void notifyDataChanged() {
        // Redraws every row and adds, drops or moves the footer as footerShown now says.
        notifyDataSetChanged();
    }

    public void refresh() { notifyDataChanged(); }
    public void refreshAll() { notifyDataChanged(); }
    public void refreshItems() { notifyDataChanged(); }

    // ----- listeners -----

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        onItemLongClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    // ----- load more -----

    public void setLoadMoreView(View view) {
        loadMoreView = view;
    }

    /** There may be more pages: the load-more view shows after the last row. */
    public void enableLoadMore() {
        // Also clears loading, so the next time the footer is bound it asks for a page. A full
        // refresh is needed because the footer row may appear or move.
        loadMoreEnabled = true;
        loading = false;
        notifyDataSetChanged();
    }

    /** No more pages: the load-more view goes away. */
    public void disableLoadMore() {
        loadMoreEnabled = false;
        // With loadMoreEnabled false, footerShown is false, so the full refresh drops the footer
        // row; loading is cleared as well.
        loading = false;
        notifyDataSetChanged();
    }

    /** The page asked for has arrived; the next showing of the view asks again. */
    public void loadMoreComplete() {
        // Sends no notice: the next request goes out only when the footer is bound again.
        loading = false;
    }

    /** Ready to load again: the screens call it after a full page ("more may follow"). */
    public void resetLoadMore() {
        // Same as enableLoadMore: loading is cleared and the footer comes back if there are rows.
        enableLoadMore();
    }

    /**
     * These three only clear loading and leave the footer in place.
     */
    public void finishLoadMore() { loadMoreComplete(); }
    public void stopLoadMore() { loadMoreComplete(); }
    public void notifyLoadComplete() { loadMoreComplete(); }
    /**
     * Each of these no-more names turns load more off and removes the footer.
     */
    public void loadMoreEnd() { disableLoadMore(); }
    public void setLoadMoreEnd() { disableLoadMore(); }
    public void setNoMoreData() { disableLoadMore(); }
    public void setNoMore() { disableLoadMore(); }
    public void showNoMore() { disableLoadMore(); }
    /**
     * Both redraw everything without changing the load-more state.
     */
    public void updateLoadMoreView() { notifyDataSetChanged(); }
    public void updateFooter() { notifyDataSetChanged(); }

    // ----- names some screens use -----

    public T getItemData(int position) { return getItem(position); }
    /**
     * Neither of these notifies; call notifyDataChanged afterwards.
     */
    public void replaceItems(List<T> items) { setData(items); }
    public void appendItems(List<T> items) { addData(items); }
    public void loadMoreEnable() { enableLoadMore(); }

    /** A first page came back full: more pages may follow. */
    public void onRefreshComplete() { enableLoadMore(); }

    public void notifyItemUpdated(int position) { notifyItemChanged(position); }
    /**
     * Like onRefreshComplete, each of these turns load more on with a full refresh.
     */
    public void refreshComplete() { enableLoadMore(); }
    public void setHasMore() { enableLoadMore(); }
    public void setHasMoreData() { enableLoadMore(); }
    public void setLoadMoreEnable() { enableLoadMore(); }
    /**
     * A failed page only clears loading; the footer stays, so the next time it is bound the
     * request is made again.
     */
    public void loadMoreFailed() { loadMoreComplete(); }
    public void finishUpdate() { notifyDataChanged(); }
    public void notifyDataComplete() { notifyDataChanged(); }
    public void notifyStateChanged() { notifyDataChanged(); }
    public void redrawItem(int position) { notifyItemChanged(position); }
    public void updatePayState(int position) { notifyItemChanged(position); }
    public void refreshImageState(int position) { notifyItemChanged(position); }
    /**
     * Appends without notifying, unlike insertData below, which sends insert notices.
     */
    public void appendData(List<? extends T> items) { addData(items); }
    public void insertData(int position, List<? extends T> items) { addItems(position, items); }
    /**
     * Replaces the rows and redraws them.
     */
    public void refreshData(List<? extends T> items) { setItems(items); }
    /**
     * The item comes first and then the position, the same order as insertItem.
     */
    public void addItem(T item, int position) { insertItem(item, position); }
    /**
     * Removes the first equal element, if there is one.
     */
    public void remove(T item) { removeItem(item); }

    /** Rows put before the others (a header), as the first rows. */
    @SuppressWarnings("unchecked")
    public void setHeaders(List<?> headers) { setData((List<? extends T>) headers); }

    /** Shows the load-more view's loading state. */
    public void showLoadingFooter() {
        // Only changes how the footer looks; loading is untouched, so no request is sent.
        if (loadMoreView instanceof LoadMoreFooterView) {
            ((LoadMoreFooterView) loadMoreView).showLoading();
        }
    }

    /**
     * Same as disableLoadMore: the footer goes away.
     */
    public void showNoMoreData() { disableLoadMore(); }
    /**
     * A full refresh with no change to the load-more state.
     */
    public void notifyFooterChanged() { notifyDataSetChanged(); }
}
