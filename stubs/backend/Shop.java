/*
 * The state and the routes of the backend stand-in (see BackendServer), written for this app:
 * accounts, catalog, cart, favourites, addresses, optometry, tags, coupons, wallet, orders and
 * the seller pages of the first host. Everything is kept in memory, seeded from seed.json.
 * No payment is ever made here, so orders stay unpaid.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import backend.BackendServer.Req;

class Shop {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: answered with this code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final String[] MEASURES = {"leftDegrees", "rightDegrees", "pupilDistance", "leftAstigmatism",
            "rightAstigmatism", "leftAxialPosition", "rightAxialPosition"};
    static final String[] SELLER_FIELDS = {"productCatalogId", "remark", "name", "img", "maxPrice", "minPrice",
            "industryId", "industryId2", "industryId3", "tags"};

    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> sent = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final JsonObject seed;
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Per-user lists, keyed "kind:userId": cart, fav, addr, opt, coupon, log. */
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, JsonObject> sellerProducts = new LinkedHashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    Shop(String seedFile) {
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonObject p : objs(seed.getAsJsonArray("products"))) {
            for (JsonObject it : objs(p.getAsJsonArray("productItem"))) it.add("productId", p.get("id"));
            products.put(str(p, "id"), p);
        }
        for (JsonObject u : objs(seed.getAsJsonArray("users"))) {
            for (String kind : new String[]{"addr", "log", "opt", "coupon"}) {
                if (u.has(kind)) list(kind, num(u, "id")).addAll(objs(u.remove(kind).getAsJsonArray()));
            }
            users.put(num(u, "id"), u);
        }
        for (JsonObject p : objs(seed.getAsJsonArray("sellerProducts"))) sellerProducts.put(str(p, "id"), p);
        for (JsonObject s : objs(seed.getAsJsonArray("orders"))) {
            int uid = num(byTel(str(s, "tel")), "id");
            JsonObject body = o("order", o("receId", list("addr", uid).get(0).get("id")), "product", s.get("product"));
            JsonObject order = makeOrder(uid, body);
            order.add("status", s.get("status"));
            if (s.has("express")) order.add("express", s.get("express"));
        }
        account();
        catalog();
        customer();
        orders();
        seller();
    }

    // ---- accounts ----

    private void account() {
        on("api/public/getPhoneCode", r -> {
            String tel = r.s("tel");
            if (!tel.matches("1\\d{10}")) throw fail("手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(tel, code);
            sent.put(tel, code);
            System.out.println("[SMS] to " + tel + ": code " + code);
            return null;
        });
        on("api/public/appLogin", r -> {
            checkCode(r);
            JsonObject u = byTel(r.s("tel"));
            if (u == null) throw fail("该手机号未注册");
            return login(u);
        });
        on("api/public/register", r -> {
            String tel = r.s("tel"), invite = r.s("inviteCode");
            if (byTel(tel) != null) throw fail("该手机号已注册");
            JsonObject inviter = first(users.values(), u -> invite.equals(str(u, "inviteCode")));
            if (!invite.isEmpty() && inviter == null) throw fail("邀请码无效");
            checkCode(r);
            int id = ++nextId;
            JsonObject u = o("id", id, "name", "用户" + tel.substring(7), "tel", tel, "sex", r.s("sex"),
                    "age", r.s("age"), "inviteCode", "GL" + id, "qrCode", "/img/qr" + id + ".png",
                    "headImg", "/img/head.png", "balance", 0, "userType", "SELF",
                    "invitedBy", inviter == null ? 0 : num(inviter, "id"), "tags", new JsonArray());
            users.put(id, u);
            return login(u);
        });
        on("api/public/refreshToken", r -> {
            int uid = uid(r);
            tokens.remove(r.token);
            return token(uid);
        });
        on("api/customer/customer/customerInfo", r -> userInfo(me(r)));
        on("api/customer/customer/cancelCustomer", r -> {
            int uid = uid(r);
            users.remove(uid);
            tokens.values().removeIf(v -> v == uid);
            return null;
        });
    }

    private void checkCode(Req r) {
        String code = codes.get(r.s("tel"));
        if (r.s("code").isEmpty() || !r.s("code").equals(code)) throw fail("验证码错误");
        codes.remove(r.s("tel"));
    }

    private String token(int uid) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, uid);
        return t;
    }

    private JsonObject login(JsonObject u) {
        JsonObject info = userInfo(u);
        info.addProperty("token", token(num(u, "id")));
        return info;
    }

    /** The user as the app reads it, with the team figures worked out. */
    private JsonObject userInfo(JsonObject u) {
        int id = num(u, "id");
        JsonObject info = u.deepCopy();
        info.remove("tags");
        List<Integer> team = users.values().stream().filter(x -> num(x, "invitedBy") == id)
                .map(x -> num(x, "id")).collect(Collectors.toList());
        List<JsonObject> cash = filter(list("log", id), l -> num(l, "type") == 0);
        BigDecimal cashed = cash.stream().map(l -> money(str(l, "cashed"))).reduce(BigDecimal.ZERO, BigDecimal::add);
        info.add("customerLeader", o("total", cashed.add(money(str(u, "balance"))), "cashed", cashed,
                "orderCount", filter(orders, x -> team.contains(num(x, "customerId"))).size(),
                "cashOutCount", cash.size(), "customerCount", team.size()));
        return info;
    }

    private int uid(Req r) {
        Integer id = r.token == null ? null : tokens.get(r.token);
        if (id == null || !users.containsKey(id)) throw new Fail(401, "请先登录");
        return id;
    }

    private JsonObject me(Req r) {
        return users.get(uid(r));
    }

    private JsonObject byTel(String tel) {
        return first(users.values(), u -> tel.equals(str(u, "tel")));
    }

    // ---- catalog ----

    private void catalog() {
        on("api/public/getActivity", r -> {
            String now = now();
            return filter(objs(seed.getAsJsonArray("banners")),
                    b -> str(b, "start").compareTo(now) <= 0 && now.compareTo(str(b, "end")) <= 0);
        });
        on("api/public/getProductClass", r -> seed.get("classes"));
        on("api/public/recommend", r -> page(filter(products.values(), p -> p.has("recommend")
                && p.get("recommend").getAsBoolean()), r, 4));
        on("api/public/getProduct", r -> {
            String sex = r.s("sex"), mat = r.s("material"), cls = r.s("productClassId"), name = r.s("productName");
            List<JsonObject> l = filter(products.values(), p -> (sex.isEmpty() || sex.equals(str(p, "sex"))
                    || "3".equals(str(p, "sex"))) && (mat.isEmpty() || mat.equals(str(p, "material")))
                    && (cls.isEmpty() || cls.equals(str(p, "productClassId")))
                    && (name.isEmpty() || str(p, "name").contains(name)));
            if (!r.s("priceSort").isEmpty()) {
                Comparator<JsonObject> c = Comparator.comparing(this::price);
                l.sort("true".equals(r.s("priceSort")) ? c : c.reversed());
            }
            return page(l, r, 10);
        });
        on("api/public/getProductDetail", r -> {
            JsonObject p = product(r.s("id").isEmpty() ? r.s("productId") : r.s("id")).deepCopy();
            Integer uid = r.token == null ? null : tokens.get(r.token);
            p.addProperty("collect", uid != null && fav(uid, str(p, "id")) != null);
            return p;
        });
        on("api/public/getRecommendLenses", r -> filter(products.values(), p -> num(p, "type") == 2
                && p.has("ranges") && p.getAsJsonArray("ranges").contains(new JsonPrimitive(r.s("type")))));
        on("api/public/degree", r -> seed.get("degrees"));
        on("api/public/dicData", r -> seed.getAsJsonObject("dict").has(r.s("type"))
                ? seed.getAsJsonObject("dict").get(r.s("type")) : new JsonArray());
        on("api/appVersion/latestVersion", r -> seed.get("version"));
        on("app/base/version/android", r -> seed.get("version"));
        on("api/store/search", r -> page(objs(seed.getAsJsonArray("stores")), r, 1000));
        on("api/store/getById", r -> {
            JsonObject s = first(objs(seed.getAsJsonArray("stores")), x -> r.s("id").equals(str(x, "id")));
            if (s == null) throw fail("门店不存在");
            return s;
        });
    }

    private JsonObject product(String id) {
        JsonObject p = products.get(id);
        if (p == null) throw fail("商品不存在");
        return p;
    }

    /** The chosen item (colour or lens) of a product, or null when none was chosen. */
    private JsonObject item(JsonObject p, String itemId) {
        if (itemId.isEmpty()) return null;
        JsonObject it = first(objs(p.getAsJsonArray("productItem")), x -> itemId.equals(str(x, "id")));
        if (it == null) throw fail("商品规格不存在");
        return it;
    }

    private BigDecimal price(JsonObject p) {
        return money(str(p.getAsJsonObject("productPrice"), "price1"));
    }

    private BigDecimal unitPrice(JsonObject p, JsonObject item) {
        return item == null ? price(p) : money(str(item, "price"));
    }

    private String firstPic(JsonObject p) {
        JsonArray pics = p.getAsJsonArray("productPic");
        return pics == null || pics.size() == 0 ? "" : str(pics.get(0).getAsJsonObject(), "path");
    }

    // ---- cart, favourites, addresses, optometry, tags, coupons, wallet ----

    private void customer() {
        on("api/shopCart/add", r -> {
            int uid = uid(r), q = r.i("quantity", 1);
            JsonObject p = product(r.s("productId")), it = item(p, r.s("productItemId")), row = cartRow(uid, r);
            if (q < 1) throw fail("数量有误");
            if (row == null) {
                row = o("id", ++nextId, "productId", num(p, "id"), "productItemId", it == null ? "" : str(it, "id"),
                        "quantity", 0, "addDateTime", now());
                list("cart", uid).add(row);
            }
            row.addProperty("quantity", num(row, "quantity") + q);
            return null;
        });
        on("api/shopCart/list", r -> {
            int uid = uid(r);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : list("cart", uid)) {
                JsonObject p = product(str(row, "productId")), it = item(p, str(row, "productItemId")), v = row.deepCopy();
                v.addProperty("customerId", uid);
                v.add("productItem", o("id", str(row, "productItemId"), "itemName", it == null ? "" : str(it, "itemName"),
                        "price", unitPrice(p, it), "pic", it == null ? firstPic(p) : str(it, "pic")));
                v.add("product", o("id", p.get("id"), "name", p.get("name"), "type", p.get("type"),
                        "productPic", p.get("productPic"), "productPrice", p.get("productPrice")));
                rows.add(v);
            }
            return page(rows, r, 100);
        });
        on("api/shopCart/update", r -> {
            JsonObject row = cartRow(uid(r), r);
            if (row == null) throw fail("购物车中没有该商品");
            if (r.i("quantity", 0) < 1) throw fail("数量有误");
            row.addProperty("quantity", r.i("quantity", 0));
            return null;
        });
        on("api/shopCart/delete", r -> {
            if (!list("cart", uid(r)).removeIf(x -> num(x, "id") == r.i("id", -1))) throw fail("购物车中没有该商品");
            return null;
        });
        on("api/shopCart/empty", r -> {
            list("cart", uid(r)).clear();
            return null;
        });

        on("api/customer/collection/collectProduct", r -> {
            int uid = uid(r);
            String id = str(product(r.s("productId").isEmpty() ? r.s("id") : r.s("productId")), "id");
            if (fav(uid, id) == null) list("fav", uid).add(o("productId", id));
            return null;
        });
        on("api/customer/collection/cancelCollectProduct", r -> {
            int uid = uid(r);
            list("fav", uid).remove(fav(uid, r.s("productId").isEmpty() ? r.s("id") : r.s("productId")));
            return null;
        });
        on("api/customer/collection/customerFavoriteProductList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : list("fav", uid(r))) {
                JsonObject p = product(str(f, "productId")).deepCopy();
                p.addProperty("collect", true);
                l.add(p);
            }
            return page(l, r, 20);
        });

        on("api/customer/receiveAddress/insert", r -> saveAddress(r, null));
        on("api/customer/receiveAddress/update", r -> {
            JsonObject a = first(list("addr", uid(r)), x -> num(x, "id") == r.i("id", -1));
            if (a == null) throw fail("地址不存在");
            return saveAddress(r, a);
        });
        on("api/customer/receiveAddress/list", r -> list("addr", uid(r)));
        on("api/customer/receiveAddress/getDefaultAddress", r -> {
            List<JsonObject> l = list("addr", uid(r));
            JsonObject a = first(l, x -> num(x, "isDefault") == 1);
            return a != null ? a : l.isEmpty() ? null : l.get(0);
        });

        on("api/customer/customer/submitOptometry", r -> {
            JsonObject u = me(r);
            JsonObject g = o("id", String.valueOf(++nextId), "customerId", u.get("id"), "customerName", u.get("name"),
                    "tel", u.get("tel"), "addDateTime", now());
            for (String k : MEASURES) {
                // The form sends its text as shown ("散光50度"); the number in it is kept.
                Matcher m = Pattern.compile("-?\\d+").matcher(r.s(k));
                g.addProperty(k, m.find() ? Integer.parseInt(m.group()) : 0);
            }
            list("opt", num(u, "id")).add(g);
            return g;
        });
        on("api/customer/customer/getCustomerOptometry", r -> list("opt", uid(r)));

        on("api/customer/customer/customerItemTagList", r -> {
            JsonArray mine = me(r).getAsJsonArray("tags");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : objs(seed.getAsJsonArray("tags"))) {
                JsonObject v = t.deepCopy();
                v.addProperty("selected", mine.contains(t.get("itemTagId")));
                l.add(v);
            }
            return l;
        });
        on("api/customer/customer/setItemTag2", r -> {
            JsonObject u = me(r);
            JsonArray ids = new JsonArray();
            for (String id : r.s("ids").split(",")) {
                if (id.isEmpty()) continue;
                if (first(objs(seed.getAsJsonArray("tags")), t -> id.equals(str(t, "itemTagId"))) == null) {
                    throw fail("标签不存在");
                }
                ids.add(id);
            }
            u.add("tags", ids);
            return null;
        });

        on("api/coupon/search", r -> page(filter(objs(seed.getAsJsonArray("coupons")),
                c -> now().compareTo(str(c, "invalidTime")) <= 0), r, 100));
        on("api/customer/coupon/receiveCoupon", r -> {
            int uid = uid(r);
            JsonObject c = first(objs(seed.getAsJsonArray("coupons")), x -> r.s("couponId").equals(str(x, "id")));
            if (c == null) throw fail("优惠券不存在");
            if (now().compareTo(str(c, "invalidTime")) > 0) throw fail("优惠券已过期");
            if (first(list("coupon", uid), x -> str(c, "id").equals(str(x, "couponId"))) != null) {
                throw fail("已领取过该优惠券");
            }
            JsonObject mine = c.deepCopy();
            mine.add("couponId", c.get("id"));
            mine.addProperty("id", String.valueOf(++nextId));
            mine.addProperty("status", 1);
            list("coupon", uid).add(mine);
            return null;
        });
        on("api/customer/coupon/customerCouponList", r -> page(filter(coupons(uid(r)),
                c -> r.s("status").isEmpty() || num(c, "status") == r.i("status", 0)), r, 20));
        on("api/customer/coupon/getCoupon", r -> {
            BigDecimal total = money(r.s("totalFee"));
            return page(filter(coupons(uid(r)), c -> num(c, "status") == 1
                    && money(str(c, "full")).compareTo(total) <= 0), r, 100);
        });

        on("api/customer/customer/cashOutApply", r -> {
            JsonObject u = me(r);
            BigDecimal amount = money(r.s("amount")), balance = money(str(u, "balance"));
            if (amount.signum() <= 0) throw fail("请输入正确的提现金额");
            if (amount.compareTo(balance) > 0) throw fail("余额不足");
            u.addProperty("balance", balance.subtract(amount));
            list("log", num(u, "id")).add(o("id", ++nextId, "customerId", u.get("id"), "type", 0,
                    "description", "提现申请", "cashed", amount, "remain", balance.subtract(amount),
                    "status", 0, "cashDateTime", now()));
            return null;
        });
        on("api/customer/customer/cashOutLogs", r -> {
            List<JsonObject> l = new ArrayList<>(list("log", uid(r)));
            Collections.reverse(l);
            return page(l, r, 10);
        });
    }

    private JsonObject cartRow(int uid, Req r) {
        return first(list("cart", uid), x -> r.s("productId").equals(str(x, "productId"))
                && r.s("productItemId").equals(str(x, "productItemId")));
    }

    private JsonObject fav(int uid, String productId) {
        return first(list("fav", uid), x -> productId.equals(str(x, "productId")));
    }

    private Object saveAddress(Req r, JsonObject a) {
        int uid = uid(r);
        if (r.s("contacts").isEmpty() || r.s("detailAddress").isEmpty()) throw fail("请填写收货人和详细地址");
        if (!r.s("tel").matches("1\\d{10}")) throw fail("手机号格式不正确");
        List<JsonObject> l = list("addr", uid);
        if (a == null) {
            a = o("id", ++nextId, "custId", uid, "isDefault", 0);
            l.add(a);
        }
        for (String k : new String[]{"contacts", "tel", "provinceName", "cityName", "areaName", "detailAddress"}) {
            a.addProperty(k, r.s(k));
        }
        if (r.i("is_default", r.i("isDefault", 0)) == 1 || l.size() == 1) {
            for (JsonObject x : l) x.addProperty("isDefault", x == a ? 1 : 0);
        }
        return null;
    }

    /** The user's coupons, the expired unused ones moved to state 3. */
    private List<JsonObject> coupons(int uid) {
        for (JsonObject c : list("coupon", uid)) {
            if (num(c, "status") == 1 && now().compareTo(str(c, "invalidTime")) > 0) c.addProperty("status", 3);
        }
        return list("coupon", uid);
    }

    // ---- orders ----

    private void orders() {
        on("api/order/master/saveOrder", r -> Collections.singletonList(str(makeOrder(uid(r), r.json), "orderMasterCode")));
        on("api/order/master/page", r -> {
            int uid = uid(r);
            List<JsonObject> l = filter(orders, x -> num(x, "customerId") == uid
                    && (r.s("status").isEmpty() || num(x, "status") == r.i("status", 0)));
            Collections.reverse(l);
            return page(l, r, 20);
        });
        on("api/order/master/getDetail", r -> order(r));
        on("api/order/master/receive", r -> {
            JsonObject o = order(r);
            if (num(o, "status") != 2 && num(o, "status") != 3) throw fail("该订单当前不能确认收货");
            o.addProperty("status", 4);
            return null;
        });
        on("api/order/master/queryExpress", r -> {
            JsonObject o = order(r);
            JsonObject e = o.has("express") ? o.getAsJsonObject("express") : new JsonObject();
            return o("orderMasterCode", o.get("orderMasterCode"), "status", o.get("status"),
                    "expressName", e.get("expressName"), "expressNo", e.get("expressNo"),
                    "orderExpress", o.get("orderExpress"), "traces", e.has("traces") ? e.get("traces") : new JsonArray());
        });
        on("api/customer/customer/aliPay", r -> {
            JsonObject o = unpaid(r), pay = seed.getAsJsonObject("pay");
            String biz = BackendServer.GSON.toJson(o("out_trade_no", o.get("orderMasterCode"),
                    "total_amount", o.get("payAmount"), "subject", "眼镜订单", "product_code", "QUICK_MSECURITY_PAY"));
            return "app_id=" + str(pay, "alipayAppId") + "&method=alipay.trade.app.pay&charset=utf-8&timestamp="
                    + enc(now()) + "&biz_content=" + enc(biz);
        });
        on("api/customer/customer/wxPay", r -> {
            JsonObject o = unpaid(r), pay = seed.getAsJsonObject("pay");
            JsonObject d = o("appid", pay.get("wxAppId"), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                    "package", "Sign=WXPay", "partnerid", pay.get("wxPartnerId"), "prepayid", "wx" + str(o, "orderMasterCode"),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // Signed as the pay request is (sorted fields, MD5); this stand-in holds no merchant key.
            String plain = d.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue().getAsString())
                    .sorted().collect(Collectors.joining("&"));
            StringBuilder sign = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02X", b));
            }
            d.add("nonceStr", d.remove("noncestr"));
            d.add("timeStamp", d.remove("timestamp"));
            d.addProperty("paySign", sign.toString());
            return d;
        });
    }

    /**
     * Makes an order from the posted body {order:{receId, customerCouponId, mark, platform},
     * product:[{productId, productItemId, quantity, optometryDataId}]}: catalog prices, the coupon
     * and the express fee applied.
     */
    private JsonObject makeOrder(int uid, JsonObject body) {
        JsonObject ord = body.has("order") ? body.getAsJsonObject("order") : new JsonObject();
        JsonArray items = body.has("product") ? body.getAsJsonArray("product") : new JsonArray();
        if (items.size() == 0) throw fail("请选择商品");
        JsonObject addr = first(list("addr", uid), x -> num(x, "id") == num(ord, "receId"));
        if (addr == null) throw fail("请选择收货地址");
        BigDecimal goods = BigDecimal.ZERO;
        JsonArray children = new JsonArray();
        for (JsonObject it : objs(items)) {
            JsonObject p = product(str(it, "productId")), item = item(p, str(it, "productItemId"));
            int q = num(it, "quantity");
            if (q < 1) throw fail("数量有误");
            JsonObject opt = new JsonObject();
            if (!str(it, "optometryDataId").isEmpty()) {
                opt = first(list("opt", uid), x -> str(it, "optometryDataId").equals(str(x, "id")));
                if (opt == null) throw fail("验光单不存在");
            } else if (num(p, "type") == 2) {
                throw fail("请填写验光单");
            }
            BigDecimal price = unitPrice(p, item);
            goods = goods.add(price.multiply(BigDecimal.valueOf(q)));
            children.add(o("productId", p.get("id"), "productName", str(p, "name") + (item == null ? "" : " " + str(item, "itemName")),
                    "productPic", firstPic(p), "sellerPrice", scale(price), "kindPrice", scale(price), "quantity", String.valueOf(q),
                    "productType", p.get("type"), "productItemId", item == null ? "" : str(item, "id"), "optometryData", opt));
        }
        BigDecimal cut = BigDecimal.ZERO;
        JsonObject coupon = null;
        if (!str(ord, "customerCouponId").isEmpty()) {
            coupon = first(coupons(uid), c -> num(c, "status") == 1 && str(ord, "customerCouponId").equals(str(c, "id")));
            if (coupon == null) throw fail("优惠券不可用");
            if (goods.compareTo(money(str(coupon, "full"))) < 0) throw fail("未达到优惠券使用金额");
            cut = money(str(coupon, "cut"));
        }
        JsonArray fees = seed.getAsJsonObject("dict").getAsJsonArray("ExpressFee");
        BigDecimal fee = money(str(fees.get(0).getAsJsonObject(), "value"));
        String code = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++nextId);
        JsonObject o = o("id", nextId, "orderMasterCode", code, "customerId", uid, "status", 1,
                "platform", num(ord, "platform"), "mark", str(ord, "mark"), "totalAmount", scale(goods),
                "couponAmount", scale(cut), "expressAmount", scale(fee),
                "payAmount", scale(goods.subtract(cut).add(fee).max(BigDecimal.ZERO)), "addDateTime", now(),
                "orderChildrenList", children,
                "orderExpress", o("contacts", addr.get("contacts"), "tel", addr.get("tel"),
                        "provinceName", addr.get("provinceName"), "cityName", addr.get("cityName"),
                        "areaName", addr.get("areaName"), "addressDetail", addr.get("detailAddress"),
                        "address", str(addr, "provinceName") + str(addr, "cityName") + str(addr, "areaName")
                                + str(addr, "detailAddress")));
        if (coupon != null) {
            coupon.addProperty("status", 2);
            coupon.addProperty("orderMasterCode", code);
        }
        orders.add(o);
        return o;
    }

    private JsonObject order(Req r) {
        int uid = uid(r);
        JsonObject o = first(orders, x -> num(x, "customerId") == uid && r.s("orderMasterCode").equals(str(x, "orderMasterCode")));
        if (o == null) throw fail("订单不存在");
        return o;
    }

    private JsonObject unpaid(Req r) {
        JsonObject o = order(r);
        if (num(o, "status") != 1) throw fail("该订单不是待支付状态");
        return o;
    }

    // ---- first host: the seller pages ----

    private void seller() {
        on("app/user/detail", r -> {
            JsonObject u = users.get(r.i("appUserId", -1));
            if (u == null) throw fail("用户不存在");
            JsonObject d = userInfo(u);
            d.add("phone", u.get("tel"));
            if (!d.has("showImg")) d.add("showImg", u.get("headImg"));
            return d;
        });
        on("app/product/catalog/list", r -> filter(objs(seed.getAsJsonArray("catalogs")),
                c -> r.s("userId").equals(str(c, "userId"))));
        on("app/product/list", r -> filter(sellerProducts.values(), p -> r.s("userId").equals(str(p, "userId"))
                && (r.s("productCatalogId").isEmpty() || r.s("productCatalogId").equals(str(p, "productCatalogId")))));
        on("app/product/detail", r -> {
            JsonObject p = sellerProduct(r.s("id")).deepCopy();
            p.addProperty("productCatalogName", name(seed.getAsJsonArray("catalogs"), str(p, "productCatalogId")));
            for (String n : new String[]{"", "2", "3"}) {
                p.addProperty("industryName" + n, name(seed.getAsJsonArray("industries"), str(p, "industryId" + n)));
            }
            p.add("userName", users.containsKey(num(p, "userId")) ? users.get(num(p, "userId")).get("name") : JsonNull.INSTANCE);
            return p;
        });
        on("app/product/add", r -> saveSellerProduct(r, null));
        on("app/product/modify", r -> saveSellerProduct(r, ownProduct(r)));
        on("app/product/delete", r -> {
            sellerProducts.remove(str(ownProduct(r), "id"));
            return null;
        });
        on("app/base/industry/children", r -> filter(objs(seed.getAsJsonArray("industries")),
                i -> (r.s("pid").isEmpty() ? "0" : r.s("pid")).equals(str(i, "pid"))));
        on("app/base/upload", r -> {
            uid(r);
            byte[] file = r.files.get("file");
            if (file == null) throw fail("没有上传文件");
            String name = "up" + (++nextId) + r.fileNames.get("file").replaceAll("^.*?(\\.\\w+)?$", "$1");
            uploads.put(name, file);
            return r.base + "img/" + name;
        });
        on("app/user/update-head-img", r -> {
            JsonObject u = me(r);
            if (r.s("headImg").isEmpty()) throw fail("请上传头像");
            u.addProperty("headImg", r.s("headImg"));
            return userInfo(u);
        });
    }

    private JsonObject sellerProduct(String id) {
        JsonObject p = sellerProducts.get(id);
        if (p == null) throw fail("产品不存在");
        return p;
    }

    private JsonObject ownProduct(Req r) {
        JsonObject p = sellerProduct(r.s("id"));
        if (num(p, "userId") != uid(r)) throw fail("只能修改自己的产品");
        return p;
    }

    private Object saveSellerProduct(Req r, JsonObject p) {
        int uid = uid(r);
        if (r.s("name").isEmpty()) throw fail("请输入产品名称");
        if (first(objs(seed.getAsJsonArray("catalogs")), c -> num(c, "userId") == uid
                && r.s("productCatalogId").equals(str(c, "itemTagId"))) == null) {
            throw fail("请选择分类");
        }
        if (p == null) {
            p = o("id", String.valueOf(++nextId), "userId", uid, "ctime", now());
            sellerProducts.put(str(p, "id"), p);
        }
        for (String k : SELLER_FIELDS) p.addProperty(k, r.s(k));
        p.add("productSpecList", JsonParser.parseString(r.s("productSpecs").isEmpty() ? "[]" : r.s("productSpecs")));
        p.addProperty("utime", now());
        return null;
    }

    private static String name(JsonArray tags, String id) {
        JsonObject t = first(objs(tags), x -> id.equals(str(x, "itemTagId")));
        return t == null ? "" : str(t, "itemTagName");
    }

    // ---- helpers ----

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    private List<JsonObject> list(String kind, int uid) {
        return lists.computeIfAbsent(kind + ":" + uid, k -> new ArrayList<>());
    }

    /** One page {total, size, current, pages, records} by the request's current and size. */
    private static JsonObject page(List<JsonObject> all, Req r, int defSize) {
        int size = Math.max(1, r.i("size", defSize)), current = Math.max(1, r.i("current", 1));
        int from = Math.min(all.size(), (current - 1) * size);
        return o("total", all.size(), "size", size, "current", current, "pages", (all.size() + size - 1) / size,
                "searchCount", true, "records", all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A JSON object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], BackendServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static List<JsonObject> filter(Iterable<JsonObject> l, Predicate<JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : l) if (f.test(x)) out.add(x);
        return out;
    }

    private static JsonObject first(Iterable<JsonObject> l, Predicate<JsonObject> f) {
        List<JsonObject> found = filter(l, f);
        return found.isEmpty() ? null : found.get(0);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        try {
            return str(o, k).isEmpty() ? 0 : (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            throw fail("参数错误: " + k);
        }
    }

    private static BigDecimal money(String s) {
        try {
            return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            throw fail("金额有误");
        }
    }

    private static String scale(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static Fail fail(String message) {
        return new Fail(500, message);
    }
}
