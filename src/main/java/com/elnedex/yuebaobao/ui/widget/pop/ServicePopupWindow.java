/*
 * Lists services by serviceName and uses the entity objects as values, so the listener's view tag
 * is the chosen ServiceListEntity. This setData overloads the string version of OptionPopWindow;
 * it does not override it.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The skills of a baby to order from; the picked one is the tag of the view the listener gets.
 */
public class ServicePopupWindow extends OptionPopWindow {

    public ServicePopupWindow(Context context) {
        super(context);
    }

    public void setData(List<RespRobberyOrder.ServiceListEntity> services, DatePickListener listener,
                        RespRobberyOrder.ServiceListEntity selected) {
        List<String> names = new ArrayList<>();
        for (RespRobberyOrder.ServiceListEntity service : services) {
            names.add(service.serviceName);
        }
        // Marking the current service uses indexOf over the entities, so it depends on their
        // equals; a null selected marks nothing.
        setItems(names, services, selected, listener);
    }
}
