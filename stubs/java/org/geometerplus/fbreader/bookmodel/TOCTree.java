// Stand-in for the reader engine's table of contents: one entry a chapter.
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.zlibrary.core.tree.ZLTree;

public class TOCTree extends ZLTree {
	public static final class Reference {
		public final int ParagraphIndex;

		Reference(int paragraphIndex) {
			ParagraphIndex = paragraphIndex;
		}
	}

	private final String myText;
	private final Reference myReference;

	TOCTree() {
		super(null);
		myText = "";
		myReference = null;
	}

	TOCTree(TOCTree parent, String text, int paragraphIndex) {
		super(parent);
		myText = text;
		myReference = new Reference(paragraphIndex);
	}

	public String getText() {
		return myText;
	}

	public Reference getReference() {
		return myReference;
	}
}
