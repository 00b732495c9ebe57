/*
 * Inserts the emoji tapped in a grid into the layout's target text field at the cursor, building
 * the span from the expressions array at the clicked position.
 */
package com.brarovia.smokefire.view;

import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.util.SmokeFireUtils;

final class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    private ExpressionInputLayout layout;

    /**
     * Entries handed to buildEmojiSpan with the clicked position, so their order must match the
     * grid adapter's order for the tapped emoji to be inserted.
     */
    private final Integer[] expressions;

    ExpressionItemClickListener(ExpressionInputLayout layout, Integer[] expressions) {
        this.layout = layout;
        this.expressions = expressions;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Insertion happens at the selection start, so a selected range is kept and the emoji goes
        // in front of it.
        int selectionStart = layout.targetEdit.getSelectionStart();
        layout.targetEdit.getEditableText().insert(selectionStart,
                SmokeFireUtils.buildEmojiSpan(layout.context, expressions, position));
    }
}
