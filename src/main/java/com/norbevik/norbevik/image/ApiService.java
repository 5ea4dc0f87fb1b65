package com.norbevik.norbevik.image;

import com.dratanex.bbhttp.annotation.Get;
import com.dratanex.bbhttp.annotation.Post;
import com.dratanex.bbhttp.NetRequest;
import com.norbevik.norbevik.bean.AccountBalanceBean;
import com.norbevik.norbevik.bean.AllSkillBean;
import com.norbevik.norbevik.bean.BalanceOrderPayBean;
import com.norbevik.norbevik.bean.BankNameBean;
import com.norbevik.norbevik.bean.BankcardBean;
import com.norbevik.norbevik.bean.BlacklistBean;
import com.norbevik.norbevik.bean.CitywideBean;
import com.norbevik.norbevik.bean.CreateOrderBean;
import com.norbevik.norbevik.bean.DetailBean;
import com.norbevik.norbevik.bean.FindListBean;
import com.norbevik.norbevik.bean.GiftListBean;
import com.norbevik.norbevik.bean.GuessYouLikeBean;
import com.norbevik.norbevik.bean.HomeSlideshowBean;
import com.norbevik.norbevik.bean.HotSearchBean;
import com.norbevik.norbevik.bean.HotSkillBean;
import com.norbevik.norbevik.bean.MineInfoBean;
import com.norbevik.norbevik.bean.MineSkillBean;
import com.norbevik.norbevik.bean.MySafetyInfoBean;
import com.norbevik.norbevik.bean.NearbyPeopleBean;
import com.norbevik.norbevik.bean.NewsListBean;
import com.norbevik.norbevik.bean.OrderCenterBean;
import com.norbevik.norbevik.bean.OrderCenterDetailsBean;
import com.norbevik.norbevik.bean.OrderStateCountBean;
import com.norbevik.norbevik.bean.PostedSkillBean;
import com.norbevik.norbevik.bean.RealnameAttestationBean;
import com.norbevik.norbevik.bean.SearchSkillBean;
import com.norbevik.norbevik.bean.SkillCommentListBean;
import com.norbevik.norbevik.bean.UserCentreBean;
import com.norbevik.norbevik.bean.UserCentreSkillDetailsBean;
import com.norbevik.norbevik.bean.UserCentreSkillListBean;
import com.norbevik.norbevik.bean.UserDynamicBean;
import com.norbevik.norbevik.bean.UserInterestBean;
import com.norbevik.norbevik.bean.WithdrawDepositBean;

/**
 * 接口服务
 */
public interface ApiService {

    /**
     * 我的钻石
     * 获取我的钻石详情
     */
    @Post(url = "/account/auth/diamondDetail")
    NetRequest<DetailBean> getDiamondDetail(String pageNo);

    /**
     * 我的魅力值
     * 获取我的魅力值详情
     */
    @Post(url = "/account/auth/charmDetail")
    NetRequest<DetailBean> getCharmDetail(String pageNo);

    /**
     * 我的余额
     * 获取我的余额详情
     */
    @Post(url = "/account/auth/balanceDetail")
    NetRequest<DetailBean> getBalanceDetail(String pageNo);

    /**
     * 订单操作
     * 申诉
     */
    @Post(url = "/mgt_orderController/auth/order_appeal")
    NetRequest<String> appealOrder(String json);

    /**
     * 意见反馈接口
     * 添加意见反馈信息
     */
    @Post(url = "/suggestion/auth/add")
    NetRequest<String> addSuggestion(String json);

    /**
     * 通用
     * 检测手机号是否被绑定
     */
    @Post(url = "/member/checkTelphone")
    NetRequest<String> checkTelephone(String mobile);

    /**
     * 我的资料
     * 修改头像与用户非唯一性信息
     */
    @Post(url = "/member/auth/editUser")
    NetRequest<String> editUser(String params);

    /**
     * 我的资料
     * 修改昵称
     */
    @Post(url = "/member/auth/changeNickname")
    NetRequest<String> changeNickname(String params);

    /**
     * 机构实名认证添加
     * 机构实名认证添加
     */
    @Post(url = "/realNameAuth/auth/addRealNameAuth")
    NetRequest<String> addRealNameAuth(String params);

    /**
     * 编辑机构实名认证
     * 编辑机构实名认证
     */
    @Post(url = "/realNameAuth/auth/editRealNameAuth")
    NetRequest<String> editRealNameAuth(String params);

    /**
     * 提现账户编辑
     * 获取支持的银行列表
     */
    @Post(url = "/common/getLevels")
    NetRequest<BankNameBean> getBankNameList(String code);

    /**
     * 提现银行账户编辑
     * 提现银行账户编辑
     */
    @Post(url = "/bank/auth/edit")
    NetRequest<String> editBankcard(String params);

    /**
     * 移除黑名单
     * 移除黑名单
     */
    @Post(url = "/member/auth/delBlack")
    NetRequest<String> removeBlack(String accountNo);

    /**
     * 加入黑名单
     * 加入黑名单
     */
    @Post(url = "/member/auth/setBlack")
    NetRequest<String> addBlack(String blackNo);

    /**
     * 举报
     * 举报
     */
    @Post(url = "/jubao/auth/add")
    NetRequest<String> addReport(String params);

    /**
     * 我的技能
     * 获取我的技能
     */
    @Post(url = "/technical/auth/queryMyTechnical")
    NetRequest<MineSkillBean> queryMySkill(String code);

    /**
     * 我的技能
     * 更新我的技能
     */
    @Post(url = "/technical/auth/updateMyTechnical")
    NetRequest<String> updateMySkill(String json);

    /**
     * 消息
     * 获取system、dynic、order消息
     */
    @Post(url = "/message/auth/list")
    NetRequest<NewsListBean> getMessageList(String type);

    /**
     * 消息
     * 删除消息
     */
    @Post(url = "/message/auth/del")
    NetRequest<String> deleteMessage(String params);
    /**
     * 消息
     * 全部删除消息
     */
    @Post(url = "/message/auth/delAll")
    NetRequest<String> deleteAllMessages(String code);

    /**
     * 修改密码
     */
    @Post(url = "/member/auth/changePwd")
    NetRequest<String> changePassword(String params);

    /**
     * 订单
     * 订单转入已支付状态
     */
    @Post(url = "/mgt_orderController/auth/orderTopay")
    NetRequest<String> orderToPay(String orderId);

    /**
     * 支付
     * 进入支付页面数据接口服务
     */
    @Post(url = "/pay/auth/topay")
    NetRequest<BalanceOrderPayBean> toPay(String params);
    /**
     * 支付
     * 执行支付
     */
    @Post(url = "/pay/auth/dopay")
    NetRequest<String> doPay(String params);
    /**
     * 微信
     * 充值准备
     */
    @Post(url = "/wx/auth/appRecharge")
    NetRequest<String> wxRecharge(String params);

    /**
     * 微信
     * 购买准备
     */
    @Post(url = "/wx/auth/appPay")
    NetRequest<String> wxPay(String params);

    /**
     * 首页轮播图
     * 获取广告图片
     */
    @Get(url = "/advertImg/getImg")
    NetRequest<HomeSlideshowBean> getAdvertImages();

    /**
     * 首页 城市达人
     * 查询技能达人及技能缩略信息
     */
    @Post(url = "/technical/getCAs")
    NetRequest<CitywideBean> getCitywideTechs(String gps);

    /**
     * 支付宝
     * 充值准备
     */
    @Post(url = "/ali/auth/appRecharge")
    NetRequest<String> aliRecharge(String params);
    /**
     * 支付宝
     * 购买准备
     */
    @Post(url = "/ali/auth/appPay")
    NetRequest<String> aliPay(String params);

    /**
     * 首页技能轮播
     * 查询热门技能
     */
    @Get(url = "/technical/mabyauth/hotTechList")
    NetRequest<HotSkillBean> getHotSkills();

    /**
     * 首页猜你喜欢
     * 首页猜你喜欢
     */
    @Post(url = "/dynamic/mabyauth/guessForHomePage")
    NetRequest<GuessYouLikeBean> getGuessYouLike(String gps);


    /**
     * 首页搜索
     * 首页默认推荐技能
     */
    @Get(url = "/technical/hotSearchTech")
    NetRequest<HotSearchBean> getHotSearch();

    /**
     * 热门技能
     * 设置热门技能
     */
    @Post(url = "/technical/auth/doSetHotTechList")
    NetRequest<String> setHotSkills(String params);

    /**
     * 礼物列表页
     * 获取礼物列表
     */
    @Get(url = "/gift/auth/list")
    NetRequest<GiftListBean> getGiftList();

    /**
     * 赠送礼物
     */
    @Post(url = "/gift/auth/sendGift")
    NetRequest<String> sendGift(String params);

    /**
     * 获取当前联系方式
     * 获取当前联系方式
     */
    @Get(url = "/member/auth/getTelephone")
    NetRequest<String> getTelephone();

    /**
     * 安全设置
     * 获取安全设置信息
     */
    @Get(url = "/member/auth/getMemSecure")
    NetRequest<MySafetyInfoBean> getSafetyInfo();

    /**
     * 发布技能内容搜索词查询
     * 发布技能内容搜索词查询
     */
    @Post(url = "/dynamic/searchTechNameList")
    NetRequest<HotSearchBean> searchSkillNames(String skillName);

    /**
     * 发布技能
     * 查询所有技能包含云端数据
     */
    @Get(url = "/technical/mabyauth/getTechnicalList")
    NetRequest<AllSkillBean> getAllSkills();

    /**
     * 搜索框
     * 按技能名称搜索技能
     */
    @Post(url = "/dynamic/searchBoxList")
    NetRequest<SearchSkillBean> searchSkills(String techName);

    /**
     * 我的信息
     * 获取个人信息
     */
    @Get(url = "/member/auth/getUserInfo")
    NetRequest<MineInfoBean> getMineInfo();

    /**
     * 首页
     * 当前用户位置实时更新
     */
    @Post(url = "/dynamic/auth/updateMyLocation")
    NetRequest<String> updateLocation(String gps);

    /**
     * 我的钱包
     * 获取当前用户余额信息
     */
    @Get(url = "/account/auth/balance")
    NetRequest<AccountBalanceBean> getAccountBalance();

    /**
     * 发现列表
     * 查询附近的人
     */
    @Post(url = "/dynamic/nearbyPerson")
    NetRequest<NearbyPeopleBean> getNearbyPeople(String gps);

    /**
     * 我的钱包
     * 提现准备
     */
    @Get(url = "/cash/auth/tocash")
    NetRequest<WithdrawDepositBean> getWithdrawDeposit();

    /**
     * 通用
     * 获取用户兴趣列表
     */
    @Post(url = "/common/getLevels")
    NetRequest<UserInterestBean> getUserInterests(String code);

    /**
     * 订单
     * 订单小字数量
     */
    @Get(url = "/mgt_orderController/auth/orderStatusForReceiving")
    NetRequest<OrderStateCountBean> getOrderStateCount();

    /**
     * 发布修改技能
     * 根据技能Id查询技能相关信息
     */
    @Post(url = "/technical/auth/getTechnicalMessageById")
    NetRequest<PostedSkillBean> getPostedSkill(String techId);

    /**
     * 发布技能
     * 发布技能
     * 新增或修改
     */
    @Post(url = "/technical/auth/releaseMyTech")
    NetRequest<String> releaseSkill(String params);

    /**
     * 实名认证状态查询
     * 实名认证状态查询
     */
    @Get(url = "/realNameAuth/auth/selectRealName")
    NetRequest<RealnameAttestationBean> getRealnameAttestation();

    /**
     * 关注用户技能
     * 查询技能评论列表
     */
    @Post(url = "/technical/memberCenterRatingList")
    NetRequest<SkillCommentListBean> getSkillComments(String params);

    /**
     * 提现银行账户编辑
     * 提现银行账户查询
     */
    @Get(url = "/bank/auth/goEdit")
    NetRequest<BankcardBean> getBankcardEdit();

    /**
     * 关注用户技能
     * 查询其他用户信息
     */
    @Post(url = "/technical/memberCenterHeadMessage")
    NetRequest<UserCentreBean> getUserCentre(String userId);

    /**
     * 查询黑名单
     */
    @Get(url = "/member/auth/getBlacks")
    NetRequest<BlacklistBean> getBlacklist();

    /**
     * 关注用户技能
     * 查询其他用户技能信息
     */
    @Post(url = "/technical/memberCenterTechList")
    NetRequest<UserCentreSkillListBean> getUserCentreSkills(String userCenterBean);

    /**
     * 查询黑名单
     */
    @Get(url = "/member/auth/getBlacksForOther")
    NetRequest<BlacklistBean> getBlacklistForOther();

    /**
     * 查询技能的详细信息
     */
    @Post(url = "/technical/mabyauth/memberCenterTechnicalDetailMessage")
    NetRequest<UserCentreSkillDetailsBean> getUserCentreSkillDetails(String json);

    /**
     * 发现
     * 发现页
     */
    @Post(url = "/dynamic/discovery")
    NetRequest<FindListBean> getFindList(String GPS);

    /**
     * 个人动态
     * 查询个人动态与赞列表
     */
    @Post(url = "/dynamic/getMemberDynamicList")
    NetRequest<UserDynamicBean> getUserDynamics(String id);

    /**
     * 发布动态
     * 发布动态
     */
    @Post(url = "/dynamic/auth/releaseDynamic")
    NetRequest<String> releaseDynamic(String json);

    /**
     * 充值
     * 充值
     */
    @Post(url = "/pay/auth/doRecharge")
    NetRequest<String> recharge(String json);

    /**
     * 获取用户优惠券列表
     */
    @Post(url = "/coupon/auth/list")
    NetRequest<String> getCouponList(String techId);

    /**
     * 创建订单
     * 创建订单
     * 生成订单接口服务
     */
    @Post(url = "/mgt_orderController/auth/generateOrder")
    NetRequest<CreateOrderBean> createOrder(String params);

    /**
     * 更新订单状态
     * 订单状态转入开始和结束状态时调用
     */
    @Post(url = "/mgt_orderController/auth/updateOrderStatus")
    NetRequest<String> updateOrderStatus(String json);

    /**
     * 订单评论
     * 订单评论
     */
    @Post(url = "/mgt_orderController/auth/order_rating")
    NetRequest<String> rateOrder(String json);

    /**
     * 订单列表
     * 可接订单
     */
    @Post(url = "/mgt_orderController/auth/listReceiveOrder")
    NetRequest<OrderCenterBean> listReceivedOrders(String takenTime);

    /**
     * 订单列表
     * 已下单
     */
    @Post(url = "/mgt_orderController/auth/listBuyerOrder")
    NetRequest<OrderCenterBean> listBoughtOrders(String takenTime);

    /**
     * 订单列表
     * 服务汇总
     * 生成订单明细
     */
    @Post(url = "/mgt_orderController/auth/orderDetails")
    NetRequest<OrderCenterDetailsBean> getOrderDetails(String orderid);
}
