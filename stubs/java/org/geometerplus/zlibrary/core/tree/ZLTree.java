// Stand-in for the reader engine's tree node.
package org.geometerplus.zlibrary.core.tree;

import java.util.ArrayList;
import java.util.List;

public class ZLTree {
	public final ZLTree Parent;
	private final List<ZLTree> mySubtrees = new ArrayList<ZLTree>();

	protected ZLTree(ZLTree parent) {
		Parent = parent;
		if (parent != null) {
			parent.mySubtrees.add(this);
		}
	}

	public final boolean hasChildren() {
		return !mySubtrees.isEmpty();
	}

	public final List<ZLTree> subtrees() {
		return mySubtrees;
	}
}
