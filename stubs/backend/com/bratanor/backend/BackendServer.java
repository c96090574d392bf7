// Stands in for the company's CRM server (http://crm.example/app/mobileapi/Mobile_app_api/<endpoint> and /app/uploads/):
// a small in-memory backend with master data from stubs/backend/data.json; the app reaches it as its HTTP proxy.
package com.bratanor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class BackendServer {

    private static final String API = "/app/mobileapi/Mobile_app_api/";
    private static final String UPLOADS = "/app/uploads/";
    private static final Path DATA_FILE = Paths.get("stubs/backend/data.json");
    private static final Path UPLOAD_DIR = Paths.get("stubs/backend/uploads");
    private static final int PAGE = 15;
    private static final String[] SEEDED = {"outlets", "farmers", "remarks", "orders", "payments", "leaves"};
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");

    private static BackendServer instance;

    private JsonObject data;
    private final Map<String, List<JsonObject>> db = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int seq;

    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer(Integer.getInteger("backend.port", 18080));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    private BackendServer(int port) throws IOException {
        reset();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Reloads data.json and drops everything the app stored (records and uploaded files). */
    public synchronized void reset() {
        try (Reader reader = Files.newBufferedReader(DATA_FILE, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        db.clear();
        uploads.clear();
        seq = 1000;
        for (String table : SEEDED) {
            for (JsonObject row : list(data.get(table))) {
                table(table).add(row.deepCopy());
            }
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith(API)) {
                ApiRequest request = ApiRequest.read(exchange);
                JsonElement answer;
                synchronized (this) {
                    answer = call(path.substring(API.length()), request);
                }
                if (answer == null) {
                    send(exchange, 404, "application/json; charset=utf-8", retro(false, "Unknown endpoint", null).toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith(UPLOADS) && uploadedFile(path.substring(UPLOADS.length())) != null) {
                String name = path.toLowerCase();
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : "image/jpeg";
                send(exchange, 200, type, uploadedFile(path.substring(UPLOADS.length())));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    private synchronized byte[] uploadedFile(String relative) {
        byte[] bytes = uploads.get(relative);
        Path file = UPLOAD_DIR.resolve(relative).normalize();
        if (bytes == null && file.startsWith(UPLOAD_DIR) && Files.isRegularFile(file)) {
            try {
                bytes = Files.readAllBytes(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return bytes;
    }

    private JsonElement call(String endpoint, ApiRequest r) {
        switch (endpoint) {
            // auth, device, organisation
            case "user_login": return userLogin(r);
            case "checkIsReportingEmployee": return checkIsReportingEmployee(r);
            case "updateMobileInfo": return updateMobileInfo(r);
            case "getOrganizationDetails": return data.get("organization");
            case "getUpdatedDate": return getUpdatedDate();
            // master data
            case "get_state": return getState(r);
            case "get_district_taluka": return getDistrictTaluka(r);
            case "get_person_category": return data.get("personCategories");
            case "getCropAndIrigationDetails": return getCropAndIrrigationDetails();
            case "getBankDetails": return getBankDetails();
            // dealers
            case "getNearByOutlets": return getNearByOutlets(r);
            case "pin_location": return pinLocation(r);
            case "update_pin_location": return updatePinLocation(r);
            case "checkDealerCode": return checkDealerCode(r);
            case "isMobileNoRegistered": return isMobileNoRegistered(r);
            case "addExistingDealerLocation": return addExistingDealerLocation(r);
            case "diagnosePinLocation": return diagnosePinLocation(r);
            case "getDiagnosticNearByOutlets": return getDiagnosticNearByOutlets(r);
            case "remark_list": return remarkList("outlet_id", r.get("outlet_id"));
            case "add_remark": return addRemark(r);
            case "searchDealers": return searchDealers(r);
            case "getTalukaWiseOutletForOrder": return getTalukaWiseOutletForOrder(r);
            // farmers
            case "getFarmerDetails": return getFarmerDetails(r);
            case "add_farmer_details": return addFarmerDetails(r);
            case "update_farmer_details": return updateFarmerDetails(r);
            case "farmer_remark_list": return remarkList("farmer_id", r.get("farmer_id"));
            case "add_remark_farmer": return addRemarkFarmer(r);
            // products
            case "get_category_product_details": return getCategoryProductDetails();
            case "getProductSpecialityImages": return getProductSpecialityImages(r);
            case "getProducts": return retro(true, "Record Found", getCategoryProductDetails());
            case "getProductDetailRates": return getProductDetailRates(r);
            // orders
            case "placeOrder": return placeOrder(r);
            case "getOrderList": return getOrderList(r);
            case "getDispatchDetails": return getDispatchDetails(r);
            // stock
            case "getProductsForStock": return getProductsForStock();
            case "getProductStock": return getProductStock(r);
            case "addStock": return addStock(r);
            // collections, targets
            case "submitPaymentDetails": return submitPaymentDetails(r);
            case "getCollectionList": return getCollectionList(r);
            case "getCollectionWiseTarget": return getCollectionWiseTarget(r);
            case "getDealerwiseOutstanding": return getDealerwiseOutstanding(r);
            case "getEmployeeAchievementProductWise": return getEmployeeAchievementProductWise(r);
            // content
            case "getSchemes": return getSchemes(r);
            case "getGalleryDetails": return getGalleryDetails(r);
            case "getFarmerTestimonial": return retro(true, "Record Found", data.get("testimonials"));
            case "getNotificationList": return getNotificationList(r);
            case "submitEnquiry": return submitEnquiry(r);
            // attendance, tracking
            case "add_in_out_details": return addInOutDetails(r);
            case "addLocation": return addLocation(r);
            case "addGpsInfo": return addGpsInfo(r);
            case "addShopInOut": return addShopInOut(r);
            case "getEmployeeList": return getEmployeeList();
            case "getUserWiseLocationDetails": return getUserWiseLocationDetails(r);
            case "getReportingEmployees": return getReportingEmployees(r);
            case "sendCommand": return sendCommand(r);
            // leave, expenses
            case "addLeaveDetails": return addLeaveDetails(r);
            case "getLeaveDetails": return getLeaveDetails(r);
            case "getVehicleType": return getVehicleType(r);
            case "getMonthlyDaLimit": return getMonthlyDaLimit(r);
            case "add_expense_details": return addExpenseDetails(r);
            case "getExpenses": return getExpenses(r);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- auth, device, organisation

    private JsonElement userLogin(ApiRequest r) {
        JsonObject user = first(list(data.get("users")), u -> text(u, "username").equalsIgnoreCase(r.get("username")));
        if (user == null || !text(user, "password").equals(r.get("password"))) {
            return obj("status", "invalid_user");
        }
        if (!user.get("active").getAsBoolean()) {
            return obj("status", "deactive_user");
        }
        String userId = text(user, "id");
        table("mobileInfo").add(obj("user_id", userId, "mobileInfo", r.get("mobileInfo"), "source", "user_login", "date", now()));
        JsonObject answer = obj("status", "success", "user_id", userId, "user_name", text(user, "name"), "user_type", text(user, "user_type"),
                "assignedStates", assignedStates(user));
        if (!"Dealer".equals(text(user, "user_type"))) {
            JsonObject settings = data.getAsJsonObject("settings");
            JsonObject last = last(table("events"), e -> text(e, "user_id").equals(userId));
            JsonObject punch = last(table("events"), e -> text(e, "user_id").equals(userId) && text(e, "date").equals(today())
                    && (text(e, "fld_in_out_status").equals("1") || text(e, "fld_in_out_status").equals("2")));
            answer.addProperty("shopInOutDistance", text(settings, "shopInOutDistance"));
            answer.addProperty("daKm", text(user, "daKm"));
            answer.addProperty("daRate", text(user, "daRate"));
            answer.addProperty("haltAtDaRate", text(user, "haltAtDaRate"));
            answer.add("minLocationRadius", settings.get("minLocationRadius"));
            answer.add("minLocationCheckCount", settings.get("minLocationCheckCount"));
            answer.add("locationTryTimeout", settings.get("locationTryTimeout"));
            answer.addProperty("lastLatitude", last == null ? 0 : number(last, "fld_latitude"));
            answer.addProperty("lastLongitude", last == null ? 0 : number(last, "fld_longitude"));
            answer.addProperty("inPunch", String.valueOf(punch != null && text(punch, "fld_in_out_status").equals("1")));
        }
        return answer;
    }

    private JsonElement checkIsReportingEmployee(ApiRequest r) {
        boolean reporting = first(list(data.get("users")), u -> u.get("active").getAsBoolean()
                && !"Dealer".equals(text(u, "user_type")) && text(u, "reporting_to").equals(r.get("userId"))) != null;
        return obj("is_reporting_person", reporting ? 1 : 0, "message", reporting ? "Reporting person" : "Not a reporting person", "status", true);
    }

    private JsonElement updateMobileInfo(ApiRequest r) {
        table("mobileInfo").add(obj("user_id", r.get("userId"), "fcmId", r.get("fcmId"), "mobileInfo", r.get("mobileInfo"),
                "mobileFlag", r.get("mobileFlag"), "latitude", r.get("latitude"), "longitude", r.get("longitude"),
                "userType", r.get("userType"), "source", "updateMobileInfo", "date", now()));
        return obj("status", "success", "message", "Mobile info updated");
    }

    private JsonElement getUpdatedDate() {
        String product = "";
        for (JsonObject category : list(data.get("categories"))) {
            product = max(product, text(category, "updated"));
            for (JsonObject p : list(category.get("products"))) {
                product = max(product, text(p, "updated"));
            }
        }
        Map<String, String> gallery = new HashMap<>();
        for (JsonObject g : list(data.get("gallery"))) {
            gallery.merge(text(g, "fld_gallery_type"), text(g, "updated"), BackendServer::max);
        }
        return obj("maxDateProduct", product, "maxDateGallery", gallery.getOrDefault("GALLERY", ""),
                "maxDateCertificates", gallery.getOrDefault("CERTIFICATES", ""), "maxDateVideo", gallery.getOrDefault("VIDEO", ""));
    }

    // ---------------------------------------------------------------- master data

    private JsonElement getState(ApiRequest r) {
        return assignedStates(user(r.get("user_id")));
    }

    private JsonElement getDistrictTaluka(ApiRequest r) {
        JsonObject state = first(list(data.get("states")), st -> text(st, "fld_state_id").equals(r.get("state_id")));
        return state == null ? new JsonArray() : state.get("districts");
    }

    private JsonElement getCropAndIrrigationDetails() {
        JsonArray products = new JsonArray();
        for (JsonObject p : catalogue()) {
            products.add(obj("fld_product_id", text(p, "fld_product_id"), "fld_product_name", text(p, "fld_product_name")));
        }
        return obj("cropDetailsData", data.get("crops"), "cattleDetailsData", data.get("cattle"),
                "irrigationDetailsData", data.get("irrigation"), "productDetailsData", products);
    }

    private JsonElement getBankDetails() {
        JsonArray banks = new JsonArray();
        banks.add(obj("fld_bank_name", "SELECT DEPOSIT BANK NAME"));
        for (JsonElement bank : data.getAsJsonArray("banks")) {
            banks.add(obj("fld_bank_name", bank.getAsString()));
        }
        return retro(true, "Record Found", banks);
    }

    // ---------------------------------------------------------------- dealers (outlets)

    private JsonElement getNearByOutlets(ApiRequest r) {
        double lat = r.num("latitude");
        double lng = r.num("longitude");
        String search = r.get("searchText").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : visibleOutlets(r.get("user_id"))) {
            if (search.isEmpty() || matches(search, o, "fld_outlet_name", "fld_outlet_person", "fld_code", "fld_outletper_mobile", "fld_outlet_address")) {
                JsonObject row = pick(o, "fld_outlet_id", "fld_outlet_name", "fld_outlet_address", "fld_outlet_person", "fld_outletper_mobile",
                        "fld_outlet_mobile", "fld_gst_no", "fld_outletper_email", "fld_latitude", "fld_longitude", "fld_geo_address",
                        "fld_outlet_state", "fld_outlet_district", "fld_outlet_taluka", "fld_fertilizer_licence", "fld_code");
                row.addProperty("definedRadius", definedRadius(o));
                row.addProperty("outletDistance", money(distance(lat, lng, number(o, "fld_latitude"), number(o, "fld_longitude"))));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble(row -> number(row, "outletDistance")));
        JsonArray page = page(rows, (int) r.num("startLimit"));
        return page.size() == 0 ? retro(false, "No Record Found", page) : retro(true, "Record Found", page);
    }

    private JsonElement pinLocation(ApiRequest r) {
        String userId = r.get("user_id");
        String mobile = r.get("mobile_no");
        String code = r.get("dealerCode");
        if (user(userId) == null) {
            return obj("status", "error");
        }
        if (first(table("outlets"), o -> (!mobile.isEmpty() && (mobile.equals(text(o, "fld_outletper_mobile")) || mobile.equals(text(o, "fld_outlet_mobile"))))
                || (!code.isEmpty() && code.equalsIgnoreCase(text(o, "fld_code")))) != null) {
            return obj("status", "already_exists_delar");
        }
        JsonObject event = event(r, userId, "0", "Dealer Registration");
        String id = text(event, "fld_daily_tran_id");
        event.addProperty("fld_outlet_id", id);
        event.addProperty("fld_remark", r.get("remark"));
        table("outlets").add(obj("fld_outlet_id", id, "fld_code", code, "fld_outlet_name", r.get("outlet_name"), "fld_outlet_person", r.get("contact_person"),
                "fld_outletper_mobile", mobile, "fld_outlet_mobile", r.get("mobile_no2"), "fld_gst_no", r.get("gst_no"),
                "fld_outletper_email", r.get("email_id"), "fld_outlet_address", r.get("address"), "fld_outlet_city", r.get("city"),
                "fld_geo_address", r.get("geoAddress"), "fld_outlet_state", r.get("state"), "fld_outlet_district", r.get("district"),
                "fld_outlet_taluka", r.get("taluka"), "fld_latitude", coordinate(r.num("latitude")), "fld_longitude", coordinate(r.num("longitude")),
                "fld_fertilizer_licence", "", "fld_registration_type", r.get("registrationType"), "fld_remark", r.get("remark"),
                "follow_up_date", r.get("followUpDate"), "follow_up_type", r.get("followUpType"), "flag", r.get("flag"),
                "created_by", userId, "created_date", today()));
        if (!r.get("remark").isEmpty()) {
            table("remarks").add(obj("id", id, "user_id", userId, "outlet_id", id, "farmer_id", "", "date", today(), "time", time(), "remark", r.get("remark")));
        }
        return obj("status", "success-" + id);
    }

    private JsonElement updatePinLocation(ApiRequest r) {
        JsonObject outlet = outlet(r.get("outlet_id"));
        if (outlet == null) {
            return obj("status", "error");
        }
        String[][] fields = {{"outlet_name", "fld_outlet_name"}, {"contact_person", "fld_outlet_person"}, {"gst_no", "fld_gst_no"},
                {"mobile_no", "fld_outletper_mobile"}, {"mobile_no2", "fld_outlet_mobile"}, {"email_id", "fld_outletper_email"},
                {"address", "fld_outlet_address"}, {"state", "fld_outlet_state"}, {"district", "fld_outlet_district"},
                {"taluka", "fld_outlet_taluka"}, {"remark", "fld_remark"}, {"city", "fld_outlet_city"}, {"dealerCode", "fld_code"}};
        for (String[] field : fields) {
            outlet.addProperty(field[1], r.get(field[0]));
        }
        if (r.num("latitude") != 0 && r.num("longitude") != 0) {
            outlet.addProperty("fld_latitude", coordinate(r.num("latitude")));
            outlet.addProperty("fld_longitude", coordinate(r.num("longitude")));
        }
        outlet.addProperty("updated_by", r.get("user_id"));
        outlet.addProperty("updated_date", today());
        return obj("status", "success");
    }

    private JsonElement checkDealerCode(ApiRequest r) {
        JsonArray taken = new JsonArray();
        for (JsonObject o : table("outlets")) {
            if (text(o, "fld_code").equalsIgnoreCase(r.get("dealerCode"))) {
                taken.add(obj("fld_outlet_id", text(o, "fld_outlet_id")));
            }
        }
        return taken.size() > 0 ? retro(false, "Dealer code already exists", taken) : retro(true, "Dealer code is available", taken);
    }

    private JsonElement isMobileNoRegistered(ApiRequest r) {
        String mobile = r.get("mobileNo");
        JsonObject found = "1".equals(r.get("type"))
                ? first(table("farmers"), f -> mobile.equals(text(f, "fld_mobile_no")) || mobile.equals(text(f, "fld_mobile_no2")))
                : first(table("outlets"), o -> mobile.equals(text(o, "fld_outletper_mobile")) || mobile.equals(text(o, "fld_outlet_mobile")));
        if (mobile.isEmpty() || found == null) {
            return retro(false, "Mobile number is not registered", null);
        }
        String name = found.has("fld_farmer_name") ? text(found, "fld_farmer_name") : text(found, "fld_outlet_name");
        return retro(true, "Mobile number already registered with " + name, null);
    }

    private JsonElement addExistingDealerLocation(ApiRequest r) {
        JsonObject outlet = outlet(r.get("dealerId"));
        if (outlet == null || user(r.get("userId")) == null) {
            return retro(false, "Dealer not found", null);
        }
        JsonObject event = event(r, r.get("userId"), "0", "Dealer Location");
        event.addProperty("fld_outlet_id", text(outlet, "fld_outlet_id"));
        outlet.addProperty("fld_latitude", coordinate(r.num("latitude")));
        outlet.addProperty("fld_longitude", coordinate(r.num("longitude")));
        outlet.addProperty("fld_geo_address", r.get("geoAddress"));
        return retro(true, "Dealer location updated successfully", text(event, "fld_daily_tran_id"));
    }

    private JsonElement diagnosePinLocation(ApiRequest r) {
        JsonObject outlet = outlet(r.get("dealerId"));
        if (outlet == null) {
            return retro(false, "Dealer not found", null);
        }
        double meters = distance(r.num("currentLat"), r.num("currentLong"), number(outlet, "fld_latitude"), number(outlet, "fld_longitude"));
        JsonObject diagnosis = params(r);
        diagnosis.addProperty("id", nextId());
        diagnosis.addProperty("date", now());
        diagnosis.addProperty("distance", meters);
        table("diagnoses").add(diagnosis);
        return retro(true, "Pin location diagnosis saved", money(meters));
    }

    private JsonElement getDiagnosticNearByOutlets(ApiRequest r) {
        JsonArray rows = new JsonArray();
        JsonObject o = outlet(r.get("outletId"));
        if (o != null) {
            JsonObject row = pick(o, "fld_outlet_id", "fld_outlet_name", "fld_outlet_person", "fld_fertilizer_licence", "fld_outletper_mobile",
                    "fld_outlet_mobile", "fld_outletper_email", "fld_pesticides_licence", "fld_outlet_address", "fld_outlet_state",
                    "fld_outlet_district", "fld_outlet_taluka", "fld_outlet_city", "fld_remark", "fld_latitude", "fld_longitude", "fld_gst_no",
                    "fld_dob", "fld_anniversary_date", "fld_company_details", "fld_turn_over", "fld_established_year", "fld_firm_type",
                    "fld_accountant_name", "fld_accountant_email");
            JsonObject district = district(text(o, "fld_outlet_district"));
            row.addProperty("fld_dist_name", district == null ? "" : text(district, "fld_dist_name"));
            row.addProperty("fld_name", talukaName(text(o, "fld_outlet_taluka")));
            row.addProperty("definedRadius", definedRadius(o));
            row.addProperty("outletDistance", r.get("outletDistance"));
            rows.add(row);
        }
        return rows;
    }

    private JsonElement remarkList(String key, String id) {
        JsonArray rows = new JsonArray();
        List<JsonObject> remarks = new ArrayList<>(table("remarks"));
        Collections.reverse(remarks);
        for (JsonObject remark : remarks) {
            if (!id.isEmpty() && text(remark, key).equals(id)) {
                JsonObject outlet = outlet(text(remark, "outlet_id"));
                JsonObject farmer = farmer(text(remark, "farmer_id"));
                rows.add(obj("fld_adm_name", userName(text(remark, "user_id")), "fld_outlet_name", outlet == null ? "" : text(outlet, "fld_outlet_name"),
                        "fld_farmer_name", farmer == null ? "" : text(farmer, "fld_farmer_name"), "fld_date", text(remark, "date"),
                        "fld_time", text(remark, "time"), "fld_remark", text(remark, "remark")));
            }
        }
        return rows.size() == 0 ? obj("status", "no_records", "data", rows) : obj("status", "success", "data", rows);
    }

    private JsonElement addRemark(ApiRequest r) {
        JsonObject outlet = outlet(r.get("outlet_id"));
        if (outlet == null || user(r.get("user_id")) == null) {
            return obj("status", "error-0");
        }
        JsonObject event = event(r, r.get("user_id"), "0", "Dealer Visit");
        String id = text(event, "fld_daily_tran_id");
        String[][] fields = {{"outlet_id", "fld_outlet_id"}, {"remark", "fld_remark"}, {"chequeNo", "fld_cheque_no"}, {"chequeDate", "fld_cheque_date"},
                {"chequeAmt", "fld_cheque_amount"}, {"chequeDepoBankName", "fld_cheque_depo_bank_name"}, {"bankName", "fld_bank_name"},
                {"chequeDepoBankBranchName", "fld_branch_name"}};
        for (String[] field : fields) {
            event.addProperty(field[1], r.get(field[0]));
        }
        table("remarks").add(obj("id", id, "user_id", r.get("user_id"), "outlet_id", r.get("outlet_id"), "farmer_id", "",
                "date", today(), "time", time(), "remark", r.get("remark")));
        return obj("status", "success-" + id);
    }

    private JsonElement searchDealers(ApiRequest r) {
        String search = r.get("searchText").toLowerCase();
        JsonArray rows = new JsonArray();
        for (JsonObject o : visibleOutlets(r.get("user_id"))) {
            if (matches(search, o, "fld_outlet_name", "fld_outlet_person", "fld_code", "fld_outletper_mobile", "fld_outlet_address")) {
                rows.add(dealerName(o));
            }
        }
        return rows.size() == 0 ? retro(false, "No Dealer Found", rows) : retro(true, "Record Found", rows);
    }

    private JsonElement getTalukaWiseOutletForOrder(ApiRequest r) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : visibleOutlets(r.get("userId"))) {
            rows.add(dealerName(o));
        }
        return rows.size() == 0 ? retro(false, "No Dealer Found", rows) : retro(true, "Record Found", rows);
    }

    private JsonObject dealerName(JsonObject o) {
        return pick(o, "fld_outlet_id", "fld_outlet_name", "fld_outlet_person", "fld_outletper_mobile", "fld_outlet_address", "fld_code",
                "fld_outlet_state", "fld_registration_type");
    }

    // the employee's own dealers and those in the states assigned to them; a dealer login sees only itself
    private List<JsonObject> visibleOutlets(String userId) {
        JsonObject user = user(userId);
        String type = text(user, "user_type");
        List<JsonObject> outlets = new ArrayList<>();
        for (JsonObject o : table("outlets")) {
            boolean own = type.equals("Dealer") ? text(o, "fld_outlet_id").equals(userId) : text(o, "created_by").equals(userId);
            boolean inStates = type.equals("Admin") || (type.equals("Employee")
                    && user.getAsJsonArray("states").contains(new JsonPrimitive(text(o, "fld_outlet_state"))));
            if (user != null && (own || inStates)) {
                outlets.add(o);
            }
        }
        return outlets;
    }

    private String definedRadius(JsonObject outlet) {
        return outlet.has("definedRadius") ? text(outlet, "definedRadius") : text(data.getAsJsonObject("settings"), "definedRadius");
    }

    // ---------------------------------------------------------------- farmers

    private static final String[][] FARMER_ADD = {{"fld_farmer_name", "fld_farmer_name"}, {"fld_address", "fld_address"},
            {"fld_category_id", "fld_category_id"}, {"state", "fld_state_id"}, {"district", "fld_dist_id"}, {"taluka", "fld_taluka_id"},
            {"fld_mobile_no", "fld_mobile_no"}, {"fld_mobile_no2", "fld_mobile_no2"}, {"fld_total_acre", "fld_total_acre"},
            {"fld_email_id", "fld_email_id"}, {"fld_village", "fld_city"}, {"selectedProductId", "fld_product_id"},
            {"selectedCropId", "fld_crop_id"}, {"selectedAcers", "fld_acre"}, {"selectedIrrigationId", "fld_irrigation_id"},
            {"selectedCattleId", "fld_cattle_id"}, {"selectedCattleCount", "fld_cattle_count"}, {"currentProductUsed", "fld_current_product_used"},
            {"contactPersonName", "fld_contact_person_name"}, {"meetingLocation", "fld_meeting_location"}, {"marketNearby", "fld_market_nearby"},
            {"aadhaarNo", "fld_aadhaar_no"}, {"remark", "fld_remark"}};
    private static final String[][] FARMER_UPDATE = {{"farmer_name", "fld_farmer_name"}, {"address", "fld_address"},
            {"category_id", "fld_category_id"}, {"state", "fld_state_id"}, {"district", "fld_dist_id"}, {"taluka", "fld_taluka_id"},
            {"mobile_no", "fld_mobile_no"}, {"mobile_no2", "fld_mobile_no2"}, {"fld_total_acre", "fld_total_acre"},
            {"email_id", "fld_email_id"}, {"village", "fld_city"}, {"selectedProductId", "fld_product_id"},
            {"selectedCropId", "fld_crop_id"}, {"selectedAcers", "fld_acre"}, {"selectedIrrigationId", "fld_irrigation_id"},
            {"selectedCattleId", "fld_cattle_id"}, {"selectedCattleCount", "fld_cattle_count"}, {"currentProductUsed", "fld_current_product_used"},
            {"contactPersonName", "fld_contact_person_name"}, {"meetingLocation", "fld_meeting_location"}, {"marketNearby", "fld_market_nearby"},
            {"aadhaarNo", "fld_aadhaar_no"}, {"remark", "fld_remark"}};

    private JsonElement getFarmerDetails(ApiRequest r) {
        JsonObject user = user(r.get("user_id"));
        String search = r.get("searchText").toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : table("farmers")) {
            // the farmers this user registered (an admin sees all)
            boolean visible = user != null && ("Admin".equals(text(user, "user_type")) || text(f, "created_by").equals(r.get("user_id")));
            if (visible && (search.isEmpty() || matches(search, f, "fld_farmer_name", "fld_mobile_no", "fld_city"))) {
                rows.add(farmerRow(f));
            }
        }
        rows.sort(Comparator.comparing(row -> text(row, "fld_farmer_name").toLowerCase()));
        JsonArray page = page(rows, (int) r.num("startLimit"));
        return page.size() == 0 ? retro(false, "No Record Found", page) : retro(true, "Record Found", page);
    }

    private JsonObject farmerRow(JsonObject f) {
        JsonObject row = pick(f, "fld_farmer_id", "fld_farmer_name", "fld_email_id", "fld_address", "fld_mobile_no", "fld_mobile_no2",
                "fld_category_id", "fld_state_id", "fld_dist_id", "fld_taluka_id", "fld_city", "fld_contact_person_name", "fld_meeting_location",
                "fld_current_product_used", "fld_product_id", "fld_aadhaar_no", "fld_market_nearby");
        for (String key : new String[]{"fld_crop_id", "fld_acre", "fld_irrigation_id", "fld_cattle_id", "fld_cattle_count"}) {
            row.addProperty(key, String.join(", ", text(f, key).split("\\s*,\\s*")));
        }
        JsonObject category = first(list(data.get("personCategories")), c -> text(c, "fld_category_id").equals(text(f, "fld_category_id")));
        JsonObject state = first(list(data.get("states")), st -> text(st, "fld_state_id").equals(text(f, "fld_state_id")));
        JsonObject district = district(text(f, "fld_dist_id"));
        row.addProperty("fld_category_name", category == null ? "" : text(category, "fld_category_name"));
        row.addProperty("stateName", state == null ? "" : text(state, "fld_name"));
        row.addProperty("fld_dist_name", district == null ? "" : text(district, "fld_dist_name"));
        row.addProperty("talukaName", talukaName(text(f, "fld_taluka_id")));
        return row;
    }

    private JsonElement addFarmerDetails(ApiRequest r) {
        String userId = r.get("user_id");
        String mobile = r.get("fld_mobile_no");
        if (user(userId) == null) {
            return obj("status", "error-0");
        }
        for (String number : new String[]{mobile, r.get("fld_mobile_no2")}) {
            if (!number.isEmpty() && first(table("farmers"), f -> number.equals(text(f, "fld_mobile_no")) || number.equals(text(f, "fld_mobile_no2"))) != null) {
                return obj("status", "already_exists_mobile_no");
            }
        }
        if (first(table("farmers"), f -> text(f, "fld_farmer_name").equalsIgnoreCase(r.get("fld_farmer_name"))
                && text(f, "fld_city").equalsIgnoreCase(r.get("fld_village")) && text(f, "fld_taluka_id").equals(r.get("taluka"))) != null) {
            return obj("status", "already_exists_farmer");
        }
        JsonObject event = event(r, userId, "0", "Farmer Registration");
        String id = text(event, "fld_daily_tran_id");
        event.addProperty("fld_farmer_id", id);
        event.addProperty("fld_remark", r.get("remark"));
        JsonObject farmer = obj("fld_farmer_id", id, "created_by", userId, "created_date", today(),
                "fld_latitude", r.num("latitude"), "fld_longitude", r.num("longitude"));
        for (String[] field : FARMER_ADD) {
            farmer.addProperty(field[1], r.get(field[0]));
        }
        table("farmers").add(farmer);
        if (!r.get("remark").isEmpty()) {
            table("remarks").add(obj("id", id, "user_id", userId, "outlet_id", "", "farmer_id", id, "date", today(), "time", time(), "remark", r.get("remark")));
        }
        return obj("status", "success-" + id);
    }

    private JsonElement updateFarmerDetails(ApiRequest r) {
        JsonObject farmer = farmer(r.get("farmerID"));
        if (farmer == null) {
            return obj("status", "error");
        }
        for (String[] field : FARMER_UPDATE) {
            farmer.addProperty(field[1], r.get(field[0]));
        }
        farmer.addProperty("updated_by", r.get("user_id"));
        farmer.addProperty("updated_date", today());
        return obj("status", "success");
    }

    private JsonElement addRemarkFarmer(ApiRequest r) {
        JsonObject farmer = farmer(r.get("farmer_id"));
        if (farmer == null || user(r.get("user_id")) == null) {
            return obj("status", "error-0");
        }
        JsonObject event = event(r, r.get("user_id"), "0", "Farmer Visit");
        String id = text(event, "fld_daily_tran_id");
        event.addProperty("fld_farmer_id", r.get("farmer_id"));
        event.addProperty("fld_remark", r.get("remark"));
        table("remarks").add(obj("id", id, "user_id", r.get("user_id"), "outlet_id", "", "farmer_id", r.get("farmer_id"),
                "date", today(), "time", time(), "remark", r.get("remark")));
        return obj("status", "success-" + id);
    }

    // ---------------------------------------------------------------- products

    private JsonArray getCategoryProductDetails() {
        JsonArray categories = new JsonArray();
        for (JsonObject category : list(data.get("categories"))) {
            JsonArray products = new JsonArray();
            for (JsonObject p : list(category.get("products"))) {
                JsonObject product = pick(p, "fld_product_id", "fld_product_name", "fld_product_path", "fld_product_contents", "fld_product_dosage",
                        "fld_product_short_details", "fld_product_content_hindi", "fld_product_content_marathi", "fld_product_name_marathi",
                        "fld_product_name_hindi");
                product.addProperty("fld_category_id", text(category, "fld_category_id"));
                products.add(product);
            }
            categories.add(obj("fld_category_id", text(category, "fld_category_id"), "fld_category_name", text(category, "fld_category_name"),
                    "fld_category_path", text(category, "fld_category_path"), "product", products));
        }
        return categories;
    }

    private JsonElement getProductSpecialityImages(ApiRequest r) {
        JsonArray rows = new JsonArray();
        for (JsonObject p : catalogue()) {
            if (text(p, "fld_product_id").equals(r.get("productId"))) {
                for (JsonObject speciality : list(p.get("specialities"))) {
                    JsonObject row = speciality.deepCopy();
                    row.addProperty("fld_product_id", text(p, "fld_product_id"));
                    rows.add(row);
                }
            }
        }
        return rows.size() == 0 ? retro(false, "No Record Found", rows) : retro(true, "Record Found", rows);
    }

    private JsonElement getProductDetailRates(ApiRequest r) {
        JsonArray rows = new JsonArray();
        JsonObject category = first(list(data.get("categories")), c -> text(c, "fld_category_id").equals(r.get("categoryId")));
        for (JsonObject p : category == null ? new ArrayList<JsonObject>() : list(category.get("products"))) {
            JsonArray details = new JsonArray();
            for (JsonObject pack : list(p.get("packs"))) {
                details.add(obj("fld_product_details_id", (long) number(pack, "fld_product_details_id"), "fld_packing", text(pack, "fld_packing"),
                        "fld_unit", text(pack, "fld_unit"), "fld_rate_with_gst", rate(pack, r.get("dealerId"), r.get("dealerStateId")),
                        "fld_units_per_case", (int) number(pack, "fld_units_per_case"), "fld_mrp", text(pack, "fld_mrp")));
            }
            rows.add(obj("fld_product_id", (long) number(p, "fld_product_id"), "fld_product_name", text(p, "fld_product_name"),
                    "fld_product_short_details", text(p, "fld_product_short_details"), "fld_product_path", text(p, "fld_product_path"),
                    "fld_category_id", text(category, "fld_category_id"), "productDetails", details));
        }
        return rows.size() == 0 ? retro(false, "No Record Found", rows) : retro(true, "Record Found", rows);
    }

    // dealer's own rate, else the rate of the dealer's state, else the list rate
    private static double rate(JsonObject pack, String outletId, String stateId) {
        JsonObject dealerRates = pack.getAsJsonObject("dealerRates");
        JsonObject stateRates = pack.getAsJsonObject("stateRates");
        if (dealerRates != null && dealerRates.has(outletId)) {
            return dealerRates.get(outletId).getAsDouble();
        }
        if (stateRates != null && stateRates.has(stateId)) {
            return stateRates.get(stateId).getAsDouble();
        }
        return number(pack, "fld_rate_with_gst");
    }

    private List<JsonObject> catalogue() {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject category : list(data.get("categories"))) {
            products.addAll(list(category.get("products")));
        }
        return products;
    }

    // every pack as {category, product, pack}
    private List<JsonObject[]> products() {
        List<JsonObject[]> packs = new ArrayList<>();
        for (JsonObject category : list(data.get("categories"))) {
            for (JsonObject p : list(category.get("products"))) {
                for (JsonObject pack : list(p.get("packs"))) {
                    packs.add(new JsonObject[]{category, p, pack});
                }
            }
        }
        return packs;
    }

    private JsonObject[] pack(String detailsId) {
        return first(products(), pack -> text(pack[2], "fld_product_details_id").equals(detailsId));
    }

    // ---------------------------------------------------------------- orders, dispatch

    private JsonElement placeOrder(ApiRequest r) {
        JsonObject outlet = outlet(r.get("orderTypeId"));
        List<JsonObject> cart = parseArray(r.get("productJsonString"));
        if (user(r.get("empId")) == null || outlet == null) {
            return retro(false, "Please select the dealer", "error");
        }
        if (cart == null || cart.isEmpty()) {
            return retro(false, "Please add products to the cart", "error");
        }
        String id = nextId();
        JsonArray items = new JsonArray();
        for (JsonObject line : cart) {
            JsonObject[] pack = pack(text(line, "productDetailsId"));
            if (pack == null) {
                return retro(false, "Product " + text(line, "productName") + " is not available", "error");
            }
            items.add(obj("id", nextId(), "product_details_id", text(line, "productDetailsId"), "quantity", number(line, "quantity"),
                    "cases", number(line, "caseQuantity"), "rate", rate(pack[2], text(outlet, "fld_outlet_id"), text(outlet, "fld_outlet_state")),
                    "dispatched", 0, "remark", ""));
        }
        table("orders").add(obj("id", id, "order_no", "ORD" + id, "emp_id", r.get("empId"), "order_type", r.get("orderType"),
                "outlet_id", text(outlet, "fld_outlet_id"), "date", today(), "status", "0", "signature", r.get("digitalSignature"),
                "app_grand_total", r.get("grandTotal"), "items", items));
        return retro(true, "Order ORD" + id + " placed successfully", "success");
    }

    private JsonElement getOrderList(ApiRequest r) {
        JsonArray rows = new JsonArray();
        for (JsonObject order : reversed(table("orders"))) {
            if (text(order, "emp_id").equals(r.get("empId"))) {
                JsonObject outlet = outlet(text(order, "outlet_id"));
                double[] totals = totals(order);
                JsonArray details = new JsonArray();
                for (JsonObject item : list(order.get("items"))) {
                    JsonObject[] pack = pack(text(item, "product_details_id"));
                    details.add(obj("fld_details_id", text(item, "id"), "fld_product_id", text(pack[1], "fld_product_id"),
                            "fld_product_name", text(pack[1], "fld_product_name"), "fld_packing", text(pack[2], "fld_packing"), "fld_unit", text(pack[2], "fld_unit"),
                            "fld_product_qty", whole(number(item, "quantity")), "fld_total_case_quantity", whole(number(item, "cases")),
                            "fld_product_amt", money(number(item, "quantity") * number(item, "rate")), "fld_product_path", text(pack[1], "fld_product_path")));
                }
                // order list statuses: 0 Pending, 1 Processing, 2 Dispatch, 3 Cancelled
                String status = text(order, "status");
                String listStatus = status.equals("0") || status.equals("3") ? status : status.equals("5") ? "2" : "1";
                rows.add(obj("fld_order_id", text(order, "id"), "fld_order_no", text(order, "order_no"), "fld_order_date", dmy(text(order, "date")),
                        "fld_total_qty", whole(totals[0]), "fld_total_case_qty", whole(totals[1]), "fld_adm_name", userName(text(order, "emp_id")),
                        "fld_outlet_name", outlet == null ? "" : text(outlet, "fld_outlet_name"), "fld_address", outlet == null ? "" : text(outlet, "fld_outlet_address"),
                        "fld_emp_id", text(order, "emp_id"), "fld_status", listStatus, "fld_grand_total", money(totals[2]), "orderDetails", details));
            }
        }
        return rows.size() == 0 ? retro(false, "No orders found", rows) : retro(true, "Record Found", rows);
    }

    private JsonElement getDispatchDetails(ApiRequest r) {
        JsonArray rows = new JsonArray();
        for (JsonObject order : reversed(table("orders"))) {
            if (text(order, "emp_id").equals(r.get("userId"))) {
                JsonObject outlet = outlet(text(order, "outlet_id"));
                double[] totals = totals(order);
                JsonArray details = new JsonArray();
                for (JsonObject item : list(order.get("items"))) {
                    JsonObject[] pack = pack(text(item, "product_details_id"));
                    details.add(obj("fld_details_id", text(item, "id"), "fld_order_id", text(order, "id"),
                            "fld_product_name", text(pack[1], "fld_product_name") + " " + text(pack[2], "fld_packing") + " " + text(pack[2], "fld_unit"),
                            "fld_product_qty", (int) number(item, "quantity"), "fld_actual_dispatch_qty", (int) number(item, "dispatched"), "fld_remark", text(item, "remark")));
                }
                rows.add(obj("fld_order_id", text(order, "id"), "fld_order_no", text(order, "order_no"), "fld_order_date", dmy(text(order, "date")),
                        "fld_outlet_name", outlet == null ? "" : text(outlet, "fld_outlet_name"), "fld_status", text(order, "status"),
                        "fld_dispatch_order_id", totals[3] > 0 ? "DSP" + text(order, "id") : "", "fld_total_qty", (int) totals[0],
                        "fld_total_dispatch_qty", (int) totals[3], "fld_remaining_dispatch_qty", (int) (totals[0] - totals[3]), "dispatchDetails", details));
            }
        }
        return rows.size() == 0 ? retro(false, "No dispatch details found", rows) : retro(true, "Record Found", rows);
    }

    // {units, cases, amount, dispatched units, dispatched amount}
    private static double[] totals(JsonObject order) {
        double[] totals = new double[5];
        for (JsonObject item : list(order.get("items"))) {
            totals[0] += number(item, "quantity");
            totals[1] += number(item, "cases");
            totals[2] += number(item, "quantity") * number(item, "rate");
            totals[3] += number(item, "dispatched");
            totals[4] += number(item, "dispatched") * number(item, "rate");
        }
        return totals;
    }

    // ---------------------------------------------------------------- stock

    private JsonElement getProductsForStock() {
        JsonArray rows = new JsonArray();
        for (JsonObject category : list(data.get("categories"))) {
            rows.add(obj("fld_category_id", (int) number(category, "fld_category_id"), "fld_category_name", text(category, "fld_category_name"),
                    "subcategories", new JsonArray(), "products", stockRows(text(category, "fld_category_id"), null, null)));
        }
        return retro(true, "Record Found", rows);
    }

    private JsonElement getProductStock(ApiRequest r) {
        LocalDate date = date(r.get("stockDate"));
        if (outlet(r.get("dealerId")) == null) {
            return retro(false, "Please select the dealer", new JsonArray());
        }
        if (date == null) {
            return retro(false, "Please select the stock date", new JsonArray());
        }
        JsonArray rows = stockRows(r.get("categoryId"), r.get("dealerId"), date);
        return rows.size() == 0 ? retro(false, "No products found in this category", rows) : retro(true, "Record Found", rows);
    }

    // the packs of a category with the dealer's last closing stock on or before the date (null dealer: no stock figures)
    private JsonArray stockRows(String categoryId, String dealerId, LocalDate date) {
        JsonArray rows = new JsonArray();
        for (JsonObject[] pack : products()) {
            if (text(pack[0], "fld_category_id").equals(categoryId)) {
                JsonObject row = obj("fld_product_details_id", (long) number(pack[2], "fld_product_details_id"), "fld_product_id", (long) number(pack[1], "fld_product_id"),
                        "fld_product_name", text(pack[1], "fld_product_name"), "fld_packing", text(pack[2], "fld_packing"), "fld_unit", text(pack[2], "fld_unit"),
                        "fld_category_id", categoryId, "fld_units_per_case", (int) number(pack[2], "fld_units_per_case"));
                if (dealerId != null) {
                    JsonObject last = null;
                    String lastDate = "";
                    for (JsonObject stock : table("stocks")) {
                        if (text(stock, "dealer_id").equals(dealerId) && text(stock, "date").compareTo(date.toString()) <= 0 && text(stock, "date").compareTo(lastDate) >= 0) {
                            JsonObject line = first(list(stock.get("rows")), l -> text(l, "productDetailsId").equals(text(pack[2], "fld_product_details_id")));
                            if (line != null) {
                                last = line;
                                lastDate = text(stock, "date");
                            }
                        }
                    }
                    // the app sends the closing stock it counts (cases x units per case + units) as closingStockUnits; its
                    // closingStock and closingStockCases only hand back what this answer gave it. That count is the next opening.
                    double closing = last == null ? 0 : number(last, "closingStockUnits");
                    row.addProperty("fld_closing_stock", closing);
                    row.addProperty("fld_closing_stock_cases", last == null ? 0 : number(last, "closingStockCases"));
                    row.addProperty("fld_closing_stock_units", closing);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonElement addStock(ApiRequest r) {
        List<JsonObject> lines = parseArray(r.get("productsJson"));
        LocalDate date = date(r.get("stockDate"));
        if (outlet(r.get("dealerId")) == null || date == null) {
            return retro(false, "Please select the dealer and the stock date", "error");
        }
        if (lines == null || lines.isEmpty()) {
            return retro(false, "Please enter the closing stock", "error");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject line : lines) {
            rows.add(pick(line, "productId", "productDetailsId", "categoryId", "productName", "openingStock", "closingStock",
                    "closingStockCases", "closingStockUnits", "unitsPerCase"));
        }
        String id = nextId();
        table("stocks").add(obj("id", id, "emp_id", r.get("empId"), "dealer_id", r.get("dealerId"), "category_id", r.get("categoryId"),
                "date", date.toString(), "latitude", r.get("latitude"), "longitude", r.get("longitude"), "geoAddress", r.get("geoAddress"),
                "signature", r.get("digitalSignature"), "created", now(), "rows", rows));
        return retro(true, "Stock added successfully", "success");
    }

    // ---------------------------------------------------------------- collections, outstanding, targets

    private JsonElement submitPaymentDetails(ApiRequest r) {
        if (user(r.get("userId")) == null || outlet(r.get("dealerId")) == null) {
            return retro(false, "Please select the dealer", null);
        }
        if (r.num("strAmount") <= 0) {
            return retro(false, "Please enter the amount", null);
        }
        String id = nextId();
        JsonArray pictures = save("payment", r);
        table("payments").add(obj("id", id, "user_id", r.get("userId"), "outlet_id", r.get("dealerId"), "date", today(),
                "mode", r.get("strPaymentMode"), "amount", r.num("strAmount"), "neft", r.get("strNEFTNo"), "rtgs", r.get("strRTGSNo"),
                "cheque_date", r.get("strChequeDate"), "cheque_no", r.get("strChequeNumber"), "bank", r.get("strBankName"),
                "deposit_bank", r.get("strDepositBankName"), "deposit_branch", r.get("strDepositBrachName"), "remark", r.get("remark"),
                "status", "Pending", "pictures", pictures));
        return retro(true, "Payment details submitted successfully", id);
    }

    /** The back office's decision on a recorded collection, taken in the admin panel (not part of the app): Approved or Cancelled. */
    public synchronized void setPaymentStatus(String paymentId, String status) {
        JsonObject payment = first(table("payments"), p -> text(p, "id").equals(paymentId));
        if (payment == null) {
            throw new IllegalArgumentException("no payment " + paymentId);
        }
        payment.addProperty("status", status);
    }

    private JsonElement getCollectionList(ApiRequest r) {
        YearMonth month = latestMonth((int) r.num("strMonth"));
        JsonArray rows = new JsonArray();
        double total = 0;
        for (JsonObject p : table("payments")) {
            if (text(p, "user_id").equals(r.get("userId")) && text(p, "status").equalsIgnoreCase(r.get("strStatus")) && YearMonth.from(LocalDate.parse(text(p, "date"))).equals(month)) {
                JsonObject outlet = outlet(text(p, "outlet_id"));
                total += number(p, "amount");
                LocalDate chequeDate = date(text(p, "cheque_date"));
                rows.add(obj("fld_pc_payment_date", dmy(text(p, "date")), "fld_outlet_name", outlet == null ? "" : text(outlet, "fld_outlet_name"),
                        "fld_remark", text(p, "remark"), "fld_pc_payment_amount", money(number(p, "amount")), "fld_status", text(p, "status"),
                        "fld_pc_payment_mode", text(p, "mode"), "fld_pc_cheque_no", text(p, "cheque_no"),
                        "fld_pc_cheque_date", chequeDate == null ? text(p, "cheque_date") : chequeDate.format(DMY), "fld_pc_bank_name", text(p, "bank"),
                        "fld_pc_branch_name", text(p, "deposit_branch"), "fld_pc_deposit_bank_name", text(p, "deposit_bank"), "fld_pc_rtgs_no", text(p, "rtgs"),
                        "fld_pc_neft_no", text(p, "neft"), "fld_grand_total", money(total), "fld_pc_user_id", text(p, "user_id")));
            }
        }
        if (rows.size() == 0) {
            return retro(false, "No Collection Found", rows);
        }
        rows.add(obj("fld_outlet_name", "Total", "fld_pc_payment_amount", money(total), "fld_grand_total", money(total), "fld_status", r.get("strStatus")));
        return retro(true, "Record Found", rows);
    }

    private JsonElement getCollectionWiseTarget(ApiRequest r) {
        YearMonth month = latestMonth((int) r.num("strMonth"));
        JsonObject target = target("collectionTargets", r.get("userId"), month);
        double assigned = target == null ? 0 : number(target, "amount");
        double collected = 0;
        for (JsonObject p : table("payments")) {
            if (text(p, "user_id").equals(r.get("userId")) && text(p, "status").equalsIgnoreCase(r.get("strStatus")) && YearMonth.from(LocalDate.parse(text(p, "date"))).equals(month)) {
                collected += number(p, "amount");
            }
        }
        return retro(target != null, target != null ? "Record Found" : "No target assigned", obj("assignedCollectionTarget", assigned,
                "TotalCollection", collected, "pendingTarget", Math.max(assigned - collected, 0), "percentage", percent(collected, assigned)));
    }

    private JsonElement getDealerwiseOutstanding(ApiRequest r) {
        JsonArray rows = new JsonArray();
        for (JsonObject outlet : visibleOutlets(r.get("empId"))) {
            String id = text(outlet, "fld_outlet_id");
            double dispatched = 0;
            double paid = 0;
            for (JsonObject order : table("orders")) {
                if (text(order, "outlet_id").equals(id) && !text(order, "status").equals("3")) {
                    dispatched += totals(order)[4];
                }
            }
            for (JsonObject p : table("payments")) {
                if (text(p, "outlet_id").equals(id) && text(p, "status").equals("Approved")) {
                    paid += number(p, "amount");
                }
            }
            if (dispatched > 0 || paid > 0) {
                rows.add(obj("fld_dealer_id", id, "fld_outlet_name", text(outlet, "fld_outlet_name"), "dispatchAmount", money(dispatched), "totalPaid", money(paid)));
            }
        }
        return rows.size() == 0 ? retro(false, "No Record Found", rows) : retro(true, "Record Found", rows);
    }

    private JsonElement getEmployeeAchievementProductWise(ApiRequest r) {
        YearMonth month;
        try {
            month = YearMonth.of((int) r.num("targetForYear"), (int) r.num("monthNo"));
        } catch (RuntimeException e) {
            return retro(false, "Please select the month", null);
        }
        List<JsonObject> orders = new ArrayList<>();
        double sale = 0;
        for (JsonObject order : table("orders")) {
            if (text(order, "emp_id").equals(r.get("empId")) && !text(order, "status").equals("3") && YearMonth.from(LocalDate.parse(text(order, "date"))).equals(month)) {
                orders.add(order);
                sale += totals(order)[2];
            }
        }
        JsonObject target = target("salesTargets", r.get("empId"), month);
        JsonArray details = new JsonArray();
        double total = 0;
        for (JsonObject line : target == null ? new ArrayList<JsonObject>() : list(target.get("products"))) {
            String detailsId = text(line, "fld_product_details_id");
            JsonObject[] pack = pack(detailsId);
            double achieved = 0;
            for (JsonObject order : orders) {
                for (JsonObject item : list(order.get("items"))) {
                    if (text(item, "product_details_id").equals(detailsId)) {
                        achieved += number(item, "quantity") * number(item, "rate");
                    }
                }
            }
            total += number(line, "target");
            details.add(obj("fld_product_details_id", detailsId, "fld_product_id", text(pack[1], "fld_product_id"),
                    "fld_product_name", text(pack[1], "fld_product_name") + " " + text(pack[2], "fld_packing") + " " + text(pack[2], "fld_unit"),
                    "target", money(number(line, "target")), "achieved", money(achieved), "achievedPercentage", money(percent(achieved, number(line, "target")))));
        }
        return retro(target != null, target != null ? "Record Found" : "No target assigned", obj("target", total, "achievedSale", sale,
                "pendingTarget", Math.max(total - sale, 0), "targetPercentage", percent(sale, total), "details", details));
    }

    private JsonObject target(String table, String userId, YearMonth month) {
        return first(list(data.get(table)), tg -> text(tg, "user_id").equals(userId)
                && !month.isBefore(YearMonth.parse(text(tg, "from"))) && !month.isAfter(YearMonth.parse(text(tg, "to"))));
    }

    // ---------------------------------------------------------------- content

    private JsonElement getSchemes(ApiRequest r) {
        JsonArray rows = new JsonArray();
        YearMonth month;
        try {
            month = YearMonth.of((int) r.num("year"), (int) r.num("month"));
        } catch (RuntimeException e) {
            return retro(false, "No scheme found", rows);
        }
        for (JsonObject scheme : list(data.get("schemes"))) {
            if (scheme.getAsJsonArray("states").contains(new JsonPrimitive(r.get("state")))
                    && !month.isBefore(YearMonth.from(LocalDate.parse(text(scheme, "from")))) && !month.isAfter(YearMonth.from(LocalDate.parse(text(scheme, "to"))))) {
                rows.add(pick(scheme, "fld_image", "fld_remark"));
            }
        }
        return rows.size() == 0 ? retro(false, "No scheme found", rows) : retro(true, "Record Found", rows);
    }

    private JsonElement getGalleryDetails(ApiRequest r) {
        String type = r.get("type").equalsIgnoreCase("certificate") ? "CERTIFICATES" : r.get("type").toUpperCase();
        JsonArray rows = new JsonArray();
        for (JsonObject g : list(data.get("gallery"))) {
            if (text(g, "fld_gallery_type").equals(type)) {
                rows.add(pick(g, "fld_gallery_id", "fld_gallery_path", "fld_gallery_title", "fld_gallery_description", "fld_gallery_type"));
            }
        }
        return rows;
    }

    // notices for everyone, and those sent to the user when the app says it is logged in
    private JsonElement getNotificationList(ApiRequest r) {
        boolean loggedIn = r.get("isLogin").equals("true") && user(r.get("userId")) != null;
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject note : list(data.get("notifications"))) {
            JsonArray users = note.getAsJsonArray("users");
            if (users.size() == 0 || loggedIn && users.contains(new JsonPrimitive(r.get("userId")))) {
                notes.add(note);
            }
        }
        notes.sort(Comparator.comparing((JsonObject note) -> text(note, "date")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject note : notes) {
            LocalDateTime at = LocalDateTime.parse(text(note, "date").replace(' ', 'T'));
            rows.add(obj("fld_notification_id", text(note, "fld_notification_id"), "fld_title", text(note, "fld_title"), "fld_message", text(note, "fld_message"),
                    "notificationDate", at.format(DMY), "notificationTime", at.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH))));
        }
        return rows;
    }

    private JsonElement submitEnquiry(ApiRequest r) {
        if (r.get("name").isEmpty() || !r.get("mobileNo").matches("\\d{10}") || r.get("message").isEmpty()) {
            return obj("status", "error", "message", "Name, a 10 digit mobile number and a message are required");
        }
        JsonObject enquiry = params(r);
        enquiry.addProperty("id", nextId());
        enquiry.addProperty("date", now());
        table("enquiries").add(enquiry);
        return obj("status", "success", "message", "Enquiry submitted");
    }

    // ---------------------------------------------------------------- attendance, tracking, shop-in/out

    private JsonElement addInOutDetails(ApiRequest r) {
        String status = r.get("in_out_status");
        if (user(r.get("user_id")) == null || !(status.equals("1") || status.equals("2") || status.equals("3"))) {
            return retro(false, "Invalid punch details", null);
        }
        JsonObject event = event(r, r.get("user_id"), status, status.equals("1") ? "In Punch" : status.equals("2") ? "Out Punch" : "Pin Location");
        event.addProperty("fld_remark", r.get("pinRemark"));
        JsonArray selfie = save("selfie", r);
        event.addProperty("fld_selfie_image", selfie.size() == 0 ? "" : selfie.get(0).getAsString());
        event.addProperty("selfie_part", r.uploads.isEmpty() ? "" : r.uploads.get(0).field);
        return retro(true, status, "success-" + text(event, "fld_daily_tran_id"));
    }

    private JsonElement addLocation(ApiRequest r) {
        List<JsonObject> locations = parseArray(r.get("strAllLocations"));
        if (user(r.get("userId")) == null || locations == null) {
            return retro(false, "Invalid location details", null);
        }
        for (JsonObject location : locations) {
            long millis = (long) number(location, "time");
            addPoint(r.get("userId"), r.get("dailyTranId"), number(location, "latitude"), number(location, "longitude"),
                    millis > 0 ? LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()) : LocalDateTime.now(), location);
        }
        return retro(true, locations.size() + " locations saved", locations.size());
    }

    // a route point; fld_distance is the metres from the user's previous point of that day (the route report sums and divides by 1000)
    private void addPoint(String userId, String tranId, double lat, double lng, LocalDateTime at, JsonObject sent) {
        JsonObject previous = last(table("points"), p -> text(p, "user_id").equals(userId) && text(p, "date").equals(at.toLocalDate().toString()));
        double metres = previous == null ? 0 : distance(number(previous, "fld_latitude"), number(previous, "fld_longitude"), lat, lng);
        table("points").add(obj("user_id", userId, "fld_daily_tran_id", tranId, "fld_latitude", lat, "fld_longitude", lng,
                "date", at.toLocalDate().toString(), "fld_time", at.toLocalTime().withNano(0).format(TIME),
                "fld_distance", Math.round(metres * 100) / 100.0, "sent", sent));
    }

    private JsonElement addGpsInfo(ApiRequest r) {
        List<JsonObject> rows = parseArray(r.get("strAllGpsInfo"));
        if (user(r.get("userId")) == null || rows == null) {
            return retro(false, "Invalid GPS details", null);
        }
        for (JsonObject row : rows) {
            JsonObject info = row.deepCopy();
            info.addProperty("user_id", r.get("userId"));
            table("gpsInfo").add(info);
        }
        return retro(true, rows.size() + " GPS records saved", rows.size());
    }

    private JsonElement addShopInOut(ApiRequest r) {
        String status = r.get("shopInOutStatus");
        if (user(r.get("userId")) == null || !(status.equals("0") || status.equals("1"))) {
            return retro(false, "Invalid shop in/out details", null);
        }
        if (r.get("lastShopInOutStatus").equals("0") && !r.get("lastOutletId").isEmpty() && !r.get("lastOutletId").equals(r.get("outletId"))) {
            visit(r, r.get("lastOutletId"), r.get("lastFarmerId"), "0");
        }
        return retro(true, status, visit(r, r.get("outletId"), r.get("farmerId"), status));
    }

    private String visit(ApiRequest r, String outletId, String farmerId, String status) {
        String id = nextId();
        table("visits").add(obj("id", id, "user_id", r.get("userId"), "outlet_id", outletId, "farmer_id", farmerId, "status", status,
                "latitude", r.num("latitude"), "longitude", r.num("longitude"), "date", today(), "time", time(), "telemetry", params(r)));
        return id;
    }

    private JsonElement getEmployeeList() {
        JsonArray rows = new JsonArray();
        for (JsonObject u : list(data.get("users"))) {
            if (text(u, "user_type").equals("Employee") && u.get("active").getAsBoolean()) {
                rows.add(obj("empId", text(u, "id"), "empName", text(u, "name")));
            }
        }
        return retro(true, "Record Found", rows);
    }

    private JsonElement getUserWiseLocationDetails(ApiRequest r) {
        LocalDate date = date(r.get("date"));
        String userId = r.get("userId");
        JsonObject user = user(userId);
        if (date == null || user == null) {
            return retro(false, "Please select the employee and the date", null);
        }
        JsonArray details = new JsonArray();
        for (JsonObject e : table("events")) {
            if (text(e, "user_id").equals(userId) && text(e, "date").equals(date.toString())) {
                details.add(locationDetails(e, user));
            }
        }
        JsonArray points = new JsonArray();
        for (JsonObject p : table("points")) {
            if (text(p, "user_id").equals(userId) && text(p, "date").equals(date.toString())) {
                points.add(pick(p, "fld_daily_tran_id", "fld_distance", "fld_latitude", "fld_longitude", "fld_time"));
            }
        }
        boolean found = details.size() > 0 || points.size() > 0;
        return retro(found, found ? "Record Found" : "No Record Found", obj("locationDetails", details, "locationPoint", points));
    }

    private JsonObject locationDetails(JsonObject e, JsonObject user) {
        JsonObject row = pick(e, "fld_daily_tran_id", "fld_in_out_status", "fld_remark", "fld_latitude", "fld_longitude", "fld_time",
                "fld_outlet_id", "fld_geo_address", "fld_farmer_id", "fld_selfie_image", "fld_cheque_no", "fld_cheque_date", "fld_cheque_amount",
                "fld_cheque_depo_bank_name", "fld_bank_name", "fld_branch_name");
        JsonObject outlet = outlet(text(e, "fld_outlet_id"));
        JsonObject farmer = farmer(text(e, "fld_farmer_id"));
        JsonObject district = outlet == null ? null : district(text(outlet, "fld_outlet_district"));
        row.addProperty("fld_date", dmy(text(e, "date")));
        row.addProperty("fld_address", text(e, "fld_geo_address"));
        row.addProperty("fld_mobile_no", text(user, "mobile"));
        row.addProperty("fld_adm_name", text(user, "name"));
        row.addProperty("fld_emp_code", text(user, "emp_code"));
        row.addProperty("fld_reporting_to_id", text(user, "reporting_to"));
        row.addProperty("fld_farmer_name", farmer == null ? "" : text(farmer, "fld_farmer_name"));
        row.addProperty("fld_outlet_type", outlet != null ? "Dealer" : farmer != null ? "Farmer" : "");
        row.addProperty("fld_outlet_name", outlet != null ? text(outlet, "fld_outlet_name") : farmer != null ? text(farmer, "fld_farmer_name") : text(e, "type"));
        row.addProperty("fld_outlet_person", outlet == null ? "" : text(outlet, "fld_outlet_person"));
        row.addProperty("fld_outlet_address", outlet == null ? "" : text(outlet, "fld_outlet_address"));
        row.addProperty("fld_outlet_district", outlet == null ? "" : text(outlet, "fld_outlet_district"));
        row.addProperty("fld_dist_name", district == null ? "" : text(district, "fld_dist_name"));
        row.addProperty("fld_taluka_name", outlet == null ? "" : talukaName(text(outlet, "fld_outlet_taluka")));
        row.addProperty("fld_outletper_mobile", outlet == null ? "" : text(outlet, "fld_outletper_mobile"));
        return row;
    }

    // ---------------------------------------------------------------- live location (reporting managers)

    private JsonElement getReportingEmployees(ApiRequest r) {
        JsonArray rows = new JsonArray();
        for (JsonObject u : list(data.get("users"))) {
            if (text(u, "reporting_to").equals(r.get("userId")) && u.get("active").getAsBoolean() && !"Dealer".equals(text(u, "user_type"))) {
                rows.add(obj("fld_id", text(u, "id"), "fld_adm_name", text(u, "name")));
            }
        }
        return rows.size() == 0 ? retro(false, "No reporting employees found", rows) : retro(true, "Record Found", rows);
    }

    private JsonElement sendCommand(ApiRequest r) {
        table("commands").add(obj("id", nextId(), "emp_id", r.get("empId"), "command", r.get("command"), "date", now()));
        return retro(true, "Command sent", null);
    }

    // ---------------------------------------------------------------- leave

    private JsonElement addLeaveDetails(ApiRequest r) {
        LocalDate from = date(r.get("fromdate"));
        LocalDate to = date(r.get("todate"));
        if (user(r.get("userId")) == null || from == null || to == null || to.isBefore(from)) {
            return retro(false, "Please select valid leave dates", null);
        }
        table("leaves").add(obj("id", nextId(), "user_id", r.get("userId"), "from", from.toString(), "to", to.toString(),
                "type", r.get("leavetype"), "reason", r.get("reason"), "status", "0"));
        return retro(true, "Leave applied successfully", null);
    }

    private JsonElement getLeaveDetails(ApiRequest r) {
        JsonArray rows = new JsonArray();
        for (JsonObject leave : reversed(table("leaves"))) {
            if (text(leave, "user_id").equals(r.get("userId"))) {
                rows.add(obj("fld_leave_id", text(leave, "id"), "fld_from_date", dmy(text(leave, "from")), "fld_to_date", dmy(text(leave, "to")),
                        "fld_leave_type", text(leave, "type"), "fld_remark", text(leave, "reason"), "fld_status", text(leave, "status")));
            }
        }
        return rows.size() == 0 ? retro(false, "No leave found", rows) : retro(true, "Record Found", rows);
    }

    // ---------------------------------------------------------------- expenses

    private JsonElement getVehicleType(ApiRequest r) {
        JsonObject user = user(r.get("userId"));
        if (user == null) {
            return retro(false, "Invalid user", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonObject v : list(data.get("vehicleTypes"))) {
            boolean assigned = text(v, "fld_vehicle_type_id").equals(text(user, "vehicle_type_id"));
            JsonObject row = pick(v, "fld_vehicle_type_id", "fld_vehicle_type", "fld_vehicle", "travellingType", "fld_opening_closing_km",
                    "fld_vehicle_da", "fld_vehicle_haltda");
            row.addProperty("fld_vehicle_type_id_admin", assigned ? text(v, "fld_vehicle_type_id") : "0");
            row.addProperty("fld_vehicle_rate_admin", assigned ? text(user, "vehicle_rate") : text(v, "rate"));
            rows.add(row);
        }
        return retro(true, "Record Found", rows);
    }

    // the monthly DA and halt DA limits less what the user claimed this month
    private JsonElement getMonthlyDaLimit(ApiRequest r) {
        JsonObject user = user(r.get("empId"));
        if (user == null) {
            return retro(false, "Invalid user", null);
        }
        double da = 0;
        double halt = 0;
        for (JsonObject expense : table("expenses")) {
            LocalDate date = date(text(expense, "expenses_date"));
            if (text(expense, "user_id").equals(text(user, "id")) && !text(expense, "status").equals("2") && date != null && YearMonth.from(date).equals(YearMonth.now())) {
                da += number(text(expense, "da_expense"));
                halt += number(text(expense, "haltAtDaExpense"));
            }
        }
        return retro(true, "Record Found", obj("monthlyDAExpense", money(Math.max(number(user, "monthlyDA") - da, 0)),
                "monthlyHaltExpense", money(Math.max(number(user, "monthlyHalt") - halt, 0))));
    }

    private JsonElement addExpenseDetails(ApiRequest r) {
        if (user(r.get("user_id")) == null || date(r.get("expenses_date")) == null) {
            return retro(false, "Please select the expense date", "error");
        }
        JsonObject expense = params(r);
        expense.addProperty("id", nextId());
        expense.addProperty("status", "0");
        expense.addProperty("approved_amount", 0);
        expense.add("pictures", save("expense", r));
        table("expenses").add(expense);
        return retro(true, "Expense details added successfully", "success");
    }

    private JsonElement getExpenses(ApiRequest r) {
        LocalDate from = date(r.get("fromDate"));
        LocalDate to = date(r.get("toDate"));
        JsonArray rows = new JsonArray();
        for (JsonObject e : table("expenses")) {
            LocalDate date = date(text(e, "expenses_date"));
            if (text(e, "user_id").equals(r.get("userId")) && date != null && (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to))) {
                rows.add(obj("fld_expense_date", date.format(DMY), "fld_status", text(e, "status"), "fld_daily_tot", text(e, "total_amount"),
                        "fld_visited_place", text(e, "visited_place"), "fld_travelling_mode", text(e, "travaling_mode"),
                        "fld_approve_amount", money(number(e, "approved_amount")), "fld_boarding_expenses", text(e, "haltAtDaExpense"),
                        "fld_daily_allowance", text(e, "da_expense"), "fld_daily_tot_paid", money(number(e, "approved_amount")),
                        "fld_internet_expenses", text(e, "mobile_expense"), "fld_local_convenience", text(e, "toll_naka"),
                        "fld_lodging_expenses", text(e, "lodge_expense"), "fld_miscellaneous_expenses", text(e, "miscellaneous_expenses"),
                        "fld_postage", text(e, "other_expenses"),
                        "fld_travelling_expenses", money(number(text(e, "travaling_amount")) + number(text(e, "petrol_expenses")))));
            }
        }
        return obj("response", rows.size() > 0, "message", rows.size() > 0 ? "Record Found" : "No Record Found", "result", rows);
    }

    // ---------------------------------------------------------------- shared records

    // a geo-tagged action of a user: its id is the dailyTranId that the app's route upload refers to
    private JsonObject event(ApiRequest r, String userId, String inOutStatus, String type) {
        JsonObject event = obj("fld_daily_tran_id", nextId(), "user_id", userId, "fld_in_out_status", inOutStatus, "type", type,
                "fld_latitude", r.num("latitude"), "fld_longitude", r.num("longitude"), "date", today(), "fld_time", time(),
                "fld_geo_address", r.get("geoAddress"), "telemetry", params(r));
        table("events").add(event);
        return event;
    }

    // keeps uploaded files under /app/uploads/<folder>/<file name>
    private JsonArray save(String folder, ApiRequest r) {
        JsonArray names = new JsonArray();
        for (ApiRequest.Upload upload : r.uploads) {
            uploads.put(folder + "/" + upload.fileName, upload.bytes);
            names.add(upload.fileName);
        }
        return names;
    }

    private List<JsonObject> table(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private JsonObject user(String id) {
        return first(list(data.get("users")), u -> text(u, "id").equals(id));
    }

    private String userName(String id) {
        JsonObject user = user(id);
        return user == null ? "" : text(user, "name");
    }

    private JsonObject outlet(String id) {
        return first(table("outlets"), o -> text(o, "fld_outlet_id").equals(id));
    }

    private JsonObject farmer(String id) {
        return first(table("farmers"), f -> text(f, "fld_farmer_id").equals(id));
    }

    private JsonArray assignedStates(JsonObject user) {
        JsonArray states = new JsonArray();
        for (JsonObject st : list(data.get("states"))) {
            if (user == null || user.getAsJsonArray("states").contains(st.get("fld_state_id"))) {
                states.add(obj("fld_state_id", text(st, "fld_state_id"), "fld_name", text(st, "fld_name")));
            }
        }
        return states;
    }

    private JsonObject district(String id) {
        for (JsonObject st : list(data.get("states"))) {
            JsonObject district = first(list(st.get("districts")), d -> text(d, "fld_dist_id").equals(id));
            if (district != null) {
                return district;
            }
        }
        return null;
    }

    private String talukaName(String id) {
        for (JsonObject st : list(data.get("states"))) {
            for (JsonObject d : list(st.get("districts"))) {
                JsonObject taluka = first(list(d.get("taluka")), tk -> text(tk, "fld_taluka_id").equals(id));
                if (taluka != null) {
                    return text(taluka, "fld_name");
                }
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- helpers: JSON, paging, dates, distance

    private static JsonObject retro(boolean status, String message, Object result) {
        return obj("status", status, "message", message, "result", result);
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            o.add(key, from.has(key) && !from.get(key).isJsonNull() ? from.get(key).deepCopy() : new JsonPrimitive(""));
        }
        return o;
    }

    private static JsonObject params(ApiRequest r) {
        JsonObject o = new JsonObject();
        r.params.forEach(o::addProperty);
        return o;
    }

    private static List<JsonObject> list(JsonElement array) {
        List<JsonObject> rows = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static List<JsonObject> parseArray(String json) {
        try {
            return list(new JsonParser().parse(json).getAsJsonArray());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static <T> T first(List<T> rows, Predicate<T> test) {
        for (T row : rows) {
            if (test.test(row)) {
                return row;
            }
        }
        return null;
    }

    private static <T> T last(List<T> rows, Predicate<T> test) {
        return first(reversed(rows), test);
    }

    private static <T> List<T> reversed(List<T> rows) {
        List<T> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    private static JsonArray page(List<JsonObject> rows, int startLimit) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(startLimit, 0); i < Math.min(rows.size(), startLimit + PAGE); i++) {
            page.add(rows.get(i));
        }
        return page;
    }

    private static boolean matches(String search, JsonObject row, String... keys) {
        for (String key : keys) {
            if (text(row, key).toLowerCase().contains(search)) {
                return true;
            }
        }
        return false;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double number(JsonObject o, String key) {
        return number(text(o, key));
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String whole(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String coordinate(double value) {
        return String.format(Locale.US, "%.8f", value);
    }

    private static double percent(double part, double whole) {
        return whole <= 0 ? 0 : Math.round(part / whole * 10000) / 100.0;
    }

    private static String max(String a, String b) {
        return a.compareTo(b) >= 0 ? a : b;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String time() {
        return LocalTime.now().withNano(0).format(TIME);
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    private static String dmy(String isoDate) {
        LocalDate date = date(isoDate);
        return date == null ? isoDate : date.format(DMY);
    }

    // the app sends dd-MM-yyyy mostly and yyyy-MM-dd for a few dates
    private static LocalDate date(String value) {
        for (DateTimeFormatter format : new DateTimeFormatter[]{DMY, DateTimeFormatter.ISO_LOCAL_DATE}) {
            try {
                return LocalDate.parse(value.trim(), format);
            } catch (RuntimeException ignored) {
                // try the next format
            }
        }
        return null;
    }

    // a month number without a year means its latest occurrence up to now
    private static YearMonth latestMonth(int month) {
        YearMonth now = YearMonth.now();
        int m = month < 1 || month > 12 ? now.getMonthValue() : month;
        return m <= now.getMonthValue() ? now.withMonth(m) : now.minusYears(1).withMonth(m);
    }

    // haversine, in metres
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
