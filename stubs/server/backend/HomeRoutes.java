/*
 * Registers the home, search, category, company, collection, map and file routes and answers them
 * from the in-memory "home" part of seed.json. Lists come in pages of five chosen by the page
 * parameter. Company rows get a juli distance from the call's lat/lng, or from the seed centre,
 * and are sorted nearest first only when the call gives both. Collections are per-user sets keyed
 * by the id UserRoutes finds for the token, and adding an id already there removes it and answers
 * status 0. Files under /uploads/ are generated: fixed bytes for .apk and .mp4, otherwise a solid
 * PNG coloured from the path's hash.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Replacement for the backend's home, search, category, company, collection, branch office and
 * version paths, with the pictures, video, pages and APK they name. Seed data: the "home" part of seed.json.
 */
public final class HomeRoutes {

    private static final int PAGE_SIZE = 5;
    private static final double OFFICE_RADIUS = 50000;
    private static final String[] CARD = {"companyid", "company_names", "company_pics", "company_brand",
            "company_product_1", "company_remark_title", "company_remark_desc"};
    private static final String[] ROW = {"companyid", "company_names", "company_pics", "company_desc"};

    private final Backend backend;
    private final JsonObject seed = Backend.seed("home");
    private final List<JsonObject> companies = objects(seed.getAsJsonArray("companies"));
    private final List<JsonObject> types = objects(seed.getAsJsonArray("types"));
    private final Map<String, Set<String>> collects = new HashMap<>();
    private JsonObject version = seed.getAsJsonObject("version");

    public HomeRoutes(Backend backend) {
        this.backend = backend;
        backend.route("/Api/index/getIndexListInfo", call -> home());
        backend.route("/Api/index/getRecommendListInfo", call -> Backend.ok(page(cards(companies), call)));
        backend.route("/api/index/getVersionOneInfo", call -> Backend.ok(version()));
        backend.route("/Api/company/getCompanyKeywordsListInfo", call -> keywords());
        backend.route("/api/index/", this::associate);
        backend.route("/api/company/getApiCompanyListInfo", this::companyList);
        backend.route("/api/category/getApiGoodsTypeListInfo", call -> Backend.ok(children(call.get("typeid"))));
        backend.route("/api/category/getApiGoodsTypeOrBannerListInfo", this::typeOrBanner);
        backend.route("/api/company/getApiCompanyOneInfo", this::companyOne);
        backend.route("/api/Collection/addUserCollectionOneInfo", this::addCollect);
        backend.route("/api/Collection/getUserCollectionListInfo/", this::collectList);
        backend.route("/api/map/getMapListInfo", this::offices);
        backend.prefix("/news/", call -> seed.getAsJsonObject("pages").has(call.path)
                ? "<html><head><meta charset=\"utf-8\"></head><body>"
                + seed.getAsJsonObject("pages").get(call.path).getAsString() + "</body></html>" : null);
        backend.prefix("/uploads/", HomeRoutes::file);
    }

    /** Puts a new version into the running backend, as the update check will answer it. */
    public synchronized void setVersion(String versionId, String name, String content, String isupdate) {
        version = version.deepCopy();
        version.addProperty("version_id", versionId);
        version.addProperty("version_name", name);
        version.addProperty("version_content", content);
        version.addProperty("isupdate", isupdate);
    }

    private synchronized JsonObject version() {
        return version;
    }

    private Object home() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banerList", banners(seed.getAsJsonArray("banners")));
        data.put("categoryList", children("0"));
        data.put("companyList", cards(companies).subList(0, Math.min(PAGE_SIZE, companies.size())));
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject notice : objects(seed.getAsJsonArray("notices"))) {
            notice = notice.deepCopy();
            notice.addProperty("webview_url", backend.base() + str(notice, "webview_url"));
            notices.add(notice);
        }
        data.put("noticeList", notices);
        data.put("activityList", seed.getAsJsonArray("activities"));
        return Backend.ok(data);
    }

    private Object keywords() {
        List<JsonObject> data = new ArrayList<>();
        for (JsonElement keyword : seed.getAsJsonArray("keywords")) {
            JsonObject row = new JsonObject();
            row.addProperty("keyword_name", keyword.getAsString());
            data.add(row);
        }
        return Backend.ok(data);
    }

    private Object associate(Backend.Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject company : companies) {
            if (!call.get("q").trim().isEmpty() && matches(company, call.get("q")) && found.size() < 10) {
                found.add(company);
            }
        }
        return Backend.ok(rows(found, call, "companyid", "company_names"));
    }

    private Object companyList(Backend.Call call) {
        String q = call.get("q").trim();
        String typeId = call.get("typeoneid");
        String cityId = call.get("city_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject company : companies) {
            if (!cityId.isEmpty() && !cityId.equals("0") && !cityId.equals(str(company, "city_id"))) {
                continue;
            }
            if (q.isEmpty() ? typeId.isEmpty() || typeId.equals(str(company, "typeid")) : matches(company, q)) {
                found.add(company);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banerList", q.isEmpty() ? typeBanners(typeId) : new ArrayList<>());
        data.put("companyList", page(rows(found, call, ROW), call));
        return Backend.ok(data);
    }

    private Object typeOrBanner(Backend.Call call) {
        JsonObject type = type(call.get("typeid"));
        if (type == null) {
            return Backend.fail("分类不存在");
        }
        JsonObject cate = new JsonObject();
        cate.addProperty("typeid", str(type, "typeid"));
        cate.addProperty("type_name", str(type, "type_name"));
        cate.add("childList", Backend.GSON.toJsonTree(children(str(type, "typeid"))));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("banerList", typeBanners(str(type, "typeid")));
        data.put("cateList", Arrays.asList(cate));
        return Backend.ok(data);
    }

    private Object companyOne(Backend.Call call) {
        JsonObject company = company(call.get("companyid"));
        if (company == null) {
            return Backend.fail("企业不存在");
        }
        JsonObject info = company.deepCopy();
        info.remove("pics");
        info.addProperty("iscollect", collected(call.get("token")).contains(str(company, "companyid")) ? 1 : 0);
        List<JsonObject> banners = new ArrayList<>();
        JsonArray pics = company.has("pics") ? company.getAsJsonArray("pics") : new JsonArray();
        if (pics.size() == 0) {
            JsonObject pic = new JsonObject();
            pic.addProperty("pics_big", str(company, "company_pics"));
            pics.add(pic);
        }
        for (JsonObject pic : objects(pics)) {
            pic = pic.deepCopy();
            pic.addProperty("picsid", str(company, "companyid") + (banners.size() + 1));
            pic.addProperty("companyid", str(company, "companyid"));
            banners.add(pic);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("companyList", info);
        data.put("banerList", banners);
        return Backend.ok(data);
    }

    private Object addCollect(Backend.Call call) {
        String userId = backend.users.userIdByToken(call.get("token"));
        if (userId == null) {
            return Backend.fail("请先登录");
        }
        if (company(call.get("mixid")) == null) {
            return Backend.fail("企业不存在");
        }
        int status;
        synchronized (collects) {
            Set<String> mine = collects.computeIfAbsent(userId, key -> new LinkedHashSet<>());
            status = mine.remove(call.get("mixid")) ? 0 : 1;
            if (status == 1) {
                mine.add(call.get("mixid"));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", status);
        return Backend.ok(data);
    }

    private Object collectList(Backend.Call call) {
        if (backend.users.userIdByToken(call.get("token")) == null) {
            return Backend.fail("请先登录");
        }
        List<JsonObject> found = new ArrayList<>();
        for (String id : collected(call.get("token"))) {
            found.add(0, company(id));
        }
        return Backend.ok(page(rows(found, call, ROW), call));
    }

    private Object offices(Backend.Call call) {
        double[] at = position(call);
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject office : objects(seed.getAsJsonArray("offices"))) {
            if (distance(at, office) <= OFFICE_RADIUS) {
                near.add(office);
            }
        }
        near.sort(Comparator.comparingDouble(office -> distance(at, office)));
        return Backend.ok(near);
    }

    private static Backend.Bytes file(Backend.Call call) {
        if (call.path.endsWith(".apk")) {
            byte[] apk = new byte[4096];
            for (int i = 0; i < apk.length; i++) {
                apk[i] = (byte) i;
            }
            apk[0] = 'P';
            apk[1] = 'K';
            return new Backend.Bytes("application/vnd.android.package-archive", apk);
        } else if (call.path.endsWith(".mp4")) {
            return new Backend.Bytes("video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return Backend.picture(call.path.hashCode() & 0x7f7f7f | 0x808080);
    }

    private Set<String> collected(String token) {
        String userId = backend.users.userIdByToken(token);
        synchronized (collects) {
            Set<String> mine = userId == null ? null : collects.get(userId);
            return mine == null ? new LinkedHashSet<>() : new LinkedHashSet<>(mine);
        }
    }

    /** Companies as the list rows read them, nearest first where the call gives a position. */
    private List<JsonObject> rows(List<JsonObject> found, Backend.Call call, String... keys) {
        double[] at = position(call);
        List<JsonObject> sorted = new ArrayList<>(found);
        if (!call.get("lat").isEmpty() && !call.get("lng").isEmpty()) {
            sorted.sort(Comparator.comparingDouble(company -> distance(at, company)));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject company : sorted) {
            JsonObject row = pick(company, keys);
            double meters = distance(at, company);
            row.addProperty("juli", meters < 1000 ? Math.round(meters) + "m" : String.format("%.1fkm", meters / 1000));
            rows.add(row);
        }
        return rows;
    }

    private static List<JsonObject> cards(List<JsonObject> found) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject company : found) {
            cards.add(pick(company, CARD));
        }
        return cards;
    }

    private static <T> List<T> page(List<T> all, Backend.Call call) {
        int page = call.get("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(call.get("page")));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static boolean matches(JsonObject company, String q) {
        String text = str(company, "company_names") + str(company, "company_brand")
                + str(company, "company_product_1") + str(company, "company_desc");
        for (String word : q.trim().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private List<JsonObject> children(String typeId) {
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject type : types) {
            if (str(type, "type_pid").equals(typeId)) {
                children.add(pick(type, "typeid", "type_name", "type_pic", "type_pid"));
            }
        }
        return children;
    }

    /** The banners of the type or of its nearest parent that has some. */
    private List<JsonObject> typeBanners(String typeId) {
        for (JsonObject type = type(typeId); type != null; type = type(str(type, "type_pid"))) {
            if (type.has("banners")) {
                return banners(type.getAsJsonArray("banners"));
            }
        }
        return new ArrayList<>();
    }

    /** Banners of types 1 and 2 open their content in a web page: a full address. */
    private List<JsonObject> banners(JsonArray seeded) {
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject banner : objects(seeded)) {
            banner = banner.deepCopy();
            if (!str(banner, "bann_type").equals("3")) {
                banner.addProperty("bann_content", backend.base() + str(banner, "bann_content"));
            }
            banners.add(banner);
        }
        return banners;
    }

    private JsonObject type(String typeId) {
        for (JsonObject type : types) {
            if (str(type, "typeid").equals(typeId)) {
                return type;
            }
        }
        return null;
    }

    private JsonObject company(String companyId) {
        for (JsonObject company : companies) {
            if (str(company, "companyid").equals(companyId)) {
                return company;
            }
        }
        return null;
    }

    /** The call's lat/lng, or the seed city's centre; as {lng, lat}. */
    private double[] position(Backend.Call call) {
        if (call.get("lat").isEmpty() || call.get("lng").isEmpty()) {
            return lngLat(str(seed, "center"));
        }
        return new double[]{Double.parseDouble(call.get("lng")), Double.parseDouble(call.get("lat"))};
    }

    private static double[] lngLat(String text) {
        String[] parts = text.split(",");
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    /** Metres from the point to the place's company_lng_lat (haversine). */
    private static double distance(double[] at, JsonObject place) {
        double[] to = lngLat(str(place, "company_lng_lat"));
        double dLat = Math.toRadians(to[1] - at[1]);
        double dLng = Math.toRadians(to[0] - at[0]);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(at[1])) * Math.cos(Math.toRadians(to[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject pick(JsonObject source, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                copy.add(key, source.get(key));
            }
        }
        return copy;
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> objects = new ArrayList<>();
        for (JsonElement element : array) {
            objects.add(element.getAsJsonObject());
        }
        return objects;
    }
}
