package group.pals.android.lib.ui.filechooser.prefs;

/**
 * Mutable pair of booleans whose one-argument setters return this for chaining; for example, new
 * FlagPair(false, false).first(true).first() returns true.
 */
public class FlagPair {
	private boolean first;
	private boolean second;

	public FlagPair(boolean f, boolean s) {
		first = f;
		second = s;
	}

	public FlagPair first(boolean f) {
		first = f;
		return this;
	}

	public boolean first() {
		return first;
	}

	public FlagPair second(boolean s) {
		second = s;
		return this;
	}

	public boolean second() {
		return second;
	}
}
