package com.taltavel.biz;

import android.content.Context;

import com.taltavel.api.base.DProduct;
import com.taltavel.api.base.HotSearch;
import com.taltavel.api.base.RequestBase;
import com.taltavel.api.base.ResponseBase;
import com.taltavel.api.request.AccountItemSearchRequest;
import com.taltavel.api.request.AttentionShopCancelReuqest;
import com.taltavel.api.request.CartRequest;
import com.taltavel.api.request.ClearShoppingCartRequest;
import com.taltavel.api.request.CollectionsRequest;
import com.taltavel.api.request.CouponDetailGetRequest;
import com.taltavel.api.request.CouponDonationRequest;
import com.taltavel.api.request.DefaultGetRequest;
import com.taltavel.api.request.DiscoveryDetailRequest;
import com.taltavel.api.request.DuobaoOrderConfirmRequest;
import com.taltavel.api.request.DuobaoOrderRequest;
import com.taltavel.api.request.DuobaoProductImgRequest;
import com.taltavel.api.request.DuobaoProductRequest;
import com.taltavel.api.request.DuobaoWintRequest;
import com.taltavel.api.request.FunctionConfigRequest;
import com.taltavel.api.request.InvitationCodeRequest;
import com.taltavel.api.request.LocationRequest;
import com.taltavel.api.request.MemberInfosRequest;
import com.taltavel.api.request.OrderCreateRequest;
import com.taltavel.api.request.OrderGetRequest;
import com.taltavel.api.request.OrderSearchRequest;
import com.taltavel.api.request.OrderUpdateRequest;
import com.taltavel.api.request.PlatformPrizeRequest;
import com.taltavel.api.request.PointExchangeRequest;
import com.taltavel.api.request.PrizeListGetRequest;
import com.taltavel.api.request.ProductGetDetailRequest;
import com.taltavel.api.request.ProductRecommendRequest;
import com.taltavel.api.request.ProductSearchRequest;
import com.taltavel.api.request.ProductSuiteGetRequest;
import com.taltavel.api.request.PromLotteryDrawGetRequest;
import com.taltavel.api.request.PromLotteryPrizeAddRequest;
import com.taltavel.api.request.PromotionADGetRequest;
import com.taltavel.api.request.ResetPasswordRequest;
import com.taltavel.api.request.ShopCarRequest;
import com.taltavel.api.request.ShopCatGetRequest;
import com.taltavel.api.request.ShopInfoRequest;
import com.taltavel.api.request.ShopsIndicatorsGetRequest;
import com.taltavel.api.request.SignPointRequest;
import com.taltavel.api.request.SmsMessageRequest;
import com.taltavel.api.request.SubmitFeedbackRequest;
import com.taltavel.api.request.UserAddressCreateRequest;
import com.taltavel.api.request.UserAddressDeltRequest;
import com.taltavel.api.request.UserAddressGetRequest;
import com.taltavel.api.request.UserAddressUpdateRequest;
import com.taltavel.api.request.UserInfoGetByMobileRequest;
import com.taltavel.api.request.UserInfoRequest;
import com.taltavel.api.request.UserLoginRequest;
import com.taltavel.api.request.UserRegisterRequest;
import com.taltavel.api.request.UserWithdrawAccntRequest;
import com.taltavel.api.request.WithdrawApplyRequest;
import com.taltavel.api.response.AccountItemsGroupSearchResponse;
import com.taltavel.api.response.AccountItemsSearchResponse;
import com.taltavel.api.response.CollectionShopResponse;
import com.taltavel.api.response.CouponDetailGetResponse;
import com.taltavel.api.response.DiscoveryDetailResponse;
import com.taltavel.api.response.DiscoveryGetResponse;
import com.taltavel.api.response.DuobaoOrderDetailResponse;
import com.taltavel.api.response.DuobaoOrderListResponse;
import com.taltavel.api.response.DuobaoOrderPaydetailsResponse;
import com.taltavel.api.response.DuobaoOrderRecordResponse;
import com.taltavel.api.response.DuobaoProductDetailResponse;
import com.taltavel.api.response.DuobaoProductImgsResponse;
import com.taltavel.api.response.DuobaoProductListResponse;
import com.taltavel.api.response.DuobaoWinBroadcastResponse;
import com.taltavel.api.response.DuobaoWinFormulaResponse;
import com.taltavel.api.response.FunctionConfigResponse;
import com.taltavel.api.response.HomeResponse;
import com.taltavel.api.response.IndicatorsDailyResponse;
import com.taltavel.api.response.InvCodeListResponse;
import com.taltavel.api.response.LocationsGetResponse;
import com.taltavel.api.response.MagazineResponse;
import com.taltavel.api.response.MemberExtsResponse;
import com.taltavel.api.response.MemberInfosResponse;
import com.taltavel.api.response.MemberUpdateResponse;
import com.taltavel.api.response.MyConponResponse;
import com.taltavel.api.response.OrderDetailResponse;
import com.taltavel.api.response.OrderGetPayInfoResponse;
import com.taltavel.api.response.PayTypeResponse;
import com.taltavel.api.response.PlatformPrizeDetailResponse;
import com.taltavel.api.response.PlatformPrizeResponse;
import com.taltavel.api.response.PlatformPromLotteryDrawGetResponse;
import com.taltavel.api.response.PointExchangeResponse;
import com.taltavel.api.response.ProductRecommendResponse;
import com.taltavel.api.response.ProductSearchResponse;
import com.taltavel.api.response.ProductSuiteGetResponse;
import com.taltavel.api.response.ProfitInfoGetResponse;
import com.taltavel.api.response.PromLotteryDrawRequest;
import com.taltavel.api.response.PromLotteryDrawResponse;
import com.taltavel.api.response.PromotionADGetResponse;
import com.taltavel.api.response.ShopAndShopProductInfoResponse;
import com.taltavel.api.response.ShopCarResponse;
import com.taltavel.api.response.ShopCatGetResponse;
import com.taltavel.api.response.ShopFacepayGetResponse;
import com.taltavel.api.response.ShopInfoResponse;
import com.taltavel.api.response.ShopPostFeeStrategyResponse;
import com.taltavel.api.response.ShopProductItemGetResponse;
import com.taltavel.api.response.ShopPromLotteryDrawGetResponse;
import com.taltavel.api.response.ShopUserSearchResponse;
import com.taltavel.api.response.ShoppingCartAddGroupShopResponse;
import com.taltavel.api.response.ShopsGetResponse;
import com.taltavel.api.response.SignPointResponse;
import com.taltavel.api.response.SmsMessageResponse;
import com.taltavel.api.response.SubjectProductReponse;
import com.taltavel.api.response.TradeSearchResponse;
import com.taltavel.api.response.UserAddressGetOneResponse;
import com.taltavel.api.response.UserAddressGetResponse;
import com.taltavel.api.response.UserInfoGetByMobileResponse;
import com.taltavel.api.response.UserLoginResponse;
import com.taltavel.api.response.UserRegisterResponse;
import com.taltavel.api.response.UserWithdrawAccntListResponse;
import com.taltavel.api.response.UserWithdrawAccntOneResponse;
import com.taltavel.api.response.WithdrawApplyListResponse;
import com.taltavel.net.IResult;

/**
 * 封装主要Server接口.
 * 
 * 
 */
public interface IHwcBizMain {


	/**
	 * test
	 * 
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void test(RequestBase request, Context context, IResult<ResponseBase> iResult);

	/**
	 * 系统应用入口定义请求.
	 * 
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void appEntryPushStack(RequestBase request, Context context, IResult<ResponseBase> iResult);

	/**
	 * 获取会员已设置拓展的参数(积分赚取比例、积分抵现比例等)
	 * 
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getMemberExts(RequestBase request, Context context, IResult<MemberExtsResponse> iResult);

	/**
	 * 产品上下架、终端上下架通知.目前只针对库存变更
	 * 
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void smsMessageNotify(SmsMessageRequest request, Context context, IResult<SmsMessageResponse> iResult);

	/**
	 * 创建夺宝订单
	 */
	public void creatDuobaoOrder(DuobaoOrderRequest request, Context context,
			IResult<ResponseBase> iResult);

	/**
	 * 支付夺宝订单
	 */
	public void payDuobaoOrder(DuobaoOrderRequest request, Context context,
			IResult<ResponseBase> iResult);

	/**
	 * 获取最新公告
	 */
	public void getHornList();

	/**
	 * 查看商品信息
	 */
	public void searchProductDetail(DuobaoProductRequest request, Context context,
			IResult<DuobaoProductDetailResponse> iResult) ;

	/**
	 * 查看商品图片
	 */
	public void searchProductImgs(DuobaoProductImgRequest request, Context context,
			IResult<DuobaoProductImgsResponse> iResult) ;

	/**
	 * 创建邀请码
	 */
	public void createInvitationCode(InvitationCodeRequest invitationCodeRequest,
			Context context, IResult<ResponseBase> iResult) ;

	/**
	 * 查看邀请码
	 */
	public void searchInvitationCode(InvitationCodeRequest invitationCodeRequest,
			Context context, IResult<InvCodeListResponse> iResult) ;

	/**
	 * 更新邀请码
	 */
	public void updateInvitationCode(InvitationCodeRequest invitationCodeRequest,
			Context context, IResult<ResponseBase> iResult) ;

	/**
	 * 检查版本信息
	 */
	public void checkVersion() ;

	/**
	 * 获取收益信息
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getProfitInfo(RequestBase request, Context context,
			IResult<ProfitInfoGetResponse> iResult) ;

	/**
	 * 提交app反馈意见
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void submitadvice(SubmitFeedbackRequest request, Context context,
			IResult<ResponseBase> iResult) ;

	/**
	 * 商品搜索接口(单品)
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void searchProductList(ProductSearchRequest request,
			Context context,
			IResult<ProductSearchResponse> iResult) ;

	/**
	 * 获取中奖说明
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getWinAwardNote(OrderGetRequest request,
			Context context,
			IResult<ResponseBase> iResult) ;

	/**
	 * 获取支付明细
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getPayDetails(DuobaoOrderRequest request,
			Context context,
			IResult<DuobaoOrderPaydetailsResponse> iResult) ;

	/**
	 * The outcome comes back only through iResult, since the method returns nothing. The result is
	 * typed as the plain ResponseBase, so callers get no reset-specific fields.
	 */
	public void restpasswrod(ResetPasswordRequest request,
							 Context context,
							 IResult<ResponseBase> iResult);

	/**
	 * 校验注册
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void checkRegister(UserRegisterRequest request,
							 Context context,
							 IResult<ResponseBase> iResult);

	/**
	 * 注册
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void regist(UserRegisterRequest request,
							 Context context,
							 IResult<UserRegisterResponse> iResult);

	/**
	 * 登陆接口
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void login(UserLoginRequest request,
					  Context context,
					  IResult<UserLoginResponse> iResult);

	/**
	 * 获取默认资金托管提现账户
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	 public void getDefaultWithdrawAccnt(UserWithdrawAccntRequest request,
					  Context context,
					  IResult<UserWithdrawAccntOneResponse> iResult);

	/**
	 * 资金托管提现账户修改账户结算设置
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void modifyWithdrawAccnt(UserWithdrawAccntRequest request,
						   Context context,
						   IResult<ResponseBase> iResult);

	/**
	 * 通过关键词搜索店铺
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void searchShopsWithProducts(RequestBase request,
			Context context,
			IResult<ShopAndShopProductInfoResponse> iResult) ;

	/**
	 * 根据分类获取店铺商品
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getshopproductbycid(ProductRecommendRequest request,
			Context context,
			IResult<ShopAndShopProductInfoResponse> iResult) ;

	/**
	 * 团队店铺账户列表
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getMyTeamList(RequestBase request,
														  Context context,
														  IResult<ShopUserSearchResponse> iResult);

	/**
	 * 资金托管提现帐户删除
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void deleteWithdrawAccnt(UserWithdrawAccntRequest request,
			Context context,
			IResult<ResponseBase> iResult);

	/**
	 * 资金托管提现账户列表
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void searchWithdrawAccntsWithUser(UserWithdrawAccntRequest request,
														  Context context,
														  IResult<UserWithdrawAccntListResponse> iResult);

	/**
	 * 达成X摇奖请求
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getpromlotterydraw(PromLotteryDrawRequest request,
										   Context context,
										   IResult<PromLotteryDrawResponse> iResult);

	/**
	 * 抽奖完成回调
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void winlotterydraw(PromLotteryPrizeAddRequest request,
												  Context context,
												  IResult<ResponseBase> iResult);

	/**
	 * 积分签到
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void signpoint(SignPointRequest request,
										  Context context,
										  IResult<SignPointResponse> iResult);

	/**
	 * 资金托管获取审批记录
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getWithdrawApplies(WithdrawApplyRequest request,
									Context context,
									IResult<WithdrawApplyListResponse> iResult);

		/**
		 * 资金托管提交提现申请
		 * @param request
		 * @param context
		 * @param iResult
		 */
	public void submitWithdrawApply2(WithdrawApplyRequest request,
									Context context,
									IResult<WithdrawApplyListResponse> iResult);

	/**
	 * 获取版块二级菜单
	 */
	public void getMenuList(FunctionConfigRequest request, Context context, IResult<FunctionConfigResponse> iResult) ;
	/**
	 * 抽奖大转盘（公共活动）的列表信息
	 */
	public void promLotteryList(PromLotteryDrawGetRequest request, Context context, IResult<PlatformPromLotteryDrawGetResponse> iResult) ;
	/**
	 * 抽奖大转盘（公共活动）的详情信息
	 */
	public void promLotteryDetail(PromLotteryDrawRequest request, Context context, IResult<PlatformPromLotteryDrawGetResponse> iResult) ;
	/**
	 * 抽奖大转盘（店铺活动）的详情信息
	 */
	public void shopPromLotteryDetail(PromLotteryDrawRequest request, Context context, IResult<ShopPromLotteryDrawGetResponse> iResult) ;
	/**
	 * 抽奖大转盘（店铺活动）的抽奖请求
	 */
	public void shopGetpromlotterydraw(PromLotteryDrawRequest request, Context context, IResult<PromLotteryDrawResponse> iResult) ;

	/**
	 * 抽奖大转盘（店铺活动）的标示中奖
	 */
	public void shopWinlotterydraw(PromLotteryPrizeAddRequest request, Context context, IResult<ResponseBase> iResult) ;


	/**
	 * 根据id获取产品图片
	 */
	public void getOneProductImages(ProductGetDetailRequest request, Context context, IResult<MagazineResponse> iResult) ;
	/**
	 * 支付计算
	 */

	public void calculateFacepayment(OrderUpdateRequest request, Context context, IResult<ResponseBase> iResult);


	/**
	 * 获取活动列表接口（POST请求）
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getSubjectProduct(RequestBase request, Context context,
			IResult<SubjectProductReponse> iResult) ;

	/**
	 * 获取活动商品列表接口（POST请求）
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getMainPromotionList(ProductRecommendRequest request, Context context,
			IResult<ProductRecommendResponse> iResult) ;

	/**
	 * 获取广告
	 */
	public void getMainAd(PromotionADGetRequest request, Context context,
						  IResult<PromotionADGetResponse> iResult) ;

	/**
	 * 推荐的商品详情
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getOneShopProduct(ProductSearchRequest request, Context context,
			IResult<ProductSearchResponse> iResult) ;

	/**
	 * 根据商品c_id获取商品信息
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void queryShopProducts(ProductSearchRequest request, Context context,
			IResult<ProductSearchResponse> iResult) ;

	/**
	 * 库存查询接口(POST请求)
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getShopProductSuites(ProductSuiteGetRequest request, Context context,
			IResult<ProductSuiteGetResponse> iResult) ;

	/**
	 * 单个商品详情
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getproductbyid(ProductGetDetailRequest request, Context context,
							   IResult<DProduct> iResult) ;

	/**
	 * 检测是否是有效地址
	 */
	public void validateLocation(RequestBase request, Context context, IResult<ResponseBase> iResult) ;

	/**
	 * 获取热门搜索
	 */
	public void getHotSearch(RequestBase request, Context context, IResult<HotSearch> iResult);

	/**
	 * 根据券号获取优惠券详情
	 */
	public void getCouponByNo(CouponDetailGetRequest request, Context context, IResult<CouponDetailGetResponse> iResult) ;

	/**
	 * 获取默认值
	 */
	public void getDefaultValue(DefaultGetRequest request, Context context, IResult<ResponseBase> iResult) ;

	/**
	 * 获取支付信息（店铺的支付方式等信息）
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getBasecodeWithCat(RequestBase request, Context context,
			IResult<PayTypeResponse> iResult);

	/**
	 * 添加购物车（单商品，只能添加单一店铺的商品）
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void addorupdateShoppingcart(CartRequest request, Context context,
			IResult<ResponseBase> iResult);

	/**
	 * 获取购物车（多个店铺、多个商品）
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getShoppingcardlist(RequestBase request, Context context,
			IResult<ShoppingCartAddGroupShopResponse> iResult);

	/**
	 * 清空购物车的某些产品
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void clearShoppingcart(ClearShoppingCartRequest request, Context context,
			IResult<ResponseBase> iResult);

	/**
	 * 获取下单需要的用户地址
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getUserAddress(UserAddressGetRequest request, Context context,
			IResult<UserAddressGetResponse> iResult) ;

	/**
	 * 跟据id查找收货地址。
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void findAddressById(UserAddressGetRequest request, Context context,
			IResult<UserAddressGetOneResponse> iResult);

	/**
	 * 获取默认地址
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getDefaultAddress(UserAddressGetRequest request, Context context,
			IResult<UserAddressGetOneResponse> iResult);

	/**
	 * 删除地址
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void delAddress(UserAddressDeltRequest request, Context context,
			IResult<ResponseBase> iResult);

	/**
	 * 更新收货地址
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void updatelAddress(UserAddressUpdateRequest request, Context context,
			IResult<ResponseBase> iResult);

	/**
	 * 添加收货地址
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void addAddress(UserAddressCreateRequest request, Context context,
			IResult<ResponseBase> iResult) ;

	/**
	 * 计算邮费
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getShopPostStrategy(RequestBase request, Context context,
			IResult<ShopPostFeeStrategyResponse> iResult) ;

	/**
	 * 为某个用户下订单。
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void createOrderWithBuyer(OrderCreateRequest request, Context context,
			IResult<ResponseBase> iResult);

	/**
	 * 跟据订单创建提取付款信息。
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getPayInfoWithOrder(OrderCreateRequest request, Context context,
			IResult<OrderGetPayInfoResponse> iResult) ;

	/**
	 * 提交订单
	 *
	 * @param oRequest
	 * @param mContext
	 * @param result
	 */
	public void submitOrder(OrderUpdateRequest oRequest, Context mContext,
			IResult<ResponseBase> result) ;

	/**
	 * 支付成功后确认订单接口。
	 *
	 * @param oRequest
	 * @param mContext
	 * @param result
	 */
	public void confirmOrder(OrderUpdateRequest oRequest, Context mContext,
			IResult<ResponseBase> result);

	/***
	 * 跟据ORDERID查找订单信息
	 *
	 * @param oRequest
	 * @param mContext
	 * @param result
	 */
	public void getOrderDetail(OrderGetRequest oRequest, Context mContext,
			IResult<OrderDetailResponse> result) ;

	/**
	 * 获取Coupon
	 *
	 * @param oRequest
	 * @param mContext
	 * @param result
	 */
	public void getMyCoupon(PrizeListGetRequest oRequest, Context mContext,
			IResult<MyConponResponse> result) ;

	/**
	 * 获取所有的关注列表里的店铺信息
	 *
	 * @param request // 请求
	 * @param context // 上下文
	 * @param iResult // 返回
	 */
	public void searchCollectionShops(RequestBase request, Context context,
			IResult<CollectionShopResponse> iResult);

	/**
	 * 更新关注店铺信息
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void updateCollection(CollectionsRequest request, Context context,
			IResult<ResponseBase> iResult);

	/**
	 * 获取指定手机号对应的用户信息。
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getuserinfobymobile(UserInfoGetByMobileRequest request, Context context, IResult<UserInfoGetByMobileResponse> iResult) ;

	/**
	 * 取消订单
	 *
	 * @param oRequest
	 * @param mContext
	 * @param result
	 */
	public void cancelOrder(OrderUpdateRequest oRequest, Context mContext,
			IResult<ResponseBase> result);

	/**
	 * 查询账户收支明细
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void searchAccountItems(AccountItemSearchRequest request, Context context,
								   IResult<AccountItemsSearchResponse> iResult);

	/**
	 * 查询地区信息
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void searchLocations(LocationRequest request, Context context,
			IResult<LocationsGetResponse> iResult);

	/**
	 * 获取店铺信息（custominfo）
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void searchShopInfo(ShopInfoRequest request, Context context,
			IResult<ShopInfoResponse> iResult) ;

	/**
	 * 获取某个时间段每天的三日销量，销售额，新增会员数
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getShopSalesVolumes(ShopsIndicatorsGetRequest request, Context context,
			IResult<IndicatorsDailyResponse> iResult);

	/**
	 * 获取某个时间段总销售额
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getShopsSumSalesVolume(ShopsIndicatorsGetRequest request, Context context,
			IResult<IndicatorsDailyResponse> iResult);

	/**
	 * 更新用户信息
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void updateUserInfo(UserInfoRequest request, Context context,
			IResult<MemberUpdateResponse> iResult);

	/**
	 * 获取会员消息
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void searchMemberInfo(RequestBase request, Context context,
								 IResult<MemberUpdateResponse> iResult) ;

	/**
	 * 会员积分兑换接口
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void exchangeWithPoint(PointExchangeRequest request, Context context,
			IResult<ResponseBase> iResult);

	/**
	 * 会员积分兑换专题校验接口(POST请求)
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void validateExchange(PointExchangeRequest request, Context context,
			IResult<ResponseBase> iResult);

	/**
	 * 获取会员信息
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getMemberInfos(MemberInfosRequest request, Context context,
			IResult<MemberInfosResponse> iResult);

	/**
	 * 购物车返回的结果就直接能返回产品信息就直接能显示的时候的接口
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void ShopProductInfofromShoppingCat(ShopCarRequest request, Context context,
											   IResult<ShopCarResponse> iResult);

	/**
	 * 积分兑换常量集合
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void searchPointExchanges(PointExchangeRequest request, Context context,
			IResult<PointExchangeResponse> iResult);

	/**
	 * 支持按用户ID和用户TOPCAT获取店铺用户
	 *
	 * @param cRequest
	 * @param mContext
	 * @param iResult
	 */
	public void searchSimpleShopInfo(ShopInfoRequest cRequest, Context mContext, IResult<ShopInfoResponse> iResult);

	/**
	 * 投掷广告
	 *
	 * @param request RequestBase
	 * @param context Context
	 * @param iResult IResult<ResponseBase>
	 */
	public void advertEarn(RequestBase request, Context context,	IResult<ResponseBase> iResult) ;

	/**
	 * 根据条件按月分组统计账户收支情况
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void searchGroupMonthAccountItems(AccountItemSearchRequest request, Context context,
											 IResult<AccountItemsGroupSearchResponse> iResult) ;

	/**
	 * 根据多种条件查询用户指定时间段的余额变化明细（POST请求）
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void searchAdAccountItems(AccountItemSearchRequest request, Context context, IResult<AccountItemsSearchResponse> iResult) ;

	/**
	 * 获取支付方式信息接口
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getFacepayWithShop(RequestBase request, Context context,
			IResult<ShopFacepayGetResponse> iResult) ;

	/**
	 * 获取支付信息（夺宝的支付方式等信息）
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getPayInfoWithDuobao(DuobaoOrderRequest request, Context context,
			IResult<OrderGetPayInfoResponse> iResult);

	/**
	 * 提交订单信息进行订单的修改
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void confirmDuoBaoOrder(DuobaoOrderConfirmRequest request, Context context,
			IResult<ResponseBase> iResult) ;

	/**
	 * 优惠券赠送
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void coupondonation(CouponDonationRequest request, Context context,
							   IResult<ResponseBase> iResult);

	/**
	 * 关注商铺
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void attentionShop(CollectionsRequest request, Context context,
							  IResult<ResponseBase> iResult);

	/**
	 * 取消关注商铺
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void cancelAttentionShop(AttentionShopCancelReuqest request, Context context,
							  IResult<ResponseBase> iResult);

			/**
			 * 获取我的店铺列表
			 *
			 * @param cRequest
			 * @param mContext
			 * @param iResult
			 */
	public void getMyShopList(RequestBase cRequest, Context mContext, IResult<ShopsGetResponse> iResult) ;

	/**
	 * 获取夺宝订单详情（POST请求）
	 *
	 * @param request
	 * @param mContext
	 * @param iResult
	 */
	public void searchDuobaoOrderDetail(DuobaoOrderRequest request, Context mContext, IResult<DuobaoOrderDetailResponse> iResult) ;

	/**
	 * 查看我的夺宝记录(按用户和状态查询)
	 * @param request
	 * @param mContext
	 * @param iResult
	 */
	public void searchMyDuobaoRecords(DuobaoOrderRequest request, Context mContext, IResult<DuobaoOrderRecordResponse> iResult);

	/**
	 * Takes the base RequestBase rather than a home-specific request type, so the request carries
	 * only the common fields; the result is typed HomeResponse.
	 */
	public void getHomeData(RequestBase request, Context mContext, IResult<HomeResponse> iResult);

	/**
	 * 主页推荐
	 * @param request
	 * @param mContext
	 * @param iResult
	 */
	public void gethotsaleShopProduct(ProductRecommendRequest request, Context mContext, IResult<ProductRecommendResponse> iResult);

	/**
	 * 获取获奖者公式
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void announceWinFormula(DuobaoWintRequest request,
			Context context,
			IResult<DuobaoWinFormulaResponse> iResult);

	/**
	 * 获取中奖用户列表
	 *
	 * @param request // 请求
	 * @param context // 上下文
	 * @param iResult // 返回
	 */
	public void announceWinList(RequestBase request,
			Context context,
			IResult<DuobaoWinBroadcastResponse> iResult) ;

	/**
	 * 获取默认店铺分类
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getdefaultshopcat(ShopCatGetRequest request, Context context,
			IResult<ShopCatGetResponse> iResult) ;

	/**
	 * 查看参与夺宝用户（包括待开和已开）
	 * @param request
	 * @param mContext
	 * @param iResult
	 */
	public void searchDuobaoRecordsInProduct(DuobaoProductRequest request, Context mContext, IResult<DuobaoOrderListResponse> iResult);

	/**
	 * 产品分类获取（获取）
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getProductItemCat(RequestBase request, Context context,
			IResult<ShopProductItemGetResponse> iResult) ;


	/**
	 * 获得订单
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getOrders(OrderSearchRequest request,
			Context context,
			IResult<TradeSearchResponse> iResult) ;

	/**
	 * Uses the same request and response types as IHwcBizPost.searchDiscoveryDetail, so a change
	 * to either type affects both interfaces.
	 */
	public void getDiscoveryDetail(DiscoveryDetailRequest request, Context context, IResult<DiscoveryDetailResponse> iResult);

	/**
	 * Takes the base RequestBase and returns DiscoveryGetResponse, the same response type as
	 * IHwcBizPost.getPostList.
	 */
	public void searchCollectionDiascoveries(RequestBase request, Context context, IResult<DiscoveryGetResponse> iResult);

	/**
	 * 标记发现是否有效
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void deleteCollection(CollectionsRequest request, Context context, IResult<ResponseBase> iResult);

	/**
	 * 获取会员订单
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getMemberOrders(OrderSearchRequest request,
							 Context context,
							 IResult<TradeSearchResponse> iResult) ;

	/**
	 * Returns ProductSearchResponse, the same type as searchProductList, getOneShopProduct and
	 * queryShopProducts, so any change to that response reaches all four.
	 */
	public void searchCollectionProducts(RequestBase request, Context context, IResult<ProductSearchResponse> iResult);

	/**
	 * 获得平台奖项
	 */
	public void getPlatformPrizes(PlatformPrizeRequest request,
										  Context context,
										  IResult<PlatformPrizeResponse> iResult);

	/**
	 * 获得平台奖项详情
	 */
	public void getPlatformPrizeDetail(PlatformPrizeRequest request,
										   Context context,
										   IResult<PlatformPrizeDetailResponse> iResult) ;

	/**
	 * 获取当前状态的夺宝订单（按用户和状态查询）（POST请求）
	 * @param request
	 * @param mContext
	 * @param iResult
	 */
	public void searchMyDuobaoOrders(DuobaoOrderRequest request, Context mContext, IResult<DuobaoOrderListResponse> iResult) ;


	/**
	 * 根据条件查询商品（POST请求）
	 *
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void opensearchProductsList(DuobaoProductRequest request, Context context,
			IResult<DuobaoProductListResponse> iResult) ;


	/**
	 * 我的积分
	 * @param request
	 * @param context
	 * @param iResult
	 */
	public void getSearchUnionAccountItems(RequestBase request, Context context,
									  IResult<AccountItemsSearchResponse> iResult) ;
}
