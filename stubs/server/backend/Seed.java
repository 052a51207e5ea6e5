// Stands for the backend's data at the run command's start: a merchant, its approved store and customers' data.
package backend;

import backend.Model.Member;
import backend.Model.Order;
import backend.Model.Store;
import backend.Model.User;

public class Seed {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    public static void fill(MerchantServer server) {
        User user = server.addUser(PHONE, PASSWORD);
        user.nickName = "爪爪店长";

        Store store = server.addStore(PHONE, "爪爪宠物生活馆", 2);
        store.address = "北京市朝阳区望京街道阜通东大街6号";
        store.mobPhone = PHONE;
        store.telephone = "010-64701234";
        store.latitude = "39.996794";
        store.longitude = "116.480881";
        store.description = "专业宠物寄养、洗澡美容，环境干净，24小时有人照看。";
        store.businessTime = "9:00-21:00";
        store.serviceIds.add("1");
        store.serviceIds.add("2");
        store.todayVisitors = 18;

        server.addCommodity(store, "1", "单间寄养，每天遛狗两次", "80", "68");
        server.addCommodity(store, "2", "洗澡、吹干、修剪指甲", "120", "99");

        server.addOrder(store, "1", 0, "王小明", "13911112222").leaveMsg = "狗狗怕生，请多安抚";
        Order bath = server.addOrder(store, "2", 0, "李娜", "13633334444");
        bath.petBreet = "比熊";
        bath.isShuttle = true;
        Order boarding = server.addOrder(store, "1", 1, "张伟", "13755556666");
        boarding.petBreet = "金毛";
        boarding.age = "3岁";
        boarding.remark = "每天喂两次";
        server.addOrder(store, "2", 1, "刘洋", "15800007777").petBreet = "柯基";
        server.addOrder(store, "2", 2, "陈静", "18612348888").cannelReason = "时间已约满";
        server.addOrder(store, "1", 3, "赵磊", "13511119999").petBreet = "萨摩耶";

        Member chen = server.addMember(store, "13612345678", "陈晨", "C", "北京");
        server.addPet(chen, "豆豆", "泰迪", 0, "2019-05-12");
        server.addPet(chen, "可乐", "柯基", 1, "2021-08-03");
        Member li = server.addMember(store, "13787654321", "李雷", "L", "北京");
        server.addPet(li, "旺财", "金毛", 1, "2018-11-20");
        server.addMember(store, "15912341234", "王芳", "W", "天津");
        server.addMember(store, "18811223344", "123宠物", "#", "北京");

        server.addMessage(user, "新订单", "您有一个新的寄养订单，请及时处理。");
        server.addMessage(user, "结算通知", "您的结算申请已提交，预计3个工作日内到账。");
        server.addMessage(user, "系统通知", "店铺审核已通过，欢迎入驻！");

        server.addCoupon("13912345678", "小美", "洗澡美容券", "886651", 50);
        server.addCoupon("13698761234", "阿强", "寄养优惠券", "552310", 80);
        server.addCoupon("15011112345", "婷婷", "新客立减券", "731904", 30);

        server.addBank("中国工商银行", "ICBC");
        server.addBank("中国建设银行", "CCB");
        server.addBank("中国农业银行", "ABC");
        server.addBank("招商银行", "CMB");

        System.out.println("Merchant account: phone " + PHONE + ", password " + PASSWORD);
        System.out.println("Coupons: phone ends 5678 code 886651, ends 1234 code 552310, ends 2345 code 731904");
    }
}
