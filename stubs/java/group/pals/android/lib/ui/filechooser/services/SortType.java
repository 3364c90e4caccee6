// Stand-in for the file-chooser library's sort type (not served here).
package group.pals.android.lib.ui.filechooser.services;

public enum SortType {
	SortByName
}
