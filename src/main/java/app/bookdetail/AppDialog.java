/*
 * Thin subclass of ButtonDialog whose five constructors pass their arguments straight to the
 * matching ButtonDialog constructors. It adds no state or behaviour of its own, so callers get
 * ButtonDialog behaviour under this package's type.
 */
package app.bookdetail;

import android.content.Context;
import android.content.DialogInterface;

import app.dialog2.ButtonDialog;

public class AppDialog extends ButtonDialog {

	public AppDialog(Context context) {
		super(context);
	}

	public AppDialog(Context context, int theme) {
		super(context, theme);
	}

	public AppDialog(Context context, int type, int subType) {
		super(context, type, subType);
	}

	public AppDialog(Context context, int type, int subType, int objectId) {
		super(context, type, subType, objectId);
	}

	public AppDialog(Context context, boolean flag, DialogInterface.OnCancelListener listener,
			int nFontStyle) {
		super(context, flag, listener, nFontStyle);
	}

}
