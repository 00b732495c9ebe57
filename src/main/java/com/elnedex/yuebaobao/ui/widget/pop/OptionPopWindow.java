/*
 * Builds its whole view in code: a half-transparent full-screen layer with a five-row list and a
 * cancel row at the bottom. setItems puts the labels in the adapter and keeps the values in a
 * parallel list, matched by position. A tap looks up the value at that position, tags the row view
 * with it, closes the window and calls the listener.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elnedex.yuebaobao.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of options sliding up from the bottom; the current one is marked. Picking one closes
 * the window and hands the listener a view whose tag is the option's value (its text, unless a
 * subclass gives other values).
 */
public class OptionPopWindow extends BasePopWindow {

    /**
     * Same order and length as the labels given to setItems; the click handler relies on a
     * position indexing both.
     */
    private final List<Object> values = new ArrayList<>();
    private final ListView listView;
    private DatePickListener listener;

    public OptionPopWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.BOTTOM);
        // Half-transparent black, so the page dims behind the list.
        content.setBackgroundColor(Color.parseColor("#80000000"));
        // A tap on the dimmed area closes the window; the list and the cancel row handle their own
        // taps.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.parseColor("#999999"));
        cancel.setBackgroundColor(Color.WHITE);
        // 48dp converted to pixels for this screen; the list is five such rows tall and the cancel
        // row is one.
        int row = DensityUtil.dp2px(context, 48);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag is set before dismiss, so the view handed over already holds the value:
                // a Long time from DatePopWindow, or an entity from ServicePopupWindow.
                view.setTag(values.get(position));
                dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row * 5));
        content.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, row));
        setContentView(content);
        applyDefaultStyle();
        // The base style sets a WRAP_CONTENT height; setting MATCH_PARENT after it lets the dimmed
        // layer cover the screen.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Shows the options (text, value) with the one whose value equals selected marked. */
    protected void setItems(List<String> labels, List<?> itemValues, Object selected, DatePickListener listener) {
        this.listener = listener;
        values.clear();
        values.addAll(itemValues);
        // The single-choice row layout shows the check mark that setItemChecked sets below.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, labels));
        // Found with indexOf, so matching follows the value's equals; a null or missing selected
        // marks nothing.
        int index = selected == null ? -1 : values.indexOf(selected);
        if (index >= 0) {
            listView.setItemChecked(index, true);
            // Scrolls the marked row into view, e.g. a slot a day ahead in the long date list.
            listView.setSelection(index);
        }
    }

    public void setOptions(List<String> options, DatePickListener listener, String selected) {
        // The labels double as values here, so the tag is the chosen text and selected is matched
        // as a string.
        setItems(options, options, selected, listener);
    }

    public void setData(List<String> options, DatePickListener listener, String selected) {
        setOptions(options, listener, selected);
    }
}
