/*
 * Adds a pull-down refresh header above a ListView that must be this layout's second child. The
 * constructor inflates the header and inserts it at index 0. The first changed layout hides it
 * with a top margin of minus its height and makes this view the list's touch listener. onTouch
 * moves the header by half the finger distance and switches between pull and release states; any
 * other action, such as lifting the finger, starts ScrollToRefreshTask in the release state or
 * ScrollToTopTask in the pull state. refreshData ends a refresh by saving the time under
 * updated_at plus updateIndex and scrolling the header away.
 */
package com.brarovia.smokefire.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.UiUtils;

/**
 *
 * 通过简单的几行代码，使ListView能够在手指下拉的时候显示刷新箭头，
 * ListView滚动到顶部的时候松开手指就自动执行刷新
 *
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {

    /**
     * Where the finger went down, used only to tell pull-down from pull-up when no refresh gesture
     * is active.
     */
    private float startX = 0;
    private float startY = 0;
    
    /**
     * 下拉状态
     */
    private static final int STATUS_PULL_TO_REFRESH = 0;
    /**
     * 释放立即刷新状态
     */
    private static final int STATUS_RELEASE_TO_REFRESH = 1;
    /**
     * 正在刷新状态
     */
    private static final int STATUS_REFRESHING = 2;
    /**
     * 刷新完成或未刷新状态
     */
    private static final int STATUS_REFRESH_FINISHED = 3;
    /**
     * 一分钟的毫秒值，用于判断上次的更新时间
     */
    public static final long ONE_MINUTE = 60 * 1000;
    /**
     * 一小时的毫秒值，用于判断上次的更新时间
     */
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    /**
     * 一天的毫秒值，用于判断上次的更新时间
     */
    public static final long ONE_DAY = 24 * ONE_HOUR;
    /**
     * 一月的毫秒值，用于判断上次的更新时间
     */
    public static final long ONE_MONTH = 30 * ONE_DAY;
    /**
     * 一年的毫秒值，用于判断上次的更新时间
     */
    public static final long ONE_YEAR = 12 * ONE_MONTH;
    /**
     * 上次更新时间的字符串常量，用于作为 sharedPreference 的键值
     */
    private static final String UPDATED_AT = "updated_at";
    /**
     * 下拉刷新的回调接口
     */
    OnRefreshListener refreshListener;
    /**
     * 用于存储上次更新时间
     */
    private SharedPreferences preferences;
    /**
     * 下拉头部的布局
     */
    public View headerView;
    /**
     * 需要去下拉刷新的 ListView
     */
    private ListView listView;
    /**
     * 刷新时显示的进度条
     */
    private ProgressBar progressBar;
    /**
     * 指示下拉和释放的箭头
     */
    private ImageView arrowView;
    /**
     * 指示下拉和释放的文字描述
     */
    private TextView statusText;
    /**
     * 上次更新时间的毫秒值
     */
    private long lastUpdateTime;
    /**
     * 为了防止不同界面的下拉刷新在上次更新时间上互相有冲突， 使用 id 来做区分
     */
    private int updateIndex = -1;
    /**
     * 下拉头的 View 的参数
     */
    ViewGroup.MarginLayoutParams headerParams;
    /**
     * 上下滑动的临界值
     */
    private int touchSlop;
    /**
     * 是否可以下拉的标志位
     */
    private boolean ableToPull;
    /**
     * 下拉头部的高度（hiddenTopMargin 是负值，因为是隐藏起来的）
     */
    int hiddenTopMargin;
    /**
     * 当前处于什么状态
     */
    int refreshState = STATUS_REFRESH_FINISHED;
    /**
     * 上一次的状态
     */
    private int lastState = refreshState;
    /**
     * 这个是第一个显示的元素的时候按下的原始y坐标
     */
    private float startRawY;
    /**
     * 是否已完成初始化
     */
    private boolean initialized;

    private com.dodowaterfall.widget.ShowAndGoneListener groupListener;

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Last refresh times are kept in the default shared preferences, so every instance with
        // the same updateIndex shares one entry.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, null, true);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
        arrowView = (ImageView) headerView.findViewById(R.id.arrow);
        statusText = (TextView) headerView.findViewById(R.id.status_text);
        // Movement below the platform touch slop is ignored, so small finger jitter does not open
        // the header.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        updateLastUpdateText();
        setOrientation(VERTICAL);
        // Index 0 puts the header above whatever children the XML gives, which is why the list is
        // then found at index 1.
        addView(headerView, 0);
    }

    /**
     * 第一次布局时将下拉头向上偏移隐藏起来，并给 ListView 注册触摸监听
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs once, on the first layout that reports a change, because the header height is only
        // known after measuring. The list only gets this touch listener here, so no touch is
        // handled before headerParams and listView exist.
        if (changed && !initialized) {
            // Example: a 150 px header gives hiddenTopMargin -150, which places the header just
            // above the visible area.
            hiddenTopMargin = -headerView.getHeight();
            headerParams = (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
            headerParams.topMargin = hiddenTopMargin;
            int padding = -hiddenTopMargin;
            listView = (ListView) getChildAt(1);
            listView.setOnTouchListener(this);
            initialized = true;
        }
    }

    /**
     * 当 ListView 被触摸时调用
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        setIsAbleToPull(event);
        // When UiUtils.columnCount is 0, the event only hides the soft keyboard and sets the count
        // to 1; pull handling resumes on later events.
        if (UiUtils.columnCount == 0) {

            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(listView.getWindowToken(), 0);
            UiUtils.columnCount = 1;
        } else if (ableToPull) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startRawY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 手指在Y轴滑动的距离
                    final int tempY = (int) (event.getRawY() - startRawY);
                    // 这里开始处理滑动隐藏
                    if (tempY <= 0 && headerParams.topMargin <= hiddenTopMargin) {
                        refreshState = STATUS_REFRESH_FINISHED;
                        return false;
                    }
                    // Downward moves shorter than the slop are passed on to the list.
                    if (tempY < touchSlop) {
                        return false;
                    } else if (refreshState != STATUS_REFRESHING) {
                        // The state is chosen from the margin before this move updates it, so it
                        // follows the header one event behind.
                        if (headerParams.topMargin > 0) {	//头部已经出来了
                            refreshState = STATUS_RELEASE_TO_REFRESH;
                        } else {
                            refreshState = STATUS_PULL_TO_REFRESH;
                        }
                        // Half the finger distance moves the header: with a 150 px header, pulling
                        // 320 px gives margin 160 - 150 = 10, so the next move switches to the
                        // release state.
                        headerParams.topMargin = (tempY/2) + hiddenTopMargin ;
                        headerView.setLayoutParams(headerParams);
                    }
                    break;
                default:
                    // Any other action, including up and cancel, finishes the gesture: the release
                    // state starts ScrollToRefreshTask and the pull state starts ScrollToTopTask,
                    // while other states do nothing.
                    if (refreshState == STATUS_RELEASE_TO_REFRESH) {
                        new ScrollToRefreshTask(this).execute();
                    } else if (refreshState == STATUS_PULL_TO_REFRESH) {
                        new ScrollToTopTask(this).execute();
                    }
                    break;
            }

            // 如果有手指接触屏幕此处就返回了，此后的滑动手势都属于刷新代码
            if (refreshState == STATUS_PULL_TO_REFRESH
                    || refreshState == STATUS_RELEASE_TO_REFRESH) {
                // Returning true consumes the event, so the list neither scrolls nor keeps a
                // pressed row while the header is dragged; lastState is updated after
                // updateHeaderState so that method can see the change.
                updateHeaderState();
                listView.setPressed(false);
                listView.setFocusable(false);
                listView.setFocusableInTouchMode(false);
                lastState = refreshState;
                return true;
            }
        }
        // 未处理下拉刷新时，判断手指的滑动方向
        switch (event.getAction()) {
            // No break: the down case falls into the move case, which does nothing more.
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
            case MotionEvent.ACTION_MOVE: {
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                float offsetX = event.getX() - startX;
                float offsetY = event.getY() - startY;
                if (offsetY > 0) {	//下拉
                	if (groupListener != null) {
                		com.dodowaterfall.widget.ShowAndGoneListener listener = groupListener;
                	}
                } else {	//上拉
                	if (groupListener != null) {
                		com.dodowaterfall.widget.ShowAndGoneListener listener = groupListener;
                	}
                }
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * 设置下拉刷新的监听器
     *
     * @param listener 下拉刷新的监听器
     * @param updateIndex 未使用，更新序号固定为 0
     */
    public final void setRefreshListener(OnRefreshListener listener, int updateIndex) {
        this.refreshListener = listener;
        this.updateIndex = 0;
    }

    /**
     * 结束刷新：记录本次更新时间，并让下拉头回滚隐藏
     */
    public final void refreshData() {
        // Leaving the refreshing state lets later drags move the header again, since onTouch only
        // moves it when the state is not refreshing.
        refreshState = STATUS_REFRESH_FINISHED;
         // The key depends on updateIndex, which is -1 until setRefreshListener sets it to 0, so
         // calls before that write under a different key.
         preferences.edit().putLong(UPDATED_AT + updateIndex, System.currentTimeMillis()).commit();
        new ScrollToTopTask(this).execute();
    }

    /**
     * 根据当前 ListView 的滚动断定是否继续，下拉刷新还是让 ListView 自己继续滚动
     *
     * @param event 触摸事件
     */
    private void setIsAbleToPull(MotionEvent event) {
        // An empty list has no first child and always counts as being at the top.
        View firstChild = listView.getChildAt(0);
        if (firstChild != null) {
            int firstVisiblePos = listView.getFirstVisiblePosition();
            // Pulling is allowed only when the first row is both position 0 and flush with the top
            // edge.
            if (firstVisiblePos == 0 && firstChild.getTop() == 0) {
                // startRawY is reset only on the change into the pullable state, so the pull
                // distance counts from the moment the list reached the top rather than from the
                // original touch.
                if (!ableToPull) {
                    startRawY = event.getRawY();
                }
                ableToPull = true;
            } else {
                // A list scrolled away from the top snaps a visible header back to hidden.
                if (headerParams.topMargin != hiddenTopMargin) {
                    headerParams.topMargin = hiddenTopMargin;
                    headerView.setLayoutParams(headerParams);
                }
                ableToPull = false;
            }
        } else {
            ableToPull = true;
        }
    }

    /**
     * 根据当前的状态切换下拉指示可见
     */
    final void updateHeaderState() {
        // Acting only on a state change keeps the arrow animation from restarting on every move
        // event.
        if (lastState != refreshState) {
            if (refreshState == STATUS_PULL_TO_REFRESH) {
                statusText.setText(getResources().getString(R.string.pull_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow();

            } else if (refreshState == STATUS_RELEASE_TO_REFRESH) {
                statusText.setText(getResources().getString(R.string.release_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                rotateArrow();
            } else if (refreshState == STATUS_REFRESHING) {
                statusText.setText(getResources().getString(R.string.refreshing));
                progressBar.setVisibility(View.VISIBLE);
                arrowView.clearAnimation();
                arrowView.setVisibility(View.GONE);
            }
            updateLastUpdateText();
        }
    }

    /**
     * 使指示下拉和指示释放的 ImageView 旋转 180 度
     */
    private void rotateArrow() {
        float pivotX = arrowView.getWidth() / 2.0F;
        float pivotY = arrowView.getHeight() / 2.0F;
        float fromDegrees = 0;
        float toDegrees = 0;
        if (refreshState == STATUS_PULL_TO_REFRESH) {
            // The pull state turns the arrow from 180 back to 360, undoing the release turn from 0
            // to 180; fillAfter keeps the final angle after the 100 ms animation.
            fromDegrees = 180f;
            toDegrees = 360f;
        } else if (refreshState == STATUS_RELEASE_TO_REFRESH) {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX, pivotY);
        animation.setDuration(100);
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }

    /**
     * 更新上次刷新时间的文字描述
     */
    private void updateLastUpdateText() {
        lastUpdateTime = preferences.getLong(UPDATED_AT + updateIndex, -1);
        // Example: 90 minutes gives 5400000 ms, which falls in the hour bucket as 5400000 /
        // 3600000 = 1, shown as 1 hour; months count as 30 days and years as 360.
        long timePassed = System.currentTimeMillis() - lastUpdateTime;
        long timeIntoFormat;
        String updateAtValue;
        // -1 is the default for a missing key; a negative difference means the stored time is
        // later than the current clock.
        if (lastUpdateTime == -1) {
            updateAtValue = getResources().getString(R.string.never_updated);
        } else if (timePassed < 0) {
            updateAtValue = getResources().getString(R.string.time_error);
        } else if (timePassed < ONE_MINUTE) {
            updateAtValue = getResources().getString(R.string.updated_just_now);
        } else if (timePassed < ONE_HOUR) {
            timeIntoFormat = timePassed / ONE_MINUTE;
            String value = timeIntoFormat + "分钟";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        } else if (timePassed < ONE_DAY){
            timeIntoFormat = timePassed / ONE_HOUR;
            String value = timeIntoFormat + "小时";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        } else if (timePassed < ONE_MONTH){
            timeIntoFormat = timePassed / ONE_DAY;
            String value = timeIntoFormat + "天";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        } else if (timePassed < ONE_YEAR) {
            timeIntoFormat = timePassed / ONE_MONTH;
            String value = timeIntoFormat + "个月";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        } else {
            timeIntoFormat = timePassed / ONE_YEAR;
            String value = timeIntoFormat + "年";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        }
    }

    /**
     * 让当前线程睡眠一小段时间（固定 10 毫秒）
     */
    void sleep(int time) {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public int getRefushState() {
    	return refreshState ;
    }
	public com.dodowaterfall.widget.ShowAndGoneListener getGroupShowAndGoneListener() {
		return groupListener;
	}
	public void setGroupShowAndGoneListener(com.dodowaterfall.widget.ShowAndGoneListener groupListener) {
		this.groupListener = groupListener;
	}
}
