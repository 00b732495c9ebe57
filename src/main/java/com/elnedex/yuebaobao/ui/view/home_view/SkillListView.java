/*
 * A titled row that shows one service category's entries in a horizontal RecyclerView. The
 * constructor inflates the layout and binds its views before building the list, because setupList
 * uses mRvGrid. setData fills the title and the shared entry list. Tapping the arrow or an entry
 * logs an event named with the service id and then navigates to the service list or to an entry's
 * detail.
 */
package com.elnedex.yuebaobao.ui.view.home_view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.ui.adapter.HomeSkillListAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter2;

import java.util.ArrayList;
import java.util.List;

public class SkillListView extends LinearLayout implements BaseRecyclerAdapter2.OnItemClickListener {

    @Bind(R.id.tv_skill_name)
    TextView mTvSkillName;

    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;

    @Bind(R.id.rv_grid)
    RecyclerView mRvGrid;

    @Bind(R.id.ll_arrow)
    LinearLayout mLlArrow;

    /**
     * The adapter gets this exact list at construction, so setData changes it in place rather than
     * replacing it.
     */
    private List<RespHomeTab.ServiceListEntityX.ServiceListEntity> mSkills = new ArrayList<>();
    private String mServiceId;
    private String mServiceName;
    public String mTag = SkillListView.class.getSimpleName();
    private final Context mContext;

    public SkillListView(Context context) {
        this(context, null);
    }

    public SkillListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkillListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView(context);
        setupList();
    }

    private HomeSkillListAdapter mAdapter;

    public void initView(Context context) {
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
    }

    private int getLayoutId() {
        return R.layout.view_skill_list;
    }

    private void setupList() {
        mAdapter = new HomeSkillListAdapter(mContext, mSkills);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        mRvGrid.setLayoutManager(layoutManager);
        mRvGrid.setAdapter(mAdapter);
        mRvGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 5 dp to the right of each item except the last, so the spacing appears only
                // between items.
                int itemCount = parent.getAdapter().getItemCount();
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                if (childAdapterPosition != itemCount - 1) {
                    outRect.right = DensityUtil.dip2px(getContext(), 5);
                }
            }
        });
        mAdapter.setOnItemClickListener(this);
    }


    /**
     * Sets the service id and name that both click handlers use; call this before any click.
     */
    public void setData(RespHomeTab.ServiceListEntityX data) {
        mTvSkillName.setText(data.serviceName);
        mServiceId = data.serviceId;
        mServiceName = data.serviceName;
        // Clearing and then refilling before notifyDataSetChanged means earlier entries never mix
        // with the new ones.
        mSkills.clear();
        mSkills.addAll(data.serviceList);
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_arrow)
    public void onClick(View view) {
        // String.replace throws NullPointerException if mServiceId is still null, so the arrow
        // only works after setData.
        EventTracker.onEvent(mContext, "Index_Recommended_Type_${serviceId}_More".replace("${serviceId}", mServiceId));
        Navigator.toServiceList(getContext(), mServiceId, mServiceName);
    }

    @Override
    public void onItemClick(View view, int position, int viewType) {
        // Position indexes mSkills, the same list the adapter shows. mTag, this class's simple
        // name, goes to the detail screen.
        RespHomeTab.ServiceListEntityX.ServiceListEntity bean = mSkills.get(position);
        EventTracker.onEvent(mContext, "Index_Recommended_Type_${serviceId}_Baby".replace("${serviceId}", mServiceId));
        Navigator.toServiceDetail(getContext(), mServiceId, bean.userId, mTag);
    }
}
