/*
 * Gathers the server endpoints the app calls as string constants, each built by appending a path
 * to the URL base. The paths sit directly under /app/, under /app/buyer/ or under /app/seller/.
 * Every value is a compile-time constant expression, so callers get the text copied in when they
 * are compiled. A changed base or path therefore takes effect only after the classes that use it
 * are rebuilt.
 */
package com.velrono.jb;

/**
 * Holds only static final fields and no methods, so nothing here keeps state or needs setup before
 * use. Some file names repeat under different prefixes; for example, BUYER_ORDER_LIST and
 * SELLER_ORDER_LIST both end in order_list_new.htm, one under /app/buyer/ and one under
 * /app/seller/, so the prefix is what tells them apart.
 */
public class Url {

    /**
     * The base has no trailing slash and every path below begins with "/", so joining them gives
     * exactly one separator; LOGIN, for example, ends in /app/user_login.htm right after the host.
     */
    public static final String URL = "https://www.shop.example";

    //  查看版本号
    public static final String VERSION_NUMBER = URL + "/app/version_number.htm";
    // 展示广告
    public static final String BANNERLIST = URL + "/app/launch_ad.htm";
    //用户登录
    public static final String LOGIN = URL + "/app/user_login.htm";
    // 登陆模式 活跃度 新人
    public static final String LOGIN_MODEL = URL + "/app/app_login_model.htm";
    /**
     * GOODLIST and GOODLIST2 differ only in their file name, goods_list_new.htm versus
     * goods_list_index.htm, both directly under /app/.
     */
    public static final String GOODLIST = URL + "/app/goods_list_new.htm";
    public static final String GOODLIST2 = URL + "/app/goods_list_index.htm";// 首页
    /**
     * A root-level path like the goods list endpoints, not under /app/buyer/ or /app/seller/.
     */
    public static final String GOODSDETAIL = URL + "/app/goods_detail.htm";
    //    找回登录密码
    public static final String FORGETLOGINPSW = URL + "/app/set_password.htm";
    public static final String GOODSADDCHECK = URL + "/app/goods_add_check.htm";//上架商品是否需要审核
    //    注册
    public static final String REGIST = URL + "/app/register.htm";
    //    发送验证码
    public static final String SENDCODE = URL + "/app/send_register_code.htm";
    //    注册时判断是否是后台添加的店员
    public static final String HASREGISTSENDCODE = URL + "/app/send_code_register.htm";
    //    验证验证码
    public static final String CHECKCODE = URL + "/app/check_code.htm";
    //    商家营销统计
    public static final String SELLERMAIN = URL + "/app/seller/main.htm";
    //    个人中心
    public static final String USERMAIN = URL + "/app/buyer/user_main.htm";
    //    查看常用地址列表
    public static final String ADDRESSLIST = URL + "/app/buyer/address.htm";
    //    获取默认地址
    public static final String GETDEFAULTADDRESS = URL + "/app/buyer/get_default_address.htm";
    //    设置默认地址
    public static final String ADDRESSDEFAULT = URL + "/app/buyer/address_default_set.htm";
    //    删除地址
    public static final String DELETEADDRESS = URL + "/app/buyer/address_delete.htm";
    //    新增修改地址
    public static final String UPDATEADDRESS = URL + "/app/buyer/address_save_or_update.htm";
    //    修改登陆密码
    public static final String CHANGEPSW = URL + "/app/buyer/password_modify.htm";
    //    买家订单列表
    public static final String BUYER_ORDER_LIST = URL + "/app/buyer/order_list_new.htm";
    //    建行
    public static final String BUYER_ORDER_LIST_JH = URL + "/app/buyer/order_list_jh.htm";
//    商品分类获取
    public static final String GOODSCLASS = URL + "/app/goods_class.htm";
    //    商品查看立即下单
    public static final String ADD_ORDER = URL + "/app/seller/add_order.htm";
    //    积分商城
    public static final String INTEGRALGOODLIST = URL + "/app/integral_goods_list.htm";
    //    积分商城。换物分类栏
    public static final String GOODSCLASSINTEGRAL = URL+"/app/goods_class_integral.htm";
    //    积分商城商品详情
    public static final String INTERGRAL_GOODS_DETAIL = URL+"/app/integral_goods_detail.htm";
    //    实名认证
    public static final String NICKNAME = URL+"/app/buyer/set_nickname.htm";
    //商家积分订单详情
    public static final String SELLER_INTEGRAL_DETAIL = URL+"/app/seller/integral_detail.htm";
    //    商家积分订单列表
    public static final String SELLER_LIST_INTEGRAL = URL+"/app/seller/list_integral.htm";
    //    商家取消
    public static final String ORDER_CANCEL = URL+"/app/seller/integral_cancel.htm";
    //    商家确认取货
    public static final String ORDER_DETERMINE = URL+"/app/seller/integral_order_determine.htm";
    //    商家订单列表
    public static final String SELLER_ORDER_LIST = URL+"/app/seller/order_list_new.htm";
    //    商家订单。换物待评价列表
    public static final String STORE_LIST_EVALUATE = URL+"/app/seller/store_list_evaluate.htm";
    //    商家 库存评价
    public static final String ORDER_EVALUATE = URL+"/app/seller/integral_order_evaluate.htm";
    //    月饼下单
    public static final String ORDERDH = URL+"/app/seller/add_order_moon.htm";
//店铺点击收藏店铺
public static final String STOREFAVORITE = URL+"/app/buyer/add_store_favorite.htm";
    //店铺取消收藏
    public static final String DEL_STORE_FAVORITE = URL+"/app/buyer/del_store_favorite.htm";
    /**
     * Refer to it by this name exactly; its value is the root-level goods_del_xj.htm path.
     */
    public static final String DELXJ = URL+"/app/goods_del_xj.htm";
//    商家查看店铺
    public static final String STOREINFO = URL+"/app/store_info.htm";

    //上传图片
    public static final String UPLOADiMAGE = URL + "/app/image_upload.htm";
    //设置头像
    public static final String SETUSERPHOTO = URL + "/app/buyer/set_user_photo.htm";
    //    店铺点击收藏商品
    public static final String GOODSFAVORITE = URL+"/app/buyer/add_goods_favorite.htm";
    //上架官店
    public static final String ADDSTORE = URL+"/app/seller/add_store.htm";
    //店铺公告
    public static final String EDITSTORENOTICE = URL+"/app/seller/edit_store_notice.htm";
    //店铺信息
    public static final String EDITSTOREINFO = URL+ "/app/seller/edit_store_storeInfo.htm";
    //店铺图片
    public static final String STOREPHOTO = URL + "/app/seller/edit_store_photo.htm";
    //店铺展示
    public static final String STOREEXHIBITION = URL + "/app/seller/edit_store_exhibition.htm";
    //导图第一步
    public static final String DIAGRAM = URL + "/app/start_diagram.htm";
    //    设置支付密码
    public static final String PAYPSW = URL + "/app/buyer/pay_password_modify.htm";
    //    获取资讯新闻列表
    public static final String ACER_LIST = URL+"/app/buyer/acer_list.htm";
    //    忘记支付密码
    public static final String FORGETPAYPSW = URL + "/app/set_pay_password.htm";
    //    收藏列表
    public static final String FAVORITELIST = URL+ "/app/buyer/favorite_list.htm";
    //    获取银行卡信息
    public static final String GETBANKCARD = URL + "/app/buyer/get_bankcard.htm";
    //    设置银行卡信息
    public static final String SETBANKCARD = URL + "/app/buyer/set_bankcard.htm";
    //    判断是否设置了支付密码
    public static final String CHECKPAYPSW = URL + "/app/buyer/pay_password_check.htm";
    //    发布商品
    public static final String GOODSADD = URL + "/app/goods_add_new.htm";
    //  此用户是否已注册
    public static final String CHECKUSER = URL + "/app/check_user_is_reg.htm";
    //     资讯新闻
    public static final String ACER_INDEX = URL + "/app/buyer/acer_index.htm";
    //    任务操作列表
    public static final String OPERATRE_LIST = URL + "/app/operate_list.htm";
    //      任务操作详情
    public static final String OPERATRE_DETAIL = URL + "/app/operate_detail.htm";
    //      文章首页
    public static final String ARTICLE_INDEX = URL + "/app/article_index.htm";
    //       文章添加
    public static final String ARTICLE_SAVE = URL + "/app/buyer/article_save.htm";
    //       文章列表
    public static final String ARTICLE_LIST = URL + "/app/article_list.htm";
    //    月饼列表
    public static final String MOON_LIST = URL + "/app/buyer/moon_list.htm";
    //   惠果列表
    public static final String HAPPY_FRUIT_LIST = URL + "/app/buyer/happy_fruit_list.htm";
    /**
     * Lowercase name, unlike its neighbours; callers must use add_order_jh exactly. Its path sits
     * under /app/seller/, next to the add_order.htm used by ADD_ORDER.
     */
    public static final String add_order_jh = URL + "/app/seller/add_order_jh.htm";
    //    月饼首页
    public static final String MOON_INDEX = URL + "/app/buyer/moon_index.htm";
    //    资讯 惠果明细
    public static final String HAPPY_FRUIT_MX_LIST = URL + "/app/buyer/acer_hg_list.htm";
    //    惠果转赠列表
    public static final String HAPPY_FRUIT_ZZ_LIST = URL + "/app/buyer/acer_zz_list.htm";

    /**
     * Path under /app/buyer/, ending in set_agent.htm.
     */
    public static final String SET_AGENT = URL + "/app/buyer/set_agent.htm";
    //    月饼转增
    public static final String MOON_ZZ = URL + "/app/buyer/moon_zz_save.htm";
    //    月饼转增记录
    public static final String MOON_ZZ_LIST = URL + "/app/buyer/moon_zz_list.htm";
    //    推广二维码
    public static final String USER_EXTENSION = URL + "/app/buyer/user_extension.htm";
    //    惠果转增
    public static final String zhuanzeng = URL + "/app/buyer/happyFruit_zz_save.htm";
//    惠果提现
    public static final String WITHDRAWAL = URL + "/app/buyer/happyFruit_cash_save.htm";

}
