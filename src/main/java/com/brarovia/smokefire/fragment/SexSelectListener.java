/*
 * Applies the filter chosen in FilterPeopleDialog. The sex, party and night-club values are stored
 * on the fragment's NearlyPeopleLayout and its type is set to 1. Then the first 15 nearby people
 * are requested with those filters.
 */
package com.brarovia.smokefire.fragment;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.FilterPartyCallback;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

/**
 * 性别过滤接口，当用户在性别过滤显示界面点击确认按钮时，发送网络请求
 */
final class SexSelectListener implements FilterPartyCallback {

    private NearlyPeopleFragment fragment;

    SexSelectListener(NearlyPeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterConfirmed(String sex, String isParting, String isNightClub) {
        // peopleLayout stays null until onCreateView runs, so a callback before that does nothing.
        if (null == fragment.peopleLayout) {
            return;
        }

        Logger.debug("NearlyFragment", "sex 22 = " + sex + ",isParting = " + isParting + ",isNightClub = " + isNightClub);

        fragment.peopleLayout.setSexTag(sex);
        fragment.peopleLayout.setIsParting(isParting);
        fragment.peopleLayout.setIsNightClub(isNightClub);

        fragment.peopleLayout.setmType(1);

        // Coordinates come from UiUtils, not from the fragment fields that NearlyLocationListener
        // fills. Note that isNightClub is passed before isParting.
        SmokeFireUtils.sendNearlyPeople((SmokeFireApplication) fragment.getActivity().getApplicationContext(), "0",
                "15", sex, isNightClub, isParting, "",
                "", UiUtils.longitude, UiUtils.latitude);
    }
}
