/*
 * Application object holding state shared by the app's activities: the signed-in UserAccount, the
 * ReadHistory, the current BookShelf and a DownloadManager. The main activity fills these after
 * login and clears the user on logout. openBookCollection keeps one shelf per account and saves
 * the previous shelf when the account changes.
 */
package com.sellerex.reader;

import com.sellerex.reader.download.DownloadManager;
import com.sellerex.reader.download.DownloadManagers;
import com.sellerex.reader.model.BookShelf;
import com.sellerex.reader.model.ReadHistory;
import com.sellerex.reader.model.UserAccount;

import org.geometerplus.android.fbreader.FBReaderApplication;

import com.zh.YReader.ui.ReaderHelper;

public class YiwenApplication extends FBReaderApplication {
	
	private UserAccount user;
	private DownloadManager downloadManager;
	private BookShelf bookCollection;
	private ReadHistory historyManager;
	
	public UserAccount getUser() {
		return user;
	}
	
	public void setHistoryManager(ReadHistory historyManager) {
		this.historyManager = historyManager;
	}
	
	public void setUser(UserAccount user) {
		this.user = user;
	}
	
	public void openBookCollection(String account) {
		if (bookCollection == null) {
			this.bookCollection = new BookShelf(this, account);
		} else {
			// A shelf for another account is saved before it is replaced; the same account keeps
			// its loaded shelf.
			if (!bookCollection.getUserId().equals(account)) {
				this.bookCollection.saveBooks();
				bookCollection = null;
				this.bookCollection = new BookShelf(this, account);
			}
		}
	}
	
	public DownloadManager getDownloadManager() {
		// Creates the manager lazily if it is null; onCreate normally creates it first.
		if (downloadManager == null) {
			downloadManager = DownloadManagers.create(this);
		}
		
		return downloadManager;
	}
	
	public BookShelf getBookCollection() {
		return bookCollection;
	}
	
	public ReadHistory getHistoryManager() {
		return historyManager;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		this.downloadManager = DownloadManagers.create(this);
		ReaderHelper.bindService(this, null);
	}
}
