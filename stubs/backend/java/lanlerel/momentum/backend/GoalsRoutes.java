// Backend replacement for the app's own server, which can't be had: goals with progress, details, calendar, conditions, bonus withdrawal.
package lanlerel.momentum.backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static lanlerel.momentum.backend.Backend.map;
import static lanlerel.momentum.backend.Backend.ok;
import static lanlerel.momentum.backend.Backend.okData;

final class GoalsRoutes {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private GoalsRoutes() { }

    static void register(Backend b) {
        b.route("GET", "/api/mobile/account/goals", q -> ok("list", goals(q)));
        b.route("POST", "/api/mobile/account/goals_info", q -> {
            Map<String, Object> g = goal(q, q.need("id"));
            return okData(map("title", g.get("title"), "image", g.get("image"), "description", g.get("description"),
                    "instruction", "Бонусы выводятся на счёт парка после открытия", "goal", g));
        });
        b.route("POST", "/api/mobile/account/goals_split_bonus", GoalsRoutes::withdraw);
        b.route("GET", "/goals/image", q -> {
            goal(q, q.need("id"));
            return new Backend.Raw("image/png", PNG);
        });
    }

    /** Pays the open (unblocked) bonuses of every goal onto the first account; refused when all are locked. */
    private static Object withdraw(Backend.Req q) {
        User u = q.user();
        double sum = 0;
        for (Map<String, Object> g : goals(q)) {
            String bonus = "unblock".equals(info(g, "superbonus").get("valueString")) ? "superbonus" : "bonuses";
            Map<String, Object> status = info(g, bonus);
            if (!"unblock".equals(status.get("valueString"))) continue;
            sum += (Double) info(g, bonus + "sum").get("value");
            status.put("valueString", "pay");
        }
        if (sum == 0) throw new Backend.Fail("Бонусы пока недоступны: выполните условия цели");
        u.accounts.get(0).post(System.currentTimeMillis(), sum, "Бонусы по цели", "exec");
        return ok("list", goals(q));
    }

    private static Map<String, Object> goal(Backend.Req q, String id) {
        for (Map<String, Object> g : goals(q)) if (g.get("id").equals(id)) return g;
        throw new Backend.Fail("Цель не найдена");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> info(Map<String, Object> g, String name) {
        for (Map<String, Object> i : (List<Map<String, Object>>) g.get("info")) if (i.get("name").equals(name)) return i;
        return map();
    }

    private static List<Map<String, Object>> goals(Backend.Req q) {
        List<Map<String, Object>> list = q.user().list("goals");
        if (!list.isEmpty()) return list;
        int month = LocalDate.now().getMonthValue();
        list.add(make(q, "Сплит «Север»", "shm_split", 130, 160, List.of(
                bar("pacman", 96, "#27AE60"), bar("rouble", 150, null), bar("shieldbonus", 120, null), bar("shieldfree", 160, null)),
                num("month", month), num("workdaycount", 22), num("workeddaycount", 15), num("workedhourcount", 130),
                str("superbonus", "block"), num("superbonussh", 200), num("superbonussum", 5000), num("superbonusworkday", 10),
                str("bonuses", "unblock"), num("bonusessh", 120), num("bonusessum", 3000), str("free", "block"),
                num("freesh", 160), num("avghourgmv", 850), str("parkaddress", "ул. Северная, 1")));
        list.add(make(q, "Сплит «Юг»", "shm_split", 40, 160, List.of(
                bar("pacman", 60, "#E65542"), bar("rouble", 150, null), bar("shieldbonus", 120, null)),
                num("month", month), num("workdaycount", 22), num("workeddaycount", 5), num("workedhourcount", 40),
                str("superbonus", "block"), num("superbonussh", 200), num("superbonussum", 5000), num("superbonusworkday", 25),
                str("bonuses", "block"), num("bonusessh", 120), num("bonusessum", 3000), str("parkaddress", "ул. Южная, 7")));
        String calendar = Backend.GSON.toJson(calendar());
        DateTimeFormatter day = DateTimeFormatter.ISO_LOCAL_DATE, time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime pickup = LocalDate.now().atTime(8, 0);
        list.add(make(q, "Маршал", "shm_marhsal", 96, 160, List.of(map("name", "calendar", "valueString", calendar)),
                str("status", "Смена открыта"), num("month", month), num("workdaycount", 20), num("workeddaycount", 9),
                num("workedhourcount", 96), num("workhourcount", 160), num("workbonuscount", 160), num("workmoneycount", 5000),
                num("avghourgmv", 900), str("parkaddress", "ул. Парковая, 3"), str("calendar", calendar),
                str("calendarstart", LocalDate.now().minusWeeks(3).format(day)), str("calendarend", LocalDate.now().plusWeeks(2).format(day)),
                str("pickupcar", pickup.format(time)), str("returncar", pickup.plusDays(30).format(time)),
                str("managername", "Олег Смирнов"), str("managerphone", "+79001112233"),
                str("leaderboard", "[180,150,120,90]"), num("leaderboardplace", 3),
                str("conditions", Backend.GSON.toJson(List.of(
                        map("type", "Уровень 1", "name", "Базовый", "conditions", List.of(
                                map("value", "Не менее 8 часов в смену", "color", "green", "icon", "clock"),
                                map("value", "Без опозданий на выдачу авто", "color", "yellow", "icon", "alert"))),
                        map("type", "Уровень 2", "name", "Опытный", "conditions", List.of(
                                map("value", "160 часов за месяц", "color", "red", "icon", "doc"))))))));
        return list;
    }

    /** The last ten days: worked days green, missed days red. */
    private static List<Object> calendar() {
        List<Object> days = new ArrayList<>();
        for (int i = 9; i >= 0; i--) {
            boolean worked = i % 3 != 1;
            days.add(map("date", LocalDate.now().minusDays(i).toString(), "index", worked ? 10.0 : 2.0, "indexGoal", 8.0,
                    "color", worked ? "green" : "red", "amount", worked ? 1200.0 : 0.0, "carNumber", "А123ВС77",
                    "shiftMarshalName", "Олег Смирнов", "splitName", "Маршал"));
        }
        return days;
    }

    @SafeVarargs
    private static Map<String, Object> make(Backend.Req q, String title, String type, double fact, double target,
                                           List<Map<String, Object>> bar, Map<String, Object>... info) {
        String id = User.next();
        return map("id", id, "title", title, "image", "http://127.0.0.1:" + q.backend.port() + "/goals/image?id=" + id,
                "description", "Цель на текущий месяц", "period", "Текущий месяц",
                "indexInfo", (int) fact + " из " + (int) target + " ч",
                "indexFact", fact, "indexGoal", target, "progressbar", bar, "info", new ArrayList<>(List.of(info)),
                "perfomanceType", type);
    }

    private static Map<String, Object> bar(String name, double value, String color) {
        return map("name", name, "value", value, "color", color);
    }

    private static Map<String, Object> num(String name, double value) {
        return map("name", name, "value", value);
    }

    private static Map<String, Object> str(String name, String value) {
        return map("name", name, "valueString", value);
    }
}
