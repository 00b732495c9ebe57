/*
 * Holds system configuration as a list of SysConfigEntity. Each entry groups optional sections: a
 * splash screen window, a system red package, Android upgrade and filter settings, a withdraw
 * minimum, score and gift packages, sensitive-word and city-list versions, share links, chat room
 * activities and a notice. Every section is a separate nested class of plain public fields with no
 * logic. Any section that is never assigned stays null, so readers must check each one before use.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.ArrayList;
import java.util.List;

public class RespSystemConfig {

    /**
     * Held as a list of entries, each with its own set of section fields, so a reader must choose
     * which entry to take a section from.
     */
    public List<SysConfigEntity> sysConfig;

    public static class SysConfigEntity {
        public SplashScreenInfoEntity splashScreenInfo;
        public SystemRedPackageInfoEntity systemRedPackageInfo;
        public AndroidUpgradeEntity androidUpgrade;
        public AndroidFilterEntity androidFilter;
        public WithdrawInfoEntity withdrawInfo;
        public ScorePackageInfoEntity scorePackageInfo;
        public OneYuanInfoBean oneYuanInfo;
        public SensitiveWordInfoEntity sensitiveWordInfo;
        public OrderPushInfoBean orderPushInfo;
        public InviteUserInfoBean inviteUserInfo;
        public ShareSkillInfoBean shareSkillInfo;
        public ShareUserInfoBean shareUserInfo;
        public CityListInfoEntity cityListInfo;
        public AssistantInfoEntity assistantInfo;
        public RedPackageConfigInfoEntity redPackageConfigInfo;
        public AuthorityMinLevelInfoEntity authorityMinLevelInfo;
        public NoticeEntity notice;
        public ChatRoomActivityEntity chatroomActivityInfo;
        public PackageInfoEntity packageInfo;

        /**
         * Wraps the list of chat room activity items under a single field.
         */
        public static class ChatRoomActivityEntity {
            public List<ChatRoomActiveItemEntity> chatroomActivityConfig;
        }

        /**
         * One chat room activity entry with a url, an image and a type, all kept as strings.
         */
        public static class ChatRoomActiveItemEntity {
            public String url;
            public String image;
            public String type;

            /**
             * 房间类型,不为空时标识为私密房类型, 私密房间中点击房间进入私密房间
             */
            public String roomType;
        }

        /**
         * Only a version string. As a String it compares as text unless parsed, so "10" orders
         * before "9".
         */
        public static class SensitiveWordInfoEntity {
            /**
             * sensitiveWordVersion : 1
             */

            public String sensitiveWordVersion;
        }

        /**
         * Uses a concrete ArrayList, unlike the List fields elsewhere, for the score package
         * options.
         */
        public static class ScorePackageInfoEntity {
            public ArrayList<ScorePackageConfigEntity> scorePackageConfig;
        }

        /**
         * One score package option with an image, a name and an int price, plus animationName,
         * animationMD5 and animationUrl. isSelect has no initializer, so it starts false.
         */
        public static class ScorePackageConfigEntity {
            public String image;
            public String name;
            public int price;
            public boolean isSelect;
            public String animationName;
            public String animationMD5;
            public String animationUrl;
        }

        /**
         * The setting is a String, so numeric use needs parsing, and parsing fails on an empty or
         * non-numeric value.
         */
        public static class SystemRedPackageInfoEntity {
            /**
             * systemRedPackage : 20
             */

            public String systemRedPackage;
        }

        /**
         * splashScreen is a String flag, while startTime and endTime are longs that bound when it
         * applies.
         */
        public static class SplashScreenInfoEntity {
            /**
             * splashScreen : 0
             * startTime : 1473145200000
             * endTime : 1473463800000
             */

            public String splashScreen;
            public long startTime;
            public long endTime;
        }

        /**
         * A notice with id, category, title and content as strings, plus startTime and endTime as
         * longs.
         */
        public static class NoticeEntity {
            /**
             * category : 0
             * content : 新的消息！！！
             */

            public String id;
            public String category;
            public String content;
            public String title;
            public long startTime;
            public long endTime;
        }

        /**
         * Every upgrade detail is a String, including androidVersion and isUpgradeMandatory, so
         * both version order and the mandatory flag need parsing or text comparison.
         */
        public static class AndroidUpgradeEntity {
            /**
             * androidVersion : 1.4
             * upgradeUrl : http://www.baidu.com
             * description : 1,优化某某问题;
             2,修复某某bug
             * title : 更新通知
             * isUpgradeMandatory : 0
             */

            public String androidVersion;
            public String upgradeUrl;
            public String description;
            public String title;
            public String isUpgradeMandatory;
        }

        /**
         * Holds a single filter flag as a String.
         */
        public static class AndroidFilterEntity {
            /**
             * android_oppo : 0
             */

            public String android_oppo;
        }

        /**
         * withdrawMin is an int, unlike most settings here, so it compares directly with int
         * amounts such as drawCash in RespWithdrawHistory.
         */
        public static class WithdrawInfoEntity {
            /**
             * withdrawMin : 10000
             */

            public int withdrawMin;
        }


        /**
         * The level is a String, so it must be parsed before comparison with an int level.
         */
        public static class AuthorityMinLevelInfoEntity {
            /**
             * authorityMinLevel : 15
             */

            public String authorityMinLevel;
        }

        /**
         * A single String setting. Like the other one-field sections, it nests the value under its
         * own key, as the JSON examples show.
         */
        public static class RedPackageConfigInfoEntity {
            /**
             * redPackageConfig : 15
             */

            public String redPackageConfig;
        }

        public static class AssistantInfoEntity {
            /**
             * assistant : 123
             */

            public String assistant;
        }

        public static class CityListInfoEntity {
            /**
             * cityListVersion : 1.0.0
             */

            public String cityListVersion;
        }

        /**
         * Holds one link string.
         */
        public static class OneYuanInfoBean {
            public String oneYuanUrl;
        }

        /**
         * code=1 有订单在进行中跳转 无标识已完成 订单消息入口
         */
        public static class OrderPushInfoBean {
            public String orderPush;
        }

        /**
         * The state is a String flag, compared as text.
         */
        public static class InviteUserInfoBean {
            /**
             * inviteUserState : 1
             */

            public String inviteUserState;
        }

        /**
         * {"shareSkillInfo":{"shareSkillUrl":"服务分享地址"}}
         */
        public static class ShareSkillInfoBean {
            public String shareSkillUrl;
        }

        /**
         * {"shareUserInfo":{"shareUserUrl":"邀请分享地址"}}
         */
        public static class ShareUserInfoBean {
            public String shareUserUrl;
        }

        /**
         * Groups the gift packages. Each PackageConfigEntity is one category with a name, an icon
         * and its gift list.
         */
        public static class PackageInfoEntity {
            public List<PackageConfigEntity> packageConfig;
        }

        /**
         * isEverywhere is a String flag, while isSelect is a boolean that starts false.
         */
        public static class PackageConfigEntity {
            public String typeName;
            public String typeIcon;
            public String isEverywhere;
            public boolean isSelect;

            /**
             * 0	是普通礼物，有数量
             * 1	是特效礼物，没有数量
             * 2	是网红商店内专属，有数量
             */
            public List<GiftInfoEntity> giftInfo;
        }

        /**
         * One gift. price and continueCount are ints, isMoney is a String flag, and animationName,
         * animationMD5 and animationUrl identify its animation.
         */
        public static class GiftInfoEntity {
            /**
             * id : 1
             * name : XXX
             * price : 1000
             * continueCount : 10
             * image : 待定
             * isMoney : 0
             * animationName : 花好月圆
             * animationMD5 : 24386D58A92D51687ACE28BF0912D603
             */

            public String id;
            public String name;
            public int price;
            public int continueCount;
            public String image;
            public String isMoney;
            // 由itemGift.zip/anim配置文件中的fn字段组成   例如：  7002c_5_001
            public String animationName;
            public String animationMD5;
            public String animationUrl;

            /**
             * Set to false explicitly. This is the same value as the boolean default, so a gift
             * and its package both start unselected.
             */
            public boolean isSelect = false;
        }
    }


}
