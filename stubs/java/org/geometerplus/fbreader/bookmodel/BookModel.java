// Stand-in for the reader engine's book model: the EPUB's chapters read as plain paragraphs.
package org.geometerplus.fbreader.bookmodel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.geometerplus.zlibrary.text.view.ZLTextImageElement;

/**
 * Pulls p, heading, li and img tags out with regular expressions and keeps each paragraph as a
 * plain string, whereas FBReader builds a styled text model through its format plugins, so styles,
 * links and tables are lost here.
 */
public final class BookModel {
	private static final Pattern BLOCK = Pattern.compile(
		"<(p|h[1-6]|li)\\b[^>]*>(.*?)</\\1\\s*>|<img\\b[^>]*>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
	private static final Pattern IMAGE = Pattern.compile("<img\\b[^>]*>", Pattern.CASE_INSENSITIVE);
	private static final Pattern TITLE = Pattern.compile("<title\\b[^>]*>(.*?)</title\\s*>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
	private static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);");

	public final TOCTree TOCTree = new TOCTree();
	/** The text of every paragraph; an image's paragraph holds its alt text. */
	public final List<String> Paragraphs = new ArrayList<String>();
	/** The image of each image paragraph, by paragraph index. */
	public final Map<Integer,ZLTextImageElement> Images = new HashMap<Integer,ZLTextImageElement>();

	/** Reads META-INF/container.xml, then the package file's spine, then each chapter in spine order. */
	public static BookModel createModel(String path) throws IOException {
		final ZipFile zip = new ZipFile(path);
		try {
			final String opfPath = attribute(read(zip, "META-INF/container.xml"), "full-path");
			final String opf = read(zip, opfPath);
			final String dir = opfPath.substring(0, opfPath.lastIndexOf('/') + 1);
			final Map<String,String> hrefs = new HashMap<String,String>();
			Matcher m = Pattern.compile("<item\\b[^>]*>").matcher(opf);
			while (m.find()) {
				hrefs.put(attribute(m.group(), "id"), attribute(m.group(), "href"));
			}
			final BookModel model = new BookModel();
			m = Pattern.compile("<itemref\\b[^>]*>").matcher(opf);
			while (m.find()) {
				final String href = hrefs.get(attribute(m.group(), "idref"));
				if (href != null) {
					model.addChapter(read(zip, dir + href));
				}
			}
			return model;
		} finally {
			zip.close();
		}
	}

	private void addChapter(String xhtml) {
		final int start = Paragraphs.size();
		String title = null;
		final Matcher m = BLOCK.matcher(xhtml);
		while (m.find()) {
			if (m.group(1) == null) {
				addImage(m.group());
				continue;
			}
			final String text = text(m.group(2));
			if (text.length() > 0) {
				Paragraphs.add(text);
				if (title == null && Character.toLowerCase(m.group(1).charAt(0)) == 'h') {
					title = text;
				}
			}
			final Matcher image = IMAGE.matcher(m.group(2));
			while (image.find()) {
				addImage(image.group());
			}
		}
		if (Paragraphs.size() == start) {
			return;
		}
		if (title == null) {
			final Matcher t = TITLE.matcher(xhtml);
			title = t.find() ? text(t.group(1)) : "";
		}
		if (title.length() == 0) {
			title = String.valueOf(TOCTree.subtrees().size() + 1);
		}
		new TOCTree(TOCTree, title, start);
	}

	private void addImage(String tag) {
		final String alt = attribute(tag, "alt");
		// An image keeps only its alt text and no picture is read from the archive, unlike
		// FBReader, whose image elements load the image data.
		final ZLTextImageElement image = new ZLTextImageElement(alt != null ? text(alt) : "");
		Images.put(Paragraphs.size(), image);
		Paragraphs.add(image.Alt);
	}

	private static String attribute(String tag, String name) {
		final Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*([\"'])(.*?)\\1", Pattern.DOTALL).matcher(tag);
		return m.find() ? m.group(2) : null;
	}

	/** Drops the tags, decodes the character references and folds the white space. */
	private static String text(String html) {
		final Matcher m = ENTITY.matcher(html.replaceAll("<[^>]*>", " "));
		final StringBuffer buffer = new StringBuffer();
		while (m.find()) {
			final String name = m.group(1);
			String value;
			if (name.startsWith("#x")) {
				value = new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
			} else if (name.startsWith("#")) {
				value = new String(Character.toChars(Integer.parseInt(name.substring(1))));
			} else if (name.equals("lt")) {
				value = "<";
			} else if (name.equals("gt")) {
				value = ">";
			} else if (name.equals("quot")) {
				value = "\"";
			} else if (name.equals("apos")) {
				value = "'";
			} else if (name.equals("nbsp")) {
				value = " ";
			} else if (name.equals("amp")) {
				value = "&";
			} else {
				value = m.group();
			}
			m.appendReplacement(buffer, Matcher.quoteReplacement(value));
		}
		m.appendTail(buffer);
		return buffer.toString().replaceAll("\\s+", " ").trim();
	}

	private static String read(ZipFile zip, String name) throws IOException {
		final ZipEntry entry = zip.getEntry(name);
		if (entry == null) {
			throw new IOException("No " + name + " in " + zip.getName());
		}
		final InputStream stream = zip.getInputStream(entry);
		try {
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			final byte[] buffer = new byte[8192];
			for (int n; (n = stream.read(buffer)) > 0; ) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		} finally {
			stream.close();
		}
	}
}
