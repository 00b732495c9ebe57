/*
 * Shows the signed-in user's profile and lets each row be edited. The presenter delivers the
 * profile to onLoginInfoLoaded, which keeps it in loginInfo and fills the rows, and onClick then
 * opens an editor for one field. Text edits return as EventModifyProfile events. The head image
 * and gender return through onActivityResult and go to the presenter, whose replies arrive in
 * onHeadUpdated and onGenderUpdated. Edits update loginInfo and, for some fields, the session's
 * shared login info too.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.config.type.ProfileModifyType;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.presenter.ProfilePresenter;
import com.elnedex.yuebaobao.presenter.contract.ProfileView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.activity.image.CropImageActivity;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.LeadTipView;
import com.elnedex.yuebaobao.ui.view.LineViewProfile;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.permission.request.PermissionRequester;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 修改个人信息的页面
 */

public class ModifyProfileActivity extends BaseActivity implements ProfileView {

	@Bind(R.id.layout_title) TitleView mLayoutTitle;

	@Bind(R.id.iv_head_view)
	CircleImageView mIvHeadView;
	@Bind(R.id.iv_head_change) ImageView mIvHeadChange;
	@Bind(R.id.v_nick) LineViewProfile mVNick;
	@Bind(R.id.v_age) LineViewProfile mVAge;
	@Bind(R.id.v_gender) LineViewProfile mVGender;
	@Bind(R.id.v_constellation) LineViewProfile mVConstellation;
	@Bind(R.id.v_describe) LineViewProfile mVDescribe;
	@Bind(R.id.v_profession) LineViewProfile mVProfession;
	@Bind(R.id.v_interest) LineViewProfile mVInterest;
	@Bind(R.id.v_lead_tip) LeadTipView mVLeadTip;

	private ProfilePresenter presenter;
	/**
	 * Profile as last loaded, edited in place as updates arrive; while it is null, onClick ignores
	 * every row except head and gender.
	 */
	private RespLogin loginInfo;
	PreferenceHelper preferenceHelper;

	/**
	 * Gender code for the gender row; onActivityResult overwrites it with the picked value before
	 * the server replies, and onGenderUpdated reads it back.
	 */
	private String gender;
	private ArrayList<Image> selectedImages = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupWindow();
		setContentView(R.layout.activity_modify_profile);
	}
	
	/**
	 * Binding comes first because the title listener and setupProfileExtInfo touch bound views;
	 * the EventBus registration here is paired with the unregister in onDestroy.
	 */
	@Override
	protected void initView() {
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		preferenceHelper = PreferenceHelper.getInstance(context, UserSession.getUserId());
		presenter = new ProfilePresenter();
		presenter.attachView(this);

		mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
			@Override
			public void onExtraClick(View extraView) {

			}

			@Override
			public void onBackClick(View backView) {
				goBack();
			}
		});

		setupProfileExtInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList("image", selectedImages);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			ArrayList<Image> images = savedInstanceState.getParcelableArrayList("image");
			// Clearing first replaces the list's contents instead of appending the restored images
			// to whatever it already holds.
			selectedImages.clear();
			selectedImages.addAll(images);
		}
	}

	@Override
	protected void loadData() {
		presenter.loadProfile();
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void onLoginInfoLoaded(Object data) {
		// The instanceof test rejects null and any other payload type, leaving the rows untouched.
		if(data != null && data instanceof RespLogin) {
			RespLogin respLogin = (RespLogin) data;
			this.loginInfo = respLogin;
			imageLoader.displayImage(ImageUrlUtils.getHeadUrl(respLogin.headImg, ImageSize.SIZE_200), mIvHeadView);
			mVNick.setValueText(respLogin.nickName);
			setGender(respLogin.sex);
			mVDescribe.setValueText(respLogin.descr);
			mVAge.setValueText(String.valueOf(respLogin.age));
			mVConstellation.setValueText(respLogin.constellation);

			// Normalizes the interest list: full-width slashes become " / ", then one trailing
			// separator is cut. For "A／B／" the replace gives "A / B / ", which matches the second
			// branch and becomes "A / B". For "A/B/" only the last branch matches, giving "A/B".
			// The result is written back into loginInfo, so the interest picker later receives the
			// trimmed form.
			if(!TextUtils.isEmpty(respLogin.interest)) {
				if(respLogin.interest.contains("／")) {
					respLogin.interest = respLogin.interest.replace("／", " / ");
				}
				if (respLogin.interest.endsWith(" /")) {
					respLogin.interest = respLogin.interest.substring(0, respLogin.interest.length() - 2);
				} else if(respLogin.interest.endsWith(" / ")) {
					respLogin.interest = respLogin.interest.substring(0, respLogin.interest.length() - 3);
				} else if(respLogin.interest.endsWith("/")){
					respLogin.interest = respLogin.interest.substring(0, respLogin.interest.length() - 1);
				}
			}
			mVInterest.setValueText(respLogin.interest);
			mVProfession.setValueText(respLogin.profession);
		}
	}

	/**
	 * 设置用户性别，如果为空则需更新
	 * @param gender
     */
	private void setGender(String gender) {
		// Only "1" and "2" are recognised. Any other value, null included, keeps the previous text
		// and shows the unread marker, yet is still stored in the field.
		if(TextUtils.equals(gender, "1")) {
			mVGender.setValueText("男");
			mVGender.setUnreadVisible(false);

		} else if(TextUtils.equals(gender, "2")) {
			mVGender.setValueText("女");
			mVGender.setUnreadVisible(false);

		} else {
			mVGender.setUnreadVisible(true);
		}
		this.gender = gender;
	}

	@OnClick({R.id.iv_head_view, R.id.v_nick, R.id.v_gender, R.id.v_constellation, R.id.v_describe,
			R.id.v_age, R.id.v_profession, R.id.v_interest})
	public void onClick(View v) {
		// Head and gender are allowed before the profile loads because neither case reads
		// loginInfo; every other case dereferences it.
		if (loginInfo == null && v.getId() != R.id.iv_head_view && v.getId() != R.id.v_gender) {
			return;
		}
		switch(v.getId()) {
			case R.id.iv_head_view:
				pickHeadImage();
				EventTracker.onEvent(context, "EditProfile_Head");
				break;
			case R.id.v_nick:
				EventTracker.onEvent(context, "EditProfile_Nickname");
				Navigator.toModifyProfile(context, ProfileModifyType.NICK, loginInfo.nickName);
				break;
			case R.id.v_gender:
				// Nothing happens when both isService and isVeritified are "1". Otherwise a "3" in
				// either flag blocks the change with a toast. Any other combination opens the
				// gender picker with the current code, answered under request code 2004.
				if (!TextUtils.equals(UserSession.getLoginInfo().isService, "1")
						|| !TextUtils.equals(UserSession.getLoginInfo().isVeritified, "1")) {
					if (TextUtils.equals(UserSession.getLoginInfo().isVeritified, "3")
							|| TextUtils.equals(UserSession.getLoginInfo().isService, "3")) {
						ToastUtils.show("认证审核中，不可修改");
					} else {
						Intent intent = new Intent(context, SelectGenderActivity.class);
						intent.putExtra("type", ProfileModifyType.SEX);
						intent.putExtra("content", gender);
						startActivityForResult(intent, 2004);
					}
				}
				break;
			case R.id.v_age:
			// Age and constellation share one editor that receives both values, so either row
			// opens it and logs the same event.
			case R.id.v_constellation:
				EventTracker.onEvent(context, "EditProfile_Age");
				Navigator.toModifyProfile(context, ProfileModifyType.AGE, loginInfo.age, loginInfo.constellation);
				break;
			case R.id.v_describe:
				EventTracker.onEvent(context, "EditProfile_Signature");
				Navigator.toModifyProfile(context, ProfileModifyType.DESCRIBE, loginInfo.descr);
				break;
			case R.id.v_profession:
				EventTracker.onEvent(context, "EditProfile_Occupation");
				Navigator.toSelectProfession(context, loginInfo.profession);
				break;
			case R.id.v_interest:
				EventTracker.onEvent(context, "EditProfile_Interests");
				Navigator.toSelectInterest(context, loginInfo.interest);
				break;
		}
	}

	private void setupProfileExtInfo() {
		// Disables the gender row when either verification flag is "1" or "3", reading the
		// session's login info rather than loginInfo.
		RespLogin respLogin = UserSession.getLoginInfo();
		String isSrvVerify = respLogin.isService;
		String isVerify = respLogin.isVeritified;

		if(TextUtils.equals(isSrvVerify, "1") || TextUtils.equals(isSrvVerify, "3")
				|| TextUtils.equals(isVerify, "1") || TextUtils.equals(isVerify, "3")) {
			mVGender.setEnabled(false);
		}
	}

	private void pickHeadImage() {

		// The selector opens at once when camera and storage are both granted. Otherwise both are
		// requested, and it opens only if the request reports true. Request code 2002 routes the
		// pick to onActivityResult.
		PermissionRequester permissions = new PermissionRequester(context);
		boolean perCamera = permissions.isGranted(Manifest.permission.CAMERA);
		boolean perStatus = permissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);

		if(!(perStatus && perCamera)) {

			// The request is subscribed on an io thread and its result is delivered on the main
			// thread, where starting the selector and showing a toast happen.
			permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1() {
						@Override
						public void call(Object granted) {
							onPermissionResult((Boolean) granted);
						}

						public void onPermissionResult(Boolean granted) {
							if (granted) {

								MultiImageSelector instance = MultiImageSelector.create();
								instance.showCamera(true);
								instance.count(1);
								instance.single();
								instance.start(context, 2002);

							} else {
								ToastUtils.show("请在设置中开启照片权限");
							}
						}
					});
		} else {

			MultiImageSelector instance = MultiImageSelector.create();
			instance.showCamera(true);
			instance.count(1);
			instance.single();
			instance.start(context, 2002);
		}
	}

	/**
	 * Results other than RESULT_OK are ignored for all three requests. The head image goes from
	 * the selector (2002) to the cropper (1003) and then to the presenter's upload; gender returns
	 * under 2004.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			if(requestCode == 2002) {
				ArrayList<Image> select = data.getParcelableArrayListExtra("select_result");
				if(!CollectionUtils.isEmpty(select)) {
					selectedImages.addAll(select);
					// count(1) with single() limits the pick to one image, so only the first entry
					// is cropped.
					String imagePath = select.get(0).path;
					startCrop(imagePath);
				}
			} else if(requestCode == 1003) {
				if(data != null) {
					String imgPath = data.getStringExtra("crop_image_path");
					presenter.uploadHeadImage(imgPath);
				}
			} else if (requestCode == 2004) {
				// The field takes the new code before any request is sent, because onGenderUpdated
				// applies the field rather than anything in the reply.
				gender = data.getStringExtra("content");
				if(!TextUtils.isEmpty(gender)) {
					if(!TextUtils.isEmpty(gender)) {
						EventTracker.onEvent(context, "EditProfile_Gender");
						presenter.updateProfile(2, gender);
					}
				}
			}
		}
	}
	
	private void startCrop(String image) {
		File file = new File(image);
		// Missing files or files under 10 bytes are skipped without notice, so no crop screen
		// opens and no upload follows.
		if(file.exists() && file.length() >= 10) {
			// A square crop, the screen's width on each side.
			int width = DensityUtil.getScreenRect(this).width(), height = width;
			Intent intent = new Intent(this, CropImageActivity.class);
			intent.putExtra("path", image);
			intent.putExtra("width", width);
			intent.putExtra("height", height);
			startActivityForResult(intent, 1003);
		}
	}

	@Subscribe
	public void onEventMainThread(EventModifyProfile updateEvent) {
		// @Subscribe without a thread mode uses EventBus's default, so this runs on the posting
		// thread. Only NICK and AGE also reach the session's login info. The other fields change
		// only loginInfo, which must already be loaded. HEADER and SEX, posted by this class, fall
		// to default.
		switch (updateEvent.type) {
			case NICK:
				loginInfo.nickName = updateEvent.content;
				mVNick.setValueText(loginInfo.nickName);
				UserSession.getLoginInfo().nickName = updateEvent.content;
				break;
			case DESCRIBE:
				loginInfo.descr = updateEvent.content;
				mVDescribe.setValueText(loginInfo.descr);
				break;
			case AGE:
				loginInfo.age = updateEvent.age;
				loginInfo.constellation = updateEvent.constellation;
				mVAge.setValueText(String.valueOf(loginInfo.age));
				mVConstellation.setValueText(loginInfo.constellation);
				UserSession.getLoginInfo().age = updateEvent.age;
				break;
			case PROFESSION:
				loginInfo.profession = updateEvent.content;
				mVProfession.setValueText(loginInfo.profession);
				break;
			case INTEREST:
				loginInfo.interest = updateEvent.content;
				mVInterest.setValueText(loginInfo.interest);
				break;
			default:
				break;
		}
	}

	@Override
	public void onHeadUpdated(RespUpdateProfile data) {
		// Needs both a reply and a loaded profile. The new image path goes into loginInfo and the
		// session copy, and is then announced as a HEADER event for other subscribers.
		if(data != null && loginInfo != null) {
			loginInfo.headImg = data.headImg;
			UserSession.getLoginInfo().headImg = data.headImg;

			EventModifyProfile modifyProfile = new EventModifyProfile();
			modifyProfile.type = ProfileModifyType.HEADER;
			EventBus.getDefault().post(modifyProfile);

			imageLoader.displayImage(ImageUrlUtils.getSizedUrl(data.headImg, ImageSize.SIZE_200), mIvHeadView);
			ToastUtils.show("头像上传成功");
			preferenceHelper.putBoolean("VIDEO_DANMAKU_SHOW", false);
		}
	}

	@Override
	public void onGenderUpdated(RespUpdateProfile data) {
		// The reply's content is not read. The gender stored in onActivityResult goes to the
		// session and the row, which hides the unread marker for "1" or "2", and the lead tip is
		// hidden.
		if (data != null) {
			UserSession.getLoginInfo().sex = gender;
			setGender(gender);

			EventModifyProfile modifyProfile = new EventModifyProfile();
			modifyProfile.type = ProfileModifyType.SEX;
			EventBus.getDefault().post(modifyProfile);

			mVLeadTip.setVisibility(View.GONE);
		}
	}
}
