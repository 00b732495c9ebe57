/*
 * Builds its children from a TagAdapter and keeps at most one of them chosen. refresh throws away
 * all children and wraps each adapter view in a new CheckableFlowItem, so any choice is lost on
 * refresh. A tap unchecks every wrapper and checks the tapped one, or leaves all unchecked if it
 * was already chosen, and only then tells the listener the position.
 */
package com.elnedex.yuebaobao.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flow of tags made by a TagAdapter, each in a CheckableFlowItem; a tap on a tag chooses it
 * (or unchooses it) and goes to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowViewHolder {

    public interface OnTagClickListener {
        /** True when the tap was taken. */
        boolean onTagClick(View view, int position, FlowViewHolder parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener listener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // Setting an adapter rebuilds the tags at once; a null adapter leaves the layout empty.
        refresh();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /** Makes the tags again from the adapter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // The raw cast lets getItem's captured type pass back into getView.
            View tag = ((TagAdapter) adapter).getView(this, i, adapter.getItem(i));
            // each tag sits in a CheckableFlowItem: a tap chooses it (and no other) or unchooses it
            final CheckableFlowItem item = new CheckableFlowItem(getContext());
            // The wrapper is what FlowViewHolder lays out, so it takes over the tag's margins when
            // the tag has any. The tag itself then fills the wrapper at its own size.
            item.setLayoutParams(tag.getLayoutParams() instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) tag.getLayoutParams())
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The tag mirrors the wrapper's checked drawable state.
            tag.setDuplicateParentStateEnabled(true);
            item.addView(tag, new android.widget.FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before the loop below clears every wrapper, this decides whether the
                    // tap chooses or unchooses.
                    boolean choose = !item.isChecked();
                    for (int j = 0; j < getChildCount(); j++) {
                        View other = getChildAt(j);
                        if (other instanceof CheckableFlowItem) {
                            ((CheckableFlowItem) other).setChecked(false);
                        }
                    }
                    item.setChecked(choose);
                    if (listener != null) {
                        listener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(item);
        }
    }
}
