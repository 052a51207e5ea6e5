/*
 * Wraps each merchant backend call in a static method that copies its arguments into a HashMap of
 * string form fields. The method then passes that map, a fixed endpoint and the caller's
 * HttpCallback to HttpRequests.post. Image uploads instead pass a File and a field name to
 * FileUploader.uploadAsync. No method returns a value or keeps state, so the outcome of every call
 * reaches the caller only through the callback. Numbers and booleans are turned into text here, so
 * every value in a parameter map is a String.
 */
package com.jalrivex.merchant.api;

import android.content.Context;

import com.jalrivex.merchant.bean.FDMerchantModel;
import com.jalrivex.merchant.support.FileUploader;
import com.jalrivex.merchant.volley.http.HttpCallback;
import com.jalrivex.merchant.volley.http.HttpRequests;

import java.io.File;
import java.util.HashMap;

public class MerchantApi
{
    //注册接口
    public static void register(Context context,String phone,String pswd,String securityCode,
                                HttpCallback callback){
        // Keys must match the server's field names exactly; the pswd argument goes out under
        // "password" and the code under "securityCode".
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("phone",phone);
        paramsMap.put("password",pswd);
        paramsMap.put("securityCode",securityCode);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/user/register",callback);
    }

    //登录验证码
    public static void requestLoginCode(Context context,String phone,HttpCallback callback){
        // requestLoginCode, sendForgotPasswordCode and resendSecurityCode send the same single
        // "phone" field and differ only in endpoint, so check the endpoint when editing any of
        // them.
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("phone",phone);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/user/to_login",callback);
    }

    //登录
    public static void login(Context context,String phone,String pswd,double lon,double lat,HttpCallback callback){
        // The signature takes lon before lat, the reverse of applyStore, so callers must pass
        // coordinates in the order each signature lists.
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("phone",phone);
        paramsMap.put("password",pswd);
        // String.valueOf writes the full double text: lon 116.4 becomes "116.4" and lat 39.9
        // becomes "39.9". A NaN coordinate would go out as the text "NaN".
        paramsMap.put("lon",String.valueOf(lon));
        paramsMap.put("lat",String.valueOf(lat));
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/user/login",callback);
    }

    //发送忘记密码的验证码
    public static void sendForgotPasswordCode(Context context,String phone,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("phone",phone);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/user/send_code_forget_psw",callback);
    }

    //重置登录密码
    public static void resetPassword(Context context,String phone,String newPassword,String securityCode,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("phone",phone);
        // The new password goes under "newPassword", not "password" as in register and login.
        paramsMap.put("newPassword",newPassword);
        paramsMap.put("securityCode",securityCode);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/user/reset_password",callback);
    }

    //申请入驻
    public static void applyStore(Context context,String storeName,String address,String phone,String idCardPic,
                                  String licensePic,boolean isHospital,double lat,double lon,HttpCallback callback){
        // Keys differ from the parameter names: the store name is sent as "name" and the licence
        // picture as "buzLicencePic". The picture arguments are plain strings, unlike the File
        // arguments of the upload methods.
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("name",storeName);
        paramsMap.put("address",address);
        paramsMap.put("phone",phone);
        paramsMap.put("idcardPic",idCardPic);
        paramsMap.put("buzLicencePic",licensePic);
        // The boolean is sent as the text "true" or "false".
        paramsMap.put("isHospital",isHospital?"true":"false");
        // Coordinates go under "latitude" and "longitude" here, not "lat" and "lon" as in login.
        paramsMap.put("latitude",String.valueOf(lat));
        paramsMap.put("longitude",String.valueOf(lon));
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/store/apply",callback);
    }

    //发送重试验证码
    public static void resendSecurityCode(Context context,String phone,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("phone",phone);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/user/re_send_security_code",callback);
    }

    //修改密码
    public static void modifyPassword(Context context,String oldPassword,String newPassword,String confirmNewPassword,HttpCallback callback){
        // All three strings are sent unchanged, and this method does not compare newPassword with
        // confirmNewPassword.
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("oldPassword",oldPassword);
        paramsMap.put("newPassword",newPassword);
        paramsMap.put("confirmNewPassword",confirmNewPassword);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/user/modify_password",callback);
    }

    //上传店铺图标
    public static void uploadStoreIcon(Context context,File image,int tag,final HttpCallback callback){
        // The upload runs only when tag is 108. Any other tag sends nothing and callback is never
        // invoked, so a caller waiting on it gets no answer.
        if(tag == 108) {
            // The last string before callback is the name the file is sent under, here "icon".
            FileUploader.uploadAsync(context, image, "https://merchant.example/api/v01/store/update_store_icon", "icon", callback);
        }
    }

    //上传店铺相册
    public static void uploadAlbumPic(Context context,File image,int tag,final HttpCallback callback){
        // Only tag 109 uploads; for any other value nothing is sent and callback never fires.
        if(tag == 109) {
            FileUploader.uploadAsync(context, image, "https://merchant.example/api/v01/store/upload_album", "pic", callback);
        }
    }

    //上传商家申请提交时的图片
    public static void uploadIdentityPic(Context context,File image,int tag,final HttpCallback callback){
        // The tag chooses both endpoint and field name: 100 sends the file as "idCardPic", 102 as
        // "buzLicensePic", and 104 to the same album endpoint and "pic" field as uploadAlbumPic.
        // Any other tag does nothing and never calls back.
        if(tag == 100) {
            FileUploader.uploadAsync(context, image, "https://merchant.example/api/v01/store/upload_identity_pic", "idCardPic",
                    callback);
        } else if(tag == 102){
            FileUploader.uploadAsync(context, image, "https://merchant.example/api/v01/store/upload_buzLicense_pic", "buzLicensePic",
                    callback);
        } else if(tag == 104) {
            FileUploader.uploadAsync(context, image, "https://merchant.example/api/v01/store/upload_album", "pic",
                    callback);
        }
    }

    //检测商家状态
    public static void loadStoreStatus(Context context,HttpCallback callback){
        // Calls that take nothing beyond context and callback use the two-argument
        // HttpRequests.post, with no parameter map.
        HttpRequests.post("https://merchant.example/api/v01/store/status",callback);
    }

    //完善商家信息
    public static void setStoreDetails(Context context,String storeId,String detailDescription,String bussinessTime,String ids,
                                       String phone,HttpCallback callback){
        // Argument order differs from the keys: bussinessTime, the third parameter, is sent as
        // "businessTime", ids as "serviceIds" and phone as "telephone".
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("storeId",storeId);
        paramsMap.put("description",detailDescription);
        paramsMap.put("serviceIds",ids);
        paramsMap.put("businessTime",bussinessTime);
        paramsMap.put("telephone",phone);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/store/set",callback);
    }

    //店铺分享
    public static void shareStore(Context context,HttpCallback callback){
        HttpRequests.post("https://merchant.example/api/v01/store/share",callback);
    }

    //修复用户信息
    public static void repairUserInfo(Context context,String realName,String idNumber,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("realName",realName);
        // idNumber is sent under "idCardNum".
        paramsMap.put("idCardNum",idNumber);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/user/repair_user_info",callback);
    }

    //查询用户详情
    public static void getUserDetail(Context context,String userId,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("userId",userId);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/user/get_detail_by_id",callback);
    }

    //接单或拒绝
    public static void acceptOrRefuseOrder(Context context,String orderId,String status,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("orderId",orderId);
        // status is forwarded as the caller's string, whereas updateOrderProcessing takes an int
        // and converts it.
        paramsMap.put("status",status);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/order/accept_or_refused",callback);
    }

    //更新订单处理状态
    public static void updateOrderProcessing(Context context,String orderId,int status,String orderTime,String inTime,
                                             String outTime,String remark,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("orderId",orderId);
        // An int status of 3 becomes "3". The three time arguments are sent as already formatted
        // strings, with no date parsing here.
        paramsMap.put("status",String.valueOf(status));
        paramsMap.put("orderTime",orderTime);
        paramsMap.put("inTime",inTime);
        paramsMap.put("outTime",outTime);
        paramsMap.put("remark",remark);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/order/update_processing",callback);
    }

    //按照类型获取消息列表
    public static void loadMessagesByType(Context context,String messageType,String lastTime,
                                          HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("messageType",messageType);
        paramsMap.put("lastTime",lastTime);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/message/get_by_type",callback);
    }

    //按照门店号请求订单列表
    public static void loadOrdersByType(Context context,String storeId,String type,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("storeId",storeId);
        paramsMap.put("type",type);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/order/get_by_type",callback);
    }

    //查询宠物列表
    public static void loadUserPets(Context context,String userId,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("userId",userId);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01//pet/list_by_user",callback);
    }

    //搜索订单
    public static void searchOrders(Context context,String storeId,String keyWords,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("storeId",storeId);
        // keyWords is sent unchanged, so an empty or untrimmed string reaches the server as is.
        paramsMap.put("keyWords",keyWords);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/order/search_by_key",callback);
    }

    //查询新订单数
    public static void loadNewOrderCount(Context context,String userId,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        // The new-order count is keyed by userId, unlike the other order calls, which use storeId.
        paramsMap.put("userId",userId);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/order/new_cnt",callback);
    }

    //查询商家首页
    public static void loadStoreHomePage(Context context,String storeId,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("storeId",storeId);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/store/home_page",callback);
    }

    //服务消息
    public static void loadServiceMessages(Context context,HttpCallback callback){
        HttpRequests.post("https://merchant.example/api/v01/appProperties/get_service_msg",callback);
    }

    //获取app版本信息
    public static void loadAppVersion(Context context,String userType,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("userType",userType);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01//appVersion/get",callback);
    }

    //查询商家详情
    public static void loadStoreDetail(Context context,String storeId,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("storeId",storeId);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/store/detail",callback);
    }

    //保存Commodity
    public static void saveCommodity(Context context,FDMerchantModel.Commodity commodity,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        // commodity must be non-null, and so must its price and activity price, because toString
        // is called on them. Otherwise a NullPointerException is thrown before any request is
        // made.
        paramsMap.put("storeId",commodity.getStoreId());
        paramsMap.put("typeId",commodity.getTypeId());
        paramsMap.put("serviceDescription",commodity.getServiceDescription());
        paramsMap.put("price",commodity.getPrice().toString());
        paramsMap.put("activityPrice",commodity.getActivityPrice().toString());
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/commodity/to_save",callback);
    }

    //更新Commodity
    public static void updateCommodity(Context context,String commodityId, String commodityType, String desc, String price, String activityPrice, HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        // Unlike saveCommodity, the update is keyed by commodityId and sends no storeId, and its
        // prices arrive already as strings.
        paramsMap.put("commodityId",commodityId);
        paramsMap.put("typeId",commodityType);
        paramsMap.put("serviceDescription",desc);
        paramsMap.put("price",price);
        paramsMap.put("activityPrice",activityPrice);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/commodity/update",callback);
    }

    //删除Commodity
    public static void deleteCommodity(Context context,String commodityId,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("commodityId",commodityId);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/commodity/delete",callback);
    }

    //加载商品类型
    public static void loadCommodityTypes(Context context,HttpCallback callback){
        HttpRequests.post("https://merchant.example/api/v01/commodity_type/get_all",callback);
    }

    //查询会员列表
    public static void loadVipList(Context context,String storeId,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("storeId",storeId);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/vip/get_by_storeId",callback);
    }

    //删除相册图片
    public static void deleteAlbumPic(Context context,String storeId,String albumpicId,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("storeId",storeId);
        // The key is spelled "albumPicId", while the parameter is albumpicId.
        paramsMap.put("albumPicId",albumpicId);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/store/delete_album_pic",callback);
    }

    //查询商家账单
    public static void loadBillsByStore(Context context,String storeId,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("storeId",storeId);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/bill/getByStoreId",callback);
    }

    //查询商家优惠券
    public static void loadCouponsByStore(Context context,String storeId,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("storeId",storeId);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/coupon/getByStoreId",callback);
    }

    //查询某件账单中的优惠券列表
    public static void loadCouponsByBill(Context context,String billId,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("billId",billId);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/coupon/getByBillId",callback);
    }

    //查询优惠券金额统计
    public static void loadCouponMoneyCount(Context context,String storeId,String status,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        paramsMap.put("storeId",storeId);
        paramsMap.put("status",status);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/coupon/getMoneyCnt",callback);
    }

    //优惠券兑换
    public static void exchangeCoupon(Context context,String userPhone,String password,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        // The customer phone goes under "phone" and the password under "consumePassword".
        paramsMap.put("phone",userPhone);
        paramsMap.put("consumePassword",password);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/coupon/exchange",callback);
    }

    //申请账单结算
    public static void submitBillCoupons(Context context,String storeId,int type,String alipayName,
                                         String ownerName,String bankName,String alipayNumber,String money,HttpCallback callback){
        HashMap<String,String> paramsMap = new HashMap<String,String>();
        // Every field is put into the map whatever type is, so fields the caller leaves unused go
        // out as passed, including null. type is sent as its decimal text, so 1 becomes "1", and
        // alipayNumber is sent under "cardNum".
        paramsMap.put("storeId",storeId);
        paramsMap.put("type",String.valueOf(type));
        paramsMap.put("alipayName",alipayName);
        paramsMap.put("ownerName",ownerName);
        paramsMap.put("bankName",bankName);
        paramsMap.put("cardNum",alipayNumber);
        paramsMap.put("money",money);
        HttpRequests.post(paramsMap,"https://merchant.example/api/v01/bill/billCoupons",callback);
    }

    //所有银行列表
    public static void loadBankList(Context context,HttpCallback callback){
        HttpRequests.post("https://merchant.example/api/v01/bill/all_bank",callback);
    }

    //网络精选图片
    public static void loadWebImages(Context context,HttpCallback callback){
        HttpRequests.post("https://merchant.example/api/v01/appProperties/get_CyWebImg",callback);
    }
}
