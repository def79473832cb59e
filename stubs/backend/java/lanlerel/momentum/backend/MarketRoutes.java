// Backend replacement for the app's own server, which can't be had: marketplace merchants on the map, their paid services, gas stations, refuelling and car-wash orders.
package lanlerel.momentum.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static lanlerel.momentum.backend.Backend.map;
import static lanlerel.momentum.backend.Backend.ok;

final class MarketRoutes {
    private static final String[] MARKER = {"id", "name", "type", "latitude", "longitude", "location", "phones", "worktime",
            "promocode", "discountValue", "description", "bestOffer", "provider_type"};
    private static final List<String> FINAL = List.of("Completed", "UserCanceled", "ErrorPayment", "Expire", "StationCanceled");

    private MarketRoutes() { }

    static void register(Backend b) {
        List<Map<String, Object>> merchants = seed();
        boolean[] down = {false};
        b.route("GET", "/operator/market/down", q -> {
            down[0] = "1".equals(q.need("on"));
            return "ok";
        });
        b.route("POST", "/api/mobile/market/merchant_list", q -> {
            q.user();
            open(down);
            double lat1 = dbl(q, "top"), lat2 = dbl(q, "bottom"), left = dbl(q, "left"), right = dbl(q, "right");
            Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : matching(merchants, q.str("filter"))) {
                double lat = (double) m.get("latitude"), lon = (double) m.get("longitude");
                if (lat < Math.min(lat1, lat2) || lat > Math.max(lat1, lat2) || lon < left || lon > right) continue;
                if (m.get("group") == null) out.add(pick(m, MARKER));
                else groups.computeIfAbsent(m.get("group"), g -> {
                    Map<String, Object> p = map("type", "multipoint", "geohash", g, "latitude", lat, "longitude", lon, "cnt", 0);
                    out.add(p);
                    return p;
                }).merge("cnt", 1, (x, y) -> (int) x + (int) y);
            }
            return ok("response", out);
        });
        b.route("POST", "/api/mobile/market/multipoint", q -> {
            q.user();
            open(down);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : matching(merchants, q.str("filter"))) {
                if (!q.need("geohash").equals(m.get("group"))) continue;
                Map<String, Object> p = pick(m, MARKER);
                p.put("mid", p.remove("id"));
                out.add(p);
            }
            return ok("response", out);
        });
        b.route("POST", "/api/mobile/market/merchant_services", q -> {
            q.user();
            open(down);
            return ok("response", merchant(merchants, q.need("mid")).getOrDefault("services", List.of()));
        });
        b.route("POST", "/api/mobile/market/pay", q -> pay(q, merchants));
        b.route("GET", "/api/mobile/market/orders", q -> {
            List<Object> items = new ArrayList<>(q.user().list("market_orders"));
            return ok("body", map("items", items));
        });
        b.route("POST", "/api/mobile/market/station", q -> {
            q.user();
            open(down);
            Map<String, Object> s = merchant(merchants, q.need("object_id"));
            return ok("body", map("fuels", s.get("fuels"), "columns", s.get("columns"), "postPay", s.get("postPay")));
        });
        b.route("POST", "/api/mobile/market/order_create", q -> refuel(q, merchants));
        b.route("POST", "/api/mobile/market/order_status", q -> ok("body", body(order(q.user(), q.need("order_id")))));
        b.route("POST", "/api/mobile/market/order_cancel", q -> {
            User u = q.user();
            Map<String, Object> o = order(u, q.need("order_id"));
            if (FINAL.contains(o.get("status"))) throw new Backend.Fail("Заказ уже завершён");
            o.put("status", "UserCanceled");
            refund(u, o);
            return ok();
        });
        // The station moves an order on and the server pushes refresh_refueling_order; the push's
        // "action" data is the answer.
        b.route("GET", "/operator/refueling", q -> {
            User u = b.user(q.need("phone"));
            Map<String, Object> o = order(u, q.need("order_id"));
            String status = q.need("status");
            o.put("status", status);
            if (status.equals("Completed")) {
                o.put("summ_paid", o.get("summ"));
                o.put("fuel_final", o.get("ordervolume"));
            } else if (status.equals("Expire") || status.equals("StationCanceled")) {
                refund(u, o);
            }
            return Backend.GSON.toJson(List.of(map("refresh_refueling_order", List.of(map("order_id", o.get("id"))))));
        });
    }

    /** Pays for a merchant's service once per pay_request_id and records the order. */
    private static Object pay(Backend.Req q, List<Map<String, Object>> merchants) {
        User u = q.user();
        String request = q.need("pay_request_id"), id = q.need("serviceid");
        if (u.list("market_orders").stream().anyMatch(o -> request.equals(o.get("pay_request_id")))) return ok();
        for (Map<String, Object> m : merchants) {
            for (Object x : (List<?>) m.getOrDefault("services", List.of())) {
                Map<?, ?> s = (Map<?, ?>) x;
                if (!id.equals(s.get("id"))) continue;
                double price = ((Number) s.get("price")).doubleValue();
                charge(u, q.need("accid"), price, "Оплата: " + s.get("name"));
                u.list("market_orders").add(0, map("typeoforg", "wash".equals(m.get("type")) ? "carwash" : m.get("type"),
                        "carwashid", User.next(), "carwash_name", m.get("name"), "carwash_service", s.get("name"),
                        "sm_tr", price, "st", "create", "dadd", Backend.now(), "pay_request_id", request));
                return ok();
            }
        }
        throw new Backend.Fail("Услуга не найдена");
    }

    /** Creates a refuelling order once per pay_request_id, charging the account for it. */
    private static Object refuel(Backend.Req q, List<Map<String, Object>> merchants) {
        User u = q.user();
        String request = q.need("pay_request_id");
        for (Map<String, Object> o : u.list("market_orders")) if (request.equals(o.get("pay_request_id"))) return ok("body", body(o));
        Map<String, Object> station = merchant(merchants, q.need("stationid"));
        String column = q.need("columnid"), fuelId = q.need("fuelid");
        boolean served = ((List<?>) station.get("columns")).stream()
                .anyMatch(c -> column.equals(((Map<?, ?>) c).get("name")) && ((List<?>) ((Map<?, ?>) c).get("fuels")).contains(fuelId));
        if (!served) throw new Backend.Fail("Колонка не отпускает это топливо");
        Map<?, ?> fuel = (Map<?, ?>) ((List<?>) station.get("fuels")).stream().filter(f -> fuelId.equals(((Map<?, ?>) f).get("id"))).findFirst().get();
        double price = ((Number) fuel.get("cost")).doubleValue(), n = dbl(q, "ordervolume");
        if (n <= 0) throw new Backend.Fail("Неверное количество");
        boolean money = "Money".equals(q.need("ordertype"));
        double sum = money ? n : n * price;
        User.Account a = charge(u, q.need("acc_id"), sum, "Заправка: " + station.get("name"));
        Map<String, Object> o = map("typeoforg", "yaoil", "id", User.next(), "name", station.get("name"), "station_name", station.get("name"),
                "columnid", column, "fuel", fuel.get("marka"), "ordertype", q.need("ordertype"), "ordervolume", Math.round((money ? n / price : n) * 100) / 100.0,
                "summ", sum, "status", "OrderCreated", "dadd", Backend.now(), "accid", a.id, "pay_request_id", request);
        u.list("market_orders").add(0, o);
        return ok("body", body(o));
    }

    private static User.Account charge(User u, String accid, double sum, String what) {
        User.Account a = u.account(accid);
        if (a.balance < sum) throw new Backend.Fail("Недостаточно средств на счёте");
        a.post(System.currentTimeMillis(), -sum, what, "exec");
        u.push("refresh_main", null, null);
        return a;
    }

    private static void refund(User u, Map<String, Object> o) {
        u.account((String) o.get("accid")).post(System.currentTimeMillis(), (double) o.get("summ"), "Возврат: " + o.get("name"), "exec");
        u.push("refresh_main", null, null);
    }

    /** A refuelling order as the order endpoints send it: "name" is the fuel there. */
    private static Map<String, Object> body(Map<String, Object> o) {
        Map<String, Object> r = new LinkedHashMap<>(o);
        r.put("order_id", o.get("id"));
        r.put("name", o.get("fuel"));
        return r;
    }

    private static Map<String, Object> order(User u, String id) {
        return u.list("market_orders").stream().filter(o -> id.equals(o.get("id"))).findFirst()
                .orElseThrow(() -> new Backend.Fail("Заказ не найден"));
    }

    private static Map<String, Object> merchant(List<Map<String, Object>> merchants, String id) {
        return merchants.stream().filter(m -> id.equals(m.get("id"))).findFirst().orElseThrow(() -> new Backend.Fail("Партнёр не найден"));
    }

    private static List<Map<String, Object>> matching(List<Map<String, Object>> merchants, String filter) {
        return merchants.stream().filter(m -> filter == null || filter.equals(m.get("type"))).toList();
    }

    private static void open(boolean[] down) {
        if (down[0]) throw new Backend.Status(503, "market is down");
    }

    private static double dbl(Backend.Req q, String key) {
        try {
            return Double.parseDouble(q.need(key));
        } catch (NumberFormatException e) {
            throw new Backend.Fail("Неверный параметр " + key);
        }
    }

    private static Map<String, Object> pick(Map<String, Object> m, String... keys) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys) if (m.get(k) != null) r.put(k, m.get(k));
        return r;
    }

    private static Map<String, Object> fuel(String id, String marka, String name, double cost) {
        return map("id", id, "marka", marka, "name", name, "cost", cost);
    }

    private static Map<String, Object> column(String name, String... fuels) {
        return map("name", name, "fuels", List.of(fuels));
    }

    private static Map<String, Object> service(String id, String name, String desc, double price) {
        return map("id", id, "name", name, "desc", desc, "servicecode", "wash", "price", price, "commission_rate", 0);
    }

    /** Merchants in Moscow, a multipoint mall and one in St Petersburg, outside the default map. */
    private static List<Map<String, Object>> seed() {
        List<Map<String, Object>> fuels = List.of(fuel("f92", "АИ-92", null, 52.3), fuel("f95", "АИ-95", "Ultra", 57.1), fuel("fdt", "ДТ", null, 64.9));
        return List.of(
                map("id", "g1", "name", "АЗС «Северная»", "type", "oil", "latitude", 55.7601, "longitude", 37.6187,
                        "location", "ул. Тверская, 12", "fuels", fuels, "columns", List.of(column("1", "f92", "f95"), column("2", "f95", "fdt")),
                        "postPay", "false"),
                map("id", "g2", "name", "АЗС «Южная»", "type", "oil", "latitude", 55.7401, "longitude", 37.6012,
                        "location", "ул. Остоженка, 3", "fuels", fuels, "columns", List.of(column("3", "f92", "f95")), "postPay", "true"),
                map("id", "w1", "name", "Мойка «Блеск»", "type", "wash", "latitude", 55.7502, "longitude", 37.6303,
                        "location", "ул. Солянка, 7", "services", List.of(service("w1a", "Комплексная мойка", "Кузов и салон", 900),
                                service("w1b", "Мойка кузова", "Только кузов", 500))),
                map("id", "s1", "name", "Автосервис «Мотор»", "type", "service", "latitude", 55.7573, "longitude", 37.6148,
                        "location", "ул. Петровка, 20", "phones", "+74950000001,+74950000002", "worktime", "Пн-Пт 9:00-20:00\\nСб 10:00-16:00",
                        "promocode", "MOTOR10", "discountValue", "10%", "description", "Ремонт и диагностика", "bestOffer", "Замена масла 990 ₽"),
                map("id", "t1", "name", "Шиномонтаж «Колесо»", "type", "tirefitting", "latitude", 55.7702, "longitude", 37.5803,
                        "location", "ТЦ «Авеню», ул. Лесная, 5", "group", "ucfv0", "promocode", "TIRE5"),
                map("id", "d1", "name", "Детейлинг «Глянец»", "type", "detail", "latitude", 55.7702, "longitude", 37.5803,
                        "location", "ТЦ «Авеню», ул. Лесная, 5", "group", "ucfv0", "promocode", "SHINE"),
                map("id", "g3", "name", "АЗС «Нева»", "type", "oil", "latitude", 59.9343, "longitude", 30.3351,
                        "location", "Невский пр., 1", "fuels", fuels, "columns", List.of(column("1", "f95")), "postPay", "false"));
    }
}
