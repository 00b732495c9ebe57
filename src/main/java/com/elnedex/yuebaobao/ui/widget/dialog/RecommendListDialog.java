/*
 * Shows a full-screen list of recommended users passed in the arguments; each row can be followed
 * on its own, and a button follows every listed user at once. Both kinds of request run on an io
 * thread and report back on the main thread, where success marks the affected entries as followed
 * and refreshes the adapter, and failure shows a toast. Closing the dialog, and a successful
 * follow-all, post an EventRecomment with type "3" before the dialog goes away.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.eventbus.EventRecomment;
import com.elnedex.yuebaobao.net.api.AttentionApi;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespAllAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendServicerList;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendServicerList.RecommandListBean;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.ui.adapter.RecommendListAdapter;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 服务器推荐的用户的列表
 */

public class RecommendListDialog extends AppCompatDialogFragment {

    @Bind(R.id.tv_all_attention)
    TextView mTvAllAttention;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.lv)
    ListView mLv;

    private RecommendListAdapter adapter;

    private String selectedIds;
    /**
     * Replaced in onCreateDialog by the list from the arguments; the adapter and followAll both
     * read this object's recommandList.
     */
    private RespRecommendServicerList servicerList = new RespRecommendServicerList();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recommend_list, null);
        ButterKnife.bind(this, view);
        // The arguments must hold a RespRecommendServicerList under "recommend_servcie", since
        // initList reads its recommandList straight away.
        servicerList = (RespRecommendServicerList) getArguments().getSerializable("recommend_servcie");

        initList();

        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        dialog.setContentView(view);
        return dialog;
    }

    private void initList() {
        adapter = new RecommendListAdapter(getActivity(), servicerList.recommandList);
        // Taps on an entry already marked as followed are ignored; any other tap sends one follow
        // request for that user.
        adapter.setListener(new RecommendListAdapter.RecommendItemClickListener() {
            @Override
            public void onAttentionClick(RecommandListBean bean) {
                if (!bean.isAttention) {
                    followUser(bean);
                }
            }
        });
        mLv.setAdapter(adapter);
    }

    private void followUser(final RecommandListBean bean) {
        // The tracking event is recorded before the request, whether or not the request later
        // succeeds.
        EventTracker.trackEvent(getActivity(), "Type_VoiceActor_RecommendedPeople_ButtonFollow");
        AttentionApi2.follow(bean.userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespAttention>() {
                               @Override
                               public void onSuccess(RespAttention result) {
                                   // The flag is set on the entry the adapter reported and the
                                   // list is redrawn; after that, the check in initList ignores a
                                   // second tap on that entry.
                                   bean.isAttention = true;
                                   adapter.notifyDataSetChanged();
                               }

                               @Override
                               public void onFailure(int errCode, String errorMsg, Object data) {
                                   ToastUtils.show(errorMsg);
                               }

                               @Override
                               public void onNetError(String msg) {
                                   ToastUtils.show(R.string.net_error);
                               }
                           }
                );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields; the adapter field is kept.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.iv_close, R.id.tv_all_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The close path posts the same type "3" event as a successful follow-all.
                EventRecomment eventRecomment = new EventRecomment();
                eventRecomment.type = "3";
                EventBus.getDefault().post(eventRecomment);
                dismiss();
                break;
            case R.id.tv_all_attention:
                followAll();
                break;
        }
    }

    private void followAll() {
        EventTracker.trackEvent(getActivity(), "Type_VoiceActor_RecommendedPeople_ButtonALL");
        //循环将item.userId 用 | 和起来  去掉自己的id
        selectedIds = "";
        // Example: ids a, me, b with the current user me build "a|b|", and the trim below leaves
        // "a|b".
        for (RecommandListBean recommandListBean : servicerList.recommandList) {
            if (!TextUtils.equals(recommandListBean.userId, UserSession.getUserId())) {
                selectedIds += recommandListBean.userId + "|";
            }
        }
        // Only a non-empty string is trimmed; when the list is empty or holds only the current
        // user, the request goes out with an empty id string.
        if (!TextUtils.isEmpty(selectedIds)) {
            selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
        }

        AttentionApi.followAll(selectedIds, UserSession.getUserId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespAllAttention>() {
                               @Override
                               public void onSuccess(RespAllAttention result) {
                                   // Every entry, including one for the current user, is marked as
                                   // followed after success.
                                   for (RecommandListBean recommandListBean : servicerList.recommandList) {
                                       recommandListBean.isAttention = true;
                                   }
                                   adapter.notifyDataSetChanged();
                                   EventRecomment eventRecomment = new EventRecomment();
                                   eventRecomment.type = "3";
                                   EventBus.getDefault().post(eventRecomment);
                                   // Gone with its screen: nothing left to dismiss. It may come
                                   // after the screen saved its state (app in the background).
                                   if (isAdded()) dismissAllowingStateLoss();
                               }

                               @Override
                               public void onFailure(int errCode, String errorMsg, Object data) {
                                   // On failure no entry changes and the dialog stays open.
                                   ToastUtils.show(errorMsg);
                               }

                               @Override
                               public void onNetError(String msg) {
                                   ToastUtils.show(R.string.net_error);
                               }
                           }
                );
    }
}
