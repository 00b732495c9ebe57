/*
 * Shows a full-screen pager of recommendation pages, one RecommendBaobaoFragment for each
 * shareMore entry whose image is present and valid. The config comes from setConfig or, when the
 * field is still null, from its JSON copy in the arguments. The close icon dismisses the dialog,
 * and each time its view is destroyed it posts EventRecommendBack on the default EventBus before
 * unbinding.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventRecommendBack;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendConfig;
import com.elnedex.yuebaobao.net.util.JsonUtils;
import com.elnedex.yuebaobao.ui.adapter.PromoPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.home.RecommendBaobaoFragment;
import com.elnedex.yuebaobao.ui.view.viewpager.JazzyViewPager;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;
import com.elnedex.yuebaobao.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐弹窗
 */

public class RecommendBaobaoDialog extends AppCompatDialogFragment {

    /**
     * setConfig must be called before the view is created, because onViewCreated reads
     * config.shareMore without a null check. setConfig also keeps it in the arguments, from which a
     * recreated dialog reads it back.
     */
    private RespRecommendConfig config;

    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.vp)
    JazzyViewPager mVp;
    @Bind(R.id.v_indicator)
    PagerIndicator mVIndicator;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The Dialog_Fullscreen style shapes the window, and a touch outside it cancels the
        // dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with no parent, so the root's layout attributes from the XML are not applied;
        // DialogFragment places this view in the dialog made by onCreateDialog.
        View view = inflater.inflate(R.layout.pop_recommend_baobao, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (config == null) {
            config = JsonUtils.fromJson(getArguments().getString("config"), RespRecommendConfig.class);
        }
        List<RecommendBaobaoFragment> data = new ArrayList<>();
        for (RespRecommendConfig.ShareMoreEntity entity : config.shareMore) {

            String image = entity.image;
            // Entries with an empty image, or one that BitmapUtil rejects, get no page, so three
            // entries with one empty image give two pages.
            if (TextUtils.isEmpty(image)) {
                continue;
            }

            if (!BitmapUtil.isValidImage(image)) {
                continue;
            }

            RecommendBaobaoFragment fragment = new RecommendBaobaoFragment();
            fragment.bindShareEntity(entity);
            data.add(fragment);
        }

        mVp.setTransitionEffect(JazzyViewPager.TransitionEffect.RotateDown);

        PromoPagerAdapter adapter = new PromoPagerAdapter(getChildFragmentManager(), data);
        adapter.setViewPager(mVp);
        mVp.setAdapter(adapter);
        mVIndicator.setViewPager(mVp);
        // The limit equals the page count, so every page stays alive off screen; with two pages
        // the limit is 2.
        mVp.setOffscreenPageLimit(data.size());
    }

    @Override
    public void onDestroyView() {

        // Posted before the view is torn down, on every view destruction, whichever way the dialog
        // was closed.
        EventBus.getDefault().post(new EventRecommendBack());

        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setConfig(RespRecommendConfig config) {
        this.config = config;
        Bundle args = new Bundle();
        args.putString("config", JsonUtils.toJson(config));
        setArguments(args);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
