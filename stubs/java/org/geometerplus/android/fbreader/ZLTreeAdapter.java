// Stand-in for the reader engine's tree list adapter: shows the open branches of a tree in a ListView.
package org.geometerplus.android.fbreader;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.geometerplus.zlibrary.core.tree.ZLTree;

public abstract class ZLTreeAdapter extends BaseAdapter
		implements AdapterView.OnItemClickListener, View.OnCreateContextMenuListener {
	private final ListView myParent;
	private final ZLTree myTree;
	private final Set<ZLTree> myOpenItems = new HashSet<ZLTree>();
	private final List<ZLTree> myItems = new ArrayList<ZLTree>();

	protected ZLTreeAdapter(ListView parent, ZLTree tree) {
		myParent = parent;
		myTree = tree;
		myOpenItems.add(tree);
		rebuild();
		parent.setAdapter(this);
		parent.setOnItemClickListener(this);
		parent.setOnCreateContextMenuListener(this);
	}

	private void rebuild() {
		myItems.clear();
		addOpenSubtrees(myTree);
		notifyDataSetChanged();
	}

	private void addOpenSubtrees(ZLTree tree) {
		for (ZLTree subtree : tree.subtrees()) {
			myItems.add(subtree);
			if (isOpen(subtree)) {
				addOpenSubtrees(subtree);
			}
		}
	}

	public final boolean isOpen(ZLTree tree) {
		return myOpenItems.contains(tree);
	}

	/** Opens the branches above tree and scrolls the list to it. */
	public final void selectItem(ZLTree tree) {
		if (tree == null) {
			return;
		}
		for (ZLTree parent = tree.Parent; parent != null; parent = parent.Parent) {
			myOpenItems.add(parent);
		}
		rebuild();
		myParent.setSelection(myItems.indexOf(tree));
	}

	/** Opens or closes a tree with children and answers true; answers false for a leaf. */
	protected boolean runTreeItem(ZLTree tree) {
		if (!tree.hasChildren()) {
			return false;
		}
		if (!myOpenItems.remove(tree)) {
			myOpenItems.add(tree);
		}
		rebuild();
		return true;
	}

	/**
	 * Uses Android's arrow drawables and clears a leaf's icon, where FBReader's adapter shows its
	 * own open, closed and empty group icons.
	 */
	protected final void setIcon(ImageView imageView, ZLTree tree) {
		if (tree.hasChildren()) {
			imageView.setImageResource(isOpen(tree)
				? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
		} else {
			imageView.setImageDrawable(null);
		}
	}

	public final int getCount() {
		return myItems.size();
	}

	public final ZLTree getItem(int position) {
		return myItems.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		runTreeItem(getItem(position));
	}
}
