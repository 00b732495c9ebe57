/*
 * Fills a ListView row for each sign-in task: icon, title, score, optional description, a nested
 * list of sub-tasks and one action button. The button's text and click behaviour come from the
 * task's isReward flag and its sub-tasks' isFinish values. Clicks on the button or the info area
 * go to a TaskActionListener supplied by the screen. Rows are reused through the tag on
 * convertView, so getView sets or resets every widget it touches on each call.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespSignInInfo;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class SigninTaskAdapter extends BaseListAdapter<RespSignInInfo.TaskListBean> {

    /**
     * Called directly from click handlers with no null check, so setListener must run before any
     * row can be clicked.
     */
    public TaskActionListener listener;

    public void setListener(TaskActionListener listener) {
        this.listener = listener;
    }

    public SigninTaskAdapter(Context context, List<RespSignInInfo.TaskListBean> datas) {
        super(context, datas);
    }

    /**
     * Reuses the recycled row's holder when there is one, otherwise inflates item_signin_task and
     * stores a new holder in the row's tag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_signin_task, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RespSignInInfo.TaskListBean item = getItem(position);

        this.imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.taskIcon, ImageSize.SIZE_200), holder.mIvIcon, ImageOptions.getDefaultOptions());
        holder.mTvTitle.setText(item.taskName);
        // Shows the score with a leading plus sign, e.g. taskScore 10 becomes "+10".
        holder.mTvScore.setText("+" + item.taskScore);

        // The "more" icon appears only when there are at least two sub-tasks; none or one hides
        // it.
        if (!CollectionUtils.isEmpty(item.subTaskInfo)) {
            if (item.subTaskInfo.size() > 1) {
                holder.mIvInfoMore.setVisibility(View.VISIBLE);
            } else {
                holder.mIvInfoMore.setVisibility(View.GONE);
            }
        } else {
            holder.mIvInfoMore.setVisibility(View.GONE);
        }

        // The nested adapter gets its own copy of the list. A null subTaskInfo leaves the copy
        // empty; the empty check above only decides the arrow's visibility.
        List<RespSignInInfo.TaskListBean.SubTaskInfoBean> subTasks = new ArrayList<>();
        if (item.subTaskInfo != null) {
            subTasks.addAll(item.subTaskInfo);
        }

        //描述 信息
        SigninInfoTaskAdapter adapter = new SigninInfoTaskAdapter(getContext(), subTasks);

        holder.mLv.setAdapter(adapter);

        // Passes only the row position; the listener works out which task was tapped.
        holder.mRlInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInfoClick(position);
            }
        });


        //设置描述
        if (!TextUtils.isEmpty(item.taskDescription)) {
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvContent.setText(item.taskDescription);
        } else {
            holder.mTvContent.setVisibility(View.GONE);
        }


        // Hidden first so a recycled row does not keep a progress count that only the first row
        // should show.
        holder.mTvFinshTask.setVisibility(View.GONE);
        // With no sub-tasks the action button is put back as inflated (see the else branch below).
        if (!CollectionUtils.isEmpty(subTasks)) {
            // Only the first row shows progress, and only when it has more than one sub-task.
            // Example: three sub-tasks, two with isFinish "1", show "2/3".
            if (position == 0) {
                //计算一共有几个
                int totalCount = subTasks.size();
                if (totalCount > 1) {
                    int count = 0;
                    for (RespSignInInfo.TaskListBean.SubTaskInfoBean task : subTasks) {
                        if (TextUtils.equals(task.isFinish, "1")) {
                            //已经完成
                            count++;
                        }
                    }
                    holder.mTvFinshTask.setVisibility(View.VISIBLE);
                    holder.mTvFinshTask.setText(count + "/" + totalCount);
                }
            }

            //设置完成按钮状态
            if (!TextUtils.equals(item.isReward, "1")) {
                holder.mIvArrow.setEnabled(true);
                holder.mIvArrow.setBackgroundResource(R.drawable.selector_btn_integral_bg);
                holder.mIvArrow.setTextColor(getContext().getResources().getColor(R.color.white));
                // Claiming is allowed unless some sub-task has isFinish exactly "2". Other values,
                // such as "1" or null, do not block it.
                boolean canCompleted = true;
                for (RespSignInInfo.TaskListBean.SubTaskInfoBean taskInfoBean : subTasks) {
                    if (TextUtils.equals(taskInfoBean.isFinish, "2")) {
                        canCompleted = false;
                        break;
                    }
                }
                // Every sub-task passed the check, so the button claims the reward with action
                // code 1.
                if (canCompleted) {
                    holder.mIvArrow.setText("领取");
                    holder.mIvArrow.setBackgroundResource(R.drawable.selector_btn_get_score_bg);
                    holder.mIvArrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onTaskAction(item, 1);
                        }
                    });
                } else {
                    // The first row shows a grey "未完成" label with no background. Its empty click
                    // handler replaces any action left over from a recycled row.
                    if (position == 0) {
                        holder.mIvArrow.setText("未完成");
                        holder.mIvArrow.setTextColor(getContext().getResources().getColor(R.color.item_describe_text_color));
                        holder.mIvArrow.setBackgroundResource(0);
                        holder.mIvArrow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        // Other rows show the server-supplied button text and report action code 2
                        // when tapped.
                        holder.mIvArrow.setText(item.taskBtn);
                        holder.mIvArrow.setTextColor(getContext().getResources().getColor(R.color.white));
                        holder.mIvArrow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onTaskAction(item, 2);
                            }
                        });
                    }
                }

            } else {
                // Already claimed: the button is disabled, greyed and drawn without a background.
                holder.mIvArrow.setText("已领取");
                holder.mIvArrow.setEnabled(false);
                holder.mIvArrow.setTextColor(getContext().getResources().getColor(R.color.item_describe_text_color));
                holder.mIvArrow.setBackgroundResource(0);
            }
        } else {
            // A recycled view would keep another row's text, state and click handler, so the
            // button is reset to its inflated look: blank, enabled, and without an action.
            holder.mIvArrow.setText("");
            holder.mIvArrow.setEnabled(true);
            holder.mIvArrow.setBackgroundResource(R.drawable.selector_btn_integral_bg);
            holder.mIvArrow.setTextColor(getContext().getResources().getColor(R.color.white));
            holder.mIvArrow.setOnClickListener(null);
        }

        // isShow decides whether the nested sub-task list is expanded, and picks the matching
        // "more" or "less" icon.
        if (!item.isShow) {
            holder.mLv.setVisibility(View.GONE);
            holder.mIvInfoMore.setImageResource(R.mipmap.ic_info_task_more);
        } else {
            holder.mLv.setVisibility(View.VISIBLE);
            holder.mIvInfoMore.setImageResource(R.mipmap.ic_info_task_more_off);
        }

        return convertView;
    }

    /**
     * onTaskAction receives action 1 for claiming a reward and 2 for the task's own button;
     * onInfoClick receives the row position.
     */
    public interface TaskActionListener {
        void onTaskAction(RespSignInInfo.TaskListBean task, int action);

        void onInfoClick(int position);
    }

    /**
     * Holds the row's widgets. Butter Knife fills the fields through the generated ViewBinder when
     * the holder is built.
     */
    static class ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView mIvIcon;
        @Bind(R.id.tv_title)
        TextView mTvTitle;
        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.iv_arrow)
        TextView mIvArrow;
        @Bind(R.id.tv_score)
        ImageTextView mTvScore;
        @Bind(R.id.v_bottom_full_line)
        View mVBottomFullLine;
        @Bind(R.id.lv)
        ScrollListView mLv;
        @Bind(R.id.iv_info_more)
        ImageView mIvInfoMore;
        @Bind(R.id.tv_finsh_task)
        TextView mTvFinshTask;
        @Bind(R.id.rl_info)
        RelativeLayout mRlInfo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
