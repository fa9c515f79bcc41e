// Stand-in for the mall's API server, which can't be had here: an HTTP server on 127.0.0.1 (a free
// port) that answers every path of app.net.api in the app's envelope {success, code, message, data},
// with the field names of app.mall.bean and app.data. Its state lives in memory, seeded from
// /mallserver/seed.json, and the calls change it. Written from the app's callers and beans.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * {@link #start()} it, point the app at {@link #baseUrl()}, read sign-in codes with
 * {@link #lastCode(String)} and {@link #stop()} it when done.
 */
public final class MallServer {
    /** Code answered to a request without a known token; the app takes it as a logout. */
    public static final String LOGOUT = "APP_USER_LOGOUT";
    private static final long DAY = 86_400_000L;
    private static final String DETAIL = "mobile/consumer/system/message/getDetail/";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private interface Route {
        Object call(JsonObject user, JsonObject body, String arg) throws Fail;
    }

    private static final class Fail extends Exception {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this("400", message);
        }
    }

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> outbox = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject seed;
    private String token;
    private Map<String, Object> version;
    private boolean debugOpen;

    private MallServer(JsonObject seed) throws IOException {
        this.seed = seed;
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                // dates are days ago ("ago") or hours ahead ("hours") of the start
                if (o.has("ago")) o.addProperty("t", now - (long) (o.get("ago").getAsDouble() * DAY) - rows.size() * 1000L);
                if (o.has("hours")) o.addProperty("end", now + (long) (o.get("hours").getAsDouble() * 3_600_000L));
                rows.add(o);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        setLatestVersion("1.3.3", 7, "", false);
        routes();
    }

    /** Starts a server seeded from the classpath resource /mallserver/seed.json. */
    public static MallServer start() throws IOException {
        try (InputStream in = MallServer.class.getResourceAsStream("/mallserver/seed.json")) {
            if (in == null) throw new IOException("/mallserver/seed.json is not on the classpath");
            MallServer server = new MallServer(JsonParser.parseReader(
                    new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            server.http.start();
            return server;
        }
    }

    /** For example "http://127.0.0.1:40123/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return outbox.get(phone);
    }

    /** Signs a known user in without a code; returns a new token for the "token" header. */
    public synchronized String tokenFor(String phone) {
        JsonObject u = first("users", o -> is(o, "phone", phone));
        if (u == null) throw new IllegalArgumentException("no user " + phone);
        return newToken(u);
    }

    /** The version the version check answers; at start the app's own, 1.3.3 (7). */
    public synchronized void setLatestVersion(String name, int code, String description, boolean force) {
        version = obj("osType", "0", "versionName", name, "versionNum", code, "description", description,
                "iosIsAuditStatus", "0", "forceUpdate", force ? 1 : 0, "isOverseasUpdate", false);
    }

    /** What the developer-page config answers as mallDebugOpen (false at start). */
    public synchronized void setDebugOpen(boolean open) {
        debugOpen = open;
    }

    /** The feedback this user has submitted, oldest first. */
    public synchronized List<String> feedbackOf(String phone) {
        JsonObject u = first("users", o -> is(o, "phone", phone));
        return map(u == null ? new ArrayList<>() : own("feedback", "user", u), o -> s(o, "content"));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (path.startsWith("img/")) {
            send(ex, 200, "image/png", PNG);
            return;
        }
        if (path.startsWith("download/")) {
            send(ex, 200, "application/vnd.android.package-archive", ("package " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String arg = path.startsWith(DETAIL) ? path.substring(DETAIL.length()) : null;
        Route route = routes.get(arg == null ? path : DETAIL);
        Map<String, Object> out;
        if (route == null) {
            out = envelope(false, "404", "no such path: " + path, null);
        } else {
            try {
                token = ex.getRequestHeaders().getFirst("token");
                JsonObject user = first("users", idIs(tokens.get(token)));
                if (user == null && !open.contains(path)) throw new Fail(LOGOUT, "登录已失效，请重新登录");
                JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                out = envelope(true, "200", "success", route.call(user, body, arg));
            } catch (Fail f) {
                out = envelope(false, f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                out = envelope(false, "400", "bad request: " + e, null);
            }
        }
        send(ex, route == null ? 404 : 200, "application/json;charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static Map<String, Object> envelope(boolean success, String code, String message, Object data) {
        return obj("success", success, "code", code, "message", message, "data", data);
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void routes() {
        open.addAll(Arrays.asList("mobile/captcha/messageForInput", "mobile/consumer/login", "api/version/get/0",
                "app/mock/258579/probe/league/get_debug_config"));
        on("api/version/get/0", (u, b, a) -> {
            Map<String, Object> v = new LinkedHashMap<>(version);
            v.put("downloadUrl", baseUrl() + "download/mall-" + v.get("versionName") + ".apk");
            return v;
        });
        on("app/mock/258579/probe/league/get_debug_config", (u, b, a) -> obj("mallDebugOpen", debugOpen));

        // sign-in and the user
        on("mobile/captcha/messageForInput", (u, b, a) -> {
            String phone = str(b, "mobile");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
            outbox.put(phone, String.format("%06d", random.nextInt(1_000_000)));
            return null;
        });
        on("mobile/consumer/login", (u, b, a) -> {
            String phone = str(b, "phone"), code = str(b, "code");
            if (code == null || !code.equals(outbox.get(phone)) || !usedCodes.add(phone + ":" + code)) {
                throw new Fail("验证码错误或已失效");
            }
            JsonObject user = first("users", o -> is(o, "phone", phone));
            if (user == null) {
                int n = table("users").size() + 1;
                while (first("users", idIs("u" + n)) != null) n++;
                table("users").add(user = row("id", "u" + n, "phone", phone, "identity", "0", "level", "1", "code", newInviteCode()));
            }
            return obj("userId", id(user), "hasInviter", user.has("inviter"), "token", newToken(user));
        });
        on("mobile/consumer/myPage", (u, b, a) -> obj("token", token, "userIdentity", s(u, "identity"), "level", s(u, "level"),
                "userId", id(u), "headSrc", img(s(u, "head")), "userName", s(u, "phone"), "balance", money(cash(u)),
                "invitationCode", s(u, "code")));
        on("api/user/myInformation", (u, b, a) -> {
            JsonObject up = first("users", idIs(s(u, "inviter")));
            return obj("headSrc", img(s(u, "head")), "userName", s(u, "phone"), "userIdentity", s(u, "identity"),
                    "level", s(u, "level"), "recommendUserIdentity", s(up, "identity"), "recommendPhone", mask(s(up, "phone")),
                    "recommendHeadSrc", img(s(up, "head")));
        });
        on("mobile/consumer/setRecommender", (u, b, a) -> {
            String code = str(b, "invitationCode");
            JsonObject owner = first("users", o -> code != null && code.equalsIgnoreCase(s(o, "code")));
            if (owner == null) throw new Fail("邀请码不存在");
            if (owner == u || team(u).contains(owner)) throw new Fail("不能填写自己或团队成员的邀请码");
            if (u.has("inviter")) throw new Fail("已绑定推荐人");
            u.addProperty("inviter", id(owner));
            return null;
        });
        on("mobile/consumer/baseApply", (u, b, a) -> {
            if (!is(u, "identity", "1")) throw new Fail("只有运营商可以申请成为基地");
            if (u.has("apply")) throw new Fail("申请已提交，请等待审核");
            u.addProperty("apply", true);
            return null;
        });
        on("mobile/consumer/upgradeCondition", (u, b, a) -> upgradeCondition(u));
        on("mobile/consumer/upgrade", (u, b, a) -> {
            if (is(u, "identity", "2")) throw new Fail("已是最高身份");
            if (is(u, "identity", "1")) throw new Fail(u.has("apply") ? "申请审核中" : "请先申请成为基地");
            Map<String, Object> c = upgradeCondition(u);
            for (String k : new String[]{"directPush", "team", "order"}) {
                if ((int) c.get(k + "Num") < (int) c.get(k + "Config")) throw new Fail("未达到升级条件");
            }
            String next = (String) c.get("nextLevel");
            // above the top member level comes the operator identity
            u.addProperty("identity", next.isEmpty() ? "1" : "0");
            u.addProperty("level", next.isEmpty() ? "0" : next);
            return obj("userIdentity", s(u, "identity"), "level", s(u, "level"));
        });
        on("api/user/myTeam", (u, b, a) -> {
            List<JsonObject> direct = own("users", "inviter", u), indirect = team(u);
            indirect.removeAll(direct);
            return obj("directPushNum", direct.size(), "managerNum", indirect.size(), "list",
                    map(page(newest(num(b, "type", 0) == 0 ? direct : indirect), b), m -> obj("headSrc", img(s(m, "head")),
                            "userName", s(m, "phone"), "userIdentity", s(m, "identity"), "level", s(m, "level"),
                            "days", String.valueOf(days(m)))));
        });
        on("mobile/consumer/myPageUsers", (u, b, a) -> {
            Map<JsonObject, BigDecimal> brought = new IdentityHashMap<>();
            for (JsonObject m : own("users", "inviter", u)) brought.put(m, sum(filter(own("incomes", "to", u), o -> is(o, "from", id(m))), "income"));
            List<JsonObject> best = new ArrayList<>(brought.keySet());
            best.sort(Comparator.comparing(brought::get).reversed());
            return map(best.subList(0, Math.min(10, best.size())), m -> obj("headSrc", img(s(m, "head")),
                    "userName", mask(s(m, "phone")), "identityAndLevel", is(m, "identity", "0") ? "LV" + s(m, "level")
                            : is(m, "identity", "1") ? "运营商" : "基地",
                    "joinDesc", "加入" + days(m) + "天", "introduce", "直推" + own("users", "inviter", m).size() + "人",
                    "income", money(brought.get(m))));
        });

        // catalogue, menus, notices, messages
        on("mobile/common/dynamic/menu/list", (u, b, a) -> map(where("menus", o -> is(o, "group", str(b, "menuGroup"))),
                o -> obj("menuLogoPath", img(s(o, "logo")), "menuName", s(o, "name"), "menuGroup", s(o, "group"),
                        "linkAndroidUrl", s(o, "link"), "linkIosUrl", s(o, "link"), "menuType", o.get("type").getAsInt(),
                        "criteriaCode", o.get("criteria").getAsInt())));
        on("api/goods/list", (u, b, a) -> map(page(where("goods", o -> str(b, "goodsCategoryId") == null
                || is(o, "cat", str(b, "goodsCategoryId"))), b), this::goods));
        on("api/goods/category/all", (u, b, a) -> map(table("categories"), c -> obj("goodsCategoryId", id(c),
                "name", s(c, "name"), "goodsNum", where("resales", r -> is(r, "status", "ON") && is(goodsOf(r), "cat", id(c))).size())));
        on("api/mall/group/list", (u, b, a) -> map(page(where("groups", o -> o.get("end").getAsLong() > System.currentTimeMillis()
                && (str(b, "quantity") == null || num(b, "quantity", 0) == o.get("quantity").getAsInt())), b), this::group));
        on("mobile/notice/list", (u, b, a) -> obj("notices", map(page(newest(table("notices")), b), n -> notice(u, n))));
        on("mobile/notice/detail", (u, b, a) -> {
            JsonObject n = first("notices", idIs(str(b, "noticeId")));
            if (n == null) throw new Fail("公告不存在");
            Map<String, Object> out = notice(u, n);
            if (!u.has("read")) u.add("read", new JsonArray());
            if (!read(u, n)) u.getAsJsonArray("read").add(id(n));
            return out;
        });
        on("mobile/consumer/system/message/list", (u, b, a) ->
                map(page(newest(where("messages", o -> !o.has("to") || is(o, "to", id(u)))), b), m -> message(u, m)));
        on(DETAIL, (u, b, id) -> {
            JsonObject m = first("messages", o -> is(o, "id", id) && (!o.has("to") || is(o, "to", id(u))));
            if (m == null) throw new Fail("消息不存在");
            return message(u, m);
        });
        on("mobile/consumer/system/message/getNlsToken", (u, b, a) -> "nls-" + hex(12));
        on("mobile/consumer/system/message/submitFeedback", (u, b, a) -> {
            if (str(b, "giveContent") == null) throw new Fail("请输入留言内容");
            table("feedback").add(row("user", id(u), "content", str(b, "giveContent"), "type", str(b, "giveType")));
            return null;
        });

        // points
        on("api/mall/account/findAllBalance", (u, b, a) -> map(table("assetTypes"), t -> assets(u, t)));
        on("api/mall/account/findOneBalance", (u, b, a) -> assets(u, assetType(str(b, "assetsType"))));
        on("api/mall/accounting/findList", (u, b, a) -> {
            String type = id(assetType(str(b, "assetsType"))), dir = str(b, "direction");
            List<JsonObject> rows = filter(own("ledger", "user", u), o -> is(o, "type", type));
            rows.sort(Comparator.comparingLong(o -> o.get("t").getAsLong()));
            Map<JsonObject, BigDecimal> after = new IdentityHashMap<>();
            BigDecimal balance = BigDecimal.ZERO;
            for (JsonObject o : rows) {
                if (!frozen(o)) balance = is(o, "dir", "IN") ? balance.add(dec(o, "amount")) : balance.subtract(dec(o, "amount"));
                after.put(o, balance);
            }
            return map(page(newest(filter(rows, o -> dir == null || is(o, "dir", dir))), b), o -> obj(
                    "amount", money(dec(o, "amount")), "balance", money(after.get(o)),
                    "direction", status(s(o, "dir"), is(o, "dir", "IN") ? "收入" : "支出"),
                    "bizType", status(s(o, "biz"), s(seed.getAsJsonObject("bizTypes"), s(o, "biz"))), "createTime", time(o)));
        });
        on("api/mall/reward/transfer/create", (u, b, a) -> {
            JsonObject type = assetType(str(b, "assetsType"));
            BigDecimal amount = positive(str(b, "transferAmount"), "兑换数量有误");
            JsonObject to = first("assetTypes", idIs(s(type, "swapTo")));
            if (to == null) throw new Fail("该资产不支持兑换");
            if (amount.compareTo(balances(u, type)[0]) > 0) throw new Fail("可用余额不足");
            table("ledger").add(row("user", id(u), "type", id(type), "dir", "OUT", "amount", amount.toPlainString(),
                    "biz", "TRANSFER_OUT"));
            table("ledger").add(row("user", id(u), "type", id(to), "dir", "IN", "amount",
                    amount.multiply(dec(type, "rate")).setScale(4, RoundingMode.HALF_UP).toPlainString(), "biz", "TRANSFER_IN"));
            return null;
        });

        // income
        on("api/mall/account/findCreateCashIncomeForUser", (u, b, a) -> money(sum(own("incomes", "to", u), "income")));
        on("api/mall/reward/income", (u, b, a) -> teamIncome(u, null, str(b, "incomeType"), true));
        on("api/mall/reward/income/direct", (u, b, a) -> teamIncome(u, "DIRECT", str(b, "incomeType"), false));
        on("api/mall/reward/income/group", (u, b, a) -> teamIncome(u, "GROUP", str(b, "incomeType"), false));
        on("api/mall/reward/income/resale", (u, b, a) -> teamIncome(u, "RESALE", str(b, "incomeType"), false));
        on("api/mall/reward/income/list/rolling", (u, b, a) -> map(newest(table("incomes")).subList(0, Math.min(10, table("incomes").size())),
                o -> obj("rewardAmount", money(dec(o, "income")), "orderType", s(o, "order"),
                        "phone", mask(s(first("users", idIs(s(o, "to"))), "phone")))));
        on("api/mall/reward/income/list", (u, b, a) -> {
            Set<String> rewards = set(b, "rewardTypeList"), orders = set(b, "orderTypeEnums");
            String type = str(b, "incomeType"), span = str(b, "timeType");
            return map(page(newest(filter(own("incomes", "to", u), o -> (type == null || is(o, "type", type))
                    && (rewards == null || rewards.contains(s(o, "reward"))) && (orders == null || orders.contains(s(o, "order")))
                    && within(o, span))), b), this::orderItem);
        });
        on("api/mall/reward/income/list/group/frozen", (u, b, a) -> map(page(newest(filter(own("incomes", "to", u),
                o -> is(o, "order", "GROUP") && is(o, "type", "FROZEN"))), b), this::orderItem));

        // withdrawal
        JsonObject rule = seed.getAsJsonObject("withdrawConfig");
        on("api/withdraw/queryPage", (u, b, a) -> map(page(newest(own("withdraws", "user", u)), b), w -> withdrawRecord(u, w)));
        on("api/withdraw/config/queryInfo", (u, b, a) -> {
            JsonObject acc = account(u);
            return acc == null ? null : obj("id", id(acc), "accountName", s(acc, "accountName"), "userId", id(u),
                    "realName", s(acc, "realName"));
        });
        on("api/withdraw/queryWithdrawConfig", (u, b, a) -> {
            JsonObject acc = account(u);
            return obj("canWithdraw", dayAllowed(), "addWithdrawInfo", acc != null,
                    "availableAmount", money(cash(u)), "leastWithdrawAmount", s(rule, "least"), "serviceChargeRate", s(rule, "rate"),
                    "serviceChargeRateStr", s(rule, "rate") + "%", "withdrawDay", s(rule, "day"),
                    "realName", s(acc, "realName"), "accountName", s(acc, "accountName"));
        });
        on("api/withdraw/config/save", (u, b, a) -> {
            String name = str(b, "accountName"), real = str(b, "realName");
            if (name == null || real == null) throw new Fail("请填写提现账户和真实姓名");
            JsonObject acc = account(u);
            if (acc == null) table("accounts").add(acc = row("user", id(u), "id", "a" + hex(4)));
            acc.addProperty("accountName", name);
            acc.addProperty("realName", real);
            return null;
        });
        on("api/withdraw/withdrawApply", (u, b, a) -> {
            if (account(u) == null) throw new Fail("请先设置提现账户");
            if (!dayAllowed()) throw new Fail("每月 " + s(rule, "day") + " 号才能提现");
            BigDecimal amount = positive(str(b, "withdrawAmount"), "提现金额有误");
            if (amount.compareTo(dec(rule, "least")) < 0) throw new Fail("最低提现金额为 " + s(rule, "least"));
            if (amount.compareTo(cash(u)) > 0) throw new Fail("可提现余额不足");
            JsonObject w = row("id", "W" + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + hex(2), "user", id(u),
                    "amount", amount.toPlainString(), "rate", s(rule, "rate"), "check", "WAIT", "status", "WAIT");
            table("withdraws").add(w);
            Map<String, Object> r = withdrawRecord(u, w);
            return obj("withdrawAmount", r.get("withdrawAmount"), "accountAmount", r.get("accountAmount"),
                    "serviceChargeAmount", r.get("serviceChargeAmount"), "serviceChargeRateStr", amount.setScale(2, RoundingMode.HALF_UP)
                            + " × " + s(rule, "rate") + "% = " + ((Map<?, ?>) r.get("serviceChargeAmount")).get("amount"));
        });

        // resale
        on("mobile/mall/resell/list", (u, b, a) -> {
            String cat = str(b, "goodsCategoryId"), field = String.valueOf(str(b, "orderField")).toLowerCase();
            String key = field.contains("price") ? "price" : field.contains("sale") ? "sale" : field.contains("commission") ? "commission" : null;
            List<JsonObject> list = where("resales", r -> is(r, "status", "ON") && (cat == null || is(goodsOf(r), "cat", cat)));
            // without a sort field: recommended goods first, then the newest
            Comparator<JsonObject> order = key == null
                    ? Comparator.comparing((JsonObject r) -> dec(goodsOf(r), "recommend")).thenComparing(r -> dec(r, "t"))
                    : Comparator.comparing(r -> dec(key.equals("price") ? r : goodsOf(r), key));
            list.sort("asc".equals(str(b, "orderType")) ? order : order.reversed());
            return map(page(list, b), this::resale);
        });
        on("mobile/mall/resell/myResell", (u, b, a) -> map(page(newest(filter(own("resales", "seller", u),
                r -> is(r, "status", "ON"))), b), this::resale));
        on("mobile/mall/resell/myResold", (u, b, a) -> map(page(newest(filter(own("resales", "seller", u),
                r -> is(r, "status", "SOLD"))), b), this::resale));
        on("mobile/mall/resell/cancel", (u, b, a) -> {
            JsonObject r = first("resales", idIs(str(b, "resellGoodsId")));
            if (r == null || !is(r, "seller", id(u))) throw new Fail("只能取消自己的转售");
            if (!is(r, "status", "ON")) throw new Fail("该转售已结束");
            r.addProperty("status", "CANCELLED");
            return null;
        });
        JsonObject resale = seed.getAsJsonObject("resaleConfig");
        on("zhangsan.pc/mall/openResaleConfig", (u, b, a) -> obj("oldPrice", money(dec(resale, "old")), "nowPrice", money(dec(resale, "now"))));
        on("zhangsan.pc/mall/openResalePay", (u, b, a) -> {
            if (u.has("resaleOpen")) throw new Fail("已开通转售");
            if (dec(resale, "now").compareTo(cash(u)) > 0) throw new Fail("余额不足");
            table("payments").add(row("user", id(u), "amount", s(resale, "now")));
            u.addProperty("resaleOpen", true);
            return null;
        });
    }

    // beans

    private Map<String, Object> upgradeCondition(JsonObject u) {
        JsonObject c = seed.getAsJsonObject("levels").getAsJsonObject(is(u, "identity", "0") ? "0-" + s(u, "level") : s(u, "identity"));
        // orders: the user's own orders of the last seven days
        long orders = where("incomes", o -> is(o, "from", id(u)) && within(o, "WEEK")).stream().map(o -> s(o, "no")).distinct().count();
        return obj("userIdentity", s(u, "identity"), "level", s(u, "level"), "nextLevel", s(c, "next"),
                "orderConfig", c.get("order").getAsInt(), "orderNum", (int) orders, "directPushRate", s(c, "directRate"),
                "directPushNum", own("users", "inviter", u).size(), "directPushConfig", c.get("direct").getAsInt(),
                "applyFlag", u.has("apply"), "teamNum", team(u).size(), "teamConfig", c.get("team").getAsInt(),
                "teamRate", s(c, "teamRate"));
    }

    private Map<String, Object> goods(JsonObject g) {
        return obj("goodsId", id(g), "imageUrl", img(s(g, "img")), "title", s(g, "title"), "subtitle", s(g, "sub"),
                "goodsAttr", s(g, "attr"), "marketPrice", money(dec(g, "market")), "internalPrice", money(dec(g, "internal")),
                "stock", s(g, "stock"), "sale", s(g, "sale"), "partnerPoints", s(g, "ptype"), "partnerPointsNum", money(dec(g, "augi")),
                "tpPointsNum", money(dec(g, "tp")), "commissionNum", money(dec(g, "commission")), "proPointsNum", money(dec(g, "pro")),
                "partnerPointsType", s(g, "ptype"), "attention", s(g, "attention"), "recommendTag", g.get("recommend").getAsInt());
    }

    private Map<String, Object> group(JsonObject o) {
        JsonObject g = first("goods", idIs(s(o, "goods")));
        Map<String, Object> m = goods(g);
        long end = o.get("end").getAsLong();
        List<String> heads = new ArrayList<>();
        o.getAsJsonArray("joined").forEach(id -> heads.add(img(s(first("users", idIs(id.getAsString())), "head"))));
        // endTimeMS: what is left of the group at the answer, as the list's countdown reads it
        m.putAll(obj("endTime", String.valueOf(end), "endTimeMS", Math.max(0, end - System.currentTimeMillis()),
                "groupPrice", money(dec(o, "price")), "groupInternalPrice", money(dec(o, "internalPrice")),
                "sponsorPhone", mask(s(first("users", idIs(s(o, "sponsor"))), "phone")), "goodsCategoryId", s(g, "cat"),
                "goodsCategoryName", s(first("categories", idIs(s(g, "cat"))), "name"), "currency", "CNY", "groupNo", s(o, "no"),
                "winningQuantity", s(o, "winning"), "status", "OPEN", "groupQuantity", s(o, "quantity"), "joinHeadSrcList", heads));
        return m;
    }

    private Map<String, Object> resale(JsonObject r) {
        Map<String, Object> m = goods(goodsOf(r));
        m.put("resellGoodsId", id(r));
        m.put("resellPrice", money(dec(r, "price")));
        if (is(r, "status", "SOLD")) m.putAll(obj("quantity", s(r, "quantity"), "orderNo", s(r, "orderNo"), "payTime", time(r)));
        return m;
    }

    private Map<String, Object> notice(JsonObject u, JsonObject n) {
        return obj("noticeId", id(n), "title", s(n, "title"), "signature", s(n, "signature"), "content", s(n, "content"),
                "createTime", time(n), "isRead", read(u, n));
    }

    private static boolean read(JsonObject u, JsonObject n) {
        return u.has("read") && u.getAsJsonArray("read").contains(n.get("id"));
    }

    private Map<String, Object> message(JsonObject u, JsonObject m) {
        return obj("messageId", id(m), "messageTitle", s(m, "title"), "messageType", s(m, "type"), "createTime", time(m),
                "messageContent", s(m, "content"), "receiveUserId", id(u));
    }

    private Map<String, Object> assets(JsonObject u, JsonObject type) {
        BigDecimal[] b = balances(u, type);
        return obj("assetsType", obj("code", id(type), "message", s(type, "message"), "icon", s(type, "icon"),
                "walletAssetsType", s(type, "wallet")), "availableAmount", money(b[0]), "frozenAmount", money(b[1]),
                "totalAmount", money(b[0].add(b[1])));
    }

    /** Available and frozen balance of one asset type: sums of the user's ledger entries. */
    private BigDecimal[] balances(JsonObject u, JsonObject type) {
        List<JsonObject> rows = filter(own("ledger", "user", u), o -> is(o, "type", id(type)));
        return new BigDecimal[]{sum(filter(rows, o -> !frozen(o) && is(o, "dir", "IN")), "amount")
                .subtract(sum(filter(rows, o -> is(o, "dir", "OUT")), "amount")), sum(filter(rows, MallServer::frozen), "amount")};
    }

    private JsonObject assetType(String code) throws Fail {
        JsonObject type = first("assetTypes", idIs(code));
        if (type == null) throw new Fail("资产类型不存在");
        return type;
    }

    /**
     * An income summary over the user's income records of one order type (all when null). Direct
     * goes by order type on the overall summary and by reward type on the others.
     */
    private Map<String, Object> teamIncome(JsonObject u, String order, String type, boolean byOrder) {
        List<JsonObject> base = filter(own("incomes", "to", u), o -> order == null || is(o, "order", order));
        List<JsonObject> scoped = filter(base, o -> type == null || is(o, "type", type));
        List<JsonObject> frozen = filter(base, o -> is(o, "type", "FROZEN"));
        Map<String, Object> m = obj("totalAmount", money(sum(scoped, "income")),
                "totalAmountAvailable", money(sum(filter(base, o -> is(o, "type", "AVAILABLE")), "income")),
                "totalAmountFrozen", money(sum(frozen, "income")));
        spans(m, "frozenTotalAmount", frozen);
        String[][] kinds = {{"group", "order", "GROUP"}, {"resale", "order", "RESALE"}, {"direct", byOrder ? "order" : "reward", "DIRECT"},
                {"notWinning", "reward", "NOT_WINNING_CNY"}, {"incubate", "reward", "INCUBATE"}, {"manager", "reward", "MANAGER"}};
        for (String[] k : kinds) {
            List<JsonObject> rows = filter(scoped, o -> is(o, k[1], k[2]));
            m.put(k[0] + "TotalAmount", money(sum(rows, "income")));
            spans(m, k[0] + "TotalAmount", rows);
        }
        return m;
    }

    private static void spans(Map<String, Object> m, String prefix, List<JsonObject> rows) {
        for (String span : new String[]{"Today", "Week", "Month"}) {
            m.put(prefix + span, money(sum(filter(rows, o -> within(o, span.toUpperCase())), "income")));
        }
    }

    private Map<String, Object> orderItem(JsonObject o) {
        return obj("orderNo", s(o, "no"), "createTime", time(o), "orderStatus", o.get("status").getAsInt(),
                "payAmount", money(dec(o, "pay")), "incomeAmount", money(dec(o, "income")), "rewardAmount", money(dec(o, "income")));
    }

    private Map<String, Object> withdrawRecord(JsonObject u, JsonObject w) {
        BigDecimal amount = dec(w, "amount");
        BigDecimal charge = amount.multiply(dec(w, "rate")).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        JsonObject acc = account(u);
        return obj("fullName", s(acc, "realName"), "userPhone", s(u, "phone"), "userIdentity", s(u, "identity"), "userId", id(u),
                "withdrawNo", id(w), "rejectReason", s(w, "reason"), "withdrawAmount", amount(amount),
                "accountAmount", amount(amount.subtract(charge)), "serviceChargeAmount", amount(charge),
                "checkStatus", status(s(w, "check"), s(seed.getAsJsonObject("checkStatus"), s(w, "check"))),
                "withdrawStatus", status(s(w, "status"), s(seed.getAsJsonObject("withdrawStatus"), s(w, "status"))),
                "serviceChargeRate", s(w, "rate"), "accountName", s(acc, "accountName"), "applyTime", time(w),
                "checkTime", is(w, "check", "WAIT") ? null : time(w), "successTime", is(w, "status", "SUCCESS") ? time(w) : null,
                "realName", s(acc, "realName"), "withdrawOrderId", id(w));
    }

    // state

    private List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private List<JsonObject> where(String name, Predicate<JsonObject> p) {
        return filter(table(name), p);
    }

    /** The rows of a table whose field key holds the user's id. */
    private List<JsonObject> own(String name, String key, JsonObject u) {
        return where(name, o -> is(o, key, id(u)));
    }

    private JsonObject first(String name, Predicate<JsonObject> p) {
        return table(name).stream().filter(p).findFirst().orElse(null);
    }

    private static List<JsonObject> filter(List<JsonObject> rows, Predicate<JsonObject> p) {
        return rows.stream().filter(p).collect(Collectors.toList());
    }

    private static <T> List<T> map(List<JsonObject> rows, Function<JsonObject, T> f) {
        return rows.stream().map(f).collect(Collectors.toList());
    }

    private static List<JsonObject> newest(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>(rows);
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("t").getAsLong()).reversed());
        return list;
    }

    private static List<JsonObject> page(List<JsonObject> rows, JsonObject b) {
        int limit = Math.max(1, num(b, "limit", 20)), from = (Math.max(1, num(b, "page", 1)) - 1) * limit;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + limit)));
    }

    /** A new row, stamped with the current time. */
    private static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        o.addProperty("t", System.currentTimeMillis());
        return o;
    }

    /** Everyone below the user in the inviter chain. */
    private List<JsonObject> team(JsonObject u) {
        List<JsonObject> all = new ArrayList<>();
        for (int i = -1; i < all.size(); i++) {
            for (JsonObject d : own("users", "inviter", i < 0 ? u : all.get(i))) if (!all.contains(d)) all.add(d);
        }
        return all;
    }

    /** Withdrawable cash: available income less withdrawals (but rejected ones) and payments. */
    private BigDecimal cash(JsonObject u) {
        return sum(filter(own("incomes", "to", u), o -> is(o, "type", "AVAILABLE")), "income")
                .subtract(sum(filter(own("withdraws", "user", u), o -> !is(o, "check", "REJECT")), "amount"))
                .subtract(sum(own("payments", "user", u), "amount"));
    }

    private JsonObject account(JsonObject u) {
        return first("accounts", o -> is(o, "user", id(u)));
    }

    private boolean dayAllowed() {
        String days = s(seed.getAsJsonObject("withdrawConfig"), "day");
        return days == null || days.isEmpty()
                || Arrays.asList(days.split("[,\\s]+")).contains(String.valueOf(LocalDate.now().getDayOfMonth()));
    }

    private String newToken(JsonObject u) {
        String t = hex(16);
        tokens.put(t, id(u));
        return t;
    }

    private String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
            if (first("users", o -> is(o, "code", sb.toString())) == null) return sb.toString();
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String img(String name) {
        return name == null ? null : baseUrl() + "img/" + name;
    }

    private JsonObject goodsOf(JsonObject r) {
        return first("goods", idIs(s(r, "goods")));
    }

    // values

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> status(String code, String message) {
        return obj("code", code, "message", message);
    }

    /** The app's Money: one amount as pre-formatted strings. */
    private static Map<String, Object> money(BigDecimal v) {
        return obj("decimalTwoString", v.setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "decimalFourString", v.setScale(4, RoundingMode.HALF_UP).toPlainString(),
                "standardString", v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString());
    }

    /** The app's Amount, in yuan with two decimals. */
    private static Map<String, Object> amount(BigDecimal v) {
        String s = v.setScale(2, RoundingMode.HALF_UP).toPlainString();
        return obj("amount", s, "standardString", s, "currency", "CNY",
                "cent", v.movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString(), "centFactor", "100");
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String id(JsonObject o) {
        return s(o, "id");
    }

    private static Predicate<JsonObject> idIs(String id) {
        return o -> id != null && id.equals(id(o));
    }

    private static boolean is(JsonObject o, String k, String v) {
        return v != null && v.equals(s(o, k));
    }

    private static boolean frozen(JsonObject o) {
        return o.has("frozen") && o.get("frozen").getAsBoolean();
    }

    private static BigDecimal dec(JsonObject o, String k) {
        String v = s(o, k);
        return v == null ? BigDecimal.ZERO : new BigDecimal(v);
    }

    private static BigDecimal sum(List<JsonObject> rows, String k) {
        return rows.stream().map(o -> dec(o, k)).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static BigDecimal positive(String text, String error) throws Fail {
        try {
            if (new BigDecimal(text).signum() > 0) return new BigDecimal(text);
        } catch (RuntimeException e) {
            // not a number: the error below
        }
        throw new Fail(error);
    }

    /** A body value as text; null when missing, null or blank. */
    private static String str(JsonObject b, String k) {
        String v = s(b, k);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    private static int num(JsonObject b, String k, int def) {
        String v = str(b, k);
        return v == null ? def : new BigDecimal(v).intValue();
    }

    /** A filter given as a list or as comma-separated text; null when empty or "ALL". */
    private static Set<String> set(JsonObject b, String k) {
        Set<String> values = new HashSet<>();
        if (b.has(k) && b.get(k).isJsonArray()) b.getAsJsonArray(k).forEach(x -> values.add(x.getAsString()));
        else if (str(b, k) != null) values.addAll(Arrays.asList(str(b, k).split("\\s*,\\s*")));
        values.remove("ALL");
        return values.isEmpty() ? null : values;
    }

    /** TODAY is the calendar day, WEEK and MONTH the last 7 and 30 days; anything else is any time. */
    private static boolean within(JsonObject o, String span) {
        long t = o.get("t").getAsLong(), now = System.currentTimeMillis();
        if ("TODAY".equals(span)) return t >= LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        return !"WEEK".equals(span) && !"MONTH".equals(span) || t > now - ("WEEK".equals(span) ? 7 : 30) * DAY;
    }

    private static long days(JsonObject o) {
        return (System.currentTimeMillis() - o.get("t").getAsLong()) / DAY;
    }

    private static String time(JsonObject o) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(o.get("t").getAsLong()));
    }

    private static String mask(String phone) {
        return phone == null || phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
