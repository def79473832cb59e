// Backend replacement for the app's own server, which can't be had: the driver's rides, paged, each with its payments.
package lanlerel.momentum.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static lanlerel.momentum.backend.Backend.map;
import static lanlerel.momentum.backend.Backend.money;
import static lanlerel.momentum.backend.Backend.okData;

final class RidesRoutes {
    private RidesRoutes() { }

    static void register(Backend b) {
        long hour = 3600 * 1000L, now = System.currentTimeMillis();
        for (User u : b.users.values()) {
            ride(u, now - 50 * hour, "yandex", 640, "transfer");
            ride(u, now - 26 * hour, "uber", 910, "calc");
            ride(u, now - hour, "delivery", 350, "check");
        }
        b.route("POST", "/api/mobile/account/pays", q -> {
            List<Map<String, Object>> pays = q.user().list("pay");
            int page = Math.max(1, q.num("page", 1)), size = Math.max(1, q.num("pageSize", 50));
            int from = Math.min(pays.size(), (page - 1) * size), to = Math.min(pays.size(), from + size);
            return okData(map("pay", new ArrayList<>(pays.subList(from, to))));
        });
        b.route("POST", "/api/mobile/account/cash", q -> {
            String pid = q.need("pid");
            List<Object> cashes = new ArrayList<>();
            for (Map<String, Object> c : q.user().list("cash")) if (pid.equals(c.get("pid"))) cashes.add(c);
            return okData(map("cash", cashes));
        });
        b.route("GET", "/operator/ride", q -> {
            User u = b.user(q.str("phone"));
            if (u == null) throw new Backend.Status(404, "no user");
            ride(u, System.currentTimeMillis(), q.need("aggregator"), Double.parseDouble(q.need("sum")), "transfer");
            u.push("refresh_pays", null, null);
            return "ok";
        });
    }

    /** Books a ride (newest first) with its payments: the driver's share and the park's fee, paid once transferred. */
    private static void ride(User u, long time, String aggregator, double sum, String status) {
        String pid = User.next(), dadd = Backend.date(time);
        double fee = Math.round(sum * 10) / 100.0;
        List<Map<String, Object>> pays = u.list("pay"), cash = u.list("cash");
        pays.add(0, map("pid", pid, "dadd", dadd, "nt_event_time", dadd, "type", "Безналичный", "num", String.valueOf(pays.size() + 1),
                "status", status, "total_sum", sum, "cs_partner", sum, "cs_agregator", money(sum), "cash", fee, "cl_sum", sum - fee,
                "aggregator", aggregator, "payment_id", "card", "order", "A-" + pid));
        String state = "transfer".equals(status) ? "exec" : "init";
        cash.add(map("pid", pid, "cashid", User.next(), "dadd", dadd, "tsum", money(sum - fee), "type", "Выплата водителю", "state", state));
        cash.add(map("pid", pid, "cashid", User.next(), "dadd", dadd, "tsum", money(fee), "type", "Комиссия парка", "state", state));
    }
}
