/*
 * Stand-in for the site's API (/admin/main/frmKinboxApi_WP.php), which can't be reached from here:
 * a small HTTP server on 127.0.0.1 that answers the app's form posts from its own data file,
 * stubs/site/site.json, and keeps in memory what it is sent. The Kings Club membership is paid:
 * every account starts with none, no call of the app grants one, only setMembership does.
 */
package site;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    public static final String PATH = "/admin/main/frmKinboxApi_WP.php";
    private static final SimpleDateFormat DATE = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private final HttpServer server;
    private final JsonObject data;
    private final JsonArray accounts;
    private final List<JsonObject> results = new ArrayList<>();
    public final List<Map<String, String>> contactMessages = new ArrayList<>();

    /** Starts the stand-in on a free port of 127.0.0.1, on the data in stubs/site/site.json. */
    public static ApiServer start() throws IOException {
        return new ApiServer();
    }

    private ApiServer() throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/site/site.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        accounts = data.getAsJsonArray("accounts");
        for (JsonElement account : accounts) {
            account.getAsJsonObject().addProperty("membership_id", 0);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    /** Gives the account a paid membership; enddate null, "0" or "yyyy-MM-dd HH:mm:ss". */
    public synchronized void setMembership(String username, int membershipId, String enddate) {
        JsonObject account = find("username", username);
        account.addProperty("membership_id", membershipId);
        account.addProperty("enddate", enddate);
    }

    /** The right option's title for a question of the data file. */
    public String answerOf(String question) {
        for (Map.Entry<String, JsonElement> quiz : data.getAsJsonObject("quizzes").entrySet()) {
            for (JsonElement q : quiz.getValue().getAsJsonArray()) {
                if (q.getAsJsonObject().get("que").getAsString().equals(question)) {
                    for (JsonElement option : q.getAsJsonObject().getAsJsonArray("optionList")) {
                        if (option.getAsJsonObject().get("answer_correct").getAsString().equals("1")) {
                            return option.getAsJsonObject().get("answer_title").getAsString();
                        }
                    }
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        byte[] body = new Gson().toJson(answer(form)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject answer(Map<String, String> form) {
        String api = form.getOrDefault("api", "");
        switch (api) {
            case "login": {
                JsonObject account = find("username", form.get("username"));
                if (account == null || !account.get("password").getAsString().equals(form.get("password"))) {
                    return status(0, "Invalid user name or password");
                }
                JsonObject answer = status(1, "Logged in");
                JsonObject result = account.deepCopy();
                result.remove("password");
                answer.add("result", result);
                return answer;
            }
            case "membership_account": {
                String username = form.getOrDefault("username", "");
                String email = form.getOrDefault("email", "");
                String password = form.getOrDefault("password", "");
                if (username.isEmpty() || email.isEmpty() || password.isEmpty()) {
                    return status(0, "User name, email and password are required");
                }
                if (find("username", username) != null) {
                    return status(0, "The user name " + username + " is taken");
                }
                JsonObject account = new JsonObject();
                account.addProperty("id", String.valueOf(accounts.size() + 1));
                account.addProperty("username", username);
                account.addProperty("email", email);
                account.addProperty("password", password);
                account.addProperty("membership_id", 0);
                accounts.add(account);
                return status(1, "Your account is made");
            }
            case "membership_confirmation": {
                JsonObject account = find("id", form.get("user_id"));
                if (account == null) {
                    return status(0, "No such account");
                }
                String enddate = account.has("enddate") && !account.get("enddate").isJsonNull()
                        ? account.get("enddate").getAsString() : null;
                String content;
                if (account.get("membership_id").getAsInt() == 0) {
                    content = "You have no Kings Club membership yet. Subscribe to join the club.";
                } else if (enddate != null && !enddate.equals("0") && enddate.compareTo(DATE.format(new Date())) < 0) {
                    content = "Your Kings Club membership ended on " + enddate + ". Renew it to come back.";
                } else {
                    content = "Your Kings Club membership is active"
                            + (enddate == null || enddate.equals("0") ? "." : " until " + enddate + ".");
                }
                return page("Kings Club membership", "<p>" + content + "</p>");
            }
            case "quiz": {
                JsonArray questions = data.getAsJsonObject("quizzes").getAsJsonArray(form.getOrDefault("quiz_id", ""));
                JsonObject result = status(questions == null ? 0 : 1, null);
                result.add("response", questions == null ? new JsonArray() : questions.deepCopy());
                return wrap(result);
            }
            case "quiz_history": {
                JsonObject account = find("id", form.get("user_id"));
                if (account == null) {
                    return wrap(status(0, "Log in to save your result"));
                }
                JsonObject saved = new JsonObject();
                saved.addProperty("user_id", form.get("user_id"));
                saved.addProperty("test_type", form.get("test_type"));
                saved.addProperty("date", DATE.format(new Date()));
                saved.addProperty("total_question", form.get("total_question"));
                saved.addProperty("correct_ans", form.get("correct_ans"));
                saved.addProperty("percentage", form.get("percentage"));
                results.add(saved);
                JsonObject result = status(1, "Your result is saved");
                String percentage = form.getOrDefault("percentage", "0");
                result.addProperty("certificate", "2".equals(form.get("test_type")) && Float.parseFloat(percentage) >= 70
                        ? "<h1>Certificate</h1><p>" + account.get("username").getAsString() + " passed the Betting Kings"
                        + " training test with a score of " + percentage + "%.</p>" : "");
                return wrap(result);
            }
            case "get_quiz_history": {
                JsonArray list = new JsonArray();
                for (JsonObject saved : results) {
                    if (saved.get("user_id").getAsString().equals(form.get("user_id"))
                            && saved.get("test_type").getAsString().equals(form.get("test_type"))) {
                        list.add(saved);
                    }
                }
                JsonObject result = status(1, null);
                result.add("response", list);
                return wrap(result);
            }
            case "contact_form":
                if (form.getOrDefault("name", "").isEmpty() || form.getOrDefault("email", "").isEmpty()
                        || form.getOrDefault("message", "").isEmpty()) {
                    return status(0, "Name, email and message are required");
                }
                contactMessages.add(form);
                return status(1, "Thank you, we will be in touch");
            case "pages": {
                JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(form.getOrDefault("id", ""));
                return page == null ? status(0, "No such page")
                        : page(page.get("title").getAsString(), page.get("content").getAsString());
            }
            default:
                return status(0, "Unknown api " + api);
        }
    }

    private JsonObject find(String key, String value) {
        for (JsonElement account : accounts) {
            if (account.getAsJsonObject().get(key).getAsString().equals(value)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject status(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        if (message != null) {
            answer.addProperty("message", message);
        }
        return answer;
    }

    private static JsonObject wrap(JsonObject result) {
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    private static JsonObject page(String title, String content) {
        JsonObject result = new JsonObject();
        result.addProperty("title", title);
        result.addProperty("content", content);
        JsonObject answer = wrap(result);
        answer.addProperty("status", 1);
        return answer;
    }
}
