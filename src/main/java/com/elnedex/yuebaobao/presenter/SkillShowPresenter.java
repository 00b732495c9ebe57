/*
 * Loads one skill's show data with its appraisals, a page of ROWS at a time, and keeps rowStart as
 * the offset of the next page; a refresh starts again from 0. Liking an appraisal and playing the
 * skill's voice go through the same presenter. The playing state lives in two places, the
 * isPlayAudio flag on the RespSkillShow bean and the selected state of the header holder's audio
 * button, and both are changed together. pause and destroy both stop playback, and destroy also
 * detaches the view, so it should be the last call.
 */
package com.elnedex.yuebaobao.presenter;

import android.view.View;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillShow;
import com.elnedex.yuebaobao.presenter.contract.SkillShowView;
import com.elnedex.yuebaobao.ui.adapter.SkillShowAdapter;

import java.util.ArrayList;

/**
 * One baby's skill with its paged appraisals; plays the skill's voice and likes appraisals.
 */
public class SkillShowPresenter extends BasePresenter<SkillShowView> {

    private final String serviceId;
    private final String userId;
    /**
     * Offset of the next page: the start of the last page plus the number of appraisals it held.
     * For example, a first page of ten gives 0 + 10 = 10.
     */
    private int rowStart;
    private final AudioPlayer audio = new AudioPlayer();

    public SkillShowPresenter(String serviceId, String userId) {
        this.serviceId = serviceId;
        this.userId = userId;
    }

    public void loadData() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        // A refresh always asks from 0 and ignores any offset kept from earlier pages.
        final int start = refresh ? 0 : rowStart;
        view.onLoadStart();
        request(UserApi.getSkillShow(userId, serviceId, start, ROWS), new Callback<RespSkillShow>() {
            @Override
            public void onSuccess(RespSkillShow data) {
                // A missing list becomes empty, so the offset sum and the view never see null. An
                // empty page leaves rowStart where it was.
                if (data.appraiseList == null) {
                    data.appraiseList = new ArrayList<>();
                }
                rowStart = start + data.appraiseList.size();
                view.setSkillShow(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // The load-more footer and the error state are both reset, whether the failed call
                // was a refresh or a next page.
                view.finishLoadMore();
                view.onLoadError();
            }
        });
    }

    /** isHeart "1" likes the appraisal at position of the list, "2" takes the like back. */
    public void likeSkill(String orderAppraiseId, String isHeart, final int position) {
        request(OrderApi.heartAppraise(orderAppraiseId, isHeart), data -> view.onHeartSuccess(data, position));
    }

    /** Plays the skill's voice; the holder's audio button shows it playing until it ends. */
    public void startAudio(final RespSkillShow skill, final SkillShowAdapter.HeadViewHolder holder) {
        // The bean flag and the button's selected state are set together here, and they are
        // cleared together in the end callback and in stopAudio.
        skill.isPlayAudio = true;
        holder.mIvAudioState.setSelected(true);
        audio.play(skill.audio, new Runnable() {
            @Override
            public void run() {
                skill.isPlayAudio = false;
                holder.mIvAudioState.setSelected(false);
            }
        });
    }

    public void stopAudio(RespSkillShow skill, SkillShowAdapter.HeadViewHolder holder) {
        // The flags are cleared directly here rather than left to the end callback.
        audio.stop();
        skill.isPlayAudio = false;
        holder.mIvAudioState.setSelected(false);
    }

    public void pause() {
        audio.stop();
    }

    public void destroy() {
        // Playback is stopped before the view is detached.
        audio.stop();
        detachView();
    }
}
