/*
 * Stand-in for the app's own backend (the api/abs/uc/store hosts named in com.torbedor.iReader.app.URL,
 * net.api.ApiUrls, app.net.ApiClient, app.search2.ServerConfig and the URLs written in the loaders),
 * which can't be had here. A small HTTP server on loopback, JDK only, that answers the paths the app
 * calls with the {code, msg, body} envelope its parsers read, computed from backend-data.txt: search
 * filters by the word, lists page, login checks the password, posted comments are kept and listed.
 * The app reaches it when the system property backend.url names it (see app.net.ApiClient.toBackend).
 * Start: java stubs/backend/BackendServer.java [port]   (tests: BackendServer.start(0), stop()).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

public final class BackendServer {

    static class Book {
        int id, category, readers, words;
        String name, author, published, colour, description;
        boolean complete;
        double score;
        List<String> tags;
        List<String[]> chapters = new ArrayList<>(); // {id, price, title, text}
    }

    static class Comic {
        int id, chapters, pages, free, price; // free: its first chapters to read free; price: coins for each other chapter
        String name, author, colour;
    }

    static class Comment {
        int id, vote, agree;
        boolean deleted;
        String topic, user, time, content, root; // root: the comment a reply belongs to, else null
    }

    static HttpServer server;
    static Map<String, String[]> categories; // id -> {id, name, filter tags}
    static List<Book> books;
    static Map<String, String[]> users; // name -> {name, e-mail, password, nick, sex, birthday}
    static List<Comment> comments;
    static List<String[]> purchases; // the users' top-ups, vouchers and coupons: {kind, user, fields...}
    static List<String[]> chargeItems; // the top-up items on sale: {id, Play product id, coins, vouchers, price, price text}
    static List<String[]> vipOffers; // the VIP subscriptions on sale: {id, Play product id, days, price, price text, name, title, rights}
    static Map<String, String[]> mailedCodes = new HashMap<>(); // e-mail -> {password, code}: sign-ups waiting for the code mailed to them
    static Map<String, String> paidTokens = new HashMap<>(); // purchase token -> product: purchases the store was paid for
    static Map<String, Integer> coins = new HashMap<>(); // user -> coin balance
    static List<String> boughtChapters = new ArrayList<>(); // "user/book id/chapter id": chapters bought with coins
    static Map<String, String> boughtTimes = new HashMap<>(); // "user/book id/chapter id" -> when it was bought (yyyy-MM-dd HH:mm)
    static Map<String, String> chapterFiles = new HashMap<>(); // download key -> chapter text, handed out for a bought chapter
    static List<String[]> sources; // {type, file name, show name, introduction, machine font (a font's file under /usr/share/fonts)}
    static List<Comic> comics;
    static List<String[]> notices; // {page type, notice id, kind, title, content, start time, url}
    static List<String> cloudBooks; // ids of the books on the cloud shelf
    static Map<String, String[]> cloudFiles; // book id -> {file type (ext), last updated} of the cloud's books in the data
    static Map<String, String> cloudNotes; // book id -> {bookbase, bookmarks, booknotes} as uploaded
    static List<String[]> tasks; // {id, group type, name, description, progress, target, gifts id:type:amount;...}
    static List<String> drawnGifts; // "task id/gift id" of the gifts taken
    static String[] taskGroup; // the welfare page's task group: {main task type, title}
    static List<String[]> bookLists; // {id, owner, name, description, tags, book ids, likes, favourites, created}
    static String[] signIn; // the sign-in activity: {id, re-sign chances, voucher validity (days), gifts Monday..Sunday, box multiple}
    static Map<String, List<String>> signedDays = new HashMap<>(); // user -> the days (yyyy-MM-dd) signed in
    static List<String[]> feedbacks; // {id, user, content, pic_list (JSON array text), created}
    static List<byte[]> feedbackImages; // uploaded feedback pictures, served at /feedback/image/<index>.jpg
    public static List<Map<String, String>> corrections; // the text corrections sent (ActivityCorrect's form fields and usr)
    static List<String[]> popups; // {id, template, tab position, title, cover book id}
    public static String[] appUpdate; // the app's newest release: {version, file name, notes (';'-separated)}
    static List<String[]> adSlots; // {position key, placement name, type, refresh, chapters without ads, pages between, retries, formats, videos, minutes, slots freed}
    static String[] adRequest; // {strategy refresh, hot start timeout, cold start timeout, hot start interval, start break, app open display}
    static List<String[]> launchAds; // {ad id, picture id}: the launch screen's operation ads, this start's first
    static Map<String, List<String[]>> adRewards = new HashMap<>(); // "user/afid" -> rewarded videos watched: {slot key, ad-free until (ms)}
    static String[] invitation; // the invitation campaign: {act id, type, cash (1/0), inviter's prize, invitee's prize, recharge that unlocks it, countdown (s)}
    static Map<String, String[]> inviteCodes; // user -> {code, new user (1/0)}
    static Map<String, String> invitedBy = new HashMap<>(); // user -> the code they entered
    static Map<String, List<String[]>> activities; // kind (readbox, newuser, retain, recommend, abtest) -> its records' fields

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend stand-in on http://127.0.0.1:" + port);
    }

    /** Loads the data set afresh and serves it on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public static int start(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    static void load() throws IOException {
        categories = new LinkedHashMap<>();
        books = new ArrayList<>();
        users = new LinkedHashMap<>();
        comments = new ArrayList<>();
        sources = new ArrayList<>();
        comics = new ArrayList<>();
        purchases = new ArrayList<>();
        chargeItems = new ArrayList<>();
        vipOffers = new ArrayList<>();
        mailedCodes.clear();
        paidTokens.clear();
        coins.clear();
        boughtChapters.clear();
        boughtTimes.clear();
        chapterFiles.clear();
        notices = new ArrayList<>();
        cloudBooks = new ArrayList<>();
        cloudFiles = new HashMap<>();
        cloudNotes = new LinkedHashMap<>();
        tasks = new ArrayList<>();
        drawnGifts = new ArrayList<>();
        bookLists = new ArrayList<>();
        signedDays.clear();
        feedbacks = new ArrayList<>();
        feedbackImages = new ArrayList<>();
        corrections = new ArrayList<>();
        popups = new ArrayList<>();
        adSlots = new ArrayList<>();
        launchAds = new ArrayList<>();
        adRewards.clear();
        inviteCodes = new LinkedHashMap<>();
        invitedBy.clear();
        activities = new HashMap<>();
        deviceUsers.clear();
        bindings = new ArrayList<>();
        InputStream in = BackendServer.class.getResourceAsStream("backend-data.txt");
        if (in == null) in = new FileInputStream("stubs/backend/backend-data.txt");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.replace("\\n", "\n").split("\\|");
                switch (f[0]) {
                    case "category": categories.put(f[1], Arrays.copyOfRange(f, 1, 4)); break;
                    case "user": users.put(f[1], Arrays.copyOfRange(f, 1, 7)); break;
                    case "chapter": book(f[1]).chapters.add(Arrays.copyOfRange(f, 2, 6)); break;
                    case "book":
                        Book b = new Book();
                        b.id = Integer.parseInt(f[1]);
                        b.category = Integer.parseInt(f[2]);
                        b.name = f[3];
                        b.author = f[4];
                        b.complete = f[5].equals("1");
                        b.readers = Integer.parseInt(f[6]);
                        b.score = Double.parseDouble(f[7]);
                        b.words = Integer.parseInt(f[8]);
                        b.published = f[9];
                        b.colour = f[10];
                        b.tags = Arrays.asList(f[11].split(","));
                        b.description = f[12];
                        books.add(b);
                        break;
                    case "source": sources.add(Arrays.copyOfRange(f, 1, 6)); break;
                    case "notice": notices.add(Arrays.copyOfRange(f, 1, 8)); break;
                    case "cloud":
                        cloudBooks.add(f[1]);
                        cloudFiles.put(f[1], Arrays.copyOfRange(f, 2, 4));
                        break;
                    case "task": tasks.add(Arrays.copyOfRange(f, 1, 8)); break;
                    case "taskgroup": taskGroup = Arrays.copyOfRange(f, 1, 3); break;
                    case "signin": signIn = Arrays.copyOfRange(f, 1, 6); break;
                    case "popup": popups.add(Arrays.copyOfRange(f, 1, 6)); break;
                    case "update": appUpdate = Arrays.copyOfRange(f, 1, 4); break;
                    case "adslot": adSlots.add(Arrays.copyOfRange(line.split("\\|", -1), 1, 12)); break; // its last fields may be empty
                    case "adrequest": adRequest = Arrays.copyOfRange(f, 1, 7); break;
                    case "launchad": launchAds.add(Arrays.copyOfRange(f, 1, 3)); break;
                    case "invitation": invitation = Arrays.copyOfRange(f, 1, 8); break;
                    case "invitecode": inviteCodes.put(f[1], Arrays.copyOfRange(f, 2, 4)); break;
                    case "bind": bindings.add(Arrays.copyOfRange(f, 1, 4)); break;
                    case "config": config = Arrays.copyOfRange(f, 1, 11); break;
                    case "readbox": case "newuser": case "retain": case "recommend": case "abtest":
                        activities.computeIfAbsent(f[0], k -> new ArrayList<>()).add(Arrays.copyOfRange(f, 1, f.length));
                        break;
                    case "comic":
                        Comic c = new Comic();
                        c.id = Integer.parseInt(f[1]);
                        c.name = f[2];
                        c.author = f[3];
                        c.chapters = Integer.parseInt(f[4]);
                        c.pages = Integer.parseInt(f[5]);
                        c.colour = f[6];
                        c.free = Integer.parseInt(f[7]);
                        c.price = Integer.parseInt(f[8]);
                        comics.add(c);
                        break;
                    case "charge": case "voucher": case "coupon": purchases.add(f); break;
                    case "item": chargeItems.add(Arrays.copyOfRange(f, 1, 7)); break;
                    case "vip": vipOffers.add(Arrays.copyOfRange(f, 1, 9)); break;
                    case "booklist": bookLists.add(Arrays.copyOfRange(f, 1, 10)); break;
                    case "comment":
                        addComment(f[1], f[2], Integer.parseInt(f[3]), f[4], f[5], null);
                        break;
                }
            }
        }
    }

    /** Requests are served one at a time on the server's own thread (no executor is set). */
    static void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/cloud/storage2/")) { // the cloud shelf's plain-text calls
            Map<String, String> q = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            send(ex, 200, "application/json;charset=utf-8", cloudStorage(ex.getRequestURI().getPath(), q,
                    "http://" + ex.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (ex.getRequestURI().getPath().startsWith("/cloud/")) { // app.cloud tasks: gzipped JSON both ways
            send(ex, 200, "application/octet-stream", gzip(cloud(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                    gunzip(ex.getRequestBody().readAllBytes()))));
            return;
        }
        if (ex.getRequestURI().getPath().equals("/helpcenter/feedback/image/upload")) { // FeedbackApi.uploadImage: the picture's bytes
            feedbackImages.add(ex.getRequestBody().readAllBytes());
            String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/feedback/image/" + (feedbackImages.size() - 1) + ".jpg";
            send(ex, 200, "application/json;charset=utf-8", json(ok(obj("image_url", url))).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (ex.getRequestURI().getPath().startsWith("/feedback/image/")) {
            int i = Integer.parseInt(ex.getRequestURI().getPath().substring(16).replace(".jpg", ""));
            send(ex, 200, "image/jpeg", feedbackImages.get(i));
            return;
        }
        Map<String, String> q = new HashMap<>();
        parseForm(ex.getRequestHeaders().getFirst("X-ZY-Client"), q); // the client's cookie (usr=...)
        parseForm(ex.getRequestURI().getRawQuery(), q);
        parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        String path = ex.getRequestURI().getPath();
        if (path.endsWith("/api.php")) path = "api.php?Act=" + q.get("Act");
        Matcher sid = Pattern.compile("(?:^|&)sid=(\\d+)").matcher(String.valueOf(ex.getRequestURI().getRawQuery()));
        if (path.startsWith("api.php?Act=") && sid.find()) q.put("sid", sid.group(1)); // a chapter list's first chapter; the common params add an empty sid (the session) after it
        if (path.equals("/network.html") || path.startsWith("/group1/")) { // ActivityNetworkDiagnose's link and CDN checks: "ok"
            send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String code = path.startsWith("/invite/") ? path.substring(8).replace(".html", "") : null;
        if (code != null && inviteCodes.values().stream().anyMatch(c -> c[0].equals(code))) { // an inviter's page (invitation entry's linkUrl)
            send(ex, 200, "text/html;charset=utf-8", ("<html><body><h1>" + invitation[4] + " vouchers for you</h1><p>Enter the code " + code
                    + " in the app (Me, fill in an invitation code).</p></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("/cover/")) {
            send(ex, 200, "image/png", cover(path.substring(7).replace(".png", "")));
            return;
        }
        if (path.startsWith("/category/") && categories.containsKey(path.substring(10).replace(".png", ""))) {
            send(ex, 200, "image/png", categoryPicture(categories.get(path.substring(10).replace(".png", ""))[1]));
            return;
        }
        if (path.startsWith("/source/")) { // a font or skin file named in getSource's DownloadUrl
            String file = path.substring(8);
            String[] src = sources.stream().filter(r -> r[1].equals(file)).findFirst().orElse(null);
            if (src != null) {
                send(ex, 200, "application/octet-stream", src[0].equals("2") ? skin(src[2]) : font(src[2], src[4]));
                return;
            }
        }
        if (appUpdate != null && path.equals("/apk/" + appUpdate[1])) { // the newest release's package (/common/version/update's UpdateUrl)
            send(ex, 200, "application/vnd.android.package-archive", release());
            return;
        }
        if (path.startsWith("/chapter/") && chapterFiles.containsKey(path.substring(9))) { // a chapter file named in /download/chapter's url
            send(ex, 200, "text/plain;charset=utf-8", chapterFiles.get(path.substring(9)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/r/download") && "1".equals(q.get("isCloud")) && cloudBooks.contains(q.get("bid")) && book(q.get("bid")) != null) { // a cloud book's file (getCloudBookInfoV2's downloadUrl)
            byte[] file = bookFile(book(q.get("bid")), cloudFile(book(q.get("bid")))[0]);
            if (file != null) {
                send(ex, 200, "application/octet-stream", file);
                return;
            }
        }
        if (path.equals("/r/download") && q.containsKey("cp") && book(q.get("bid")) != null) { // CacheFeeTask (ChapterTaskManager.buildChapterUrl): a chapter's fee state
            send(ex, 200, "application/json;charset=utf-8", json(chapterFee(book(q.get("bid")), q.get("cp"), base)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("api.php?Act=getChapterListVersion") && book(q.get("bid")) != null) { // app.chaptercache.ChapterCache: a store book's chapters
            send(ex, 200, "text/xml;charset=utf-8", chapterListXml(book(q.get("bid")), num(q, "sid", 1)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("/r/download") && "3".equals(q.get("type")) && book(q.get("bid")) != null) { // ChapterFileTask.startDownload: a chapter-cached book's header file
            Book b = book(q.get("bid"));
            send(ex, 200, "application/octet-stream", ("id=" + b.id + "\nname=" + b.name + "\nauthor=" + b.author + "\n"
                    + b.chapters.stream().map(c -> "chapter=" + c[2] + "\n").collect(Collectors.joining())).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.matches("/comic/\\d+/\\d+(\\.zyh|/\\d+\\.png)") && comic(path.split("/")[2]) != null) { // a comic chapter's header read online, a page's picture
            String[] part = path.substring(7).replaceAll("\\.\\w+$", "").split("/");
            Comic c = comic(part[0]);
            int chapter = Integer.parseInt(part[1]);
            if (chapter >= 1 && chapter <= c.chapters && (part.length == 2 || Integer.parseInt(part[2]) >= 1 && Integer.parseInt(part[2]) <= c.pages)) {
                send(ex, 200, "application/octet-stream", part.length == 2 ? json(comicHeader(c, chapter, base)).getBytes(StandardCharsets.UTF_8)
                        : comicPage(c, Integer.parseInt(part[2])));
                return;
            }
        }
        if (comic(q.get("book_id")) != null && (path.startsWith("/download/fee_tpl/chapter") || path.equals("/download/chapter"))) { // a comic's chapters: fee and download
            send(ex, 200, "application/json;charset=utf-8", json(comicDownload(path, comic(q.get("book_id")), q, base)).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.startsWith("/comic/")) { // /comic/<book id>/<chapter>.zip: a chapter file of a comic
            String[] part = path.substring(7).replace(".zip", "").split("/");
            Comic c = comics.stream().filter(x -> part[0].equals("" + x.id)).findFirst().orElse(null);
            int chapter = part.length == 2 ? num(Map.of("c", part[1]), "c", 0) : 0;
            if (c != null && chapter >= 1 && chapter <= c.chapters) {
                send(ex, 200, "application/zip", comicChapter(c, chapter));
                return;
            }
        }
        Object reply = answer(path, q, base);
        if (reply == null) reply = activity(path, q, base);
        if (reply == null) reply = devicesAndBindings(path, q);
        if (reply == null) reply = configAndMail(path, q);
        if (reply == null) {
            send(ex, 404, "application/json;charset=utf-8", json(result(404, "no such path: " + path, null)).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json;charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The reply to one call, or null for a path the stand-in does not serve. */
    static Object answer(String path, Map<String, String> q, String base) {
        String[] user = users.get(q.getOrDefault("usr", ""));
        switch (path) {
            case "/store/ad/strategy/get": // AdConfigRepository.loadAdConfig -> AdConfigModel: the reader's ad slots for this user and device
                return ok(adStrategy(q));
            case "/store/ad/report/rewarded": // AdConfigRepository.reportFreeAdRewardFinish: a rewarded video watched; answers the strategy after it
                return adRewarded(q);
            case "/activity/ad/openScreenV2": // AdRepository.showLaunchScreen -> AdOpenScreeConfigBeanV2: the ad for this start and the next
                return ok(obj("current", launchAd(launchAds.get(0), base), "next", launchAd(launchAds.get(1), base)));
            case "/store/nav": { // app.bookstore.StoreDataLoader.loadHomePageData -> HomePageBean
                List<Object> channels = new ArrayList<>();
                channels.add(obj("id", "0", "key", "0", "name", "Featured", "type", "channel", "show", true, "light", false));
                for (String[] c : categories.values()) {
                    channels.add(obj("id", c[0], "key", c[0], "name", c[1], "type", "channel", "show", true, "light", false));
                }
                // the category list (HomePageView: a "category" tab is a CategoryHomeFragment over /store/category)
                channels.add(obj("id", "category", "key", "0", "name", "Categories", "type", "category", "show", true, "light", false));
                return ok(obj("nav_type", num(q, "nav_type", 0), "channels", channels));
            }
            case "/store/channel": { // StoreDataLoader.loadChannel -> BookStoreJsonParser.parseChannel -> HomeDataParseHelper
                String id = q.getOrDefault("channel_id", "0");
                List<Book> in = books.stream().filter(b -> id.equals("0") || id.equals("" + b.category)).collect(Collectors.toList());
                String name = categories.getOrDefault(id, new String[]{id, "Featured"})[1];
                List<Object> newest = in.stream().sorted(Comparator.comparingInt((Book b) -> b.id).reversed()).map(b -> storeItem(b, base)).collect(Collectors.toList());
                List<Object> top = in.stream().sorted(Comparator.comparingInt((Book b) -> b.readers).reversed()).map(b -> storeItem(b, base)).collect(Collectors.toList());
                List<Object> best = in.stream().sorted(Comparator.comparingDouble((Book b) -> -b.score)).map(b -> storeItem(b, base)).collect(Collectors.toList());
                List<Object> blocks = new ArrayList<>(Arrays.asList(
                        obj("id", id + "-new", "type", "section", "style", "SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW", "name", "New in " + name, "items", newest),
                        obj("id", id + "-top", "type", "ranking", "style", "ranking", "name", "Ranked in " + name, "ranking", Arrays.asList(
                                obj("rankingId", id + "-readers", "rankingRuleId", "readers", "rankingTypeName", "Most read", "books", top),
                                obj("rankingId", id + "-score", "rankingRuleId", "score", "rankingTypeName", "Top rated", "books", best)))));
                if (id.equals("0")) { // the featured channel's row of categories (each its picture); its More is the all-categories page
                    blocks.add(obj("id", "all-categories", "type", "base_category", "style", "base_category", "name", "Genres", "base_category",
                            categories.values().stream().map(c -> obj("text", c[1], "image", base + "/category/" + c[0] + ".png", "value", c[0])).collect(Collectors.toList())));
                }
                return ok(obj("data", blocks));
            }
            case "/store/category": { // bookstore2.CategoryPresenter.loadCategory -> CategoryAreaBean.parse(body.category)
                List<Object> list = new ArrayList<>();
                for (String[] c : categories.values()) {
                    List<Book> in = books.stream().filter(b -> c[0].equals("" + b.category)).collect(Collectors.toList());
                    list.add(obj("id", Integer.parseInt(c[0]), "name", c[1], "children", Arrays.asList(obj("id", Integer.parseInt(c[0]), "name", c[1],
                            "pic_url", in.isEmpty() ? "" : coverUrl(in.get(0), base),
                            "books", in.stream().limit(num(q, "book_num", 3)).map(b -> b.name).collect(Collectors.toList())))));
                }
                return ok(obj("category", obj("list", list)));
            }
            case "/store/category/list": { // ApiService.getAllCategories -> List<CategoryItemBean>
                List<Object> list = new ArrayList<>();
                for (String[] c : categories.values()) {
                    list.add(obj("id", Integer.parseInt(c[0]), "name", c[1], "category_ids", c[0],
                            "big_pic_url", base + "/category/" + c[0] + ".png", "filter_tags", c[2], // the list hides the name: its picture bears it
                            "filter_status", Arrays.asList(obj("status", "-1", "name", "All"),
                                    obj("status", "1", "name", "Completed"), obj("status", "0", "name", "Ongoing"))));
                }
                return ok(list);
            }
            case "/store/base_category/books": { // ApiService.getBaseCategoryBooks -> CategoryBookList
                List<String> ids = Arrays.asList(q.getOrDefault("category_ids", "").split(","));
                String tag = q.getOrDefault("filter_tags", "");
                String status = q.getOrDefault("filter_status", "-1");
                List<Book> in = books.stream().filter(b -> ids.contains("" + b.category)
                        && (tag.isEmpty() || b.tags.contains(tag))
                        && (status.equals("-1") || status.equals(b.complete ? "1" : "0"))).collect(Collectors.toList());
                int page = num(q, "current_page", 1), size = num(q, "page_size", 10);
                return ok(obj("page", obj("current_page", page, "page_count", pages(in, size), "total", in.size()),
                        "data", slice(in, page, size).stream().map(b -> summary(b, base)).collect(Collectors.toList())));
            }
            case "/store/category/books": { // bookstore2.CategoryBooksLoader.load / loadPage -> BookItemBean.parse(body.data)
                List<Book> in = categoryBooks(q);
                int page = num(q, "page", 1), size = num(q, "size", 10);
                return ok(obj("page", obj("current_page", page, "page_count", pages(in, size), "total", in.size()),
                        "data", slice(in, page, size).stream().map(b -> summary(b, base)).collect(Collectors.toList())));
            }
            case "/store/section/books": { // bookstore2.BookListLoader.loadPageWithTrack (a section's More, MoreListFragment) -> BookItemBean.parse(body.data): the channel's books, newest first
                String id = q.getOrDefault("section_id", "0"), channel = id.contains("-") ? id.substring(0, id.indexOf('-')) : id;
                List<Book> in = books.stream().filter(b -> channel.equals("0") || channel.equals("" + b.category))
                        .sorted(Comparator.comparingInt((Book b) -> b.id).reversed()).collect(Collectors.toList());
                int page = num(q, "page", 1), size = num(q, "size", 10);
                return ok(obj("page", obj("current_page", page, "page_count", pages(in, size), "total", in.size()),
                        "data", slice(in, page, size).stream().map(b -> summary(b, base)).collect(Collectors.toList())));
            }
            case "/store/ranking": { // ApiService.getRankingCategories -> RankCategoryBody
                List<Object> list = new ArrayList<>();
                list.add(rankCategory("0", "All"));
                for (String[] c : categories.values()) list.add(rankCategory(c[0], c[1]));
                return ok(obj("rankingInfoList", list, "ruleContent", "Ranked from " + books.size() + " books"));
            }
            case "/store/ranking/books": { // ApiService.getRankingBooks -> RankBookListBody
                String[] rule = q.getOrDefault("rankingId", "0").split("-");
                List<Book> in = books.stream().filter(b -> rule[0].equals("0") || rule[0].equals("" + b.category))
                        .sorted(rule.length > 1 && rule[1].equals("score") ? Comparator.comparingDouble((Book b) -> -b.score)
                                : Comparator.comparingInt((Book b) -> -b.readers)).collect(Collectors.toList());
                int page = num(q, "currentPage", 1), size = num(q, "pageSize", 10);
                List<Object> data = new ArrayList<>();
                for (Book b : slice(in, page, size)) {
                    data.add(obj("bookId", "" + b.id, "bookName", b.name, "picUrl", coverUrl(b, base), "authorName", b.author,
                            "tag", b.tags.get(0), "popularCount", "" + b.readers));
                }
                return ok(obj("page", obj("currentPage", page, "totalPage", pages(in, size), "pageSize", size, "totalRecord", in.size()), "data", data));
            }
            case "/store/book/detail": { // ApiService.getBookDetail -> BookDetail
                Book b = book(q.get("book_id"));
                if (b == null) return result(404, "no such book", null);
                List<Comment> top = roots("" + b.id);
                Map<String, Object> d = obj("id", b.id, "name", b.name, "full_name", b.name, "authors", Arrays.asList(obj("name", b.author)),
                        "popular_count", b.readers, "description", b.description, "chapter_count", b.chapters.size(),
                        "score", b.score, "is_complete", b.complete, "cover", coverUrl(b, base),
                        "type", 0, "fee_unit", 20, "lang", "en", "status", b.complete ? "Completed" : "Ongoing", "wordCount", "" + b.words,
                        "tags", b.tags.stream().map(t -> obj("id", t, "name", t)).collect(Collectors.toList()),
                        "trial_content", b.chapters.isEmpty() ? "" : b.chapters.get(0)[3],
                        "priceInfo", Arrays.asList(price(b), b.chapters.size() + " chapters"),
                        "put_away_date", b.published, "endTime", "", "word_count", b.words, "is_free", price(b).equals("Free"),
                        "free_end_time", "", "chapter_begin", 0, "promo_type", 0, "has_batch_discount", 0,
                        "comment", obj("has_comment", !top.isEmpty(), "data", top.stream().limit(3).map(c -> comment(c, true)).collect(Collectors.toList())));
                return ok(d);
            }
            case "/store/book/detail_concise": // the reader's BookDetailVM (is_complete: its book-end page's words)
            case "/store/book/detail_conciseV2": { // DeepLinkBookOpener.loadBookDetail (BookDetailApi) -> BookDetailBodyInRead: a chapter-cached book (type 0) sold by chapter (fee unit 20); download_info: its first chapter, when free
                Book b = book(q.get("book_id"));
                if (b == null || b.chapters.isEmpty()) return result(404, "no such book", null);
                String[] first = b.chapters.get(0);
                return ok(obj("book_detail", obj("id", "" + b.id, "name", b.name, "full_name", b.name, "author", b.author,
                        "authors", Arrays.asList(obj("name", b.author)), "description", b.description, "cover", coverUrl(b, base),
                        "type", 0, "fee_unit", 20, "lang", 0, "popular_count", "" + b.readers, "scoreStr", "" + b.score, "copyright_limited", 0, "is_complete", b.complete),
                        "download_info", Double.parseDouble(first[1]) == 0 ? chapterDownload(b, first, base) : obj("canDownload", 0)));
            }
            case "/store/launchBook/list": { // ApiService.getLaunchBookList (the reader's book-end page) -> RecommendBook: another book than bookId, of its category first, then the best rated, with its first chapter
                Book read = book(q.get("bookId"));
                Book b = books.stream().filter(o -> o != read && !o.chapters.isEmpty())
                        .min(Comparator.comparingInt((Book o) -> read != null && o.category == read.category ? 0 : 1).thenComparingDouble(o -> -o.score)).orElse(null);
                if (b == null) return result(404, "no book to recommend", null);
                String[] first = b.chapters.get(0);
                return ok(obj("bookId", "" + b.id, "bookName", b.name, "type", 0, "pic", coverUrl(b, base),
                        "recommendTitle", first[2], "recommendContent", first[3]));
            }
            case "/download/deplink_trial": { // DeepLinkBookOpener.loadDeepLinkTrial (a book opened before its file is in) -> DeepLinkTrialBean: the book and its chapter_id's download, when free
                Book b = book(q.get("book_id"));
                if (b == null || b.chapters.isEmpty()) return result(404, "no such book", null);
                String[] c = b.chapters.get(Math.min(b.chapters.size(), Math.max(1, num(q, "chapter_id", 1))) - 1);
                return ok(obj("mBookInfo", obj("mId", "" + b.id, "mFullName", b.name, "mType", 0, "mFeeUnit", 20, "lang", 0),
                        "mDownLoadInfo", Double.parseDouble(c[1]) == 0 ? chapterDownload(b, c, base) : obj("canDownload", 0)));
            }
            case "/store/book/list": { // ApiService.getBookList -> NewBookDetailBean (the detail pager's books)
                List<Book> in = new ArrayList<>();
                Book first = book(q.get("book_id"));
                if (first != null) {
                    in.add(first);
                    books.stream().filter(b -> b.category == first.category && b != first).forEach(in::add);
                }
                for (String id : q.getOrDefault("book_ids", "").split(",")) if (book(id) != null) in.add(book(id));
                int page = num(q, "page", 1), size = num(q, "size", 10);
                List<Object> list = slice(in, page, size).stream().map(b -> summary(b, base)).collect(Collectors.toList());
                if (first == null && !q.getOrDefault("book_id", "").isEmpty()) list.add(0, obj("book_id", q.get("book_id"), "pic_url", "")); // a book not in the store: its page asks its detail, which says so
                return ok(obj("page", obj("current_page", page, "page_count", pages(in, size)), "book_list", list));
            }
            case "/store/book/recommend_book": { // ApiService.getRecommendBooks -> RecommendBody
                Book b = book(q.get("book_id"));
                if (b == null) return result(404, "no such book", null);
                return ok(obj("data", books.stream().filter(o -> o != b).sorted(Comparator.comparingInt(o -> o.category == b.category ? 0 : 1))
                        .map(o -> summary(o, base)).collect(Collectors.toList())));
            }
            case "/store/book/chapters": { // ApiService.getBookChapters -> BookChapterListBean
                Book b = book(q.get("book_id"));
                if (b == null) return result(404, "no such book", null);
                int page = num(q, "page", 1), size = num(q, "size", 20);
                return ok(obj("page", obj("current_page", page, "page_count", pages(b.chapters, size), "total", b.chapters.size()),
                        "data", slice(b.chapters, page, size).stream().map(c -> obj("id", Integer.parseInt(c[0]), "name", c[2],
                                "price", Double.parseDouble(c[1]))).collect(Collectors.toList())));
            }
            case "/store/book/chapter_content": { // ApiService.getBookChapterContent -> String
                Book b = book(q.get("book_id"));
                String[] c = b == null ? null : b.chapters.stream().filter(x -> x[0].equals(q.get("chapter_id"))).findFirst().orElse(null);
                return c == null ? result(404, "no such chapter", null) : ok(c[2] + "\n\n" + c[3]);
            }
            case "/store/book/price": { // ReadViewModel.requestFeeAggregation -> BookPrice: sold by chapter (fee unit 20)
                Book b = book(q.get("book_id"));
                if (b == null) return result(404, "no such book", null);
                return ok(obj("fee_unit", 20, "free_chapter_count", b.chapters.stream().filter(c -> Double.parseDouble(c[1]) == 0).count()));
            }
            case "/download/chapter/page/aggregation": { // ChapterFeeDownloader.requestFeePage -> ReadFeePageAggregation: the chapter's fee template
                Book b = book(q.get("book_id"));
                String[] c = b == null ? null : b.chapters.stream().filter(x -> x[0].equals(q.get("start_chapter_id"))).findFirst().orElse(null);
                if (c == null) return result(404, "no such chapter", null);
                return ok(obj("getChapterFeeTpl", chapterFeeTpl(b, c, user, base), "preChapterContent", obj(c[0], c[3].split("\n")[0])));
            }
            case "/download/fee_tpl/chapter": { // ReadViewModel.requestFeeTplFallback (the reader's auto-buy prefetch of the next chapter) -> FeeResultBean
                Book b = book(q.get("book_id"));
                String[] c = b == null ? null : b.chapters.stream().filter(x -> x[0].equals(q.get("chapter_id"))).findFirst().orElse(null);
                if (c == null) return result(404, "no such chapter", null);
                return ok(chapterFeeTpl(b, c, user, base));
            }
            case "/download/chapter": { // ChapterFeeDownloader.downloadChapterUrl -> DownloadBookBean: buys the chapter with the user's coins
                if (user == null) return result(50001, "not logged in", null);
                Book b = book(q.get("book_id"));
                String[] c = b == null ? null : b.chapters.stream().filter(x -> x[0].equals(q.get("chapter_id"))).findFirst().orElse(null);
                if (c == null) return result(404, "no such chapter", null);
                int price = (int) Double.parseDouble(c[1]);
                String key = user[0] + "/" + b.id + "/" + c[0];
                if (price > 0 && !boughtChapters.contains(key) && coins(user[0]) >= price) {
                    coins.merge(user[0], -price, Integer::sum);
                    boughtChapters.add(key);
                    boughtTimes.put(key, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                }
                return ok(price == 0 || boughtChapters.contains(key) ? chapterDownload(b, c, base) : obj("canDownload", 0));
            }
            case "/store/search/suggestion": { // SearchSuggestApi.getSuggestions -> RearchSupportList
                String word = q.getOrDefault("keyword", "").toLowerCase();
                List<Object> list = new ArrayList<>();
                for (Book b : books) {
                    if (b.name.toLowerCase().contains(word)) list.add(obj("value", b.name, "type", "book"));
                    Map<String, Object> author = obj("value", b.author, "type", "author");
                    if (b.author.toLowerCase().contains(word) && !list.contains(author)) list.add(author);
                }
                books.stream().flatMap(b -> b.tags.stream()).distinct().filter(t -> t.toLowerCase().contains(word))
                        .forEach(t -> list.add(obj("value", t, "type", "word")));
                return ok(obj("suggestion", list.subList(0, Math.min(list.size(), num(q, "size", 10)))));
            }
            case "/store/search/recommend_books": // SearchWordApi.getRecommendBooks -> SearchRecommendBookBody: the best-rated books
                return ok(obj("book_list", books.stream().sorted(Comparator.comparingDouble((Book b) -> -b.score))
                        .map(b -> obj("book_name", b.name, "book_id", "" + b.id, "pic_url", coverUrl(b, base))).collect(Collectors.toList())));
            case "/activity/search/word/aggregation": { // ApiService.getSearchWordAggregation -> SearchWordAggregation
                List<Book> top = books.stream().sorted(Comparator.comparingInt((Book b) -> -b.readers)).collect(Collectors.toList());
                return ok(obj("activity", obj("linkUrl", "", "searchTerm", top.get(0).name),
                        "data", top.stream().map(b -> obj("word", b.name, "style", 0, "url_type", "", "url", "")).collect(Collectors.toList())));
            }
            case "api.php?Act=searchMultiple": { // app.search2.SearchManager.searchBookList -> SearchParser.parseIndexPage
                String word = q.getOrDefault("keyWord", "").toLowerCase();
                List<Book> in = books.stream().filter(b -> b.name.toLowerCase().contains(word) || b.author.toLowerCase().contains(word)
                        || b.tags.stream().anyMatch(t -> t.toLowerCase().contains(word))).collect(Collectors.toList());
                int page = num(q, "currentPage", 1), size = num(q, "pageSize", 10);
                List<Object> datas = new ArrayList<>();
                for (Book b : slice(in, page, size)) {
                    datas.add(obj("data_type", 0, "fullUrl", "", "data_info", obj("bookId", b.id, "displayBookName", b.name,
                            "bookAuthor", b.author, "picUrl", coverUrl(b, base), "bookDescription", b.description, "fileName", b.name,
                            "bookType", 1, "isVip", 0, "bookUv", b.readers, "tag", String.join(",", b.tags))));
                }
                Map<String, Object> r = ok(obj("book", obj("order", 0, "page", obj("currentPage", page, "totalPage", pages(in, size),
                        "totalRecord", in.size(), "pageSize", size), "datas", datas)));
                r.put("empty_rank_id", "");
                return r;
            }
            case "api.php?Act=getSource": { // download.ItemListLoader.load -> parseResponse: fonts (type 1, 7-13) and skins (type 2)
                String type = q.getOrDefault("type", "");
                return obj("Result", sources.stream().filter(r -> r[0].equals(type)).map(r -> obj("Type", Integer.parseInt(r[0]),
                        "ShowName", r[2], "FileName", r[1], "ImageUrl", "", "DownloadUrl", base + "/source/" + r[1], "Introduce", r[3],
                        "Size", "" + (r[0].equals("2") ? skin(r[2]) : font(r[2], r[4])).length, "ver", 1)).collect(Collectors.toList()));
            }
            case "api.php?Act=ComicChapter": { // app.book2.CartoonPaintListThread -> CartoonBookUtil.parseBookInfo: chapters from sid on
                Comic c = comics.stream().filter(x -> ("" + x.id).equals(q.get("bid"))).findFirst().orElse(null);
                if (c == null) return null;
                List<Object> chapters = new ArrayList<>();
                for (int i = num(q, "sid", 1); i <= c.chapters; i++) {
                    chapters.add(obj("id", i, "chapterName", "Chapter " + i, "size", comicChapter(c, i).length));
                }
                return obj("attr", obj("bookId", "" + c.id, "bookName", c.name, "displayName", c.name, "totalcp", c.chapters,
                        "author", c.author, "cs", "Y", "version", 1), "freecp", IntStream.rangeClosed(1, c.free).boxed().collect(Collectors.toList()), "chapters", chapters);
            }
            case "/cmnt/booklist/client/client_indexpage_v1": { // ActivityBookListChannel.loadBookLists -> parseMoreBookLists: one section of all lists
                List<Map<String, Object>> lists = bookLists.stream().map(l -> bookList(l, base)).collect(Collectors.toList());
                return result(0, "OK", Arrays.asList(obj("id", "1", "class_name", "Book lists", "has_more", "no", "size", lists.size(),
                        "booklist_info", obj("total", lists.size(), "book_lists", lists))));
            }
            case "/cmnt/booklist/client/client_list_v1": // ActivityBookListChannel.loadMore / ActivityBookListChannelMore: a class's lists from "start" (1-based)
            case "/cmnt/booklist/client/client_list_by_tag_v1": { // ActivityBookListChannelMore (a tapped tag): the lists with that tag
                String tag = q.get("tag");
                List<String[]> in = bookLists.stream().filter(l -> tag == null ? "1".equals(q.get("class_id")) // the index page's one class
                        : Arrays.asList(l[4].split(",")).contains(tag)).collect(Collectors.toList());
                int from = Math.min(in.size(), Math.max(0, num(q, "start", 1) - 1));
                Map<String, Object> info = obj("total", in.size(), "book_lists", in.subList(from, Math.min(in.size(), from + num(q, "size", 10)))
                        .stream().map(l -> bookList(l, base)).collect(Collectors.toList()));
                return result(0, "OK", tag != null ? info : obj("id", q.get("class_id"), "class_name", "Book lists", "booklist_info", info));
            }
            case "/cmnt/booklist/client/client_all_tags_v1": // ActivityBookListChannel.loadTags -> parseTags: one group of the lists' tags
                return result(0, "OK", Arrays.asList(obj("name", "Tags", "values",
                        bookLists.stream().flatMap(l -> Arrays.stream(l[4].split(","))).distinct().sorted().collect(Collectors.toList()))));
            case "/cmnt/booklist/client/client_booklist_info_v2": { // ActivityDetail(Edit) -> BooklistParser.parseBooklist / parseBooklistBooks
                String[] l = bookLists.stream().filter(x -> x[0].equals(q.get("booklist_id"))).findFirst().orElse(null);
                if (l == null) return result(404, "no such book list", null);
                Map<String, Object> body = bookList(l, base);
                body.put("books", Arrays.stream(l[5].split(",")).map(BackendServer::book).map(b -> obj("id", "" + b.id, "name", b.name,
                        "author", b.author, "cover", coverUrl(b, base), "description", b.description, "is_isbn", "false", "like", 0,
                        "can_add_bookshelf", "yes")).collect(Collectors.toList()));
                body.put("addition_books", obj("total", 0, "addition_books", new ArrayList<>()));
                return result(0, "OK", body);
            }
            case "/cmnt/booklist/client/client_list_booklist_comment_v1": { // ActivityComment.requestData -> onDataLoaded (body.count, body.list)
                List<Comment> in = roots("booklist/" + q.get("booklist_id"));
                return result(0, "OK", obj("count", in.size(), "list", slice(in, num(q, "p", 1), 10).stream().map(c -> obj("id", "" + c.id,
                        "user_name", c.user, "user_nick", nick(c.user), "time", c.time, "content", c.content, "reply", repliesOf(c).size(),
                        "agree", c.agree, "avatar", "")).collect(Collectors.toList())));
            }
            case "/cmnt/booklist/client/client_submit_booklist_comment_v1": { // ViewReplenishContainer.submitComment (BooklistApi.addComment) -> body.id
                if (!users.containsKey(q.getOrDefault("user_name", ""))) return result(50001, "not logged in", null);
                if (q.getOrDefault("content", "").trim().isEmpty() && !q.containsKey("book_info_list")) return result(1, "empty comment", null);
                Comment c = addComment("booklist/" + q.get("booklist_id"), q.get("user_name"), 0,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), q.getOrDefault("content", ""), q.get("parent"));
                return result(0, "OK", obj("id", "" + c.id));
            }
            case "/cmnt/booklist/client/client_delete_comment_v1": { // CommentDetailAdapter.deleteComment (BooklistApi.unlikeComment): its writer removes it and its replies
                Comment c = commentById(q.get("cmnt_id"));
                if (c == null) return result(404, "no such comment", null);
                if (!c.user.equals(q.get("user_name"))) return result(50001, "not the writer", null);
                comments.removeIf(x -> x == c || ("" + c.id).equals(x.root));
                return result(0, "OK", null);
            }
            case "/store/comment/list": { // bookstore2.BookDetailCommentPresenter.loadCommentList / loadHotComments
                List<Comment> in = roots(q.get("topic_id"));
                if ("hot".equals(q.get("type")) || "hot".equals(q.get("order"))) in.sort(Comparator.comparingInt(c -> -c.agree));
                int page = num(q, "page", 1), size = num(q, "size", 10);
                return ok(obj("page", obj("current_page", page, "page_count", pages(in, size), "total", in.size()),
                        "data", slice(in, page, size).stream().map(c -> comment(c, "1".equals(q.get("need_reply")))).collect(Collectors.toList())));
            }
            case "/store/comment/detail": { // BookDetailCommentPresenter.loadCommentDetail -> parseCommentInfo
                Comment c = commentById(q.get("comment_id"));
                if (c == null) return result(404, "no such comment", null);
                List<Comment> replies = repliesOf(c);
                int page = num(q, "page", 1), size = num(q, "size", 10);
                Book b = book(c.topic);
                return ok(obj("topic", b == null ? null : obj("id", "" + b.id, "name", b.name, "author", b.author, "cover", coverUrl(b, base)),
                        "comments", obj("info", comment(c, false), "reply_list", slice(replies, page, size).stream().map(BackendServer::reply).collect(Collectors.toList()),
                                "page", obj("current_page", page, "page_count", pages(replies, size)))));
            }
            case "/store/comment/info": { // BookDetailCommentPresenter.loadMoreReplies -> parseMoreReplies
                Comment c = commentById(q.get("comment_id"));
                if (c == null) return result(404, "no such comment", null);
                List<Comment> replies = repliesOf(c);
                int page = num(q, "page", 1), size = num(q, "size", 10);
                return ok(obj("reply_list", slice(replies, page, size).stream().map(BackendServer::reply).collect(Collectors.toList()),
                        "page", obj("current_page", page, "page_count", pages(replies, size))));
            }
            case "/store/comment/like": { // BookDetailCommentPresenter.likeComment
                Comment c = commentById(q.get("comment_id"));
                if (c == null) return result(404, "no such comment", null);
                c.agree++;
                return ok(obj("agree", c.agree));
            }
            case "/store/comment/delete": { // BookDetailCommentPresenter.deleteComment: only its writer may
                Comment c = commentById(q.get("comment_id"));
                if (c == null) return result(404, "no such comment", null);
                if (user == null || !user[0].equals(c.user)) return result(50001, "not the writer", null);
                c.deleted = true;
                return ok(obj("successful", true));
            }
            case "/store/comment/add": { // BookDetailCommentPresenter.sendComment / sendReply
                if (user == null) return result(50001, "not logged in", null);
                if (q.getOrDefault("content", "").trim().isEmpty()) return result(1, "empty comment", null);
                String name = user[0];
                Comment c = addComment(q.get("topic_id"), name, num(q, "vote", 0),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), q.get("content"), q.get("root_comment_id"));
                return ok(obj("id", "" + c.id, "create_time", c.time, "user_name", name, "user_nick", nick(name), "content", c.content));
            }
            case "/user/login/emailV2": { // app.account.LoginController (LoginType.Email) -> AccountSessionBase.parseLoginResponse
                for (String[] u : users.values()) {
                    if (u[1].equalsIgnoreCase(q.getOrDefault("email", "")) && u[2].equals(q.get("password"))) {
                        return ok(obj("name", u[0], "nick", u[3], "avatar", "", "token", UUID.randomUUID().toString(),
                                "reg_type", "email", "third_bind_email", u[1]));
                    }
                }
                return result(50002, "wrong e-mail or password", null);
            }
            case "/helpcenter/correction/submit": // ActivityCorrect: book_id, book_name, chapter_id, chapter_name, ori_context, revise_context, labels
                corrections.add(q);
                return ok(obj("successful", true));
            case "/helpcenter/feedback/submit": { // FeedbackApi.submitFeedback: content, pic_list (JSON array of uploaded image_url)
                feedbacks.add(new String[]{"" + (9001 + feedbacks.size()), q.getOrDefault("usr", ""), q.get("content"),
                        q.getOrDefault("pic_list", "[]"), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())});
                return ok(obj("successful", true));
            }
            case "/helpcenter/feedback/list": { // FeedbackApi.getFeedbackList -> FeedbackRecordsBean: the user's feedback, newest first
                List<String[]> in = feedbacks.stream().filter(f -> f[1].equals(q.getOrDefault("usr", ""))).collect(Collectors.toList());
                java.util.Collections.reverse(in);
                int page = num(q, "current_page", 1), size = num(q, "page_size", 10);
                return ok(obj("page", obj("current_page", page, "page_count", pages(in, size), "total", in.size()),
                        "data", slice(in, page, size).stream().map(f -> obj("fb_id", Integer.parseInt(f[0]), "content", f[2], "create_date", f[4], "status", 0,
                                "reply_list", Arrays.asList(obj("type", 0, "content", f[2], "create_time", f[4],
                                        "pic_list", Arrays.stream(f[3].replaceAll("[\\[\\]\"\\\\]", "").split(",")).filter(u -> !u.isEmpty()).collect(Collectors.toList())))))
                                .collect(Collectors.toList())));
            }
            case "/activity/popup/info/v2": // PopupSystemViewModel.fetchPopup -> PopupInfoBeanV2.popInfo: the home tabs ask with is_launch 0 or 1
                // a shown pop-up asks with its own id (GiftPopupWindow.show) and gets none: the home's observer would show it again
                if (!q.getOrDefault("is_launch", "").matches("[01]") || popups.isEmpty()) return ok(obj());
                String[] pop = popups.get(0);
                return ok(obj("popInfo", obj("id", Integer.parseInt(pop[0]), "pop_template", Integer.parseInt(pop[1]), "position", Integer.parseInt(pop[2]),
                        "title", pop[3], "img_url", base + "/cover/" + pop[4] + ".png", "bookId", pop[4], "gift_info", List.of())));
            case "/common/version/update": // app.update.SoftUpdateManager.requestUpdateInfo -> parseUpdateResponse (body)
                return ok(obj("VesionId", appUpdate[0], "FileName", appUpdate[1], "UpdateUrl", base + "/apk/" + appUpdate[1],
                        "Updateinfo", Arrays.asList(appUpdate[2].split(";")), "Force", false, "IsWIFIAuth", false));
            case "/user/notice/get": { // notice.NoticeManager.loadType1Page / loadType0Page -> NotifyMessage.parseList(body.datas)
                String type = q.getOrDefault("type", "1");
                List<String[]> in = notices.stream().filter(n -> n[0].equals(type)).collect(Collectors.toList());
                int page = num(q, "current_page", 1), size = num(q, "page_size", 10);
                return ok(obj("page", obj("current_page", page, "page_count", pages(in, size), "total", in.size()),
                        "datas", slice(in, page, size).stream().map(n -> obj("noticeId", Integer.parseInt(n[1]), "type", n[2], "subType", n[2],
                                "title", n[3], "content", n[4], "startTime", n[5], "url", n[6] == null ? "" : n[6], "validDay", 30)).collect(Collectors.toList())));
            }
            case "/user/notice/empty": // NoticeManager.deleteAllNotices
                notices.removeIf(n -> n[0].equals(q.getOrDefault("type", "")));
                return ok(obj("successful", true));
            case "/user/notice/single/empty": // NoticeManager.deleteNotice
                notices.removeIf(n -> n[0].equals(q.getOrDefault("type", "")) && n[1].equals(q.getOrDefault("notice_id", "")));
                return ok(obj("successful", true));
            case "/itask/utask/list": // app.activity.MissionRepository.getMissionRewardInfo -> MissionRewardBean
                return ok(obj("level", missionLevel(), "list", obj("task_list", tasks.stream().map(BackendServer::task).collect(Collectors.toList()))));
            case "/itask/utask/info": { // MissionRepository.getMissionRewardTask -> MissionRewardTaskBean
                String[] t = tasks.stream().filter(x -> x[0].equals(q.get("task_id"))).findFirst().orElse(null);
                return t == null ? result(404, "no such task", null) : ok(task(t));
            }
            case "/itask/ugift/list": { // MissionRepository.getMissionDetail -> MissionDetailBean
                String[] t = tasks.stream().filter(x -> x[0].equals(q.get("task_id"))).findFirst().orElse(null);
                return t == null ? result(404, "no such task", null) : ok(obj("gift_list", gifts(t)));
            }
            case "/itask/utask/reward": { // MissionRepository.getTaskGiftReward -> MissionGiftRewardBean (code 0 when given)
                String[] t = tasks.stream().filter(x -> x[0].equals(q.get("task_id"))).findFirst().orElse(null);
                String key = q.get("task_id") + "/" + q.get("gift_id");
                boolean can = t != null && Integer.parseInt(t[4]) >= Integer.parseInt(t[5]) && !drawnGifts.contains(key)
                        && gifts(t).stream().anyMatch(g -> ("" + g.get("id")).equals(q.get("gift_id")));
                if (can) {
                    drawnGifts.add(key);
                    credit(user, t, q.get("gift_id"));
                }
                return ok(obj("code", can ? 0 : 1, "msg", can ? "" : "gift can't be taken"));
            }
            case "/itask/utask/detail_list_new_v2": { // api.NewSignRepository.getWelfareDetail -> WelfareDetail: this week's sign-in, the tasks
                List<Object> content = new ArrayList<>();
                for (String[] t : tasks) {
                    List<Map<String, Object>> g = gifts(t);
                    content.add(obj("id", t[0], "display_name", t[2], "description", t[3], "op_info", obj("url", "native://bookstore"), // Go: to the bookstore
                            "gift_list", g.stream().map(x -> obj("amount", "" + ((Map<?, ?>) x.get("value")).get("amount"))).collect(Collectors.toList()),
                            "target_info", obj("mode", 1, "current", Integer.parseInt(t[4]), "quota", Integer.parseInt(t[5])),
                            "status", obj("is_rewarded", g.stream().allMatch(x -> (int) x.get("is_drawed") == 1),
                                    "can_draw", g.stream().anyMatch(x -> (int) x.get("can_draw") == 1))));
                }
                List<String> signed = signedDays.getOrDefault(user == null ? "" : user[0], new ArrayList<>());
                LocalDate today = LocalDate.now();
                List<Object> days = new ArrayList<>();
                for (int i = 0; i < 7; i++) { // status 1 missed, 2 signed, 3 today not yet signed, 4 to come
                    LocalDate d = today.with(DayOfWeek.MONDAY).plusDays(i);
                    days.add(obj("signDate", d.toString(), "signStatus", signed.contains(d.toString()) ? 2 : d.isBefore(today) ? 1 : d.equals(today) ? 3 : 4,
                            "currentGift", Integer.parseInt(signIn[3].split(",")[i]), "isToday", d.equals(today) ? 1 : 0));
                }
                return ok(obj("sign_info", obj("signDateList", days, "signActivity", obj("id", Integer.parseInt(signIn[0]), "reSignNum", Integer.parseInt(signIn[1]))),
                        "task_info", Arrays.asList(obj("main_task_type", Integer.parseInt(taskGroup[0]), "main_title", taskGroup[1], "content", content))));
            }
            case "/itask/utask/draw_all": { // api.TaskRepository.receiveTaskReward -> SuccessfulInt: takes the task's gifts that can be taken
                String[] t = tasks.stream().filter(x -> x[0].equals(q.get("task_id"))).findFirst().orElse(null);
                List<Map<String, Object>> can = t == null ? new ArrayList<>()
                        : gifts(t).stream().filter(g -> (int) g.get("can_draw") == 1).collect(Collectors.toList());
                if (can.isEmpty()) return result(1, "nothing to take", null);
                can.forEach(g -> {
                    drawnGifts.add(t[0] + "/" + g.get("id"));
                    credit(user, t, "" + g.get("id"));
                });
                return ok(obj("successful", 1));
            }
            case "/activity/sign/new/signing": { // NewSignRepository.postSignIn -> SignReq: today can be signed once; answers its gift
                LocalDate today = LocalDate.now();
                if (user == null) return result(50001, "not logged in", null);
                List<String> signed = signedDays.computeIfAbsent(user[0], k -> new ArrayList<>());
                if (!today.toString().equals(q.get("signDate")) || !signIn[0].equals(q.get("actId")) || signed.contains(today.toString())) {
                    return result(1, "can't sign in on this day", null);
                }
                signed.add(today.toString());
                int day = today.getDayOfWeek().getValue() - 1;
                addVouchers(user[0], signIn[3].split(",")[day], Integer.parseInt(signIn[2]), "2"); // gift type 2: the sign-in's (HomeNewWelfareFragment.obtainIvouchers)
                return ok(obj("prizeAmount", signIn[3].split(",")[day], "expireTime", Integer.parseInt(signIn[2]),
                        "multiple", Integer.parseInt(signIn[4]), "surplusDays", 6 - day));
            }
            case "/user/info": // UserCenter.UserInfoViewModel.loadUserInfo -> UserInfo: the mine tab's account; an e-mail login is a bound one
                if (user == null) return result(50001, "not logged in", null);
                return ok(obj("name", user[0], "nick", user[3], "avatar", "", "coin_amount", coins(user[0]), "voucher_amount", vouchersLeft(user),
                        "has_bindings", !user[1].isEmpty()));
            case "/user/profile/get": { // api.UserProfileRepository.fetchUserProfile -> UserProfileBody
                if (user == null) return result(50001, "not logged in", null);
                return ok(obj("name", user[0], "nick", user[3], "avatar", "", "sex", user[4], "birth", user[5], "third_bind_email", user[1]));
            }
            case "/user/profile/update": { // UserProfileRepository.updateUserProfile: data = {"nick","sex","birth"}
                if (user == null) return result(50001, "not logged in", null);
                Matcher m = Pattern.compile("\"(nick|sex|birth)\":\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(q.getOrDefault("data", ""));
                while (m.find()) user[3 + Arrays.asList("nick", "sex", "birth").indexOf(m.group(1))] = m.group(2);
                return ok(obj("successful", true));
            }
            case "/user/cancellation/add": // api.BaseRewardPlacement.fetchCancelStatus -> UserCancel: cancelled 15 days on
                if (user == null) return result(50001, "not logged in", null);
                return ok(obj("cancelDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 15L * 24 * 3600 * 1000))));
            case "/user/cancellation/del": // api.BaseRewardPlacement.cancelAccount: the request taken back
                if (user == null) return result(50001, "not logged in", null);
                return ok("");
            case "/account/charge": { // app.api.RechargeApiProvider.requestRechargeList -> RechargeListBean (pay way 36, Google Play)
                return ok(obj("items", chargeItems.stream().map(i -> obj("mID", i[0], "mFeeID", i[1], "mCoin", Integer.parseInt(i[2]),
                        "iCoins", Integer.parseInt(i[2]), "mVoucher", Integer.parseInt(i[3]), "mDoloar", Double.parseDouble(i[4]),
                        "mAmoutShow", i[5])).collect(Collectors.toList())));
            }
            case "/account/charge/v2": { // RechargeManager.requestRechargeList / requestChargeListPlain -> RechargeListBean: the way's items on sale (all are Google Play's, 36) and the VIP offers the reader's cashier shows with them
                boolean play = "36".equals(q.get("recharge_type"));
                Map<String, Object> items = (Map<String, Object>) ((Map<String, Object>) answer("/account/charge", q, base)).get("body");
                return ok(obj("items", play ? items.get("items") : List.of(), "vip_product_cashier_list", obj("list", vipOffers.stream().filter(v -> play)
                        .map(v -> obj("productId", v[0], "externalProductId", v[1], "nameShow", v[5], "titleShow", v[6], "priceShow", v[4],
                                "normalPriceShow", v[4], "introducePrice", obj("currency", "USD", "amount", Double.parseDouble(v[3])),
                                "rightShow", Arrays.asList(v[7].split(";")), "productCycleType", Integer.parseInt(v[2]) >= 365 ? 3 : 2))
                        .collect(Collectors.toList()))));
            }
            case "/account/charge/googleplay/notify": { // AbstractRechargeHandler.createPurchaseOrder: order for a Play purchase
                // Only a purchase the store was paid for (storePaid, which only a test calls) makes an order and adds its coins.
                if (user == null) return result(50001, "not logged in", null);
                String fee = paidTokens.remove(q.getOrDefault("token", ""));
                if (fee == null || !fee.equals(q.get("fee_id"))) return result(3, "purchase not paid", null);
                String[] item = chargeItems.stream().filter(i -> i[1].equals(fee)).findFirst().orElse(null);
                if (item == null) return result(2, "no such item", null);
                coins.merge(user[0], Integer.parseInt(item[2]), Integer::sum);
                return ok(obj("order_id", "o-" + UUID.randomUUID(), "amount", item[4]));
            }
            case "/account/recharge/list": { // ActivityChargeRecoder.loadData -> ChargeItemBean.parse, the signed-in user's top-ups
                if (user == null) return result(50001, "not logged in", null);
                return ok(obj("data", owned("charge", user).map(f -> obj("category", f[2], "date", f[3], "type_name", Integer.parseInt(f[4]),
                        "gift_type", Integer.parseInt(f[5]), "font_text", f[6], "is_display", true)).collect(Collectors.toList())));
            }
            case "/account/asset/list": { // AccountListLoader.loadAssets -> BookInfo.parse: the store books the user bought chapters of, last bought first
                if (user == null) return result(50001, "not logged in", null);
                Map<Book, List<String>> bought = new LinkedHashMap<>(); // book -> its chapters' purchase keys, the book of the newest purchase first
                for (int i = boughtChapters.size() - 1; i >= 0; i--) {
                    String[] k = boughtChapters.get(i).split("/");
                    if (k[0].equals(user[0]) && book(k[1]) != null) bought.computeIfAbsent(book(k[1]), b -> new ArrayList<>()).add(boughtChapters.get(i));
                }
                List<Book> in = new ArrayList<>(bought.keySet());
                int page = num(q, "current_page", 1), size = num(q, "page_size", 10);
                return ok(obj("page", obj("current_page", page, "page_count", pages(in, size)), "data", slice(in, page, size).stream().map(b -> {
                    int spent = bought.get(b).stream().mapToInt(k -> (int) Double.parseDouble(b.chapters.stream()
                            .filter(c -> c[0].equals(k.split("/")[2])).findFirst().get()[1])).sum();
                    // price in dollars at the app's 600 coins each, half a coin over as the app truncates its coins
                    return obj("bookId", "" + b.id, "bookName", b.name, "bookAuthor", b.author, "picUrl", coverUrl(b, base), "feeUnit", 20,
                            "price", "" + (spent + 0.5) / 600, "couPrice", "0", "coin", spent, "coupon", 0, "lastDownTime", boughtTimes.get(bought.get(b).get(0)));
                }).collect(Collectors.toList())));
            }
            case "/account/others_recharge/list": { // AccountListLoader.loadRecharges -> CoinRecord.parse: coins spent on other than store books (comic chapters), newest first
                if (user == null) return result(50001, "not logged in", null);
                List<Object> spent = new ArrayList<>();
                for (int i = boughtChapters.size() - 1; i >= 0; i--) {
                    String[] k = boughtChapters.get(i).split("/");
                    if (k[0].equals(user[0]) && comic(k[1]) != null) spent.add(obj("coin", comic(k[1]).price, "create_time", boughtTimes.get(boughtChapters.get(i))));
                }
                return ok(obj("page", obj("current_page", 1, "page_count", 1), "data", spent)); // the app asks for no page: all of them as one
            }
            case "/account/chapters/list": { // ChapterListLoader.loadChapters -> OrderRecord.parse: the chapters of book_id the user bought, one order each (count 1), last bought first
                if (user == null) return result(50001, "not logged in", null);
                Book b = book(q.get("book_id"));
                List<String> in = new ArrayList<>();
                for (int i = boughtChapters.size() - 1; i >= 0; i--) {
                    if (b != null && boughtChapters.get(i).startsWith(user[0] + "/" + b.id + "/")) in.add(boughtChapters.get(i));
                }
                int page = num(q, "current_page", 1), size = num(q, "page_size", 10);
                return ok(obj("page", obj("current_page", page, "page_count", pages(in, size)), "data", slice(in, page, size).stream().map(k -> {
                    String[] c = b.chapters.stream().filter(x -> x[0].equals(k.split("/")[2])).findFirst().get();
                    return obj("chapter_id", c[0], "display_name", c[2], "coin", (int) Double.parseDouble(c[1]), "coupon", 0, "row_key", k, "order_id", k,
                            "create_time", boughtTimes.get(k), "count", 1);
                }).collect(Collectors.toList())));
            }
            case "/download/chapter/new": { // ChapterDownloadLoader.requestDownload (the asset page's Download) -> BookDownloader: a chapter the user bought (or a free one) of a chapter-cached book: the book's header file (/r/download type 3)
                if (user == null) return result(50001, "not logged in", null);
                Book b = book(q.get("book_id"));
                String[] c = b == null ? null : b.chapters.stream().filter(x -> x[0].equals(q.get("chapter_id"))).findFirst().orElse(null);
                if (c == null) return result(404, "no such chapter", null);
                if (Double.parseDouble(c[1]) > 0 && !boughtChapters.contains(user[0] + "/" + b.id + "/" + c[0])) return result(50002, "not bought", null);
                return ok(obj("book_type", 0, "chapter_id", c[0], "fee_unit", 20, "download_type", 1, "file_id", "" + b.id, "file_name", b.name + ".ebk3",
                        "download_url", base + "/r/download?type=3&bid=" + b.id));
            }
            case "/account/coupon/info": { // ActivityVoucherRecoder.loadVouchers -> VoucherItemBean.parse: the tab's vouchers, grouped by month got
                if (user == null) return result(50001, "not logged in", null);
                boolean usable = !"2".equals(q.get("sort_type")); // tab 1: in use or unused (1, 3); tab 2: used up or expired (2, 4)
                List<String[]> in = owned("voucher", user).filter(f -> usable == (f[7].equals("1") || f[7].equals("3"))).collect(Collectors.toList());
                int page = num(q, "current_page", 1), size = num(q, "page_size", 10);
                Map<String, List<Object>> groups = new LinkedHashMap<>();
                for (String[] f : slice(in, page, size)) {
                    groups.computeIfAbsent(f[2].substring(0, 7), k -> new ArrayList<>()).add(obj("available_date", f[2], "expiration_time", f[3],
                            "value", Integer.parseInt(f[4]), "gift_type", Integer.parseInt(f[5]), "use_status", Integer.parseInt(f[7]), "use_amount", Integer.parseInt(f[6])));
                }
                return ok(obj("page", obj("current_page", page, "page_count", pages(in, size)), "data", groups.entrySet().stream()
                        .map(e -> obj("month", e.getKey(), "coupon_details", e.getValue())).collect(Collectors.toList())));
            }
            case "/account/coupon/list": { // app.api.VoucherRepository.fetchVoucherPage -> CouponPageBean: the user's discount coupons of a tab
                if (user == null) return result(50001, "not logged in", null);
                List<String[]> in = owned("coupon", user).filter(f -> f[2].equals(q.getOrDefault("type", "0"))).collect(Collectors.toList());
                int page = num(q, "current_page", 1), size = num(q, "page_size", 10);
                return ok(obj("page", obj("current_page", page, "page_count", pages(in, size), "total", in.size()),
                        "data", slice(in, page, size).stream().map(f -> obj("key", f[3], "voucherName", f[4], "discount", Double.parseDouble(f[5]),
                                "expireTime", f[6], "status", Integer.parseInt(f[7]))).collect(Collectors.toList())));
            }
        }
        return account(path, q, user, base);
    }

    /** Credits the task's gift taken to the user: coins (type 284) to the balance, vouchers (9047) as a record valid for the gift's days. */
    static void credit(String[] user, String[] t, String giftId) {
        if (user == null) return;
        for (String g : t[6].split(";")) {
            String[] p = g.split(":"); // id:type:amount[:days valid]
            if (!p[0].equals(giftId)) continue;
            if (p[1].equals("284")) coins.merge(user[0], Integer.parseInt(p[2]), Integer::sum);
            if (p[1].equals("9047")) addVouchers(user[0], p[2], Integer.parseInt(p[3]), p[1]);
        }
    }

    /** A voucher record of the user's: got today, unused, expiring after its days. */
    static void addVouchers(String user, String amount, int days, String giftType) {
        LocalDate today = LocalDate.now();
        purchases.add(new String[]{"voucher", user, today.toString(), today.plusDays(days).toString(), amount, giftType, "0", "3"});
    }

    /** What is left of the user's vouchers in use or unused (status 1, 3): value less the amount used. */
    static int vouchersLeft(String[] user) {
        return owned("voucher", user).filter(f -> f[7].equals("1") || f[7].equals("3"))
                .mapToInt(f -> Integer.parseInt(f[4]) - Integer.parseInt(f[6])).sum();
    }

    /**
     * E-mail sign-up (is the address taken, a code mailed to a new one, the code making the account) and the
     * top-up and VIP pages; null for a path the stand-in does not serve. No user holds a VIP membership here:
     * it is sold only through Play, which ends unpaid, so no membership and no compensation is owed.
     */
    static Object account(String path, Map<String, String> q, String[] user, String base) {
        String email = q.getOrDefault("email", "").toLowerCase();
        switch (path) {
            case "/user/smail/verify": // EmailLoginApi.checkEmailSigned -> body.signed: the address has an account
                return ok(obj("signed", users.values().stream().anyMatch(u -> u[1].equalsIgnoreCase(email))));
            case "/user/smail/activate": { // EmailLoginApi.loginWithPassword: mails a sign-up code to a new address
                if (users.values().stream().anyMatch(u -> u[1].equalsIgnoreCase(email))) return result(30003, "e-mail already registered", null);
                if (!email.matches("[^@\\s]+@[^@\\s]+") || q.getOrDefault("password", "").isEmpty()) return result(1, "e-mail or password missing", null);
                mailedCodes.put(email, new String[]{q.get("password"), String.format("%06d", new java.util.Random().nextInt(1_000_000))});
                return ok(obj("successful", true));
            }
            case "/user/login/email/pcodeV2": { // EmailLoginApi.loginByEmailPcode -> parseLoginResponse: the mailed code makes the account, signed in
                String[] sent = mailedCodes.get(email);
                if (sent == null || !sent[1].equals(q.get("pcode"))) return result(30004, "wrong code", null);
                mailedCodes.remove(email);
                String name = "u" + (1001 + users.size());
                for (int i = 1002 + users.size(); users.containsKey(name); i++) name = "u" + i;
                users.put(name, new String[]{name, email, sent[0], email.substring(0, email.indexOf('@')), "0", ""});
                return ok(obj("name", name, "nick", users.get(name)[3], "avatar", "", "token", UUID.randomUUID().toString(),
                        "reg_type", "email", "third_bind_email", email));
            }
            case "/account/charge/page": // the legacy top-up page (RechargeApi.getRechargeWayList -> RechargeWayListBean)
            case "/account/charge/pageV3": // RechargeManager.requestChargeWays -> RechargeWayListV2: Google Play (36) with the items on sale
                return ok(obj("show_type", 3, "doubleFold", 0, "recharge_list", Arrays.asList(obj("id", 36, "pay_type", 0, "name", "Google Play",
                        "is_hot", 0, "content", "", "jump_url", "", "items", chargeItems.stream().map(i -> obj("mID", i[0], "mFeeID", i[1],
                                "mCoin", Integer.parseInt(i[2]), "iCoins", Integer.parseInt(i[2]), "mVoucher", Integer.parseInt(i[3]),
                                "iVouchers", Integer.parseInt(i[3]), "mDoloar", Double.parseDouble(i[4]), "mAmoutShow", i[5])).collect(Collectors.toList())))));
            case "/account/vip_info/package/mineV2": // SubscribeFeeViewModel.fetchSubscribeInfo -> VipSubscribeInfo: not a member, the offers on Google Play
                return ok(obj("vip_status", 0, "expireDays", 0, "pay_info", Arrays.asList(obj("payType", 2, "rechargeType", 36, "tag", "",
                        "cashier_list", vipOffers.stream().map(v -> obj("productId", v[0], "externalProductId", v[1], "pkUpperShow", v[5],
                                "pkAmountShow", v[4], "pkLowerShow", v[2] + " days", "pkButtonShow", v[5] + " " + v[4], "pkMineButtonShow", v[5] + " " + v[4],
                                "pkMineTitleShow", Arrays.asList(obj("vipStatus", 0, "content", v[6])), "vipStatus", 0, "selectItem", v == vipOffers.get(0),
                                "pkRightShow", Arrays.stream(v[7].split(";")).map(r -> obj("imgUrl", "", "content", r)).collect(Collectors.toList())))
                                .collect(Collectors.toList())))));
            case "/account/charge/vip": // VipChargeController.requestVipCharge -> VipPageData: the offers and their privileges
                return ok(obj("items", vipOffers.stream().map(v -> obj("id", vipOffers.indexOf(v) + 1, "fee_id", v[1], "days", Integer.parseInt(v[2]),
                        "price", Double.parseDouble(v[3]), "price_show", v[4], "is_subsciption", 1)).collect(Collectors.toList()),
                        "privileges", vipOffers.isEmpty() ? List.of() : Arrays.stream(vipOffers.get(0)[7].split(";")).map(r -> obj("name", r, "desc", ""))
                                .collect(Collectors.toList())));
            case "/store/vip/channel": // HomeVipFragment.requestSubscribeVipInfo -> BookStoreJsonParser.parseStoreItems(body.data): the store's shelves
                return answer("/store/channel", Map.of(), base);
            case "/account/vip/checkVipInfo": // CompensateRepository.fetchCompensateInfo -> CompensateInfo: nothing owed (no memberships here)
                return ok(obj("amount", 0));
        }
        return null;
    }

    static Map<String, String> deviceUsers = new HashMap<>(); // device id -> the account registered for it
    static List<String[]> bindings; // {user, platform, nick}: the users' third-party bindings

    /**
     * A device's own account (made on its first call, a guest with no e-mail) and the signed-in user's
     * bindings; null for a path the stand-in does not serve.
     */
    static Object devicesAndBindings(String path, Map<String, String> q) {
        String[] user = users.get(q.getOrDefault("usr", ""));
        switch (path) {
            case "/user/login/auto": { // app.account.AccountRegister.registerAccount -> parseRegisterResult: the device's account
                String device = q.getOrDefault("device_id", "") + "/" + q.getOrDefault("aaid", "");
                String name = deviceUsers.get(device);
                if (name == null || !users.containsKey(name)) {
                    name = "u" + (1001 + users.size());
                    for (int i = 1002 + users.size(); users.containsKey(name); i++) name = "u" + i;
                    users.put(name, new String[]{name, "", "", "Guest " + name, "0", ""});
                    if (!device.equals("/")) deviceUsers.put(device, name);
                }
                return ok(obj("name", name, "reg_type", "guest", "nick", users.get(name)[3], "token", UUID.randomUUID().toString(),
                        "zyeid", "zye-" + name));
            }
            case "/user/szyeid/get_on_empty_set": // app.account.LoginRequester.requestLogin: the signed-in user's device id
                return users.containsKey(q.getOrDefault("user_name", "")) ? ok(obj("zyeid", "zye-" + q.get("user_name"))) : result(50001, "no such user", null);
            case "/user/bind/list": // ActivityAccountSetting.fetchBindList -> parseBindList: the e-mail and third-party accounts bound
                if (user == null) return result(50001, "not logged in", null);
                return ok(obj("phone", "", "email", user[1], "bind_list", bindings.stream().filter(b -> b[0].equals(user[0]))
                        .map(b -> obj("platform", b[1], "nick", b[2])).collect(Collectors.toList())));
        }
        return null;
    }

    static String[] config; // {country, sales area, welfare tab, promo code, sign ad countdown, start page, shelf pages, shelf chapters, 3D turn off, red dots}

    /**
     * The app-wide switches with the server's clock, a password-reset mail to a registered address, and a code
     * mailed for binding an address to the signed-in account; null for a path the stand-in does not serve.
     */
    static Object configAndMail(String path, Map<String, String> q) {
        String[] user = users.get(q.getOrDefault("usr", ""));
        String email = q.getOrDefault("email", "").toLowerCase();
        switch (path) {
            case "/common/config": { // app.abtest.CommonConfigManager.loadCommonConfig -> CommonConfigBean
                String[] dot = config[9].split(",");
                return ok(obj("drm_timestamp", obj("timeStamp", String.valueOf(System.currentTimeMillis() / 1000)), "country_code", config[0],
                        "lang_area", obj("area", config[1], "fid", -1, "language", ""), "red_dot", obj("book_shelf", obj("show_dot", Integer.parseInt(dot[0])),
                                "delay_chapter_list", obj("show_dot", Integer.parseInt(dot[1])), "ucenter_page", obj("show_dot", Integer.parseInt(dot[2]))),
                        "show_promo_code", Integer.parseInt(config[3]), "sign_ad_count_down", Integer.parseInt(config[4]),
                        "is_welfare_page", Integer.parseInt(config[2]), "start_page", Integer.parseInt(config[5]),
                        "book_shelf_page_begin", Integer.parseInt(config[6]), "book_shelf_chapter_begin", Integer.parseInt(config[7]),
                        "disable3DTurnPage", config[8].equals("1")));
            }
            case "/user/smail/password/forget": // EmailLoginApi (LoginMailRegFragment, forget password): a reset mail to the account's address
                return users.values().stream().anyMatch(u -> u[1].equalsIgnoreCase(email)) ? ok(obj("successful", true)) : result(30001, "no account with this e-mail", null);
            case "/user/smail/bind/pcode": { // EmailLoginApi.requestEmailPcode: the code mailed by /user/smail/activate binds the address to the signed-in account
                String[] sent = mailedCodes.get(email);
                if (user == null) return result(50001, "not logged in", null);
                if (sent == null || !sent[1].equals(q.get("pcode"))) return result(30004, "wrong code", null);
                mailedCodes.remove(email);
                user[1] = email;
                user[2] = sent[0];
                return ok(obj("successful", true));
            }
        }
        return null;
    }

    /** The ad strategy: each slot's formats, switched off while a rewarded video watched frees the slot, and the videos left. */
    static Map<String, Object> adStrategy(Map<String, String> q) {
        List<String[]> watched = adRewards.getOrDefault(q.getOrDefault("usr", "") + "/" + q.getOrDefault("afid", ""), new ArrayList<>());
        List<String> freed = new ArrayList<>();
        for (String[] w : watched) {
            String[] slot = adSlots.stream().filter(x -> x[0].equals(w[0])).findFirst().orElse(null);
            if (slot != null && Long.parseLong(w[1]) > System.currentTimeMillis()) freed.addAll(Arrays.asList(slot[10].split(",")));
        }
        List<Object> items = new ArrayList<>();
        for (String[] x : adSlots) {
            List<Object> formats = new ArrayList<>();
            for (String f : x[7].split(",")) {
                String[] t = f.split(":");
                formats.add(obj("adType", t[0], "sort", Integer.parseInt(t[1]), "adSwitch", t[2].equals("1") && !freed.contains(x[0])));
            }
            long used = watched.stream().filter(w -> w[0].equals(x[0])).count();
            items.add(obj("position", x[0], "type", Integer.parseInt(x[2]), "desc", x[1], "refreshAdTime", Integer.parseInt(x[3]),
                    "firstXChapterOfPerBookNoAd", Integer.parseInt(x[4]), "xpageShowAdPerBook", Integer.parseInt(x[5]),
                    "retryTimes", Integer.parseInt(x[6]), "supportAdList", formats,
                    "xminNoADContentLeftCount", Math.max(0, Integer.parseInt(x[8]) - used), "xminNoADContent", x[9]));
        }
        return obj("media", q.getOrDefault("media", ""), "adShowConfig", items, "adRequestConfig", obj(
                "refreshAdStrategyTime", Integer.parseInt(adRequest[0]), "hotStartOpenAdTimeOut", Integer.parseInt(adRequest[1]),
                "coldStartOpenAdTimeOut", Integer.parseInt(adRequest[2]), "hotStartShowAdTimeInterval", Integer.parseInt(adRequest[3]),
                "startShowBreakTime", Integer.parseInt(adRequest[4]), "appOpenDisplayTime", Integer.parseInt(adRequest[5])));
    }

    /** A rewarded video watched at a slot (by placement name or key) that gives ad-free minutes, while it has videos left. */
    static Map<String, Object> adRewarded(Map<String, String> q) {
        String position = q.getOrDefault("position", "");
        String[] slot = adSlots.stream().filter(x -> (x[1].equals(position) || x[0].equals(position)) && !x[9].isEmpty()).findFirst().orElse(null);
        if (slot == null) return result(404, "no rewarded slot " + position, null);
        List<String[]> watched = adRewards.computeIfAbsent(q.getOrDefault("usr", "") + "/" + q.getOrDefault("afid", ""), k -> new ArrayList<>());
        if (watched.stream().filter(w -> w[0].equals(slot[0])).count() >= Integer.parseInt(slot[8])) return result(2, "no videos left", null);
        watched.add(new String[]{slot[0], "" + (System.currentTimeMillis() + Long.parseLong(slot[9]) * 60_000)});
        return ok(adStrategy(q));
    }

    /**
     * The invitation campaign (ApiService's /activity/invitation/*, /user/invitation/*) and the activities the
     * app asks for at the start and on its tabs, from the data's invitation, invitecode, signin, readbox,
     * newuser, retain, recommend and abtest records; null for a path it does not serve.
     */
    static Object activity(String path, Map<String, String> q, String base) {
        String[] user = users.get(q.getOrDefault("usr", ""));
        switch (path) {
            case "/activity/invitation/entry":
            case "/activity/invitation/entryV2": // HomeUserCenterFragment.loadInvitation -> InvitationEntry: the mine tab's invite entries
            case "/activity/invitation/getPop":
                if (user == null) return result(50001, "not logged in", null);
                return ok(invitationEntry(user, base));
            case "/activity/invitation/chapter/entry": // ActivityRepository.getInviter -> Inviter
                if (user == null) return result(50001, "not logged in", null);
                return ok(invitationEntry(user, base).get("inviter"));
            case "/user/invitation/invite":
            case "/user/invitation/inviteV2": { // ActivityFillInvitationCode.submitInvitationCode -> InvitationResultEntry; its error codes
                if (user == null) return result(50001, "not logged in", null);
                String code = q.getOrDefault("invitation_code", "");
                String inviter = inviteCodes.entrySet().stream().filter(e -> e.getValue()[0].equalsIgnoreCase(code))
                        .map(Map.Entry::getKey).findFirst().orElse(null);
                if (inviter == null) return result(-2001, "no such invitation code", null);
                if (inviter.equals(user[0])) return result(-2009, "own invitation code", null);
                if (invitedBy.containsKey(user[0])) return result(-2002, "an invitation code was entered already", null);
                if (!newUser(user)) return result(-2003, "invitation codes are for new users", null);
                invitedBy.put(user[0], inviteCodes.get(inviter)[0]);
                return ok(invitationResult(user));
            }
            case "/activity/pop/aggregation/infoV2": // ActivityRepository.getActivityInfo -> ActivityCommonInfo: the invitation and the retain prize
                return ok(obj("invitationEntry", user == null ? null : invitationEntry(user, base), "toRetain", activityAndPrize()));
            case "/activity/client/getActivityAndPrize": // RetainRepository -> ActivityPrizeInfo
                return ok(activityAndPrize());
            case "/activity/client/activityEntry": // RetainRepository.fetchActivityEntries -> ActivityEntryInfo: the welfare page's activities; the data holds none
                return ok(obj());
            case "/activity/newInfo": { // NewSignRepository.getSignEnter -> SignEnter: today's sign-in gift
                int day = LocalDate.now().getDayOfWeek().getValue() - 1;
                return ok(obj("tap_info", obj("tap", Integer.parseInt(signIn[3].split(",")[day]))));
            }
            case "/activity/store/welfare/get": { // WelfareStatusLoader -> StoreWelfareBean: a new user's sign-in this week
                boolean signed = user != null && signedDays.getOrDefault(user[0], List.of()).contains(LocalDate.now().toString());
                return ok(obj("isNewUser", user != null && newUser(user), "sign_total", obj("isSign", signed,
                        "signTotalAmount", Arrays.stream(signIn[3].split(",")).mapToInt(Integer::parseInt).sum())));
            }
            case "/activity/info": { // actType 3: NewUserRechargeManager -> NewUserRechargeActivityBody; else TxtBoxController -> OptActivityBody
                if ("3".equals(q.get("actType"))) {
                    List<Object> items = new ArrayList<>();
                    String name = "";
                    for (String[] a : activities.getOrDefault("newuser", List.of())) {
                        name = a[1];
                        items.add(obj("url", base + a[2], "giftList", Arrays.stream(a[3].split(","))
                                .map(g -> obj("rewardValue", Integer.parseInt(g))).collect(Collectors.toList())));
                    }
                    return ok(obj("name", name, "itemList", user != null && newUser(user) ? items : List.of()));
                }
                List<String[]> boxes = activities.getOrDefault("readbox", List.of());
                if (boxes.isEmpty()) return result(1, "no box activity", null);
                String[] b = boxes.get(0);
                return ok(obj("id", Integer.parseInt(b[0]), "itemList", List.of(obj("itemKey", b[1], "realBoxId", Integer.parseInt(b[2]),
                        "clearCountdown", Integer.parseInt(b[4]), "box", obj("id", Integer.parseInt(b[2]), "userAmount", 0, "amount", Integer.parseInt(b[3])),
                        "popup", obj("title", b[5], "content", b[6], "buttonContent", b[7])))));
            }
            case "/activity/book/recommend/get": { // HomeNewWelfareFragment.fetchRecBookSheet -> RecBookSheetBody
                List<Object> list = new ArrayList<>();
                String button = "";
                for (String[] r : activities.getOrDefault("recommend", List.of())) {
                    button = r[0];
                    for (String id : r[1].split(",")) {
                        Book b = book(id);
                        if (b == null) continue;
                        list.add(obj("bookId", b.id, "picUrl", coverUrl(b, base), "bookNameNoQuotation", b.name, "bookDescription", b.description,
                                "popularCountStr", "" + b.readers, "tag", b.tags.get(0), "chapterName", b.chapters.isEmpty() ? "" : b.chapters.get(0)[2],
                                "chapterContent", b.chapters.isEmpty() ? "" : b.chapters.get(0)[3]));
                    }
                }
                return ok(obj("book_recommend_get", list, "btnDesc", obj("btnDesc", button)));
            }
            case "/activity/popup/list": { // PopupRepository.fetchBookPopups (book_id) -> PopupBean list; FloatViewAndBannerCache (pop_type) -> floats and banners
                if (q.containsKey("pop_type")) return ok(List.of()); // the data holds no float or banner
                return ok(popups.stream().filter(p -> p[4].equals(q.get("book_id"))).map(p -> obj("id", Integer.parseInt(p[0]),
                        "pop_template", Integer.parseInt(p[1]), "position", Integer.parseInt(p[2]), "title", p[3],
                        "img_url", base + "/cover/" + p[4] + ".png", "bookId", p[4], "gift_info", List.of())).collect(Collectors.toList()));
            }
            case "/common/ab_test/exp_info": { // AbTestConfig.syncConfig -> ABTestBodyItem list: the groups of the features asked for
                List<String> keys = Arrays.asList(q.getOrDefault("functionKeys", "").split(","));
                return ok(activities.getOrDefault("abtest", List.of()).stream().filter(a -> keys.contains(a[0]))
                        .map(a -> obj("functionKey", a[0], "userGroupId", a[1], "operation", obj("id", a[2]))).collect(Collectors.toList()));
            }
        }
        return null;
    }

    /** Whether the user may still enter an invitation code (a new user who has entered none). */
    static boolean newUser(String[] user) {
        String[] c = inviteCodes.get(user[0]);
        return c != null && c[1].equals("1") && !invitedBy.containsKey(user[0]);
    }

    /** The campaign as the user sees it: the inviting side (their code's page, its prize) and the invited side. */
    static Map<String, Object> invitationEntry(String[] user, String base) {
        String[] code = inviteCodes.get(user[0]);
        boolean cash = invitation[2].equals("1");
        long invited = code == null ? 0 : invitedBy.values().stream().filter(code[0]::equals).count();
        return obj("actId", invitation[0], "type", Integer.parseInt(invitation[1]), "isCashType", cash,
                "inviter", obj("linkUrl", code == null ? "" : base + "/invite/" + code[0] + ".html", "prizeAmount", Integer.parseInt(invitation[3]),
                        "canInvite", code != null, "picUrl", ""),
                "invitees", obj("actId", invitation[0], "type", Integer.parseInt(invitation[1]), "isCashType", cash, "isNewUser", newUser(user),
                        "user", invitedBy.containsKey(user[0]) ? nick(inviteCodes.entrySet().stream().filter(e -> e.getValue()[0].equals(invitedBy.get(user[0])))
                                .map(Map.Entry::getKey).findFirst().orElse("")) : "",
                        "prizeAmount", Integer.parseInt(invitation[4]), "rechargeAmount", invitation[5], "invitedAmount", invited,
                        "invitedAllAmount", invited * Integer.parseInt(invitation[3]), "countDown", Long.parseLong(invitation[6]),
                        "isCompleteInvitation", invitedBy.containsKey(user[0]) ? 1 : 0,
                        "invitationResult", invitedBy.containsKey(user[0]) ? invitationResult(user) : null));
    }

    /** What entering a code gave the user: the inviter, the prize and the recharge that unlocks it. */
    static Map<String, Object> invitationResult(String[] user) {
        String inviter = inviteCodes.entrySet().stream().filter(e -> e.getValue()[0].equals(invitedBy.get(user[0])))
                .map(Map.Entry::getKey).findFirst().orElse("");
        return obj("actId", invitation[0], "user", nick(inviter), "isCashType", invitation[2].equals("1"),
                "prizeAmount", Integer.parseInt(invitation[4]), "rechargeAmount", invitation[5], "countDown", Long.parseLong(invitation[6]),
                "completeInvitation", 1);
    }

    /** The running retain activity and its tasks (ActivityPrizeInfo); no prize is waiting. */
    static Map<String, Object> activityAndPrize() {
        List<String[]> retain = activities.getOrDefault("retain", List.of());
        if (retain.isEmpty()) return obj();
        return obj("onGoingActivity", obj("id", Integer.parseInt(retain.get(0)[0]), "taskList", retain.stream().map(r -> obj("id", Integer.parseInt(r[1]),
                "activityId", Integer.parseInt(r[0]), "readMotivationWindowText", r[2], "readMotivationButtonText", r[3])).collect(Collectors.toList())));
    }

    /** The sign-up code mailed to the address (what its owner reads in the mail), or null. */
    public static String mailedCode(String email) {
        String[] sent = mailedCodes.get(email.toLowerCase());
        return sent == null ? null : sent[1];
    }

    /**
     * A category's books as CategoryDetailFragment filters them: book_status 0 all, 1 free, 3 complete (4, VIP:
     * no book is); order "update" newest first, "score" best first, else ("download") most read first.
     */
    static List<Book> categoryBooks(Map<String, String> q) {
        String status = q.getOrDefault("book_status", "0"), order = q.getOrDefault("order", "download");
        return books.stream().filter(b -> q.getOrDefault("category_id", "").equals("" + b.category)
                        && (status.equals("0") || status.equals("1") && price(b).equals("Free") || status.equals("3") && b.complete))
                .sorted(order.equals("update") ? Comparator.comparing((Book b) -> b.published).reversed()
                        : order.equals("score") ? Comparator.comparingDouble((Book b) -> -b.score) : Comparator.comparingInt((Book b) -> -b.readers))
                .collect(Collectors.toList());
    }

    /** The store's side of a paid Play purchase: the token it gave for the product. Only a test calls this. */
    public static void storePaid(String purchaseToken, String productId) {
        paidTokens.put(purchaseToken, productId);
    }

    /** Where a chapter the user may read is downloaded: a file under a fresh key (canDownload 1). */
    static Map<String, Object> chapterDownload(Book b, String[] c, String base) {
        String key = UUID.randomUUID() + ".txt";
        chapterFiles.put(key, c[2] + "\n\n" + c[3]);
        return obj("canDownload", 1, "url", base + "/chapter/" + key + "?bid=" + b.id); // a query, as the app adds its own to it (CacheFeeTask's "&ao=1")
    }

    /**
     * CacheFeeTask's answer for chapter cp (from 1) of a book: a free chapter with its download (FeeType -1), any
     * other to be ordered (FeeType 2, no download); NextCacheMaxNum: the free chapters from cp on, up to the first paid one.
     */
    static Map<String, Object> chapterFee(Book b, String cp, String base) {
        String[] c = b.chapters.stream().filter(x -> x[0].equals(cp)).findFirst().orElse(null);
        if (c == null) return result(404, "no such chapter", null);
        boolean free = Double.parseDouble(c[1]) == 0;
        long next = b.chapters.subList(b.chapters.indexOf(c), b.chapters.size()).stream().takeWhile(x -> Double.parseDouble(x[1]) == 0).count();
        return obj("Data", obj("Charging", obj("FeeType", free ? -1 : 2, "OrderUrl", "", "NextCacheMaxNum", next),
                "DownloadInfo", obj("FileId", b.id, "DownloadUrl", free ? chapterDownload(b, c, base).get("url") : "")));
    }

    /** ChapterCache's chapter list (XML, ids from 1) from chapter sid on. */
    static String chapterListXml(Book b, int sid) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><cb><vs>1</vs><bs>N</bs><page><totalRecord>")
                .append(b.chapters.size()).append("</totalRecord></page><cls>");
        for (String[] c : b.chapters.subList(Math.min(Math.max(0, sid - 1), b.chapters.size()), b.chapters.size())) {
            xml.append("<cp><id>").append(c[0]).append("</id><cn>").append(c[2].replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</cn><cv>0</cv><cs>0</cs></cp>");
        }
        return xml.append("</cls></cb>").toString();
    }

    static Comic comic(String id) {
        return comics.stream().filter(x -> ("" + x.id).equals(id)).findFirst().orElse(null);
    }

    /** A comic chapter's header read online (the cartcore header): its pages' pictures and the whole chapter file. */
    static Map<String, Object> comicHeader(Comic c, int chapter, String base) {
        List<Object> pageList = new ArrayList<>();
        for (int i = 1; i <= c.pages; i++) {
            pageList.add(obj("index", i, "type", "", "url", base + "/comic/" + c.id + "/" + chapter + "/" + i + ".png",
                    "width", 90, "height", 120, "size", comicPage(c, i).length));
        }
        return obj("bookID", "" + c.id, "bookName", c.name, "chapID", chapter, "chapName", "Chapter " + chapter,
                "epubURL", base + "/comic/" + c.id + "/" + chapter + ".zip", "pageList", pageList);
    }

    /**
     * A comic's chapters (chapter_id, or chapter_ids "1,3"): their fee (/download/fee_tpl/chapter[/discrete]), free when
     * among its free chapters or bought, and their download (/download/chapter buys one with the user's coins): each
     * chapter's header, read online or leading to its whole file.
     */
    static Map<String, Object> comicDownload(String path, Comic c, Map<String, String> q, String base) {
        String[] user = users.get(q.getOrDefault("usr", ""));
        List<Integer> ids = new ArrayList<>();
        for (String id : q.getOrDefault("chapter_ids", q.getOrDefault("chapter_id", "")).split(",")) {
            if (id.matches("\\d+") && Integer.parseInt(id) >= 1 && Integer.parseInt(id) <= c.chapters) ids.add(Integer.parseInt(id));
        }
        if (ids.isEmpty()) return result(404, "no such chapter", null);
        if (path.equals("/download/chapter") && user != null && ids.get(0) > c.free && coins(user[0]) >= c.price
                && !boughtChapters.contains(user[0] + "/" + c.id + "/" + ids.get(0))) {
            coins.merge(user[0], -c.price, Integer::sum);
            boughtChapters.add(user[0] + "/" + c.id + "/" + ids.get(0));
            boughtTimes.put(user[0] + "/" + c.id + "/" + ids.get(0), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        }
        int price = 0;
        List<Object> chapters = new ArrayList<>();
        for (int id : ids) {
            price += id <= c.free || user != null && boughtChapters.contains(user[0] + "/" + c.id + "/" + id) ? 0 : c.price;
            chapters.add(obj("id", id, "url", base + "/comic/" + c.id + "/" + id + ".zyh"));
        }
        int balance = user == null ? 0 : coins(user[0]);
        Map<String, Object> download = price == 0 ? obj("canDownload", 1, "url", base + "/comic/" + c.id + "/" + ids.get(0) + ".zyh",
                "is_chapter_divided", true, "chapters", chapters) : obj("canDownload", 0);
        if (path.equals("/download/chapter")) return price == 0 ? ok(download) : result(50001, "not bought", null);
        return ok(obj("is_download", price == 0, "fee_info", obj("book_id", "" + c.id, "book_name", c.name, "start_chapter_id", ids.get(0),
                "end_chapter_id", ids.get(ids.size() - 1), "chapter_name", "Chapter " + ids.get(0), "fee_chapter_count", ids.size(),
                "fee_unit", 20, "price", price, "coin_balance", balance, "is_recharging_needed", balance < price), "download_info", download));
    }

    /** A store book's chapter fee template (FeeResultBean): its price, the user's balance, and its download once owned. */
    static Map<String, Object> chapterFeeTpl(Book b, String[] c, String[] user, String base) {
        int price = (int) Double.parseDouble(c[1]), balance = user == null ? 0 : coins(user[0]);
        boolean owned = price == 0 || user != null && boughtChapters.contains(user[0] + "/" + b.id + "/" + c[0]);
        return obj("is_download", owned, "fee_info", obj("book_id", "" + b.id, "book_name", b.name,
                "start_chapter_id", Integer.parseInt(c[0]), "end_chapter_id", Integer.parseInt(c[0]), "chapter_name", c[2], "fee_chapter_count", 1,
                "fee_unit", 20, "price", price, "coin_balance", balance, "is_recharging_needed", !owned && balance < price),
                "download_info", owned ? chapterDownload(b, c, base) : obj("canDownload", 0));
    }

    /** The user's coin balance, as top-ups and chapter purchases left it. */
    public static int coins(String user) {
        return coins.getOrDefault(user, 0);
    }

    /** The records of one kind (charge, voucher, coupon) that belong to the user. */
    static java.util.stream.Stream<String[]> owned(String kind, String[] user) {
        return purchases.stream().filter(f -> f[0].equals(kind) && f[1].equals(user[0]));
    }

    static Map<String, Object> rankCategory(String id, String name) {
        return obj("categoryId", id, "rankingName", name, "list", Arrays.asList(
                obj("rankingId", id + "-readers", "rankingType", "readers", "rankingTypeName", "Most read", "rankingRuleId", "readers", "content", ""),
                obj("rankingId", id + "-score", "rankingType", "score", "rankingTypeName", "Top rated", "rankingRuleId", "score", "content", "")));
    }

    /** A book as a store section item (BaseStoreItemBean: value is the book id, image its cover). */
    static Map<String, Object> storeItem(Book b, String base) {
        return obj("id", "" + b.id, "value", "" + b.id, "value_type", "book", "book_type", 1, "name", b.name, "author", b.author,
                "desc", b.description, "image", coverUrl(b, base), "popular_count", b.readers, "score", b.score, "tags", b.tags);
    }

    /** A book in snake_case lists (RecommendItem, BookCover, category books). */
    static Map<String, Object> summary(Book b, String base) {
        return obj("book_id", "" + b.id, "book_name", b.name, "book_full_name", b.name, "book_type", 1, "author", b.author,
                "desc", b.description, "score", b.score, "pic_url", coverUrl(b, base), "popular_count", b.readers,
                "is_complete", b.complete ? 1 : 0, "tags", b.tags);
    }

    static Map<String, Object> comment(Comment c, boolean withReplies) {
        List<Comment> replies = repliesOf(c);
        Map<String, Object> m = obj("id", "" + c.id, "content", c.content, "agree", c.agree, "vote", c.vote, "reply", replies.size(),
                "reply_all", replies.size(), "create_time", c.time, "status", c.deleted ? "delete" : "1",
                "user", obj("name", c.user, "nick", nick(c.user), "avatar", "", "is_vip", false));
        if (withReplies) {
            m.put("reply_list", replies.stream().map(BackendServer::reply).collect(Collectors.toList()));
        }
        return m;
    }

    /** A reply as CommentReplyBean.parse reads it. */
    static Map<String, Object> reply(Comment r) {
        return obj("id", "" + r.id, "content", r.content, "create_time", r.time, "user_name", r.user, "user_nick", nick(r.user),
                "user_avatar", "", "status", r.deleted ? "delete" : "1");
    }

    static List<Comment> repliesOf(Comment c) {
        return comments.stream().filter(r -> ("" + c.id).equals(r.root)).collect(Collectors.toList());
    }

    static Comment commentById(String id) {
        return comments.stream().filter(c -> ("" + c.id).equals(id)).findFirst().orElse(null);
    }

    static Comment addComment(String topic, String user, int vote, String time, String content, String root) {
        Comment c = new Comment();
        c.id = comments.size() + 1;
        c.topic = topic;
        c.user = user;
        c.vote = vote;
        c.time = time;
        c.content = content;
        c.root = root == null || root.isEmpty() ? null : root;
        comments.add(c);
        return c;
    }

    /** The book's comments (not replies), newest first. */
    static List<Comment> roots(String topic) {
        return comments.stream().filter(c -> c.root == null && c.topic.equals(topic))
                .sorted(Comparator.comparing((Comment c) -> c.time).reversed()).collect(Collectors.toList());
    }

    public static String nick(String name) {
        String[] u = users.get(name);
        return u == null ? name : u[3];
    }

    static String price(Book b) {
        double sum = b.chapters.stream().mapToDouble(c -> Double.parseDouble(c[1])).sum();
        return sum == 0 ? "Free" : sum + " coins";
    }

    static Book book(String id) {
        return books.stream().filter(b -> ("" + b.id).equals(id)).findFirst().orElse(null);
    }

    /** A book list as the list and detail parsers read it; its cover is its first book's. */
    static Map<String, Object> bookList(String[] l, String base) {
        String[] owner = users.get(l[1]);
        String[] ids = l[5].split(",");
        return obj("id", l[0], "name", l[2], "description", l[3], "tags", Arrays.asList(l[4].split(",")), "count", ids.length,
                "total", ids.length, "like", Integer.parseInt(l[6]), "fav_num", Integer.parseInt(l[7]), "comment_num", roots("booklist/" + l[0]).size(),
                "create_time", l[8], "update_time", l[8], "user_name", l[1], "user_nick", owner == null ? l[1] : owner[3], "user_level", 1,
                "avatar", "", "cover", coverUrl(book(ids[0]), base), "type", "1", "status", "normal", "likable", "true",
                "favorite_able", "true", "can_add", "yes", "is_public", "public");
    }

    static String coverUrl(Book b, String base) {
        return base + "/cover/" + b.id + ".png";
    }

    /** The book's cover: a plain PNG in its colour with a lighter band where a title would go. */
    static byte[] cover(String id) throws IOException {
        Book b = book(id);
        Color colour = new Color(Integer.parseInt(b == null ? "999999" : b.colour, 16));
        BufferedImage img = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 120, 160);
        g.setColor(colour.brighter());
        g.fillRect(10, 40, 100, 30);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A category's picture: a plain dark PNG bearing its name in white. */
    static byte[] categoryPicture(String name) throws IOException {
        BufferedImage img = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x3B5B8E));
        g.fillRect(0, 0, 300, 100);
        g.setColor(Color.WHITE);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 32));
        g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.drawString(name, (300 - g.getFontMetrics().stringWidth(name)) / 2, 62);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * A font this machine has (the TrueType file under /usr/share/fonts that the data names), its name table
     * replaced by one whose family (name id 1) is the font's show name, so it draws and installs under that name.
     */
    static byte[] font(String name, String machineFont) {
        byte[] ttf;
        try {
            ttf = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/usr/share/fonts", machineFont));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String[] names = {name, "Regular", name, name.replace(" ", "")}; // name ids 1, 2, 4, 6
        int[] ids = {1, 2, 4, 6};
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        java.nio.ByteBuffer table = java.nio.ByteBuffer.allocate(6 + 12 * ids.length);
        table.putShort((short) 0).putShort((short) ids.length).putShort((short) (6 + 12 * ids.length)); // format, count, string offset
        for (int i = 0; i < ids.length; i++) {
            byte[] t = names[i].getBytes(StandardCharsets.UTF_16BE);
            table.putShort((short) 3).putShort((short) 1).putShort((short) 0x409).putShort((short) ids[i]) // Windows, Unicode, en-US
                    .putShort((short) t.length).putShort((short) text.size());
            text.write(t, 0, t.length);
        }
        byte[] nameTable = new byte[table.capacity() + text.size()];
        System.arraycopy(table.array(), 0, nameTable, 0, table.capacity());
        System.arraycopy(text.toByteArray(), 0, nameTable, table.capacity(), text.size());
        // the new table goes at the end (4-byte aligned); the name record of the table directory points at it
        int at = (ttf.length + 3) & ~3;
        java.nio.ByteBuffer out = java.nio.ByteBuffer.allocate(at + ((nameTable.length + 3) & ~3));
        out.put(ttf).position(at);
        out.put(nameTable);
        for (int i = 0, n = out.getShort(4); i < n; i++) {
            int rec = 12 + 16 * i;
            if (out.getInt(rec) == 0x6E616D65) { // "name"
                long sum = 0;
                java.nio.ByteBuffer t = java.nio.ByteBuffer.wrap(Arrays.copyOf(nameTable, (nameTable.length + 3) & ~3));
                while (t.hasRemaining()) sum += t.getInt() & 0xFFFFFFFFL;
                out.putInt(rec + 4, (int) sum).putInt(rec + 8, at).putInt(rec + 12, nameTable.length);
            }
        }
        return out.array();
    }

    /** A skin package: a zip naming the skin (the stand-in has no skin resources to send). */
    static byte[] skin(String name) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("skin.txt"));
            zip.write(name.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The newest release's package: a zip whose one entry names its version and notes (the app only keeps it for installing). */
    static byte[] release() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("release.txt"));
            zip.write((appUpdate[0] + "\n" + appUpdate[2].replace(";", "\n") + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * A chapter file as the comic decoder stand-in reads it: a zip with "header.json" (the chapter header
     * CartoonBookUtil.parseHeader2 reads) and one PNG per page named after its index.
     */
    static byte[] comicChapter(Comic c, int chapter) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            List<Object> pageList = new ArrayList<>();
            List<byte[]> pictures = new ArrayList<>();
            for (int i = 1; i <= c.pages; i++) {
                byte[] png = comicPage(c, i);
                pictures.add(png);
                pageList.add(obj("index", i, "type", "", "url", "", "width", 90,
                        "height", 120, "size", png.length));
            }
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("header.json"));
                zip.write(json(obj("bookID", "" + c.id, "bookName", c.name, "chapID", chapter, "chapName", "Chapter " + chapter,
                        "pageList", pageList)).getBytes(StandardCharsets.UTF_8));
                for (int i = 0; i < pictures.size(); i++) {
                    zip.putNextEntry(new java.util.zip.ZipEntry((i + 1) + ".png"));
                    zip.write(pictures.get(i));
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A comic page's picture (PNG): the comic's colour with a band that moves down page by page. */
    static byte[] comicPage(Comic c, int i) {
        try {
            BufferedImage img = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(Integer.parseInt(c.colour, 16)));
            g.fillRect(0, 0, 90, 120);
            g.setColor(Color.WHITE);
            g.fillRect(10, 10 + (i - 1) * 100 / c.pages, 70, 100 / c.pages);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int pages(List<?> all, int size) {
        return Math.max(1, (all.size() + size - 1) / size);
    }

    static int num(Map<String, String> q, String key, int def) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * The cloud shelf: its books (list, changes since a time, delete) and the notes of its books
     * (upload keeps a book's {bookbase, bookmarks, booknotes}; download answers them).
     */
    static String cloud(String path, String query, String body) {
        Map<String, String> q = new HashMap<>();
        parseForm(query, q);
        switch (path) {
            case "/cloud/book/list": // app.cloud.BookListFetchTask -> BookSyncUtils.parseBookInfo
            case "/cloud/book/update": { // app.cloud.ChapterPageFetchTask -> BookSyncUtils.parseBookList
                List<Book> in = cloudBooks.stream().map(BackendServer::book).filter(b -> b != null).collect(Collectors.toList());
                int page = num(q, "pageIndex", 1), size = 20;
                List<Object> list = slice(in, page, size).stream().map(b -> obj("bookId", "" + b.id, "bookName", b.name, "author", b.author,
                        "ext", cloudFile(b)[0], "updateTime", cloudFile(b)[1].isEmpty() ? 0 : time(cloudFile(b)[1]))).collect(Collectors.toList());
                return json(obj("status", "0", "res", obj("totalPages", pages(in, size), "total", in.size(), "bookList", list)));
            }
            case "/cloud/book/delete": { // app.cloud.CloudBookDeleteTask: delItems[].bookid
                Matcher m = Pattern.compile("\"bookid\":\"([^\"]*)\"").matcher(body);
                while (m.find()) {
                    cloudBooks.remove(m.group(1));
                    cloudNotes.remove(m.group(1));
                }
                return json(obj("status", "0", "msg", ""));
            }
            case "/cloud/note/upload": // app.cloud.SingleBookUploadTask: books[] = {bookbase, bookmarks, booknotes}
                for (String book : objectsAfter(body, "\"books\":")) {
                    Matcher m = Pattern.compile("\"bookid\":\"?([^\",}]*)").matcher(book);
                    if (m.find()) {
                        cloudNotes.put(m.group(1), book);
                        if (!cloudBooks.contains(m.group(1))) cloudBooks.add(m.group(1));
                    }
                }
                return json(obj("status", "0", "msg", ""));
            case "/cloud/note/download": { // app.cloud.SyncRequestTask / VersionSyncTask -> BookSyncMerger.parseSyncData
                StringJoiner res = new StringJoiner(",", "[", "]");
                Matcher m = Pattern.compile("\"bookkey\":\"([^\"]*)\"").matcher(body);
                List<String> keys = new ArrayList<>();
                while (m.find()) keys.add(m.group(1));
                cloudNotes.forEach((id, book) -> {
                    if (keys.contains(id) || keys.isEmpty() || keys.stream().noneMatch(cloudNotes::containsKey)) res.add(book);
                });
                return "{\"status\":\"0\",\"msg\":\"\",\"res\":" + res + "}";
            }
        }
        return json(obj("status", "1", "msg", "no such path: " + path));
    }

    /** The cloud book's {file type, last updated} as the data gives them; a book uploaded only has neither. */
    static String[] cloudFile(Book b) {
        return cloudFiles.getOrDefault("" + b.id, new String[]{"", ""});
    }

    static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(text, e);
        }
    }

    /**
     * The cloud shelf's plain-text calls (URL.getIcloudHost): a cloud book's download info
     * (ActivityCloud.openBookFromList) and removing books (CloudBookAdapter's Remove, BatchRequestTask).
     */
    static String cloudStorage(String path, Map<String, String> q, String base) {
        switch (path) {
            case "/cloud/storage2/getCloudBookInfoV2": { // ActivityCloud$BookOpenListener: res.bookInfo, a JSON text -> BookSyncUtils.parseBookInfo
                Book b = cloudBooks.contains(q.get("bookId")) ? book(q.get("bookId")) : null;
                if (b == null || cloudFile(b)[0].isEmpty()) return json(obj("status", "1", "msg", "no such cloud book"));
                return json(obj("status", "0", "msg", "", "res", obj("bookInfo", json(obj("bookId", "" + b.id, "bookName", b.name,
                        "author", b.author, "ext", cloudFile(b)[0], "drmAuth", false, "bookVersion", 1,
                        "downloadUrl", base + "/r/download?type=2&pr=0&price=0&feeUnit=20&isCloud=1&bid=" + b.id)))));
            }
            case "/cloud/storage2/delBooks": { // bookIds: comma-separated
                for (String id : q.getOrDefault("bookIds", "").split(",")) {
                    cloudBooks.remove(id);
                    cloudNotes.remove(id);
                }
                return json(obj("status", "0", "msg", ""));
            }
        }
        return json(obj("status", "1", "msg", "no such path: " + path));
    }

    /** A cloud book's file, in its file type: the chapters as text (txt), or an EPUB of one XHTML page a chapter. */
    static byte[] bookFile(Book b, String ext) throws IOException {
        if (ext.equals("txt")) {
            StringBuilder text = new StringBuilder();
            for (String[] c : b.chapters) text.append(c[2]).append("\n\n").append(c[3]).append("\n\n");
            return text.toString().getBytes(StandardCharsets.UTF_8);
        }
        if (!ext.equals("epub")) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("mimetype"));
            zip.write("application/epub+zip".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new java.util.zip.ZipEntry("META-INF/container.xml"));
            zip.write(("<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>")
                    .getBytes(StandardCharsets.UTF_8));
            StringBuilder items = new StringBuilder(), spine = new StringBuilder();
            for (int i = 0; i < b.chapters.size(); i++) {
                String[] c = b.chapters.get(i);
                items.append("<item id=\"c").append(i).append("\" href=\"c").append(i).append(".xhtml\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"c").append(i).append("\"/>");
                zip.putNextEntry(new java.util.zip.ZipEntry("OEBPS/c" + i + ".xhtml"));
                zip.write(("<html xmlns=\"http://www.w3.org/1999/xhtml\"><body><h1>" + c[2] + "</h1><p>" + c[3].replace("\n", "</p><p>")
                        + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            }
            zip.putNextEntry(new java.util.zip.ZipEntry("OEBPS/content.opf"));
            zip.write(("<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                    + "<dc:title>" + b.name + "</dc:title><dc:creator>" + b.author + "</dc:creator></metadata><manifest>" + items
                    + "</manifest><spine>" + spine + "</spine></package>").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** A mission task: its gifts (drawable once the progress reaches the target) and its one target. */
    static Map<String, Object> task(String[] t) {
        List<Map<String, Object>> gifts = gifts(t);
        boolean canDraw = gifts.stream().anyMatch(g -> (int) g.get("can_draw") == 1);
        return obj("id", Integer.parseInt(t[0]), "type_id", Integer.parseInt(t[1]), "display_name", t[2], "description", t[3],
                "show_progressbar", 1, "status", obj("can_draw", canDraw), "gift_list", gifts,
                "target_list", Arrays.asList(obj("value", Integer.parseInt(t[5]), "current", Integer.parseInt(t[4]),
                        "gift_ids", gifts.stream().map(g -> g.get("id")).collect(Collectors.toList()))));
    }

    static List<Map<String, Object>> gifts(String[] t) {
        List<Map<String, Object>> gifts = new ArrayList<>();
        boolean reached = Integer.parseInt(t[4]) >= Integer.parseInt(t[5]);
        for (String g : t[6].split(";")) {
            String[] p = g.split(":"); // id:type:amount (type 284 coins, 9047 voucher, 530 experience)
            boolean drawn = drawnGifts.contains(t[0] + "/" + p[0]);
            gifts.add(obj("id", Integer.parseInt(p[0]), "type_id", Integer.parseInt(p[1]),
                    "name", p[1].equals("284") ? " coins" : p[1].equals("9047") ? " voucher" : " exp",
                    "value", obj("amount", Integer.parseInt(p[2])), "is_drawed", drawn ? 1 : 0, "can_draw", reached && !drawn ? 1 : 0));
        }
        return gifts;
    }

    /** The user's level: every 100 experience (100 to start, plus the experience gifts taken) is one. */
    static Map<String, Object> missionLevel() {
        int exp = 100;
        for (String[] t : tasks) {
            for (Map<String, Object> g : gifts(t)) {
                if ((int) g.get("type_id") == 530 && (int) g.get("is_drawed") == 1) exp += (int) ((Map<?, ?>) g.get("value")).get("amount");
            }
        }
        return obj("level", exp / 100, "exp", exp, "next_exp", obj("level", exp / 100 + 1, "exp_start", (exp / 100 + 1) * 100));
    }

    /** The JSON objects of the array that follows the key, as text. */
    static List<String> objectsAfter(String body, String key) {
        List<String> found = new ArrayList<>();
        int i = body.indexOf(key);
        if (i < 0) return found;
        int depth = 0, start = -1;
        boolean text = false;
        for (i = body.indexOf('[', i) + 1; i > 0 && i < body.length(); i++) {
            char c = body.charAt(i);
            if (text) {
                if (c == '\\') i++;
                else if (c == '"') text = false;
            } else if (c == '"') text = true;
            else if (c == '{' && depth++ == 0) start = i;
            else if (c == '}' && --depth == 0) found.add(body.substring(start, i + 1));
            else if (c == ']' && depth == 0) break;
        }
        return found;
    }

    static byte[] gzip(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(out)) {
            z.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    static String gunzip(byte[] bytes) throws IOException {
        if (bytes.length == 0) return "";
        try (InputStream z = new GZIPInputStream(new ByteArrayInputStream(bytes))) {
            return new String(z.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static Map<String, Object> ok(Object body) {
        return result(0, "", body);
    }

    /** A launch-screen operation ad (AdOpenScreeConfigModelV2); its picture's path is not served. */
    static Map<String, Object> launchAd(String[] a, String base) {
        return obj("adId", a[0], "adType", "operation", "imgUrl", base + "/launch/" + a[1] + ".png", "imgUrlId", Integer.parseInt(a[1]));
    }

    static Map<String, Object> result(int code, String msg, Object body) {
        return obj("code", code, "msg", msg, "body", body);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object o) {
        if (o == null) return "null";
        if (o instanceof Number || o instanceof Boolean) return o.toString();
        if (o instanceof Map) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            ((Map<?, ?>) o).forEach((k, v) -> j.add(json(k) + ":" + json(v)));
            return j.toString();
        }
        if (o instanceof Collection) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            for (Object v : (Collection<?>) o) j.add(json(v));
            return j.toString();
        }
        StringBuilder s = new StringBuilder("\"");
        for (char c : o.toString().toCharArray()) {
            if (c == '"' || c == '\\') s.append('\\').append(c);
            else if (c < 0x20) s.append(String.format("\\u%04x", (int) c));
            else s.append(c);
        }
        return s.append('"').toString();
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
