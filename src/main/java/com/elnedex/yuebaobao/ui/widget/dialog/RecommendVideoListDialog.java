/*
 * Shows a full-screen dialog listing recommended users' videos in a grid and lets the viewer
 * follow one user or all of them. onCreateDialog inflates and binds the layout, takes the
 * recommendation list from the arguments and hands it to the adapter, which reports per-user
 * follow taps back through a listener. Both follow paths run the request on an io thread and
 * deliver results on the main thread. On success they set isAttention on the list entries and
 * refresh the adapter. Following everyone also posts an EventRecommentVideo on the default
 * EventBus and closes the dialog.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.eventbus.EventRecommentVideo;
import com.elnedex.yuebaobao.net.api.AttentionApi;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespAllAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendUserVedio;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.ui.adapter.RecommendVideoAdapter;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class RecommendVideoListDialog extends AppCompatDialogFragment {

    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.gv)
    GridView mGv;
    @Bind(R.id.tv_all_attention)
    Button mTvAllAttention;

    /**
     * Replaced in onCreateDialog by the list passed in the arguments; setupAdapter and
     * attentionAll both read its recommendList.
     */
    private RespRecommendUserVedio recommendVideo = new RespRecommendUserVedio();
    /**
     * Pipe-separated user ids, rebuilt from scratch on every follow-all request.
     */
    private String attentionIds;

    private RecommendVideoAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend_videolist, null);
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();
        // Must run before setupAdapter, which passes recommendList to the adapter; the caller has
        // to put the list under "recommend_video".
        recommendVideo = (RespRecommendUserVedio) bundle.getSerializable("recommend_video");

        // Needs mGv, so it can only run after ButterKnife.bind above.
        setupAdapter();

        Dialog dialogWithoutTitle = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        dialogWithoutTitle.setContentView(rootView);
        return dialogWithoutTitle;
    }

    private void setupAdapter() {
        adapter = new RecommendVideoAdapter(getActivity(), recommendVideo.recommendList);
        adapter.setListener(new RecommendVideoAdapter.RecommendVideoClickListener() {
            //关注单个用户
            @Override
            public void onAttentionClick(RespRecommendUserVedio.RecommendListBean entity) {
                // Users already followed are ignored, so a tap on a followed entry sends no
                // request.
                if (!entity.isAttention) {
                    followUser(entity);
                }
            }
        });
        mGv.setAdapter(adapter);
    }

    private void followUser(final RespRecommendUserVedio.RecommendListBean entity) {
        AttentionApi2.follow(entity.userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespAttention>() {
                    @Override
                    public void onSuccess(RespAttention respAttention) {
                        // Marks this entry followed and redraws the grid so that its state shows
                        // the change.
                        entity.isAttention = true;
                        adapter.notifyDataSetChanged();
                        ToastUtils.show("关注成功");
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }

    //全部关注
    private void attentionAll() {
        EventTracker.onEvent(getActivity(), "MyVideo_Recommended_AllAttention_Click");
        attentionIds = "";
        // Collects every recommended user id except the viewer's own, each followed by a pipe;
        // e.g. ids 12, 34 and 56 with the viewer being 34 give "12|56|".
        for (RespRecommendUserVedio.RecommendListBean recommendListBean : recommendVideo.recommendList) {
            if (!TextUtils.equals(recommendListBean.userId, UserSession.getUserId()))
                attentionIds += recommendListBean.userId + "|";
        }
        // Drops the trailing pipe, turning "12|56|" into "12|56"; if every entry was the viewer,
        // the string stays empty and is still sent.
        if (!TextUtils.isEmpty(attentionIds)) {
            attentionIds = attentionIds.substring(0, attentionIds.length() - 1);
        }

        AttentionApi.followAll(attentionIds, UserSession.getUserId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespAllAttention>() {
                    @Override
                    public void onSuccess(RespAllAttention respBlackList) {
                        // ButterKnife.unbind nulls the view fields in onDestroyView, so a response
                        // that arrives after the view is gone must check for null. The button was
                        // disabled in onClick and is re-enabled on every outcome.
                        if (mTvAllAttention != null) mTvAllAttention.setEnabled(true);
                        //更新
                        for (RespRecommendUserVedio.RecommendListBean recommendListBean : recommendVideo.recommendList) {
                            // Marks every entry followed, including one for the viewer that was
                            // left out of the request.
                            recommendListBean.isAttention = true;
                        }
                        adapter.notifyDataSetChanged();

                        //发送消息
                        EventRecommentVideo eventRecommentVideo = new EventRecommentVideo();
                        EventBus.getDefault().post(eventRecommentVideo);

                        // Gone with its screen: nothing left to dismiss. It may come
                        // after the screen saved its state (app in the background).
                        if (isAdded()) dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        // Re-enabled so that the user can retry after the server refuses the
                        // request.
                        if (mTvAllAttention != null) mTvAllAttention.setEnabled(true);
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        if (mTvAllAttention != null) mTvAllAttention.setEnabled(true);
                        ToastUtils.show(R.string.net_error);
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the network callbacks test before touching the
        // button.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_close, R.id.tv_all_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_all_attention:
                // Disabled before the request so that repeated taps cannot start a second
                // follow-all; each callback in attentionAll turns it back on.
                mTvAllAttention.setEnabled(false);
                attentionAll();
                break;
        }
    }
}
