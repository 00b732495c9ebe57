/*
 * Home-button click handler for ParticipantPartyFragment. It sets the shared UiUtils.pageSize back
 * to 1, starts MainActivity from the fragment, then finishes the host activity so that activity
 * does not stay behind the new one.
 */
package com.brarovia.smokefire.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.brarovia.smokefire.activity.MainActivity;
import com.brarovia.smokefire.util.UiUtils;

final class MainNavigateListener implements OnClickListener {
    private ParticipantPartyFragment fragment;

    MainNavigateListener(ParticipantPartyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        UiUtils.pageSize = 1;
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
