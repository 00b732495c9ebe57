/*
 * Uploads run one at a time. Each success or failure callback calls uploadNext, which finds the
 * next pending tile; after the last tile, submit either sends the collected URLs or reports
 * failure. tiles, next and failed carry this state between callbacks, so upload resets them at the
 * start of each round.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.model.InviteImageType;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.presenter.contract.UploadView;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the picked photos and videos one after another, showing each tile's state (4 uploading,
 * 5 done, 6 failed), then enters the uploaded files for the home page's recommendation.
 */
public class InviteSharePresenter extends BasePresenter<UploadView> {

    /** How many tiles the page marked for upload. */
    public int uploadCount;

    /**
     * This is the page's own list: statuses and URLs are written straight into its items, which is
     * how the view sees them on refreshItemAt.
     */
    private List<InviteImageType> tiles;
    /**
     * Index where the next search for a pending tile starts.
     */
    private int next;
    /**
     * Set by any failed upload; it makes submit report null instead of applying.
     */
    private boolean failed;

    public void upload(List<InviteImageType> imageTypes) {
        tiles = imageTypes;
        next = 0;
        failed = false;
        view.showProgress();
        uploadNext();
    }

    private void uploadNext() {
        // Only tiles with status 3 are uploaded and all others are skipped. For statuses [5, 3,
        // 3], index 0 is passed over, index 1 uploads, then index 2, then submit runs.
        while (next < tiles.size() && tiles.get(next).uploadStatus != 3) {
            next++;
        }
        if (next >= tiles.size()) {
            submit();
            return;
        }
        // next moves past this tile before the request, so the callback resumes with the tile
        // after it.
        final int position = next++;
        final InviteImageType tile = tiles.get(position);
        tile.uploadStatus = 4;
        view.refreshItemAt(position);
        request(ApiClient.upload(tile.imagePath), new Callback<UploadImageResponse>() {
            @Override
            public void onSuccess(UploadImageResponse data) {
                tile.imageUrl = data.getImg();
                tile.uploadStatus = 5;
                view.refreshItemAt(position);
                uploadNext();
            }

            @Override
            public void onFail(String msg) {
                tile.uploadStatus = 6;
                failed = true;
                view.refreshItemAt(position);
                // A failure does not stop the round; the remaining tiles still upload.
                uploadNext();
            }
        });
    }

    private void submit() {
        if (failed) {
            view.hideProgress();
            // null tells the view the round did not succeed.
            view.onUploadResult(null);
            return;
        }
        List<String> images = new ArrayList<>();
        List<String> videos = new ArrayList<>();
        for (InviteImageType tile : tiles) {
            // Any tile with status 5 and a URL is sent, including one finished in an earlier
            // round. imageType 2 goes to the video list and any other type to images.
            if (tile.uploadStatus == 5 && !TextUtils.isEmpty(tile.imageUrl)) {
                (tile.imageType == 2 ? videos : images).add(tile.imageUrl);
            }
        }
        // Each list is joined with commas, so URLs a and b become "a,b".
        request(UserApi.applyRecommend(TextUtils.join(",", images), TextUtils.join(",", videos)), new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                view.hideProgress();
                view.onUploadResult(data);
            }

            @Override
            public void onFail(String msg) {
                view.hideProgress();
                view.onUploadResult(null);
                super.onFail(msg);
            }
        });
    }
}
