/*
 * Custom view that draws adapter texts as a vertical wheel and turns it by dragging. Drag distance
 * builds up in scroll, and each whole item height steps currentItem through setCurrentItem, which
 * clamps or wraps the index and tells the listeners. On release, a rest over half an item steps
 * once more. onDraw offsets every row by scroll, so the wheel follows the finger between steps.
 */
package com.elnedex.calendar.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: the current item sits in the middle between two lines, a drag turns
 * the wheel and it settles on the nearest item, telling the changing listeners.
 */
public class WheelView extends View {

    /** Size of the item texts in pixels. */
    public int textSize;

    private WheelAdapter adapter;
    private String label;
    private boolean cyclic;
    private boolean drawShadows = true;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Drag in pixels not yet turned into a step. It stays under one item height during a drag and
     * is reset to 0 on release.
     */
    private float scroll;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 18 scaled pixels, so the text follows the user's font size. Each row is twice this tall.
        textSize = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A current index past the new end is pulled back to the last item, or to 0 when the
        // adapter is empty. No listener is told.
        if (currentItem >= count()) {
            currentItem = Math.max(0, count() - 1);
        }
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (count() == 0) {
            return;
        }
        // Example with 10 items: when cyclic, -1 becomes 9 and 12 becomes 2; otherwise they clamp
        // to 0 and 9. The double modulo keeps negative indexes in range.
        index = cyclic ? ((index % count()) + count()) % count() : Math.max(0, Math.min(index, count() - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Loops over a copy, so a listener may add listeners while it is being told.
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
                l.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        return textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows (for example, 5 rows of 36 px gives 180), which resolveSize
        // bounds by the parent's spec.
        int height = resolveSize(itemHeight() * visibleItems, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scroll += event.getY() - lastY;
                lastY = event.getY();
                // Truncation steps only for whole items. With 36 px rows, an 80 px drag down steps
                // 2 and leaves 8 px, and dragging down lowers currentItem.
                int steps = (int) (scroll / itemHeight());
                if (steps != 0) {
                    scroll -= steps * itemHeight();
                    setCurrentItem(currentItem - steps);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds the rest: over half a row, for example 20 of 36 px, steps once more in
                // the drag's direction.
                if (Math.abs(scroll) > itemHeight() / 2f) {
                    setCurrentItem(currentItem - (int) Math.signum(scroll));
                }
                scroll = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // One extra row is drawn on each side, so items slide in at the edges while scroll offsets
        // them.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic && count() > 0) {
                index = ((index % count()) + count()) % count();
            } else if (index < 0 || index >= count()) {
                continue;
            }
            String text = adapter.getItem(index);
            if (i == 0 && label != null) {
                text = text + label;
            }
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // drawText places the baseline at y, and textSize / 3 lowers it to roughly center the
            // text on its row.
            float y = centerY + i * h + scroll + textSize / 3f;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, paint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, paint);
        if (drawShadows) {
            Paint shadow = new Paint();
            // White fades from mostly opaque at the top edge to clear over one row, and the
            // reverse at the bottom, which dims the outer rows.
            shadow.setShader(new LinearGradient(0, 0, 0, h, 0xCCFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), h, shadow);
            shadow.setShader(new LinearGradient(0, getHeight() - h, 0, getHeight(), 0x00FFFFFF, 0xCCFFFFFF, Shader.TileMode.CLAMP));
            canvas.drawRect(0, getHeight() - h, getWidth(), getHeight(), shadow);
        }
    }
}
