/*
 * Declares the Retrofit service contract a merchant-side client uses to talk to its backend. Each
 * method maps one HTTP endpoint: most POST form-encoded fields and return an RxJava Observable of
 * BaseResponse, typed with the feature model the caller reads, while the agreement page comes back
 * as a raw ResponseBody and one message-code call comes back as a String. Nearly every call takes
 * a session token as its first field. The ones without it are the message-code, login,
 * registration, top-category, reset-password and agreement calls, plus the token-less upload.
 * Images are referenced by long resource ids such as headImageResId, while actual files travel
 * only through the two multipart upload calls.
 */
package com.jalberia.onemoreagain.trade.network.api;

import com.jalberia.onemoreagain.trade.feature.Register.model.ClassfyModel;
import com.jalberia.onemoreagain.trade.feature.Register.model.GroupModelclass;
import com.jalberia.onemoreagain.trade.feature.activity.model.ActivityModel;
import com.jalberia.onemoreagain.trade.feature.comment.model.CommentModel;
import com.jalberia.onemoreagain.trade.feature.common.model.UploadModel;
import com.jalberia.onemoreagain.trade.feature.delivery.model.DeliverySchemeModel;
import com.jalberia.onemoreagain.trade.feature.delivery.model.GroupModel;
import com.jalberia.onemoreagain.trade.feature.login.model.LoginModel;
import com.jalberia.onemoreagain.trade.feature.login.model.UserModel;
import com.jalberia.onemoreagain.trade.feature.notification.model.MsgListModel;
import com.jalberia.onemoreagain.trade.feature.notification.model.NotificationModel;
import com.jalberia.onemoreagain.trade.feature.order.model.AutoOrderModel;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderNumberModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CategoryListModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityDetailModel;
import com.jalberia.onemoreagain.trade.feature.product.model.CommodityListModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.BusinessStatisticsModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.FoodStstisticsModel;
import com.jalberia.onemoreagain.trade.feature.statistics.model.UserStatisticsModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.DayStatListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.LogListModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.OrderStatDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.PayBindModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.StatRiseByOrderStatModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawAccountDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawAccountModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawDetailModel;
import com.jalberia.onemoreagain.trade.feature.wallet.model.WithdrawModel;
import com.jalberia.onemoreagain.trade.rxjava.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface API {



    //发送短信验证码
    @POST("app/m/sendMsgCode")
    @FormUrlEncoded
    Observable<BaseResponse> sendMsgCode(
            @Field("mobilePhone") String mobilePhone
    );

    //手机端登录（验证码）
    @POST("app/m/mobileLogin")
    @FormUrlEncoded
    Observable<BaseResponse<LoginModel>> mobileLogin(
            @Field("mobilePhone") String mobilePhone
            , @Field("msgCode") String msgCode
    );

    //账号登录
    @POST("app/m/accountLogin")
    @FormUrlEncoded
    Observable<BaseResponse<LoginModel>> accountLogin(
            @Field("userName") String userName
            , @Field("passWord") String passWord
    );

    //上传文件
    @Multipart
    @POST("/res/m/upload")
    Observable<BaseResponse<UploadModel>> upload(
            @Query("token") String token
            , @Part MultipartBody.Part file
    );

    //商户入驻
    @POST("/app/m/regist.json")
    @FormUrlEncoded
    Observable<BaseResponse> regist(
            @Field("userName") String userName
            , @Field("passWord") String passWord
            , @Field("mobilePhone") String mobilePhone
            , @Field("realNam") String realNam
            , @Field("idCard") String idCard
            , @Field("idcardFrontResId") long idcardFrontResId
            , @Field("idcardContraryResId") long idcardContraryResId
            , @Field("businessLicenseResId") long businessLicenseResId
            , @Field("foodResId") long foodResId
            , @Field("name") String name
            , @Field("headImageResId") long headImageResId
            , @Field("topCategroyCode") String topCategroyCode
            , @Field("province") String province
            , @Field("city") String city
            , @Field("area") String area
            , @Field("town") String town
            , @Field("address") String address
            , @Field("longitude") String longitude
            , @Field("latitude") String latitude
            , @Field("startPrice") String startPrice
    );

    //注销
    @POST("app/m/logout")
    @FormUrlEncoded
    Observable<BaseResponse> logout(
            @Field("token") String token
    );

    //修改密码
    @POST("app/m/updatePassWord")
    @FormUrlEncoded
    Observable<BaseResponse> updatePassWord(
            @Field("token") String token
            , @Field("oldPwd") String oldPwd
            , @Field("newPwd") String newPwd
            , @Field("reNewPwd") String reNewPwd
    );

    //修改手机号（验证码是否正确）
    @POST("app/m/validateMsgCode.json")
    @FormUrlEncoded
    Observable<BaseResponse> sendMsgCodeTry(
            @Field("msgCode") String msgCode
    );

    //修改手机号
    @POST("app/m/updateMobilePhone")
    @FormUrlEncoded
    Observable<BaseResponse> updateMobilePhone(
            @Field("token") String token
            , @Field("msgCode") String msgCode
            , @Field("mobilePhone") String mobilePhone
            , @Field("payMobilePhone") String payMobilePhone
    );

    /**
     * Sends only the token and the new ordering phone, with no msgCode field, unlike
     * updateMobilePhone above, which needs a message code and also carries a payment phone. So
     * changing this number involves no verification step from this interface. The response is the
     * untyped BaseResponse, so callers can check only its status fields and get no model back.
     */
    @POST("/app/m/updateOrderingPhone")
    @FormUrlEncoded
    Observable<BaseResponse> updateOrderingPhone(
            @Field("token") String token
            , @Field("orderingPhone") String orderingPhone
    );

    //根据token获取商户信息
    @POST("app/m/detail")
    @FormUrlEncoded
    Observable<BaseResponse<UserModel>> memberDetail(
            @Field("token") String token
            , @Field("isNowDayStat") boolean dayStat
    );

    //查询店铺新订单、配送中、已完成、待审核、已取消数量
    @POST("app/m/getOrderNumber")
    @FormUrlEncoded
    Observable<BaseResponse<OrderNumberModel>> getOrderNumber(
            @Field("token") String token
    );

    //查询新订单
    @POST("app/m/pending")
    @FormUrlEncoded
    Observable<BaseResponse<OrderModel>> getOrderPending(
            @Field("token") String token
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
    );

    //查询配送中
    @POST("app/m/handing")
    @FormUrlEncoded
    Observable<BaseResponse<OrderModel>> getOrderHanding(
            @Field("token") String token
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
    );

    //查询已完成
    @POST("app/m/finished")
    @FormUrlEncoded
    Observable<BaseResponse<OrderModel>> getOrderFinished(
            @Field("token") String token
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
    );

    //查询待审核
    @POST("app/m/appointment")
    @FormUrlEncoded
    Observable<BaseResponse<OrderModel>> getOrderAppointment(
            @Field("token") String token
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
    );

    //查询已取消
    @POST("app/m/cancled")
    @FormUrlEncoded
    Observable<BaseResponse<OrderModel>> getOrderCancled(
            @Field("token") String token
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
    );

    //查询催单
    @POST("app/m/remind")
    @FormUrlEncoded
    Observable<BaseResponse<OrderModel>> getOrderRemind(
            @Field("token") String token
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
    );
    //查询退单
    @POST("app/m/returned")
    @FormUrlEncoded
    Observable<BaseResponse<OrderModel>> getOrderReturned(
            @Field("token") String token
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
    );

    //帮我提醒
    @POST("/app/m/handRemind")
    @FormUrlEncoded
    Observable<BaseResponse> orderHandRemind(
            @Field("token") String token
            , @Field("orderId") String orderId
    );

    //商户接单
    @POST("/app/m/receive")
    @FormUrlEncoded
    Observable<BaseResponse> orderReceive(
            @Field("token") String token
            , @Field("orderId") String orderId
    );

    //商户同意退单
    @POST("/app/m/passReturn")
    @FormUrlEncoded
    Observable<BaseResponse> orderPassReturn(
            @Field("token") String token
            , @Field("orderId") String orderId
    );

    //商户拒绝退单
    @POST("/app/m/refuseReturn")
    @FormUrlEncoded
    Observable<BaseResponse> refuseReturn(
            @Field("token") String token
            , @Field("orderId") String orderId
            , @Field("refuseReturnReason") String refuseReturnReason
    );

    //商户通知配送
    @POST("/app/m/deliveryNotice")
    @FormUrlEncoded
    Observable<BaseResponse> deliveryNotice(
            @Field("token") String token
            , @Field("orderId") String orderId
    );

    //修改状态
    @POST("/app/m/updateBusStatus")
    @FormUrlEncoded
    Observable<BaseResponse> updateBusStatus(
            @Field("token") String token
            , @Field("busStatus") int busStatus
    );

    //变更配送方案
    @POST("/app/m/updateScheme")
    @FormUrlEncoded
    Observable<BaseResponse> updateScheme(
            @Field("token") String token
            , @Field("kind") int kind
            , @Field("deliveryGroupId") long deliveryGroupId
    );

    //查询配送方案
    @POST("/app/m/findScheme")
    @FormUrlEncoded
    Observable<BaseResponse<DeliverySchemeModel>> getDeliveyScheme(
            @Field("token") String token
    );

    //获取自营配送方案（我的配送人员）
    @POST("/app/m/findGroupList")
    @FormUrlEncoded
    Observable<BaseResponse<List<GroupModel>>> findGroupList(
            @Field("token") String token
            , @Field("agentId") long agentId
            , @Field("groupType") int groupType
    );

    //修改商铺公告
    @POST("/app/m/updateShopNotice")
    @FormUrlEncoded
    Observable<BaseResponse> updateShopNotice(
            @Field("token") String token
            , @Field("shopNotice") String shopNotice
    );

    //修改营业时间和是否24小时营业
    @POST("/app/m/updateBusTime")
    @FormUrlEncoded
    Observable<BaseResponse> updateBusHour(
            @Field("token") String token
            , @Field("businessTime") String businessTime
            , @Field("isBus24Hour") boolean isBus24Hour
    );

    //修改预订订单
    @FormUrlEncoded
    @POST("/app/m/updatePredetermine")
    Observable<BaseResponse> updatePredetermine(
            @Field("token") String token
            , @Field("isPredetermine") boolean isPredetermine
            , @Field("hour") int hour
            , @Field("remindTime") int remindTime);

    //修改头像
    @FormUrlEncoded
    @POST("/app/m/updateHeadImage")
    Observable<BaseResponse> updateHeadImage(
            @Field("token") String token
            , @Field("headImageResId") long headImageResId);

    //修改身份证信息
    @FormUrlEncoded
    @POST("/app/m/updateIdcard")
    Observable<BaseResponse> updateIdcard(
            @Field("token") String token
            , @Field("idcardFrontResId") long idcardFrontResId
            , @Field("idcardContraryResId") long idcardContraryResId
            , @Field("idcardHandResId") long idcardHandResId);

    //修改营业执照
    @FormUrlEncoded
    @POST("/app/m/updateBusinessLicense")
    Observable<BaseResponse> updateBusinessLicense(
            @Field("token") String token
            , @Field("businessLicenseResId") long businessLicenseResId
    );

    //修改餐饮服务图片
    @FormUrlEncoded
    @POST("/app/m/updateFoodResId")
    Observable<BaseResponse> updateFoodResId(
            @Field("token") String token
            , @Field("foodResId") long foodResId
    );

    //查询订单明细
    @FormUrlEncoded
    @POST("/app/m/orderDetail")
    Observable<BaseResponse<OrderModel.DataBean>> getOrderDetail(
            @Field("token") String token
            , @Field("orderId") String orderId
    );

    //商品列表
    @POST("/app/m/commodityList")
    @FormUrlEncoded
    Observable<BaseResponse<CommodityListModel>> getCommodityList(
            @Field("token") String token
            , @Field("categoryId") Long categoryId
    );

    //二级分类目录
    @POST("/app/m/categoryList")
    @FormUrlEncoded
    Observable<BaseResponse<CategoryListModel>> getCategoryList(
            @Field("token") String token
    );

    //商品详情
    @POST("/app/m/findCommodityById")
    @FormUrlEncoded
    Observable<BaseResponse<CommodityDetailModel>> findCommodityById(
            @Field("token") String token
            , @Field("commodityId") long commodityId
    );

    //添加商品
    @POST("/app/m/commodityAdd")
    @FormUrlEncoded
    Observable<BaseResponse> commodityAdd(
            @FieldMap Map<String, Object> params
    );

    //修改商品
    @POST("/app/m/commodityUpdate")
    @FormUrlEncoded
    Observable<BaseResponse> commodityUpdate(
            @FieldMap Map<String, Object> params
    );

    //商品上架
    @POST("/app/m/putaway")
    @FormUrlEncoded
    Observable<BaseResponse> putaway(
            @Field("token") String token
            , @Field("commodityId") long commodityId
    );

    //商品下架
    @POST("/app/m/soldout")
    @FormUrlEncoded
    Observable<BaseResponse> soldout(
            @Field("token") String token
            , @Field("commodityId") long commodityId
    );

    //删除商品
    @POST("/app/m/commoditDelete")
    @FormUrlEncoded
    Observable<BaseResponse> commoditDelete(
            @Field("token") String token
            , @Field("commodityId") long commodityId);

    //添加店铺分类
    @POST("/app/m/shopCategoryAdd")
    @FormUrlEncoded
    Observable<BaseResponse> shopCategoryAdd(
            @Field("token") String token
            , @Field("name") String name
            , @Field("orderId") int orderId
    );

    //修改店铺分类
    @POST("/app/m/shopCategoryUpdate")
    @FormUrlEncoded
    Observable<BaseResponse> shopCategoryUpdate(
            @Field("token") String token
            , @Field("name") String name
            , @Field("orderId") int orderId
            , @Field("categoryId") long categoryId
    );

    //删除店铺分类
    @POST("/app/m/shopCategoryDelete")
    @FormUrlEncoded
    Observable<BaseResponse> shopCategoryDelete(
            @Field("token") String token
            , @Field("categoryId") long categoryId
    );

    //创建商户促销优惠活动
    @POST("/app/m/activityAdd")
    @FormUrlEncoded
    Observable<BaseResponse<CommodityListModel>> shopActivityAdd(
            @FieldMap Map<String, Object> params
    );

    //删除商户活动
    @POST("/app/m/deleteActivity")
    @FormUrlEncoded
    Observable<BaseResponse> deleteActivity(
            @Field("token") String token
            , @Field("activityId") long activityId
    );

    //参加商户活动
    @POST("/app/m/joinActivity")
    @FormUrlEncoded
    Observable<BaseResponse> joinActivity(
            @Field("token") String token
            , @Field("activityId") long activityId
    );

    //创建优惠活动商品
    @POST("app/m/addCommodityActivity")
    @FormUrlEncoded
    Observable<BaseResponse<CommodityListModel>> addCommodityActivity(
            @FieldMap Map<String, Object> params
    );

    //创建首单活动
    @POST("/app/m/AddShouDan")
    @FormUrlEncoded
    Observable<BaseResponse<CommodityListModel>> addShouDan(
            @FieldMap Map<String, Object> params
    );

    //获取已参加优惠活动
    @POST("/app/m/joinedActivityList")
    @FormUrlEncoded
    Observable<BaseResponse<ActivityModel>> getJoinedActivityList(
            @Field("token") String token
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
    );

    //获取已参加优惠活动
    @POST("/app/m/joinedActivityList")
    @FormUrlEncoded
    Observable<BaseResponse<ActivityModel>> getJoinedActivityListcopy(
            @Field("token") String token
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
            , @Field("kind") int kind
    );

    //获取未参加优惠活动
    @POST("/app/m/unjoinActivityList")
    @FormUrlEncoded
    Observable<BaseResponse<ActivityModel>> getUnjoinActivityList(
            @Field("token") String token
    );

    //获取活动商品列表
    @POST("/app/m/activityComList")
    @FormUrlEncoded
    Observable<BaseResponse<CommodityListModel>> getActivityComList(
            @Field("token") String token
            , @Field("isMerchantJoined") boolean isMerchantJoined
    );

    //获取消息列表
    @POST("/app/m/msgList")
    @FormUrlEncoded
    Observable<BaseResponse<MsgListModel>> getMsgList(
            @Field("token") String token
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
    );

    //获取评论列表
    @POST("/app/m/commnetList")
    @FormUrlEncoded
    Observable<BaseResponse<CommentModel>> getCommnetList(
            @Field("token") String token
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
    );

    //评论回复
    @POST("/app/m/commentReply")
    @FormUrlEncoded
    Observable<BaseResponse> commentReply(
            @Field("token") String token
            , @Field("orderCommentId") long orderCommentId
            , @Field("replyContent") String replyContent
    );

    //获取商户入驻协议
    @GET("protocol/下一单平台商户入驻协议.htm")
    Observable<ResponseBody> getUserAgreement();
    //查询商家提现账户信息
    @FormUrlEncoded
    @POST("/app/m/findMyAccount")
    Observable<BaseResponse<WithdrawAccountModel>> getWithdrawAccount(
            @Field("token")String token
    );

    //根据微信id查询商家提现账户明细信息
    @FormUrlEncoded
    @POST("/app/m/findAccountByWechat")
    Observable<BaseResponse<WithdrawAccountDetailModel>> findAccountByWechat(
            @Field("token")String token
    );

    //根据支付宝查询商家提现账户明细信息
    @FormUrlEncoded
    @POST("/app/m/findAccountByAlipay")
    Observable<BaseResponse<WithdrawAccountDetailModel>> findAccountByAlipay(
            @Field("token")String token
    );
    //创建商家提现账户
    @FormUrlEncoded
    @POST("/app/m/accountSaveOrUpdate")
    Observable<BaseResponse> accountSaveOrUpdate(
            @Field("token")String token,
            @Field("kind")String kind,
            @Field("accountName")String accountName,
            @Field("accountRealName")String accountRealName,
            @Field("msgCode")String msgCode
    );

    //申请提现
    @POST("/app/m/applyAdd")
    @FormUrlEncoded
    Observable<BaseResponse> applyAdd(
            @Field("token") String token
            , @Field("kind") String kind
            , @Field("money") String money
            , @Field("payPassWord") String payPassWord
    );

    //修改支付密码
    @POST("app/m/updatePayPassWord")
    @FormUrlEncoded
    Observable<BaseResponse> updatePayPassWord(
            @Field("token") String token
            , @Field("msgCode") String msgCode
            , @Field("payPassWord") String payPassWord
    );

    //注销支付账户
    @POST("/app/m/deleteAccount")
    @FormUrlEncoded
    Observable<BaseResponse> deleteAccount(
            @Field("token") String token
            , @Field("kind") String kind
            , @Field("payPassWord") String payPassWord
    );

    //根据微信id查询商家绑定信息
    @FormUrlEncoded
    @POST("/app/m/getWechatBindInfo")
    Observable<BaseResponse<PayBindModel>> getWechatBindInfo(
            @Field("token")String token
    );

    //根据支付宝查询商家绑定信息
    @FormUrlEncoded
    @POST("/app/m/getAlipayBindInfo")
    Observable<BaseResponse<PayBindModel>> getAlipayBindInfo(
            @Field("token")String token
    );

    //商家账户日入驻账款明细
    @FormUrlEncoded
    @POST("/app/m/findOneDayStatList")
    Observable<BaseResponse<DayStatListModel>> findOneDayStatList(
            @Field("token")String token
            , @Field("day")String day);

    //获取当前消息推送状态
    @FormUrlEncoded
    @POST("/app/m/getNoticeSetting")
    Observable<BaseResponse<NotificationModel>> getNoticeSetting(
            @Field("token")String token
    );

    //修改消息推送接受状态
    @FormUrlEncoded
    @POST("/app/m/setNoticeSetting")
    Observable<BaseResponse> setNoticeSetting(
            @Field("token")String token
            , @Field("noticeKey")String noticeKey
            , @Field("enable")boolean enable);

    //查询商户配置信息（订单配置）
    @FormUrlEncoded
    @POST("/app/m/getAutoOrder")
    Observable<BaseResponse<AutoOrderModel>> getAutoOrder(
            @Field("token")String token
    );

    //查询商户配置信息（短信配置）
    @FormUrlEncoded
    @POST("/app/m/getAutoNotice")
    Observable<BaseResponse<AutoOrderModel>> getAutoNotice(
            @Field("token")String token
    );


    //修改订单配置信息
    @FormUrlEncoded
    @POST("/app/m/setAutoOrder")
    Observable<BaseResponse> setAutoOrder(
            @Field("token")String token
            , @Field("enableAutoOrder")boolean enableAutoOrder);

    //修改短信配置信息
    @FormUrlEncoded
    @POST("/app/m/setAutoNotice")
    Observable<BaseResponse> setAutoNotice(
            @Field("token")String token
            , @Field("enableAutoNotice")boolean enableAutoNotice);



    //获取对账明细
    @POST("/app/m/logList")
    @FormUrlEncoded
    Observable<BaseResponse<LogListModel>> getLogList(
            @Field("token") String token
            , @Field("kind") String kind
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
            , @Field("startDate") String startDate
            , @Field("endDate") String endDate
    );

    //获取对账明细详情
    @POST("/app/m/logDetail")
    @FormUrlEncoded
    Observable<BaseResponse<LogDetailModel>> getLogDetail(
            @Field("token") String token
            , @Field("balanceLogId") long balanceLogId
    );

    //商家提现明细
    @POST("/app/m/applyList")
    @FormUrlEncoded
    Observable<BaseResponse<WithdrawModel>> withdrawApplyList(
            @Field("token") String token
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
    );

    //商家提现明细详情
    @POST("/app/m/applyInfo")
    @FormUrlEncoded
    Observable<BaseResponse<WithdrawDetailModel>> getWithdrawDetail(
            @Field("token") String token
            , @Field("withdrawApplyId") long withdrawApplyId
    );

    //营业额数据统计
    @POST("/app/m/moneyStatList")
    @FormUrlEncoded
    Observable<BaseResponse<BusinessStatisticsModel>> getMoneyStatList(
            @Field("token") String token
            , @Field("recentDay") int recentDay
            , @Field("startDate") String startDate
            , @Field("endDate") String endDate
    );

    //商品销量排行
    @POST("/app/m/comStatList")
    @FormUrlEncoded
    Observable<BaseResponse<FoodStstisticsModel>> getComStatList(
            @Field("token") String token
            , @Field("recentDay") int recentDay
            , @Field("startDate") String startDate
            , @Field("endDate") String endDate
            , @Field("order") int order
    );

    //顾客数据统计
    @POST("/app/m/userStatList")
    @FormUrlEncoded
    Observable<BaseResponse<UserStatisticsModel>> getUserStatList(
            @Field("token")String token
            , @Field("recentDay") int recentDay
            , @Field("startDate") String startDate
            , @Field("endDate") String endDate
    );

    //顾客增减统计
    @POST("/app/m/statRiseByOrderStat")
    @FormUrlEncoded
    Observable<BaseResponse<StatRiseByOrderStatModel>> statRiseByOrderStat(
            @Field("token") String token
            , @Field("recentDay") Integer recentDay
            ,@Field("startDate") String startDate
            ,@Field("endDate") String endDate
            , @Field("offset") int offset
            , @Field("pageSize") int pageSize
    );

    /**
     * The path sits under /app/order instead of the /app/m prefix every other endpoint here uses,
     * so it reaches a different route on the same host, resolved from the host root. Besides the
     * token it sends a registrationId string, the same field name bindJpush posts. The return type
     * is the raw BaseResponse, so whatever the server places in its data arrives as an untyped
     * Object and has to be cast or parsed by the caller.
     */
    @FormUrlEncoded
    @POST("/app/order/queryRiderLocation")
    Observable<BaseResponse> queryRiderLocation(
            @Field("token") String token
            , @Field("registrationId") String registrationId
    );

    //取消订单
    @FormUrlEncoded
    @POST("/app/m/cancle")
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    Observable<BaseResponse> cancleReceive(
            @Field("token") String token
            , @Field("orderId") String orderId
            , @Field("cancleReason") String cancleReason
    );
    /**
     * Posts the same single mobilePhone field as sendMsgCode, but to the .json variant of the
     * path, and it resolves under the base URL's path because it has no leading slash. Declaring
     * Observable<String> means the Retrofit instance needs a converter able to turn the body into
     * a String. The BaseResponse wrapper and any handling built on it do not apply here, so
     * callers must read the status out of the text themselves.
     */
    @FormUrlEncoded
    @POST("app/m/sendMsgCode.json")
    Observable<String> sendMsgCodeNew(
            @Field("mobilePhone") String mobilePhone
    );

    @Multipart
    @POST("/res/m/upload.json")
    Observable<BaseResponse<UploadModel>> uploadreg(
            @Part MultipartBody.Part file
    );
    //获取顶级类目列表
    @POST("/app/m/topTypeList")
    @FormUrlEncoded
    Observable<BaseResponse<GroupModelclass<ClassfyModel>>> gettopTypeList(
            @Field("category") String category
    );

    //绑定极光推送
    @POST("/app/m/jpushBind")
    @FormUrlEncoded
    Observable<BaseResponse> bindJpush(
            @Field("token") String token,
            @Field("registrationId") String registrationId
    );

    //忘记密码（验证码重置登录密码）
    @POST("app/m/resetPwd")
    @FormUrlEncoded
    Observable<BaseResponse> resetPwd(
            @Field("msgCode") String msgCode
            , @Field("mobilePhone") String mobilePhone
            , @Field("passWord") String passWord
    );

    //订单收益明细
    @POST("/app/m/getOrderStatDetail")
    @FormUrlEncoded
    Observable<BaseResponse<OrderStatDetailModel>> getOrderStatDetail(
            @Field("token") String token
            , @Field("orderId") long orderId
    );

}
