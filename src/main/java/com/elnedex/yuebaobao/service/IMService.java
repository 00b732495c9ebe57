/*
 * Listens for incoming chat messages and custom notifications from the NIM SDK and turns them into
 * EventBus events for the rest of the app. onStartCommand loads the sensitive-word list from the
 * local database when the in-memory copy is empty, then re-registers both observers, and onDestroy
 * removes them. Message batches are cached in NimSessionManager, then routed by the sender account
 * of the first message: order messages are parsed and stored through greenDAO, accept-order
 * batches are forwarded, and some messages trigger an income refresh that updates UserSession.
 * Custom notifications with JSON content become system-notice events or cached user info.
 */
package com.elnedex.yuebaobao.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.SensitiveWordManager;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.db.dao.DbManager;
import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;
import com.elnedex.yuebaobao.db.entity.SensitiveWordEntity;
import com.elnedex.yuebaobao.db.gen.OrderMsgEntityDao;
import com.elnedex.yuebaobao.eventbus.EventBaobaoAcceptOrder;
import com.elnedex.yuebaobao.eventbus.EventOrderMsg;
import com.elnedex.yuebaobao.eventbus.EventReceiveRedEnvelope;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespSensitiveWord;
import com.elnedex.yuebaobao.net.util.JsonUtils;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.cache.NimSessionManager;
import com.elnedex.yuebaobao.nim.session.attachment.GiftAttachment;
import com.elnedex.yuebaobao.nim.session.attachment.RedEnvelopeAttachment;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class IMService extends Service {
    /**
     * Set in onStartCommand before the observers are registered, so messageObserver can use it
     * when events arrive.
     */
    private NimSessionManager userInfoManager;

    /**
     * Forwards every notification to dispatchNotification, which drops null ones.
     */
    Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            dispatchNotification(customNotification);
        }
    };


    /**
     * Null or empty batches are ignored; non-empty ones are cached before routing, so the cache
     * already holds the messages when handlers react to the events posted.
     */
    private Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (!CollectionUtils.isEmpty(imMessages)) {
                userInfoManager.cacheMessages(imMessages);
                handleMessages(imMessages);
            }
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Only started with startService; binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The words are loaded from the database only when UserSession holds none, so repeated
        // starts do not parse them again.
        if (UserSession.sensitiveWords == null || UserSession.sensitiveWords.length == 0) {
            List<SensitiveWordEntity> wordEntities = DbManager.getSensitiveWordDao().queryBuilder()
                    .list();
            // Only the first stored row is used; its sensitive column is JSON parsed into
            // RespSensitiveWord, whose list becomes the array shared by UserSession and
            // SensitiveWordManager. If the table is empty the words stay unset and the next start
            // tries again.
            if (!wordEntities.isEmpty()) {

                RespSensitiveWord sensitiveWord = JsonUtils.fromJson(wordEntities.get(0)
                        .getSensitive(), RespSensitiveWord.class);

                UserSession.sensitiveWords = sensitiveWord.sensitiveWord.toArray(new String[0]);
                SensitiveWordManager.getInstance()
                        .setWords(UserSession.sensitiveWords);
            }
        }

        //初始化用户信息管理器
        userInfoManager = NimSessionManager.getInstance();
        //注册监听
        observeMessages(false);
        // onStartCommand runs on every startService call with the same observer instances, so
        // removing them first keeps each registered once.
        observeMessages(true);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both observers so the SDK stops calling into the destroyed service.
        observeMessages(false);
    }

    private void observeMessages(boolean isRegister) {
        // One flag drives both observers, so they are always added or removed together.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageObserver, isRegister);
        service.observeCustomNotification(notificationObserver, isRegister);
    }

    private void handleMessages(List<IMMessage> imMessages) {
        // The whole batch is classified by the first message's sender, as if every message came
        // from that account; an account not listed leaves imType at -1, and only the attachment
        // check below applies.
        IMMessage imMessage = imMessages.get(0);

        int imType = -1;
        switch (imMessage.getFromAccount()) {
            case "55555555":
                imType = 0;
                break;
            case "66666666":
                imType = 1;
                break;
            case "99999999":
                imType = 2;
                break;
        }

        switch (imType) {
            case 0:
                saveOrderMessages(imMessage.getFromAccount(), imMessages);
                break;
            case 1:

                EventBaobaoAcceptOrder baobaoAcceptOrder = new EventBaobaoAcceptOrder();
                baobaoAcceptOrder.imMessages = imMessages;
                EventBus.getDefault()
                        .post(baobaoAcceptOrder);
                break;
            case 2:
                // Only a Boolean true under isNeedUpdate triggers a refresh; a missing key or a
                // non-Boolean value such as the string "true" is ignored.
                Object update = imMessage.getRemoteExtension()
                        .get("isNeedUpdate");

                //是否需要更新巅币
                if (update instanceof Boolean) {
                    boolean needUpdate = (boolean) update;
                    if (needUpdate) {
                        refreshIncome();
                    }
                }

                break;
        }

        // Runs for every batch whatever its sender type, so one batch can post both a routed event
        // and EventReceiveRedEnvelope.
        MsgAttachment attachment = imMessage.getAttachment();
        if (attachment != null) {
            //如果是红包或飞机
            if ((attachment instanceof RedEnvelopeAttachment || attachment instanceof GiftAttachment) && imMessages.size() == 1) {
                EventReceiveRedEnvelope eventReceiveRedEnvelope = new EventReceiveRedEnvelope();
                eventReceiveRedEnvelope.messages = imMessages;
                EventBus.getDefault()
                        .post(eventReceiveRedEnvelope);
            }
        }

    }

    private void saveOrderMessages(final String imAccount, final List<IMMessage> imMessages) {
        // Parsing and database work run on the computation scheduler; the resulting EventOrderMsg
        // is handled on the main thread, where it is posted and may trigger refreshIncome.
        Observable.create(new Observable.OnSubscribe<EventOrderMsg>() {
            @Override
            public void call(Subscriber<? super EventOrderMsg> subscriber) {
                OrderMsgEntityDao orderMsgDao = DbManager.getOrderMsgDao();
                List<OrderMsgEntity> orderMsgEntities = new ArrayList<>();

                boolean isNeedUpdate = false;

                for (IMMessage imMessage : imMessages) {

                    Map<String, Object> remoteExtension = imMessage.getRemoteExtension();
                    Object data = remoteExtension.get("data");
                    Map map;
                    // Messages without a Map under data are not stored but are still read for
                    // isNeedUpdate. Each stored entity gets the message UUID, sender, current user
                    // id and time on top of the parsed fields.
                    if (data instanceof Map) {
                        map = (Map) data;
                        OrderMsgEntity orderMsgEntity = JsonUtils.fromJson(map, OrderMsgEntity.class);
                        orderMsgEntity.setMsgId(imMessage.getUuid());
                        orderMsgEntity.setMsgAccount(imMessage.getFromAccount());
                        orderMsgEntity.setUserId(UserSession.getUserId());
                        orderMsgEntity.setMsgTime(imMessage.getTime());

                        orderMsgEntities.add(orderMsgEntity);
                    }

                    Object update = remoteExtension.get("isNeedUpdate");
                    if (update instanceof Boolean) {
                        // Each message carrying a Boolean overwrites the flag, so the last one
                        // wins: true then false leaves false.
                        isNeedUpdate = (boolean) update;
                    }
                }

                EventOrderMsg eventOrderMsg = new EventOrderMsg();
                eventOrderMsg.needInsert = orderMsgEntities;
                eventOrderMsg.msgAccount = imAccount;
                eventOrderMsg.needUpdate = isNeedUpdate;
                // The event carries the same list that is inserted next and is emitted before the
                // insert; completion is signalled only after the insert.
                subscriber.onNext(eventOrderMsg);

                //批量插入
                orderMsgDao.insertInTx(orderMsgEntities);

                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.computation())
                //回到主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅
                .subscribe(new Action1<EventOrderMsg>() {
                    @Override
                    public void call(EventOrderMsg event) {
                        postOrderMessages(event);
                    }

                    private void postOrderMessages(EventOrderMsg event) {
                        EventBus.getDefault()
                                .post(event);

                        if (event.needUpdate) {
                            refreshIncome();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed parse or batch insert is dropped and the service keeps running.
                    }
                });

    }


    private void dispatchNotification(CustomNotification notification) {
        if (notification != null) {
            //系统消息推送
            handleSystemNotice(notification);
        }
    }

    /**
     * Blank content, or content whose parsed msgType is blank, is dropped without any event.
     */
    private void handleSystemNotice(CustomNotification notification) {
        if (!TextUtils.isEmpty(notification.getContent())) {
            SystemNoticeMsgEntity noticeMsgEntity = JsonUtils.fromJson(notification.getContent(), SystemNoticeMsgEntity.class);

            if (!TextUtils.isEmpty(noticeMsgEntity.msgType)) {
                //根据账号类型区分系统消息

                switch (notification.getFromAccount()) {
                    // Only notifications from account 00000000 become EventSystemNoticeMsg; each
                    // listed msgType sets one marker field on the same entity the event carries,
                    // and unlisted types are posted unchanged.
                    case "00000000":
                        EventSystemNoticeMsg eventSystemNoticeMsg = new EventSystemNoticeMsg();
                        eventSystemNoticeMsg.msgType = noticeMsgEntity.msgType;
                        eventSystemNoticeMsg.msgEntity = noticeMsgEntity;

                        if (TextUtils.equals(noticeMsgEntity.msgType, "15")) {
                            //互动系统消息 邀请成功
                            eventSystemNoticeMsg.msgEntity.invitationSuccess = 1;
                        } else if (TextUtils.equals(noticeMsgEntity.msgType, "16")) {
                            //充值成功
                            eventSystemNoticeMsg.msgEntity.invitationRechage = 1;
                        } else if (TextUtils.equals(noticeMsgEntity.msgType, "19")) {
                            //互动系统消息: 巅峰圈
                            eventSystemNoticeMsg.msgEntity.msgDynamic = 1;
                        } else if (TextUtils.equals(noticeMsgEntity.msgType, "18")) {
                            //视频
                            eventSystemNoticeMsg.msgEntity.msgVideo = 1;
                        } else if (TextUtils.equals(noticeMsgEntity.msgType, "20")) {
                            //订单
                            eventSystemNoticeMsg.msgEntity.msgOrder = 1;
                        } else if (TextUtils.equals(noticeMsgEntity.msgType, "12")) {
                            //巅峰等级提升
                            eventSystemNoticeMsg.msgEntity.curCostLevel = noticeMsgEntity.curCostLevel;
                        } else if (TextUtils.equals(noticeMsgEntity.msgType, "25")) {
                            //悬赏令
                            eventSystemNoticeMsg.msgEntity.taskId = noticeMsgEntity.taskId;
                            // msgEntity is the same object as noticeMsgEntity, so the assignments
                            // in this branch and the one before keep the parsed values.
                            eventSystemNoticeMsg.msgEntity.subTaskId = noticeMsgEntity.subTaskId;
                        }

                        EventBus.getDefault()
                                .post(eventSystemNoticeMsg);
                        break;
                    // From any other sender only msgType 7 is used, caching the sender's nickname
                    // and head image in NimSessionManager; other types are dropped.
                    default:
                        if (TextUtils.equals(noticeMsgEntity.msgType, "7")) {
                            //缓存昵称和头像
                            NimSessionManager.getInstance()
                                    .cacheUserInfo(notification.getFromAccount(), noticeMsgEntity.nickName, noticeMsgEntity.headImg);
                        }
                        break;
                }

            }
        }

    }

    /**
     * Fetches balances on the io scheduler and, on the main thread, saves each returned field into
     * UserSession, then posts EventVoucher so listeners reread them. Failures and error codes are
     * ignored, leaving the saved values unchanged.
     */
    private void refreshIncome() {
        AttentionApi2.getMeInCome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //最终回调到主线程
                .subscribe(new ResponseCallback<RespMeInCome>() {
                    @Override
                    public void onSuccess(RespMeInCome respMeInCome) {
                        UserSession.saveRecharge(respMeInCome.recharge);
                        UserSession.saveDiamond(respMeInCome.diamond);
                        UserSession.saveCurDiamondIncome(respMeInCome.curDiamondIncome);
                        UserSession.saveVoucherCount(respMeInCome.voucherCount);
                        UserSession.saveCurIncome(respMeInCome.curIncome);
                        UserSession.saveIsService(respMeInCome.isService);
                        UserSession.saveIsVerified(respMeInCome.isVeritified);
                        EventBus.getDefault()
                                .post(new EventVoucher());
                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }

                    @Override
                    public void onError(int errcode, String errMsg, Object data) {

                    }
                });
    }
}
