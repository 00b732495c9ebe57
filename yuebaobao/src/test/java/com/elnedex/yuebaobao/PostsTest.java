/*
 * Covers posts and videos end to end: one peer publishes, through the app or through direct API
 * calls, and another signs in and works the lists, detail screens and players, checking both the
 * screens and the server's answers. Screens are reached by open, next and tap, and their state is
 * polled with await; fragmentView waits for a fragment's view and row climbs from a shown text to
 * its list row. Robolectric's media shadows are fed in clip and in the video tests, so a video's
 * length, size, frames and preparation time come from the test. Two tests look at what happens
 * after a screen is left, by idling the main looper after reset().
 */
package com.elnedex.yuebaobao;

import static com.elnedex.yuebaobao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicDetailActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicListActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicReportActivity;
import com.elnedex.yuebaobao.ui.activity.video.AllVideoListActivity;
import com.elnedex.yuebaobao.ui.activity.video.PublishVideoDynamicActivity;
import com.elnedex.yuebaobao.ui.activity.video.VideoShowLargeListActivity;
import com.elnedex.yuebaobao.ui.fragment.dynamic.DynamicAttentionFragment;
import com.elnedex.yuebaobao.ui.fragment.dynamic.DynamicNewListFragment;
import com.elnedex.yuebaobao.ui.fragment.video.VideoDetailsFragment;
import com.elnedex.yuebaobao.ui.fragment.video.VideoListFragment;
import com.elnedex.yuebaobao.video.VideoPlayerManager;
import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Posts and videos: one user publishes, another finds them in the lists, likes, follows,
 * comments, is answered, watches the video large with its comments and reports a post; each through
 * the app's own screens against the API stand-in.
 */
public class PostsTest extends FlowTest {
    @Test
    public void userPublishesAVideoAndAnotherSeesItWithHisPostInTheLists() throws Exception {
        Peer me = new Peer("Ning");
        Peer ou = new Peer("Ou");
        // The phone from its eighth character on makes the title differ per peer, so lists shared
        // by earlier tests still show one match; an eleven-digit phone gives its last four.
        String title = "唱歌" + me.phone.substring(7);
        signIn(me);
        PublishVideoDynamicActivity publish = open(PublishVideoDynamicActivity.class);
        click(view(publish, R.id.rv_image));
        // Choosing the album entry of the menu starts a pick intent, which the test checks and
        // then answers with the clip's URI.
        tap(top(), "从相册选择");
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip(5000))));
        // The 5000 ms clip is shown as "00:05", so this wait proves the media shadows were read.
        await("the clip's length shown", () -> shows(publish, "00:05"));
        type(view(publish, R.id.et_input), title);
        click(view(publish, R.id.tv_extra));
        // The screen finishing marks that the publish went through.
        await("published", publish::isFinishing);
        // The post with two images is placed through the API, so the lists can hold both a post
        // and a video by the same peer.
        me.call("dynamic/publish", "content", "海边" + title, "images", new String[]{photoOnServer(me), photoOnServer(me)});
        // Closes the publisher's screens before the second peer signs in.
        reset();

        signIn(ou);
        DynamicListActivity posts = open(DynamicListActivity.class);
        await("the post among the new ones", () -> shows(fragmentView(posts, DynamicNewListFragment.class), "海边" + title));
        AllVideoListActivity videos = open(AllVideoListActivity.class);
        await("the video among the newest", () -> shows(fragmentView(videos, VideoListFragment.class), title));
        // List type 2 with the publisher's id is read here as that peer's videos; the first entry
        // is expected to be the one just published.
        JsonObject video = ou.call("video/list", "listType", 2, "userId", me.userId, "rowStart", 0, "rows", 10)
                .getAsJsonArray("vedioList").get(0).getAsJsonObject();
        assertEquals(title, video.get("title").getAsString());
        // Both the uploaded clip's name and its cover's name must be filled in, which they are
        // only if the app sent them.
        assertTrue(!video.get("vedioName").getAsString().isEmpty() && !video.get("vedioImage").getAsString().isEmpty());
    }

    @Test
    public void userLikesAndFollowsFromTheListAndSeesThePostUnderAttention() throws Exception {
        Peer poster = new Peer("Pei");
        Peer me = new Peer("Qin");
        String text = "晚霞" + poster.phone.substring(7);
        String dynamicId = poster.call("dynamic/publish", "content", text, "images", new String[]{photoOnServer(poster)})
                .get("dynamicId").getAsString();
        signIn(me);
        DynamicListActivity posts = open(DynamicListActivity.class);
        View list = fragmentView(posts, DynamicNewListFragment.class);
        await("the post", () -> shows(list, text));
        View row = row(list, text);
        // The heart area of the row is the click target that likes the post.
        click(row.findViewById(R.id.layout_heart_count));
        await("the like on the server", () -> "1".equals(detail(me, dynamicId).get("isHeart").getAsString()));
        // The row is looked up again on each poll, so the check reads whatever row shows the text
        // at that moment.
        await("the like counted", () -> "1".equals(((TextView) row(list, text).findViewById(R.id.tv_heart_count)).getText().toString()));
        click(row(list, text).findViewById(R.id.btn_attention));
        await("the follow on the server", () -> me.call("dynamic/attention", "rowStart", 0, "rows", 20).toString().contains(text));
        // Tapping the tab moves the pager to item 2, where the attention list lives.
        tap(view(posts, R.id.layout_indicator_tab), "关注");
        assertEquals(2, ((ViewPager) view(posts, R.id.pager)).getCurrentItem());
        await("the post under attention", () -> shows(fragmentView(posts, DynamicAttentionFragment.class), text));
    }

    @Test
    public void userCommentsOnAPostAndThePosterReplies() throws Exception {
        Peer poster = new Peer("Rong");
        Peer me = new Peer("Shu");
        String dynamicId = poster.call("dynamic/publish", "content", "山顶", "images", new String[]{photoOnServer(poster)})
                .get("dynamicId").getAsString();
        signIn(me);
        DynamicDetailActivity detail = openPost(dynamicId);
        await("the post", () -> shows(detail, "山顶"));
        // The comment is sent with the keyboard's send key, as send does, not with a button.
        send(view(detail, R.id.et_input), "在哪里拍的");
        await("my comment shown", () -> shows(view(detail, R.id.rv), "在哪里拍的"));
        reset();

        signIn(poster);
        DynamicDetailActivity own = openPost(dynamicId);
        // The poster taps the comment itself, which switches the input to replying to its author.
        tap(view(own, R.id.rv), "在哪里拍的");
        assertTrue("reply mode", view(own, R.id.tv_reply).isShown());
        send(view(own, R.id.et_input), "黄山");
        // A reply is shown as its prefix, the name of the one answered, a colon and the text.
        await("the reply shown", () -> shows(view(own, R.id.rv), "回复 Shu:黄山"));
        JsonObject reply = null;
        // Keeps the last comment whose content is the reply; with none, reply stays null and the
        // next line fails the test.
        for (com.google.gson.JsonElement c : detail(me, dynamicId).getAsJsonArray("comments")) {
            reply = "黄山".equals(c.getAsJsonObject().get("content").getAsString()) ? c.getAsJsonObject() : reply;
        }
        assertEquals(me.userId, reply.get("replyUserId").getAsString());
    }

    @Test
    public void userOpensAVideoLargeWithItsCommentsAndComments() throws Exception {
        Peer owner = new Peer("Tao");
        Peer fan = new Peer("Wu");
        Peer me = new Peer("Xia");
        String title = "跳舞" + owner.phone.substring(7);
        String videoId = owner.call("video/publish", "title", title, "vedioName", "upload/" + title + ".mp4",
                "vedioImage", photoOnServer(owner), "vedioWidth", 320, "vedioHeight", 240).get("vedioId").getAsString();
        // Type "1" is what this call passes for a plain comment from a third peer, so the list has
        // one comment before the test adds its own.
        fan.call("video/comment", "vedioId", videoId, "content", "跳得真好", "type", "1");
        signIn(me);
        AllVideoListActivity videos = open(AllVideoListActivity.class);
        tap(fragmentView(videos, VideoListFragment.class), title);
        VideoShowLargeListActivity large = next(VideoShowLargeListActivity.class);
        View page = fragmentView(large, VideoDetailsFragment.class);
        // Clicking the comment count opens the page's comment list and its input.
        click(page.findViewById(R.id.tv_video_comment_count_out));
        await("the comments", () -> shows(page.findViewById(R.id.rv), "跳得真好"));
        send(page.findViewById(R.id.et_input), "我也想学");
        await("my comment shown", () -> shows(page.findViewById(R.id.rv), "我也想学"));
        // The owner sees the new comment through the API, so it was stored and not only drawn.
        assertTrue(owner.call("video/comments", "vedioId", videoId, "rowStart", 0, "rows", 10).toString().contains("我也想学"));
    }

    @Test
    public void userReportsAPostFromItsShareSheet() throws Exception {
        Peer poster = new Peer("Yan");
        Peer me = new Peer("Zhu");
        String dynamicId = poster.call("dynamic/publish", "content", "广告", "images", new String[]{photoOnServer(poster)})
                .get("dynamicId").getAsString();
        signIn(me);
        DynamicDetailActivity detail = openPost(dynamicId);
        await("the post", () -> shows(detail, "广告"));
        click(view(detail, R.id.iv_extra));
        tap(top(), "举报");
        DynamicReportActivity report = next(DynamicReportActivity.class);
        assertTrue(shows(report, "Yan"));
        // The first reason is read from the app's own string array, so the tap matches the list's
        // text.
        String reason = report.getResources().getStringArray(R.array.report_reson)[0];
        tap(view(report, R.id.lv), reason);
        click(view(report, R.id.btn_commit));
        // The toast and the screen finishing are checked together: a toast alone could come from a
        // failure path that keeps the screen open.
        await("reported", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()) && report.isFinishing());
    }

    @Test
    public void userLeavesTheVideoListRightAfterItsRefresh() {
        Peer owner = new Peer("Bai");
        String title = "弹唱" + owner.phone.substring(7);
        owner.call("video/publish", "title", title, "vedioName", "upload/" + title + ".mp4",
                "vedioImage", photoOnServer(owner), "vedioWidth", 320, "vedioHeight", 240);
        signIn(new Peer("Cao"));
        AllVideoListActivity videos = open(AllVideoListActivity.class);
        await("the video among the newest", () -> shows(fragmentView(videos, VideoListFragment.class), title));
        click(view(videos, R.id.iv_back_new));
        reset();
        // the list's autoplay check, due a second after the refresh, finds the screen gone
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void userLeavesTheRecommendationsBeforeFollowAllIsAnswered() {
        Peer owner = new Peer("Dong");
        owner.call("video/publish", "title", "吉他", "vedioName", "upload/" + owner.phone + ".mp4",
                "vedioImage", photoOnServer(owner), "vedioWidth", 320, "vedioHeight", 240);
        Peer me = new Peer("Fan");
        signIn(me);
        open(AllVideoListActivity.class);
        // The follow-all button sits in a popup over the list, found by popped.
        View followAll = popped(R.id.tv_all_attention);
        ShadowLooper.idleMainLooper();
        // the answer reaches the app through its scheduler, which hands a crash to the thread
        Thread main = Thread.currentThread();
        // The handler in place is saved to be put back in the finally block, whatever the test
        // does.
        Thread.UncaughtExceptionHandler system = main.getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        // An error raised from the scheduler's delivery goes to the thread's handler and not to
        // the test, so it is caught here to be checked afterwards.
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            followAll.performClick();
            // the screen is closed before the answer comes
            reset();
            // List type 3 holding at least one video shows that the follows were made on the
            // server.
            await("the follows on the server", () -> me.call("video/list", "listType", 3, "rowStart", 0, "rows", 10)
                    .getAsJsonArray("vedioList").size() > 0);
            // Gives the answer a second of main-looper time to reach the closed screen.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } finally {
            main.setUncaughtExceptionHandler(system);
        }
        // Any crash from delivering the answer to the closed screen fails the test here.
        assertEquals(null, crash[0]);
        // nor is the follow that went through told as a failure
        assertTrue(!app().getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void swipingToTheNextVideoBeforeTheFirstIsReadyLeavesTheFirstStill() {
        Peer owner = new Peer("Gao");
        String older = "街舞" + owner.phone.substring(7);
        String newer = "爵士" + owner.phone.substring(7);
        for (String title : new String[]{older, newer}) {
            owner.call("video/publish", "title", title, "vedioName", "upload/" + title + ".mp4",
                    "vedioImage", photoOnServer(owner), "vedioWidth", 320, "vedioHeight", 240);
        }
        // the videos take 3 s to be ready to play
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 3000));
        signIn(new Peer("Hu"));
        AllVideoListActivity videos = open(AllVideoListActivity.class);
        tap(fragmentView(videos, VideoListFragment.class), newer);
        VideoShowLargeListActivity large = next(VideoShowLargeListActivity.class);
        ViewPager pager = view(large, R.id.vp);
        int first = pager.getCurrentItem();
        StandardGSYVideoPlayer firstPlayer = null;
        for (Fragment f : large.getSupportFragmentManager().getFragments()) {
            // The fragment whose position argument is the pager's current item holds the first
            // video's player.
            if (f instanceof VideoDetailsFragment && f.getArguments().getInt("position") == first) {
                firstPlayer = f.getView().findViewById(R.id.video_player);
            }
        }
        pager.setCurrentItem(first + 1);
        // Five seconds covers both 3-second preparations, so a first player that would start late
        // has had time to.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The shared player manager must be playing the swiped-to video.
        assertTrue("the next video plays", VideoPlayerManager.getInstance().isPlaying());
        assertTrue("the video swiped away stays still", !firstPlayer.isPlaying());
    }

    // ---- helpers

    private static DynamicDetailActivity openPost(String dynamicId) {
        // An empty replyid opens the post without a comment selected to reply to.
        return open(DynamicDetailActivity.class,
                new Intent(app(), DynamicDetailActivity.class).putExtra("dynamicid", dynamicId).putExtra("replyid", ""));
    }

    /** Types into a comment box and presses the keyboard's send key. */
    private static void send(View input, String text) {
        type(input, text);
        ((TextView) input).onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The post as the server shows it to the user: its info with isHeart, and its comments. */
    private static JsonObject detail(Peer as, String dynamicId) {
        JsonObject d = as.call("dynamic/detail", "dynamicId", dynamicId, "rowStart", 0, "rows", 20);
        JsonObject info = d.getAsJsonArray("dynamicInfo").get(0).getAsJsonObject();
        JsonArray comments = d.getAsJsonArray("dynamicComment");
        // The comments array is added into the info object taken from the response, so one object
        // holds both.
        info.add("comments", comments);
        return info;
    }

    /** The root view of the first fragment of this class on the screen, once it has one. */
    private static View fragmentView(FragmentActivity a, Class<? extends Fragment> cls) {
        View[] found = new View[1];
        // A one-slot array lets the lambda hand the found view back out; the null check keeps the
        // first matching fragment with a view.
        await(cls.getSimpleName() + " shown", () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null && found[0] == null) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The list row (a child of the list) that shows text. */
    private static View row(View list, String text) {
        View v = find(list, text);
        // Climbs from the view showing the text until its parent is a RecyclerView, so the text
        // must sit inside a list row.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The server name of an image the user has sent up. */
    private static String photoOnServer(Peer p) {
        // Names a file under the peer's phone, made distinct by nanoTime; the server is handed
        // only this name.
        return "upload/" + p.phone + "/" + System.nanoTime() + ".png";
    }

    /**
     * A clip of ms milliseconds in the app's files, as a gallery hands one over: the device's media
     * framework knows its length, size and first frame.
     */
    private static File clip(int ms) throws Exception {
        // The cache directory and a nanoTime suffix give each clip its own file.
        File f = new File(app().getCacheDir(), "clip" + System.nanoTime() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The file holds only a short header; its length, size and frames come from the
            // shadows registered below.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        String path = f.getAbsolutePath();
        // The facts are registered under both the path and the file URI, as the app may open the
        // clip either way.
        for (DataSource d : new DataSource[]{DataSource.toDataSource(path),
                DataSource.toDataSource(app(), Uri.fromFile(f))}) {
            // A preparation delay of 0 makes the clip ready as soon as it is prepared.
            ShadowMediaPlayer.addMediaInfo(d, new ShadowMediaPlayer.MediaInfo(ms, 0));
            ShadowMediaMetadataRetriever.addMetadata(d, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
            ShadowMediaMetadataRetriever.addMetadata(d, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
            ShadowMediaMetadataRetriever.addMetadata(d, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            frame.eraseColor(android.graphics.Color.BLUE);
            // The same blue frame is registered at times -1 and 0, so a frame request with either
            // time finds one.
            ShadowMediaMetadataRetriever.addFrame(d, -1, frame);
            ShadowMediaMetadataRetriever.addFrame(d, 0, frame);
        }
        return f;
    }
}
