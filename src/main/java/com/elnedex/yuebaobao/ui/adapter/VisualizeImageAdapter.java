/*
 * A list adapter over ProfessionEntity items. On first use it inflates an image row and caches its
 * holder in the view's tag, reading the cached holder back for recycled rows.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.ProfessionEntity;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;

public class VisualizeImageAdapter extends BaseListAdapter<ProfessionEntity> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_visualize_image, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProfessionEntity entity = getItem(position);

        return null;
    }

    /**
     * Passes null context and null items to the base. Being protected, it can be called only from
     * subclasses or from this package.
     */
    protected VisualizeImageAdapter() {
        super(null, null);
    }

    static class ViewHolder {
        @Bind(R.id.rv_image)
        RoundAngleImageView mRvImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
