/*
 * Stand-in for the app's own server, which can't be had: a small working replacement that serves every
 * ApiService path as POST /api/<path> (the form fields ApiService sends) on 127.0.0.1, keeps its
 * state in memory and replies in the app's protocol {"code","message","extra","data"} (code 0 = success,
 * >= 100 an error with message and extra). Uploaded photos and avatars are served back by GET /file/<id>,
 * and the pages that the app's web views open by GET /agreement.html and /info/<n>.html.
 * What outside services would answer (weather, almanac, help questions) and the server's own settings
 * come from data.properties beside this file (path relative to the project root, or the system property
 * familyserver.data). SMS codes are printed to stdout instead of being sent; tests read them with
 * lastCode(phone). What a member's phone would report, which no app code sends yet, is taken by three more
 * paths: reportLocation (token, lat, lng, address), reportDeviceInfo (token, name, style, IMEI, useMemory,
 * totalMemory) and reportApplication (token, name, icon, version, size).
 * Run from the project root: javac -d /tmp/fs stubs/server/familyserver/FamilyServer.java &&
 * java -cp /tmp/fs familyserver.FamilyServer 8080
 */
package familyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FamilyServer implements HttpHandler {
	static final Charset U = StandardCharsets.UTF_8, L = StandardCharsets.ISO_8859_1;
	static final DateTimeFormatter TF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final long DAY = 86400000L;

	static class User {
		String id, phone, pwd, name, third, dev, tok, lat, lng, addr, lockPwd;
		String sex = "0", decade = "", bg = "", cur = "", time = "", lock = "0", order = "0";
		long exp, seen;
		Map<String, Object> info, push = o("pushStatus", "1", "soundStatus", "1", "shockStatus", "1", "showDetail", "1");
		List<Map<String, Object>> apps = new ArrayList<>();
	}

	static class Group {
		String id, name, pwd, creator;
		List<String> members = new ArrayList<>();
		Set<String> admins = new HashSet<>();
		Map<String, String[]> fences = new HashMap<>(); // member -> lat, lng, radius, "1" while outside
	}

	/** A photo, notice, reminder, greeting, wish (hope) or fence alert of a group. */
	static class Item {
		String id, kind, gid, from, text, rate, addr;
		long time, a, b, done; // created; reminders: first and end time in seconds; wishes: completed
		Map<String, Integer> to = new LinkedHashMap<>(); // recipient -> 0 unread, 1 read, 2 completed
	}

	static class Fail extends RuntimeException {
		final int code;
		final String extra;

		Fail(int code, String message, String extra) {
			super(message);
			this.code = code;
			this.extra = extra;
		}
	}

	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Group> groups = new LinkedHashMap<>();
	final List<Item> items = new ArrayList<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
	final Set<String> devices = new HashSet<>();
	final List<String[]> feedback = new ArrayList<>();
	public final Properties data = new Properties();
	final SecureRandom rnd = new SecureRandom();
	int seq;
	HttpServer http;
	Map<String, String> q;
	byte[] upload;
	String base;

	FamilyServer() {
		File f = new File(System.getProperty("familyserver.data", "stubs/server/familyserver/data.properties"));
		try (Reader r = new InputStreamReader(new FileInputStream(f), U)) {
			data.load(r);
		} catch (IOException e) {
			System.out.println("[familyserver] no data file " + f.getAbsolutePath());
		}
	}

	public static FamilyServer start(int port) throws IOException {
		FamilyServer s = new FamilyServer();
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.http.createContext("/", s);
		s.http.start();
		return s;
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The last verification code sent to this phone (the SMS that the log stands for), or null. */
	public synchronized String lastCode(String phone) {
		return sent.get(phone);
	}

	public static void main(String[] args) throws IOException {
		FamilyServer s = start(Integer.parseInt(args[0]));
		System.out.println("[familyserver] listening on http://" + s.http.getAddress().getHostString() + ":" + s.port() + "/");
	}

	@Override
	public synchronized void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath(), type = "application/json; charset=UTF-8";
		byte[] out = new byte[0];
		int status = 200;
		try {
			if (path.startsWith("/file/") && files.containsKey(path.substring(6))) {
				out = files.get(path.substring(6));
				type = out.length > 1 && out[1] == 'P' ? "image/png" : "image/jpeg";
			} else if (path.equals("/agreement.html") || path.matches("/info/\\d+\\.html")) {
				out = page(path).getBytes(U);
				type = "text/html; charset=UTF-8";
			} else if (path.startsWith("/api/") && x.getRequestMethod().equals("POST")) {
				read(x);
				String p = path.substring(5);
				Map<?, ?> r;
				try {
					Object d = call(p);
					r = p.equals("getWeather") ? (Map<?, ?>) d : o("code", 0, "message", "", "extra", "", "data", d);
				} catch (Fail | NumberFormatException e) {
					Fail f = e instanceof Fail ? (Fail) e : fail(136);
					r = o("code", f.code, "message", f.getMessage(), "extra", f.extra, "data", null);
				}
				out = json(new StringBuilder(), r).toString().getBytes(U);
				System.out.println("[familyserver] " + p + " -> " + Objects.toString(r.get("code"), "status " + r.get("status")));
			} else {
				status = 404;
			}
		} catch (NoSuchElementException e) {
			status = 404;
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		x.getResponseBody().write(out);
		x.close();
	}

	/** Reads the form fields (url-encoded or multipart) into q and a file part into upload. */
	void read(HttpExchange x) throws IOException {
		String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
		byte[] in = x.getRequestBody().readAllBytes();
		String body = new String(in, L);
		q = new HashMap<>();
		upload = null;
		base = "http://" + x.getRequestHeaders().getFirst("Host") + "/";
		if (ct.startsWith("multipart/")) {
			String b = "--" + ct.replaceAll(".*boundary=\"?([^\";]*).*", "$1");
			for (String part : body.split(Pattern.quote(b))) {
				int h = part.indexOf("\r\n\r\n");
				Matcher m = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
				if (h < 0 || !m.find() || m.start() > h)
					continue;
				String v = part.substring(h + 4, part.length() - 2);
				if (part.substring(0, h).contains("filename="))
					upload = v.getBytes(L);
				else
					q.put(m.group(1), new String(v.getBytes(L), U));
			}
		} else
			for (String kv : new String(in, U).split("&")) {
				int i = kv.indexOf('=');
				if (i > 0)
					q.put(URLDecoder.decode(kv.substring(0, i), U), URLDecoder.decode(kv.substring(i + 1), U));
			}
	}

	String g(String k) {
		String v = q.get(k);
		return v == null ? "" : v;
	}

	Object call(String p) {
		User u, m;
		Group gr;
		Item it;
		List<Object> l = new ArrayList<>();
		switch (p) {
		case "registerDevice":
			devices.add(next());
			return o("deviceId", String.valueOf(seq));
		case "getRegisterVertifyCode":
			if (byPhone(g("phone")) != null)
				throw fail(105);
			return sms();
		case "resetPasswordRequest":
			user(byPhone(g("phone")));
			return sms();
		case "register":
			if (byPhone(g("phone")) != null)
				throw fail(105);
			password();
			code();
			u = add(new User(), g("phone"));
			u.phone = g("phone");
			u.pwd = g("password");
			u.dev = devices.contains(g("deviceId")) ? g("deviceId") : null;
			return login(u, "1");
		case "resetPassword":
			u = user(byPhone(g("phone")));
			password();
			code();
			u.pwd = g("password");
			return login(u, "0");
		case "authenticate":
			if (g("loginType").equals("1"))
				return third("qq:", g("thirdToken"));
			u = user(byPhone(g("phone")));
			if (!u.pwd.equals(g("password")))
				throw fail(102);
			return login(u, "0");
		case "fetchWeiboUser":
			return third("weibo:", g("uid"));
		case "updateUserProfile":
			u = me();
			if (g("name").isEmpty())
				throw fail(136);
			u.name = g("name");
			u.sex = g("sex");
			u.decade = g("decade");
			if (upload != null)
				u.bg = store(next(), upload);
			else if (!g("photoUrl").isEmpty())
				u.bg = g("photoUrl");
			return null;
		case "getUserProfile":
			u = me();
			return o("userId", u.id, "name", u.name, "background", u.bg, "isOnline", online(u));
		case "checkGroupName":
			gr = byName(g("groupName"));
			return o("id", gr == null ? "0" : gr.id);
		case "createGroup":
			u = me();
			if (g("groupName").isEmpty())
				throw fail(136);
			if (byName(g("groupName")) != null)
				throw fail(130);
			gr = new Group();
			gr.id = next();
			gr.name = g("groupName");
			gr.pwd = g("password").isEmpty() ? null : g("password");
			gr.creator = u.id;
			gr.members.add(u.id);
			gr.admins.add(u.id);
			groups.put(gr.id, gr);
			u.cur = gr.id;
			return gr.id;
		case "updateGroup":
			gr = admin(me());
			if (byName(g("groupName")) != null && byName(g("groupName")) != gr)
				throw fail(130);
			if (!g("groupName").isEmpty())
				gr.name = g("groupName");
			gr.pwd = g("hasPassword").equals("1") ? g("password") : gr.pwd; // "0" keeps the password
			return null;
		case "getGroupInfoByName":
			gr = byName(g("groupName"));
			if (gr == null)
				throw fail(131);
			return o("groupId", gr.id, "name", gr.name, "groupType", "0", "hadPassword", gr.pwd == null ? "0" : "1");
		case "joinGroup":
			u = me();
			gr = groups.get(g("groupId"));
			if (gr == null)
				throw fail(131);
			if (gr.pwd != null && !gr.pwd.equals(g("password")))
				throw fail(132);
			if (!gr.members.contains(u.id))
				gr.members.add(u.id);
			u.cur = gr.id;
			return null;
		case "leaveGroup":
			u = me();
			leave(grp(u), u);
			return null;
		case "deleteGroupUser":
			gr = admin(me());
			m = member(gr);
			if (gr.admins.contains(m.id))
				throw fail(134);
			leave(gr, m);
			return null;
		case "authorizeGroupUser":
		case "disAuthorizeGroupUser":
			u = me();
			gr = grp(u);
			m = member(gr);
			if (!u.id.equals(gr.creator) || m.id.equals(gr.creator))
				throw fail(134);
			if (p.startsWith("dis"))
				gr.admins.remove(m.id);
			else
				gr.admins.add(m.id);
			return null;
		case "getGroupList":
			u = user(users.get(g("userId")));
			for (Group e : groups.values())
				if (e.members.contains(u.id))
					l.add(o("groupId", e.id, "groupName", e.name, "hadUnreadMessage", unread(u, e.id, "") > 0 ? "1" : "0"));
			return l;
		case "getGroupMemberList":
		case "getGroupMemberListByPage":
			gr = grp(me());
			int n = g("pageSize").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(g("pageSize"));
			for (String id : gr.members.subList(0, Math.min(n, gr.members.size()))) {
				m = users.get(id);
				l.add(o("userId", id, "name", m.name, "background", m.bg, "isCreateUser", yes(id.equals(gr.creator)),
						"isAdmin", yes(gr.admins.contains(id)), "isOnline", online(m), "loginDeviceType",
						m.tok != null ? "android" : "未知", "hadBinDevice", yes(m.dev != null || m.info != null)));
			}
			return l;
		case "getDeviceInfo":
			u = user(users.get(g("userId")));
			if (u.info == null)
				throw fail(204);
			return u.info;
		case "reportDeviceInfo":
			u = me();
			u.info = o("deviceId", u.dev == null ? "" : u.dev, "name", g("name"), "style", g("style"), "IMEI", g("IMEI"),
					"useMemory", g("useMemory"), "totalMemory", g("totalMemory"));
			return null;
		case "getApplicationList":
			m = member(grp(me()));
			return page(m.apps, a -> Integer.parseInt((String) a.get("id")));
		case "reportApplication":
			u = me();
			u.apps.removeIf(a -> a.get("name").equals(g("name")));
			u.apps.add(o("id", next(), "name", g("name"), "icon", g("icon"), "version", g("version"), "size", g("size")));
			return null;
		case "getUserStatus":
			u = user(users.get(g("userId")));
			return o("status", u.lock, "hadSendOrderRequest", u.order);
		case "sendOrder":
			m = member(admin(me()));
			if (!g("orderType").matches("200[12]"))
				throw fail(136);
			m.lock = g("orderType").equals("2002") ? "1" : "0";
			m.order = "1";
			m.lockPwd = g("password");
			System.out.println("[familyserver] order " + g("orderType") + " to user " + m.id);
			return null;
		case "reportLocation":
			u = me();
			Double.parseDouble(g("lat"));
			Double.parseDouble(g("lng"));
			u.lat = g("lat");
			u.lng = g("lng");
			u.addr = g("address");
			u.time = t(System.currentTimeMillis());
			for (Group e : groups.values())
				if (e.members.contains(u.id))
					fence(e, u);
			return null;
		case "getGroupLocationList":
			u = me();
			gr = grp(u);
			for (String id : gr.members) {
				m = users.get(id);
				String[] f = gr.fences.getOrDefault(id, new String[] {"", "", ""});
				Map<String, Object> at = o("time", m.time, "lat", m.lat, "lng", m.lng);
				if (m.lat == null) // the app puts its own fix into the caller's entry
					at = m == u ? o("time", "", "lat", "0", "lng", "0") : null;
				l.add(o("userInfo", ui(id, "userId", "isAdmin", yes(gr.admins.contains(id))), "location", at,
						"safeConfig", o("lat", f[0], "lng", f[1], "radius", f[2])));
			}
			List<Item> alerts = of("alert", gr.id, null, u.id, 0);
			return o("userLocation", l, "unreadSafeInfo", o("num", String.valueOf(alerts.size()), "userInfo",
					alerts.isEmpty() ? null : ui(alerts.get(alerts.size() - 1).from, "userId")));
		case "setSafeConfig":
			gr = admin(me());
			m = member(gr);
			Double.parseDouble(g("lat"));
			Double.parseDouble(g("lng"));
			Double.parseDouble(g("radius"));
			gr.fences.put(m.id, new String[] {g("lat"), g("lng"), g("radius"), "0"});
			fence(gr, m);
			return null;
		case "deleteSafeConfig":
			gr = admin(me());
			gr.fences.remove(member(gr).id);
			return null;
		case "getLocationUnreadList":
			u = me();
			Map<String, List<Object>> by = new LinkedHashMap<>();
			for (Item e : of("alert", grp(u).id, null, u.id, 0)) {
				read(e, u);
				by.computeIfAbsent(e.from, k -> new ArrayList<>()).add(o("id", e.id, "time", t(e.time), "address", e.addr));
			}
			for (String id : by.keySet())
				l.add(o("userInfo", ui(id, "userId"), "messageList", by.get(id)));
			return l;
		case "getHomeMessage":
			u = me();
			gr = g("groupId").isEmpty() ? null : grp(u);
			List<Item> ph = of("photo", gr == null ? "" : gr.id, null, null, -1), no = of("notice", gr == null ? "" : gr.id, null, null, -1);
			it = no.isEmpty() ? null : no.get(no.size() - 1);
			for (Item e : ph.subList(Math.max(0, ph.size() - 5), ph.size()))
				l.add(0, photo(e));
			readAll(u, gr, "photo notice");
			String[] alm = line("almanac.", LocalDate.now().getDayOfYear());
			List<Object> pub = new ArrayList<>();
			for (int i = 1; data.containsKey("public." + i); i++) {
				String[] s = line("public.", i);
				pub.add(o("content", s[2], "header", s[1], "conver", s[3], "linkUrl", base + "info/" + i + ".html", "location", s[0], "publicMessageId", String.valueOf(i)));
			}
			return o("groupName", gr == null ? "" : gr.name,
					"date", o("date", LocalDate.now().toString(), "background", data.getProperty("home.background", ""),
							"fontColor", data.getProperty("home.fontColor", "ffffff")),
					"almanac", alm == null ? null : o("almanac", alm[0], "yi", alm[1], "ji", alm[2]), "publicInfo", pub,
					"notice", it == null ? null : o("content", it.text, "time", t(it.time), "sendUserInfo", ui(it.from, "userId")),
					"groupAlbumList", l);
		case "getAlbumList":
			u = me();
			gr = grp(u);
			for (Item e : of("photo", gr.id, null, null, -1))
				l.add(0, photo(e));
			readAll(u, gr, "photo notice");
			return l;
		case "uploadHomePhoto":
			u = auth(g("session"));
			if (upload == null)
				throw fail(136);
			gr = grp(u, u.cur);
			store(add("photo", gr, u, "", others(gr, u)).id, upload);
			return null;
		case "createHomeNotice":
			u = me();
			gr = grp(u);
			add("notice", gr, u, text(), others(gr, u));
			return null;
		case "getTagOverviewInfo":
			u = me();
			gr = grp(u);
			return o("unreadRemindNum", String.valueOf(unread(u, gr.id, "remind")), "unreadGreetingNum", String.valueOf(unread(u, gr.id, "greet")));
		case "getUnreadMessageNum":
			u = me();
			gr = grp(u);
			return o("share_message_num", String.valueOf(unread(u, gr.id, "photo notice")), "location_num",
					String.valueOf(unread(u, gr.id, "alert")), "tags_num", String.valueOf(unread(u, gr.id, "remind greet")));
		case "createRemind":
		case "createGreeting":
			u = me();
			gr = grp(u);
			List<String> to = new ArrayList<>();
			for (String id : g("userIds").split(","))
				to.add(member(gr, id).id);
			boolean r = p.equals("createRemind");
			if (r && (!g("rate").matches("[0-4]") || Long.parseLong(g("endTime")) < Long.parseLong(g("firstTime"))))
				throw fail(136);
			it = add(r ? "remind" : "greet", gr, u, text(), to);
			if (r) {
				it.rate = g("rate");
				it.a = Long.parseLong(g("firstTime"));
				it.b = Long.parseLong(g("endTime"));
			}
			return null;
		case "getRemindList":
		case "getGreetingList":
			u = me();
			gr = grp(u);
			boolean out = g("type").equals("1");
			String k = p.equals("getRemindList") ? "remind" : "greet";
			for (Item e : page(of(k, gr.id, out ? u.id : null, out ? null : u.id, -1), e -> Integer.parseInt(e.id))) {
				if (!out)
					read(e, u);
				l.add(k.equals("remind") ? remind(e) : o("id", e.id, "content", e.text, "sendTime", t(e.time), "isComplete",
						yes(out ? !e.to.containsValue(0) && !e.to.containsValue(1) : e.to.get(u.id) == 2), "sendUserInfo", ui(e.from, "id")));
			}
			return l;
		case "getRemind":
		case "getGreeting":
			u = me();
			it = item(p.equals("getRemind") ? "remind" : "greet", g(p.equals("getRemind") ? "remindId" : "greetingId"));
			if (!it.from.equals(u.id) && !it.to.containsKey(u.id))
				throw fail(133);
			read(it, u);
			for (String id : it.to.keySet())
				l.add(ui(id, "userId"));
			if (it.kind.equals("greet"))
				return o("createTime", t(it.time), "id", it.id, "content", it.text, "firstTime", t(it.time), "greetingUserList", l);
			Map<String, Object> d = remind(it);
			d.keySet().retainAll(Arrays.asList("id", "content", "firstTime", "rate", "endTime", "sendTime"));
			d.put("createUserId", it.from);
			d.put("remindUserList", l);
			return d;
		case "deleteRemind":
		case "deleteHope":
			u = me();
			it = item(p.equals("deleteRemind") ? "remind" : "hope", g(p.equals("deleteRemind") ? "remindId" : "hopeId"));
			if (!it.from.equals(u.id))
				throw fail(134);
			items.remove(it);
			return null;
		case "completeGreeting":
			u = me();
			it = item("greet", g("greetingId"));
			if (!it.to.containsKey(u.id))
				throw fail(133);
			it.to.put(u.id, 2);
			return null;
		case "createHope":
			u = me();
			gr = grp(u);
			add("hope", gr, u, text(), others(gr, u));
			return null;
		case "completeHope":
			u = me();
			it = item("hope", g("hopeId"));
			grp(u, it.gid);
			if (it.done == 0) {
				it.done = System.currentTimeMillis();
				it.to.replaceAll((id, v) -> 1);
				it.to.put(it.from, it.from.equals(u.id) ? 1 : 0); // the owner has yet to see it done
			}
			return null;
		case "getHopeMessage":
			u = me();
			gr = grp(u);
			Map<String, Object> hopes = new LinkedHashMap<>();
			for (String id : gr.members) {
				int open = 0, unseen = 0;
				for (Item e : of("hope", gr.id, id, null, -1))
					if (e.done == 0) {
						open++;
						unseen += Objects.equals(e.to.get(u.id), 0) ? 1 : 0;
					}
				hopes.put(id, ui(id, "userId", "newCreateHopeNum", String.valueOf(unseen), "homeNum", String.valueOf(open)));
			}
			// ranking: the percentage of the other families with fewer completed wishes
			int lower = 0, others = groups.size() - 1, done = doneHopes(gr.id);
			for (String id : groups.keySet())
				lower += doneHopes(id) < done ? 1 : 0;
			return o("hopeList", hopes, "ranking", String.valueOf(others == 0 ? 0 : lower * 100 / others), "completeHopeNum", String.valueOf(done),
					"hadUnreadCompleteHopeNum", String.valueOf(of("hope", gr.id, u.id, u.id, 0).size()));
		case "getUncompleteHopeList":
			u = me();
			gr = grp(u);
			m = member(gr);
			List<Item> open = of("hope", gr.id, m.id, null, -1);
			open.removeIf(e -> e.done > 0);
			for (Item e : page(open, e -> Integer.parseInt(e.id))) {
				read(e, u);
				l.add(o("id", e.id, "content", e.text, "createTime", t(e.time)));
			}
			return o("userInfo", ui(m.id, "userId"), "hopeList", l);
		case "getCompleteHopeList":
			u = me();
			List<Item> fin = of("hope", grp(u).id, null, null, -1);
			fin.removeIf(e -> e.done == 0);
			for (Item e : page(fin, e -> Integer.parseInt(e.id))) {
				read(e, u);
				l.add(o("id", e.id, "content", e.text, "userInfo", ui(e.from, "userId"), "complete_time", t(e.done)));
			}
			return l;
		case "getUserPushConfig":
			return me().push;
		case "setUserPushConfig":
			u = me();
			for (String key : u.push.keySet())
				if (g(key).matches("[01]"))
					u.push.put(key, g(key));
			return null;
		case "getWeather":
			return weather(g("city"));
		case "getQuestionList":
			for (int i = 1; data.containsKey("help." + g("type") + "." + i); i++) {
				String[] s = line("help." + g("type") + ".", i);
				l.add(o("questionId", g("type") + "." + i, "question", s[0], "answer", s[1]));
			}
			return l;
		case "submitFeedback":
			u = user(users.get(g("user")));
			feedback.add(new String[] {u.id, text(), g("phone")});
			System.out.println("[familyserver] feedback from user " + u.id + " (" + g("phone") + "): " + g("content"));
			return null;
		case "getLastVersion":
			return o("version", data.getProperty("version", "1"), "download", data.getProperty("download", ""));
		default:
			throw new NoSuchElementException(p);
		}
	}

	// accounts and sessions

	User byPhone(String phone) {
		for (User u : users.values())
			if (phone.equals(u.phone))
				return u;
		return null;
	}

	User user(User u) {
		if (u == null)
			throw fail(101);
		return u;
	}

	User add(User u, String name) {
		u.id = next();
		u.name = name;
		users.put(u.id, u);
		return u;
	}

	Object sms() {
		if (!g("phone").matches("1\\d{10}"))
			throw fail(118);
		String c = String.format("%06d", rnd.nextInt(1000000));
		codes.put(g("phone"), c);
		sent.put(g("phone"), c);
		System.out.println("[familyserver] SMS to " + g("phone") + ": verification code " + c);
		return null;
	}

	void code() {
		if (g("code").isEmpty() || !g("code").equals(codes.get(g("phone"))))
			throw fail(112);
		codes.remove(g("phone"));
	}

	void password() {
		if (g("password").isEmpty())
			throw fail(136);
	}

	Object login(User u, String isNew) {
		u.tok = hex();
		u.seen = System.currentTimeMillis();
		u.exp = u.seen + 30 * DAY;
		return o("accessToken", u.tok, "refreshToken", hex(), "expireTime", t(u.exp), "userId", u.id, "lastGroupId", u.cur, "isNewCreate", isNew);
	}

	/** Signs in by a third-party identity, creating the account on first use. */
	Object third(String site, String id) {
		if (id.isEmpty())
			throw fail(136);
		for (User u : users.values())
			if ((site + id).equals(u.third))
				return login(u, "0");
		User u = add(new User(), g("nickname"));
		u.third = site + id;
		return login(u, "1");
	}

	User auth(String tok) {
		for (User u : users.values())
			if (tok.equals(u.tok)) {
				if (System.currentTimeMillis() > u.exp)
					throw fail(111);
				u.seen = System.currentTimeMillis();
				return u;
			}
		throw fail(106);
	}

	User me() {
		return auth(g("token"));
	}

	String online(User u) {
		return yes(u.tok != null && System.currentTimeMillis() - u.seen < 300000);
	}

	// groups

	Group byName(String name) {
		for (Group gr : groups.values())
			if (gr.name.equals(name))
				return gr;
		return null;
	}

	Group grp(User u) {
		return grp(u, g("groupId"));
	}

	/** The group, which u must belong to; it becomes u's current group. */
	Group grp(User u, String gid) {
		Group gr = groups.get(gid);
		if (gr == null)
			throw fail(131);
		if (!gr.members.contains(u.id))
			throw fail(133);
		u.cur = gid;
		return gr;
	}

	Group admin(User u) {
		Group gr = grp(u);
		if (!gr.admins.contains(u.id))
			throw fail(134);
		return gr;
	}

	User member(Group gr) {
		return member(gr, g("userId"));
	}

	User member(Group gr, String id) {
		if (!gr.members.contains(id))
			throw fail(133);
		return users.get(id);
	}

	void leave(Group gr, User m) {
		gr.members.remove(m.id);
		gr.admins.remove(m.id);
		gr.fences.remove(m.id);
		if (gr.members.isEmpty()) {
			groups.remove(gr.id);
			items.removeIf(e -> e.gid.equals(gr.id));
		} else if (m.id.equals(gr.creator)) {
			gr.creator = gr.members.get(0);
			gr.admins.add(gr.creator);
		}
		if (gr.id.equals(m.cur)) {
			m.cur = "";
			for (Group e : groups.values())
				if (e.members.contains(m.id))
					m.cur = e.id;
		}
	}

	List<String> others(Group gr, User u) {
		List<String> l = new ArrayList<>(gr.members);
		l.remove(u.id);
		return l;
	}

	// items

	Item add(String kind, Group gr, User u, String text, List<String> to) {
		Item e = new Item();
		e.id = next();
		e.kind = kind;
		e.gid = gr.id;
		e.from = u.id;
		e.text = text;
		e.time = System.currentTimeMillis();
		for (String id : to)
			e.to.put(id, 0);
		items.add(e);
		return e;
	}

	Item item(String kind, String id) {
		for (Item e : items)
			if (e.id.equals(id) && e.kind.equals(kind))
				return e;
		throw fail(135);
	}

	/** Items of a kind in a group, oldest first; from, to (a recipient) and state (-1 any) narrow them. */
	List<Item> of(String kind, String gid, String from, String to, int state) {
		List<Item> l = new ArrayList<>();
		for (Item e : items)
			if (e.kind.equals(kind) && e.gid.equals(gid) && (from == null || from.equals(e.from))
					&& (to == null || e.to.containsKey(to) && (state < 0 || e.to.get(to) == state)))
				l.add(e);
		return l;
	}

	/** Unread items for u in a group, of the kinds named (space-separated; "" = all). */
	int unread(User u, String gid, String kinds) {
		int n = 0;
		for (Item e : items)
			if (e.gid.equals(gid) && (kinds.isEmpty() || kinds.contains(e.kind)) && Objects.equals(e.to.get(u.id), 0))
				n++;
		return n;
	}

	void read(Item e, User u) {
		if (Objects.equals(e.to.get(u.id), 0))
			e.to.put(u.id, 1);
	}

	void readAll(User u, Group gr, String kinds) {
		for (Item e : items)
			if (gr != null && e.gid.equals(gr.id) && kinds.contains(e.kind))
				read(e, u);
	}

	/** Newest first, below the cursor lastId ("" or "0" = first page), at most pageSize (default 20). */
	<T> List<T> page(List<T> l, ToIntFunction<T> id) {
		String last = g("lastId");
		int below = last.isEmpty() || last.equals("0") ? Integer.MAX_VALUE : Integer.parseInt(last);
		int n = g("pageSize").isEmpty() ? 20 : Integer.parseInt(g("pageSize"));
		List<T> r = new ArrayList<>();
		for (int i = l.size() - 1; i >= 0 && r.size() < n; i--)
			if (id.applyAsInt(l.get(i)) < below)
				r.add(l.get(i));
		return r;
	}

	String text() {
		if (g("content").trim().isEmpty())
			throw fail(136);
		return g("content");
	}

	Map<String, Object> photo(Item e) {
		String url = base + "file/" + e.id;
		return o("sendUserInfo", ui(e.from, "userId"), "photoId", e.id, "time", t(e.time), "photoUrl", url, "photoSmallUrl", url);
	}

	Map<String, Object> remind(Item e) {
		LocalDateTime first = at(e.a * 1000), end = at(e.b * 1000), x = first, now = LocalDateTime.now();
		int k = Integer.parseInt(e.rate);
		for (int i = 1; k > 0 && x.isBefore(now); i++) { // the next time it goes off, or the last one
			LocalDateTime y = k == 1 ? first.plusDays(i) : k == 2 ? first.plusWeeks(i) : k == 3 ? first.plusMonths(i) : first.plusYears(i);
			if (y.isAfter(end))
				break;
			x = y;
		}
		long s = System.currentTimeMillis() / 1000;
		return o("id", e.id, "firstTime", TF.format(first), "rate", e.rate, "endTime", TF.format(end), "status",
				s < e.a ? "0" : s > e.b ? "2" : "1", "content", e.text, "sendTime", TF.format(x), "createTime", t(e.time),
				"sendUserInfo", ui(e.from, "id"));
	}

	int doneHopes(String gid) {
		int n = 0;
		for (Item e : of("hope", gid, null, null, -1))
			n += e.done > 0 ? 1 : 0;
		return n;
	}

	/** Raises a fence alert for the other members when m has just left the fence set in gr. */
	void fence(Group gr, User m) {
		String[] f = gr.fences.get(m.id);
		if (f == null || m.lat == null)
			return;
		double la = Math.toRadians(Double.parseDouble(m.lat)), lb = Math.toRadians(Double.parseDouble(f[0]));
		double dl = Math.toRadians(Double.parseDouble(m.lng) - Double.parseDouble(f[1]));
		double h = Math.pow(Math.sin((lb - la) / 2), 2) + Math.cos(la) * Math.cos(lb) * Math.pow(Math.sin(dl / 2), 2);
		boolean out = 2 * 6371000 * Math.asin(Math.sqrt(h)) > Double.parseDouble(f[2]);
		if (out && f[3].equals("0"))
			add("alert", gr, m, "", others(gr, m)).addr = m.addr;
		f[3] = out ? "1" : "0";
	}

	// outside services, from the data file

	String[] line(String key, int i) {
		int n = 0;
		while (data.containsKey(key + (n + 1)))
			n++;
		return n == 0 ? null : data.getProperty(key + ((i - 1) % n + 1)).split("\\|", -1);
	}

	/** The agreement, or the article of info card n (the last field of public.n), as a plain HTML page. */
	String page(String path) {
		String[] s = path.startsWith("/info/")
				? data.getProperty("public." + path.replaceAll("\\D", ""), "||||").split("\\|", -1)
				: new String[] {"", "用户协议", "", "", data.getProperty("agreement", "")};
		if (s[4].isEmpty())
			throw new NoSuchElementException(path);
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + s[1] + "</title></head><body><h1>" + s[1]
				+ "</h1><p>" + s[4] + "</p></body></html>";
	}

	Object weather(String city) {
		String w = data.getProperty("weather." + city);
		if (w == null) {
			String[] s = data.getProperty("weather.unknown", "1002|invilad-citykey").split("\\|");
			return o("desc", s[1], "status", s[0]);
		}
		String[] s = w.split("\\|"), days = s[3].split(";");
		List<Object> forecast = new ArrayList<>();
		Map<String, Object> yesterday = null;
		for (int i = 0; i < days.length; i++) {
			String[] d = days[i].split(",");
			LocalDate day = LocalDate.now().plusDays(i - 1);
			String date = day.getDayOfMonth() + "日星期" + "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1);
			if (i == 0)
				yesterday = o("high", "高温 " + d[1] + "℃", "date", date, "fl", d[4], "type", d[0], "low", "低温 " + d[2] + "℃", "fx", d[3]);
			else
				forecast.add(o("date", date, "high", "高温 " + d[1] + "℃", "fengli", d[4], "low", "低温 " + d[2] + "℃", "fengxiang", d[3], "type", d[0]));
		}
		return o("desc", "OK", "status", "1000", "data",
				o("wendu", s[0], "ganmao", s[2], "yesterday", yesterday, "city", city, "aqi", s[1], "forecast", forecast));
	}

	// small helpers

	String next() {
		return String.valueOf(++seq);
	}

	String hex() {
		return new java.math.BigInteger(128, rnd).toString(16);
	}

	String store(String id, byte[] b) {
		files.put(id, b);
		return base + "file/" + id;
	}

	Map<String, Object> ui(String id, String key, Object... more) {
		User u = users.get(id);
		Map<String, Object> m = o(key, id, "name", u.name, "background", u.bg);
		m.putAll(o(more));
		return m;
	}

	static String yes(boolean b) {
		return b ? "1" : "0";
	}

	static String t(long ms) {
		return TF.format(at(ms));
	}

	static LocalDateTime at(long ms) {
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault());
	}

	static Map<String, Object> o(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static final String[] ERRORS = {"101", "no such user", "用户名不存在", "102", "wrong password", "密码不正确",
			"105", "user exists", "用户名已经存在", "106", "session invalid", "管家账号已在其他设备上登录或已经失效",
			"111", "session expired", "管家账号已过期，请重新登录", "112", "wrong code", "验证码错误",
			"118", "invalid phone number", "无效的用户名", "130", "group name taken", "家庭圈名称已存在",
			"131", "no such group", "家庭圈不存在", "132", "wrong group password", "家庭圈密码错误",
			"133", "not a member", "不是该家庭圈成员", "134", "not allowed", "没有权限", "135", "no such item", "内容不存在",
			"136", "bad argument", "参数错误", "204", "no device info", "设备不存在"};

	static Fail fail(int code) {
		int i = Arrays.asList(ERRORS).indexOf(String.valueOf(code));
		return new Fail(code, ERRORS[i + 1], ERRORS[i + 2]);
	}

	static StringBuilder json(StringBuilder s, Object v) {
		if (v instanceof Map || v instanceof Collection) {
			boolean map = v instanceof Map;
			s.append(map ? '{' : '[');
			int n = 0;
			for (Object e : map ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v) {
				if (n++ > 0)
					s.append(',');
				if (map)
					json(s, ((Map.Entry<?, ?>) e).getKey()).append(':');
				json(s, map ? ((Map.Entry<?, ?>) e).getValue() : e);
			}
			return s.append(map ? '}' : ']');
		}
		if (v == null || v instanceof Number)
			return s.append(v);
		s.append('"');
		for (char c : v.toString().toCharArray())
			if (c == '"' || c == '\\')
				s.append('\\').append(c);
			else if (c < ' ')
				s.append(String.format("\\u%04x", (int) c));
			else
				s.append(c);
		return s.append('"');
	}
}
