/*
 * Group search screen fed by broadcast action 1036. onCreate binds a ContactAdapter to the results
 * list and sends a search-filter request for the current account. Replies with set "4" replace the
 * displayed results. Replies with set "2" are only stored in cachedResults. The static
 * filterResults narrows a given list to entries whose address contains a keyword and then shows
 * the result. Tapping an entry opens GroupDetailsActivity for that group.
 */
package com.brarovia.smokefire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.ContactAdapter;
import com.brarovia.smokefire.model.OrderBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

public class  Group_Seach_Activity extends BroadcastActivity implements
        AdapterView.OnItemClickListener {
    EditText searchEdit;// 搜索输入框
    int[] positions;
    RelativeLayout headerLayout;// 搜索区
    ImageView backButton;// 返回按钮
    ImageView searchButton;// 搜索按钮
    List results;// 搜索结果
    List cachedResults;// 缓存结果
    ListView resultListView;// 结果列表
    ContactAdapter adapter;// 结果adapter
    Context context = this;// 上下文

    /**
     * Both lists are created here, before onCreate, so the adapter is handed a non-null empty list
     * even if no reply ever arrives.
     */
    public Group_Seach_Activity() {
        super(new String[]{"1036"});
        results = new ArrayList();
        cachedResults = new ArrayList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_seach_root);
        searchEdit = (EditText) this.findViewById(R.id.search_input);
        headerLayout = (RelativeLayout) this.findViewById(R.id.top_layout);
        backButton = (ImageView) this.findViewById(R.id.top_back);
        searchButton = (ImageView) this.findViewById(R.id.search_button);
        resultListView = (ListView) this.findViewById(R.id.search_results);
        adapter = new ContactAdapter(context);
        // At first the adapter shares the results list object. Later replies install a new list
        // through setItems rather than filling this one.
        adapter.setItems(results);
        resultListView.setAdapter(adapter);
        resultListView.setOnItemClickListener(this);
        searchEdit.setOnClickListener(new EditClickListener(this));
        searchEdit.addTextChangedListener(new SearchWatcher(this));

        // 发送查询请求
        SmokeFireUtils.sendSearchFilter(
                (SmokeFireApplication) getApplicationContext(), "",
                SmokeFireApplication.userAccount, "2", "");
        // 返回|查询按钮监听器
        backButton.setOnClickListener(new BackClickListener(this, (byte) 0));
        searchButton.setOnClickListener(new BackClickListener(this, (byte) 0));
        Log.i("db", "2");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // List items are OrderBean objects, and the group id travels in the bean's total field.
        OrderBean group = (OrderBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, GroupDetailsActivity.class);
        intent.putExtra("group_id", group.getTotal()); // 组ID
        startActivity(intent);

    }

    @Override
    public final void onBroadcast(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String receiveJson = intent.getStringExtra("receive_json");
            if (action.equals("1036")) {
                // The set value in the reply decides what happens: "4" refreshes the visible list,
                // "2" only fills the cache, and any other value is ignored.
                String set = SmokeFireUtils.getSetValue(receiveJson);
                Log.i("db", "set=" + set);
                if ("4".equals(set)) {
                    Log.i("db", "json=====" + receiveJson);
                    // A freshly parsed list replaces results, and the adapter is pointed at it
                    // before it is told to redraw.
                    results = SmokeFireUtils.parseGroupRequests(receiveJson);
                    adapter.setItems(results);
                    adapter.notifyDataSetChanged();

                } else if ("2".equals(set)) {

                    Log.i("db", "set2");
                    // Cached results are not shown here. They wait for a caller such as
                    // filterResults to display them.
                    cachedResults = SmokeFireUtils
                            .parseGroupRequests(receiveJson);
                }
            }

        }
    }

    // 按关键字过滤列表并显示结果
    static void filterResults(Group_Seach_Activity activity, String keyword, List list) {
        // An empty or null keyword skips filtering, so the whole list passed in is shown
        // unchanged.
        List filtered = new ArrayList();
        if (!TextUtils.isEmpty(keyword)) {
            filtered.clear();
            for (OrderBean bean : (List<OrderBean>) list) {
                // Matching is a case-sensitive substring test on the address. For example, keyword
                // "ab" keeps an address "xabc" and drops "ABC".
                if (bean.getAddress().indexOf(keyword.toString()) != -1) {
                    filtered.add(bean);
                }
            }
            list = filtered;
        }
        // Whether filtered or not, the list replaces the adapter's items and the results view is
        // made visible.
        activity.adapter.setItems(list);
        activity.adapter.notifyDataSetChanged();
        activity.resultListView.setVisibility(View.VISIBLE);
    }
}
