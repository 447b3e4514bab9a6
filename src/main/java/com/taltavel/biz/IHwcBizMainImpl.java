/*
 * Implements IHwcBizMain as a thin dispatch layer over HttpUtil: each sending method passes four
 * things to HttpUtil.getInstance().postSend, namely an endpoint (a ConstantApis constant in all
 * but one case), the caller's request object, the caller's IResult callback and a response class
 * matching the callback's type parameter. No method builds, checks or reshapes data itself. Every
 * method returns void, so any result has to come back through the callback. The object is reached
 * through the static getInstance and keeps no fields beyond that static reference, so its methods
 * can be called in any order.
 */
package com.taltavel.biz;

import android.content.Context;

import com.taltavel.api.ConstantApis;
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
import com.taltavel.net.HttpUtil;
import com.taltavel.net.IResult;

public class IHwcBizMainImpl implements IHwcBizMain {

    /**
     * Holds the one instance once getInstance has created it; it stays null until the first
     * getInstance call.
     */
    private static IHwcBizMainImpl iHwcBizMainImpl;

    /**
     * Private so that getInstance is the only way to obtain an object; nothing is initialised here
     * because the class declares no instance fields.
     */
    private IHwcBizMainImpl(Context context) {

    }

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     * Example: a first call with Context A builds the object, and a later call with Context B
     * returns the object built on the first call.
     */
    public static IHwcBizMainImpl getInstance(Context context) {

        // This null check is what limits construction to one object; without it every call would
        // build a fresh, stateless copy.
        if (iHwcBizMainImpl == null) {
            iHwcBizMainImpl = new IHwcBizMainImpl(context);
        }
        return iHwcBizMainImpl;
    }

    /**
     * Accepts the base RequestBase type, so any request subclass may be passed; the reply is typed
     * as HomeResponse.
     */
    @Override
    public void getHomeData(RequestBase t, final Context context, IResult<HomeResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getHomeData, t, callBack, HomeResponse.class);
    }

    /**
     * Fetches promotion ads from the getpromotionad endpoint. As in every method here, the class
     * argument (PromotionADGetResponse) must stay in step with the callback's generic type.
     */
    @Override
    public void getMainAd(PromotionADGetRequest t, final Context context,
            IResult<PromotionADGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getpromotionad, t, callBack,
                PromotionADGetResponse.class);
    }

    /**
     * The menu list is served by the getfunctionconfig endpoint, so the callback receives a
     * FunctionConfigResponse rather than a menu-specific type.
     */
    @Override
    public void getMenuList(FunctionConfigRequest t, Context context,
            IResult<FunctionConfigResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getfunctionconfig, t, callBack,
                FunctionConfigResponse.class);
    }

    /**
     * Posts to getHomeProductList and decodes into ProductRecommendResponse, the same request and
     * reply pair that gethotsaleShopProduct uses against a different endpoint.
     */
    @Override
    public void getMainPromotionList(ProductRecommendRequest t, Context context,
                                     IResult<ProductRecommendResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getHomeProductList, t, callBack,
                ProductRecommendResponse.class);
    }

    @Override
    public void checkVersion() {

    }

    @Override
    public void getHornList() {

    }

    /**
     * Despite the method name, the endpoint used is getAllShopCat; the reply type is
     * ShopCatGetResponse.
     */
    @Override
    public void getdefaultshopcat(ShopCatGetRequest t, Context context,
            IResult<ShopCatGetResponse> callBack) {

        HttpUtil.getInstance().postSend(ConstantApis.getAllShopCat, t, callBack,
                ShopCatGetResponse.class);
    }

    /**
     * Shares both its request and reply types with getMainPromotionList and differs only in the
     * endpoint constant, so changing ProductRecommendResponse affects the callbacks of both
     * methods.
     */
    @Override
    public void gethotsaleShopProduct(ProductRecommendRequest t, Context context,
                                      IResult<ProductRecommendResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.gethotsaleShopProduct, t, callBack,
                ProductRecommendResponse.class);
    }

    /**
     * Sends a ProductRecommendRequest but expects ShopAndShopProductInfoResponse, the same reply
     * type that searchShopsWithProducts uses.
     */
    @Override
    public void getshopproductbycid(ProductRecommendRequest t, Context context,
            IResult<ShopAndShopProductInfoResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getshopproductbycid, t, callBack,
                ShopAndShopProductInfoResponse.class);
    }

    /**
     * Follows a shop by posting a CollectionsRequest to attentionShop; the reply is typed only as
     * ResponseBase, so no shop data is returned to the callback.
     */
    @Override
    public void attentionShop(CollectionsRequest t, Context context,
            IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.attentionShop, t, callBack,
                ResponseBase.class);
    }

    /**
     * Undoes attentionShop through its own endpoint and with its own request type,
     * AttentionShopCancelReuqest, while attentionShop uses CollectionsRequest.
     */
    @Override
    public void cancelAttentionShop(AttentionShopCancelReuqest t, Context context,
            IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.cancelAttentionShop, t, callBack,
                ResponseBase.class);
    }

    /**
     * Decodes straight into DProduct from the api.base package instead of a response wrapper type;
     * getOneProductImages sends the same ProductGetDetailRequest type.
     */
    @Override
    public void getproductbyid(ProductGetDetailRequest t, Context context,
            IResult<DProduct> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getproductbyid, t, callBack,
                DProduct.class);
    }

    /**
     * One of four methods whose reply is ProductSearchResponse (also searchCollectionProducts,
     * searchProductList and queryShopProducts), each bound to its own endpoint.
     */
    @Override
    public void getOneShopProduct(ProductSearchRequest t, Context context,
            IResult<ProductSearchResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getOneShopProduct, t, callBack,
                ProductSearchResponse.class);
    }

    /**
     * Sends a bare RequestBase to getproductitemcat and expects ShopProductItemGetResponse.
     */
    @Override
    public void getProductItemCat(RequestBase t, Context context, IResult<ShopProductItemGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getproductitemcat, t, callBack,
                ShopProductItemGetResponse.class);
    }

    /**
     * attentionShop, this method and deleteCollection all take CollectionsRequest; only the
     * endpoint tells the server which action to perform.
     */
    @Override
    public void updateCollection(CollectionsRequest t, Context context,
            IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.updateCollection, t, callBack,
                ResponseBase.class);
    }

    /**
     * Lists collected shops from searchCollectionShops; the reply is typed as
     * CollectionShopResponse.
     */
    @Override
    public void searchCollectionShops(RequestBase t, Context context,
            IResult<CollectionShopResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchCollectionShops, t, callBack,
                CollectionShopResponse.class);
    }

    /**
     * Collected products come back as ProductSearchResponse, the same type a product search
     * returns.
     */
    @Override
    public void searchCollectionProducts(RequestBase t, Context context,
            IResult<ProductSearchResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchCollectionProducts, t, callBack,
                ProductSearchResponse.class);
    }

    /**
     * Uses the same request type as updateCollection and the same ResponseBase reply, so swapping
     * the endpoint constant by mistake would still compile.
     */
    @Override
    public void deleteCollection(CollectionsRequest t, Context context,
            IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.deleteCollection, t, callBack,
                ResponseBase.class);
    }

    /**
     * searchSimpleShopInfo sends the same ShopInfoRequest and expects the same ShopInfoResponse;
     * only the endpoint differs between the two.
     */
    @Override
    public void searchShopInfo(ShopInfoRequest t, Context context,
            IResult<ShopInfoResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchShopInfo, t, callBack,
                ShopInfoResponse.class);
    }

    /**
     * Posts to updateMemberInfo rather than an endpoint named after the method, and expects
     * MemberUpdateResponse, which is also the reply type of searchMemberInfo.
     */
    @Override
    public void updateUserInfo(UserInfoRequest t, Context context,
            IResult<MemberUpdateResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.updateMemberInfo, t, callBack,
                MemberUpdateResponse.class);

    }

    /**
     * Posts the login request to the login endpoint; the callback receives a UserLoginResponse.
     */
    @Override
    public void login(UserLoginRequest t, Context context, IResult<UserLoginResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.login, t, callBack, UserLoginResponse.class);
    }

    /**
     * Coupons are fetched from the getMyPrizeList endpoint with a PrizeListGetRequest and decoded
     * into MyConponResponse.
     */
    @Override
    public void getMyCoupon(PrizeListGetRequest t, Context context,
            IResult<MyConponResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getMyPrizeList, t, callBack,
                MyConponResponse.class);
    }

    /**
     * Looks up a single coupon through getcouponbyno; the reply is CouponDetailGetResponse.
     */
    @Override
    public void getCouponByNo(CouponDetailGetRequest t, Context context,
            IResult<CouponDetailGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getcouponbyno, t, callBack,
                CouponDetailGetResponse.class);
    }

    @Override
    public void restpasswrod(ResetPasswordRequest t, Context context,
            IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.restpasswrod, t, callBack,
                ResponseBase.class);
    }

    /**
     * Posts a SignPointRequest to signpoint and expects SignPointResponse.
     */
    @Override
    public void signpoint(SignPointRequest t, Context context,
            IResult<SignPointResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.signpoint, t, callBack, SignPointResponse.class);
    }

    /**
     * Product images come back as MagazineResponse, reusing the ProductGetDetailRequest type from
     * getproductbyid.
     */
    @Override
    public void getOneProductImages(ProductGetDetailRequest t, Context context,
            IResult<MagazineResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getOneProductImages, t, callBack,
                MagazineResponse.class);
    }


    /**
     * Posts to ConstantApis.register; checkRegister sends the same UserRegisterRequest type to its
     * own endpoint and gets only ResponseBase back.
     */
    @Override
    public void regist(UserRegisterRequest t, Context context,
            IResult<UserRegisterResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.register, t, callBack,
                UserRegisterResponse.class);
    }

    /**
     * Shares its request type with regist, but its reply is typed only as ResponseBase.
     */
    @Override
    public void checkRegister(UserRegisterRequest t, Context context,
            IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.checkRegister, t, callBack,
                ResponseBase.class);
    }

    /**
     * Uses the getshopsalerorders endpoint; getMemberOrders shares OrderSearchRequest and
     * TradeSearchResponse but targets getMemberOrders.
     */
    @Override
    public void getOrders(OrderSearchRequest t, Context context,
            IResult<TradeSearchResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getshopsalerorders, t, callBack,
                TradeSearchResponse.class);
    }

    /**
     * Posts the lookup to getuserinfobymobile and decodes the reply into
     * UserInfoGetByMobileResponse.
     */
    @Override
    public void getuserinfobymobile(UserInfoGetByMobileRequest t, Context context,
            IResult<UserInfoGetByMobileResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getuserinfobymobile, t, callBack,
                UserInfoGetByMobileResponse.class);

    }

    /**
     * Posts a CouponDonationRequest to coupondonation; the reply is typed only as ResponseBase.
     */
    @Override
    public void coupondonation(CouponDonationRequest t, Context context,
            IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.coupondonation, t, callBack,
                ResponseBase.class);
    }

    /**
     * Sends PromLotteryDrawGetRequest; promLotteryDetail decodes into the same
     * PlatformPromLotteryDrawGetResponse while sending a different request type.
     */
    @Override
    public void promLotteryList(PromLotteryDrawGetRequest t, Context context,
            IResult<PlatformPromLotteryDrawGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.promLotteryList,t , callBack,
                PlatformPromLotteryDrawGetResponse.class);
    }

    /**
     * PromLotteryDrawRequest is imported from the response package, unlike the other request types
     * here; it is the request type for this method and three others.
     */
    @Override
    public void getpromlotterydraw(PromLotteryDrawRequest t, Context context,
            IResult<PromLotteryDrawResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getpromlotterydraw,t, callBack, PromLotteryDrawResponse.class);
    }

    /**
     * Returns the platform lottery reply type used by promLotteryList, while shopPromLotteryDetail
     * sends the same request type but expects ShopPromLotteryDrawGetResponse.
     */
    @Override
    public void promLotteryDetail(PromLotteryDrawRequest t, Context context,
            IResult<PlatformPromLotteryDrawGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.promLotteryDetail, t, callBack, PlatformPromLotteryDrawGetResponse.class);
    }

    /**
     * Sends a bare RequestBase to getSubjectProduct; the reply class is SubjectProductReponse.
     */
    @Override
    public void getSubjectProduct(RequestBase t, Context context, IResult<SubjectProductReponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getSubjectProduct,t, callBack, SubjectProductReponse.class);
    }

    /**
     * Posts a ProductSearchRequest to searchProductList and expects ProductSearchResponse.
     */
    @Override
    public void searchProductList(ProductSearchRequest t, Context context, IResult<ProductSearchResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchProductList,t, callBack, ProductSearchResponse.class);
    }

    /**
     * Creating, updating and searching invitation codes all take InvitationCodeRequest; of the
     * three, only searchInvitationCode returns a typed list (InvCodeListResponse).
     */
    @Override
    public void createInvitationCode(InvitationCodeRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.createInvitationCode,t, callBack, ResponseBase.class);
    }

    /**
     * Same request type and ResponseBase reply as createInvitationCode; the endpoint alone
     * separates the two actions.
     */
    @Override
    public void updateInvitationCode(InvitationCodeRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.updateInvitationCode,t, callBack, ResponseBase.class);
    }

    /**
     * Posts a PromLotteryPrizeAddRequest to winlotterydraw; shopWinlotterydraw sends the same type
     * to its own endpoint.
     */
    @Override
    public void winlotterydraw(PromLotteryPrizeAddRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.winlotterydraw,t, callBack, ResponseBase.class);
    }

    /**
     * The only invitation-code call with a typed reply, InvCodeListResponse.
     */
    @Override
    public void searchInvitationCode(InvitationCodeRequest t, Context context, IResult<InvCodeListResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchInvitationCode,t, callBack, InvCodeListResponse.class);
    }

    /**
     * Sends ProductSuiteGetRequest to getShopProductSuites and expects ProductSuiteGetResponse.
     */
    @Override
    public void getShopProductSuites(ProductSuiteGetRequest t, Context context, IResult<ProductSuiteGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getShopProductSuites,t, callBack, ProductSuiteGetResponse.class);
    }

    /**
     * The reply is typed only as ResponseBase; getPayInfoWithOrder takes the same
     * OrderCreateRequest type but returns OrderGetPayInfoResponse.
     */
    @Override
    public void createOrderWithBuyer(OrderCreateRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.createOrderWithBuyer,t, callBack, ResponseBase.class);
    }

    /**
     * Shares OrderSearchRequest and TradeSearchResponse with getOrders but targets the
     * getMemberOrders endpoint.
     */
    @Override
    public void getMemberOrders(OrderSearchRequest t, Context context, IResult<TradeSearchResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getMemberOrders,t, callBack, TradeSearchResponse.class);
    }

    /**
     * Same request and reply types as searchShopInfo; only the endpoint constant differs.
     */
    @Override
    public void searchSimpleShopInfo(ShopInfoRequest t, Context context, IResult<ShopInfoResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchSimpleShopInfo,t, callBack, ShopInfoResponse.class);
    }

    /**
     * Collected discoveries come back as DiscoveryGetResponse; the method name and the constant
     * use the same spelling.
     */
    @Override
    public void searchCollectionDiascoveries(RequestBase t, Context context, IResult<DiscoveryGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchCollectionDiascoveries,t, callBack, DiscoveryGetResponse.class);
    }

    /**
     * The method name mentions shop products, but the endpoint used is queryHomeProducts.
     */
    @Override
    public void queryShopProducts(ProductSearchRequest t, Context context, IResult<ProductSearchResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.queryHomeProducts,t, callBack, ProductSearchResponse.class);
    }

    /**
     * The list and detail prize calls both take PlatformPrizeRequest and differ in endpoint and
     * reply type.
     */
    @Override
    public void getPlatformPrizes(PlatformPrizeRequest t, Context context, IResult<PlatformPrizeResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getPlatformPrizes,t, callBack, PlatformPrizeResponse.class);
    }

    /**
     * Detail counterpart of getPlatformPrizes; the reply type is PlatformPrizeDetailResponse.
     */
    @Override
    public void getPlatformPrizeDetail(PlatformPrizeRequest t, Context context, IResult<PlatformPrizeDetailResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getPlatformPrizeDetail,t, callBack, PlatformPrizeDetailResponse.class);
    }

    /**
     * Uses the same PointExchangeRequest as exchangeWithPoint but a separate endpoint; both reply
     * with ResponseBase, and nothing in this class ties a validation to a later exchange, so any
     * ordering is up to the caller.
     */
    @Override
    public void validateExchange(PointExchangeRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.validateExchange,t, callBack, ResponseBase.class);
    }

    /**
     * Posts the exchange itself; no check here requires validateExchange to have been called
     * first.
     */
    @Override
    public void exchangeWithPoint(PointExchangeRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.exchangeWithPoint,t, callBack, ResponseBase.class);
    }

    /**
     * Searches point exchanges with the same request type as the two calls above; the reply is
     * PointExchangeResponse.
     */
    @Override
    public void searchPointExchanges(PointExchangeRequest t, Context context, IResult<PointExchangeResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchPointExchanges,t, callBack, PointExchangeResponse.class);
    }

    /**
     * The address calls each use their own request type for create, delete, get and update, and
     * UserAddressGetRequest serves three of the endpoints.
     */
    @Override
    public void addAddress(UserAddressCreateRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.addAddress,t, callBack, ResponseBase.class);
    }

    /**
     * Posts UserAddressDeltRequest to delAddress; the reply is typed only as ResponseBase.
     */
    @Override
    public void delAddress(UserAddressDeltRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.delAddress,t, callBack, ResponseBase.class);
    }

    /**
     * Returns a single address as UserAddressGetOneResponse, the same reply type as
     * getDefaultAddress.
     */
    @Override
    public void findAddressById(UserAddressGetRequest t, Context context, IResult<UserAddressGetOneResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.findAddressById,t, callBack, UserAddressGetOneResponse.class);
    }

    /**
     * Same request and reply types as findAddressById; only the endpoint differs.
     */
    @Override
    public void getDefaultAddress(UserAddressGetRequest t, Context context, IResult<UserAddressGetOneResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getDefaultAddress,t, callBack, UserAddressGetOneResponse.class);
    }

    /**
     * Uses the same UserAddressGetRequest as the two single-address calls but decodes into
     * UserAddressGetResponse.
     */
    @Override
    public void getUserAddress(UserAddressGetRequest t, Context context, IResult<UserAddressGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getUserAddress,t, callBack, UserAddressGetResponse.class);
    }

    /**
     * The method name and the constant share the spelling updatelAddress, and the request type is
     * UserAddressUpdateRequest.
     */
    @Override
    public void updatelAddress(UserAddressUpdateRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.updatelAddress,t, callBack, ResponseBase.class);
    }

    /**
     * Reads member info into MemberUpdateResponse, the reply type that updateUserInfo also uses.
     */
    @Override
    public void searchMemberInfo(RequestBase t, Context context, IResult<MemberUpdateResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchMemberInfo,t, callBack, MemberUpdateResponse.class);
    }

    /**
     * Shop-side lottery detail: sends PromLotteryDrawRequest and expects
     * ShopPromLotteryDrawGetResponse.
     */
    @Override
    public void shopPromLotteryDetail(PromLotteryDrawRequest t, Context context, IResult<ShopPromLotteryDrawGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.shopPromLotteryDetail,t, callBack, ShopPromLotteryDrawGetResponse.class);
    }

    /**
     * Shop-side draw with the same request and reply types as getpromlotterydraw, sent to
     * shopGetpromlotterydraw.
     */
    @Override
    public void shopGetpromlotterydraw(PromLotteryDrawRequest t, Context context, IResult<PromLotteryDrawResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.shopGetpromlotterydraw,t, callBack, PromLotteryDrawResponse.class);
    }

    /**
     * Shop-side counterpart of winlotterydraw, with the same request type and ResponseBase reply.
     */
    @Override
    public void shopWinlotterydraw(PromLotteryPrizeAddRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.shopWinlotterydraw,t, callBack, ResponseBase.class);
    }

    /**
     * Both sales-volume calls take ShopsIndicatorsGetRequest and decode into
     * IndicatorsDailyResponse; only the endpoint differs.
     */
    @Override
    public void getShopsSumSalesVolume(ShopsIndicatorsGetRequest t, Context context, IResult<IndicatorsDailyResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getShopsSumSalesVolume,t, callBack, IndicatorsDailyResponse.class);
    }

    /**
     * Same types as getShopsSumSalesVolume, sent to getShopSalesVolumes.
     */
    @Override
    public void getShopSalesVolumes(ShopsIndicatorsGetRequest t, Context context, IResult<IndicatorsDailyResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getShopSalesVolumes,t, callBack, IndicatorsDailyResponse.class);
    }

    /**
     * Sends a bare RequestBase to getBasecodeWithCat; the reply is typed as PayTypeResponse.
     */
    @Override
    public void getBasecodeWithCat(RequestBase t, Context context, IResult<PayTypeResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getBasecodeWithCat,t, callBack, PayTypeResponse.class);
    }

    /**
     * Shares ShopAndShopProductInfoResponse with getshopproductbycid but sends a bare RequestBase.
     */
    @Override
    public void searchShopsWithProducts(RequestBase t, Context context, IResult<ShopAndShopProductInfoResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchShopsWithProducts,t, callBack, ShopAndShopProductInfoResponse.class);
    }

    /**
     * cancelOrder, calculateFacepayment, confirmOrder and submitOrder all send OrderUpdateRequest
     * and get ResponseBase back; the endpoint constant alone selects the action.
     */
    @Override
    public void cancelOrder(OrderUpdateRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.cancelOrder,t, callBack, ResponseBase.class);
    }

    /**
     * Posts a ShopCarRequest to ShopProductInfofromShoppingCat and expects ShopCarResponse.
     */
    @Override
    public void ShopProductInfofromShoppingCat(ShopCarRequest t, Context context, IResult<ShopCarResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.ShopProductInfofromShoppingCat,t, callBack, ShopCarResponse.class);
    }

    /**
     * One endpoint covers both adding and updating cart entries with CartRequest; the reply is
     * typed only as ResponseBase.
     */
    @Override
    public void addorupdateShoppingcart(CartRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.addorupdateShoppingcart,t, callBack, ResponseBase.class);
    }

    /**
     * Reads the cart with a bare RequestBase; the reply is grouped as
     * ShoppingCartAddGroupShopResponse.
     */
    @Override
    public void getShoppingcardlist(RequestBase t, Context context, IResult<ShoppingCartAddGroupShopResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getShoppingcardlist,t, callBack, ShoppingCartAddGroupShopResponse.class);
    }

    /**
     * Posts a ClearShoppingCartRequest to clearShoppingcart and expects ResponseBase.
     */
    @Override
    public void clearShoppingcart(ClearShoppingCartRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.clearShoppingcart,t, callBack, ResponseBase.class);
    }

    /**
     * Takes the same OrderCreateRequest type as createOrderWithBuyer, but the reply is
     * OrderGetPayInfoResponse.
     */
    @Override
    public void getPayInfoWithOrder(OrderCreateRequest t, Context context, IResult<OrderGetPayInfoResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getPayInfoWithOrder,t, callBack, OrderGetPayInfoResponse.class);
    }

    /**
     * OrderGetRequest is also the request type of getWinAwardNote, which replies only with
     * ResponseBase.
     */
    @Override
    public void getOrderDetail(OrderGetRequest t, Context context, IResult<OrderDetailResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getOrderDetail,t, callBack, OrderDetailResponse.class);
    }

    /**
     * AccountItemSearchRequest is the request type of three account-item calls; this one alone
     * returns the grouped AccountItemsGroupSearchResponse.
     */
    @Override
    public void searchGroupMonthAccountItems(AccountItemSearchRequest t, Context context, IResult<AccountItemsGroupSearchResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchGroupMonthAccountItems,t, callBack, AccountItemsGroupSearchResponse.class);
    }

    /**
     * Sends a bare RequestBase to getMemberExts and expects MemberExtsResponse.
     */
    @Override
    public void getMemberExts(RequestBase t, Context context, IResult<MemberExtsResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getMemberExts,t, callBack, MemberExtsResponse.class);
    }

    /**
     * The endpoint is searchProfitMemberGroup, and the reply is typed as ShopUserSearchResponse.
     */
    @Override
    public void getMyTeamList(RequestBase t, Context context, IResult<ShopUserSearchResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchProfitMemberGroup,t, callBack, ShopUserSearchResponse.class);
    }

    /**
     * The endpoint is searchProfitShopGroup, and the reply is typed as ShopsGetResponse.
     */
    @Override
    public void getMyShopList(RequestBase t, Context context, IResult<ShopsGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchProfitShopGroup,t, callBack, ShopsGetResponse.class);
    }

    /**
     * Same request and reply types as submitWithdrawApply2; only the endpoint differs.
     */
    @Override
    public void getWithdrawApplies(WithdrawApplyRequest t, Context context, IResult<WithdrawApplyListResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getWithdrawApplies,t, callBack, WithdrawApplyListResponse.class);
    }

    /**
     * Sends a bare RequestBase to getProfitInfo and expects ProfitInfoGetResponse.
     */
    @Override
    public void getProfitInfo(RequestBase t, Context context, IResult<ProfitInfoGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getProfitInfo,t, callBack, ProfitInfoGetResponse.class);
    }

    /**
     * Sends a bare RequestBase to advertEarn; the reply is typed only as ResponseBase.
     */
    @Override
    public void advertEarn(RequestBase t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.advertEarn,t, callBack, ResponseBase.class);
    }

    /**
     * The method name says get, but the endpoint constant is searchDiscoveryDetail.
     */
    @Override
    public void getDiscoveryDetail(DiscoveryDetailRequest t, Context context, IResult<DiscoveryDetailResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchDiscoveryDetail,t, callBack, DiscoveryDetailResponse.class);
    }

    /**
     * Sends a bare RequestBase to getFacepayWithShop and expects ShopFacepayGetResponse.
     */
    @Override
    public void getFacepayWithShop(RequestBase t, Context context, IResult<ShopFacepayGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getFacepayWithShop,t, callBack, ShopFacepayGetResponse.class);
    }

    /**
     * Part of the OrderUpdateRequest group; its reply, like the others in the group, is typed only
     * as ResponseBase.
     */
    @Override
    public void calculateFacepayment(OrderUpdateRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.calculateFacepayment,t, callBack, ResponseBase.class);
    }

    /**
     * Same request and reply types as cancelOrder and submitOrder, sent to confirmOrder.
     */
    @Override
    public void confirmOrder(OrderUpdateRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.confirmOrder,t, callBack, ResponseBase.class);
    }

    /**
     * Same types as confirmOrder; the two differ only in endpoint.
     */
    @Override
    public void submitOrder(OrderUpdateRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.submitOrder,t, callBack, ResponseBase.class);
    }

    /**
     * Posts to the hotSearch constant and decodes into HotSearch from the api.base package.
     */
    @Override
    public void getHotSearch(RequestBase t, Context context, IResult<HotSearch> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.hotSearch,t, callBack, HotSearch.class);
    }

    /**
     * Sends a bare RequestBase to appEntryPushStack; the reply is typed only as ResponseBase.
     */
    @Override
    public void appEntryPushStack(RequestBase t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.appEntryPushStack,t, callBack, ResponseBase.class);
    }

    /**
     * Posts a SmsMessageRequest to smsMessageNotify and expects SmsMessageResponse.
     */
    @Override
    public void smsMessageNotify(SmsMessageRequest t, Context context, IResult<SmsMessageResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.smsMessageNotify,t, callBack, SmsMessageResponse.class);
    }

    /**
     * Location validation takes a bare RequestBase, while searchLocations uses LocationRequest.
     */
    @Override
    public void validateLocation(RequestBase t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.validateLocation,t, callBack, ResponseBase.class);
    }

    /**
     * Posts a LocationRequest to searchLocations and decodes into LocationsGetResponse.
     */
    @Override
    public void searchLocations(LocationRequest t, Context context, IResult<LocationsGetResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchLocations,t, callBack, LocationsGetResponse.class);
    }

    /**
     * Sends a bare RequestBase to getShopPostStrategy and expects ShopPostFeeStrategyResponse.
     */
    @Override
    public void getShopPostStrategy(RequestBase t, Context context, IResult<ShopPostFeeStrategyResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getShopPostStrategy,t, callBack, ShopPostFeeStrategyResponse.class);
    }

    /**
     * Takes DefaultGetRequest, but the reply class is the base ResponseBase.
     */
    @Override
    public void getDefaultValue(DefaultGetRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getDefaultValue,t, callBack, ResponseBase.class);
    }

    /**
     * DuobaoProductRequest is the request type for three calls here: this one,
     * searchDuobaoRecordsInProduct and searchProductDetail.
     */
    @Override
    public void opensearchProductsList(DuobaoProductRequest t, Context context, IResult<DuobaoProductListResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.opensearchProductsList,t, callBack, DuobaoProductListResponse.class);
    }

    /**
     * DuobaoOrderRequest is the request type of seven methods in this class; this one's reply,
     * DuobaoOrderListResponse, is also the reply of searchDuobaoRecordsInProduct.
     */
    @Override
    public void searchMyDuobaoOrders(DuobaoOrderRequest t, Context context, IResult<DuobaoOrderListResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchMyDuobaoOrders,t, callBack, DuobaoOrderListResponse.class);
    }

    /**
     * Sends DuobaoProductImgRequest to searchProductImgs and expects DuobaoProductImgsResponse.
     */
    @Override
    public void searchProductImgs(DuobaoProductImgRequest t, Context context, IResult<DuobaoProductImgsResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchProductImgs,t, callBack, DuobaoProductImgsResponse.class);
    }

    /**
     * Same request type as searchMyDuobaoOrders, but the reply is DuobaoOrderRecordResponse.
     */
    @Override
    public void searchMyDuobaoRecords(DuobaoOrderRequest t, Context context, IResult<DuobaoOrderRecordResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchMyDuobaoRecords,t, callBack, DuobaoOrderRecordResponse.class);
    }

    /**
     * Sends a product request yet decodes into DuobaoOrderListResponse.
     */
    @Override
    public void searchDuobaoRecordsInProduct(DuobaoProductRequest t, Context context, IResult<DuobaoOrderListResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchDuobaoRecordsInProduct,t, callBack, DuobaoOrderListResponse.class);
    }

    /**
     * Sends DuobaoProductRequest to searchProductDetail and expects DuobaoProductDetailResponse.
     */
    @Override
    public void searchProductDetail(DuobaoProductRequest t, Context context, IResult<DuobaoProductDetailResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchProductDetail,t, callBack, DuobaoProductDetailResponse.class);
    }

    /**
     * Posts the order request to getPayDetails and decodes into DuobaoOrderPaydetailsResponse.
     */
    @Override
    public void getPayDetails(DuobaoOrderRequest t, Context context, IResult<DuobaoOrderPaydetailsResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getPayDetails,t, callBack, DuobaoOrderPaydetailsResponse.class);
    }

    /**
     * Creation and payment both reply with ResponseBase; nothing in this class makes
     * payDuobaoOrder wait for creatDuobaoOrder, so any ordering is up to the caller.
     */
    @Override
    public void creatDuobaoOrder(DuobaoOrderRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.creatDuobaoOrder,t, callBack, ResponseBase.class);
    }

    /**
     * Posts to payDuobaoOrder with the same request type as creatDuobaoOrder.
     */
    @Override
    public void payDuobaoOrder(DuobaoOrderRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.payDuobaoOrder,t, callBack, ResponseBase.class);
    }

    /**
     * Sends DuobaoOrderRequest to searchDuobaoOrderDetail and expects DuobaoOrderDetailResponse.
     */
    @Override
    public void searchDuobaoOrderDetail(DuobaoOrderRequest t, Context context, IResult<DuobaoOrderDetailResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchDuobaoOrderDetail,t, callBack, DuobaoOrderDetailResponse.class);
    }

    /**
     * Reuses OrderGetPayInfoResponse, the reply type of getPayInfoWithOrder, for the Duobao
     * pay-info call.
     */
    @Override
    public void getPayInfoWithDuobao(DuobaoOrderRequest t, Context context, IResult<OrderGetPayInfoResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getPayInfoWithDuobao,t, callBack, OrderGetPayInfoResponse.class);
    }

    /**
     * Sends a bare RequestBase to announceWinList and expects DuobaoWinBroadcastResponse.
     */
    @Override
    public void announceWinList(RequestBase t, Context context, IResult<DuobaoWinBroadcastResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.announceWinList,t, callBack, DuobaoWinBroadcastResponse.class);
    }

    /**
     * Sends DuobaoWintRequest to announceWinFormula and expects DuobaoWinFormulaResponse.
     */
    @Override
    public void announceWinFormula(DuobaoWintRequest t, Context context, IResult<DuobaoWinFormulaResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.announceWinFormula,t, callBack, DuobaoWinFormulaResponse.class);
    }

    /**
     * The method is spelled confirmDuoBaoOrder while the constant is confirmDuobaoOrder; the
     * request type, DuobaoOrderConfirmRequest, is separate from DuobaoOrderRequest.
     */
    @Override
    public void confirmDuoBaoOrder(DuobaoOrderConfirmRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.confirmDuobaoOrder,t, callBack, ResponseBase.class);
    }

    /**
     * Posts MemberInfosRequest to getMemberInfos and expects MemberInfosResponse.
     */
    @Override
    public void getMemberInfos(MemberInfosRequest t, Context context, IResult<MemberInfosResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getMemberInfos,t, callBack, MemberInfosResponse.class);
    }

    /**
     * Reuses OrderGetRequest from getOrderDetail, but the reply is typed only as ResponseBase.
     */
    @Override
    public void getWinAwardNote(OrderGetRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getWinAwardNote,t, callBack, ResponseBase.class);
    }

    /**
     * Same request and reply types as searchAccountItems, sent to searchAdAccountItems.
     */
    @Override
    public void searchAdAccountItems(AccountItemSearchRequest t, Context context, IResult<AccountItemsSearchResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchAdAccountItems,t, callBack, AccountItemsSearchResponse.class);
    }

    /**
     * Posts AccountItemSearchRequest to searchAccountItems and expects AccountItemsSearchResponse.
     */
    @Override
    public void searchAccountItems(AccountItemSearchRequest t, Context context, IResult<AccountItemsSearchResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchAccountItems,t, callBack, AccountItemsSearchResponse.class);
    }

    /**
     * Takes a plain RequestBase, unlike the other account-item searches, and posts to the
     * searchUnionAccountItems constant.
     */
    @Override
    public void getSearchUnionAccountItems(RequestBase t, Context context, IResult<AccountItemsSearchResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchUnionAccountItems,t, callBack, AccountItemsSearchResponse.class);
    }

    /**
     * Four withdraw-account calls share UserWithdrawAccntRequest; modify and delete reply only
     * with ResponseBase.
     */
    @Override
    public void modifyWithdrawAccnt(UserWithdrawAccntRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.modifyWithdrawAccnt,t, callBack, ResponseBase.class);
    }

    /**
     * Lists the user's withdraw accounts as UserWithdrawAccntListResponse.
     */
    @Override
    public void searchWithdrawAccntsWithUser(UserWithdrawAccntRequest t, Context context, IResult<UserWithdrawAccntListResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.searchWithdrawAccntsWithUser,t, callBack, UserWithdrawAccntListResponse.class);
    }

    /**
     * Returns one account as UserWithdrawAccntOneResponse, using the same request type as the list
     * call.
     */
    @Override
    public void getDefaultWithdrawAccnt(UserWithdrawAccntRequest t, Context context, IResult<UserWithdrawAccntOneResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.getDefaultWithdrawAccnt,t, callBack, UserWithdrawAccntOneResponse.class);
    }

    /**
     * Posts to deleteWithdrawAccnt with the shared withdraw-account request type; the reply is
     * ResponseBase.
     */
    @Override
    public void deleteWithdrawAccnt(UserWithdrawAccntRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.deleteWithdrawAccnt,t, callBack, ResponseBase.class);
    }

    /**
     * Replies with WithdrawApplyListResponse, the same type that getWithdrawApplies returns.
     */
    @Override
    public void submitWithdrawApply2(WithdrawApplyRequest t, Context context, IResult<WithdrawApplyListResponse> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.submitWithdrawApply2,t, callBack, WithdrawApplyListResponse.class);
    }

    /**
     * The only method whose endpoint is a literal address written inline rather than a
     * ConstantApis constant; the reply is ResponseBase.
     */
    @Override
    public void test(RequestBase t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend("https://dev.shop.example:9443/Service/other/getAuthorize.shtml", t, callBack,
                ResponseBase.class);
    }

    /**
     * Feedback is posted as a SubmitFeedbackRequest to the submitadvice endpoint, and the reply is
     * typed only as ResponseBase.
     */
    @Override
    public void submitadvice(SubmitFeedbackRequest t, Context context, IResult<ResponseBase> callBack) {
        HttpUtil.getInstance().postSend(ConstantApis.submitadvice,t, callBack, ResponseBase.class);
    }


}
