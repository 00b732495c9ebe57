/*
 * Feeds a ListView with recent chats. The list it is given is read directly, never copied, so its
 * owner changes it and then notifies the adapter. For each position the provider names the row
 * class. getItemViewType turns that class into a recycle bucket, and getView reuses or makes a
 * holder of that class, which builds the row and shows the contact. The listener and the scrolling
 * flag are kept on the adapter, which is handed to each holder when it builds its view.
 */
package com.elnedex.yuebaobao.nim.recent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnedex.yuebaobao.nim.common.adapter.ListItemBase;
import com.elnedex.yuebaobao.nim.common.adapter.ListItemProvider;
import com.elnedex.yuebaobao.nim.recent.RecentContactListener;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent chats: one row per RecentContact, its row kind chosen by the provider.
 */
public class RecentContactAdapter extends BaseAdapter {

    private final Context context;
    private final List<RecentContact> contacts;
    private final ListItemProvider provider;
    /**
     * Row classes in the order they were first asked for; a class's index in this list becomes its
     * view type.
     */
    private final List<Class<? extends ListItemBase>> kinds = new ArrayList<>();
    private RecentContactListener listener;
    private boolean scrolling;

    public RecentContactAdapter(Context context, List<RecentContact> contacts, ListItemProvider provider) {
        this.context = context;
        this.contacts = contacts;
        this.provider = provider;
    }

    public void setListener(RecentContactListener listener) {
        this.listener = listener;
    }

    public RecentContactListener getListener() {
        return listener;
    }

    /** While flinging, rows skip loading images. */
    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public RecentContact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with a contact when the list changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // At least one type is reported, because a ListView needs one even when the provider
        // declares none.
        return Math.max(1, provider.getViewTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends ListItemBase> kind = provider.getItemClass(position);
        // Example with a count of 2: the first class asked for gets 0 and the next new one gets 1.
        // A third new class would get index 2 and so share bucket 0, because the result must stay
        // below getViewTypeCount.
        int index = kinds.indexOf(kind);
        if (index < 0) {
            kinds.add(kind);
            index = kinds.size() - 1;
        }
        return index % getViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        return provider.isItemEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Class<? extends ListItemBase> kind = provider.getItemClass(position);
        ListItemBase holder;
        // A recycled view is reused only when its tag already holds a holder of the needed class.
        // Otherwise a holder is made through the class's no-argument constructor, which must be
        // accessible, and that holder builds a fresh view.
        if (convertView != null && kind.isInstance(convertView.getTag())) {
            holder = (ListItemBase) convertView.getTag();
        } else {
            try {
                holder = kind.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("cannot make row " + kind.getName(), e);
            }
            convertView = holder.create(context, this);
        }
        // Runs for both new and reused rows, so show must fully reset the row for the new contact.
        holder.show(position, getItem(position));
        return convertView;
    }
}
