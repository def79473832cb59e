// Backend replacement for the app's own server, which can't be had: main account, statistics, updates, notices, news, transactions.
package lanlerel.momentum.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static lanlerel.momentum.backend.Backend.map;
import static lanlerel.momentum.backend.Backend.money;
import static lanlerel.momentum.backend.Backend.ok;
import static lanlerel.momentum.backend.Backend.okData;
import static lanlerel.momentum.backend.Backend.today;

final class AccountRoutes {
    private AccountRoutes() { }

    static void register(Backend b) {
        b.route("GET", "/api/mobile/account/main", AccountRoutes::main);
        b.route("GET", "/api/mobile/statistics/all", AccountRoutes::statistics);
        b.route("POST", "/api/mobile/account/update", AccountRoutes::update);
        b.route("POST", "/api/mobile/account/trans", AccountRoutes::trans);
        b.route("GET", "/api/mobile/account/notice", q -> okData(map("msg", q.user().list("msg"))));
        b.route("POST", "/api/mobile/account/news", AccountRoutes::news);
        b.route("GET", "/operator/notice", q -> {
            User u = b.user(q.str("phone"));
            if (u == null) throw new Backend.Status(404, "no user");
            u.list("msg").add(0, map("msgid", User.next(), "dadd", Backend.now(), "title", q.need("title"), "text", q.str("text")));
            u.push("refresh_notice", null, null);
            u.push("refresh_main", null, null);
            return "ok";
        });
        b.route("GET", "/operator/news", q -> {
            b.news.add(0, map("id", User.next(), "title", q.need("title"), "text", q.need("text"), "dadd", Backend.now()));
            return "ok";
        });
        long day = 24 * 3600 * 1000L, t = System.currentTimeMillis();
        b.news.add(map("id", User.next(), "title", "Новые тарифы", "text", "С понедельника действуют новые тарифы.", "dadd", Backend.date(t - day)));
        b.news.add(map("id", User.next(), "title", "График выплат", "text", "Выплаты проходят ежедневно.", "dadd", Backend.date(t - 3 * day)));
        b.route("GET", "/operator/push", q -> {
            User u = b.user(q.str("phone"));
            if (u == null) throw new Backend.Status(404, "no user");
            u.push(q.need("type"), q.str("oid"), q.str("message"));
            return "ok";
        });
        b.route("GET", "/operator/upgrade", q -> {
            b.latestVersionCode = q.need("version");
            return "ok";
        });
    }

    private static Object main(Backend.Req q) {
        User u = q.user();
        List<Object> acc = new ArrayList<>();
        for (User.Account a : u.accounts) acc.add(a.dto());
        return okData(map("profile", u.profile(), "balance_sum", money(u.balanceSum()), "amount_day", money(u.amountDay()),
                "acc", acc, "msg", u.list("msg"),
                "availbableRentCar", "1", "availbableLeasingCar", "1", "availbableGoals", "1", "availbableFriend", "1",
                "rentCarLink", MiscRoutes.link(q, "rent"), "leasingCarLink", MiscRoutes.link(q, "leasing"),
                "friendLink", MiscRoutes.link(q, "friend?ref=" + u.id), "delivery_subscription", "1",
                "config", map("tracking", map("interval", "60", "interval_on_line", "30", "interval_on_order", "10"),
                        "version", map("android", "1.0"))));
    }

    private static Object statistics(Backend.Req q) {
        User u = q.user();
        List<Map<String, Object>> pays = u.list("pay");
        int unread = 0;
        for (Map<String, Object> t : u.list("tickets")) unread += Integer.parseInt(String.valueOf(t.getOrDefault("cnt_unread", "0")));
        return okData(map(
                "notice", map("cnt_day", count(u.list("msg"))),
                "trips", map("cnt_all", String.valueOf(pays.size()), "cnt_day", count(pays)),
                "msg", map("cnt_unread", String.valueOf(unread)),
                "news", map("cnt", String.valueOf(q.backend.news.stream().filter(n -> !u.readNews.contains(n.get("id"))).count()))));
    }

    private static String count(List<Map<String, Object>> list) {
        return String.valueOf(list.stream().filter(m -> today(m.get("dadd"))).count());
    }

    /** Updates queued after date_update; "dr" is the date to send next time. */
    private static Object update(Backend.Req q) {
        User u = q.user();
        long since = Backend.parseDate(q.str("date_update")), dr = Math.max(System.currentTimeMillis(), u.lastDr);
        u.lastDr = dr;
        List<Object> list = new ArrayList<>();
        for (User.Update up : u.updates) {
            if (up.time() > since && up.time() <= dr) list.add(map("type", up.type(), "oid", up.oid(), "logout_message", up.logoutMessage()));
        }
        return ok("dr", Backend.date(dr), "data", map("update", list,
                "appUpgradeInfo", map("android", map("latestVersionCode", q.backend.latestVersionCode,
                        "title", "Доступна новая версия", "message", "Обновите приложение, чтобы получить новые возможности.",
                        "period", "1", "periodTimeUnit", "days"))));
    }

    /** Pages start at 1, newest first; the news sent count as read. */
    private static Object news(Backend.Req q) {
        User u = q.user();
        List<Map<String, Object>> all = q.backend.news;
        int page = Math.max(1, q.num("page", 1)), size = Math.max(1, q.num("pageSize", 50));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        List<Map<String, Object>> list = new ArrayList<>(all.subList(from, to));
        for (Map<String, Object> n : list) u.readNews.add((String) n.get("id"));
        return okData(map("news", list));
    }

    /** Pages start at 1, newest first. */
    private static Object trans(Backend.Req q) {
        User.Account a = q.user().account(q.need("accid"));
        int page = Math.max(1, q.num("page", 1)), size = Math.max(1, q.num("pageSize", 50));
        int from = Math.min(a.trans.size(), (page - 1) * size), to = Math.min(a.trans.size(), from + size);
        return okData(map("acc", map("balance", money(a.balance), "amount_day", money(a.amountDay)),
                "tran", new ArrayList<>(a.trans.subList(from, to))));
    }
}
