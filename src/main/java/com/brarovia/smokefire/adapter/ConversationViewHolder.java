/*
 * Holds the avatar, name and badge views of one conversation row.
 */
package com.brarovia.smokefire.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ConversationViewHolder {

    ImageView avatar;
    
    TextView nameText;
    TextView badgeText;
}
