/*
 * Shows the user's own invitation link, which is the fixed invitation address followed by the id
 * from UserSession. Tapping it opens the link in the app's web page screen under the invitation
 * title.
 */
package com.elnedex.yuebaobao.ui.fragment.invitation;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;

/**
 * 邀请说明: how inviting friends is rewarded, and the user's own invitation link, which opens in
 * the web screen.
 */
public class InvitationIntroFragment extends BaseFragment {

    /** The invitation page of a user; a friend who registers there counts as invited. */
    public static final String INVITE_URL = "http://web.app.example/invite/regist/";

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_invitation_intro, null, false);
        // The link is built once per view, so a user id that changes later shows only after the
        // view is recreated.
        final String link = INVITE_URL + UserSession.getUserId();
        TextView tvLink = (TextView) view.findViewById(R.id.tv_invite_link);
        tvLink.setText(link);
        tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openWebPage(getActivity(), link, getString(R.string.invitation_title));
            }
        });
        return view;
    }
}
