/*
 * Shows a list of strings as a menu in a popup, taken either from a given array or from a
 * string-array resource, and reports the picked index to an OnMenuItemClickListener. Both
 * constructors set items before calling init, and createContentView builds the adapter from items.
 * Picking an item or tapping cancel closes the window through closeWindow.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ArrayRes;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.adapter.StringListAdapter;

public class ItemMenuPopWindow extends BasePopWindow {
    private String[] items;

    public ItemMenuPopWindow(Context context, String[] items) {
        super(context);
        this.items = items;
        init(context);
    }

    /**
     * Reads the array from the activity's resources, so arrayResId must name a string-array
     * resource.
     */
    public ItemMenuPopWindow(Activity activity, @ArrayRes int arrayResId) {
        super(activity);
        items = activity.getResources().getStringArray(arrayResId);
        init(activity);
    }

    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;


    /**
     * May stay null, in which case item taps only close the window; setOnItemSelectListener and
     * setOnMenuItemClickListener both set this same field.
     */
    private OnMenuItemClickListener<Integer> listener;

    public void setOnItemSelectListener(OnMenuItemClickListener<Integer> listener) {
        this.listener = listener;
    }



    @Override
    protected View createContentView() {
        View contentView = inflater.inflate(R.layout.pop_item_menu, null, false);
        ButterKnife.bind(this, contentView);
        final StringListAdapter adapter = new StringListAdapter(items);
        adapter.setGravity(Gravity.CENTER);
        adapter.setInflater(inflater);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The reported index counts from the end of the adapter: with 3 items, tapping
                    // position 0 reports 2 and position 2 reports 0.
                    int realPosition = adapter.getCount() - 1 - position;

                    listener.onClick(realPosition);
                }
                // The window closes after the listener returns, whether or not a listener is set.
                closeWindow();
            }
        });
        return contentView;

    }

    @Override
    protected void onDismissed() {
        // Adds nothing to the base behaviour.
        super.onDismissed();
    }

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        closeWindow();
    }

    /**
     * Another name for setOnItemSelectListener.
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener<Integer> listener) { setOnItemSelectListener(listener); }
}
