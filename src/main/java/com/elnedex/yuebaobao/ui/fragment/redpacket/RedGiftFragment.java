/*
 * Shows the red packet entries cached in CacheHelper under otherprofilered_redenvelope as a
 * three-column grid; no network request or refresh is involved. createView inflates the shared
 * recycler layout and binds its views, initView sets up the grid and its spacing, and loadData
 * reads the cache once and shows either the entries or an empty-state message. onDestroyView
 * releases the bound views.
 */
package com.elnedex.yuebaobao.ui.fragment.redpacket;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.ui.adapter.OtherProfileRedEnvelopeAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包礼物记录
 */
public class RedGiftFragment extends BaseFragment2 {

    @Bind(R.id.rv)
    RecyclerView                       mRv;
    @Bind(R.id.ptr)
    PtrLayout                          mPtr;
    @Bind(R.id.iv_empty_image)
    ImageView                          mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView                           mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button                             mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout                     mLayoutNetworkError;
    private OtherProfileRedEnvelopeAdapter adapter;

    private List<RespOtherProfile.RedPackageEntity> items = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.common_recycler_view, null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initView(View rootView) {

        //设置 RecyclerView 的 LayoutManager 属性
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // Three columns per row; for example, 5 entries make one full row and a second row of 2.
        mRv.setLayoutManager(layoutManager);
        // The top padding puts a view_base_margin gap above the first row, and clipToPadding keeps
        // items from drawing into that padding while scrolling.
        mRv.setClipToPadding(true);
        mRv.setPadding(0,getResources().getDimensionPixelSize(R.dimen.view_base_margin),0,0);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A view_base_margin bottom offset on every item spaces the rows apart.
                outRect.bottom = getResources().getDimensionPixelSize(R.dimen.view_base_margin);
            }
        });

    }

    @Override
    protected void loadData() {
        // The value under this key is cast to ArrayList, so storing any other type there makes
        // this line throw ClassCastException.
        ArrayList<RespOtherProfile.RedPackageEntity> redPackage = (ArrayList<RespOtherProfile.RedPackageEntity>) CacheHelper.get("otherprofilered_redenvelope");
        // With no entries, the empty-state image and text are shown in place of the grid.
        if(CollectionUtils.isEmpty(redPackage)){
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mIvEmptyImage.setImageResource(R.mipmap.ic_empty_redpack_integral);
            mTvEmptyText.setText("Ta还没有收到红包礼物哦~ \n 不送礼物的,都在耍流氓");
        }else {
            mLayoutNetworkError.setVisibility(View.GONE);
            // Appends to items, the list the adapter is built on below.
            items.addAll(redPackage);
        }
        // The adapter is attached in both branches, so an empty grid still has one.
        adapter = new OtherProfileRedEnvelopeAdapter(getActivity(), items);
        mRv.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
