/*
 * Shows a full-screen filter popup for one service, with single-choice sex and level grids and a
 * multi-choice price grid, and saves the choice per user and service. The constructor inflates and
 * binds the layout, then loadFilterData restores the last saved condition from the database and
 * builds the three grids. Level taps call filterPrices, which rebuilds the shared displayBeans and
 * selectedBeans lists that the price adapter reads. Confirm joins the selected prices, reports
 * them with a swapped sex code to the listener, and inserts or updates the saved condition row.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.db.entity.ServiceConditionEntity;
import com.elnedex.yuebaobao.db.gen.ServiceConditionEntityDao;
import com.elnedex.yuebaobao.db.dao.DbManager;
import com.elnedex.yuebaobao.model.SkillScreenEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServicePrice;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.ui.widget.pop.adapter.SkillGeneralScreenAdapter;
import com.elnedex.yuebaobao.ui.widget.pop.adapter.SkillScreenAdapter;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillFilterMenuPopWindow extends PopupWindow {

    private LayoutInflater inflater;
    private SkillGeneralScreenAdapter sexAdapter;
    /**
     * Position in the sex string array, 0 unless a saved condition restores it. It is stored as is
     * but swapped between 1 and 2 before the listener sees it.
     */
    public int sex;
    private SkillGeneralScreenAdapter levelAdapter;
    private SkillScreenAdapter descAdapter;
    /**
     * Level index into the level string array; 0 shows the prices of every level.
     */
    public int serviceLevel;
    /**
     * Price strings split from the saved condition's comma list, read only by the init pass of
     * filterPrices.
     */
    public String[] selectedPrices;

    @Bind(R.id.sv_sex)
    ScrollGridView mSvSex;
    @Bind(R.id.sv_level)
    ScrollGridView mSvLevel;
    @Bind(R.id.btn_cancl)
    TextView mBtnCancl;
    @Bind(R.id.btn_confirm)
    TextView mBtnConfirm;
    @Bind(R.id.sv_desc)
    ScrollGridView mSvDesc;
    @Bind(R.id.ll_screen)
    LinearLayout mLlScreen;

    /**
     * Current price selection; filterPrices and the price click handler keep at least one entry in
     * it, falling back to allPriceBean.
     */
    private List<RespFilterServicePrice.ServicePriceListBean> selectedBeans = new ArrayList<>();
    /**
     * Synthetic entry with price 0 that stands for any price; it is not part of
     * filterResp.servicePriceList.
     */
    private RespFilterServicePrice.ServicePriceListBean allPriceBean;
    /**
     * Saved row for this user and service, or null until confirm creates one; whether it has an id
     * decides insert or update.
     */
    private ServiceConditionEntity condition;
    private RespFilterServicePrice filterResp;
    /**
     * Prices shown for the current level, allPriceBean included. filterPrices refills this same
     * list object, so after a level change notifyDataSetChanged on descAdapter is enough.
     */
    private List<RespFilterServicePrice.ServicePriceListBean> displayBeans = new ArrayList<>();
    private final String serviceId;
    private OnFilterConfirmListener listener;
    private Context context;


    public interface OnFilterConfirmListener {
        void onFilterConfirmed(int sex, int level, String prices);
    }

    public void setListener(OnFilterConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * context and filterResp are assigned before init because loadFilterData reads both while the
     * constructor is still running.
     */
    public SkillFilterMenuPopWindow(Context context, String serviceId, RespFilterServicePrice filterResp) {
        super(context);
        this.serviceId = serviceId;
        this.context = context;
        this.filterResp = filterResp;
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        inflateContentView();
    }


    protected View inflateContentView() {
        View view = inflater.inflate(R.layout.pop_skill_screen_menu, null, false);
        // Binding must happen before mLlScreen or the grids are touched, and loadFilterData comes
        // last because it fills the bound views.
        ButterKnife.bind(this, view);
        setContentView(view);
        configureWindow();
        mLlScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        loadFilterData();
        return view;
    }

    /**
     * Covers the whole screen with a transparent background; with outside touches off, the popup
     * closes on taps on the ll_screen view or on cancel.
     */
    protected void configureWindow() {
        setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        setHeight(LinearLayout.LayoutParams.FILL_PARENT);
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void loadFilterData() {
        // Only the first stored row for the current user and service is used; with none, the three
        // restored values keep their defaults.
        List<ServiceConditionEntity> conditionList = DbManager.getServiceConditionDao().queryBuilder().where(ServiceConditionEntityDao.Properties.UserId.eq(UserSession.getUserId()), ServiceConditionEntityDao.Properties.ServiceId.eq(serviceId)).list();
        if (!CollectionUtils.isEmpty(conditionList)) {
            condition = conditionList.get(0);
        }

        if (condition != null) {
            sex = condition.getSex();
            serviceLevel = condition.getServiceLevel();
            String servicePrices = condition.getServicePrices();
            if (!TextUtils.isEmpty(servicePrices)) {
                // For example, a saved "100,200" gives selectedPrices {"100", "200"}; an empty
                // string leaves selectedPrices as it was.
                selectedPrices = servicePrices.split(",");
            }
        }

        final List<SkillScreenEntity> sexEntities = new ArrayList<>();
        String[] sexs = context.getResources().getStringArray(R.array.menu_skill_screen_sex);
        for (int i = 0; i < sexs.length; i++) {
            SkillScreenEntity entity = new SkillScreenEntity();
            entity.desc = sexs[i];
            // The array index is the sex value, so a saved sex of 2 selects the third entry.
            if (i == sex) {
                entity.isSelected = true;
            } else {
                entity.isSelected = false;
            }
            sexEntities.add(entity);
        }
        sexAdapter = new SkillGeneralScreenAdapter(context, sexEntities);
        mSvSex.setAdapter(sexAdapter);
        mSvSex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Entries are matched by their text, and sex becomes the tapped position, which
                // equals the array index because every sex entry is listed.
                SkillScreenEntity click = sexAdapter.getItem(i);
                for (SkillScreenEntity entity : sexEntities) {
                    if (TextUtils.equals(entity.desc, click.desc)) {
                        entity.isSelected = true;
                        sex = i;
                    } else {
                        entity.isSelected = false;
                    }
                }
                sexAdapter.notifyDataSetChanged();
            }
        });

        // 初始化价格列表
        Map<Integer, Integer> hasPriceLevelsMap = new HashMap<>();
        // Collects the levels that have at least one price; only the keys are used.
        for (RespFilterServicePrice.ServicePriceListBean servicePriceListBean : filterResp.servicePriceList) {
            hasPriceLevelsMap.put(servicePriceListBean.serviceLevel, servicePriceListBean.serviceLevel);
        }

        // 初始化等级列表
        final List<SkillScreenEntity> levelEntities = new ArrayList<>();
        String[] levels = context.getResources().getStringArray(R.array.menu_skill_screen_level);
        for (int i = 0; i < levels.length; i++) {
            //过滤不包含在价格内的等级
            Integer hasLevel = hasPriceLevelsMap.get(i);
            // Level 0 is always listed, and other levels only if some price uses them, so each
            // entry keeps its array index in level. For example, with prices only at level 2 the
            // grid shows levels 0 and 2 at positions 0 and 1.
            if (i != 0 && hasLevel == null) continue;
            SkillScreenEntity entity = new SkillScreenEntity();
            entity.desc = levels[i];
            entity.level = i;
            if (i == serviceLevel) {
                entity.isSelected = true;
            } else {
                entity.isSelected = false;
            }
            levelEntities.add(entity);
        }
        levelAdapter = new SkillGeneralScreenAdapter(context, levelEntities);
        mSvLevel.setAdapter(levelAdapter);
        mSvLevel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SkillScreenEntity click = levelAdapter.getItem(i);
                for (SkillScreenEntity entity : levelEntities) {
                    if (TextUtils.equals(click.desc, entity.desc)) {
                        // A level tap resets the price selection to allPriceBean for the new
                        // level. descAdapter is created further down, but before any tap can
                        // arrive.
                        serviceLevel = entity.level;
                        entity.isSelected = true;
                        // 根据服务选中过滤价格
                        filterPrices(entity.level, false);
                        descAdapter.notifyDataSetChanged();
                    } else {
                        entity.isSelected = false;
                    }
                }
                levelAdapter.notifyDataSetChanged();
            }
        });


        // 根据当前等级过滤已有价格
        filterPrices(serviceLevel, true);
        // The init pass runs first, so displayBeans and selectedBeans already hold the restored
        // selection when the adapter is built.
        descAdapter = new SkillScreenAdapter(context, displayBeans);
        mSvDesc.setAdapter(descAdapter);
        mSvDesc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                RespFilterServicePrice.ServicePriceListBean bean = descAdapter.getItem(i);
                // A price-0 entry that is not yet selected replaces the whole selection with
                // allPriceBean.
                if (bean.price == 0 && !bean.isSelected) {
                    selectedBeans.clear();
                    selectedBeans.add(allPriceBean);
                } else {
                    // 没有包含才添加
                    if (!selectedBeans.contains(bean)) {
                        // 点击加，全部减
                        selectedBeans.add(bean);
                        // Choosing a specific price drops allPriceBean, so "any" is not kept
                        // alongside specific prices.
                        if (selectedBeans.contains(allPriceBean))
                            selectedBeans.remove(allPriceBean);
                    } else {
                        // 当还有超过一个选项时才能取消
                        if (selectedBeans.size() > 1) {
                            // The last remaining entry cannot be deselected. For example, from
                            // {100, 200}, tapping 100 leaves {200}, and tapping 200 then does
                            // nothing.
                            selectedBeans.remove(bean);
                        }
                    }
                }
                for (RespFilterServicePrice.ServicePriceListBean bean1 : displayBeans) {
                    if (selectedBeans.contains(bean1)) {
                        bean1.isSelected = true;
                    } else {
                        bean1.isSelected = false;
                    }
                }
                descAdapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick({R.id.btn_cancl, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancl:
                dismiss();
                break;
            case R.id.btn_confirm:
                // 获取服务价格列表
                String priceStr = "";
                // Only positive prices are joined, so allPriceBean is skipped. Selected 100 and
                // 200 give "100,200," and then "100,200"; with no positive price the result is
                // "0".
                for (RespFilterServicePrice.ServicePriceListBean bean : selectedBeans) {
                    if (bean.price > 0) {
                        priceStr += bean.price + ",";
                    }
                }

                if (TextUtils.isEmpty(priceStr))
                    priceStr = "0";
                else
                    priceStr = priceStr.substring(0, priceStr.length() - 1);

                // 性别值1和2互换后回调
                int sex2 = 0;
                // Sex 1 is sent as 2 and sex 2 as 1; any other value is sent as 0.
                if (sex == 1)
                    sex2 = 2;
                else if (sex == 2)
                    sex2 = 1;
                // listener is called without a null check, so setListener must come before confirm
                // is tapped.
                listener.onFilterConfirmed(sex2, serviceLevel, priceStr);

                if (condition == null)
                    condition = new ServiceConditionEntity();
                condition.setServiceId(serviceId);
                condition.setServiceLevel(serviceLevel);
                // The unswapped sex is stored so that loadFilterData can use it as a grid index
                // again. A stored "0" later matches only beans whose price text is "0".
                condition.setSex(sex);
                condition.setServicePrices(priceStr);
                condition.setUserId(UserSession.getUserId());
                ServiceConditionEntityDao serviceConditionDao = DbManager.getServiceConditionDao();
                if (condition.getId() != null)
                    serviceConditionDao.update(condition);
                else
                    serviceConditionDao.insert(condition);

                break;
        }
    }

    /**
     * Rebuilds displayBeans for requestLevel. The init pass selects the shown beans that match saved
     * prices; otherwise selectedBeans is reset to just the all entry. Shown flags then follow
     * selectedBeans. Only the init pass copies saved prices into each bean's isSelected, across the
     * whole list, not just the shown level.
     */
    private void filterPrices(int requestLevel, boolean isInit) {
        displayBeans.clear();
        selectedBeans.clear();
        boolean selectAll = false;
        for (RespFilterServicePrice.ServicePriceListBean bean : filterResp.servicePriceList) {
            // Example with saved "100" and requestLevel 2, beans A(level 1, 100), B(level 2, 100)
            // and C(level 2, 200). A and B get flagged, C does not, and selectAll becomes true.
            // The grid shows all, B and C, and the selection is B.
            if (isInit) {
                boolean isSelectedPrice = matchesSelectedPrice(String.valueOf(bean.price));
                if (!selectAll && isSelectedPrice) {
                    selectAll = true;
                }
                bean.isSelected = isSelectedPrice;
            }
            if (requestLevel == 0) {
                displayBeans.add(bean);
            } else if (bean.serviceLevel == requestLevel) {
                displayBeans.add(bean);
            }
        }

        // Created once and reused across level changes. It starts unselected when any saved price
        // matched, and its flag then follows selectedBeans.
        if (allPriceBean == null) {
            allPriceBean = createAllBean(selectAll);
        }
        displayBeans.add(0, allPriceBean);
        if (isInit) {
            for (RespFilterServicePrice.ServicePriceListBean bean : displayBeans) {
                if (bean.isSelected) selectedBeans.add(bean);
            }
        }
        // Level changes, and init passes where no shown bean matched, end with allPriceBean as the
        // only selection.
        if (selectedBeans.isEmpty()) selectedBeans.add(allPriceBean);
        for (RespFilterServicePrice.ServicePriceListBean bean : displayBeans) {
            bean.isSelected = selectedBeans.contains(bean);
        }

        // Sorts ascending by price, which puts allPriceBean at price 0 ahead of positive prices.
        Collections.sort(displayBeans, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByPrice((RespFilterServicePrice.ServicePriceListBean) o1, (RespFilterServicePrice.ServicePriceListBean) o2);
            }

            public int compareByPrice(RespFilterServicePrice.ServicePriceListBean bean1, RespFilterServicePrice.ServicePriceListBean bean2) {
                return bean1.price < bean2.price ? -1 : 1;
            }
        });
    }

    @NonNull
    private RespFilterServicePrice.ServicePriceListBean createAllBean(boolean selectAll) {
        RespFilterServicePrice.ServicePriceListBean allPriceBean = new RespFilterServicePrice.ServicePriceListBean();
        allPriceBean.all = "全部";
        allPriceBean.isSelected = !selectAll;
        // Price 0 is how the price click handler and the confirm join recognise this entry.
        allPriceBean.price = 0;
        return allPriceBean;
    }

    private boolean matchesSelectedPrice(String price) {
        // With no saved prices nothing matches, so the init pass leaves every bean unflagged and
        // selects allPriceBean.
        if (selectedPrices == null || selectedPrices.length == 0) return false;
        for (String selectedPrice : selectedPrices) {
            // Prices are compared as text, so a saved "100" matches only the exact String.valueOf
            // form of a price.
            if (TextUtils.equals(price, selectedPrice)) {
                return true;
            }
        }
        return false;
    }


}
