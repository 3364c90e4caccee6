/*
 * Presents a white bottom panel of reading-appearance controls: font size down and up through
 * reader actions, five preset background/text colour schemes, a screen brightness slider and a
 * close button. createControlPanel builds the panel once per activity and wires each control.
 * Slider changes go straight to the activity's setScreenBrightness. Colour buttons route through
 * onClickColorSet, which rewrites the colour profile options and redraws the view. runViewOption
 * shows the panel through the application's popup mechanism.
 */
package org.geometerplus.android.fbreader;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.sellerex.yiwenbook.R;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.util.ZLColor;

public class StanleyViewOptionPopup extends PopupPanel {
	final static String ID = "ViewOptionPopup";
	
	private volatile boolean myIsInProgress;
	
	StanleyViewOptionPopup(FBReaderApp application) {
		super(application);
	}
	
	/**
	 * Applies every progress change as the brightness, whether it comes from the user or not,
	 * because fromUser is never checked.
	 */
	SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			myActivity.setScreenBrightness(progress);
		}
	};
	
	@Override
	public void createControlPanel(final FBReader activity, RelativeLayout root) {
        // A window already built for this same activity is kept and reused.
        if (myWindow != null && activity == myWindow.getActivity()) {
        	return;
        }

        myWindow = new PopupWindow(activity, root, PopupWindow.Location.BottomFlat);
        myWindow.setBackgroundColor(Color.WHITE);

        final View view = activity.getLayoutInflater().inflate(R.layout.stanley_viewoption, myWindow, false);
        
		final Button btnFontSizeDec = (Button)view.findViewById(R.id.btn_font_size_dec);
		btnFontSizeDec.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getReader().runAction("decreaseFont");
			}
		});
		
		final Button btnFontSizeInc = (Button)view.findViewById(R.id.btn_font_size_inc);
		btnFontSizeInc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getReader().runAction("increaseFont");
			}
		});
		
		final ImageButton btnClose = (ImageButton)view.findViewById(R.id.btn_close_option);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Application.hideActivePopup();
			}
		});
		
		// All five colour buttons share one handler, and the scheme is chosen by each button's tag
		// rather than by its position in this array.
		int btnColorIds[] = new int[] {R.id.btn_color_set1, 
										R.id.btn_color_set2, 
											R.id.btn_color_set3,
												R.id.btn_color_set4,
													R.id.btn_color_set5};
		for ( int idx = 0; idx < btnColorIds.length; ++idx )
		{		
			final View btn = (Button)view.findViewById(btnColorIds[idx]);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onClickColorSet(v);
				}
			});
		}
		
		final SeekBar brightSlider = (SeekBar)view.findViewById(R.id.bright_slider);
		brightSlider.setOnSeekBarChangeListener(onSeekBarChangeListener);
		// The listener is attached before setProgress, so this initial value is also passed
		// through setScreenBrightness.
		final int brightLevel = activity.getScreenBrightness();
		brightSlider.setProgress(brightLevel);
		
		myWindow.addView(view);
	}
	
	@Override
	public String getId() {
		return ID;
	}	
	
	
    // The button tag holds the 1-based index of the color set
    void onClickColorSet(View v)
    {
		String colorString = v.getTag().toString();
		// A tag of "3" gives colorSet 3, which picks bgColors[2] and textColors[2]. A non-numeric
		// tag throws NumberFormatException, and a value outside 1 to 5 indexes past the arrays.
		Integer colorSet = Integer.valueOf(colorString);
		
		// The wallpaper option is emptied before the plain background colour is set.
		getReader().ViewOptions.getColorProfile().WallpaperOption.setValue("");
		
		int[] bgColors = new int[]{
				0xfeffff, 
				0xecd4c7, 
				0xbbd5bc, 
				0xb5d1d4, 
				0x2c2c2c };

		// The array holds RGB values indexed from zero, so the 1-based tag is reduced by one.
		getReader().ViewOptions.getColorProfile().BackgroundOption.setValue(new ZLColor(bgColors[colorSet-1]));
		
		int[] textColors = new int[]{
				0x686560, 
				0x686560, 
				0x686560, 
				0x686560, 
				0x9e9e9e };
		getReader().ViewOptions.getColorProfile().RegularTextOption.setValue(new ZLColor(textColors[colorSet-1]));
		
		// After the profile changes, reset and repaint make the page redraw with the new colours.
		getReader().getViewWidget().reset();
		getReader().getViewWidget().repaint();
    }

    public void runViewOption() {
		// Shows the panel only when it is not already visible, resetting the drag flag and
		// position first.
		if (myWindow == null || myWindow.getVisibility() == View.GONE) {
			myIsInProgress = false;
			initPosition();
			Application.showPopup(ID);
		}
	}

	@Override
	protected void update() {
	}	
}
