/*
 * Fills and sends the written-order form. loadServiceUnit looks up the latest saved entity for the
 * signed-in user and skill and hands it to the form. writeOrder turns the picked grade and sex
 * labels into numeric codes, saves the form to the database first and only then sends the request,
 * so the form stays saved even if the send fails. Tags for the label popup come from a separate
 * request.
 */
package com.elnedex.yuebaobao.presenter;

import android.content.Context;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.db.dao.DbManager;
import com.elnedex.yuebaobao.db.entity.WriteOrderEntity;
import com.elnedex.yuebaobao.db.gen.WriteOrderEntityDao;
import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.req.ReqWriteOrder;
import com.elnedex.yuebaobao.presenter.contract.WriteOrderView;

import java.util.Arrays;
import java.util.List;

/**
 * Writing an order that the matching babies can grab. The last order written for a skill is kept
 * in the database, and the form starts from it when the skill is picked again.
 */
public class WriteOrderPresenter2 extends BasePresenter<WriteOrderView> {

    /** Fills the form from the last order the user wrote for serviceId, if any. */
    public void loadServiceUnit(String serviceId) {
        // Nothing is filled when the user has never written an order for this skill.
        WriteOrderEntity last = findLast(serviceId);
        if (last != null) {
            view.fillOrderForm(last);
        }
    }

    private static WriteOrderEntity findLast(String serviceId) {
        // Filters by the user id as text and by the skill, newest id first, one row only; an empty
        // result gives null.
        List<WriteOrderEntity> found = DbManager.getWriteOrderDao().queryBuilder()
                .where(WriteOrderEntityDao.Properties.UserId.eq(String.valueOf(UserSession.getUserId())),
                        WriteOrderEntityDao.Properties.ServiceId.eq(serviceId))
                .orderDesc(WriteOrderEntityDao.Properties.Id).limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    public void requestServiceTags(String serviceId) {
        // A failed tag request shows the empty result with null.
        request(view, ConfigApi.getServiceTags(serviceId), data -> view.showLabelPopup(data), () -> view.onEmptyResult(null));
    }

    /**
     * Sends the order. grade and sex are as picked (R.array.grade_skill, R.array.sex_skill) or
     * their numbers ("0" any); lng, lat, location and city only for offline skills; tagIds joined
     * by commas.
     */
    public void writeOrder(String serviceId, String grade, String sex, long startTime, int orderNum, String lng,
                           String lat, String description, String location, String city, String tagIds) {
        // Labels are matched against the activity's string arrays, so a view must be attached
        // here.
        Context context = view.getActivityContext();
        String level = code(context, R.array.grade_skill, grade);
        String sexCode = code(context, R.array.sex_skill, sex);
        // The form is saved before the request goes out, with codes rather than labels. startTime
        // and tagIds are not saved, so a refilled form does not contain them.
        save(serviceId, level, sexCode, orderNum, description, lat, lng, location, city);

        ReqWriteOrder req = new ReqWriteOrder();
        req.options.serviceId = serviceId;
        req.options.serviceLevel = level;
        req.options.sex = sexCode;
        req.options.startTime = startTime;
        req.options.orderNum = orderNum;
        req.options.lng = lng;
        req.options.lat = lat;
        req.options.description = description;
        req.options.position = location;
        req.options.city = city;
        req.options.serviceTagId = tagIds;
        // onLoadComplete runs on both outcomes, and only success passes the reply on.
        request(view, OrderApi.writeOrder(req), data -> {
            view.onLoadComplete();
            view.onOrderResponse(data);
        }, () -> view.onLoadComplete());
    }

    /** The position of value in the array as a number ("0" the first); a number stays as it is. */
    private static String code(Context context, int arrayRes, String value) {
        // For example, if value equals the third item of the array, the code is "2".
        int index = Arrays.asList(context.getResources().getStringArray(arrayRes)).indexOf(value);
        if (index >= 0) {
            return String.valueOf(index);
        }
        // A value not found in the array is kept when it is a string of digits, such as "3"; null
        // or any other text becomes "0".
        return value != null && value.matches("\\d+") ? value : "0";
    }

    private static void save(String serviceId, String level, String sex, int orderNum, String description,
                             String lat, String lng, String location, String city) {
        // Reuses the latest saved row for this user and skill, so insertOrReplace overwrites it by
        // its id instead of adding another row. With no saved row, a new entity is inserted.
        WriteOrderEntity entity = findLast(serviceId);
        if (entity == null) {
            entity = new WriteOrderEntity();
        }
        entity.setUserId(String.valueOf(UserSession.getUserId()));
        entity.setServiceId(serviceId);
        entity.setGrade(level);
        entity.setSex(sex);
        entity.setOrderNum(String.valueOf(orderNum));
        entity.setDescribe(description);
        entity.setLat(lat);
        entity.setLng(lng);
        entity.setLocation(location);
        entity.setCity(city);
        DbManager.getWriteOrderDao().insertOrReplace(entity);
    }
}
