/*
 * Stand-in for the club's service/sql/queryReports.php query server,
 * over an embedded H2 database.
 *
 * POST a JSON object to /service/sql/queryReports.php on 127.0.0.1:
 *   {"sql":"select|update|insert", "table":"...", "where":{...}, "field":{...}, "order":{...}}
 * A column key written as 'name' is text, a bare name is a number; {"md5": text} stands
 * for the lowercase md5 hex of text. Table and column names are checked against the
 * database metadata; all values are bound as JDBC parameters.
 */
package queryserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class QueryServer {

    public static final String PATH = "/service/sql/queryReports.php";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Connection conn;
    private final boolean inMemory;

    private QueryServer(HttpServer http, Connection conn, boolean inMemory) {
        this.http = http;
        this.conn = conn;
        this.inMemory = inMemory;
    }

    /** Starts on the given port (0 = any free port) with a fresh in-memory database. */
    public static QueryServer start(int port) throws IOException, SQLException {
        String url = "jdbc:h2:mem:qs" + UUID.randomUUID().toString().replace("-", "")
                + ";DB_CLOSE_DELAY=-1;IGNORECASE=TRUE";
        return start(port, url);
    }

    /** Starts on the given port over the given H2 url; the schema runs only if the tables are missing. */
    public static QueryServer start(int port, String jdbcUrl) throws IOException, SQLException {
        Connection conn = org.h2.Driver.load().connect(jdbcUrl, new java.util.Properties());
        try {
            if (tableName(conn, "users") == null) {
                runSchema(conn);
            }
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
            QueryServer server = new QueryServer(http, conn, jdbcUrl.startsWith("jdbc:h2:mem:"));
            http.createContext(PATH, server::handle);
            http.start();
            return server;
        } catch (IOException | SQLException | RuntimeException e) {
            conn.close();
            throw e;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        synchronized (conn) {
            try (Statement st = conn.createStatement()) {
                if (inMemory) {
                    st.execute("SHUTDOWN"); // frees the in-memory database
                }
                conn.close();
            } catch (SQLException ignored) {
                // already stopped
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        QueryServer server = args.length > 1
                ? start(port, "jdbc:h2:file:" + Paths.get(args[1]).toAbsolutePath() + ";IGNORECASE=TRUE")
                : start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Query server on http://127.0.0.1:" + server.port() + PATH);
    }

    private static void runSchema(Connection conn) throws IOException, SQLException {
        String script;
        try (InputStream in = QueryServer.class.getResourceAsStream("/queryserver/schema.sql")) {
            if (in == null) {
                throw new IOException("schema.sql not found on the class path");
            }
            script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try (Statement st = conn.createStatement()) {
            st.execute("SET IGNORECASE TRUE"); // text compares ignore case, whatever the url says
            for (String stmt : script.replaceAll("(?m)^\\s*--.*$", "").split(";")) {
                if (!stmt.isBlank()) {
                    st.execute(stmt);
                }
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                answer = answer("error", new JsonPrimitive("Metodo non consentito, usare POST"));
            } else {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (conn) {
                    answer = execute(body);
                }
            }
        } catch (Exception e) {
            answer = answer("error", new JsonPrimitive(e.getMessage() == null ? e.toString() : e.getMessage()));
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject answer(String status, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add("result", result);
        return o;
    }

    private JsonObject execute(String body) throws Exception {
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("Richiesta non valida: JSON errato");
        }
        if (!parsed.isJsonObject()) {
            throw new IllegalArgumentException("Richiesta non valida: atteso un oggetto JSON");
        }
        JsonObject req = parsed.getAsJsonObject();
        String op = text(req, "sql").toLowerCase();
        String table = tableName(conn, text(req, "table"));
        if (table == null) {
            throw new IllegalArgumentException("Tabella non valida: " + text(req, "table"));
        }
        Map<String, String> columns = columns(table);
        List<Object> params = new ArrayList<>();
        String where = where(req, table, columns, params);

        if (op.equals("select")) {
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(q(table)).append(where);
            JsonObject order = object(req, "order");
            if (order != null && order.size() > 0) {
                List<String> parts = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : order.entrySet()) {
                    String t = e.getValue().isJsonPrimitive() ? tableName(conn, e.getValue().getAsString()) : null;
                    if (t == null) {
                        throw new IllegalArgumentException("Tabella non valida: " + e.getValue());
                    }
                    parts.add(q(t) + "." + q(column(columns(t), unquote(e.getKey()), t)));
                }
                sql.append(" ORDER BY ").append(String.join(", ", parts));
            }
            JsonArray rows = new JsonArray();
            try (PreparedStatement ps = prepare(sql.toString(), params); ResultSet rs = ps.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                while (rs.next()) {
                    JsonObject row = new JsonObject();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        row.add(md.getColumnLabel(i).toLowerCase(), toJson(rs.getObject(i)));
                    }
                    rows.add(row);
                }
            }
            return rows.isEmpty() ? answer("error", new JsonPrimitive("Nessun record trovato")) : answer("ok", rows);
        }
        if (!op.equals("update") && !op.equals("insert")) {
            throw new IllegalArgumentException("Operazione non valida: " + op);
        }
        JsonObject field = object(req, "field");
        if (field == null || field.size() == 0) {
            throw new IllegalArgumentException("Nessun campo indicato");
        }
        List<String> cols = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : field.entrySet()) {
            cols.add(column(columns, unquote(e.getKey()), table));
            values.add(value(e.getKey(), e.getValue()));
        }
        List<String> quoted = new ArrayList<>();
        cols.forEach(c -> quoted.add(q(c)));
        String sql;
        if (op.equals("update")) {
            sql = "UPDATE " + q(table) + " SET " + String.join(" = ?, ", quoted) + " = ?" + where;
            values.addAll(params);
        } else {
            sql = "INSERT INTO " + q(table) + " (" + String.join(", ", quoted) + ") VALUES ("
                    + String.join(", ", Collections.nCopies(cols.size(), "?")) + ")";
        }
        try (PreparedStatement ps = prepare(sql, values)) {
            ps.executeUpdate();
        }
        syncIdentity(table, cols);
        return answer("ok", new JsonPrimitive(op.equals("update") ? "Aggiornamento eseguito" : "Inserimento eseguito"));
    }

    /** Like MySQL, an explicit value in an auto-increment column moves the counter past it. */
    private void syncIdentity(String table, List<String> cols) throws SQLException {
        try (ResultSet rs = conn.getMetaData().getColumns(null, conn.getSchema(), table, null)) {
            while (rs.next()) {
                String col = rs.getString("COLUMN_NAME");
                if (!"YES".equals(rs.getString("IS_AUTOINCREMENT")) || !cols.contains(col)) {
                    continue;
                }
                try (Statement st = conn.createStatement();
                     ResultSet max = st.executeQuery("SELECT MAX(" + q(col) + ") FROM " + q(table))) {
                    if (max.next() && max.getObject(1) != null) {
                        st.execute("ALTER TABLE " + q(table) + " ALTER COLUMN " + q(col)
                                + " RESTART WITH " + (max.getLong(1) + 1));
                    }
                }
            }
        }
    }

    private String where(JsonObject req, String table, Map<String, String> columns, List<Object> params)
            throws Exception {
        JsonObject where = object(req, "where");
        if (where == null || where.size() == 0) {
            return "";
        }
        List<String> conds = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : where.entrySet()) {
            String col = q(column(columns, unquote(e.getKey()), table));
            Object v = value(e.getKey(), e.getValue());
            if (v == null) {
                conds.add(col + " IS NULL");
            } else {
                conds.add(col + " = ?");
                params.add(v);
            }
        }
        return " WHERE " + String.join(" AND ", conds);
    }

    private PreparedStatement prepare(String sql, List<Object> values) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < values.size(); i++) {
            ps.setObject(i + 1, values.get(i));
        }
        return ps;
    }

    /** The JDBC value for a JSON value; a key in single quotes is text, a bare key a number. */
    private static Object value(String key, JsonElement v) throws Exception {
        boolean isText = key.trim().startsWith("'");
        if (v == null || v.isJsonNull()) {
            return null;
        }
        if (v.isJsonObject() && v.getAsJsonObject().has("md5")) {
            return md5(v.getAsJsonObject().get("md5").getAsString());
        }
        if (!v.isJsonPrimitive()) {
            throw new IllegalArgumentException("Valore non valido per " + key);
        }
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return isText ? p.getAsString() : (p.getAsBoolean() ? 1L : 0L);
        }
        if (isText && !p.isNumber()) {
            return p.getAsString();
        }
        BigDecimal n;
        try {
            n = new BigDecimal(p.getAsString().trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Valore non numerico per " + key + ": " + p.getAsString());
        }
        try {
            return n.longValueExact(); // 78.0 -> 78
        } catch (ArithmeticException notWhole) {
            return n.doubleValue();
        }
    }

    private static String md5(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static JsonElement toJson(Object o) {
        if (o == null) {
            return JsonNull.INSTANCE;
        }
        if (o instanceof Number) {
            return new JsonPrimitive((Number) o);
        }
        if (o instanceof Boolean) {
            return new JsonPrimitive((Boolean) o);
        }
        return new JsonPrimitive(o.toString());
    }

    /** The real name of a table of the current schema, or null if there is none. */
    private static String tableName(Connection conn, String name) throws SQLException {
        try (ResultSet rs = conn.getMetaData().getTables(null, conn.getSchema(), null, new String[] {"TABLE"})) {
            while (rs.next()) {
                if (rs.getString("TABLE_NAME").equalsIgnoreCase(name.trim())) {
                    return rs.getString("TABLE_NAME");
                }
            }
        }
        return null;
    }

    /** Lower-case column name -> real column name. */
    private Map<String, String> columns(String table) throws SQLException {
        Map<String, String> cols = new HashMap<>();
        try (ResultSet rs = conn.getMetaData().getColumns(null, conn.getSchema(), table, null)) {
            while (rs.next()) {
                cols.put(rs.getString("COLUMN_NAME").toLowerCase(), rs.getString("COLUMN_NAME"));
            }
        }
        return cols;
    }

    private static String column(Map<String, String> columns, String name, String table) {
        String real = columns.get(name.toLowerCase());
        if (real == null) {
            throw new IllegalArgumentException("Colonna non valida: " + name + " (tabella " + table.toLowerCase() + ")");
        }
        return real;
    }

    private static String unquote(String key) {
        String k = key.trim();
        return k.length() >= 2 && k.startsWith("'") && k.endsWith("'") ? k.substring(1, k.length() - 1).trim() : k;
    }

    /** Quotes a name already checked against the metadata. */
    private static String q(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    private static String text(JsonObject req, String name) {
        JsonElement e = req.get(name);
        if (e == null || !e.isJsonPrimitive()) {
            throw new IllegalArgumentException("Parametro mancante: " + name);
        }
        return e.getAsString().trim();
    }

    private static JsonObject object(JsonObject req, String name) {
        JsonElement e = req.get(name);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (!e.isJsonObject()) {
            throw new IllegalArgumentException("Parametro non valido: " + name);
        }
        return e.getAsJsonObject();
    }
}
