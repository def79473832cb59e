// Backend replacement for the app's own server, which can't be had: main account, statistics, updates, transactions.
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
                "availbableRentCar", "0", "availbableLeasingCar", "0", "availbableGoals", "1", "availbableFriend", "1",
                "friendLink", "https://bonus.example/ref/" + u.id, "delivery_subscription", "0",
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
                "news", map("cnt", String.valueOf(q.backend.news.size()))));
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

    /** Pages start at 1, newest first. */
    private static Object trans(Backend.Req q) {
        User.Account a = q.user().account(q.need("accid"));
        int page = Math.max(1, q.num("page", 1)), size = Math.max(1, q.num("pageSize", 50));
        int from = Math.min(a.trans.size(), (page - 1) * size), to = Math.min(a.trans.size(), from + size);
        return okData(map("acc", map("balance", money(a.balance), "amount_day", money(a.amountDay)),
                "tran", new ArrayList<>(a.trans.subList(from, to))));
    }
}
