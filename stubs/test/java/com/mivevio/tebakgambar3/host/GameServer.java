/*
 * Answers the app's JSON commands from lists held in memory, so all users, friendships, quizzes,
 * assignments, alerts and announcements are lost when the server stops. One counter hands out the
 * ids of users, relations, quizzes and assignments alike. Each command updates or reads that
 * shared state under the server's lock, and the next request sees the result. Test code can also
 * send a command directly with call(), add announcements, bar a quiz, and read how many requests
 * of each command arrived.
 */
package com.mivevio.tebakgambar3.host;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the game's server (a game's server is not rebuilt here): a plain HttpServer on
 * 127.0.0.1 that keeps users, friendships, quizzes, assignments and alerts in memory and answers
 * each command the app's DAOs send (POST /command with a JSON object) from what earlier calls
 * stored. Every reply is {success, fail, error, messages, object}. The JVM's http proxy setting
 * points the app's server address here.
 */
public class GameServer {
    private static final int PAGE = 10;
    private static final int GROUP = 9;

    private final ObjectMapper mapper = new ObjectMapper();
    private final HttpServer server;
    private final String minimumVersion;

    private final List<User> users = new ArrayList<User>();
    private final List<Relation> relations = new ArrayList<Relation>();
    private final List<Quiz> quizzes = new ArrayList<Quiz>();
    private final List<Assignment> assignments = new ArrayList<Assignment>();
    private final List<Map<String, Object>> announcements = new ArrayList<Map<String, Object>>();
    private final Map<Long, Alerts> alerts = new LinkedHashMap<Long, Alerts>();
    private final Map<String, Integer> received = new LinkedHashMap<String, Integer>();
    private long nextId = 1;

    private static class User {
        long userId;
        String userName, password, name, email, avatar, updatedDate, token;
        final List<Long> solved = new ArrayList<Long>();
    }

    private static class Relation {
        long relationId, userId, friendId;
        String status = "P";
    }

    private static class Quiz {
        long quizId, userId;
        int type;
        String message, answer, picture;
        boolean single;
    }

    private static class Assignment {
        long assignmentId, fromUserId, toUserId;
        Quiz quiz;
        long failCount;
        boolean answered;
        boolean qa = true;
    }

    private static class Alerts {
        final Map<String, String> messages = new LinkedHashMap<String, String>();
        final Map<String, String> commands = new LinkedHashMap<String, String>();
    }

    private static class Fail extends Exception {
        Fail(String message) {
            super(message);
        }
    }

    /** Starts on a free port of 127.0.0.1; an app version below minimumVersion is refused. */
    public GameServer(String minimumVersion) throws IOException {
        this.minimumVersion = minimumVersion;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The installed app's versionName, the stand-in's minimum unless told otherwise. */
    public static String manifestVersion() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points the JVM's http proxy, and so the app's server address, at this stand-in. */
    public GameServer proxyHere() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** An announcement shown from now until the days given have passed. */
    public synchronized void announce(String title, String content, String picture, String label, String link, int days)
            throws IOException {
        Map<String, Object> text = new LinkedHashMap<String, Object>();
        text.put("title", title);
        text.put("content", content);
        text.put("picture", picture);
        text.put("label", label);
        text.put("link", link);
        Map<String, Object> announcement = new LinkedHashMap<String, Object>();
        announcement.put("fromDate", System.currentTimeMillis());
        announcement.put("toDate", System.currentTimeMillis() + days * 86400000L);
        announcement.put("content", mapper.writeValueAsString(text));
        announcements.add(announcement);
    }

    /** A command as another player's app sends it; the reply's object, or a Fail's message thrown. */
    public synchronized Object call(String command, Map<String, Object> params) throws Exception {
        return answer(command, params);
    }

    /** Bars the quiz of every assignment made of it: its receivers see it locked. */
    public synchronized void bar(long quizId) {
        for (Assignment assignment : assignments) {
            if (assignment.quiz.quizId == quizId) {
                assignment.qa = false;
            }
        }
    }

    /** How many requests of the command the app has sent. */
    public synchronized int received(String command) {
        return received.getOrDefault(command, 0);
    }

    /** The push token the app last sent for the user, or null. */
    public synchronized String token(long userId) {
        User user = users.stream().filter(u -> u.userId == userId).findFirst().orElse(null);
        return user == null ? null : user.token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        String command = exchange.getRequestURI().getPath().substring(1);
        try {
            @SuppressWarnings("unchecked")
            Map<String, Object> request = mapper.readValue(exchange.getRequestBody(), Map.class);
            Object object;
            synchronized (this) {
                received.merge(command, 1, Integer::sum);
                object = answer(command, request);
            }
            reply.put("success", true);
            reply.put("fail", false);
            reply.put("error", false);
            reply.put("messages", new ArrayList<String>());
            reply.put("object", object);
        } catch (Fail fail) {
            reply.put("success", false);
            reply.put("fail", true);
            reply.put("error", false);
            reply.put("messages", Collections.singletonList(fail.getMessage()));
        } catch (RuntimeException e) {
            reply.put("success", false);
            reply.put("fail", false);
            reply.put("error", true);
            reply.put("messages", Collections.singletonList(String.valueOf(e)));
        }
        byte[] body = mapper.writeValueAsBytes(reply);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String command, Map<String, Object> p) throws Fail {
        switch (command) {
            case "appVersionAllow":
                if (compareVersions(text(p, "version"), minimumVersion) < 0) {
                    throw new Fail("Versi aplikasi kadarluarsa");
                }
                return null;
            case "saveUser":
                return saveUser(p);
            case "checkUser":
                checkName(p.get("userId") == null ? null : id(p, "userId"), text(p, "userName"));
                return null;
            case "updateUser":
                return updateUser(p);
            case "login":
                return login(p);
            case "getUser":
                return userMap(user(id(p, "userId")));
            case "loadImageUser": {
                User user = user(Long.parseLong(text(p, "name")));
                if (user.avatar == null) {
                    throw new Fail("Foto pemain belum ada");
                }
                return user.avatar;
            }
            case "searchUser":
                return searchUser(p);
            case "saveRelation":
                return saveRelation(id(p, "userId"), id(p, "friendId"));
            case "getPendingRelation":
                return pendingRelations(id(p, "userId"));
            case "approveRelation": {
                Relation relation = relation(id(p, "relationId"));
                relation.status = "A";
                command(relation.userId, relation.friendId, "CMD_PLAYERSCREENRELATION");
                command(relation.friendId, relation.userId, "CMD_PLAYERSCREENRELATION");
                return null;
            }
            case "rejectRelation":
                relations.remove(relation(id(p, "relationId")));
                return null;
            case "saveQuiz":
                return saveQuiz(p);
            case "getLevels":
                return levels();
            case "loadImageQuiz":
                return quiz(Long.parseLong(text(p, "name"))).picture;
            case "getAssignments":
                return assignmentsOf(user(id(p, "userId")));
            case "answerGuess":
                return answerGuess(p);
            case "answerAssignment":
                return answerAssignment(p);
            case "clueQuiz":
                return clue(quiz(id(p, "quizId")), ((Number) p.get("part")).intValue());
            case "putMessages":
                alertsOf(id(p, "fromUserId")).messages.put(String.valueOf(id(p, "toUserId")), text(p, "message"));
                return null;
            case "getAlerts": {
                Alerts pending = alertsOf(id(p, "userId"));
                alerts.remove(id(p, "userId"));
                Map<String, Object> object = new LinkedHashMap<String, Object>();
                object.put("ALERT_MESSAGES", pending.messages);
                object.put("ALERT_COMMANDS", pending.commands);
                return object;
            }
            case "getAnnouncement":
                return announcements;
            case "updateToken":
                user(id(p, "userId")).token = text(p, "deviceId");
                return null;
            default:
                throw new Fail("Perintah tidak dikenal: " + command);
        }
    }

    private Object saveUser(Map<String, Object> p) throws Fail {
        checkName(null, text(p, "userName"));
        User user = new User();
        user.userId = nextId++;
        users.add(user);
        fill(user, p);
        return Collections.singletonMap("userId", user.userId);
    }

    private Object updateUser(Map<String, Object> p) throws Fail {
        User user = user(id(p, "userId"));
        checkName(user.userId, text(p, "userName"));
        String avatar = user.avatar;
        fill(user, p);
        if (user.avatar == null) {
            user.avatar = avatar;
        }
        return null;
    }

    private void fill(User user, Map<String, Object> p) {
        user.userName = text(p, "userName");
        user.password = text(p, "password");
        user.name = text(p, "name");
        user.email = text(p, "email");
        user.avatar = text(p, "encoded") == null ? null : text(p, "encoded").replaceAll("\\s", "");
        user.updatedDate = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
    }

    private void checkName(Long userId, String userName) throws Fail {
        for (User other : users) {
            if (other.userName.equalsIgnoreCase(userName) && (userId == null || other.userId != userId)) {
                throw new Fail("Username " + userName + " sudah dipakai");
            }
        }
    }

    private Object login(Map<String, Object> p) throws Fail {
        for (User user : users) {
            if (user.userName.equalsIgnoreCase(text(p, "userName")) && user.password.equals(text(p, "password"))) {
                return Collections.singletonMap("userId", user.userId);
            }
        }
        throw new Fail("Username atau password salah");
    }

    private Map<String, Object> userMap(User user) throws Fail {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("userId", user.userId);
        map.put("userName", user.userName);
        map.put("name", user.name);
        map.put("email", user.email);
        map.put("updatedDate", user.updatedDate);
        map.put("unsolved", unsolved(user.userId));
        List<Map<String, Object>> friends = new ArrayList<Map<String, Object>>();
        for (Relation relation : relations) {
            if (relation.userId == user.userId || relation.friendId == user.userId) {
                User friend = user(relation.userId == user.userId ? relation.friendId : relation.userId);
                Map<String, Object> f = new LinkedHashMap<String, Object>();
                f.put("userId", friend.userId);
                f.put("name", friend.name);
                f.put("status", relation.status);
                f.put("unsolved", unsolved(friend.userId));
                f.put("updatedDate", friend.updatedDate);
                friends.add(f);
            }
        }
        map.put("friends", friends);
        return map;
    }

    private Object searchUser(Map<String, Object> p) {
        long userId = id(p, "userId");
        String keyword = text(p, "name").toLowerCase();
        int page = ((Number) p.get("page")).intValue();
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (User user : users) {
            if (user.userId != userId && user.name.toLowerCase().contains(keyword)) {
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("userId", user.userId);
                map.put("name", user.name);
                found.add(map);
            }
        }
        return found.subList(Math.min(found.size(), page * PAGE), Math.min(found.size(), (page + 1) * PAGE));
    }

    private Object saveRelation(long userId, long friendId) throws Fail {
        for (Relation relation : relations) {
            if ((relation.userId == userId && relation.friendId == friendId)
                    || (relation.userId == friendId && relation.friendId == userId)) {
                throw new Fail("Pemain sudah berteman atau sudah diminta");
            }
        }
        Relation relation = new Relation();
        relation.relationId = nextId++;
        relation.userId = user(userId).userId;
        relation.friendId = user(friendId).userId;
        relations.add(relation);
        command(friendId, userId, "CMD_PLAYERSCREENREQUESTFREINDSHIP");
        return null;
    }

    private Object pendingRelations(long userId) throws Fail {
        List<Map<String, Object>> pending = new ArrayList<Map<String, Object>>();
        for (Relation relation : relations) {
            if (relation.friendId == userId && "P".equals(relation.status)) {
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("relationId", relation.relationId);
                map.put("userId", relation.userId);
                map.put("name", user(relation.userId).name);
                pending.add(map);
            }
        }
        return pending;
    }

    private Object saveQuiz(Map<String, Object> p) throws Fail {
        Quiz quiz = new Quiz();
        quiz.quizId = nextId++;
        quiz.userId = user(id(p, "userId")).userId;
        quiz.type = ((Number) p.get("type")).intValue();
        quiz.message = text(p, "message");
        quiz.answer = text(p, "answer").trim().toUpperCase();
        quiz.picture = text(p, "encoded").replaceAll("\\s", "");
        List<?> friends = (List<?>) p.get("friends");
        quiz.single = friends == null || friends.isEmpty();
        quizzes.add(quiz);
        if (!quiz.single) {
            for (Object friend : friends) {
                Assignment assignment = new Assignment();
                assignment.assignmentId = nextId++;
                assignment.quiz = quiz;
                assignment.fromUserId = quiz.userId;
                assignment.toUserId = user(((Number) friend).longValue()).userId;
                assignments.add(assignment);
                unsolvedChanged(assignment.toUserId);
            }
        }
        return null;
    }

    private Object levels() {
        List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> levels = null;
        for (Quiz quiz : quizzes) {
            if (quiz.single) {
                if (levels == null || levels.size() == GROUP) {
                    levels = new ArrayList<Map<String, Object>>();
                    Map<String, Object> group = new LinkedHashMap<String, Object>();
                    group.put("name", "level " + (groups.size() + 1));
                    group.put("levels", levels);
                    groups.add(group);
                }
                Map<String, Object> level = new LinkedHashMap<String, Object>();
                level.put("quizId", quiz.quizId);
                level.put("type", quiz.type);
                level.put("message", quiz.message);
                level.put("pattern", pattern(quiz));
                level.put("answer", letters(quiz));
                levels.add(level);
            }
        }
        return groups;
    }

    private Object assignmentsOf(User user) {
        long total = 0;
        List<Map<String, Object>> single = new ArrayList<Map<String, Object>>();
        for (Quiz quiz : quizzes) {
            if (quiz.single && quiz.userId != user.userId) {
                total++;
                if (!user.solved.contains(quiz.quizId)) {
                    Map<String, Object> map = new LinkedHashMap<String, Object>();
                    map.put("quizId", quiz.quizId);
                    map.put("quizType", quiz.type);
                    map.put("answer", letters(quiz));
                    map.put("pattern", pattern(quiz));
                    map.put("quizMessage", quiz.message);
                    single.add(map);
                }
            }
        }
        List<Map<String, Object>> multi = new ArrayList<Map<String, Object>>();
        for (Assignment assignment : assignments) {
            if (assignment.toUserId == user.userId && !assignment.answered) {
                Map<String, Object> map = new LinkedHashMap<String, Object>();
                map.put("assignmentId", assignment.assignmentId);
                map.put("failCount", assignment.failCount);
                map.put("quizId", assignment.quiz.quizId);
                map.put("fromUserId", assignment.fromUserId);
                map.put("fromUser", users.stream().filter(u -> u.userId == assignment.fromUserId).findFirst().get().name);
                map.put("quizMessage", assignment.quiz.message);
                map.put("quizType", assignment.quiz.type);
                map.put("answer", letters(assignment.quiz));
                map.put("pattern", pattern(assignment.quiz));
                map.put("qa", assignment.qa);
                multi.add(map);
            }
        }
        Map<String, Object> object = new LinkedHashMap<String, Object>();
        object.put("totalquiz", total);
        object.put("singleplayer", single);
        object.put("multiplayer", multi);
        return object;
    }

    private Object answerGuess(Map<String, Object> p) throws Fail {
        Quiz quiz = quiz(id(p, "quizId"));
        User user = user(id(p, "userId"));
        if (!right(quiz, text(p, "answer"))) {
            throw new Fail("Jawaban salah");
        }
        if (!user.solved.contains(quiz.quizId)) {
            user.solved.add(quiz.quizId);
        }
        return null;
    }

    private Object answerAssignment(Map<String, Object> p) throws Fail {
        for (Assignment assignment : assignments) {
            if (assignment.assignmentId == id(p, "assignmentId")) {
                if (!right(assignment.quiz, text(p, "answer"))) {
                    assignment.failCount++;
                    throw new Fail("Jawaban salah");
                }
                assignment.answered = true;
                alertsOf(assignment.fromUserId).messages.put(String.valueOf(assignment.toUserId), "Berhasil menebak kuis kamu");
                unsolvedChanged(assignment.toUserId);
                return null;
            }
        }
        throw new Fail("Kuis tidak ditemukan");
    }

    /** The letters of part letter slots, by their place among the letter slots. */
    private Object clue(Quiz quiz, int part) {
        String letters = quiz.answer.replaceAll(" ", "");
        List<Integer> places = new ArrayList<Integer>();
        for (int i = 0; i < letters.length(); i++) {
            places.add(i);
        }
        Collections.shuffle(places);
        Map<String, String> clue = new LinkedHashMap<String, String>();
        for (int i = 0; i < Math.min(part, places.size()); i++) {
            clue.put(String.valueOf(places.get(i)), String.valueOf(letters.charAt(places.get(i))));
        }
        return clue;
    }

    private boolean right(Quiz quiz, String answer) {
        return quiz.answer.replaceAll(" ", "").equals(answer.replaceAll(" ", "").toUpperCase());
    }

    /** The answer with its letters masked and its spaces kept. */
    private static String pattern(Quiz quiz) {
        return quiz.answer.replaceAll("[^ ]", "_");
    }

    /** The answer's letters in an order of their own, the same for every call. */
    private static String letters(Quiz quiz) {
        List<Character> letters = new ArrayList<Character>();
        for (char c : quiz.answer.replaceAll(" ", "").toCharArray()) {
            letters.add(c);
        }
        Collections.shuffle(letters, new Random(quiz.quizId));
        StringBuilder text = new StringBuilder();
        letters.forEach(text::append);
        return text.toString();
    }

    private long unsolved(long userId) {
        return assignments.stream().filter(a -> a.toUserId == userId && !a.answered).count();
    }

    /** Tells the user and each of the user's friends the user's new count of open assignments. */
    private void unsolvedChanged(long userId) {
        long count = unsolved(userId);
        command(userId, userId, "CMD_PLAYERSCREENSELFUNSOLVED_" + count);
        for (Relation relation : relations) {
            if ("A".equals(relation.status) && (relation.userId == userId || relation.friendId == userId)) {
                long friend = relation.userId == userId ? relation.friendId : relation.userId;
                command(friend, userId, "CMD_PLAYERSCREENFRIENDUNSOLVED_" + count);
            }
        }
    }

    private void command(long toUserId, long aboutUserId, String command) {
        alertsOf(toUserId).commands.put(String.valueOf(aboutUserId), command);
    }

    private Alerts alertsOf(long userId) {
        return alerts.computeIfAbsent(userId, id -> new Alerts());
    }

    private User user(long userId) throws Fail {
        for (User user : users) {
            if (user.userId == userId) {
                return user;
            }
        }
        throw new Fail("Pemain tidak ditemukan");
    }

    private Relation relation(long relationId) throws Fail {
        for (Relation relation : relations) {
            if (relation.relationId == relationId) {
                return relation;
            }
        }
        throw new Fail("Permintaan tidak ditemukan");
    }

    private Quiz quiz(long quizId) throws Fail {
        for (Quiz quiz : quizzes) {
            if (quiz.quizId == quizId) {
                return quiz;
            }
        }
        throw new Fail("Kuis tidak ditemukan");
    }

    private static long id(Map<String, Object> p, String key) {
        return Long.parseLong(String.valueOf(p.get(key)));
    }

    private static String text(Map<String, Object> p, String key) {
        return p.get(key) == null ? null : String.valueOf(p.get(key));
    }

    private static int compareVersions(String version, String minimum) {
        String[] a = (version == null ? "" : version).split("\\.");
        String[] b = minimum.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length && a[i].matches("\\d+") ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && b[i].matches("\\d+") ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }
}
