/*
 * Serves the user side of the backend from in-memory tables read from the users part of the seed,
 * so accounts, cards, withdrawals and notices last only while the process runs. Each route runs
 * while holding this object's lock. Routes registered through user first look up the token field
 * and answer with a login failure when no user has that token. Account, withdrawal and application
 * routes add notices to the messages table, which the message-server routes then list, mark read
 * or delete.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The backend's user side: accounts, SMS codes, profile, addresses, bank cards, wallet and withdrawals,
 * notices (the message server), help pages, the member lookup and the payment orders. Seed: the "users" part of seed.json.
 */
public final class UserRoutes {

    /** A handler for a path that needs a logged-in user (form field token). */
    private interface UserRoute {
        Object answer(Map<String, String> user, Backend.Call call) throws Exception;
    }

    private static final Type TABLE = new TypeToken<List<Map<String, String>>>() {
    }.getType();
    private static final String[] ADDRESS_FIELDS = {"addr_name", "addr_mobile", "addr_postcode", "addr_detail",
            "province_id", "province_name", "city_id", "city_name", "area_id", "area_name", "is_default"};
    private static final int PAGE_SIZE = 10;

    private final Backend backend;
    private final JsonObject seed = Backend.seed("users");
    private final List<Map<String, String>> users = table("users");
    private final List<Map<String, String>> incomes = table("incomes");
    private final List<Map<String, String>> draws = table("draws");
    private final List<Map<String, String>> cards = table("cards");
    private final List<Map<String, String>> addresses = table("addresses");
    private final List<Map<String, String>> messages = table("messages");
    private final List<Map<String, String>> banks = table("banks");
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> bindings = new HashMap<>();
    private final Map<String, Map<String, String>> applications = new HashMap<>();
    private final Map<String, Backend.Bytes> pictures = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 100;

    public UserRoutes(Backend backend) {
        this.backend = backend;
        pictures.put(seed.getAsJsonObject("share").get("sharePic").getAsString(), Backend.picture(0x25A2FF));
        on("/Api/index/sms", this::sms);
        on("/Api/user/reg", this::register);
        on("/Api/user/login", this::login);
        on("/api/user/getAppidIsBindUserName", this::loginThird);
        on("/api/user/extendLogin", this::bind);
        on("/Api/user/findUserPasswordInfo", this::findPassword);
        user("/api/user/getUserinfo", (u, call) -> Backend.ok(profile(u)));
        user("/Api/user/updateUserInfo", this::updateUser);
        user("/api/user/addApiUserFeedbackInfo", this::feedback);
        on("/api/index/getConfigInfo", call -> Backend.ok(row("config_service_tel", text("service_tel"))));
        on("/api/user/getUserNoticInfo", this::noticeCount);
        on("/api/index/getpageinfo/", this::page);
        prefix("/user/pics/", call -> pictures.get(call.path));
        user("/api/UserAddress/getUserAddressListInfo", (u, call) -> Backend.ok(mine(addresses, u)));
        user("/api/UserAddress/addOrUpdateUserAddressInfo", this::saveAddress);
        user("/api/UserAddress/delUserAddressInfo", (u, call) -> remove(addresses, "addressid", call.get("addressid"), u, "地址不存在"));
        user("/api/deposit/getUserApiUserCardListInfo", (u, call) -> Backend.ok(mine(cards, u)));
        user("/api/deposit/updateUserApiBankIsDefaultOneInfo", this::defaultCard);
        user("/api/deposit/delUserApiUserCardOneInfo", (u, call) -> remove(cards, "cardid", call.get("cardid"), u, "银行卡不存在"));
        on("/api/deposit/getApiBankListInfo", call -> Backend.ok(banks));
        user("/api/deposit/addOrUpdateUserApiBankOneInfo", this::addCard);
        user("/api/deposit/getUserWithdrawDepositListInfo", this::records);
        user("/api/deposit/getUserWithdrawDepositInfo", (u, call) -> Backend.ok(limits(u)));
        user("/api/deposit/addUserWithdrawDepositInfo", this::withdraw);
        on("/msg/message/querylist", this::messageList);
        on("/msg/message/read", call -> messageUpdate(call, "status"));
        on("/msg/message/del", call -> messageUpdate(call, null));
        on("/msg/message/getUnReadCount", call -> msg(unread(field(call, "id"))));
        on("/api/User/getMemberInfo", this::member);
        user("/api/user/applyCompanyInfo2", this::apply);
        on("/web/wx/pay", this::wxOrder);
        prefix("/Api/AlipayApp/sign", this::aliOrder);
    }

    /** The user id that a login token belongs to, or null when the token is unknown. */
    public synchronized String userIdByToken(String token) {
        Map<String, String> user = byToken(token);
        return user == null ? null : user.get("userid");
    }

    /** The last SMS code made for the phone (any purpose), or null; stands in for reading the SMS. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    // ---- accounts

    private Object sms(Backend.Call call) {
        String phone = call.get("user_mobile");
        if (!phone.matches("1\\d{10}")) {
            return Backend.fail("请输入正确的手机号");
        }
        if (call.get("type").equals("2") && byPhone(phone) == null) {
            return Backend.fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + call.get("type"), code);
        lastCodes.put(phone, code);
        System.out.println("[sms] " + phone + " " + call.get("type") + " " + code);
        return ok(null, "发送成功");
    }

    private Object register(Backend.Call call) {
        if (byPhone(call.get("user_mobile")) != null) {
            return Backend.fail("该手机号已注册");
        }
        if (!checkCode(call, "1")) {
            return Backend.fail("验证码错误");
        }
        return ok(profile(newUser(call)), "注册成功");
    }

    private Object login(Backend.Call call) {
        Map<String, String> user = byPhone(call.get("user_mobile"));
        if (user == null) {
            return Backend.fail("该手机号未注册");
        }
        if (!user.get("user_password").equals(call.get("user_password"))) {
            return Backend.fail("密码错误");
        }
        return ok(profile(user), "登录成功");
    }

    /** Third-party login: the bound account, or no data when the platform id is bound to none. */
    private Object loginThird(Backend.Call call) {
        Map<String, String> user = find(users, "userid", bindings.get(call.get("type") + "|" + call.get("appid")), null);
        return Backend.ok(user == null ? null : profile(user));
    }

    /** Binds a platform id to the phone's account, registering the phone when it is new. */
    private Object bind(Backend.Call call) {
        Map<String, String> user = byPhone(call.get("user_mobile"));
        if (user != null && !user.get("user_password").equals(call.get("user_password"))) {
            return Backend.fail("密码错误");
        }
        if (!checkCode(call, "1")) {
            return Backend.fail("验证码错误");
        }
        if (user == null) {
            user = newUser(call);
        }
        bindings.put(call.get("type") + "|" + call.get("appid"), user.get("userid"));
        return ok(profile(user), "绑定成功");
    }

    private Object findPassword(Backend.Call call) {
        Map<String, String> user = byPhone(call.get("user_mobile"));
        if (user == null) {
            return Backend.fail("该手机号未注册");
        }
        if (!checkCode(call, "2")) {
            return Backend.fail("验证码错误");
        }
        user.put("user_password", call.get("user_password"));
        return ok(null, "密码修改成功");
    }

    private Object updateUser(Map<String, String> user, Backend.Call call) {
        if (call.get("user_username").isEmpty()) {
            return Backend.fail("昵称不能为空");
        }
        user.put("user_username", call.get("user_username"));
        byte[] picture = call.files.get("user_pics");
        if (picture != null) {
            String path = "/user/pics/" + user.get("userid") + "_" + next() + ".jpg";
            pictures.put(path, new Backend.Bytes("image/jpeg", picture));
            user.put("user_pics", path);
        }
        return ok(profile(user), "修改成功");
    }

    private Object feedback(Map<String, String> user, Backend.Call call) {
        if (call.get("content").isEmpty()) {
            return Backend.fail("请输入反馈内容");
        }
        feedback.add(row("userid", user.get("userid"), "content", call.get("content"), "create_time", now()));
        return ok(null, "提交成功，感谢您的反馈");
    }

    private Object noticeCount(Backend.Call call) {
        Map<String, String> user = byToken(call.get("token"));
        return Backend.ok(Collections.singletonMap("notic_1", user == null ? 0 : unread(user.get("userid"))));
    }

    /** A help page (HelpActivity's ids) as plain HTML. */
    private Object page(Backend.Call call) {
        JsonArray page = seed.getAsJsonObject("pages").getAsJsonArray(call.get("id"));
        if (page == null) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + page.get(0).getAsString() + "</title></head><body>" + page.get(1).getAsString() + "</body></html>";
    }

    // ---- addresses and bank cards

    private Object saveAddress(Map<String, String> user, Backend.Call call) {
        String id = call.get("addressid");
        Map<String, String> address = find(addresses, "addressid", id, user);
        if (id.isEmpty()) {
            address = row("addressid", next(), "userid", user.get("userid"), "is_default", "0");
            addresses.add(address);
        } else if (address == null) {
            return Backend.fail("地址不存在");
        }
        for (String key : ADDRESS_FIELDS) {
            if (call.params.containsKey(key)) {
                address.put(key, call.get(key));
            }
        }
        if (address.get("is_default").equals("1")) {
            for (Map<String, String> other : mine(addresses, user)) {
                other.put("is_default", other == address ? "1" : "0");
            }
        }
        return ok(null, id.isEmpty() ? "添加成功" : "修改成功");
    }

    /** Cards mark the default with is_default "2" and the others with "1" (the card list's check box). */
    private Object defaultCard(Map<String, String> user, Backend.Call call) {
        Map<String, String> card = find(cards, "cardid", call.get("cardid"), user);
        if (card == null) {
            return Backend.fail("银行卡不存在");
        }
        for (Map<String, String> other : mine(cards, user)) {
            other.put("is_default", other == card ? "2" : "1");
        }
        return ok(null, "修改成功");
    }

    private Object addCard(Map<String, String> user, Backend.Call call) {
        Map<String, String> bank = find(banks, "id", call.get("kaihuhangid"), null);
        String number = call.get("kahao");
        if (bank == null) {
            return Backend.fail("请选择银行");
        }
        if (!number.matches("\\d{12,19}")) {
            return Backend.fail("请输入正确的银行卡号");
        }
        if (call.get("chikaren").isEmpty()) {
            return Backend.fail("请输入持卡人");
        }
        if (find(cards, "kahao", number, user) != null) {
            return Backend.fail("该银行卡已添加");
        }
        cards.add(row("cardid", next(), "userid", user.get("userid"), "kaihuhangid", bank.get("id"),
                "kaihuhang", bank.get("bank_title"), "kahao", number, "chikaren", call.get("chikaren"),
                "is_default", find(cards, "is_default", "2", user) == null ? "2" : "1"));
        return ok(null, "添加成功");
    }

    // ---- wallet

    /** type 1: balance and income records; type 2: balance and withdrawal records; by page. */
    private Object records(Map<String, String> user, Backend.Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_money", user.get("user_money"));
        data.put("moneyList", page(mine(call.get("type").equals("2") ? draws : incomes, user), call.get("page"), PAGE_SIZE));
        return Backend.ok(data);
    }

    /** This month's limits, what is left of them, the single bounds and the default card. */
    private Map<String, Object> limits(Map<String, String> user) {
        JsonObject limits = seed.getAsJsonObject("limits");
        BigDecimal used = BigDecimal.ZERO;
        int count = 0;
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        for (Map<String, String> draw : mine(draws, user)) {
            Date time = new Date(Long.parseLong(draw.get("create_time")) * 1000);
            if (!draw.get("refund_status").equals("2") && new SimpleDateFormat("yyyyMM").format(time).equals(month)) {
                used = used.add(new BigDecimal(draw.get("draw_money")));
                count++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("tmoney", limits.get("tmoney").getAsString());
        data.put("tnumber", limits.get("tnumber").getAsString());
        data.put("smoney", limits.get("tmoney").getAsBigDecimal().subtract(used).doubleValue());
        data.put("snumber", limits.get("tnumber").getAsInt() - count);
        data.put("min_money", limits.get("min_money").getAsDouble());
        data.put("max_money", limits.get("max_money").getAsDouble());
        data.put("cardInfo", find(cards, "is_default", "2", user));
        return data;
    }

    private Object withdraw(Map<String, String> user, Backend.Call call) {
        Map<String, String> card = find(cards, "cardid", call.get("cardid"), user);
        if (card == null) {
            return Backend.fail("请选择银行卡");
        }
        if (!call.get("money").matches("\\d+(\\.\\d{1,2})?")) {
            return Backend.fail("请输入正确的提现金额");
        }
        BigDecimal money = new BigDecimal(call.get("money"));
        BigDecimal balance = new BigDecimal(user.get("user_money"));
        Map<String, Object> limits = limits(user);
        if ((int) limits.get("snumber") <= 0) {
            return Backend.fail("本月提现次数已达上限");
        }
        if (money.compareTo(balance) > 0) {
            return Backend.fail("您的账号余额不足");
        }
        if (money.doubleValue() < (double) limits.get("min_money")) {
            return Backend.fail("每次提现不得少于" + limits.get("min_money") + "元");
        }
        if (money.doubleValue() > (double) limits.get("max_money")) {
            return Backend.fail("每次提现不得多于" + limits.get("max_money") + "元");
        }
        if (money.doubleValue() > (double) limits.get("smoney")) {
            return Backend.fail("本月剩余提现额度不足");
        }
        user.put("user_money", yuan(balance.subtract(money)));
        String id = next();
        String number = card.get("kahao");
        draws.add(0, row("drawid", id, "userid", user.get("userid"), "trade_sn", "TX" + stamp() + id,
                "draw_money", yuan(money), "draw_name", card.get("chikaren"), "cardid", card.get("cardid"),
                "draw_bandcard", number, "draw_bandname", card.get("kaihuhang"), "refund_status", "-1",
                "refund_note", "", "status", "0", "create_time", now()));
        notice(user.get("userid"), "提现申请已提交", "您申请的提现|￥" + yuan(money) + "|已提交，将打款至尾号"
                + number.substring(number.length() - 4) + "的银行卡，请等待审核");
        return ok(null, "提交成功");
    }

    // ---- message server: JSON bodies, {"code":1,"data":...}

    private Object messageList(Backend.Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        int size = field(call, "pageSize").isEmpty() ? PAGE_SIZE : Integer.parseInt(field(call, "pageSize"));
        for (Map<String, String> message : page(find(messages, "touid", field(call, "touid")), field(call, "page"), size)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Integer.valueOf(message.get("id")));
            item.put("title", message.get("title"));
            item.put("content", message.get("content"));
            item.put("status", Integer.valueOf(message.get("status")));
            item.put("createtimetext", message.get("createtimetext"));
            list.add(item);
        }
        return msg(Collections.singletonMap("list", list));
    }

    /** Marks the message read (status) or deletes it (null). */
    private Object messageUpdate(Backend.Call call, String status) {
        Map<String, String> message = find(messages, "id", field(call, "id"), null);
        if (message == null) {
            return null;
        }
        if (status == null) {
            messages.remove(message);
        } else {
            message.put(status, "1");
        }
        return msg(null);
    }

    // ---- company admission and payment

    /** The member lookup, flat: the last application's details, user_expire_time in seconds (0: not paid). */
    private Object member(Backend.Call call) {
        Map<String, String> user = find(users, "userid", call.get("userid"), null);
        Map<String, String> member = new LinkedHashMap<>(applications.getOrDefault(call.get("userid"),
                row("company_name", "", "user_username", "", "user_mobile", "", "company_addr", "")));
        member.put("user_expire_time", user == null ? "0" : user.get("user_expire_time"));
        return member;
    }

    private Object apply(Map<String, String> user, Backend.Call call) {
        applications.put(user.get("userid"), row("company_name", call.get("company_name"), "user_username", call.get("user_name"),
                "user_mobile", call.get("user_mobile"), "company_addr", call.get("company_addr")));
        notice(user.get("userid"), "入驻申请已提交", "您的企业|" + call.get("company_name") + "|入驻申请已提交，完成付款后服务即生效");
        return ok(null, "申请已提交");
    }

    /** A WeChat app-pay order for the admission fee; it is never paid. */
    private Object wxOrder(Backend.Call call) throws Exception {
        if (find(users, "userid", call.get("uid"), null) == null) {
            return Backend.fail("用户不存在");
        }
        JsonObject wx = seed.getAsJsonObject("wxpay");
        Map<String, String> order = new TreeMap<>(row("appid", wx.get("appid").getAsString(),
                "mch_id", wx.get("mch_id").getAsString(), "prepay_id", "wx" + stamp() + String.format("%010d", random.nextInt(1000000000)),
                "nonce_str", UUID.randomUUID().toString().replace("-", ""), "timestamp", now(), "package", "Sign=WXPay"));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : order.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        order.put("sign", hex(MessageDigest.getInstance("MD5").digest(text.append("key=").append(wx.get("mch_id").getAsString())
                .toString().getBytes(StandardCharsets.UTF_8))).toUpperCase());
        return order;
    }

    /** The Alipay order text; uid and money come in the path itself ("sign&uid=..&money=.."). */
    private Object aliOrder(Backend.Call call) throws Exception {
        Map<String, String> query = new HashMap<>();
        for (String pair : call.path.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        if (find(users, "userid", query.get("uid"), null) == null) {
            return Backend.fail("用户不存在");
        }
        JsonObject ali = seed.getAsJsonObject("alipay");
        String biz = Backend.GSON.toJson(row("out_trade_no", "RZ" + stamp() + query.get("uid"),
                "total_amount", yuan(new BigDecimal(query.get("money"))), "subject", ali.get("subject").getAsString(),
                "product_code", "QUICK_MSECURITY_PAY"));
        String order = "app_id=" + ali.get("app_id").getAsString() + "&biz_content=" + encode(biz)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + encode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) + "&version=1.0";
        String sign = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(order.getBytes(StandardCharsets.UTF_8)));
        return Collections.singletonMap("val", order + "&sign=" + encode(sign));
    }

    // ---- helpers

    private void on(String path, Backend.Route route) {
        backend.route(path, locked(route));
    }

    private void prefix(String path, Backend.Route route) {
        backend.prefix(path, locked(route));
    }

    private Backend.Route locked(Backend.Route route) {
        return call -> {
            synchronized (this) {
                return route.answer(call);
            }
        };
    }

    private void user(String path, UserRoute route) {
        on(path, call -> {
            Map<String, String> user = byToken(call.get("token"));
            return user == null ? Backend.fail("请先登录") : route.answer(user, call);
        });
    }

    private List<Map<String, String>> table(String name) {
        return Backend.GSON.fromJson(seed.get(name), TABLE);
    }

    private String text(String name) {
        return seed.get(name).getAsString();
    }

    private Map<String, String> newUser(Backend.Call call) {
        String phone = call.get("user_mobile");
        String id = String.valueOf(10001 + users.size());
        Map<String, String> user = row("userid", id, "token", UUID.randomUUID().toString().replace("-", ""),
                "user_mobile", phone, "user_password", call.get("user_password"),
                "user_username", "用户" + phone.substring(phone.length() - 4), "user_pics", "", "user_gender", "0",
                "user_ismessage", "1", "user_money", "0.00", "user_expire_time", "0");
        users.add(user);
        notice(id, "注册成功", "欢迎加入|全民网|，完善个人资料后即可申请企业入驻");
        return user;
    }

    /** The RegisterData fields: the user without the password, and the share texts. */
    private Map<String, String> profile(Map<String, String> user) {
        Map<String, String> profile = new LinkedHashMap<>(user);
        profile.remove("user_password");
        JsonObject share = seed.getAsJsonObject("share");
        profile.put("shareTit", share.get("shareTit").getAsString());
        profile.put("shareCon", share.get("shareCon").getAsString());
        profile.put("shareUrl", backend.base() + share.get("shareUrl").getAsString());
        profile.put("sharePic", backend.base() + share.get("sharePic").getAsString());
        return profile;
    }

    private boolean checkCode(Backend.Call call, String type) {
        String key = call.get("user_mobile") + "|" + type;
        if (call.get("code").isEmpty() || !call.get("code").equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private void notice(String userid, String title, String content) {
        messages.add(0, row("id", next(), "touid", userid, "title", title, "content", content, "status", "0",
                "createtimetext", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
    }

    private int unread(String userid) {
        return find(find(messages, "touid", userid), "status", "0").size();
    }

    private Map<String, String> byToken(String token) {
        return token == null || token.isEmpty() ? null : find(users, "token", token, null);
    }

    private Map<String, String> byPhone(String phone) {
        return find(users, "user_mobile", phone, null);
    }

    /** The row whose key has the value (and that belongs to the user, when one is given), or null. */
    private static Map<String, String> find(List<Map<String, String>> table, String key, String value, Map<String, String> user) {
        for (Map<String, String> row : user == null ? table : mine(table, user)) {
            if (row.get(key) != null && row.get(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private static List<Map<String, String>> find(List<Map<String, String>> table, String key, String value) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : table) {
            if (value.equals(row.get(key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<Map<String, String>> mine(List<Map<String, String>> table, Map<String, String> user) {
        return find(table, "userid", user.get("userid"));
    }

    private static Object remove(List<Map<String, String>> table, String key, String value, Map<String, String> user, String missing) {
        Map<String, String> row = find(table, key, value, user);
        if (row == null) {
            return Backend.fail(missing);
        }
        table.remove(row);
        return ok(null, "删除成功");
    }

    private static <T> List<T> page(List<T> list, String page, int size) {
        int from = (page.isEmpty() ? 0 : Integer.parseInt(page) - 1) * size;
        return from < 0 || from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    /** A field of a form or query, or of the JSON body that the message server gets. */
    private static String field(Backend.Call call, String name) {
        if (call.params.containsKey(name)) {
            return call.get(name);
        }
        JsonObject body = call.body.trim().startsWith("{") ? Backend.GSON.fromJson(call.body, JsonObject.class) : null;
        return body != null && body.has(name) ? body.get(name).getAsString() : "";
    }

    private static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> answer = Backend.ok(data);
        answer.put("message", message);
        return answer;
    }

    private static Map<String, Object> msg(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 1);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, String> row(String... keysAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private String next() {
        return String.valueOf(++nextId);
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static String yuan(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
