// Backend replacement for the app's own server, which can't be had: offer documents, courier delivery, plain web pages.
package lanlerel.momentum.backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static lanlerel.momentum.backend.Backend.map;
import static lanlerel.momentum.backend.Backend.ok;
import static lanlerel.momentum.backend.Backend.okData;

final class MiscRoutes {
    private record Code(User user, String code) {}

    private static final class Courier {
        String state = "busy";
        Map<String, Object> order;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<String> STAGES = List.of("offer", "accept", "arrival", "intransit", "done", "finished");
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private final Map<User, Courier> couriers = new HashMap<>();

    static void register(Backend b) {
        MiscRoutes m = new MiscRoutes();
        b.route("GET", "/pages/friend", q -> {
            User u = b.users.values().stream().filter(x -> x.id.equals(q.str("ref"))).findFirst()
                    .orElseThrow(() -> new Backend.Status(404, "no user"));
            return page("Работа в такси", u.firstName + " приглашает вас водителем. Укажите код " + u.id + " при регистрации.");
        });
        b.route("GET", "/pages/rent", q -> page("Аренда автомобиля", "Автомобили в аренду для работы в такси, от 1 500 ₽ в сутки."));
        b.route("GET", "/pages/leasing", q -> page("Лизинг автомобиля", "Автомобиль в лизинг с выкупом за 36 месяцев."));
        b.route("POST", "/api/mobile/account/docs", m::docs);
        b.route("GET", "/api/mobile/account/code_send", m::codeSend);
        b.route("POST", "/api/mobile/account/docs_accept", m::accept);
        b.route("GET", "/operator/docs_sms", q -> {
            String code = m.lastCode.get(Backend.phone(q.str("phone")));
            if (code == null) throw new Backend.Status(404, "no code");
            return code;
        });
        b.route("GET", "/api/mobile/tracking/profile", m::profile);
        b.route("POST", "/api/mobile/tracking/gps", m::gps);
        b.route("POST", "/api/mobile/tracking/offer", m::offer);
        b.route("GET", "/operator/delivery_offer", m::newOffer);
    }

    /** A page of this server, for the links of the profile. */
    static String link(Backend.Req q, String page) { return "http://127.0.0.1:" + q.backend.port() + "/pages/" + page; }

    private static Backend.Raw page(String title, String text) {
        return new Backend.Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private Object docs(Backend.Req q) {
        User.Account a = q.user().account(q.need("accid"));
        if (!"oferta".equals(q.str("doctype"))) throw new Backend.Fail("Документ не найден");
        return okData(map("template", "# Оферта\n\nСчёт **" + a.num + "**, " + a.pname + ".\n\n"
                + "1. Выплаты со счёта проводятся после принятия оферты.\n2. Оферта принимается кодом из SMS."));
    }

    private Object codeSend(Backend.Req q) {
        User u = q.user();
        String sid = UUID.randomUUID().toString(), code = String.format("%04d", RANDOM.nextInt(10000));
        codes.put(sid, new Code(u, code));
        lastCode.put(u.phone, code);
        q.backend.log("SMS to +" + u.phone + ": код " + code);
        return okData(map("sid", sid));
    }

    private Object accept(Backend.Req q) {
        User u = q.user();
        Code c = codes.get(q.str("sid"));
        if (c == null || c.user != u) throw new Backend.Fail("Код устарел, запросите новый");
        if (!c.code.equals(q.str("codent"))) throw new Backend.Fail("Неверный код");
        u.account(q.need("accid")).oferta = false;
        codes.remove(q.str("sid"));
        return ok();
    }

    private Courier courier(User u) { return couriers.computeIfAbsent(u, k -> new Courier()); }

    private Object profile(Backend.Req q) {
        User u = q.user();
        Courier c = courier(u);
        double day = u.accounts.stream().filter(a -> a.ps.equals("delivery")).mapToDouble(a -> a.amountDay).sum();
        return ok("state", c.state, "rating", 5, "amount_day", day, "order", c.order == null ? null : new LinkedHashMap<>(c.order));
    }

    /** Position reports (a state change when "state" is given) and, with proc "log", the app's log lines. */
    private Object gps(Backend.Req q) {
        User u = q.user();
        if ("log".equals(q.str("proc"))) {
            u.list("delivery_log").add(map("dadd", Backend.now(), "log", q.str("log")));
            return ok();
        }
        String state = q.str("state");
        if (state != null) {
            if (!state.equals("online") && !state.equals("busy")) throw new Backend.Fail("Неизвестный статус");
            Courier c = courier(u);
            if (c.order != null) throw new Backend.Fail("Сначала завершите заказ");
            c.state = state;
        }
        return ok();
    }

    /** Decline an offer (or an accepted order), or move the order to its next stage. */
    private Object offer(Backend.Req q) {
        User u = q.user();
        Courier c = courier(u);
        Map<String, Object> o = c.order;
        if (o == null || !o.get("order_id").equals(q.str("order_id")) || !o.get("offer_id").equals(q.str("offer_id")))
            throw new Backend.Fail("Заказ не найден");
        String decision = q.need("decision");
        int at = STAGES.indexOf(o.get("state"));
        if (decision.equals("decline") && at <= 1) {
            c.order = null;
            c.state = at == 1 ? "online" : c.state;
            return ok();
        }
        if (STAGES.indexOf(decision) != at + 1) throw new Backend.Fail("Действие недоступно для этого заказа");
        o.put("state", decision);
        o.put("last_upd", Backend.now());
        if (decision.equals("accept")) c.state = "onorder";
        if (decision.equals("finished")) {
            c.order = null;
            c.state = "online";
            for (User.Account a : u.accounts) if (a.ps.equals("delivery")) {
                a.post(System.currentTimeMillis(), (Double) o.get("sm"), "Доставка заказа " + o.get("order_id"), "exec");
                break;
            }
        }
        return ok();
    }

    /** The dispatcher offers a new order to the courier; answers its order id. */
    private Object newOffer(Backend.Req q) {
        User u = q.backend.user(q.str("phone"));
        if (u == null) throw new Backend.Status(404, "no user");
        Courier c = courier(u);
        if (c.order != null) throw new Backend.Status(409, "the courier has an order");
        String now = Backend.now();
        c.order = map("offer_id", User.next(), "order_id", User.next(), "state", "offer", "sm", 450.0, "distance", 3200,
                "livetime", 60, "dadd", now, "last_upd", now, "payment", "cash",
                "pickup", map("ll", "55.7601, 37.6189", "ru", "ул. Тверская, 7"),
                "destination", map("ll", "55.7520, 37.6175", "ru", "ул. Арбат, 10"),
                "options", List.of(map("comment", "позвонить за 5 минут"), map("appartment_destination", "34"), map("floor_destination", "5")),
                "routes", List.of(route(900)), "empl_routes", List.of(route(600)));
        return c.order.get("order_id");
    }

    private static Map<String, Object> route(int seconds) {
        Map<String, Object> line = map("points", "o}rsI_cpdF");
        return map("overview_polyline", line, "legs", List.of(map("duration_in_traffic", map("value", seconds),
                "steps", List.of(map("start_location", map("lat", 55.7601, "lng", 37.6189),
                        "end_location", map("lat", 55.752, "lng", 37.6175), "polyline", line)))));
    }
}
