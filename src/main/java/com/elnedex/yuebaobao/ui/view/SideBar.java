/*
 * Draws a vertical strip of index labels and turns touches on it into label selections. onDraw
 * spreads the labels evenly inside an inset area at the right edge. dispatchTouchEvent maps the
 * touch's y position to a label, tells the listener and the hint text view when the label changes,
 * and clears the selection on release. selectedIndex keeps repeated moves over one label from
 * firing again.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;

public class SideBar extends View {
    // 触摸事件
    private OnTouchingLetterChangedListener listener;
    // 索引：热门 + 26个字母
    public static String[] indexLabels = {"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z"};
    private int selectedIndex = -1;// 选中
    private TextView letterHintView; // 显示选中字母的textview，自定义
    /**
     * Multiplies the label paint's alpha; 1 is fully opaque.
     */
    private float alpha = 1f;
    /**
     * Pixels per dp, used to scale every size in onDraw.
     */
    private float density;

    public SideBar(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;

    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;

    }

    // 设置textView
    public void setTextView(TextView letterHintView) {
        this.letterHintView = letterHintView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // The strip is 18 dp wide and inset 10 dp from the right, top and bottom edges.
        float sidebarWidth = 18 * density;
        float verticalMargin = 10 * density;

        RectF bg = new RectF(width - verticalMargin - sidebarWidth, verticalMargin, width - verticalMargin, height - verticalMargin);

        Paint paint = new Paint();
        paint.setColor(Color.rgb(255, 143, 143));
        paint.setAlpha((int) (255 * alpha));
        paint.setAntiAlias(true); // 设置画笔的锯齿效果
        paint.setTextSize(12 * density);

        // 获取每一个字母的高度
        float singleHeight = (bg.height() - verticalMargin * 2) / indexLabels.length;
        float textHeight = paint.descent() - paint.ascent();
        // Centres each label in its slot. For a 400 px high view at density 1, the strip is 380 px
        // high; 360 px remain after the inner margins, giving about 13.3 px per label.
        float verticalOffset = (singleHeight - textHeight) / 2;

        for (int i = 0; i < indexLabels.length; i++) {
            // 计算每个字母的绘制位置，x轴水平方向，y轴垂直方向
            float xPos = (sidebarWidth - paint.measureText(indexLabels[i])) / 2f + 6 * density + bg.left;
            // Subtracting the ascent, which is negative, moves from the slot top down to the text
            // baseline.
            float yPos = bg.top + verticalMargin + i * singleHeight + verticalOffset - paint.ascent();
            canvas.drawText(indexLabels[i], xPos, yPos, paint);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // 获取相对坐标
        float y = event.getY();
        int oldChoose = selectedIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        // 获取对应字母的位置
        int index = (int) (y / getHeight() * indexLabels.length);

        switch (action) {
            // ACTION_DOWN has no break. After setting the pressed background it falls through to
            // the default case, so the first touch selects a label too.
            case MotionEvent.ACTION_DOWN:
                setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_city_letter));

            default:
                // Fires only when the label changes and the index lies inside the array, so
                // touches above or below the view are ignored. Move, cancel and every other action
                // besides up land here.
                if (oldChoose != index) {
                    if (index >= 0 && index < indexLabels.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(indexLabels[index]);
                        }
                        if (letterHintView != null) {
                            letterHintView.setText(indexLabels[index]);
                            letterHintView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = index;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                setBackgroundColor(Color.TRANSPARENT);
                // 离开把之前选中的内容设置为未被选中
                selectedIndex = -1;
                invalidate();
                if (letterHintView != null) {
                    letterHintView.setVisibility(View.INVISIBLE);
                }
                break;

        }
        // Consumes every event, so the strip keeps receiving the whole gesture.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
