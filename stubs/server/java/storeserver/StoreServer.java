/*
 * Stand-in for the book store's server: the API host api.reader.example and the content host
 * cms.reader.example, which cannot be had. A small working server on the JDK's own HTTP server:
 * it loads a catalog from tab-separated files at start, keeps users, sessions, likes, comments,
 * purchases, exchange codes and feedback in memory for the run, and serves the catalog's files
 * when the Host header names the content host. Replies are {"success":1|0,"skey":...,"result":{...}}.
 */
package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class StoreServer implements HttpHandler {
	static final String CONTENT_HOST = "http://cms.reader.example";
	static final int PAGE_SIZE = 10;

	static class Book {
		int id, typeId, parentId, price, originPrice, agreeCount, downCount;
		String name, author, des, authorDes, url, cover;
		final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
	}

	static class User {
		int uid, balance;
		String email, password, name;
		final List<Integer> books = new ArrayList<Integer>();
	}

	/** A refused request: its message goes back as result.errorMsg (result.msg for comments). */
	static class Refused extends Exception {
		private static final long serialVersionUID = 1L;

		Refused(String message) {
			super(message);
		}
	}

	private final HttpServer server;
	private final Path contentDir;
	private final Map<Integer, String[]> types = new LinkedHashMap<Integer, String[]>();
	private final Map<Integer, Book> books = new LinkedHashMap<Integer, Book>();
	private final List<String[]> featured, groups, pushes;
	private final Map<String, User> users = new HashMap<String, User>();
	private final Map<String, User> sessions = new HashMap<String, User>();
	private final Map<String, Integer> codes = new HashMap<String, Integer>();
	private final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
	private final SecureRandom random = new SecureRandom();
	private int lastUid = 1000, lastCommentId = 0;

	private StoreServer(int port, Path dataDir) throws IOException {
		contentDir = dataDir.resolve("cms").toAbsolutePath().normalize();
		for (String[] row : table(dataDir, "types.tsv"))
			types.put(Integer.valueOf(row[0]), row);
		for (String[] row : table(dataDir, "books.tsv")) {
			Book b = new Book();
			b.id = Integer.parseInt(row[0]);
			b.typeId = Integer.parseInt(row[1]);
			b.parentId = Integer.parseInt(row[2]);
			b.price = Integer.parseInt(row[3]);
			b.originPrice = Integer.parseInt(row[4]);
			b.agreeCount = Integer.parseInt(row[5]);
			b.downCount = Integer.parseInt(row[6]);
			b.name = row[7];
			b.author = row[8];
			b.des = row[9];
			b.authorDes = row[10];
			b.url = row[11];
			b.cover = row[12];
			books.put(b.id, b);
		}
		featured = table(dataDir, "featured.tsv");
		groups = table(dataDir, "groups.tsv");
		pushes = table(dataDir, "pushes.tsv");
		// binds where the hosts file points the app's host name: 127.0.0.1
		server = HttpServer.create(new InetSocketAddress(
				InetAddress.getByName("api.reader.example"), port), 50);
		server.createContext("/", this);
	}

	public static StoreServer start(int port, Path dataDir) {
		try {
			StoreServer s = new StoreServer(port, dataDir);
			s.server.start();
			return s;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	/** Makes a code that the usecode request turns into value cents of balance, once. */
	public synchronized void addExchangeCode(String code, int value) {
		codes.put(code, value);
	}

	/** The feedback stored so far, oldest first. */
	public synchronized List<Map<String, Object>> feedback() {
		return new ArrayList<Map<String, Object>>(feedback);
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
		StoreServer s = start(port, dataDir);
		System.out.println("store server on " + s.server.getAddress() + ", data " + dataDir);
	}

	/** Rows of a tab-separated file; lines starting with # are comments. */
	static List<String[]> table(Path dir, String name) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(dir.resolve(name), StandardCharsets.UTF_8))
			if (line.length() > 0 && !line.startsWith("#"))
				rows.add(line.split("\t", -1));
		return rows;
	}

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			if (host != null && host.startsWith("cms.reader.example"))
				serveFile(ex);
			else
				serveApi(ex);
		} finally {
			ex.close();
		}
	}

	private void serveFile(HttpExchange ex) throws IOException {
		Path file = contentDir.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
		if (!file.startsWith(contentDir) || !Files.isRegularFile(file)) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String n = file.getFileName().toString();
		String type = n.endsWith(".epub") ? "application/epub+zip" : n.endsWith(".png") ? "image/png"
				: n.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
		send(ex, 200, type, Files.readAllBytes(file));
	}

	private void serveApi(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.equals("/recharge")) {
			// The billing stand-in: no payment is ever taken here, so the answer is always unpaid.
			send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
					+ "<title>Recharge</title></head><body><h1>Recharge</h1><p id=\"status\">unpaid</p>"
					+ "<p>No payment was made. Your balance is unchanged.</p></body></html>\n")
					.getBytes(StandardCharsets.UTF_8));
			return;
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		int status = 200;
		try {
			Map<String, String> p = params(ex);
			reply.put("success", 1);
			reply.put("skey", p.containsKey("skey") ? p.get("skey") : "");
			reply.put("result", answer(path, p, reply));
		} catch (Refused e) {
			if (e.getMessage().equals("Unknown request"))
				status = 404;
			reply.put("success", 0);
			if (!reply.containsKey("skey"))
				reply.put("skey", "");
			reply.put("result", map(path.equals("/addbookcomment") ? "msg" : "errorMsg", e.getMessage()));
		}
		send(ex, status, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
	}

	private Object answer(String path, Map<String, String> p, Map<String, Object> reply) throws Refused {
		if (path.equals("/login")) {
			User u = users.get(p.get("email"));
			if (u == null || !u.password.equals(p.get("password")))
				throw new Refused("Wrong email or password");
			return login(u, reply);
		}
		if (path.equals("/register")) {
			String email = text(p, "email", "The email is missing");
			String password = text(p, "password", "The password is missing");
			if (!email.matches("[^@\\s]+@[^@\\s]+"))
				throw new Refused("The email is not valid");
			if (users.containsKey(email))
				throw new Refused("This email is already registered");
			User u = new User();
			u.uid = ++lastUid;
			u.email = email;
			u.password = password;
			u.name = email.substring(0, email.indexOf('@'));
			users.put(email, u);
			return login(u, reply);
		}
		User u = sessions.get(p.get("skey"));
		if (u == null)
			throw new Refused("Unknown session key, please log in");
		if (path.equals("/startUp"))
			return userResult(u, p.get("skey"));
		if (path.equals("/category")) {
			List<Object> list = new ArrayList<Object>();
			for (String[] t : types.values()) {
				int typeId = Integer.parseInt(t[0]), total = 0;
				Book latest = null, hot = null;
				for (Book b : books.values())
					if (b.typeId == typeId) {
						total++;
						if (latest == null || b.id > latest.id)
							latest = b;
						if (hot == null || b.downCount > hot.downCount)
							hot = b;
					}
				list.add(map("typeId", typeId, "parentIdd", t[1], "typeName", t[2],
						"latestBook", latest == null ? "" : latest.name, "hotBook", hot == null ? "" : hot.name,
						"total", total));
			}
			return map("list", list);
		}
		if (path.equals("/typeList")) {
			int typeId = number(p, "typeId");
			if (!types.containsKey(typeId))
				throw new Refused("Unknown type");
			List<Object> list = new ArrayList<Object>();
			for (Book b : books.values())
				if (b.typeId == typeId)
					list.add(book(b));
			return map("list", list);
		}
		if (path.equals("/recommentList")) {
			Map<String, List<Object>> sections = new LinkedHashMap<String, List<Object>>();
			for (String section : new String[] { "banner", "top3", "list" })
				sections.put(section, new ArrayList<Object>());
			for (String[] f : featured)
				sections.get(f[0]).add(map("name", f[1], "desc", f[2], "bookList", bookList(f[3])));
			return map("list", sections);
		}
		if (path.equals("/activity")) {
			List<Object> list = new ArrayList<Object>();
			for (String[] g : groups)
				list.add(map("name", g[0], "cover", CONTENT_HOST + g[1], "url", CONTENT_HOST + g[2],
						"books", bookList(g[3])));
			return map("list", list);
		}
		if (path.equals("/push")) {
			List<Object> list = new ArrayList<Object>();
			for (String[] s : pushes)
				list.add(map("pushId", s[0], "pushName", s[1], "pushBanner", CONTENT_HOST + s[2],
						"pushUrl", CONTENT_HOST + s[3]));
			return map("list", list);
		}
		if (path.equals("/bookagree")) {
			Book b = book(p);
			b.agreeCount++;
			return map("agreeCount", b.agreeCount);
		}
		if (path.equals("/bookcomment")) {
			Book b = book(p);
			int page = number(p, "page");
			if (page < 1)
				throw new Refused("The page is not valid");
			List<Object> list = new ArrayList<Object>();
			for (int i = (page - 1) * PAGE_SIZE; i < b.comments.size() && i < page * PAGE_SIZE; i++)
				list.add(b.comments.get(b.comments.size() - 1 - i));
			return map("commentList", list, "totalPage", (b.comments.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		}
		if (path.equals("/addbookcomment")) {
			Book b = book(p);
			String content = text(p, "content", "The comment is empty");
			b.comments.add(map("id", ++lastCommentId, "book_id", b.id, "uid", u.uid, "content", content,
					"createTime", System.currentTimeMillis(), "userName", u.name, "header", ""));
			return map("msg", "Your comment was posted");
		}
		if (path.equals("/buy")) {
			LinkedHashSet<Book> wanted = new LinkedHashSet<Book>();
			int total = 0;
			for (String id : text(p, "bookIds", "No books to buy").split(",")) {
				Book b = books.get(parse(id.trim(), "Unknown book: " + id));
				if (b == null)
					throw new Refused("Unknown book: " + id);
				if (u.books.contains(b.id))
					throw new Refused("You already own " + b.name);
				if (wanted.add(b))
					total += b.price;
			}
			if (total > u.balance)
				throw new Refused("Your balance is too low");
			u.balance -= total;
			for (Book b : wanted)
				u.books.add(b.id);
			return map("balance", u.balance);
		}
		if (path.equals("/usecode")) {
			Integer value = codes.remove(text(p, "code", "The code is missing"));
			if (value == null)
				throw new Refused("Unknown or used code");
			u.balance += value;
			return map("balance", u.balance);
		}
		if (path.equals("/changename")) {
			u.name = text(p, "name", "The name is empty");
			return map("name", u.name);
		}
		if (path.equals("/guestbook")) {
			String content = text(p, "content", "The feedback is empty");
			String name = text(p, "name", "The name is missing");
			String qq = p.containsKey("qq") ? p.get("qq").trim() : "";
			String contact = p.containsKey("contact") ? p.get("contact").trim() : "";
			if (qq.length() == 0 && contact.length() == 0)
				throw new Refused("A way to contact you is missing");
			feedback.add(map("uid", u.uid, "name", name, "qq", qq, "contact", contact, "content", content,
					"createTime", System.currentTimeMillis()));
			return map("msg", "Thank you for your feedback");
		}
		throw new Refused("Unknown request");
	}

	private Object login(User u, Map<String, Object> reply) {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder skey = new StringBuilder();
		for (byte b : bytes)
			skey.append(String.format("%02x", b & 0xff));
		sessions.put(skey.toString(), u);
		reply.put("skey", skey.toString());
		return userResult(u, skey.toString());
	}

	private Object userResult(User u, String skey) {
		return map("user", map("uid", u.uid, "email", u.email, "mobile", "", "name", u.name, "header", "",
				"password", "", "skey", skey, "usercol", "", "balance", u.balance), "userBooks", u.books);
	}

	private Map<String, Object> book(Book b) {
		return map("bookId", b.id, "bookUrl", b.url, "bookCover", b.cover, "bookAuthor", b.author,
				"bookName", b.name, "bookDes", b.des, "authorDes", b.authorDes,
				"typeString", types.containsKey(b.typeId) ? types.get(b.typeId)[2] : "", "typeId", b.typeId,
				"price", b.price, "originPrice", b.originPrice, "commentCount", b.comments.size(),
				"agreeCount", b.agreeCount, "downCount", b.downCount, "parentId", b.parentId);
	}

	private List<Object> bookList(String ids) {
		List<Object> list = new ArrayList<Object>();
		for (String id : ids.split(","))
			if (books.containsKey(Integer.valueOf(id.trim())))
				list.add(book(books.get(Integer.valueOf(id.trim()))));
		return list;
	}

	private Book book(Map<String, String> p) throws Refused {
		Book b = books.get(number(p, "bookId"));
		if (b == null)
			throw new Refused("Unknown book");
		return b;
	}

	static String text(Map<String, String> p, String key, String refusal) throws Refused {
		String v = p.get(key);
		if (v == null || v.trim().length() == 0)
			throw new Refused(refusal);
		return v.trim();
	}

	static int number(Map<String, String> p, String key) throws Refused {
		return parse(p.get(key), "The " + key + " is not valid");
	}

	static int parse(String v, String refusal) throws Refused {
		try {
			return Integer.parseInt(v);
		} catch (NumberFormatException e) {
			throw new Refused(refusal);
		}
	}

	/** The query's parameters, then those of a form body. */
	static Map<String, String> params(HttpExchange ex) throws IOException, Refused {
		Map<String, String> p = new HashMap<String, String>();
		decode(ex.getRequestURI().getRawQuery(), p);
		p.remove("password"); // a password is read from the request body only, never from the address
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			body.write(buf, 0, n);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded"))
			decode(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
		return p;
	}

	static void decode(String raw, Map<String, String> p) throws Refused {
		if (raw == null || raw.length() == 0)
			return;
		try {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
				p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
			}
		} catch (IllegalArgumentException | IOException e) {
			throw new Refused("The request is not valid");
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	/** A small JSON writer for maps, lists, strings, numbers and booleans. */
	static String json(Object v) {
		StringBuilder s = new StringBuilder();
		if (v instanceof Map) {
			s.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
				s.append(s.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
			s.append('}');
		} else if (v instanceof List) {
			s.append('[');
			for (Object o : (List<?>) v)
				s.append(s.length() > 1 ? "," : "").append(json(o));
			s.append(']');
		} else if (v instanceof Number || v instanceof Boolean) {
			s.append(v);
		} else if (v == null) {
			s.append("null");
		} else {
			s.append('"');
			for (char c : v.toString().toCharArray()) {
				if (c == '"' || c == '\\')
					s.append('\\').append(c);
				else if (c < 0x20)
					s.append(String.format("\\u%04x", (int) c));
				else
					s.append(c);
			}
			s.append('"');
		}
		return s.toString();
	}
}
