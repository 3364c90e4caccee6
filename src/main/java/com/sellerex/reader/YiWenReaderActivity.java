/*
 * Main screen of the reader app. onCreate shows a splash view and runs autoLogin, which signs in
 * with saved credentials or a stored session key, or else shows the login form. AccountRepository
 * instances get this activity as their listener. onBookAdded takes a LoginResponse, stores the
 * user in YiwenApplication, opens that account's shelf and reading history, and builds the reader
 * frame; onBookRemoved clears the login state and falls back to the form. setupReaderFrame wires
 * the sliding side menu, shelf grid, search box and history row, and the MenuItemClickListener
 * methods open the other screens.
 */
package com.sellerex.reader;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.sellerex.reader.image.AppUtils;
import com.sellerex.reader.image.StorageUtils;
import com.sellerex.reader.library.LibraryFrame;
import com.sellerex.reader.menu.MenuItemClickListener;
import com.sellerex.reader.menu.SideMenuView;
import com.sellerex.reader.menu.settings.SettingsActivity;
import com.sellerex.reader.model.AccountRepository;
import com.sellerex.reader.model.BookChangeListener;
import com.sellerex.reader.model.BookInfo;
import com.sellerex.reader.model.BookShelf;
import com.sellerex.reader.model.LoginResponse;
import com.sellerex.reader.model.ReadHistory;
import com.sellerex.reader.model.UserAccount;
import com.sellerex.reader.shelf.BookShelfAdapter;
import com.sellerex.reader.shelf.BookShelfEditModeView;
import com.sellerex.reader.shelf.BookShelfView;
import com.sellerex.reader.shoppingcart.ShoppingCartActivity;
import com.sellerex.reader.view.MessageDialog;
import com.sellerex.reader.view.widget.YEditText;
import com.sellerex.reader.ywthings.YiwenThingsActivity;
import com.sellerex.yiwenbook.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geometerplus.android.fbreader.FBReader;

import com.zh.YReader.ui.ReaderHelper;

public class YiWenReaderActivity extends BaseActivity implements
		MenuItemClickListener, BookChangeListener {
	UserAccount user;
	ReadHistory historyManager;
	SlidingMenu slidingMenu;
	private BookShelfView bookShelfView;
	private LibraryFrame libraryFrame;
	BookShelfAdapter shelfAdapter;
	private BookShelfEditModeView editModeView;
	HistoryListView historyList;

	private SplashView loadingView;
	boolean initialized = true;
	/**
	 * True while the shelf editor layout is the content; onBackPressed uses it to return to the
	 * reader frame.
	 */
	private boolean editMode = false;

	final void showShelfEditor() {
		// Replaces the whole content view, so the reader frame's views are gone until
		// setupReaderFrame runs again; the same adapter is reused with edit mode on.
		setContentView(R.layout.frame_book_shelf_editor);
		editModeView = (BookShelfEditModeView) findViewById(R.id.frame_book_shelf_edit_mode);
		shelfAdapter.setEditMode(true);
		editModeView.setAdapter(shelfAdapter);
		editModeView.setNumColumns(2);
		editMode = true;
	}

	final ArrayList loadShelfBooks() {
		BookShelf collection = ((YiwenApplication) this.getApplication())
				.getBookCollection();
		// Returns null when no shelf has been opened yet, e.g. before a login completes.
		return collection == null ? null : collection.getBooks();
	}

	ArrayList filterBooks(ArrayList books, String keyword) {
		ArrayList filteredBooks = new ArrayList();

		// With LITERAL, regex characters in the keyword match only themselves, and find accepts
		// the keyword anywhere in the name: "a.b" matches "xa.by" but not "axb". books must not be
		// null.
		Pattern p = Pattern.compile(keyword, Pattern.LITERAL);
		Iterator iterator = books.iterator();

		while (iterator.hasNext()) {
			BookInfo book = (BookInfo) iterator.next();
			Matcher matcher = p.matcher(book.getName());
			if (matcher.find()) {
				filteredBooks.add(book);
			}
		}

		return filteredBooks;
	}

	void openBook(BookInfo book) {
		String bookPath;
		if (book.getId() < 0) {
			// Negative ids map to bundled default books: id -1 gives default_book_0.epub and id -2
			// gives default_book_1.epub.
			int defaultNum = 0 - book.getId() - 1;
			// Books live under a per-user directory keyed by the user's token, so user must
			// already be set.
			bookPath = StorageUtils.getBookPath(user.getToken())
					+ "/default_book_" + defaultNum + ".epub";
		} else {
			bookPath = StorageUtils.getBookPath(user.getToken()) + "/"
					+ book.getFileName();
		}
		Log.v("jdoe", "book path: " + bookPath);
		FBReader.openBookActivity(this, bookPath);
	}

	private void saveSessionKey(String skey) {
		// A null key is stored as an empty string.
		String key = skey == null ? "" : skey;
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("skey", key);
		editor.commit();
	}

	private String loadSessionKey() {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Returns null only when no key was ever saved; after logout the empty string is returned.
		if (sp.contains("skey")) {
			return sp.getString("skey", "");
		}
		return null;
	}

	private void autoLogin() {
		StorageUtils.createAppDirs();

		user = new UserAccount();

		AccountRepository repository = new AccountRepository();
		repository.setListener(this);

		// credentials[0] is the email and credentials[1] the password hash; both must be non-empty
		// to sign in with them.
		String[] credentials = AppUtils.loadCredentials(this);
		if (!TextUtils.isEmpty(credentials[0])
				&& !TextUtils.isEmpty(credentials[1])) {
			String email = credentials[0];
			String passwordHash = credentials[1];
			repository.requestAccount(true, email, passwordHash);
		} else {
			// TextUtils.isEmpty treats both a missing (null) and an emptied key as absent, so
			// either case shows the login form.
			String skey = this.loadSessionKey();
			if (TextUtils.isEmpty(skey)) {
				showLogin();
			} else {
				repository.loadStartUp(skey);
			}

		}
	}

	private void showLogin() {
		// Closes an open side menu before the content is replaced by the login form.
		if (slidingMenu != null) {
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			}
		}

		LogInView loginView = (LogInView) this.getLayoutInflater().inflate(
				R.layout.login_register, null);

		YEditText email = (YEditText) loginView.findViewById(R.id.login_email);
		YEditText passwordInput = (YEditText) loginView
				.findViewById(R.id.login_password);
		passwordInput.setPasswordInput(true);
		AccountRepository repository = new AccountRepository();
		repository.setListener(this);

		// A fresh repository, with this activity as its listener, receives the form's submit
		// calls.
		loginView.setLoginListener(repository);

		setContentView(loginView);

		// The splash is no longer the content at this point, so its bitmaps are released.
		if (loadingView != null) {
			loadingView.releaseBitmaps();
			loadingView = null;
		}
	}

	/**
	 * When reCreateMenu is true, the side menu and shelf adapter are rebuilt, as after a new
	 * login; when false they are reused, as when leaving edit mode.
	 */
	private void setupReaderFrame(boolean reCreateMenu) {
		setContentView(R.layout.reader_frame);
		initialized = true;
		if (slidingMenu == null || reCreateMenu) {
			// Configure the SlidingMenu
			slidingMenu = new SlidingMenu(this);
			slidingMenu.setMode(0);
			slidingMenu.setTouchModeAbove(2);
			slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
			slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
			slidingMenu.setFadeDegree(0.35f);
			slidingMenu.setMenu(R.layout.menu_frame);

			View menuView = slidingMenu.getMenu();
			menuView.setBackgroundResource(R.drawable.menu_bg);

			SideMenuView sideMenuView = (SideMenuView) menuView
					.findViewById(R.id.menu_view);
			if (sideMenuView != null) {
				sideMenuView.setMenuItemClickListener(this);
				sideMenuView.setUser(((YiwenApplication) this.getApplication())
						.getUser());
			}
		}
		// The menu is attached on every call, after setContentView, including when the existing
		// menu is reused.
		slidingMenu.attachToActivity(this, 1);

		ImageButton readerPanelToggler = (ImageButton) this
				.findViewById(R.id.title_icon_menu);
		readerPanelToggler
				.setOnClickListener(new ReaderPanelClickListener(this));

		bookShelfView = (BookShelfView) this
				.findViewById(R.id.frame_book_shelf);

		// Setup search box
		LayoutInflater inflater = this.getLayoutInflater();
		View searchPanel = inflater.inflate(R.layout.shelf_search_box, null);
		bookShelfView.addSearchBox(searchPanel);
		EditText inputBox = (EditText) searchPanel
				.findViewById(R.id.shelf_search_box_input);
		inputBox.setOnFocusChangeListener(new SoftKeyboardFocusListener(this));
		inputBox.setOnEditorActionListener(new SearchEditorActionListener(this));

		// The adapter is built from the application's shelf, so openBookCollection must have run
		// first. Edit mode is switched off on every call because showShelfEditor turns it on.
		if (shelfAdapter == null || reCreateMenu) {
			ArrayList books = loadShelfBooks();
			shelfAdapter = new BookShelfAdapter(this, books, 2);
			shelfAdapter.setOnDeleteListener(new ShelfBookSelectListener(this));
		}
		shelfAdapter.setEditMode(false);
		bookShelfView.setAdapter(shelfAdapter);
		bookShelfView
				.setOnItemLongClickListener(new BookLongClickListener(this));
		bookShelfView.setOnItemClickListener(new BookItemClickListener(this));

		ImageButton libraryToggler = (ImageButton) this
				.findViewById(R.id.title_switcher);
		libraryToggler.setOnClickListener(new ShelfShopToggleListener(this));

		ImageView titleImage = (ImageView) this.findViewById(R.id.title_image);
		titleImage.setImageResource(R.drawable.title_bookself);

		historyList = (HistoryListView) this
				.findViewById(R.id.read_history_list);
		historyList.setHistoryManager(historyManager);
		historyList.setUser(user);

		// The history row needs its manager set before refreshCovers can show anything.
		historyList.refreshCovers();

		ImageButton refreshButton = (ImageButton) this
				.findViewById(R.id.read_history_next_page);
		refreshButton.setOnClickListener(new ShelfRefreshClickListener(this));

		ImageButton syncButton = (ImageButton) this
				.findViewById(R.id.read_history_prev_page);
		syncButton.setOnClickListener(new ShelfSyncClickListener(this));
		// Releases the splash bitmaps the first time the reader frame replaces the splash.
		if (loadingView != null) {
			loadingView.releaseBitmaps();
			loadingView = null;
		}
	}

	/**
	 * Order matters here: the book directory, shelf and history are all keyed by the new user's
	 * token, and setupReaderFrame then reads the shelf and history set up here.
	 */
	@Override
	public void onBookAdded(LoginResponse response) {
		YiwenApplication app = (YiwenApplication) this.getApplicationContext();
		this.user = response.getUser();
		app.setUser(this.user);
		StorageUtils.ensureDir(StorageUtils.getBookPath(user.getToken()));
		app.openBookCollection(this.user.getToken());
		historyManager = new ReadHistory(this, user.getToken());
		app.setHistoryManager(historyManager);
		setupReaderFrame(true);
	}

	@Override
	public void onBookRemoved(LoginResponse response) {
		// Clears the saved credentials and the session first. With no response it shows a
		// network-error toast; otherwise it shows the login form if that is not already the
		// content, or the response's error message if it is.
		AppUtils.saveCredentials(this, "", "");
		logout();
		if (response == null) {
			AppUtils.showToast(this, R.string.net_error);
		} else {
			if(findViewById(R.id.login_frame) == null){
				showLogin();
			} else {

				AppUtils.showToast(this, response.getErrorMsg());
			}
		}
	}

	@Override
	public void openChangeName() {
		Intent intent = new Intent(this, ChangeNameActivity.class);
		// The current email is passed as the editable name; the result comes back through request
		// code 1.
		intent.putExtra("name", user.getEmail());
		startActivityForResult(intent, 1);
	}

	@Override
	public void openFeedback() {
		FeedbackActivity.start(this);
	}

	@Override
	public void openExchangeCode() {
		ExchangeCodeActivity.start(this);
	}

	@Override
	public void openShoppingCart() {
		ShoppingCartActivity.start(this, user.getUserId());
	}

	@Override
	public void openThings() {
		Intent intent = new Intent(this, YiwenThingsActivity.class);
		// Passes the user's phone value under the "skey" extra.
		intent.putExtra("skey", user.getPhone());
		startActivity(intent);
	}

	@Override
	public void doNothing() {
	}

	@Override
	public void openSettings() {
		SettingsActivity.start(this);
	}

	@Override
	public void logoutAndShowLogin() {
		if (slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		}

		// The session key, the user and the saved credentials are all cleared before the form is
		// shown.
		logout();
		showLogin();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:// change name
			// Only result code 1 updates the name; the new value comes back in the "name" extra
			// and is also shown in the side menu profile.
			if (resultCode == 1) {
				String newName = data.getStringExtra("name");
				user.setEmail(newName);
				SideMenuView menuView = (SideMenuView) slidingMenu.getMenu()
						.findViewById(R.id.menu_view);
				menuView.setProfileName(newName);
			}
			break;
		case 2:// choose avatar
			if (resultCode == RESULT_OK) {
				SideMenuView menuView = (SideMenuView) slidingMenu.getMenu()
						.findViewById(R.id.menu_view);
				menuView.getMenuAdapter().notifyDataSetInvalidated();
			}
			break;
		case 3:// photo edit
			if (resultCode == RESULT_OK) {
				Uri cropUri = data.getData();
				ContentResolver resolver = this.getContentResolver();
				// Copies the cropped image to the user's avatar file in 1 KB chunks, stopping when
				// read returns 0 or -1. An IOException is only printed, and the menu is refreshed
				// either way.
				try (InputStream is = resolver.openInputStream(cropUri)) {
					String imgFilePath = StorageUtils
							.getAvatarPath(user.getToken());
					File avatar = new File(imgFilePath);
					try (FileOutputStream os = new FileOutputStream(avatar)) {
						byte[] buffer = new byte[1024];
						int count = 0;
						while ((count = is.read(buffer)) > 0) {
							os.write(buffer, 0, count);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				SideMenuView menuView = (SideMenuView) slidingMenu.getMenu()
						.findViewById(R.id.menu_view);
				menuView.getMenuAdapter().notifyDataSetInvalidated();
			}
			break;
		}
	}

	@Override
	public void showAvatarPicker() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setTitle(R.string.avatar_select_title);
		dialog.setNegativeButton(R.string.common_cancel, null);
		dialog.setItems(R.array.avatar_selector, new AvatarSelectListener(this));
		dialog.apply();
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// In edit mode, back rebuilds the reader frame instead of leaving, reusing the existing
		// menu and adapter.
		if (editMode) {
			if (editModeView != null) {
				editModeView.exitEditMode();
				setupReaderFrame(false);
				editMode = false;
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before any setContentView call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The splash stays as the content until the reader frame or the login form replaces it.
		loadingView = new SplashView(this);
		loadingView.loadBitmaps();
		setContentView(loadingView);

		autoLogin();
		
		ReaderHelper.bindService(this, null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		final YiwenApplication app = (YiwenApplication) this.getApplication();
		// Persists the shelf and stores the user's phone value as the session key, which autoLogin
		// reads on the next start.
		if (app.getBookCollection() != null) {
			app.getBookCollection().saveBooks();
		}
		if (user != null) {
			saveSessionKey(user.getPhone());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Arriving with the fromDetail extra switches back to the shelf and sets the switcher icon
		// to the shop icon.
		if (intent.getBooleanExtra("fromDetail", false)) {
			showShelf();
			initialized = true;
			((ImageView) findViewById(R.id.title_switcher)).setImageResource(R.drawable.icon_shop);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		YiwenApplication app = (YiwenApplication) this.getApplication();
		// Reloads the grid from the application's collection every time the screen resumes, so it
		// matches the current shelf; the history covers are refreshed too.
		if (shelfAdapter != null && app.getBookCollection() != null) {
			shelfAdapter.clearBooks();
			shelfAdapter.setBooks(app.getBookCollection().getBooks());
			shelfAdapter.notifyDataSetChanged();
		}
		if (historyList != null) {
			historyList.refreshCovers();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void showLibrary() {
		// Needs the reader frame to be the content view, since frame_library and title_image are
		// looked up in it.
		libraryFrame = (LibraryFrame) findViewById(R.id.frame_library);
		libraryFrame.setUser(user);
		libraryFrame.showDefaultTab();
		libraryFrame.setUser(user);
		libraryFrame.setVisibility(View.VISIBLE);
		if (bookShelfView != null) {
			bookShelfView.setVisibility(View.INVISIBLE);
		}
		ImageView titleImage = (ImageView) this.findViewById(R.id.title_image);
		titleImage.setImageResource(R.drawable.title_bookshop);
	}

	public void showShelf() {
		// Finds the shelf view lazily; if the current layout has none, such as the login form,
		// nothing changes.
		if (bookShelfView == null) {
			bookShelfView = (BookShelfView) this
					.findViewById(R.id.frame_book_shelf);
		}

		if (bookShelfView != null) {
			if (libraryFrame != null) {
				libraryFrame.setVisibility(View.INVISIBLE);
			}

			bookShelfView.setVisibility(View.VISIBLE);
			ImageView titleImage = (ImageView) this
					.findViewById(R.id.title_image);
			titleImage.setImageResource(R.drawable.title_bookself);
		}
	}

	/**
	 * Empties the session key and saved credentials, clears the user's data, and drops the
	 * application user and the library frame reference.
	 */
	public void logout() {
		YiwenApplication app = (YiwenApplication) this.getApplicationContext();
		this.saveSessionKey("");
		if (user != null) {
			user.clearUserData(this);
			user = null;
		}
		app.setUser(null);
		libraryFrame = null;
		AppUtils.saveCredentials(this, "", "");
	}
}
