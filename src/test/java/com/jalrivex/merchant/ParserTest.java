/*
 * Calls the app's JSON parsers directly on hand-written replies and checks what they return for
 * error codes, empty or absent lists, absent fields and null entries. Every parser gets null as
 * its first argument, except the city lookup, which gets the application. ok builds a success
 * envelope around a data object, and ERROR is a failure envelope with no data key. The only shared
 * static state is StaticStringHolder, which one test sets and then reads back.
 */
package com.jalrivex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalrivex.merchant.bean.FDMemberModel;
import com.jalrivex.merchant.bean.FDMerchantDetailModel;
import com.jalrivex.merchant.bean.FDMerchantModel;
import com.jalrivex.merchant.bean.FDUserInfo;
import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.parser.AddressParser;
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

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The parsers' branches that no job test reaches: empty, missing or error replies, and skipped entries. */
public class ParserTest extends AppTestBase {

    /** A success reply around the data, written with ' for ". */
    private static String ok(String data) {
        // Every ' becomes ", so data cannot carry a literal apostrophe. For example, ok("{}")
        // gives {"code":"SUCCESS","msg":"","data":{}}.
        return ("{'code':'SUCCESS','msg':'','data':" + data + "}").replace('\'', '"');
    }

    /**
     * Has no data key at all, so each parser must cope with the data being absent as well as
     * empty.
     */
    private static final String ERROR = "{\"code\":\"NOT_FOUND\",\"msg\":\"店铺不存在\"}";

    /** Empty, missing or error replies read as null, on which the screens show their empty view or toast. */
    @Test
    public void emptyMissingOrErrorListsAreNull() {
        // For an error, the store and merchant-detail parsers still return an object whose fields
        // are null. Only the list parsers return null itself.
        assertNull(StoreJsonParser.parseStore(null, ERROR).getStoreName());
        FDMerchantDetailModel none = MerchantDetailParser.parseMerchantDetail(null, ERROR);
        assertNull(none.getAlbumsList());
        assertNull(none.getTypeList());
        // An empty array and an absent key both read as null, so screens treat them the same way.
        assertNull(CommodityTypeParser.parseCommodityTypes(null, ok("{'commodityTypes':[]}")));
        assertNull(CommodityTypeParser.parseCommodityTypes(null, ok("{}")));
        assertNull(OrderListParser.parseOrders(null, ok("{'orderExpands':[]}")));
        assertNull(OrderListParser.parseOrders(null, ERROR));
        assertNull(MemberParser.parseMembers(null, ok("{'vipList':[]}")));
        assertNull(MemberParser.parseSpecialMembers(null, ok("{}")));
        assertNull(PetListParser.parsePets(null, ok("{}")));
        assertNull(MessageListParser.parseMessages(null, ok("{'messageSendList':[]}")));
        assertNull(MessageListParser.parseMessages(null, ERROR));
        // A zero total with no coupon users also counts as an empty list.
        assertNull(ConsumptionDetailParser.parseConsumptionDetails(null, ok("{'totalMoney':0,'couponUsers':[]}")));
        assertNull(CouponUserParser.parseCouponUsers(null, ok("{}")));
        assertNull(BillParser.parseBills(null, ok("{'billExpands':[]}")));
        assertNull(BankParser.parseBanks(null, ok("{}")));
        assertNull(BankParser.parseBanks(null, ERROR));
    }

    /** Where a reply lacks a value: the session kept, "" fields, default hours, empty lists, sums of 0. */
    @Test
    public void missingValuesKeepTheirDefaults() {
        StaticStringHolder.setFirstText("token=ab12");
        // The failed login leaves the session text set before it untouched.
        assertNull(UserJsonParser.parseLoginResult(null, ERROR).getUserId());
        assertEquals("token=ab12", StaticStringHolder.getFirstText());
        // realName and idNum are absent from the reply and come back as "" rather than null.
        FDUserInfo bare = UserJsonParser.parseUserInfo(null, ok("{'userId':'101','phone':'13800000001'}"));
        assertEquals("", bare.getRealName());
        assertEquals("", bare.getIdNum());

        // Without a business time the store gets "9:00-21:00". Without a commoditys key its list
        // is null, whereas an empty array gives a list of size 0.
        FDMerchantModel store = StoreJsonParser.parseStore(null, ok("{'storeId':'7','storeName':'宠爱之家'}"));
        assertEquals("9:00-21:00", store.getBusinessTime());
        assertNull(store.getCommoditysList());
        assertEquals(0, StoreJsonParser.parseStore(null, ok("{'commoditys':[]}")).getCommoditysList().size());
        // Unlike the other lists, no pets is an empty list.
        assertEquals(0, PetListParser.parsePets(null, ok("{'pets':[]}")).size());
        // The total reads 0 both for a reply without totalMoney and for an error.
        assertEquals(0, ConsumptionDetailParser.parseTotalMoney(null, ok("{'couponUsers':[]}")));
        assertEquals(0, ConsumptionDetailParser.parseTotalMoney(null, ERROR));
        // A service with no price, or a null one, costs 0.
        FDMerchantModel.Commodity unpriced = StoreJsonParser.parseStore(null,
                ok("{'commoditys':[{'id':'1','price':null}]}")).getCommoditysList().get(0);
        // signum is 0 exactly when the value is zero, whether the price was missing or null.
        assertEquals(0, unpriced.getPrice().signum());
        assertEquals(0, unpriced.getActivityPrice().signum());
    }

    /** A name fragment finds the first city holding it: the hot entry before the indexed one. */
    @Test
    public void cityLookupTakesTheFirstMatch() {
        assertEquals("#", AddressParser.findCity(RuntimeEnvironment.getApplication(), "杭州").getIndex());
    }

    /** Null entries are skipped; members under "#" or without a phone leave the lettered list. */
    @Test
    public void skippedEntriesAndTheHashRule() {
        // Of the two album entries, the null one is skipped, leaving 1. The pet list below works
        // the same way.
        assertEquals(1, MerchantDetailParser.parseMerchantDetail(null, ok("{'albums':[{'picId':'p1',"
                + "'bigPicName':'http://merchant.example/files/p1.png'},null]}")).getAlbumsList().size());
        assertEquals(1, PetListParser.parsePets(null, ok("{'pets':[{'id':'9','name':'豆豆',"
                + "'petBreetName':'泰迪','sex':0,'birthday':'2013-05-01','smallHeadPortraitName':''},null]}")).size());

        // Five members: one with pinyin "#", one with the text "null" as phone, one with an empty
        // phone, and two lettered ones.
        String reply = ok("{'vipList':[{'phone':'13900000003','nickName':'王五','pinyin':'w'},"
                + "{'phone':'13900000004','nickName':'★','pinyin':'#'},{'phone':'null','nickName':'无号','pinyin':'n'},"
                + "{'phone':'','nickName':'空号','pinyin':'k'},{'phone':'13900000005','nickName':'艾','pinyin':'a'}]}");
        List<FDMemberModel> members = MemberParser.parseMembers(null, reply);
        // Only the two lettered members with real phones remain, in reply order (w before a), with
        // their pinyin upper-cased.
        assertEquals(2, members.size());
        assertEquals("W", members.get(0).getPinyin());
        assertEquals("A", members.get(1).getPinyin());
        List<FDMemberModel> special = MemberParser.parseSpecialMembers(null, reply);
        // The "#" member appears only in the special list, keeping its "#" pinyin.
        assertEquals(1, special.size());
        assertEquals("★", special.get(0).getNickName());
        assertEquals("#", special.get(0).getPinyin());
    }
}
