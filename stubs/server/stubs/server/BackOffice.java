// Stands in for the cable operator's back office that the app calls under /prod/... and
// /production/...: login, leads, sync, customers, collections and invoices, reports, complaints,
// set-top boxes and the pending pack actions. All state is in memory, seeded from seed.json.
package stubs.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BackOffice {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final String DUPLICATE = "Record duplication prevention(59 seconds)";

    static final class Pack { String id, name, type, code, kind, channel; double base, tax; }
    static final class Box {
        String id, stb, vc, status; LocalDate start, end;
        final List<String> packs = new ArrayList<>();            // back office: pack ids
        final Map<String, LocalDate> card = new LinkedHashMap<>(); // SMS vendor: pkgcode -> end
        boolean deactivated;
    }
    static final class Customer {
        String id, managedId, name, address, areaId, city, phone, agentId;
        double base, tax, prev, total, collected, lastAmt; int month; String lastTime = "null";
        long lastCollectMillis; final List<Box> boxes = new ArrayList<>();
    }
    static final class Txn { String id, cust, agent, type, mode, invoice, remark; double amount, balance; LocalDateTime at; }
    static final class Action { int id; Box box; Customer c; Pack pack; String mode, agent, status = "PENDING", result = ""; LocalDateTime at; }
    static final class Complaint { String id, cust, type, detail, status, comment = ""; LocalDateTime at; }
    static final class Renewal { Customer c; LocalDate end; LocalDateTime at; }
    static final class History { Box box; String stb, vc, type, status; LocalDate end; LocalDateTime at; }

    final Map<String, String> op = new HashMap<>();
    final List<Map<String, String>> agents = new ArrayList<>();
    final Map<String, String> areas = new LinkedHashMap<>();
    final Map<String, Pack> packs = new LinkedHashMap<>();
    final Map<String, Customer> customers = new LinkedHashMap<>();
    final List<Txn> txns = new ArrayList<>();
    final List<Action> actions = new ArrayList<>();
    final List<Complaint> complaints = new ArrayList<>();
    final List<Renewal> renewals = new ArrayList<>();
    final List<History> history = new ArrayList<>();
    final List<Map<String, Object>> leads = new ArrayList<>(), sms = new ArrayList<>(), visits = new ArrayList<>();
    final List<byte[]> pdfs = new ArrayList<>();
    final SmsVendor vendor = new SmsVendor(this);
    boolean paid;
    double lcoBalance;
    int invoiceSeq, actionSeq, complaintSeq = 3100, boxSeq = 7100;

    @SuppressWarnings("unchecked")
    BackOffice(String seedJson) {
        Map<String, Object> seed = (Map<String, Object>) Json.parse(seedJson);
        ((Map<String, Object>) seed.get("operator")).forEach((k, v) -> op.put(k, s(v)));
        lcoBalance = num(op.get("lcoBalance"));
        for (Object o : (List<Object>) seed.get("agents")) {
            Map<String, String> a = new HashMap<>();
            ((Map<String, Object>) o).forEach((k, v) -> a.put(k, s(v)));
            agents.add(a);
        }
        for (Object o : (List<Object>) seed.get("areas")) areas.put(s(o, "id"), s(o, "name"));
        for (Object o : (List<Object>) seed.get("packs")) {
            Pack p = new Pack();
            p.id = s(o, "id"); p.name = s(o, "name"); p.type = s(o, "type"); p.code = s(o, "pkgcode");
            p.kind = s(o, "pkgtype"); p.channel = s(o, "channel"); p.base = num(s(o, "base")); p.tax = num(s(o, "tax"));
            packs.put(p.id, p);
        }
        LocalDateTime now = LocalDateTime.now();
        for (Object o : (List<Object>) seed.get("customers")) {
            Customer c = new Customer();
            c.id = s(o, "id"); c.managedId = s(o, "managedId"); c.name = s(o, "name"); c.address = s(o, "address");
            c.areaId = s(o, "area"); c.city = s(o, "city"); c.phone = s(o, "phone"); c.agentId = s(o, "agent");
            c.prev = num(s(o, "prev")); c.month = now.getMonthValue();
            for (Object bo : (List<Object>) ((Map<String, Object>) o).get("boxes")) {
                Box x = new Box();
                x.id = s(bo, "id"); x.stb = s(bo, "stb"); x.vc = s(bo, "vc"); x.status = s(bo, "status");
                x.start = date(s(bo, "start")); x.end = date(s(bo, "end"));
                for (Object p : (List<Object>) ((Map<String, Object>) bo).get("packs")) {
                    x.packs.add(s(p));
                    if (!"Cancelled".equals(x.status)) x.card.put(packs.get(s(p)).code, x.end);
                }
                c.boxes.add(x);
                log(x, "NEW");
            }
            bill(c);
            c.total = c.prev + c.base + c.tax;
            customers.put(c.id, c);
        }
        for (Object o : (List<Object>) seed.get("complaints")) {
            Complaint k = new Complaint();
            k.id = s(o, "id"); k.cust = s(o, "customer"); k.type = s(o, "type"); k.detail = s(o, "detail");
            k.status = s(o, "status"); k.at = now.minusDays(1);
            complaints.add(k);
        }
    }

    // ---- small helpers ----
    static String s(Object v) {
        if (v == null) return "";
        if (v instanceof Double) { double d = (Double) v; return d == Math.rint(d) ? String.valueOf((long) d) : v.toString(); }
        return v.toString();
    }
    @SuppressWarnings("unchecked")
    static String s(Object map, String key) { return map instanceof Map ? s(((Map<String, Object>) map).get(key)).trim() : ""; }
    @SuppressWarnings("unchecked")
    static List<Object> list(Object map, String key) {
        Object v = map instanceof Map ? ((Map<String, Object>) map).get(key) : null;
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }
    static double num(String v) { try { return Double.parseDouble(v.trim()); } catch (Exception e) { return Double.NaN; } }
    static String money(double d) {
        double r = Math.round(d * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
    static Map<String, Object> flag(boolean ok, String msg) {
        return obj("p_out_mssg_flg", ok ? "S" : "E", "p_out_mssg", msg, "errorType", ok ? "" : "Error");
    }
    /** "+20" / "-10" are days from today; otherwise yyyy-MM-dd, dd-MM-yyyy, an ISO stamp or yyyy-M-d. */
    static LocalDate date(String v) {
        if (v == null || v.isEmpty() || v.equalsIgnoreCase("null")) return null;
        try {
            if (v.startsWith("+") || v.startsWith("-")) return LocalDate.now().plusDays(Long.parseLong(v));
            String[] p = (v.length() > 10 ? v.substring(0, 10) : v).split("[-/]");
            int a = Integer.parseInt(p[0]), b = Integer.parseInt(p[1]), d = Integer.parseInt(p[2]);
            if (p[0].length() == 4) return LocalDate.of(a, b, 1).plusDays(d - 1);
            return LocalDate.of(d, b, a);
        } catch (Exception e) { return null; }
    }
    static String iso(LocalDate d) { return d == null ? "null" : d.atStartOfDay().format(ISO); }
    LocalDate cycleEnd(LocalDate end) {
        LocalDate from = end == null || end.isBefore(LocalDate.now()) ? LocalDate.now() : end;
        return from.plusDays((long) num(op.get("cycle")));
    }
    Customer cust(String id) {
        Customer c = customers.get(id);
        if (c == null) for (Customer k : customers.values()) if (k.managedId.equalsIgnoreCase(id)) return k;
        return c;
    }
    Box box(String id) {
        for (Customer c : customers.values()) for (Box x : c.boxes) if (x.id.equals(id)) return x;
        return null;
    }
    Box card(String no) {
        for (Customer c : customers.values()) for (Box x : c.boxes) if (x.vc.equalsIgnoreCase(no) || x.stb.equalsIgnoreCase(no)) return x;
        return null;
    }
    Customer owner(Box x) {
        for (Customer c : customers.values()) if (c.boxes.contains(x)) return c;
        return null;
    }
    Pack pack(Object row) {
        for (String k : new String[] {"packId", "subs_plan_id", "channel_id", "pkgcode", "prod_id"}) {
            String v = s(row, k);
            if (packs.containsKey(v)) return packs.get(v);
            for (Pack p : packs.values()) if (!v.isEmpty() && p.code.equalsIgnoreCase(v)) return p;
        }
        return null;
    }
    Map<String, String> agent(String id) {
        for (Map<String, String> a : agents) if (a.get("id").equals(id)) return a;
        return null;
    }
    List<Customer> mine(String agentId) {
        List<Customer> l = new ArrayList<>();
        for (Customer c : customers.values()) if (c.agentId.equals(agentId)) l.add(c);
        return l;
    }
    /** The monthly bill is the sum of the packs of the customer's active boxes. */
    void bill(Customer c) {
        c.base = 0; c.tax = 0;
        for (Box x : c.boxes) if ("Active".equals(x.status)) for (String id : x.packs) { c.base += packs.get(id).base; c.tax += packs.get(id).tax; }
    }
    static String status(Customer c) {
        String st = c.boxes.isEmpty() ? "Active" : "Cancelled";
        for (Box x : c.boxes) if ("Active".equals(x.status)) return "Active"; else if ("Suspended".equals(x.status)) st = "Suspended";
        return st;
    }
    static LocalDate end(Customer c) {
        LocalDate e = null;
        for (Box x : c.boxes) if (x.end != null && (e == null || x.end.isAfter(e))) e = x.end;
        return e;
    }
    static String join(Customer c, int what) {
        StringBuilder b = new StringBuilder();
        for (Box x : c.boxes) b.append(b.length() > 0 ? "," : "").append(what == 0 ? x.stb : what == 1 ? x.vc : x.id);
        return b.toString();
    }
    void log(Box x, String type) {
        History h = new History();
        h.box = x; h.stb = x.stb; h.vc = x.vc; h.type = type; h.status = x.status; h.end = x.end; h.at = LocalDateTime.now();
        history.add(h);
    }
    void renewed(Box x, Customer c) {
        Renewal r = new Renewal();
        r.c = c; r.end = x.end; r.at = LocalDateTime.now();
        renewals.add(r);
        log(x, "RENEWAL");
    }

    /** One customer as the sync (dates dd-MM-yyyy) or the fetch (ISO dates) shows it. */
    Map<String, Object> view(Customer c, boolean sync) {
        LocalDate e = end(c);
        return obj("customerId", c.id, "managedCustomerId", c.managedId, "customerName", c.name, "aliasName", "",
            "address", c.address, "area", areas.getOrDefault(c.areaId, ""), "city", c.city, "phone", c.phone,
            "GSTIN", "", "accountId", "ACC" + c.id, "agreement_no", "", "status", status(c),
            "baseBillAmount", money(c.base), "taxBillAmount", money(c.tax), "previousPendingAmount", money(c.prev),
            "totalPayableAmount", money(c.total), "amountCollected", money(c.collected), "monthId", String.valueOf(c.month),
            "lastCollectedAmount", money(c.lastAmt), "lastCollectedTime", c.lastTime,
            "stbNumber", join(c, 0), "vcNumber", join(c, 1), "stb_ID", join(c, 2), "stb_id", join(c, 2),
            "endDate", sync ? (e == null ? "" : e.format(DMY)) : iso(e), "displayField", "", "display_field", "");
    }
    Map<String, Object> packRow(Pack p) {
        return obj("packId", p.id, "packName", p.name, "packType", p.type, "packBasePrice", money(p.base),
            "packTaxPrice", money(p.tax), "packTotalPrice", money(p.base + p.tax), "pkgcode", p.code, "pkgtype", p.kind,
            "Channel_Type", p.channel, "SERVICE_TAX", "18");
    }

    // ---- the dispatcher ----
    synchronized Map<String, Object> post(String path, String host, Map<String, Object> b) {
        String name = path.substring(path.lastIndexOf('/') + 1).replaceFirst("^(cableguy2-|cableguy-|service2-|service2_|provider2-)", "");
        if (path.contains("/Service1.svc/")) return vendor.call(name, b);
        switch (name) {
            case "mobile-user-login-new": return login(b);
            case "user-register": case "userregistersmsnew": case "sales-form": {
                boolean ok = !(s(b, "phone") + s(b, "customer_phone")).isEmpty();
                if (ok) leads.add(b);
                return name.equals("sales-form") ? flag(ok, ok ? "Request registered" : "Phone is required") : obj("response", ok ? "SUCCESS" : "FAILURE");
            }
            case "down-sync-offline": {
                List<Object> l = new ArrayList<>();
                for (Customer c : mine(s(b, "agentId"))) l.add(view(c, true));
                return obj("results", l);
            }
            case "appupsync": return upload(b);
            case "mobile-all-packs": {
                List<Object> l = new ArrayList<>();
                for (Pack p : packs.values()) l.add(packRow(p));
                return obj("all_packs", op.get("id").equals(s(b, "operatorId")) ? l : new ArrayList<>());
            }
            case "get-area-and-agent-list": {
                List<Object> ar = new ArrayList<>(), ag = new ArrayList<>();
                areas.forEach((k, v) -> ar.add(obj("id", k, "area_name", v)));
                for (Map<String, String> a : agents) ag.add(obj("Agent_Id", a.get("id"), "Name", a.get("name")));
                return obj("all_areas", ar, "all_agents", ag);
            }
            case "getLastCustomerID": {
                Object r = list(b, "records").isEmpty() ? b : list(b, "records").get(0);
                Customer last = null;
                for (Customer c : customers.values()) if (c.areaId.equals(s(r, "area_id"))) last = c;
                return obj("customer_id", last == null ? "0" : last.managedId, "NAME", last == null ? "" : last.name);
            }
            case "mobile-data-fetch-test": case "mobile-data-fetch": {
                Customer c = cust(s(b, "customerId"));
                List<Object> l = new ArrayList<>();
                if (c != null) l.add(view(c, false));
                Map<String, Object> m = flag(c != null, c == null ? "Customer not found" : "Success");
                m.put("customerDetailsList", l);
                m.put("customerId", s(b, "customerId"));
                return m;
            }
            case "mobile-edit-customer-info": return editCustomer(b);
            case "b2c_manageOnlineCustomer": case "manageOnlineCustomer": {
                Object d = list(b, "records").isEmpty() ? null : ((Map<?, ?>) list(b, "records").get(0)).get("customer_details");
                return flag(cust(s(d, "customer_number")) != null, "Customer " + s(d, "customer_number"));
            }
            case "managecustomer-prcnew": return newCustomer(b);
            case "appupsyncmodified": case "collection-sync": return collect(b);
            case "convertpdfandstoreindb": {
                pdfs.add(Base64.getMimeDecoder().decode(s(b, "pdfinvoice")));
                return obj("p_out_mssg_flg", "S", "link", "https://" + host + "/prod/invoice/" + pdfs.size() + ".pdf");
            }
            case "crmsmscollectbillandrenew": sms.add(b); return flag(true, "Queued");
            case "mobile_add_rebate_amount": return rebate(b);
            case "getmobilelastbill": return lastBill(b);
            case "getcustomerbillhistory": {
                List<Object> l = new ArrayList<>();
                for (int i = txns.size() - 1; i >= 0; i--) {
                    Txn t = txns.get(i);
                    if (t.cust.equals(s(b, "customerId"))) l.add(obj("transactionId", t.id, "transactionTime", t.at.format(ISO),
                        "transactionType", t.type, "modeOfPayment", t.mode, "collectedAmount", money(t.amount),
                        "balanceAmount", money(t.balance), "Remark", t.remark));
                }
                return obj("customerTranList", l);
            }
            case "tracknpaypaymentrequest": case "onclickgeneratetraknpaylink": {
                if (!(num(s(b, "amount")) > 0)) return obj("status", "error", "message", "Amount must be more than zero");
                String order = s(b, "order_id").isEmpty() ? "TNP" + System.currentTimeMillis() : s(b, "order_id");
                return obj("status", "unpaid", "data", obj("url", "https://" + host + "/pay/" + order, "order_id", order, "payment_status", "unpaid"));
            }
            case "get-salt-api-key-tnp": {
                if (!"Y".equals(op.get("onlinePayment")) || !op.get("id").equals(s(b, "operatorId")))
                    return flag(false, "Your account is not enabled for online payment");
                Map<String, Object> m = flag(true, "Success");
                m.put("API_KEY", "tnp-merchant-" + op.get("id"));
                m.put("Address_line", op.get("address"));
                return m;
            }
            case "get-active-packs-test": {
                Customer c = cust(s(b, "customerId"));
                Box x = box(s(b, "stbId"));
                List<Object> l = new ArrayList<>();
                if (c != null) for (Box y : c.boxes) if (x == null || x == y) for (String id : y.packs) l.add(packRow(packs.get(id)));
                return obj("active_pac", l);
            }
            case "get-package-master-sms": return packMaster(b);
            case "mobile-add-channel": return packRequest(b, true);
            case "mobile-modify-packs-test": case "mobile-modify-packs-test-brds": return packRequest(b, false);
            case "change-brds-status": case "change-status": return close(b);
            case "nxt_sync_data": return importPacks(b);
            case "get-stb-details-test": {
                Customer c = cust(s(b, "customer_num"));
                List<Object> l = new ArrayList<>();
                if (c != null) for (Box x : c.boxes) {
                    double m = 0, t = 0;
                    for (String id : x.packs) { m += packs.get(id).base; t += packs.get(id).tax; }
                    l.add(obj("STB_ID", x.id, "STB_NUMBER", x.stb, "VC_NUMBER", x.vc, "SERVICE_STATUS", x.status,
                        "PRE_START_DATE", x.start == null ? "" : x.start.toString(), "PRE_END_DATE", x.end == null ? "" : x.end.toString(),
                        "monthly", money(m), "tax", money(t), "TOTAL", money(m + t)));
                }
                return obj("stbList", l);
            }
            case "mobile-edit-stb-info": return editBoxes(b);
            case "get-customer-stb-details": {
                Customer c = cust(s(b, "cust_num"));
                List<Object> l = new ArrayList<>();
                for (History h : history) if (c != null && c.boxes.contains(h.box)) l.add(obj("STB_NUMBER", h.stb, "VC_NUMBER", h.vc,
                    "CONNECTION_TYPE", h.type, "START_END_DATE", h.end == null ? h.at.format(ISO) : iso(h.end),
                    "UPD_TIMESTAMP", h.at.format(ISO), "STATUS", h.status));
                return obj("stb_history", l);
            }
            case "getagentsummary": return summary(s(b, "agent_id"));
            case "filtermobilecollectionreport": case "mobilecollectionreport": return collectionReport(b);
            case "filter-brdscollectionreport": return renewalReport(b);
            case "mobile-expiry-report": {
                Map<LocalDate, Integer> n = new java.util.TreeMap<>();
                for (Customer c : mine(s(b, "agent_id"))) for (Box x : c.boxes) if (x.end != null && !"Cancelled".equals(x.status)) n.merge(x.end, 1, Integer::sum);
                List<Object> l = new ArrayList<>();
                n.forEach((d, k) -> l.add(obj("COUNT", String.valueOf(k), "PRE_END_DATE", d.format(DMY),
                    "DAYS", String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), d)))));
                return obj("stb_report", l);
            }
            case "mobile-cust-report-based-on-stb": {
                List<Object> l = new ArrayList<>();
                LocalDate d = date(s(b, "pre_end_date"));
                for (Customer c : mine(s(b, "agent_id"))) for (Box x : c.boxes) if (d != null && d.equals(x.end)) { l.add(view(c, false)); break; }
                return obj("customerDetailsList", l);
            }
            case "mobile-agentareasummary": {
                List<Object> l = new ArrayList<>();
                areas.forEach((id, nm) -> {
                    int k = 0; double p = 0;
                    for (Customer c : mine(s(b, "agentId"))) if (c.areaId.equals(id)) { k++; p += c.total; }
                    if (k > 0) l.add(obj("AREA", nm, "cust_count", String.valueOf(k), "pending", money(p)));
                });
                return obj("results", l);
            }
            case "mobile-agent-op-summary": {
                int[] n = new int[3];
                for (Customer c : mine(s(b, "agentId"))) n[List.of("Active", "Suspended", "Cancelled").indexOf(status(c))]++;
                return obj("report", List.of(obj("Active", "" + n[0], "Suspended", "" + n[1], "Cancelled", "" + n[2])));
            }
            case "getmobileassignedcomplaints": {
                List<Object> l = new ArrayList<>();
                for (Complaint k : complaints) {
                    Customer c = cust(k.cust);
                    if (c.agentId.equals(s(b, "agent_id"))) l.add(obj("NAME", c.name,
                        "CUSTOMER_ID", c.managedId, "ADDRESS", c.address, "COMP_STATUS", k.status, "COMP_DATE", k.at.format(ISO),
                        "COMP_ID", k.id, "CMP_TYPE", k.type, "CMP_DETAIL", k.detail));
                }
                return obj("complaints", l);
            }
            case "updatecomplaintstatus": {
                for (Complaint k : complaints) if (k.id.equals(s(b, "mcomp_id"))) {
                    k.status = s(b, "mcmp_Type").toUpperCase(); k.comment = s(b, "mcmp_detail");
                    return flag(true, "Complaint " + k.id + " " + k.status);
                }
                return flag(false, "Complaint not found");
            }
            case "mobile-raise-complaint": return raise(b);
            case "barcode": {
                Customer c = cust(s(b, "customerId"));
                if (c == null) return flag(false, "Customer not found: " + s(b, "customerId"));
                visits.add(obj("customerId", c.id, "agentId", s(b, "agentId"), "dateTime", s(b, "dateTime")));
                return flag(true, "Visited Record Successfully Inserted");
            }
            default: return null;
        }
    }

    Map<String, Object> login(Map<String, Object> b) {
        Map<String, String> a = null;
        for (Map<String, String> x : agents) if (x.get("username").equals(s(b, "username"))) a = x;
        if (a == null || !a.get("password").equals(s(b, "password")))
            return obj("messageFlag", "E", "messageText", "UNAUTHORIZED");
        return obj("messageFlag", "S", "messageText", "SUCCESS", "agentName", a.get("name"), "agentId", a.get("id"),
            "agentPhone", a.get("phone"), "offlineLimit", a.get("offlineLimit"), "operatorId", op.get("id"),
            "operatorName", op.get("name"), "operatorGSTIN", op.get("gstin"), "GSTIN", op.get("gstin"),
            "Amount lock", a.get("amountLock"), "Amount_lock", a.get("amountLock"), "mainAgent", a.get("mainAgent"),
            "techFlag", a.get("techFlag"), "operatorSupport", op.get("support"), "operatorAddress", op.get("address"),
            "editPermission", a.get("editPermission"), "remainingBalance", paid ? op.getOrDefault("nextFee", "0") : op.get("remainingBalance"),
            "companyStatus", paid ? "Active" : "Inactive", "operatorSendSMS", op.get("sendSms"), "opp", op.get("phone"),
            "Show_lco", op.get("showLco"), "DisPer", op.get("discount"), "imp_flag", op.get("impFlag"),
            "sms_integration", op.get("smsIntegration"), "edit_flag", op.get("editFlag"), "operator_cycle", op.get("cycle"),
            "MSO_ID", op.get("msoId"), "sms_lcocode", op.get("lcoCode"));
    }

    static String mode(String code) {
        switch (code) {
            case "1": return "Cash";
            case "2": return "Cheque";
            case "4": return "UPI";
            case "5": return "Card";
            case "8": return "Net Banking";
            default: return code.isEmpty() ? "Cash" : code;
        }
    }

    Txn pay(Customer c, double amt, String id, String agent, String type, String modeCode, String remark) {
        int month = LocalDate.now().getMonthValue();
        if (c.month != month) { c.month = month; c.collected = 0; }
        c.total -= amt; c.collected += amt; c.lastAmt = amt;
        c.lastTime = LocalDateTime.now().format(ISO);
        Txn t = new Txn();
        t.id = id.isEmpty() ? "T" + System.currentTimeMillis() : id; t.cust = c.id; t.agent = agent; t.type = type;
        t.mode = mode(modeCode); t.remark = remark; t.amount = amt; t.balance = c.total; t.at = LocalDateTime.now();
        txns.add(t);
        return t;
    }

    Map<String, Object> collect(Map<String, Object> b) {
        Customer c = cust(s(b, "customerId"));
        double amt = num(s(b, "collectedAmount"));
        if (c == null || !(amt > 0)) return obj("result", "FAILURE", "p_out_mssg_flg", "E", "p_out_mssg", c == null ? "Customer not found" : "Invalid amount");
        long now = System.currentTimeMillis();
        if (c.lastCollectMillis != 0 && now - c.lastCollectMillis < 59_000)
            return obj("result", "FAILURE", "p_out_mssg_flg", "E", "p_out_mssg", DUPLICATE);
        c.lastCollectMillis = now;
        if (s(b, "phone").matches("[6-9][0-9]{9}")) c.phone = s(b, "phone");
        Txn t = pay(c, amt, s(b, "transactionId"), s(b, "agentID"), "mobile_collection", s(b, "paymentMode"), s(b, "remarks"));
        t.invoice = "INV" + op.get("id") + "-" + String.format("%05d", ++invoiceSeq);
        LocalDate newEnd = date(s(b, "pre_end_date"));
        if (newEnd != null) for (Box x : c.boxes) if (!"Cancelled".equals(x.status)) { x.end = newEnd; renewed(x, c); }
        return obj("result", "SUCCESS", "p_out_mssg_flg", "S", "p_out_mssg", t.invoice);
    }

    Map<String, Object> upload(Map<String, Object> b) {
        String agent = s(b.get("deviceVerify"), "agentId");
        for (Object r : list(b, "collectBillList")) {
            Customer c = cust(s(r, "customerId"));
            double amt = num(s(r, "amountCollected"));
            boolean seen = txns.stream().anyMatch(t -> t.id.equals(s(r, "transactionId")));
            if (c == null || !(amt > 0) || seen) continue;
            Txn t = pay(c, amt, s(r, "transactionId"), agent, "collection", s(r, "paymentMode"), "");
            t.invoice = "INV" + op.get("id") + "-" + String.format("%05d", ++invoiceSeq);
        }
        return obj("result", "SUCCESS");
    }

    Map<String, Object> rebate(Map<String, Object> b) {
        Customer c = cust(s(b, "cust_num"));
        boolean add = "add".equals(s(b, "dml_type"));
        double amt = num(s(b, add ? "add_amount" : "rebate_amount"));
        if (c == null || !(amt > 0)) return flag(false, c == null ? "Customer not found" : "Invalid amount");
        if (!add && amt > c.total) return flag(false, "Discount is more than the amount due");
        c.total += add ? amt : -amt;
        if (add) c.prev += amt;
        Txn t = new Txn();
        t.id = s(b, "transaction_id"); t.cust = c.id; t.agent = s(b, "agentId"); t.type = add ? "opening" : "rebate";
        t.mode = "-"; t.remark = s(b, "remark"); t.amount = amt; t.balance = c.total; t.at = LocalDateTime.now();
        txns.add(t);
        return flag(true, add ? "Balance added" : "Discount added");
    }

    Map<String, Object> lastBill(Map<String, Object> b) {
        Customer c = cust(s(b, "customer_id"));
        List<Object> l = new ArrayList<>();
        for (Txn t : txns) if (c != null && t.cust.equals(c.id) && t.invoice != null) {
            Map<String, Object> m = view(c, false);
            m.putAll(obj("INV_NUM", t.invoice, "TRAN_ID", t.id, "COLLECTED_AMOUNT", money(t.amount),
                "BALANCE", money(t.balance), "COLLECTION_DATE", t.at.format(ISO)));
            l.clear(); l.add(m);
        }
        return obj("customerDetailsList", l);
    }

    Map<String, Object> editCustomer(Map<String, Object> b) {
        Customer c = cust(s(b, "customer_id"));
        if (c == null) return flag(false, "Customer not found");
        if (!s(b, "customer_name").isEmpty()) c.name = s(b, "customer_name");
        if (s(b, "customer_phone").matches("[6-9][0-9]{9}")) c.phone = s(b, "customer_phone");
        if (!s(b, "customer_address").isEmpty()) c.address = s(b, "customer_address");
        if (areas.containsKey(s(b, "AreaId"))) c.areaId = s(b, "AreaId");
        else areas.forEach((id, nm) -> { if (nm.equalsIgnoreCase(s(b, "Area"))) c.areaId = id; });
        return flag(true, "Customer updated");
    }

    Map<String, Object> newCustomer(Map<String, Object> b) {
        if (list(b, "records").isEmpty()) return flag(false, "No records");
        Object r = list(b, "records").get(0), d = ((Map<?, ?>) r).get("customer_details");
        if (s(d, "customer_name").isEmpty() || !areas.containsKey(s(d, "area_id"))) return flag(false, "Name and area are required");
        for (Customer k : customers.values()) if (k.managedId.equalsIgnoreCase(s(d, "customer_id"))) return flag(false, "Customer id already exists");
        Customer c = new Customer();
        int next = 0;
        for (String id : customers.keySet()) next = Math.max(next, Integer.parseInt(id));
        c.id = String.valueOf(next + 1);
        c.managedId = s(d, "customer_id").isEmpty() ? c.id : s(d, "customer_id");
        c.name = s(d, "customer_name"); c.address = s(d, "address"); c.areaId = s(d, "area_id"); c.city = "";
        c.phone = s(d, "phone"); c.agentId = s(d, "agent_id"); c.month = LocalDate.now().getMonthValue();
        double due = num(s(d, "previous_due"));
        c.prev = due > 0 ? due : 0; c.total = c.prev;
        List<Action> todo = new ArrayList<>();
        for (Object sub : list(r, "subscription_details")) {
            if (card(s(sub, "vc_number")) != null || card(s(sub, "stb_number")) != null) return flag(false, "STB or VC number already in use");
            Box x = new Box();
            x.id = String.valueOf(++boxSeq); x.stb = s(sub, "stb_number"); x.vc = s(sub, "vc_number"); x.status = "Active";
            x.start = date(s(sub, "stb_activation_date")); if (x.start == null) x.start = LocalDate.now();
            x.end = date(s(sub, "pre_end_date"));
            c.boxes.add(x);
            for (Object row : list(sub, "pack_details")) { Pack p = pack(row); if (p != null) todo.add(action(x, c, p, "ADD", c.agentId)); }
        }
        customers.put(c.id, c);
        actions.addAll(todo);
        for (Box x : c.boxes) log(x, "NEW");
        Map<String, Object> m = flag(true, "Customer created");
        m.put("L_LAST_CUST_ID", c.id);
        return m;
    }

    Action action(Box x, Customer c, Pack p, String mode, String agent) {
        Action a = new Action();
        a.id = ++actionSeq; a.box = x; a.c = c; a.pack = p; a.mode = mode; a.agent = agent; a.at = LocalDateTime.now();
        return a;
    }

    /** Modify-packs: the packs sent are the box's wanted packs; add-channel (add): the packs sent are added to the box's. */
    Map<String, Object> packRequest(Map<String, Object> b, boolean add) {
        Box x = box(s(b, "stb_id"));
        String agent = s(b, "agent_id").isEmpty() ? s(b.get("other_details"), "agent_id") : s(b, "agent_id");
        if (x == null) {
            Customer c = cust(s(b, "cust_num").isEmpty() ? s(b.get("other_details"), "customer_id") : s(b, "cust_num"));
            if (c != null && c.boxes.size() == 1) x = c.boxes.get(0);
            else return flag(false, c == null ? "STB not found" : "Customer has more than 1 stb");
        }
        Customer c = owner(x);
        Set<String> want = new LinkedHashSet<>(add ? x.packs : List.of()), sent = new LinkedHashSet<>();
        for (Object row : list(b, "pack_details")) { Pack p = pack(row); if (p != null) sent.add(p.id); }
        if (sent.isEmpty()) return flag(false, "No valid packs");
        want.addAll(sent);
        for (Action a : actions) if (a.box == x && a.status.equals("PENDING")) a.status = "DROPPED";
        boolean expired = x.end == null || x.end.isBefore(LocalDate.now()) || !"Active".equals(x.status);
        for (String id : want)
            if (!x.packs.contains(id)) actions.add(action(x, c, packs.get(id), "ADD", agent));
            else if (expired) actions.add(action(x, c, packs.get(id), "RENEW", agent));
        for (String id : x.packs) if (!want.contains(id)) actions.add(action(x, c, packs.get(id), "CANCEL", agent));
        // Boxes outside the subscriber management service (MSO other than "3") take the change at once
        if (!"3".equals(op.get("msoId"))) for (Action a : new ArrayList<>(actions))
            if (a.box == x && a.status.equals("PENDING")) close(obj("id", String.valueOf(a.id), "r_code", "0", "status", "Applied"));
        return flag(true, "Packs updated");
    }

    Map<String, Object> packMaster(Map<String, Object> b) {
        Box x = box(s(b, "stb_id"));
        String f = s(b, "flag");
        List<Object> l = new ArrayList<>();
        if (f.equals("C")) {
            LocalDate d = date(s(b, "endDate"));
            if (x == null) l.add(flag(false, "STB not found"));
            else {
                if (d != null) { x.end = d; x.status = "Active"; renewed(x, owner(x)); bill(owner(x)); }
                l.add(flag(true, "Confirmed"));
            }
            return obj("data", l);
        }
        for (Action a : actions) if (a.box == x && (f.equals("B") || a.status.equals("PENDING")))
            l.add(obj("id", String.valueOf(a.id), "stb_id", x.id, "subs_plan_id", a.pack.id, "stb_number", x.stb,
                "prod_id", a.pack.code, "pack_type", a.pack.kind, "mode", a.mode, "agent_id", a.agent,
                "lco_code", op.get("lcoCode"), "status", a.status, "subs_desc", a.pack.name, "SERVICE_TAX", "18",
                "date", a.at.format(ISO), "result", a.result));
        return obj("data", l);
    }

    /** change-brds-status / change-status: closes one pending action with the vendor's result code. */
    Map<String, Object> close(Map<String, Object> b) {
        Action a = null;
        for (Action k : actions)
            if (k.status.equals("PENDING") && (s(b, "id").isEmpty()
                ? k.box.id.equals(s(b, "stb_id")) && k.pack.code.equalsIgnoreCase(s(b, "pkgcode"))
                : String.valueOf(k.id).equals(s(b, "id")))) { a = k; break; }
        if (a == null) return flag(false, "No pending action");
        boolean ok = "0".equals(s(b, "r_code"));
        a.status = ok ? "SUCCESS" : "FAILED";
        a.result = s(b, "status");
        if (!ok) return flag(true, "Recorded as failed");
        Box x = a.box;
        if (a.mode.equals("CANCEL")) x.packs.remove(a.pack.id);
        else {
            if (!x.packs.contains(a.pack.id)) x.packs.add(a.pack.id);
            a.c.total += a.pack.base + a.pack.tax;
            if (a.pack.kind.equals("B") || x.end == null || x.end.isBefore(LocalDate.now())) {
                x.end = cycleEnd(x.end); x.status = "Active"; renewed(x, a.c);
            }
        }
        bill(a.c);
        return flag(true, "Status updated");
    }

    /** nxt_sync_data: the packs the vendor holds for the card become the box's packs. */
    Map<String, Object> importPacks(Map<String, Object> b) {
        Customer c = cust(s(b, "customerId"));
        if (c == null || c.boxes.size() != 1) return flag(false, c == null ? "Customer not found" : "Customer has more than 1 stb");
        Box x = c.boxes.get(0);
        x.packs.clear();
        for (Object ch : list(b, "channel_info")) { Pack p = pack(ch); if (p != null && !x.packs.contains(p.id)) x.packs.add(p.id); }
        LocalDate d = date(s(b, "expiry_date"));
        if (d != null) x.end = d;
        bill(c);
        log(x, "IMPORT");
        return flag(true, "Packs imported");
    }

    Map<String, Object> editBoxes(Map<String, Object> b) {
        Customer c = cust(s(b, "customer_num"));
        if (c == null) return flag(false, "Customer not found");
        List<Object> rows = "M".equals(s(b, "flag")) ? list(b, "stb") : List.of(obj("STB_ID", s(b, "stb_id"),
            "STB_NUMBER", s(b, "stb_number"), "VC_NUMBER", s(b, "vc_number"), "STATUS", s(b, "status")));
        for (Object r : rows) {
            Box x = box(s(r, "STB_ID"));
            if (x == null || !c.boxes.contains(x)) return flag(false, "STB not found");
            Box other = card(s(r, "STB_NUMBER").isEmpty() ? x.stb : s(r, "STB_NUMBER")), other2 = card(s(r, "VC_NUMBER").isEmpty() ? x.vc : s(r, "VC_NUMBER"));
            if ((other != null && other != x) || (other2 != null && other2 != x)) return flag(false, "STB or VC number already in use");
        }
        for (Object r : rows) {
            Box x = box(s(r, "STB_ID"));
            String stb = s(r, "STB_NUMBER"), vc = s(r, "VC_NUMBER"), st = s(r, "STATUS");
            boolean moved = (!stb.isEmpty() && !stb.equals(x.stb)) || (!vc.isEmpty() && !vc.equals(x.vc));
            boolean changed = !st.isEmpty() && !st.equalsIgnoreCase(x.status);
            if (!stb.isEmpty()) x.stb = stb;
            if (!vc.isEmpty()) x.vc = vc;
            if (changed) x.status = st.equalsIgnoreCase("Active") ? "Active" : st.equalsIgnoreCase("Cancelled") ? "Cancelled" : "Suspended";
            if (moved) log(x, "BOX CHANGE");
            if (changed) log(x, "STATUS CHANGE");
        }
        bill(c);
        Map<String, Object> m = flag(true, "STB updated");
        m.put("customerId", c.id);
        return m;
    }

    Map<String, Object> raise(Map<String, Object> b) {
        Customer c = cust(s(b, "customerId").isEmpty() ? s(b, "customer_id") : s(b, "customerId"));
        String type = s(b, "complaintType");
        if (c == null || type.isEmpty()) return obj("messageFlag", "E", "messageText", c == null ? "Customer not found" : "Complaint type is required");
        Complaint k = new Complaint();
        k.id = String.valueOf(++complaintSeq); k.cust = c.id; k.type = type; k.detail = s(b, "complaintDetails");
        k.status = "REGISTERED"; k.at = LocalDateTime.now();
        complaints.add(k);
        return obj("messageFlag", "S", "messageText", "SUCCESS", "complaintId", k.id, "complaintType", k.type,
            "complaintDetails", k.detail, "customerName", c.name, "managedCustomerId", c.managedId);
    }

    Map<String, Object> summary(String agentId) {
        double month = 0, today = 0, pending = 0;
        LocalDate now = LocalDate.now();
        for (Txn t : txns) if (t.agent.equals(agentId) && t.invoice != null) {
            if (t.at.getMonth() == now.getMonth() && t.at.getYear() == now.getYear()) month += t.amount;
            if (t.at.toLocalDate().equals(now)) today += t.amount;
        }
        for (Customer c : mine(agentId)) pending += c.total;
        int open = 0;
        for (Complaint k : complaints) if (cust(k.cust).agentId.equals(agentId) && !k.status.equalsIgnoreCase("CLOSED")) open++;
        return obj("report", List.of(obj("collected_amount", money(month), "pending_amount", money(pending),
            "no_of_complaints", String.valueOf(open), "last_updated_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")),
            "version", op.get("appVersion"), "daily_collection_amount", money(today), "message", op.get("message"))));
    }

    /** A report date: the app's pickers send yy/MM/dd (read as the database reads it), else as date() reads it. */
    static LocalDate reportDate(String v) {
        return v.matches("\\d\\d/\\d\\d/\\d\\d") ? date("20" + v) : date(v);
    }

    /** From/to dates of a report request; an empty or unreadable date leaves that side open; a monthly report without dates is this month's. */
    static boolean within(LocalDate d, Map<String, Object> b) {
        LocalDate from = reportDate(s(b, "Startdate")), to = reportDate(s(b, "Enddate"));
        if ("Y".equals(s(b, "dailyReport"))) from = to = LocalDate.now();
        if ("N".equals(s(b, "dailyReport")) && from == null && to == null) { from = LocalDate.now().withDayOfMonth(1); to = from.plusMonths(1).minusDays(1); }
        if ("Y".equals(s(b, "CUSTOM_REPORT"))) { from = LocalDate.now().withDayOfMonth(1); to = from.plusMonths(1).minusDays(1); }
        return (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    /**
     * The agent a report is for: the selected agent's name if one is sent, else agentId (an id or a name).
     * "" (every agent) for "Owner Summary", and for a main agent's own request unless considerAgentType is "N".
     */
    String agentFor(Map<String, Object> b) {
        String want = s(b, "selectedAgentName").isEmpty() ? s(b, "agentId") : s(b, "selectedAgentName");
        if (want.equals("Owner Summary")) return "";
        for (Map<String, String> a : agents) if (a.get("name").equalsIgnoreCase(want) || a.get("id").equals(want))
            return s(b, "selectedAgentName").isEmpty() && !"N".equals(s(b, "considerAgentType")) && "Y".equals(a.get("mainAgent")) ? "" : a.get("id");
        return want;
    }

    Map<String, Object> collectionReport(Map<String, Object> b) {
        String agent = agentFor(b);
        List<Object> l = new ArrayList<>();
        for (Txn t : txns) if (t.invoice != null && (agent.isEmpty() || t.agent.equals(agent)) && within(t.at.toLocalDate(), b)) {
            Customer c = cust(t.cust);
            LocalDate e = end(c);
            l.add(obj("customerId", c.id, "customerName", c.name, "collectedAmount", money(t.amount),
                "transactionId", t.id, "PRE_END_DATE", e == null ? "" : e.format(DMY)));
        }
        return obj("report", l);
    }

    Map<String, Object> renewalReport(Map<String, Object> b) {
        String agent = agentFor(b);
        List<Object> l = new ArrayList<>();
        for (Renewal r : renewals) if ((agent.isEmpty() || r.c.agentId.equals(agent)) && within(r.at.toLocalDate(), b))
            l.add(obj("id", r.c.id, "NAME", r.c.name, "date", r.end.format(DMY), "last_paid_amnt", money(r.c.lastAmt),
                "last_paid_time", r.c.lastTime.equals("null") ? "" : r.c.lastTime));
        return obj("results", l);
    }
}
