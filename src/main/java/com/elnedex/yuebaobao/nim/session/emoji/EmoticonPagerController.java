/*
 * Builds every picker page once, in the constructor, then serves that fixed list to a ViewPager.
 * Two parallel lists tie pages to tabs: pageTabs gives each page's tab, and tabStarts gives each
 * tab's first page. select uses them to jump to a tab, and showDots uses them to draw only the
 * current tab's dots. Taps on cells reach the picker listener as an emoji key, the delete key, or
 * a set name and file name.
 */
package com.elnedex.yuebaobao.nim.session.emoji;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnedex.yuebaobao.nim.common.util.media.BitmapDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Fills the picker's pager: the emoji (3 rows of 7, the last cell deletes) then each sticker set
 * (2 rows of 4), with one dot per page in the bottom layout. Tells the tab listener which set a
 * page belongs to.
 */
public class EmoticonPagerController {

    /**
     * Key sent instead of an emoji by the delete cell; BaseSessionFragment compares incoming keys
     * against it.
     */
    public static final String DELETE = "/DEL";
    /**
     * 20 emoji plus the delete cell fill the 3-by-7 grid exactly.
     */
    private static final int EMOJI_PER_PAGE = 20;
    private static final int STICKERS_PER_PAGE = 8;

    private final Context context;
    private final EmoticonPickerListener listener;
    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<View> pages = new ArrayList<>();
    /** The tab of each page, and the first page of each tab. */
    private final List<Integer> pageTabs = new ArrayList<>();
    private final List<Integer> tabStarts = new ArrayList<>();
    private EmoticonTabListener tabListener;

    public EmoticonPagerController(Context context, EmoticonPickerListener listener, ViewPager pager, LinearLayout dots) {
        this.context = context;
        this.listener = listener;
        this.pager = pager;
        this.dots = dots;
        // Must run before setAdapter, because getCount reads pages.
        buildPages();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built once and only attached or detached here, so each view keeps its
                // state between visits.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
                if (tabListener != null) {
                    tabListener.setSelectedTab(pageTabs.get(position));
                }
            }
        });
    }

    public void setTabListener(EmoticonTabListener tabListener) {
        this.tabListener = tabListener;
    }

    /** Shows the emoji. */
    public void show() {
        select(0);
    }

    /** Shows the first page of a tab (0 the emoji, then the sticker sets). */
    public void select(int tab) {
        // Example with sets of 10 and 3 stickers: the pages are emoji 0 and 1, the first set 2 and
        // 3, and the second set 4. So tabStarts is [0, 2, 4] and pageTabs is [0, 0, 1, 1, 2].
        // select(1) shows page 2, and an out-of-range tab falls back to page 0.
        int page = tab < tabStarts.size() ? tabStarts.get(tab) : 0;
        pager.setCurrentItem(page, false);
        // The dots are redrawn here directly, because setCurrentItem on the page already shown
        // does not call onPageSelected.
        showDots(page);
    }

    private void buildPages() {
        tabStarts.add(0);
        // With the 32 emoji this makes two pages, indices 0 to 19 and 20 to 31. Each page is
        // closed by the delete cell, so the second page holds 13 cells.
        for (int start = 0; start < EmoticonManager.EMOJI.length; start += EMOJI_PER_PAGE) {
            GridLayout grid = grid(7);
            for (int i = start; i < Math.min(start + EMOJI_PER_PAGE, EmoticonManager.EMOJI.length); i++) {
                grid.addView(cell(EmoticonManager.EMOJI[i], EmoticonManager.EMOJI[i]));
            }
            // The visible glyph differs from the key, so a tap here deletes instead of inserting a
            // character.
            grid.addView(cell("⌫", DELETE));
            add(grid, 0);
        }
        int tab = 1;
        for (final EmoticonItem item : EmoticonManager.getInstance().getItems()) {
            // A set's first page index is recorded before its pages are added, so it equals the
            // current page count.
            tabStarts.add(pages.size());
            for (int start = 0; start < item.getStickers().size(); start += STICKERS_PER_PAGE) {
                GridLayout grid = grid(4);
                for (int i = start; i < Math.min(start + STICKERS_PER_PAGE, item.getStickers().size()); i++) {
                    grid.addView(sticker(item, item.getStickers().get(i)));
                }
                add(grid, tab);
            }
            tab++;
        }
    }

    private void add(View page, int tab) {
        pages.add(page);
        pageTabs.add(tab);
    }

    private GridLayout grid(int columns) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(columns);
        return grid;
    }

    private View cell(String text, final String key) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setTextSize(22);
        cell.setGravity(Gravity.CENTER);
        // This padding and the dot sizes below are raw pixels, not scaled for density; the text
        // size is in sp.
        cell.setPadding(12, 12, 12, 12);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmojiSelected(key);
                }
            }
        });
        return cell;
    }

    private View sticker(final EmoticonItem item, final String name) {
        ImageView cell = new ImageView(context);
        cell.setPadding(8, 8, 8, 8);
        try {
            InputStream in = context.getAssets().open("sticker/" + item.getName() + "/" + name);
            // Stickers are decoded while the pages are built, so every sticker of every set is
            // loaded when the controller is made.
            cell.setImageBitmap(BitmapDecoder.decode(in));
            in.close();
        } catch (IOException ignored) {
            // a sticker that cannot be read stays blank
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStickerSelected(item.getName(), name);
                }
            }
        });
        return cell;
    }

    private void showDots(int page) {
        dots.removeAllViews();
        // With pageTabs [0, 0, 1, 1, 2], showDots(3) draws two dots, for pages 2 and 3, and the
        // second one is dark.
        int tab = pageTabs.get(page);
        for (int i = 0; i < pages.size(); i++) {
            if (pageTabs.get(i) != tab) {
                continue;
            }
            View dot = new View(context);
            dot.setBackgroundColor(i == page ? Color.DKGRAY : Color.LTGRAY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.setMargins(6, 6, 6, 6);
            dots.addView(dot, params);
        }
    }
}
