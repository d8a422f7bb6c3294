/*
 * Stand-in for the web service that the app calls (programs we0030 and we0060, the upload servlet
 * and the stored files), which can't be had here. A small working replacement: it keeps its data
 * in memory, seeded from stubs/data/data.json, and computes every answer from that data and from
 * what the app sent.
 */
package webservice;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** Rows per page of every paged answer. */
    public static final int PAGE_SIZE = 3;
    public static final String NO_DATA = "暂无数据";

    /** The data file's contents, and what the app adds to them. */
    public static class Data {
        public Map<String, Object> signedInUser;
        public String cmpPhotoPath;
        public String ULMaxFileSize;
        public String ULMaxImgSize;
        public List<Map<String, String>> resFrom;
        public List<School> schools;
        public List<Resource> resources;
        public List<Discussion> discussions;
    }

    public static class School {
        public String schId, schNm, province, mailingAddr, zipCode, webSit;
        public boolean union, applied;
        public List<Map<String, String>> majors;
    }

    public static class Resource {
        public String resId, resTitle, resFileType, resFileTypeId, resSize, createDt;
        public String savePath, mobileSavePath, thumbPath, resExplain, resFrom, discussFlg, uploadUserNm, fileName;
        public List<String> schIds;
    }

    public static class Discussion {
        public String discussId, resId, schId, name, schPhotoPath, cmpPhotoPath, createDt, comment;
        public List<String> agrees = new ArrayList<>();
        public List<Map<String, String>> replies = new ArrayList<>();
    }

    /** A request the app got wrong: answered with an HTTP error. */
    static class BadRequest extends Exception {
        final int code;

        BadRequest(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final File dataDir;
    public final Data data;
    /** Where the stored files live: the seed files, then the uploads. */
    private File root;
    private HttpServer server;
    private int seq;

    public StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.data = gson.fromJson(Files.readString(new File(dataDir, "data.json").toPath()), Data.class);
    }

    /** Starts on 127.0.0.1 at the port (0: a free one); returns the base URL. */
    public String start(int port) throws IOException {
        root = Files.createTempDirectory("we-stub").toFile();
        copy(new File(dataDir, "files"), new File(root, "files"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void copy(File from, File to) throws IOException {
        to.mkdirs();
        for (File f : from.listFiles()) {
            if (f.isDirectory()) {
                copy(f, new File(to, f.getName()));
            } else {
                Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] answer;
        int code = 200;
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                answer = file(path);
            } else if ("UploadServlet".equals(path)) {
                answer = upload(ex).getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject param = JsonParser.parseString(
                        new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                answer = call(path, param).getBytes(StandardCharsets.UTF_8);
            }
        } catch (BadRequest e) {
            code = e.code;
            answer = e.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 400;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        OutputStream out = ex.getResponseBody();
        out.write(answer);
        out.close();
    }

    private byte[] file(String path) throws IOException, BadRequest {
        File f = new File(root, path).getCanonicalFile();
        if (!f.getPath().startsWith(root.getCanonicalPath() + File.separator) || !f.isFile()) {
            throw new BadRequest(404, "no file " + path);
        }
        return Files.readAllBytes(f.toPath());
    }

    private synchronized String upload(HttpExchange ex) throws IOException, BadRequest {
        String query = ex.getRequestURI().getRawQuery();
        if (query == null || !query.startsWith("fileName=")) {
            throw new BadRequest(400, "fileName missing");
        }
        String name = new File(URLDecoder.decode(query.substring(9), "UTF-8")).getName();
        String tempPath = "temp/" + (++seq) + "_" + name;
        File f = new File(root, tempPath);
        f.getParentFile().mkdirs();
        try (InputStream in = ex.getRequestBody()) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return tempPath;
    }

    private static String param(JsonObject p, String key) throws BadRequest {
        if (!p.has(key) || p.get(key).isJsonNull()) {
            throw new BadRequest(400, "missing param " + key);
        }
        return p.get(key).getAsString();
    }

    private static String optParam(JsonObject p, String key) {
        return p.has(key) && !p.get(key).isJsonNull() ? p.get(key).getAsString() : null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private synchronized String call(String path, JsonObject p) throws BadRequest, IOException {
        switch (path) {
            case "we0060/getSchNotUnionlist":
                return schList(p, false);
            case "we0060/getSchUnionlist":
                return schList(p, true);
            case "we0060/getSchDetailInfo":
                return gson.toJson(school(param(p, "schId")));
            case "we0060/commitUnionApply":
                School applied = school(param(p, "schId"));
                param(p, "applyTitle");
                param(p, "applyComment");
                applied.applied = true;
                return "1";
            case "we0030/getResInfo":
                return resInfo(p);
            case "we0030/getPublicInfo":
                return publicInfo();
            case "we0030/uploadRes":
                return uploadRes(p);
            case "we0030/getRes":
                return res(param(p, "resId"));
            case "we0030/getDiscussInfo":
                return discussInfo(p);
            case "we0030/reply":
                return reply(p);
            case "we0030/discussAgree":
                return agree(p);
            case "we0030/getReplyInfo":
                return replyInfo(p);
            default:
                throw new BadRequest(404, "unknown call " + path);
        }
    }

    /** One page of rows as {totalPageNo, noData, detailDtoList}; noData only when there are none. */
    private String page(JsonObject p, List<?> rows) throws BadRequest {
        int pageNo = Integer.parseInt(param(p, "current_page_no"));
        param(p, "total_pages");
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("totalPageNo", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int from = Math.min(rows.size(), Math.max(0, (pageNo - 1) * PAGE_SIZE));
        dto.put("detailDtoList", rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
        if (rows.isEmpty()) {
            dto.put("noData", NO_DATA);
        }
        return gson.toJson(dto);
    }

    private School school(String schId) throws BadRequest {
        for (School s : data.schools) {
            if (s.schId.equals(schId)) {
                return s;
            }
        }
        throw new BadRequest(404, "no school " + schId);
    }

    private String schList(JsonObject p, boolean union) throws BadRequest {
        String keyword = optParam(p, "searchKeyWord");
        List<Map<String, String>> rows = new ArrayList<>();
        for (School s : data.schools) {
            if (s.union == union && (keyword == null || s.schNm.contains(keyword))) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("schId", s.schId);
                row.put("schNm", s.schNm);
                row.put("schStatus", union ? "已合作" : s.applied ? "已申请合作" : "未合作");
                rows.add(row);
            }
        }
        return page(p, rows);
    }

    private Resource resource(String resId) throws BadRequest {
        for (Resource r : data.resources) {
            if (r.resId.equals(resId)) {
                return r;
            }
        }
        throw new BadRequest(404, "no resource " + resId);
    }

    private Discussion discussion(String discussId) throws BadRequest {
        for (Discussion d : data.discussions) {
            if (d.discussId.equals(discussId)) {
                return d;
            }
        }
        throw new BadRequest(404, "no discussion " + discussId);
    }

    /** The company's resources, newest first (the data file and uploads are kept oldest first). */
    private String resInfo(JsonObject p) throws BadRequest {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Resource r : data.resources) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("resId", r.resId);
            row.put("resTitle", r.resTitle);
            row.put("resFileType", r.resFileType);
            row.put("resFileTypeId", r.resFileTypeId);
            row.put("resSize", r.resSize);
            row.put("createDt", r.createDt);
            rows.add(0, row);
        }
        return page(p, rows);
    }

    /** Partner schools with their majors; the first school's list opens with the "all" entry. */
    private String publicInfo() {
        List<Map<String, Object>> schList = new ArrayList<>();
        for (School s : data.schools) {
            if (s.union) {
                List<Map<String, Object>> majors = new ArrayList<>();
                if (schList.isEmpty()) {
                    majors.add(major("", "全部"));
                }
                for (Map<String, String> m : s.majors) {
                    majors.add(major(m.get("majorId"), m.get("majorNm")));
                }
                Map<String, Object> sch = new LinkedHashMap<>();
                sch.put("schId", s.schId);
                sch.put("schNm", s.schNm);
                sch.put("majorList", majors);
                schList.add(sch);
            }
        }
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("schList", schList);
        dto.put("simpleMCodeList", data.resFrom);
        dto.put("ULMaxFileSize", data.ULMaxFileSize);
        dto.put("ULMaxImgSize", data.ULMaxImgSize);
        return gson.toJson(dto);
    }

    private static Map<String, Object> major(String id, String nm) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("majorId", id);
        m.put("majorNm", nm);
        m.put("isSelected", false);
        return m;
    }

    /** The uploaded temp file becomes a resource, shared with the schools of the selected majors. */
    private String uploadRes(JsonObject p) throws BadRequest, IOException {
        String tempPath = param(p, "tempFilePath");
        File temp = new File(root, tempPath);
        if (!tempPath.startsWith("temp/") || !temp.isFile()) {
            throw new BadRequest(400, "unknown temp file " + tempPath);
        }
        List<Map<String, Object>> schMajor = gson.fromJson(param(p, "schMajor"),
                new TypeToken<List<Map<String, Object>>>() {
                }.getType());
        List<String> schIds = new ArrayList<>();
        boolean all = false;
        for (Map<String, Object> sch : schMajor) {
            for (Object o : (List<?>) sch.get("majorList")) {
                Map<?, ?> major = (Map<?, ?>) o;
                if (Boolean.TRUE.equals(major.get("isSelected"))) {
                    if ("".equals(major.get("majorId"))) {
                        all = true;
                    } else if (!schIds.contains(sch.get("schId"))) {
                        schIds.add((String) sch.get("schId"));
                    }
                }
            }
        }
        if (all) {
            schIds.clear();
            for (School s : data.schools) {
                if (s.union) {
                    schIds.add(s.schId);
                }
            }
        }
        if (schIds.isEmpty()) {
            throw new BadRequest(400, "no school selected");
        }
        Resource r = new Resource();
        r.resId = "R" + (data.resources.size() + 1) + "_" + (++seq);
        r.resTitle = param(p, "resTitle");
        r.resFileTypeId = param(p, "resTypeId");
        r.resFileType = param(p, "resFileType");
        r.resSize = param(p, "resSize");
        r.resExplain = param(p, "resExplain");
        r.resFrom = param(p, "resFrom");
        r.discussFlg = param(p, "discussFlg");
        r.uploadUserNm = param(p, "uploadUserNm");
        r.fileName = param(p, "fileName");
        r.createDt = now();
        r.savePath = "files/res/" + r.resId + "." + r.resFileType;
        r.mobileSavePath = r.savePath;
        r.schIds = schIds;
        File stored = new File(root, r.savePath);
        stored.getParentFile().mkdirs();
        Files.move(temp.toPath(), stored.toPath());
        data.resources.add(r);
        return "1";
    }

    /** A school sees its own discussions of the resource and the company's. */
    private List<Discussion> discussions(String resId, String schId) {
        List<Discussion> list = new ArrayList<>();
        for (Discussion d : data.discussions) {
            if (d.resId.equals(resId) && (d.schId == null || d.schId.equals(schId))) {
                list.add(0, d);
            }
        }
        return list;
    }

    private String res(String resId) throws BadRequest {
        Resource r = resource(resId);
        List<Map<String, String>> counts = new ArrayList<>();
        for (String schId : r.schIds) {
            Map<String, String> c = new LinkedHashMap<>();
            c.put("schId", schId);
            c.put("schNm", school(schId).schNm);
            c.put("discussCount", String.valueOf(discussions(resId, schId).size()));
            counts.add(c);
        }
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("resTitle", r.resTitle);
        dto.put("savePath", r.savePath);
        dto.put("mobileSavePath", r.mobileSavePath);
        dto.put("thumbPath", r.thumbPath);
        dto.put("schDiscussCountList", counts);
        return gson.toJson(dto);
    }

    private String discussInfo(JsonObject p) throws BadRequest {
        String schId = param(p, "schId");
        String resId = resource(param(p, "resId")).resId;
        List<Map<String, String>> rows = new ArrayList<>();
        for (Discussion d : discussions(resId, schId)) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("discussId", d.discussId);
            row.put("name", d.name);
            row.put("schPhotoPath", d.schPhotoPath);
            row.put("cmpPhotoPath", d.cmpPhotoPath);
            row.put("createDt", d.createDt);
            row.put("comment", d.comment);
            row.put("agreeCount", String.valueOf(d.agrees.size()));
            row.put("replyCount", String.valueOf(d.replies.size()));
            rows.add(row);
        }
        return page(p, rows);
    }

    private String reply(JsonObject p) throws BadRequest {
        String comment = param(p, "replyComment");
        String name = param(p, "name");
        param(p, "cmpNm");
        if ("1".equals(param(p, "replyType"))) {
            Discussion d = new Discussion();
            d.resId = resource(param(p, "resId")).resId;
            d.discussId = "D" + (data.discussions.size() + 1) + "_" + (++seq);
            d.name = name;
            d.cmpPhotoPath = data.cmpPhotoPath;
            d.createDt = now();
            d.comment = comment;
            data.discussions.add(d);
        } else {
            Map<String, String> r = new HashMap<>();
            r.put("name", name);
            r.put("cmpPhotoPath", data.cmpPhotoPath);
            r.put("createDt", now());
            r.put("replyComment", comment);
            discussion(param(p, "discussId")).replies.add(r);
        }
        return "1";
    }

    /** Toggles the name's praise: "1" when added, "0" when taken back. */
    private String agree(JsonObject p) throws BadRequest {
        Discussion d = discussion(param(p, "discussId"));
        String name = param(p, "name");
        param(p, "cmpNm");
        if (d.agrees.remove(name)) {
            return "0";
        }
        d.agrees.add(name);
        return "1";
    }

    /** The discussion's replies, newest first. */
    private String replyInfo(JsonObject p) throws BadRequest {
        List<Map<String, String>> rows = new ArrayList<>(discussion(param(p, "discussId")).replies);
        Collections.reverse(rows);
        return page(p, rows);
    }
}
