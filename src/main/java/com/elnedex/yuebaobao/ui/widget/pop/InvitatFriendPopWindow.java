/*
 * Shows a given bitmap, described as a QR code, in a popup with close and save actions. The
 * constructor keeps the context and bitmap and builds the content itself in initView rather than
 * through createContentView, which returns null. Save writes the bitmap to a file once and
 * remembers the file, so later taps skip writing.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.BitmapUtil;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.io.File;

public class InvitatFriendPopWindow extends BasePopWindow {

    @Bind(R.id.tv_save)
    TextView mTvSave;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    private Context context;
    private Bitmap bitmap;
    /**
     * Null until the first save; once set, later save taps do not write the bitmap again.
     */
    private File saveFile;

    public InvitatFriendPopWindow(Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
        initView();
    }

    private void initView() {

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_invitat_ercode, null, false);
        // Binding must come before the bitmap is set, since mIvImage is null until bind fills it.
        ButterKnife.bind(this, contentView);

        //把二维码
        mIvImage.setImageBitmap(bitmap);
        setContentView(contentView);
        //统一设置
        initWindow();
    }

    @OnClick({R.id.iv_close, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_save:
                // The toast below is shown on every save tap, including when the file was already
                // written earlier.
                if (saveFile == null) {
                    saveImage();
                }
                ToastUtils.show("已保存至相册");
                break;
        }
    }

    private void saveImage() {
        saveFile = BitmapUtil.saveBitmapToFile(context, bitmap);
        mIvImage.setDrawingCacheEnabled(false);
    }

    @Override
    protected View createContentView() {
        // Returns null because the content view is built and set in initView.
        return null;
    }
}
