// Stand-in for the file-chooser library's preferences base (not served here): prefs(Context)
// gives the file chooser's own SharedPreferences file.
package group.pals.android.lib.ui.filechooser.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
	public static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("file_chooser", Context.MODE_PRIVATE);
	}
}
