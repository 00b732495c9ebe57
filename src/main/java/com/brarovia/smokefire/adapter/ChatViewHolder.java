/*
 * Caches the five row views that ChatAdapter looks up once per inflated row.
 */
package com.brarovia.smokefire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ChatViewHolder {

    public TextView timeText;

    public ImageView imageAvatar;
    
    public ImageView textAvatar;
    
    public TextView contentText;
    public ImageView contentImage;
}
