// Stand-in for the reader engine's reader activity: shows the open book's page in plain text views and joins the reader's popups and actions.
package org.geometerplus.android.fbreader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellerex.yiwenbook.R;
import com.zh.YReader.ui.ReaderHelper;
import com.zh.YReader.ui.RefreshableView;

import java.io.IOException;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.fbreader.FBView;
import org.geometerplus.fbreader.fbreader.ViewOptions;
import org.geometerplus.zlibrary.core.application.ZLApplication;
import org.geometerplus.zlibrary.core.options.ZLOption;
import org.geometerplus.zlibrary.text.view.ZLTextImageElement;
import org.geometerplus.zlibrary.text.view.ZLTextImageRegionSoul;
import org.geometerplus.zlibrary.text.view.ZLTextView;

public class FBReader extends Activity {
	public static final String BOOK_PATH_KEY = "BookPath";
	/** Action run with a ZLTextImageRegionSoul when an image of the page is tapped. */
	public static final String CLICK_IMAGE_ACTION = "clickImage";

	private FBReaderApp myFBReaderApp;
	private RelativeLayout myRoot;
	private View myReaderView;
	private LinearLayout myPage;
	private boolean myPageDragged;
	private StanleyNavigationPopup myNavigationPopup;
	private StanleyTocPopup myTocPopup;
	private StanleyViewOptionPopup myViewOptionPopup;

	public static void openBookActivity(Context context, String bookPath) {
		final Intent intent = new Intent(context, FBReader.class).putExtra(BOOK_PATH_KEY, bookPath);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ReaderHelper.reader = this;
		ReaderHelper.bindService(this, null);
		myFBReaderApp = ReaderHelper.readerApp;
		myFBReaderApp.hideActivePopup();
		setContentView(createViews());
		// Here reset does nothing and repaint rebuilds the text views of showPage, whereas
		// FBReader's own widget draws each laid-out page as a bitmap.
		myFBReaderApp.setViewWidget(new ZLApplication.ViewWidget() {
			public void reset() {
			}
			public void repaint() {
				showPage();
			}
		});

		myNavigationPopup = new StanleyNavigationPopup(myFBReaderApp);
		myTocPopup = new StanleyTocPopup(myFBReaderApp);
		myViewOptionPopup = new StanleyViewOptionPopup(myFBReaderApp);
		myNavigationPopup.setPanelInfo(this, myRoot);
		myTocPopup.setPanelInfo(this, myRoot);
		myViewOptionPopup.setPanelInfo(this, myRoot);

		myFBReaderApp.addAction("viewOption", new ShowViewOptionAction(this, myFBReaderApp));
		myFBReaderApp.addAction(CLICK_IMAGE_ACTION, new ClickImageAction(this, myFBReaderApp));
		myFBReaderApp.addAction("toc", new FBAndroidAction(this, myFBReaderApp) {
			@Override
			protected void run(Object ... params) {
				myTocPopup.runTocView();
			}
		});
		myFBReaderApp.addAction("increaseFont", new ChangeFontSizeAction(2));
		myFBReaderApp.addAction("decreaseFont", new ChangeFontSizeAction(-2));

		try {
			myFBReaderApp.openBook(getIntent().getStringExtra(BOOK_PATH_KEY));
		} catch (IOException e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		showPage();
	}

	@Override
	protected void onPause() {
		myFBReaderApp.storePosition();
		super.onPause();
	}

	/** The root holds the pull-to-bookmark view around the page; the popups' windows go above it. */
	private View createViews() {
		final int fill = ViewGroup.LayoutParams.MATCH_PARENT;
		final int headerHeight = (int)(60 * getResources().getDisplayMetrics().density);

		final LinearLayout header = new LinearLayout(this);
		header.setGravity(Gravity.CENTER);
		final ImageView image = new ImageView(this);
		image.setId(R.id.img_bookmark);
		image.setImageResource(R.drawable.bookmark_off);
		header.addView(image);
		final TextView hint = new TextView(this);
		hint.setId(R.id.txt_bookmark);
		header.addView(hint);

		myPage = new LinearLayout(this);
		myPage.setOrientation(LinearLayout.VERTICAL);
		final int padding = headerHeight / 4;
		myPage.setPadding(padding, padding, padding, padding);
		// A tap opens the navigation popup; a touch that moves past the touch slop (a pull) does not.
		final int slop = ViewConfiguration.get(this).getScaledTouchSlop();
		myPage.setOnTouchListener(new View.OnTouchListener() {
			private float myDownX, myDownY;

			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					myDownX = event.getX();
					myDownY = event.getY();
					myPageDragged = false;
				} else if (Math.hypot(event.getX() - myDownX, event.getY() - myDownY) > slop) {
					myPageDragged = true;
				}
				return false;
			}
		});
		myPage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (myPageDragged) {
					return;
				}
				FBView.showOption = true;
				myNavigationPopup.runNavigation();
			}
		});

		final LinearLayout scrollRoot = new LinearLayout(this);
		scrollRoot.setId(R.id.scroll_root);
		scrollRoot.setOrientation(LinearLayout.VERTICAL);
		scrollRoot.addView(header, new LinearLayout.LayoutParams(fill, headerHeight));
		scrollRoot.addView(myPage, new LinearLayout.LayoutParams(fill, fill));

		final RefreshableView readerView = new RefreshableView(this, null);
		readerView.setOrientation(LinearLayout.VERTICAL);
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fill, fill);
		params.topMargin = -headerHeight;
		readerView.addView(scrollRoot, params);
		myReaderView = readerView;

		myRoot = new RelativeLayout(this);
		myRoot.addView(readerView, new RelativeLayout.LayoutParams(fill, fill));
		return myRoot;
	}

	/** Shows the current page: one text view a paragraph, an image as a tappable line with its alt text. */
	private void showPage() {
		final ViewOptions options = myFBReaderApp.ViewOptions;
		final int textColor = options.getColorProfile().RegularTextOption.getValue().intValue();
		myReaderView.setBackgroundColor(options.getColorProfile().BackgroundOption.getValue().intValue());
		myPage.removeAllViews();
		final ZLTextView view = myFBReaderApp.getTextView();
		final int gap = (int)(8 * getResources().getDisplayMetrics().density);
		for (int i = view.getStartParagraph(); i < view.getEndParagraph(); ++i) {
			final TextView text = new TextView(this);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.FontSize.getValue());
			text.setTextColor(textColor);
			text.setPadding(0, 0, 0, gap);
			final ZLTextImageElement image = myFBReaderApp.Model.Images.get(i);
			if (image != null) {
				text.setText("[图] " + image.Alt);
				text.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						myFBReaderApp.runAction(CLICK_IMAGE_ACTION, new ZLTextImageRegionSoul(image));
					}
				});
			} else {
				text.setText(myFBReaderApp.Model.Paragraphs.get(i));
			}
			myPage.addView(text);
		}
	}

	public void viewoption() {
		myViewOptionPopup.runViewOption();
	}

	/** level: 0 to 100. */
	public void setScreenBrightness(int level) {
		final WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.screenBrightness = level / 100f;
		getWindow().setAttributes(attributes);
	}

	/** The window's brightness from 0 to 100, or the system's while the window sets none. */
	public int getScreenBrightness() {
		final float level = getWindow().getAttributes().screenBrightness;
		if (level >= 0) {
			return Math.round(level * 100);
		}
		return Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) * 100 / 255;
	}

	private final class ChangeFontSizeAction extends FBAndroidAction {
		private final int myDelta;

		ChangeFontSizeAction(int delta) {
			super(FBReader.this, myFBReaderApp);
			myDelta = delta;
		}

		@Override
		protected void run(Object ... params) {
			final ZLOption<Integer> size = Reader.ViewOptions.FontSize;
			size.setValue(Math.max(10, Math.min(40, size.getValue() + myDelta)));
			Reader.getViewWidget().repaint();
		}
	}
}
