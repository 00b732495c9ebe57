// Stand-in for ShareSDK onekeyshare's OnekeyShare: a plain menu of the platforms not hidden; the
// one picked gets the content (after the customize callback) and shares it, ending as the
// platform's share does (completed, see Platform). Dismissing the menu shares nothing.
// No progress notification is shown and no edit page comes first, whatever is set.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OnekeyShare {
    private static final String[][] MENU = {
        {Wechat.NAME, "微信好友"}, {WechatMoments.NAME, "微信朋友圈"}, {QQ.NAME, "QQ"},
        {QZone.NAME, "QQ空间"}, {SinaWeibo.NAME, "新浪微博"},
    };

    private final Set<String> hidden = new HashSet<String>();
    private String title, text, url, titleUrl, siteUrl, imagePath, imageUrl;
    private ShareContentCustomizeCallback customizer;
    private PlatformActionListener callback;

    public void addHiddenPlatform(String name) {
        hidden.add(name);
    }

    public void setSilent(boolean silent) {
    }

    public void setNotification(int icon, String title) {
    }

    /**
     * Ignored here. In OnekeyShare the site name goes into a QZone share.
     */
    public void setSite(String site) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizer) {
        this.customizer = customizer;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(final Context context) {
        final List<String> names = new ArrayList<String>();
        List<String> labels = new ArrayList<String>();
        for (String[] item : MENU) {
            if (!hidden.contains(item[0])) {
                names.add(item[0]);
                labels.add(item[1]);
            }
        }
        new AlertDialog.Builder(context).setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                share(context, names.get(which));
            }
        }).show();
    }

    private void share(Context context, String name) {
        Platform platform = ShareSDK.getPlatform(context, name);
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        params.setTitleUrl(titleUrl);
        params.setSiteUrl(siteUrl);
        params.setImagePath(imagePath);
        params.setImageUrl(imageUrl);
        if (customizer != null) {
            customizer.onShare(platform, params);
        }
        platform.setPlatformActionListener(callback);
        platform.share(params);
    }
}
