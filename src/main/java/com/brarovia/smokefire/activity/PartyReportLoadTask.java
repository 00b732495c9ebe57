/*
 * Uploads one report image by path and posts the CredentialBean to activity.handler as what 100.
 * The handler sends it on as an image of type "7" when both its small and big paths are present,
 * and otherwise reports the failure.
 */
package com.brarovia.smokefire.activity;

import android.os.Message;

import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class PartyReportLoadTask implements Runnable {
	
	private PartyReportActivity activity;
	private final String imageUrl;
	
	PartyReportLoadTask(PartyReportActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	@Override
	public final void run() {
		CredentialBean credentialBean;
		try {
			// The path is logged before the upload, so it appears even when uploadSmallImage
			// throws.
			Logger.error("ParentActivity", "partyImg = " + imageUrl);
			credentialBean = SmokeFireUtils.uploadSmallImage(imageUrl);
			Message message = activity.handler.obtainMessage(100, credentialBean);
			activity.handler.sendMessage(message);
		} catch (DataException e) {
			e.printStackTrace();
			// A failed upload goes to the handler as a result without paths, its failure branch.
			activity.handler.sendMessage(activity.handler.obtainMessage(100, new CredentialBean("", "", "", "")));
		}
	}

}
