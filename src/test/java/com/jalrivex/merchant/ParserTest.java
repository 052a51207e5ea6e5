package com.jalrivex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalrivex.merchant.bean.FDBillModel;
import com.jalrivex.merchant.bean.FDCommodityTypeModel;
import com.jalrivex.merchant.bean.FDConsumptionDetailModel;
import com.jalrivex.merchant.bean.FDCouponUserModel;
import com.jalrivex.merchant.bean.FDMemberModel;
import com.jalrivex.merchant.bean.FDMerchantDetailModel;
import com.jalrivex.merchant.bean.FDMerchantModel;
import com.jalrivex.merchant.bean.FDMessageModel;
import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.bean.FDPetModel;
import com.jalrivex.merchant.bean.FDUserInfo;
import com.jalrivex.merchant.bean.FDbankModel;
import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.parser.BankParser;
import com.jalrivex.merchant.parser.BillParser;
import com.jalrivex.merchant.parser.CommodityTypeParser;
import com.jalrivex.merchant.parser.ConsumptionDetailParser;
import com.jalrivex.merchant.parser.CouponUserParser;
import com.jalrivex.merchant.parser.MemberParser;
import com.jalrivex.merchant.parser.MerchantDetailParser;
import com.jalrivex.merchant.parser.MessageListParser;
import com.jalrivex.merchant.parser.OrderListParser;
import com.jalrivex.merchant.parser.PetListParser;
import com.jalrivex.merchant.parser.StoreJsonParser;
import com.jalrivex.merchant.parser.UserJsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The parsers on replies shaped as the backend (and its stand-in) sends them, one job a method. */
public class ParserTest extends AppTestBase {

    /** A success reply around the data, written with ' for ". */
    private static String ok(String data) {
        return ("{'code':'SUCCESS','msg':'','data':" + data + "}").replace('\'', '"');
    }

    private static final String ERROR = "{\"code\":\"NOT_FOUND\",\"msg\":\"店铺不存在\"}";

    @Test
    public void loginAndUserDetail() {
        FDUserInfo login = UserJsonParser.parseLoginResult(null, ok("{'access_token':'token=ab12','userId':'101'}"));
        assertEquals("101", login.getUserId());
        assertEquals("token=ab12", StaticStringHolder.getFirstText());
        // An error reply has no data: no user id, and the session token stays as it was.
        assertNull(UserJsonParser.parseLoginResult(null, ERROR).getUserId());
        assertEquals("token=ab12", StaticStringHolder.getFirstText());

        FDUserInfo user = UserJsonParser.parseUserInfo(null, ok("{'userId':'101','status':1,'phone':'13800000001',"
                + "'avater':0,'realName':'张三','idNum':'110101199001011234','dimensionsCode':0,'lng':116.4,'lat':39.9}"));
        assertEquals("13800000001", user.getPhone());
        assertEquals("张三", user.getRealName());
        assertEquals("110101199001011234", user.getIdNum());
        // Not yet filled in: the detail screen reads "" and leaves the form editable.
        FDUserInfo bare = UserJsonParser.parseUserInfo(null, ok("{'userId':'101','phone':'13800000001'}"));
        assertEquals("", bare.getRealName());
        assertEquals("", bare.getIdNum());
    }

    @Test
    public void storePageWithServices() {
        FDMerchantModel store = StoreJsonParser.parseStore(null, ok("{'storeId':'7','storeName':'宠爱之家',"
                + "'todayOrders':'3','todayVisitors':'12','storeImgName':'http://merchant.example/files/i.png',"
                + "'businessTime':'8:00-20:00','telephone':'010-1234','commoditys':[{'id':'31','typeId':'2',"
                + "'title':'洗澡美容','serviceDescription':'洗护','price':'128','activityPrice':'99.5','isDel':false}]}"));
        assertEquals("宠爱之家", store.getStoreName());
        assertEquals("3", store.getTodayOrders());
        assertEquals("8:00-20:00", store.getBusinessTime());
        FDMerchantModel.Commodity service = store.getCommoditysList().get(0);
        assertEquals("洗澡美容", service.getTitle());
        assertEquals(new BigDecimal("128"), service.getPrice());
        assertEquals(new BigDecimal("99.5"), service.getActivityPrice());
        // No hours given: the default ones; no service list: none, and an empty one stays empty.
        FDMerchantModel bare = StoreJsonParser.parseStore(null, ok("{'storeId':'7','storeName':'宠爱之家'}"));
        assertEquals("9:00-21:00", bare.getBusinessTime());
        assertNull(bare.getCommoditysList());
        assertEquals(0, StoreJsonParser.parseStore(null, ok("{'commoditys':[]}")).getCommoditysList().size());
        assertNull(StoreJsonParser.parseStore(null, ERROR).getStoreName());
    }

    @Test
    public void storeDetail() {
        FDMerchantDetailModel detail = MerchantDetailParser.parseMerchantDetail(null, ok("{'albums':[{'picId':'p1',"
                + "'bigPicName':'http://merchant.example/files/p1.png'},null],'typeList':[{'commodityTypeId':'1',"
                + "'title':'寄养','selected':true},{'commodityTypeId':'2','title':'洗澡美容','selected':false}]}"));
        assertEquals(1, detail.getAlbumsList().size());
        assertEquals("p1", detail.getAlbumsList().get(0).getPicId());
        assertTrue(detail.getTypeList().get(0).isSelected());
        assertFalse(detail.getTypeList().get(1).isSelected());
        // A reply without data leaves both lists unset instead of failing.
        FDMerchantDetailModel none = MerchantDetailParser.parseMerchantDetail(null, ERROR);
        assertNull(none.getAlbumsList());
        assertNull(none.getTypeList());
    }

    @Test
    public void commodityTypes() {
        List<FDCommodityTypeModel> types = CommodityTypeParser.parseCommodityTypes(null, ok("{'commodityTypes':["
                + "{'commodityTypeId':'1','title':'寄养','bigPicName':'http://merchant.example/files/t1.png'}]}"));
        assertEquals("1", types.get(0).getId());
        assertEquals("寄养", types.get(0).getTitle());
        assertEquals("http://merchant.example/files/t1.png", types.get(0).getBigImg());
        // Empty or missing: null, on which the store page toasts that the types failed to load.
        assertNull(CommodityTypeParser.parseCommodityTypes(null, ok("{'commodityTypes':[]}")));
        assertNull(CommodityTypeParser.parseCommodityTypes(null, ok("{}")));
    }

    @Test
    public void orders() {
        List<FDOrderModel> orders = OrderListParser.parseOrders(null, ok("{'orderExpands':[{'orderId':'20150601',"
                + "'commodityTypeId':'1','title':'寄养','status':1,'inTime':'2015-06-01 10:00','outTime':"
                + "'2015-06-03 10:00','userName':'李四','userPhone':'13900000002','isShuttle':true,'petBreet':'泰迪',"
                + "'age':'2岁'}]}"));
        FDOrderModel order = orders.get(0);
        assertEquals("20150601", order.getId());
        assertEquals(1, order.getStatus());
        assertEquals("2015-06-03 10:00", order.getOutTime());
        assertTrue(order.isShuttle());
        assertEquals("13900000002", order.getUserPhone());
        // A tab without orders gets null and shows its empty view.
        assertNull(OrderListParser.parseOrders(null, ok("{'orderExpands':[]}")));
        assertNull(OrderListParser.parseOrders(null, ERROR));
    }

    @Test
    public void membersWithHashRule() {
        String reply = ok("{'vipList':[{'phone':'13900000003','nickName':'王五','pinyin':'w'},"
                + "{'phone':'13900000004','nickName':'★','pinyin':'#'},{'phone':'null','nickName':'无号','pinyin':'n'},"
                + "{'phone':'','nickName':'空号','pinyin':'k'},{'phone':'13900000005','nickName':'艾','pinyin':'a'}]}");
        List<FDMemberModel> members = MemberParser.parseMembers(null, reply);
        // "#" and members without a phone are left out; letters come upper-cased, in server order.
        assertEquals(2, members.size());
        assertEquals("W", members.get(0).getPinyin());
        assertEquals("A", members.get(1).getPinyin());
        List<FDMemberModel> special = MemberParser.parseSpecialMembers(null, reply);
        assertEquals(1, special.size());
        assertEquals("★", special.get(0).getNickName());
        assertEquals("#", special.get(0).getPinyin());
        assertNull(MemberParser.parseMembers(null, ok("{'vipList':[]}")));
        assertNull(MemberParser.parseSpecialMembers(null, ok("{}")));
    }

    @Test
    public void pets() {
        List<FDPetModel> pets = PetListParser.parsePets(null, ok("{'pets':[{'id':'9','name':'豆豆','petBreetName':"
                + "'泰迪','sex':0,'birthday':'2013-05-01','smallHeadPortraitName':'http://merchant.example/files/d.png'},"
                + "null]}"));
        assertEquals(1, pets.size());
        assertEquals("豆豆", pets.get(0).getName());
        assertEquals(0, pets.get(0).getSex());
        assertEquals("2013-05-01", pets.get(0).getBirthday());
        // Unlike the other lists, no pets is an empty list; only a missing one is null.
        assertEquals(0, PetListParser.parsePets(null, ok("{'pets':[]}")).size());
        assertNull(PetListParser.parsePets(null, ok("{}")));
    }

    @Test
    public void messages() {
        List<FDMessageModel> messages = MessageListParser.parseMessages(null, ok("{'messageSendList':[{'id':'5',"
                + "'title':'新订单','content':'您有一个新订单','createTime':'2015-06-01 09:00:00','readStatus':0}]}"));
        assertEquals("您有一个新订单", messages.get(0).getContent());
        assertEquals("2015-06-01 09:00:00", messages.get(0).getCreateTime());
        assertNull(MessageListParser.parseMessages(null, ok("{'messageSendList':[]}")));
        assertNull(MessageListParser.parseMessages(null, ERROR));
    }

    @Test
    public void coupons() {
        String consumed = ok("{'totalMoney':150,'couponUsers':[{'phone':'13900000006','consumePassword':'8888',"
                + "'amount':100,'consumeTime':'2015-06-01 12:00:00'},{'phone':'13900000007','consumePassword':'6666',"
                + "'amount':50,'consumeTime':'2015-06-02 12:00:00'}]}");
        assertEquals(150, ConsumptionDetailParser.parseTotalMoney(null, consumed));
        List<FDConsumptionDetailModel> rows = ConsumptionDetailParser.parseConsumptionDetails(null, consumed);
        assertEquals(2, rows.size());
        assertEquals("6666", rows.get(1).getConsumePassword());
        assertEquals(50, rows.get(1).getAmount());
        // Nothing redeemed: a sum of 0 and no rows; an error reply reads as 0 too.
        assertEquals(0, ConsumptionDetailParser.parseTotalMoney(null, ok("{'couponUsers':[]}")));
        assertNull(ConsumptionDetailParser.parseConsumptionDetails(null, ok("{'totalMoney':0,'couponUsers':[]}")));
        assertEquals(0, ConsumptionDetailParser.parseTotalMoney(null, ERROR));

        List<FDCouponUserModel> billed = CouponUserParser.parseCouponUsers(null, ok("{'couponUsers':[{'nickName':"
                + "'赵六','phone':'13900000008','consumePassword':'1234','amount':20,'rewardMsg':'满100减20'}]}"));
        assertEquals("赵六", billed.get(0).getNickName());
        assertEquals(20, billed.get(0).getAmount());
        assertEquals("满100减20", billed.get(0).getRewardMsg());
        assertNull(CouponUserParser.parseCouponUsers(null, ok("{}")));
    }

    @Test
    public void bills() {
        List<FDBillModel> bills = BillParser.parseBills(null, ok("{'billExpands':[{'billId':'b1','couponName':'满减券',"
                + "'couponCnt':'2','money':150,'type':'2','bankName':'招商银行','cardNum':'6225880012345678','state':'1',"
                + "'createTime':'2015-06-05 10:00:00'}]}"));
        FDBillModel bill = bills.get(0);
        assertEquals("b1", bill.getId());
        assertEquals(150, bill.getMoney());
        assertEquals("2", bill.getType());
        assertEquals("6225880012345678", bill.getCardNum());
        assertEquals("1", bill.getState());
        assertNull(BillParser.parseBills(null, ok("{'billExpands':[]}")));
    }

    @Test
    public void banks() {
        List<FDbankModel> banks = BankParser.parseBanks(null, ok("{'bankList':[{'id':'1','name':'工商银行',"
                + "'shortName':'ICBC','isDel':false},{'id':'2','name':'招商银行','shortName':'CMB','isDel':false}]}"));
        assertEquals(2, banks.size());
        assertEquals("招商银行", banks.get(1).getName());
        assertNull(BankParser.parseBanks(null, ok("{}")));
        assertNull(BankParser.parseBanks(null, ERROR));
    }
}
