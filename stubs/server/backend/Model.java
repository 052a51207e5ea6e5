// Stands for the merchant backend's data: the records the stand-in server keeps in memory.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Model {

    /** A merchant account. */
    public static class User {
        public String id;
        public String phone;
        public String password; // null: registered without a password
        public String realName = "";
        public String idNum = "";
        public String nickName = "";
        public String createTime;
        public double lng;
        public double lat;
    }

    /** A store; status 0 none, 1 under review, 2 approved, 3 rejected. */
    public static class Store {
        public String id;
        public String userId;
        public int status;
        public String name = "";
        public String address = "";
        public String mobPhone = "";
        public String telephone = "";
        public String latitude = "";
        public String longitude = "";
        public boolean isHospital;
        public String identityPic = "";
        public String buzLicensePic = "";
        public String description = "";
        public String businessTime = "";
        public Set<String> serviceIds = new LinkedHashSet<>();
        public String iconUrl = "";
        public String qrUrl = "";
        /** picId to picture URL */
        public Map<String, String> albums = new LinkedHashMap<>();
        public String applyTime = "";
        public String throughPassTime = "";
        public String createTime = "";
        public int todayVisitors;
    }

    /** A service type of the platform; id "1" is the type with an out time. */
    public static class CommodityType {
        public String id;
        public String title;
        public String description;
        public String picUrl;
    }

    /** A service a store offers. Prices are numeric text. */
    public static class Commodity {
        public String id;
        public String storeId;
        public String typeId;
        public String title;
        public String description;
        public String price;
        public String activityPrice;
        public String picUrl;
        public String createTime;
        public boolean deleted;
    }

    /** An order; status 0 new, 1 in progress, 2 refused, 3 completed. Times "yyyy-MM-dd HH:mm". */
    public static class Order {
        public String id;
        public String storeId;
        public String commodityId = "";
        public String commodityTypeId;
        public String title;
        public int status;
        public String createTime;
        public String inTime = "";
        public String outTime = "";
        public String remark = "";
        public String leaveMsg = "";
        public String userId = "";
        public String userName = "";
        public String userPhone = "";
        public String petId = "";
        public String petBreet = "";
        public String age = "";
        public String petAge = "";
        public String petAddress = "";
        public boolean isShuttle;
        public boolean isCare;
        public String cannelReason = "";
    }

    /** A member (VIP) of a store: a customer of the other app. pinyin is a letter A-Z or "#". */
    public static class Member {
        public String vipId;
        public String storeId;
        public String userId;
        public String phone;
        public String nickName;
        public String pinyin;
        public String city = "";
        public String avatarUrl = "";
    }

    /** A customer's pet. sex 0 female, 1 male; birthday "yyyy-MM-dd". */
    public static class Pet {
        public String id;
        public String userId;
        public String name;
        public String breedId = "";
        public String breedName;
        public int sex;
        public String birthday;
        public String picUrl = "";
        public String petCard = "";
        public String describe = "";
    }

    /** A message to a merchant user. createTime "yyyy-MM-dd HH:mm:ss". */
    public static class Message {
        public String id;
        public String userId;
        public String title = "";
        public String content;
        public String createTime;
        public int readStatus;
    }

    /** A customer's coupon; consumeStoreId is set when redeemed, billId when a bill takes it. */
    public static class Coupon {
        public String id;
        public String couponId;
        public String name;
        public String code;
        public int amount;
        public String phone;
        public String nickName = "";
        public String userId = "";
        public String effBeginDate = "";
        public String effEndDate = "";
        public String receiveTime = "";
        public String rewardMsg = "";
        public String consumeStoreId;
        public String consumeTime;
        public String billId;
    }

    /** A settlement bill; type 1 Alipay, 2 bank; state "1" under review, "2" settled. */
    public static class Bill {
        public String id;
        public String storeId;
        public int type;
        public String alipayName = "";
        public String ownerName = "";
        public String bankName = "";
        public String cardNum = "";
        public int money;
        public String createTime;
        public String arrivalTime = "";
        public String state = "1";
        public String reckoningTime = "";
        public List<Coupon> coupons = new ArrayList<>();
    }

    public static class Bank {
        public String id;
        public String name;
        public String shortName;
    }
}
