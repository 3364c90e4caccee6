/*
 * Static read and write helpers for the file chooser's display settings, kept in the
 * SharedPreferences from Prefs.prefs. Keys come from string resources, and defaults come from
 * integer and boolean resources. View and sort types are stored as enum ordinals and turned back
 * into constants on read. Every setter commits at once, and a null view type, sort type or Boolean
 * stores the resource default.
 */
package group.pals.android.lib.ui.filechooser.prefs;

import android.content.Context;

import com.sellerex.yiwenbook.R;
import group.pals.android.lib.ui.filechooser.ViewType;
import group.pals.android.lib.ui.filechooser.services.SortType;

public class FileChooserPrefs extends Prefs {
	public static ViewType getDisplayViewType(Context context) {
		ViewType type;
		// Only the List ordinal maps to List; any other stored value, including an unknown one,
		// gives Grid.
		if (ViewType.List.ordinal() == prefs(context)
				.getInt(
						context.getString(R.string.afc_pkey_display_view_type),
						context.getResources()
								.getInteger(R.integer.afc_pkey_display_view_type_def)))
			type = ViewType.List;
		else
			type = ViewType.Grid;

		return type;
	}

	public static void setDisplayViewType(Context context, ViewType type) {
		String pkey = context.getString(R.string.afc_pkey_display_view_type);
		// A null type resets the key to the resource default ordinal instead of removing it.
		if (type == null)
			prefs(context)
					.edit()
					.putInt(
							pkey,
							context.getResources()
									.getInteger(
											R.integer.afc_pkey_display_view_type_def))
					.commit();
		else
			prefs(context).edit().putInt(pkey, type.ordinal()).commit();
	}

	public static void setDisplaySortType(Context context, SortType type) {
		String pkey = context.getString(R.string.afc_pkey_display_sort_type);
		// As with the view type, null writes the default sort ordinal.
		if (type == null)
			prefs(context)
					.edit()
					.putInt(
							pkey,
							context.getResources()
									.getInteger(
											R.integer.afc_pkey_display_sort_type_def))
					.commit();
		else
			prefs(context).edit().putInt(pkey, type.ordinal()).commit();
	}

	public static void setSortAscending(Context context, Boolean ascending) {
		// A null value is replaced by the resource default before it is stored.
		if (ascending == null)
			ascending = context.getResources().getBoolean(
					R.bool.afc_pkey_display_sort_ascending_def);
		prefs(context)
				.edit()
				.putBoolean(
						context.getString(R.string.afc_pkey_display_sort_ascending),
						ascending).commit();
	}

	public static void setLastLocation(Context context, String location) {
		prefs(context)
				.edit()
				.putString(
						context.getString(R.string.afc_pkey_display_last_location),
						location).commit();
	}

	public static SortType getDisplaySortType(Context context) {
		SortType result = null;
		// Scans the constants for one whose ordinal equals the stored int. If none matches, for
		// example a stored value past the last constant, it falls back to SortByName.
		for (SortType st : SortType.values())
			if (st.ordinal() == prefs(context)
					.getInt(context
							.getString(R.string.afc_pkey_display_sort_type), context
							.getResources()
							.getInteger(R.integer.afc_pkey_display_sort_type_def))) {
				result = st;
				break;
			}
		if (result == null)
			result = SortType.SortByName;
		return result;
	}

	public static void setRememberLastLocation(Context context, Boolean ask) {
		// Null means reset, so the resource default is stored.
		if (ask == null)
			ask = context
					.getResources()
					.getBoolean(
							R.bool.afc_pkey_display_remember_last_location_def);
		prefs(context)
				.edit()
				.putBoolean(
						context.getString(R.string.afc_pkey_display_remember_last_location),
						ask).commit();
	}

	public static boolean isSortAscending(Context context) {
		// Falls back to the resource default when the key has never been written.
		return prefs(context).getBoolean(
				context.getString(R.string.afc_pkey_display_sort_ascending),
				context.getResources().getBoolean(
						R.bool.afc_pkey_display_sort_ascending_def));
	}

	public static boolean isShowTimeForOldDaysThisYear(Context context) {
		return prefs(context).getBoolean(
				context.getString(R.string.afc_pkey_display_show_time_for_old_days_this_year),
				context.getResources().getBoolean(
						R.bool.afc_pkey_display_show_time_for_old_days_this_year_def));
	}

	public static boolean isShowTimeForOldDays(Context context) {
		return prefs(context).getBoolean(
				context.getString(R.string.afc_pkey_display_show_time_for_old_days),
				context.getResources().getBoolean(
						R.bool.afc_pkey_display_show_time_for_old_days_def));
	}

	public static boolean isRememberLastLocation(Context context) {
		return prefs(context).getBoolean(
				context.getString(R.string.afc_pkey_display_remember_last_location),
				context.getResources().getBoolean(
						R.bool.afc_pkey_display_remember_last_location_def));
	}

	public static String getLastLocation(Context context) {
		// Gives null when no location has been saved.
		return prefs(context).getString(
				context.getString(R.string.afc_pkey_display_last_location), null);
	}
}
