/*
 * Shows another user's service list in a ListView, or an empty panel when no services were handed
 * in. setServices must be called before initData runs, since initData reads the list once to
 * choose between the adapter and the empty panel. Tapping a service's media opens its video or
 * image, while tapping the row itself opens the service detail, and both record the same tracking
 * event.
 */
package com.elnedex.yuebaobao.ui.fragment.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.ui.adapter.ProfileSkillListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayoutHelper;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class OtherServiceInfoFragment extends BaseFragment2
        implements AdapterView.OnItemClickListener, ProfileSkillListAdapter.OnServiceClickListener, ScrollableLayoutHelper.LoadStateCallback {
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    private List<RespOtherProfile.AllServicesEntity> services;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_other_service_info, null, false);
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData() {
        // Null and empty lists both take the else branch, which reuses the error layout as the
        // empty panel with its own image and message.
        if (!CollectionUtils.isEmpty(services)) {
            ProfileSkillListAdapter adapter = new ProfileSkillListAdapter(getActivity(), services);
            mLv.setAdapter(adapter);
            adapter.setClickListener(this);
            mLv.setOnItemClickListener(this);
        } else {
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_service_info);
            mTvEmptyText.setText("Ta的服务还木有开启，等Ta开启服务后来下单哦～");
        }

    }

    @Override
    public View getScrollView() {
        return mLv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Only stores the reference; calling it after initData changes nothing on screen because
     * nothing rebuilds the list.
     */
    public void setServices(List<RespOtherProfile.AllServicesEntity> services) {
        this.services = services;
    }

    @Override
    public void onServiceClick(RespOtherProfile.AllServicesEntity entity) {
        EventTracker.trackEvent(getActivity(), "Babydata_Service_Click");

        // A non-empty video path wins; otherwise the single cover image is wrapped in a
        // one-element list for the gallery.
        if (!TextUtils.isEmpty(entity.vedio)) {
            Navigator.openVideo(getActivity(), entity.vedio);
        } else {
            ArrayList<String> images = new ArrayList<>();
            images.add(entity.img);
            Navigator.showImageGallery(getActivity(), images, false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转服务详情
        EventTracker.trackEvent(getActivity(), "Babydata_Service_Click");
        // The row item is cast back to the service entity, so the adapter must return services
        // from getItemAtPosition. The detail screen is opened with both the service id and its
        // owner's user id.
        RespOtherProfile.AllServicesEntity entity = (RespOtherProfile.AllServicesEntity) parent.getItemAtPosition(position);
        Navigator.openServiceDetail(getActivity(), entity.serviceId, entity.userId, "");
    }
}
