/*
 * Maps each message id to the NetRequest subclass that parses its reply and the PacketHandler that
 * acts on the parsed result. HttpSendTask gets a constant for the id read from a reply through
 * AppContext, calls newRequest for a fresh parser, feeds it the payload, then passes the result to
 * getHandler's handler when that is not null. Every handler is fetched through getInstance once,
 * while the enum class initializes, so all replies of one type share one handler object. Five
 * constants (41, 58, 80, 82, 86) carry a null handler, so their replies are parsed and then
 * dropped.
 */
package com.game.net;

import com.client.handler.PacketHandler;
import com.client.handler.message.ChatMessageHandler;
import com.client.handler.message.RoomListHandler;
import com.client.handler.car.FriendRequestHandler;
import com.client.handler.car.FriendResponseHandler;
import com.app.handler.chat.LoginHandler;
import com.app.handler.friend.AckHandler;
import com.app.handler.friend.ChatHandler;
import com.app.handler.friend.ListSyncHandler;
import com.app.handler.ping.PingHandler;
import com.app.handler.ping.PongHandler;
import com.app.handler.group.DebugPrintHandler;
import com.app.handler.group.MetricHandler;
import com.app.handler.group.RecordHandler;
import com.app.handler.group.ReportHandler;
import com.app.handler.group.RequestHandler;
import com.app.handler.group.SettingHandler;
import com.app.handler.group.TextHandler;
import com.app.handler.group.TraceHandler;
import com.a.a.rewards.ActivityHandler;
import com.a.a.rewards.DetailHandler;
import com.a.a.rewards.RankHandler;
import com.a.a.rewards.SplitHandler;
import com.a.a.rewards.StateHandler;
import com.a.a.rewards.UserRewardHandler;
import com.a.a.bonus.BonusHandler;
import com.game.handler.race.BattleHandler;
import com.game.handler.race.DuelHandler;
import com.game.handler.race.OpponentHandler;
import com.game.handler.race.StreakHandler;
import com.game.handler.chat.CompleteHandler;
import com.game.handler.chat.ListDispatchHandler;
import com.game.handler.task.CompetitiveListHandler;
import com.game.handler.task.ExtraInfoHandler;
import com.game.handler.task.ListCacheHandler;
import com.game.handler.task.NoopHandler;
import com.a.a.dispatch.CoinHandler;
import com.a.a.dispatch.MailHandler;
import com.a.a.dispatch.ServerEventHandler;
import com.game.handler.notice.PageHandler;
import com.game.handler.shop.ChannelHandler;
import com.game.handler.shop.ItemListHandler;
import com.game.handler.shop.RoomHandler;
import com.client.handler.update.ResetHandler;
import com.game.handler.system.ConnectionHandler;
import com.game.handler.system.EventHub;
import com.game.handler.system.ExitHandler;
import com.game.handler.system.FlagHandler;
import com.game.handler.system.LogoutHandler;
import com.game.handler.system.NameHandler;
import com.game.handler.system.ProfileHandler;
import com.game.handler.system.SecurityHandler;
import com.game.handler.system.UserHandler;
import com.game.handler.system.ValueHandler;
import com.app.net.game.ActivityInfo;
import com.app.net.game.DeviceBinding;
import com.app.net.game.GameProfile;
import com.app.net.ad.AdRecord;
import com.app.net.ad.AdSettings;
import com.app.net.car.CarDetail;
import com.app.net.car.CarSummary;
import com.app.net.chat.ChatMessage;
import com.app.net.chat.FriendGroups;
import com.app.net.chat.FriendListInfo;
import com.app.net.chat.FriendStatus;
import com.app.net.login.LoginResult;
import com.app.net.friend.FriendAgreement;
import com.app.net.friend.FriendCheck;
import com.app.net.friend.FriendDetailList;
import com.app.net.friend.FriendQuery;
import com.app.net.friend.FriendRecordList;
import com.app.net.friend.FriendRelation;
import com.game.net.user.NoopRequest;
import com.game.net.user.UserProfile;
import com.game.net.group.GroupCreateRequest;
import com.game.net.group.GroupDetailResponse;
import com.game.net.group.GroupInviteRequest;
import com.game.net.group.GroupJoinResponse;
import com.game.net.group.GroupLeaveRequest;
import com.game.net.group.GroupMemberListResponse;
import com.game.net.group.GroupMembersRequest;
import com.game.net.group.GroupNotice;
import com.game.net.group.GroupPostRequest;
import com.app.net.ladder.HistoryListPacket;
import com.app.net.ladder.PlayerInfoPacket;
import com.app.net.ladder.RivalLadderPacket;
import com.app.net.ladder.RivalResultPacket;
import com.app.net.ladder.StatsPacket;
import com.app.net.ladder.TypeListPacket;
import com.app.net.shop.DeviceListPacket;
import com.app.net.race.RaceResultPacket;
import com.app.net.race.RaceStatePacket;
import com.app.net.race.RivalSpeedPacket;
import com.app.net.race.SpeedRecordPacket;
import com.app.net.race.StreakPacket;
import com.app.net.account.UserProfilePacket;
import com.game.net.scene.SceneRequest;
import com.game.net.scene.SceneStatistics;
import com.game.net.scene.SceneUserList;
import com.game.net.pay.PayBatchLog;
import com.game.net.pay.PayChannelInfo;
import com.game.net.pay.PayItemInfo;
import com.game.net.pay.PayLogReport;
import com.game.net.pay.RecordInfoReport;
import com.game.net.pay.UserItemList;
import com.game.net.theme.ThemeApplyRequest;
import com.game.net.theme.ThemeCommentRequest;
import com.game.net.theme.ThemeEditRequest;
import com.game.net.theme.ThemeListResponse;
import com.game.net.theme.ThemePostRequest;
import com.game.net.theme.ThemeReplyRequest;
import com.game.net.theme.ThemeSelectRequest;
import com.game.net.theme.ThemeUseRequest;
import com.game.net.profile.UserState;
import com.game.net.race.RaceAckMessage;
import com.game.net.race.RaceResult;
import com.game.net.race.RaceTrackInfo;
import com.app.net.update.DownloadInfo;
import com.app.net.update.SyncPayload;
import com.app.net.update.UpdatePatchInfo;
import com.app.net.update.VersionInfo;
import com.game.net.message.UserIdReply;
import com.game.net.message.GameStatusReply;
import com.game.net.message.ChangeUserMessage;
import com.game.net.message.DiamondBuyMessage;
import com.game.net.message.MessageBatch;
import com.game.net.message.LoginMessage;
import com.game.net.message.UserIdRequest;
import com.game.net.message.ReadAck;
import com.game.net.message.LoginRequest;
import com.game.net.message.MoodUpdate;
import com.game.net.message.MarkRequest;
import com.game.net.message.NoticeMessage;
import com.game.net.message.ChangePassword;
import com.game.net.message.GameLoginRequest;
import com.game.net.message.UserLogoutRequest;
import com.game.net.message.UsePropsMessage;
import com.game.net.message.PlayerSnapshot;
import com.game.net.message.ServerStatus;

/**
 * Constants are not declared in id order: 9 follows 10 and 11, 26 and 28 come after 29 and 31, 88
 * to 90 precede 69 and 64, and 62 sits between 81 and 82. So ordinal() and positions in values()
 * say nothing about the message id; getId gives it. Every constant has a distinct id, and the
 * numbering has gaps such as 18, 25, 27, 30 and 53.
 */
public enum MessageType {

    /**登陆***/
    Message_Login(1,LoginRequest.class, com.game.handler.system.ModeHandler.getInstance()),

    /**
     * Each argument list is evaluated when MessageType is first initialized, so every
     * getInstance() call in this list runs then, in declaration order. An exception thrown by any
     * of them surfaces as ExceptionInInitializerError on first use of MessageType, and the enum
     * stays unusable for the rest of the run.
     */
    Message_MAC_Login(2,LoginMessage.class, SecurityHandler.getInstance()),

    /**心跳消息**/
    Message_Heartbeat(3,MessageBatch.class, EventHub.getInstance()),

    /**重置密码**/
    Message_Reset_password(4,ChangePassword.class, com.game.handler.system.SyncHandler.getInstance()),

    /**修改资料**/
    Message_Complete_Info(5,ChangeUserMessage.class, com.game.handler.system.ConfigHandler.getInstance()),

    /**
     * LoginResult is written out in full here because the simple name LoginResult is imported from
     * com.app.net.login and used by Message_Game_EXCHANGE (62), so ids 6 and 62 build different
     * classes. Handlers whose simple names recur across packages (StatusHandler, ConfigHandler,
     * ItemHandler, SyncHandler, ModeHandler, ListHandler, NotifyHandler, ResultHandler,
     * RewardHandler, ScoreHandler, EventHandler, NoticeHandler) are qualified for the same reason,
     * since a file can import only one class per simple name.
     */
    Message_Alter(6,com.game.net.message.LoginResult.class,com.game.handler.system.StatusHandler.getInstance()),

    /***获取好友列表****/
    Message_Friend_List(7,FriendRecordList.class,ListSyncHandler.getInstance()),

    /***加好友****/
    Message_Add_Friend(8,FriendCheck.class, com.app.handler.friend.ConfigHandler.getInstance()),

    /***加好友,对方回应****/
    Message_Add_Friend_Confirm(10,FriendAgreement.class, ChatHandler.getInstance()),

    /***搜索好友****/
    Message_Find_Friend(11,FriendDetailList.class, com.app.handler.friend.ListHandler.getInstance()),

    /***删除好友****/
    Message_Delete_Friend(9,FriendRelation.class, AckHandler.getInstance()),

    /***发表新鲜事****/
    Message_Post_Mood(12,MoodUpdate.class, NameHandler.getInstance()),


    /***得分提交****/
    Message_Sumit_Point(13,SceneStatistics.class, com.game.handler.chat.StatusHandler.getInstance()),


    /***排行榜**/
    Message_Ranking(14,SceneUserList.class, ListDispatchHandler.getInstance()),

    /***注销**/
    Message_Login_OUT(15, UserIdRequest.class, ExitHandler.getInstance()),

    /***所有私人对话聊天**/
    Message_All_Chat(16, FriendGroups.class, LoginHandler.getInstance()),

    /***个人对话聊天**/
    Message_Send_Chat(17,ChatMessage.class, com.app.handler.chat.NotifyHandler.getInstance()),

    /*删除聊天记录*/
    Message_Delete_Chat(19, FriendStatus.class, com.app.handler.chat.StatusHandler.getInstance()),

    /*抽奖*/
    Message_Lottery(20, DeviceListPacket.class, BonusHandler.getInstance()),
    /*发表消息*/
    Message_Publish_Message(21, ThemeCommentRequest.class, MailHandler.getInstance()),

    /*发起话题*/
    Message_Create_Theme(22, ThemePostRequest.class, com.a.a.dispatch.ItemHandler.getInstance()),

    /*话题详情*/
    Message_Theme_Detail(23, ThemeApplyRequest.class, com.a.a.dispatch.RewardHandler.getInstance()),

    /*删除我的话题*/
    Message_Delete_Theme(24, ThemeSelectRequest.class, com.a.a.dispatch.StatusHandler.getInstance()),
    /*我的群聊*/
    Message_My_Group(29, GroupMembersRequest.class, SettingHandler.getInstance()),
    /*创建群聊*/
    Message_Create_Group(31, GroupCreateRequest.class, com.app.handler.group.EventHandler.getInstance()),
    /*邀请好友加群*/
    Message_Invite_Group(26,GroupInviteRequest.class, TextHandler.getInstance()),
    /*同意加群*/
    Message_Confirm_Invite(33,GroupJoinResponse.class, ReportHandler.getInstance()),
    /*修改群公告*/
    Message_Change_Post(28,GroupPostRequest.class, RequestHandler.getInstance()),
    /*群聊话题*/
    Message_Group_Theme(34,ThemeListResponse.class, com.a.a.dispatch.ListHandler.getInstance()),
    /*解散群聊*/
    Message_DISBAND_Group(32,GroupLeaveRequest.class, TraceHandler.getInstance()),

    /*查询下载资源*/
    Message_Download_Resources(35,DownloadInfo.class, com.client.handler.update.ItemHandler.getInstance()),

    /*检测Apk请求*/
    Message_Update_Apk(36,UpdatePatchInfo.class, com.client.handler.update.EventHandler.getInstance()),

    /*接受广告*/
    Message_Receive_Ad(37,AdSettings.class, com.client.handler.task.StatusHandler.getInstance()),

    /*URL下载检测更新*/
    Message_URL_DOWNLOAD(38,VersionInfo.class, com.client.handler.update.NoticeHandler.getInstance()),

    /*群成员列表*/
    Message_Group_Member(39,GroupDetailResponse.class, RecordHandler.getInstance()),

    /*随机增加好友*/
    Message_Random_Friend(40,FriendQuery.class, com.app.handler.friend.ModeHandler.getInstance()),

    /*点击广告计数统计*/
    Message_Click_Ad(41, AdRecord.class, null),

    /*离线消息*/
    Message_Offline_chat(42,FriendListInfo.class, com.app.handler.chat.ResultHandler.getInstance()),

    /*点赞话题*/
    Message_Theme_Praise(43,ThemeUseRequest.class, com.a.a.dispatch.NotifyHandler.getInstance()),

    /*游戏信息*/
    Message_Game_Info(44,SyncPayload.class, ResetHandler.getInstance()),

    /*系统信息*/
    Message_System_Info(45,PayItemInfo.class, ExtraInfoHandler.getInstance()),

    /*系统信息列表*/
    Message_System_Info_List(46,UserItemList.class, ListCacheHandler.getInstance()),

    /*请求加入群聊*/
    Message_Request_Group(47,GroupNotice.class, DebugPrintHandler.getInstance()),

    /*改变游戏状态*/
    Message_Change_Game_Status(48,GameStatusReply.class, ConnectionHandler.getInstance()),

    /*用户详情*/
    Message_User_Detail(49,PlayerSnapshot.class,UserHandler.getInstance()),

    /*查找群聊*/
    Message_Find_Group(50,GroupMemberListResponse.class,MetricHandler.getInstance()),

    /*删除回复*/
    Message_Delete_Reply(51,ThemeReplyRequest.class, CoinHandler.getInstance()),

    /*编辑话题*/
    Message_Editor_Theme(52,ThemeEditRequest.class, ServerEventHandler.getInstance()),
    /*查询在线状态*/
    Message_Online_State(54,ReadAck.class, com.game.handler.system.ScoreHandler.getInstance()),

    /*活动开关*/
    Message_Activity_Switch(56,ActivityInfo.class, com.client.handler.message.ScoreHandler.getInstance()),

    /*注册*/
    Message_SIGNUP(57,GameLoginRequest.class, FlagHandler.getInstance()),

    /*记录每个用户触发的事件*/
    Message_LOGACTION(58,PayBatchLog.class, null),

    /*游戏活动*/
    Message_GAME_ACTIVITY(59,GameProfile.class, RoomListHandler.getInstance()),

    /**
     * Id 61 closes the run of constants declared in rising id order that begins at 32; the ids
     * after it jump to 88 through 90 and then back to 69 and 64.
     */
    Message_GAME_CYBER(61,SceneRequest.class, CompleteHandler.getInstance()),

    /*天梯上报挑战*/
    Message_LADDER_CHALLENGE(88,PlayerInfoPacket.class, StateHandler.getInstance()),

    /*天梯提交开始*/
    Message_SHOWDOWN_APPLY(89,RivalLadderPacket.class, DetailHandler.getInstance()),

    /*天梯提交结束*/
    Message_SHOWDOWN_FINISH(90,RivalResultPacket.class, ActivityHandler.getInstance()),

    /*战斗记录*/
    Message_FIGHTING_RECORD(69,HistoryListPacket.class, RankHandler.getInstance()),

    /*车模购买*/
    Message_BUY_CAR(64,CarDetail.class, FriendRequestHandler.getInstance()),

    /*赛道开始*/
    Message_TRACK_START(70,RaceTrackInfo.class, RoomHandler.getInstance()),

    /*赛道结束*/
    Message_TRACK_FINISH(71,RaceResult.class, ChannelHandler.getInstance()),

    /*天梯排行*/
    Message_LADDER_RANKING(67,TypeListPacket.class, SplitHandler.getInstance()),

    /*增加体力*/
    Message_ADD_STRENGTH(73,UserIdReply.class, LogoutHandler.getInstance()),

    /*清除赛道次数*/
    Message_CLEAR_TRACKCOUNT(74,RaceAckMessage.class, ItemListHandler.getInstance()),

    /*车模状态变更通知*/
    Message_CHANGE_CARSTAT(75,CarSummary.class, FriendResponseHandler.getInstance()),

    /*用户充值*/
    Message_USER_RECHARGE(76,ServerStatus.class, ProfileHandler.getInstance()),

    /*充值*/
    Message_RECHARGE(79,NoticeMessage.class, ValueHandler.getInstance()),

    /*实时*/
    Message_REALTIME(80,MarkRequest.class, null),

    /*使用道具*/
    Message_USE_PROPS(81,UsePropsMessage.class, com.game.handler.system.ItemHandler.getInstance()),

    /*游戏兑换*/
    Message_Game_EXCHANGE(62,LoginResult.class, com.app.handler.login.SyncHandler.getInstance()),

    /*更新新手引导*/
    Message_UPDATE_TEACH(82,UserLogoutRequest.class, null),

    /*钻石兑换道具*/
    Message_DIAMOND_PROPS(83,DiamondBuyMessage.class, com.game.handler.system.NoticeHandler.getInstance()),

    /**
     * Id 84 sits between 83 and 85. Id 82 just above and id 86 just below are among the constants
     * with a null handler, so replies to them are parsed by HttpSendTask and reach no handler,
     * while replies for this one go to PageHandler.
     */
    Message_CAR4_TIPS(84,UserState.class, PageHandler.getInstance()),

    /*获取奖励*/
    Message_USER_REWARD(85,StatsPacket.class, UserRewardHandler.getInstance()),

    /*用户充值记录上传*/
    Message_RECHARGE_LOG(86,PayLogReport.class, null),

    /*系统信息*/
    Message_SYSTEMINFO_MSG(100,PayChannelInfo.class,CompetitiveListHandler.getInstance()),

    /*上报用户登录信息*/
    Message_GRANDPRIXLOGIN_MSG(91,UserProfile.class, PingHandler.getInstance()),

    /*上报用户进入游戏信息*/
    Message_GRANDPRIXSTART_MSG(92,NoopRequest.class,PongHandler.getInstance()),

    /*上报用户信息记录*/
    Message_RECORDUSERINFO_MSG(93,RecordInfoReport.class, NoopHandler.getInstance()),

    /*上报PVP摩托赛用户信息*/
    Message_MOTOPVPLOGIN_MSG(94,RaceStatePacket.class, StreakHandler.getInstance()),

    /*开始摩托英雄赛*/
    Message_MOTOGALLANTSTART_MSG(95,SpeedRecordPacket.class, BattleHandler.getInstance()),

    /*结束摩托英雄赛*/
    Message_MOTOGALLANT_FINISH_MSG(96,StreakPacket.class, com.game.handler.race.RewardHandler.getInstance()),

    /*开始摩托速度赛*/
    Message_SPEEDCHALLENGE_START_MSG(97,RivalSpeedPacket.class, OpponentHandler.getInstance()),

    /*结束摩托速度赛*/
    Message_SPEEDCHALLENGE_FINISH_MSG(98,RaceResultPacket.class, DuelHandler.getInstance()),

    /*提交手机*/
    MESSAGE_SUMIT_PHONE(110,DeviceBinding.class,ChatMessageHandler.getInstance()),

    /*摩托活动*/
    MESSAGE_MOTO_BHACTIVITY(111,UserProfilePacket.class,com.game.handler.profile.ResultHandler.getInstance());


    /**
     * The message id returned by getId; it is fixed per constant and unrelated to ordinal().
     */
    private int id;
    /**
     * This is a raw Class, so nothing checks at compile time that it names a NetRequest subclass;
     * newRequest fails at run time if it does not, or if the class lacks an accessible no-argument
     * constructor. NetRequest itself only declares a constructor taking the id, so each subclass
     * listed here must supply a no-argument one.
     */
    private Class messageClass;
    /**
     * Null for five constants, so every caller of getHandler has to check for null as HttpSendTask
     * does.
     */
    private PacketHandler handler;

    /**
     * Enum constructors are implicitly private; this runs once per constant during class
     * initialization and only stores the three arguments.
     */
    private MessageType(int id,Class messageClass, PacketHandler handler) {
        this.id = id;
        this.messageClass = messageClass;
        this.handler = handler;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * @return the handler
     */
    public final PacketHandler getHandler() {
        // Returns the same handler object on every call, or null for the types listed without one.
        return handler;
    }


    /**
     * Builds a new instance on each call, so parsed fields never carry over between two replies of
     * the same type.
     */
    public final NetRequest newRequest(){
        NetRequest request = null;
        try {
            // Class.newInstance calls the nullary constructor. InstantiationException (abstract
            // class or no such constructor), IllegalAccessException (constructor not accessible)
            // and ClassCastException (class not a NetRequest) all land in the catch, and so does
            // any exception the constructor itself throws, since newInstance passes it on
            // unwrapped. Errors such as ExceptionInInitializerError are not caught.
            request = (NetRequest)this.messageClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null on any caught failure. In HttpSendTask a null result makes handleResponse
        // throw NullPointerException, which its catch turns into a discarded response, so that
        // reply is dropped with a stack trace.
        return request;
    }

}
