// Stand-in for the file-chooser library's view type (not served here): list or grid.
package group.pals.android.lib.ui.filechooser;

public enum ViewType {
	List, Grid
}
