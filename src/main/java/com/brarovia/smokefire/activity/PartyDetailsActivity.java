/*
 * Shows one party's details in a list header with its comments underneath, and lets the user post
 * a comment or a reply to a tapped comment. The party comes either as a serialized extra, in which
 * case bindPartyInfo runs at once, or only as an id, in which case a request is sent and the
 * "1005" reply supplies and binds it. Server replies reach onBroadcast, which branches on the
 * action strings given to the constructor. bindPartyInfo, onLoadMore and a successful post each
 * request comments from the item offset held in page, and the "1050" reply appends them and
 * advances that offset. onItemClick puts sendComment into reply mode through the shared
 * UiUtils.maxCount flag and replyTo.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.ShareHelper;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.CommentAdapter;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.model.PartyLeaveWordBean;
import com.brarovia.smokefire.model.ProfileBean2;
import com.brarovia.smokefire.storage.ExpressionDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;
import com.brarovia.smokefire.view.ExpressionInputLayout;
import com.brarovia.smokefire.view.KeyboardLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;
import me.maxwin.view.XListView.IXListViewListener;

/**
 * 约会详情, 包括约会信息和留言
 */
public class PartyDetailsActivity extends BroadcastActivity implements
        OnItemClickListener, IXListViewListener {

    /** 当前位置 */
    private int currentPos;
    
    /**
     * Empty-state view inside the list header; like the other header and input controls wired in
     * onCreate, its clicks go to a PartyDetailsClickListener.
     */
    private LinearLayout emptyLayout;
    
    /** 当前活动 */
    DeviceBean party;
    
    /** 约会id */
    private String partyId;
    
    /** 来自哪个界面 */
    private int fromWhere;
    
    /** 图片加载器 */
    private ImageLoader imageLoader;
    
    /** 图片加载显示选项 */
    private DisplayImageOptions imageOptions;
    
    /** 图片加载显示选项 */
    private DisplayImageOptions roundedOptions;
    
    /** 一共多少留言 */
    private int commentCount;
    
    SettingsStore localStore;
    
    /** 表情使用次数存储 */
    private ExpressionDao expressionDao;
    
    String boundPhone;

    /** 列表数据 */
    private List comments = new ArrayList();
    
    /** 列表数据 */
    private List allComments = new ArrayList();
    
    /** 返回按钮*/
    private ImageView backButton;
    
    /** 分享 */
    private ImageView shareButton;
    
    /** 二维码 */
    private ImageView qrImage;
    
    /** 地点*/
    private TextView nameView;
    
    /** 地址*/
    private TextView addressView;
    
    /** 时间*/
    private TextView timeView;
    
    /** 描述*/
    private TextView descriptionView;
    
    /** 约会名称*/
    private TextView numberView;
    
    /** 联系方式*/
    private TextView contactView;
    
    /** 头像/约会的logo*/
    private ImageView avatarView;
    
    /** 更多 */
    private ImageView menuButton;
    
    /** 一共多少人浏览*/
    private TextView countView;
    
    /** 一共多少人留言*/
    private TextView commentCountView;
    
    /** 加载位置*/
    private int page = 1;
    
    /** 表情面板 */
    ExpressionInputLayout expressionInput;
    
    /** 表情按钮 */
    ImageView expressionToggle;
    
    /** 贴图按钮*/
    private ImageView stickerButton;
    
    /** 列表*/
    private XListView listView;
    
    /** 评论列表/留言列表*/
    private CommentAdapter adapter;
    
    /** 赞过的人的头像*/
    private LinearLayout commentContainer;
    
    /** 右边的更多*/
    private ImageView moreButton;
    
    /** 回复留言布局 */
    RelativeLayout reviewOverlay;
    
    /** 回复留言布局 */
    LinearLayout reviewLayout;
    
    /** 会议室布局 */
    LinearLayout inputLayout;
    
    /** 不能留言时显示的布局*/
    private LinearLayout joinLayout;
    
    /** 键盘布局, 监听软键盘状态 */
    private KeyboardLayout keyboardLayout;
    
    /** 会议室 发送留言/言辞内容 */
    EditText inputField;
    
    /** 会议室 发送 */
    private Button sendButton;
    
    /** 虚拟键盘 */
    InputMethodManager inputMethodManager;
    
    /** 收藏 */
    private ImageView collectIcon;
    
    /**
     * Share icon inside the list header, separate from the title-bar shareButton; bindPartyInfo
     * changes the visibility of shareButton only.
     */
    private ImageView shareIcon;
    
    /** 被回复的留言者id*/
    private String replyTo = "";
    private boolean replyEnabled = false;
    Context context=this;
    
    
    public PartyDetailsActivity() {
        // Passes BroadcastActivity the action strings this screen subscribes to; onBroadcast
        // branches on the same strings and reads each reply's payload from the receive_json extra.
        super(new String[] { "1048", "1050", "1049","1032", "1005", "1007", "1023" });
    }
    
    @Override
    public void onBackPressed() 
    {    
        super.onBackPressed();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_party);
        // The comment total is parsed from the countliuyan string extra, so every caller must
        // supply a numeric string: a missing or non-numeric value makes Integer.parseInt throw and
        // the screen never finishes creating.
        commentCount = Integer.parseInt(getIntent().getStringExtra("countliuyan"));
        PushAgent.getInstance(this).onAppStart();
        imageLoader = ImageLoader.getInstance();
        // The image loader is a process-wide singleton; it is configured here only when no earlier
        // screen has done so, because displayImage needs an initialized loader.
        if(!imageLoader.isInited())
        {
            ImageUtils.initImageLoader(this);
        }
        
        // Square options for the QR image: the default icon is shown while loading, on failure and
        // for an empty URI, and RGB_565 uses two bytes per pixel instead of the four of ARGB_8888.
        imageOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .showImageForEmptyUri(R.drawable.combo_default_icon)
        .showImageOnFail(R.drawable.combo_default_icon)
        .showImageOnLoading(R.drawable.combo_default_icon)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new SimpleBitmapDisplayer())            
        .imageScaleType(ImageScaleType.EXACTLY)
        .build();
        
        // Rounded options for user avatars and the party logo, with corners of radius 200; unlike
        // imageOptions, no placeholder is set for an empty URI.
        roundedOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .showImageOnFail(R.drawable.profile_default_photo)
        .showImageOnLoading(R.drawable.profile_default_photo)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new RoundedBitmapDisplayer(200))
        .imageScaleType(ImageScaleType.EXACTLY)
        .build();
        
        listView = (XListView) findViewById(R.id.activity_details_lv_party);
        // Only load-more is used. Pull-to-refresh stays off, which is why onRefresh() does nothing.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        // The header is inflated without a parent and attached later with addHeaderView, so its
        // child views must be looked up through parentView, while the title bar and input bar
        // belong to the activity layout and are found with findViewById.
        final View parentView = getLayoutInflater().inflate(R.layout.activity_details_header_party, null);
        
        backButton = (ImageView) findViewById(R.id.header_back);
        shareButton = (ImageView) findViewById(R.id.header_share);
        qrImage = (ImageView) parentView.findViewById(R.id.activity_details_iv_qr);
        
        nameView = (TextView) parentView.findViewById(R.id.activity_details_tv_name2);
        addressView = (TextView) parentView.findViewById(R.id.activity_details_tv_address2);
        timeView = (TextView) parentView.findViewById(R.id.activity_details_tv_time2);
        parentView.findViewById(R.id.activity_details_tv_date);
        descriptionView = (TextView) parentView.findViewById(R.id.activity_details_tv_description);
        
        expressionInput = (ExpressionInputLayout) findViewById(R.id.message_expression_input_layout);
        expressionToggle = (ImageView) findViewById(R.id.message_input_expression_toggle_button);
        stickerButton = (ImageView) findViewById(R.id.message_input_sticker_button);
        
        reviewOverlay = (RelativeLayout)findViewById(R.id.party_review_reply_cancel);
        // Taps on the reply overlay go to a cancel listener of their own, not to the shared click
        // listener used by the controls below.
        reviewOverlay.setOnClickListener(new PartyDetailsReviewCancelListener(this));
        
        numberView = (TextView) parentView.findViewById(R.id.activity_details_tv_number);
        contactView = (TextView) parentView.findViewById(R.id.activity_details_tv_contact);
        avatarView = (ImageView) parentView.findViewById(R.id.item_imageview_headicon);
        menuButton = (ImageView) parentView.findViewById(R.id.activity_details_iv_menu);
        countView = (TextView) parentView.findViewById(R.id.activity_details_tv_count);
        commentCountView = (TextView) parentView.findViewById(R.id.activity_details_tv_comment_count);
        moreButton = (ImageView) findViewById(R.id.history_header_overflow);
        commentContainer = (LinearLayout) parentView.findViewById(R.id.activity_details_ll_comment);
        
        //留言回复布局
        reviewLayout = (LinearLayout) findViewById(R.id.message_group_offer);
        //会议室布局
        inputLayout = (LinearLayout) findViewById(R.id.message_group_input);
        inputField = (EditText) findViewById(R.id.message_input_edit_text);
        inputField.setFocusable(true);
        inputField.setFocusableInTouchMode(true);
        // Focus is requested at creation so that the comment field is ready for typing.
        inputField.requestFocus();
        sendButton = (Button) findViewById(R.id.message_input_send_button);
        collectIcon = (ImageView) parentView.findViewById(R.id.activity_details_iv_collect);
        shareIcon = (ImageView) parentView.findViewById(R.id.activity_details_iv_share);
        joinLayout = (LinearLayout) findViewById(R.id.activity_details_ll_join_title);
        parentView.findViewById(R.id.activity_details_tv_tip);
        
        emptyLayout = (LinearLayout) parentView.findViewById(R.id.activity_details_empty);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.mesage_input_keyboard_toggle_layout);
        
        localStore = SettingsStore.getInstance(getApplicationContext());
        // Emoji use counts are kept per account, so the DAO is opened with the logged-in account;
        // sendComment updates it after each post.
        expressionDao = ExpressionDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
        
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        
        // Each control gets its own listener instance, each bound to this activity.
        avatarView.setOnClickListener(new PartyDetailsClickListener(this));
        backButton.setOnClickListener(new PartyDetailsClickListener(this));
        shareButton.setOnClickListener(new PartyDetailsClickListener(this));
        menuButton.setOnClickListener(new PartyDetailsClickListener(this));
        moreButton.setOnClickListener(new PartyDetailsClickListener(this));
        sendButton.setOnClickListener(new PartyDetailsClickListener(this));
        expressionToggle.setOnClickListener(new PartyDetailsClickListener(this));
        inputField.setOnClickListener(new PartyDetailsClickListener(this));
        stickerButton.setOnClickListener(new PartyDetailsClickListener(this));
        collectIcon.setOnClickListener(new PartyDetailsClickListener(this));
        shareIcon.setOnClickListener(new PartyDetailsClickListener(this));
        emptyLayout.setOnClickListener(new PartyDetailsClickListener(this));
        // The header is attached before setAdapter below, so the list contains it from the start.
        listView.addHeaderView(parentView);
        
        Intent intent = getIntent();
        if(intent != null) {
            // Missing int extras fall back to -1. fromWhere is later compared with 1001 to decide
            // whether a successful post broadcasts a refresh.
            currentPos = intent.getIntExtra("current_pos", -1);
            partyId = intent.getStringExtra("party_id");
            party = (DeviceBean) intent.getSerializableExtra("party_info");
            fromWhere = intent.getIntExtra("from_where", -1);
            // With a full party object the header is filled immediately. With only partyId, a
            // request goes out and the "1005" handler binds the reply, but only while party is
            // still null.
            if(party != null)
            {
                bindPartyInfo();
            }
            else
            {
                
                SmokeFireUtils.sendNearlyParty((SmokeFireApplication) getApplicationContext(), "1", "1", "", "", "", "", "", "", "", partyId);
            }
        }
        
        // Links the expression panel to inputField, so the expressions picked there go into the
        // comment text.
        expressionInput.setTargetEdit(inputField, false);
        expressionInput.showCategoryMode();
        
        // Shows the count from the intent. The "1049" handler increments commentCount after a
        // successful post, and the "1050" handler shows the new value.
        commentCountView.setText(new StringBuilder().append(commentCount).toString());
        adapter = new CommentAdapter(this);
        // comments is still empty at this point, so the list starts with only the header; comment
        // rows arrive through the "1050" broadcast.
        adapter.appendItems(comments);
        listView.setAdapter(adapter);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       
        boolean result = true;            
        // While the expression panel is open, the back key only closes it and consumes the event
        // by returning true. Only when the panel is hidden does back reach the default handling
        // and leave the screen.
        if(keyCode == KeyEvent.KEYCODE_BACK 
                && event.getAction() == KeyEvent.ACTION_DOWN
                && expressionInput.getVisibility() == View.VISIBLE)
        {        
            expressionInput.setVisibility(View.GONE);
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }
    
    /**
     * 显示图片
     * @param users
     */
    private synchronized void showImages(List users) 
    {
        // Rebuilds the related-users strip from scratch: the count label shows the list size,
        // every earlier row is removed, and one inflated row is added per user. For three users
        // countView reads 3, and each avatar opens PartyDetailsOtherInfoListener for its own user.
        // This replaces the getColor value that bindPartyInfo wrote into countView.
        countView.setText(new StringBuilder().append(users.size()).toString());
        commentContainer.removeAllViews();
        for(int i = 0; i < users.size(); i++)
        {
            ProfileBean2 bean = (ProfileBean2) users.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.group_property_detail_like, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.group_details_iv_like_avatar);
            TextView textView = (TextView) view.findViewById(R.id.group_details_tv_like_name);
            textView.setText(bean.getValue3());
            // getValue3 is shown as the name, and getValue1 is appended as the path query of the
            // image server's GetImage request.
            imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path=" + bean.getValue1(), imageView, roundedOptions);
            commentContainer.addView(view);
            imageView.setOnClickListener(new PartyDetailsOtherInfoListener(this, bean));
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) 
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result code of 1000 from a child screen resends the tag-set request that sendComment
        // also issues, keyed by the party's brand id.
        if(resultCode == 1000)
        {
            SmokeFireUtils.sendPartyTagSet((SmokeFireApplication) getApplicationContext(), party.getBrand(), "", "1");
        }
    }
    
    /**
     * 分享
     */
    public final void share() {
        MobclickAgent.onEvent(this, "btn_nearbyPartyVC_collect");
        // The image to share is looked up in the disc cache under the same logo URL that
        // bindPartyInfo loads into avatarView, so it is only there once that image has been
        // downloaded.
        File file = imageLoader.getDiscCache().get("http://203.0.113.1:8080/DayNight/GetImage?path=" + party.getGrade());
        String imagePath = file.getPath();
        Logger.error("ParentActivity", "imagePath = " + imagePath);
        // Passes the rank, the remote logo URL, the local cached path, a share page keyed by the
        // party's brand id, and the zone.
        ShareHelper.getInstance(this, party.getBrand(), 0).shareOneKey(party.getRank(), "http://203.0.113.1:8080/DayNight/GetImage?path=" + party.getGrade(), imagePath, "http://203.0.113.1/Share/party.aspx?PID=" + party.getBrand(), party.getZone());
    }
    
    /**
     * 留言
     */
    public final void sendComment() 
    {
        // Nothing can be posted before a party is bound, because every request below needs its
        // brand id and level.
        if(party == null)
        {
            return;
        }
        
        String content = inputField.getText().toString().trim();
        
        // The text is trimmed first, so whitespace-only input counts as empty and only the warning
        // toast appears.
        if(TextUtils.isEmpty(content)) 
        {
            Toast.makeText(getApplicationContext(),
                    R.string.warning_empty_text, Toast.LENGTH_SHORT).show();
            return;
        }
        
        // The keyboard is hidden and the field cleared before sending; the text is already held in
        // content, so clearing loses nothing.
        inputMethodManager.hideSoftInputFromWindow(inputField.getApplicationWindowToken(), 0);
        inputField.setText("");
        if(expressionInput.getVisibility() == View.VISIBLE) {
            expressionInput.setVisibility(View.GONE);
            expressionToggle.setImageResource(R.drawable.message_input_expression_toggle_button);
        }
        // UiUtils.maxCount is a shared static switch. At 0, a plain comment is sent, addressed
        // with party.getLevel(). Any other value sends a reply to replyTo, and onItemClick sets
        // both replyTo and maxCount = 1. Both paths first send the same tag-set request.
        if (UiUtils.maxCount==0) {
        	//发送留言
        	SmokeFireUtils.sendPartyTagSet((SmokeFireApplication) getApplicationContext(), party.getBrand(), "", "1");
        	SmokeFireUtils.sendMessageReport((SmokeFireApplication) getApplicationContext(), party.getBrand(), content, party.getLevel());
        }else {
			SmokeFireUtils.sendPartyTagSet((SmokeFireApplication) getApplicationContext(), party.getBrand(), "", "1");
			SmokeFireUtils.sendMessageReportAlt((SmokeFireApplication) getApplicationContext(), party.getBrand(), content, replyTo);
		}
     
        // Each emoji key extracted from the sent text is handled in order: a stored key has its
        // use count raised by one (for example from 4 to 5), and an unknown key is added to the
        // DAO.
        List keys = SmokeFireUtils.extractEmojiKeys(content);
        if(keys != null && keys.size() > 0)
        {
            int count = keys.size();
            for(int i = 0; i < count; i++)
            {
                String key = (String) keys.get(i);
                if(expressionDao.hasExpression(key))
                {
                    int current = expressionDao.getUseCount(key);
                    expressionDao.updateUseCount(key, current + 1);
                }
                else
                {
                    
                    expressionDao.addExpression(key);
                }
            }
        }
    }
	
    
    @Override
    public final void onBroadcast(Intent intent) {
        if(intent != null)
        {
            String action = intent.getAction();
            String json = intent.getStringExtra("receive_json");
            // The related-users strip is redrawn only when the reply's set value is "2" and
            // parsing returned a list; any other reply leaves the strip unchanged.
            if(action.equals("1048")) {
                
                String value = SmokeFireUtils.getSetValue(json);
                List users = SmokeFireUtils.parseRelatedUsers(json, value);
                if(value.equals("2") && users != null)
                {
                    showImages(users);
                }
            }
            
            else if(action.equals("1050"))
            {
            	Log.i("li", "留言："+"=="+json);
            	/**回复留言/留言*/
            	 Log.i("li", "回复留言："+"=="+json);
            	// comments is replaced by each new batch, so it holds only the latest page, while
            	// allComments collects every non-empty batch received.
            	comments = SmokeFireUtils.parsePartyLeaveWords(json);
            	Log.i("hh", "回复留言json=="+json);
                if(comments.size()>0) {
                	allComments.addAll(comments);
                }
                // A non-empty batch is appended to the adapter and moves page forward by the batch
                // size. For example, page 1 plus 10 comments gives 11, which the next request
                // sends as its offset.
                if(comments.size() > 0)
                {
                	
                    commentCountView.setText(new StringBuilder().append(commentCount).toString());
                    listView.setPullLoadEnable(true);
                    adapter.appendItems(comments);
                    adapter.notifyDataSetChanged();
                    page += comments.size();
                }
                // The footer leaves its loading state whether or not the batch had any items.
                listView.stopLoadMore();
            }
            
            else if(action.equals("1049"))
            {
            	/*留言时执行*/
                if(SmokeFireUtils.getState(json).equals("1"))
                {
              
                    Toast.makeText(getApplicationContext(), R.string.party_room_succeed_send,
                    Toast.LENGTH_SHORT).show();
                    
                    SmokeFireApplication smokeFireApplication = (SmokeFireApplication) getApplicationContext();
                    // Builds a notification payload about the new comment. The MT/CT message is
                    // nested as CT inside the TAP/TUID/TUITAG/SET/TAUID map, and it is addressed
                    // to party.getLevel(), the same id a plain comment is sent to. The resulting
                    // JSON overwrites the local json variable and is only queued on the
                    // application's cached list, not sent here.
                    String content = "{\"MT\":\"3\",\"CT\":\"有人在"+party.getOwner()+"中留言了，快去瞧瞧吧！\"}";
                    String touid = party.getLevel();
                    Map map = new HashMap();
                    map.put("TAP", "48");
                    map.put("TUID", SmokeFireApplication.userAccount);
                    map.put("TUITAG", SmokeFireApplication.loginToken);
                    map.put("SET", "2");
                    map.put("TAUID", touid);
                    map.put("CT", content);
                    json = SmokeFireUtils.mapToJsonString(map);
                    smokeFireApplication.getCachedList().add(json);
                    
                    // Brings back the normal input bar in case a reply was in progress, counts the
                    // new comment, and requests comments from the current offset so the new one is
                    // fetched and displayed.
                    inputLayout.setVisibility(View.VISIBLE);
                    reviewLayout.setVisibility(View.GONE);
                    commentCount++;
                    SmokeFireUtils.sendPartyReport((SmokeFireApplication) getApplicationContext(), party.getBrand(), "" + page);
                    
                    // Unless the screen was opened with from_where 1001, other receivers are told
                    // to refresh through the refresh_nearly_party broadcast.
                    switch(fromWhere) {
                        case 1001:
                           break;
                           
                           default:
                           
                           sendBroadcast(new Intent("refresh_nearly_party"));
                           break;
                    }
                }
            }
            /**约会信息*/
            else if(action.equals("1005"))
            {
                // Only the first party in the reply is used, and only when none is bound yet, so a
                // later "1005" reply neither rebinds the header nor resends the requests made in
                // bindPartyInfo.
                if(party == null)
                {
                    List list = SmokeFireUtils.parsePartyList(json);
                    if(list != null && list.size() > 0)
                    {
                        party = (DeviceBean) list.get(0);
                        if(party != null)
                        {
                            bindPartyInfo();
                        }
                    }
                }
            }
            /**收藏*/
            else if(action.equals("1032"))
            {
                
                String state = SmokeFireUtils.getState(json);
                String sets = SmokeFireUtils.getSetsIfSuccess(json);
                // A sets value of "1" marks the party as collected and "2" as uncollected. Each
                // branch broadcasts currentPos - 1, so a caller that passed current_pos 5 hears
                // about position 4, and updates party's label so that it matches the icon.
                if(state.equals("1"))
                {
                    if(sets.equals("1"))
                    {
                        Intent collectIntent = new Intent("details_collect_success");
                        collectIntent.putExtra("current_pos", currentPos - 1);
                        sendBroadcast(collectIntent);
                        collectIcon.setImageResource(R.drawable.collect_icon_selected);
                        party.setLabel("1");
                    }
                    else if(sets.equals("2"))
                    {
                        Intent cancelIntent = new Intent("details_cancle_collect");
                        cancelIntent.putExtra("current_pos", currentPos - 1);
                        sendBroadcast(cancelIntent);
                        collectIcon.setImageResource(R.drawable.collect_icon_normal);
                        party.setLabel("0");
                    }
                }
            }
            else
            {
                if(action.equals("1007"))
                {
                }
            }
        }
    }
    
    /**
     * 绑定活动信息
     */
    private void bindPartyInfo()
    {
        // Sends an edit request with "2", then requests comments from the current page offset,
        // then fills the header. String fields that hold the literal text "null" are shown as
        // empty.
        SmokeFireUtils.sendPartyEdit((SmokeFireApplication) getApplicationContext(), party.getBrand(), "2");
        SmokeFireUtils.sendPartyReport((SmokeFireApplication) getApplicationContext(), party.getBrand(), "" + page);
        nameView.setText(party.getSource().equals("null") ? "" : party.getSource());//地点
        addressView.setText(party.getVersion().equals("null") ? "" : party.getVersion());//地址
        // The time line is built as start~end. Each side is the date part plus the getHourMinute
        // part; getNote gives the start and getSortKey the end, and getSortKey is also the time
        // tested for expiry below.
        timeView.setText(SmokeFireUtils.getDatePart(party.getNote()) + " " + SmokeFireUtils.getHourMinute(party.getNote())
                + "~" + SmokeFireUtils.getDatePart(party.getSortKey()) + " " + SmokeFireUtils.getHourMinute(party.getSortKey()));//时间
        descriptionView.setText(party.getModel());//描述
        numberView.setText(party.getOwner());
        contactView.setText(party.getZone());
        // countView first shows getColor; a later "1048" reply with related users overwrites it
        // with their number through showImages.
        countView.setText(party.getColor());
        // Any label other than "0" counts as collected, which matches the "1" and "0" values that
        // the "1032" handler writes.
        if(!party.getLabel().equals("0"))
        {
            collectIcon.setImageResource(R.drawable.collect_icon_selected);
        }
        else
        {
            
            collectIcon.setImageResource(R.drawable.collect_icon_normal);
        }
        String qrCode = "http://203.0.113.1:8080/DayNight/GetImage?path=" + party.getRegion();
        imageLoader.displayImage(qrCode, qrImage, imageOptions);
        String logo = "http://203.0.113.1:8080/DayNight/GetImage?path=" + party.getGrade();
        imageLoader.displayImage(logo, avatarView, roundedOptions);
        
        // Once the end time has passed, joinLayout replaces both input bars. The keyboard listener
        // and the shareButton visibility are set only for a party that has not ended yet.
        if(SmokeFireUtils.isPastTime(party.getSortKey()))
        {
            joinLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
            reviewLayout.setVisibility(View.GONE);
        }
        else
        {
       
            keyboardLayout.setOnkbdStateListener(new PartyDetailsVisibilityListener(this));
            joinLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            // Target values "2" and "3" hide the title-bar share button; any other value shows it.
            if(party.getTarget().equals("2") || party.getTarget().equals("3"))
            {
                shareButton.setVisibility(View.GONE);
            }
            else
            {
                shareButton.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * 刷新
     */
	@Override
	public final void onRefresh() {
	}
	
    /**
     * 加载更多
     */
	@Override
	public final void onLoadMore() {
        // Load-more asks for comments from the current item offset. Before party is bound there
        // is nothing to ask for.
        if(party == null)
        {
            listView.stopLoadMore();
            return;
        }
        // Sends the current offset as it is; page only moves forward when a "1050" reply adds
        // items, so a second load-more sent before that reply asks for the same offset.
        SmokeFireUtils.sendPartyReport((SmokeFireApplication) getApplicationContext(), party.getBrand(), "" + page);
	}
	
    /**
     * 点击留言进行回复
     */
	@Override
	public final void onItemClick(PLA_AdapterView parent, View v, int position) {
		
		// Entering reply mode: setting the shared flag to 1 makes sendComment post a reply to
		// replyTo instead of a plain comment.
		UiUtils.maxCount=1;
    	PartyLeaveWordBean comment = (PartyLeaveWordBean) parent.getItemAtPosition(position);
    	// A null item leaves replyTo at its previous value, which is empty at first.
    	if(comment != null) {
    		Log.i("yu", "佛教的书来看=="+comment.getPosterId());
    		replyTo = comment.getPosterId();
    	}
    	
		// The reply overlay is shown and raised above its sibling views, then the soft keyboard is
		// toggled so the user can type the reply.
		reviewOverlay.setVisibility(View.VISIBLE);
    	reviewOverlay.bringToFront();
        MobclickAgent.onEvent(this, "btn_partyDetails_review");//回复
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);//虚拟键打开
	}
}
