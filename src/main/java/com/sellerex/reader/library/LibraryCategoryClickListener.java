package com.sellerex.reader.library;

import android.view.View;
import android.widget.AdapterView;

import com.sellerex.reader.model.CategoryItem;

/**
 * Opens the book list for a tapped category. The numeric type id is sent as a string, together
 * with the current user's session key.
 */
class LibraryCategoryClickListener implements AdapterView.OnItemClickListener {

    final LibraryFrame frame;

    LibraryCategoryClickListener(LibraryFrame theFrame) {
        frame = theFrame;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        CategoryItem item = (CategoryItem)parent.getAdapter().getItem(position);
        if(item != null) {
        	//将当前选中的分类id和标题传给下一个界面
        	BooksListActivity.start(parent.getContext(), frame.user.getPhone(), item.getTypeId()+"", item.getTypeName());
        }
    }
}
