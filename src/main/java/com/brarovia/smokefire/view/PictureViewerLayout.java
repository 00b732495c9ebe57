/*
 * Shows a list of images as pages of a ViewPager, eight images per page, each page a GridView
 * built by createPageView. setImageList splits the list and builds the pages. When there is more
 * than one page, it also adds one indicator dot per page, driven by PicturePageChangeListener.
 * showBigImage opens ShowBigImageActivty with the whole list, the chosen position and the values
 * set by setFromWhere and setEditGroupId, so those setters should run before it is called.
 */
package com.brarovia.smokefire.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.ShowBigImageActivty;
import com.brarovia.smokefire.adapter.ImageListAdapter2;
import com.brarovia.smokefire.adapter.ViewPagerAdapter;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.UiUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 带分页的图片查看器
 *
 */
public class PictureViewerLayout extends LinearLayout {
    private Context context ;
    ViewPager viewPager;
    private LinearLayout indicatorLayout ;
	
	private List imgList ;	//传入数据源
	/**
	 * Read by createPageView to choose the click listener; setImageList sets it just before
	 * building each page.
	 */
	private boolean isLast = false ;
	private int imgPager = 1 ;	//如果图片数>8,那么就要设置图片的页数 
	
	private LayoutInflater inflater;
	private int fromWhere ; 
	OnLoadMoreListener onLoadMoreListener ;
	
	boolean editImage = false ;
	private String groupId = "" ;
    public PictureViewerLayout(Context context) {
        this(context, null);
    }
    public PictureViewerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PictureViewerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context ;
        LayoutInflater.from(this.context).inflate(R.layout.picture_viewer, this);
       
        viewPager = (ViewPager) findViewById(R.id.iv_pager);
        
		indicatorLayout = (LinearLayout) findViewById(R.id.llyt_point_wrap);
		inflater = LayoutInflater.from(this.context);
    }
    //设置图片适配器
    public void setImageList(List imgList) {
        this.imgList = imgList ;
        List listGv = new ArrayList() ;
        
        // Ceiling of size / 8 with a minimum of one page: 8 images give 1, 16 give 2, 17 give 3,
        // and an empty list still gives 1.
        imgPager = imgList.size() <= 8? 1 : (imgList.size() % 8 == 0 ? imgList.size()/8 : imgList.size()/8+1) ;
		Logger.debug("PictureViewerLayout", "imgPager = "+imgPager+",imgList size = "+imgList.size());
		for (int i = 0; i < imgPager; i++) {
			List subList = UiUtils.paginate(imgList,i) ;
			// Only the final page's grid gets PictureItemClickListener; earlier pages get
			// PictureGridClickListener.
			if (i == imgPager - 1) {
				isLast = true;
				listGv.add(createPageView(subList));
			} else {
				isLast = false;
				listGv.add(createPageView(subList));
			}
		}
		ViewPagerAdapter adapter = new ViewPagerAdapter(listGv);
		viewPager.setAdapter(adapter);
		viewPager.setOverScrollMode(OVER_SCROLL_NEVER);

		// 显示本地页数的小圆点
		if (imgPager > 1) {
			// Clearing first keeps a second call from stacking a new dot row after the old one.
			indicatorLayout.removeAllViews() ;
			ImageView[] indicators = new ImageView[listGv.size()] ;
			for (int i = 0; i < indicators.length; i++) {
				indicators[i] = new ImageView(context);
				indicators[i].setPadding(0, 0, 15, 0);
				// The pager starts on page 0, so the first dot starts highlighted until the
				// listener takes over on page changes.
				if (i == 0) {
					indicators[i].setImageResource(R.drawable.pager_point_b);
				} else {
					indicators[i].setImageResource(R.drawable.pager_point_w);
				}
				indicatorLayout.addView(indicators[i]);
			}
			viewPager.setOnPageChangeListener(
					new PicturePageChangeListener(this,indicators)
					);
		}
    }
    public void setIsEditImage(boolean editImage){
    	this.editImage = editImage ;
    }
    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere ;
    }
    public void setEditGroupId(String groupId){
    	this.groupId = groupId ;
    }
    private View createPageView(List pageDataSource) {
		Logger.error("PictureViewerLayout", "getPagerGv .....");
		GridView gv = null;
		// Inflated without a parent; the returned page view is handed to ViewPagerAdapter instead.
		View pageView = inflater.inflate(R.layout.item_pager_gridview, null);
		gv = (GridView) pageView.findViewById(R.id.gridview);
		
		gv.setAdapter(new ImageListAdapter2(context,pageDataSource));

		if (isLast == true) {	//最后一页
			gv.setOnItemClickListener(new PictureItemClickListener(this));
		} else {
			gv.setOnItemClickListener(new PictureGridClickListener(this));
		}
		return pageView;
	}
    public final void showBigImage(int pos) {
		Intent intent = new Intent(context, ShowBigImageActivty.class);
		// The list is sent as Serializable, so it must be a serializable List such as ArrayList,
		// or the cast throws ClassCastException.
		intent.putExtra("me_all_info", (Serializable) imgList);
		intent.putExtra("image_pos", pos) ;
		intent.putExtra("from_where", fromWhere);
		intent.putExtra("group_id", groupId);
		Logger.debug("PictureViewerLayout","pos = "+pos);
		context.startActivity(intent);
	}
    public OnLoadMoreListener getEditPicListener() {
		return onLoadMoreListener;
	}
	public void setEditPicListener(OnLoadMoreListener listener) {
		onLoadMoreListener = listener;
	}
}
