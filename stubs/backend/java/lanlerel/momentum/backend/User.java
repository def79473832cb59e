// Backend replacement for the app's own server, which can't be had: a driver with accounts, sessions and updates.
package lanlerel.momentum.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import static lanlerel.momentum.backend.Backend.map;
import static lanlerel.momentum.backend.Backend.money;

public final class User {
    static final AtomicLong IDS = new AtomicLong(1000);

    public final String id = next();
    public String phone, firstName, lastName;
    public final List<Account> accounts = new ArrayList<>();
    public final List<Session> sessions = new ArrayList<>();
    public final List<Update> updates = new ArrayList<>();
    /** Per-area data lists by name, e.g. "msg" (notices), "pay" (rides), "tickets". */
    public final Map<String, List<Map<String, Object>>> lists = new HashMap<>();
    public final Set<String> readNews = new HashSet<>();
    long lastDr;

    public static String next() { return String.valueOf(IDS.incrementAndGet()); }

    public List<Map<String, Object>> list(String name) { return lists.computeIfAbsent(name, k -> new ArrayList<>()); }

    /** Queues an update for getUpdate, e.g. ("refresh_main", null, null). */
    public void push(String type, String oid, String logoutMessage) {
        updates.add(new Update(Math.max(System.currentTimeMillis(), lastDr + 1), type, oid, logoutMessage));
    }

    public Account account(String accid) {
        for (Account a : accounts) if (a.id.equals(accid)) return a;
        throw new Backend.Fail("Счёт не найден");
    }

    public double balanceSum() { return accounts.stream().mapToDouble(a -> a.balance).sum(); }

    public double amountDay() { return accounts.stream().mapToDouble(a -> a.amountDay).sum(); }

    public Map<String, Object> profile() { return map("phone", phone, "firstName", firstName, "lastName", lastName); }

    static void seed(Backend b, String phone, String firstName, String lastName) {
        User u = new User();
        u.phone = phone;
        u.firstName = firstName;
        u.lastName = lastName;
        u.accounts.add(new Account("Таксопарк «Север»", "park", 12450.50, 1000, "Неснижаемый остаток на счёте 1 000 ₽"));
        u.accounts.add(new Account("Таксопарк «Юг»", "park", 3200, 0, "Вывод без ограничений"));
        u.accounts.add(new Account("Доставка", "delivery", 870.25, 100, "Неснижаемый остаток на счёте 100 ₽"));
        long day = 24 * 3600 * 1000L, t = System.currentTimeMillis() - 3 * day;
        for (Account a : u.accounts) {
            double start = a.balance;
            a.balance = 0;
            a.post(t, start * 0.6, "Поступление за поездки", "exec");
            a.post(t + day, start * 0.5, "Поступление за поездки", "exec");
            a.post(t + 2 * day, -start * 0.1, "Вывод на карту", "exec");
        }
        u.accounts.get(0).post(System.currentTimeMillis(), 1250, "Поступление за поездки", "exec");
        u.list("msg").add(map("msgid", next(), "dadd", Backend.now(), "title", "Добро пожаловать", "text", "Ваш профиль водителя активен."));
        b.users.put(phone, u);
    }

    public static final class Account {
        public final String id = next(), num;
        public final String pname, ps;
        public double balance, amountDay, limit;
        public String limitDescription, refillOferta, refillCommission;
        public boolean oferta, refill;
        public final List<Map<String, Object>> trans = new ArrayList<>();

        Account(String pname, String ps, double balance, double limit, String limitDescription) {
            this.num = "40817" + id;
            this.pname = pname;
            this.ps = ps;
            this.balance = balance;
            this.limit = limit;
            this.limitDescription = limitDescription;
        }

        /** Books a signed sum (newest first) and returns the transaction. */
        public Map<String, Object> post(long time, double sum, String type, String state) {
            balance += sum;
            if (sum > 0 && Backend.today(Backend.date(time))) amountDay += sum;
            Map<String, Object> t = map("tranid", next(), "sum", money(sum), "postbalance", money(balance),
                    "state", state, "dadd", Backend.date(time), "type", type);
            trans.add(0, t);
            return t;
        }

        public Map<String, Object> dto() {
            return map("accid", id, "num", num, "balance", money(balance), "pname", pname, "ps", ps,
                    "amount_day", money(amountDay), "oferta", oferta ? "1" : "0", "refill", refill ? "1" : "0",
                    "refill_oferta", refillOferta, "refill_commission", refillCommission,
                    "limit", limit, "limit_description", limitDescription);
        }
    }

    public static final class Session {
        public final String id = next(), token = UUID.randomUUID().toString();
        public final User user;
        public final long created = System.currentTimeMillis();
        public String brand, deviceName, carrier, timezone;

        Session(User user) { this.user = user; }

        Map<String, Object> dto(boolean current) {
            return map("id", id, "dadd", Backend.date(created), "current", current ? "Y" : "N", "device", "android",
                    "brand", brand, "deviceName", deviceName, "carrier", carrier, "timezone", timezone);
        }
    }

    public record Update(long time, String type, String oid, String logoutMessage) {}
}
