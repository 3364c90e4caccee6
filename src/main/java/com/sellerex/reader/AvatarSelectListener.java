/*
 * Handles the choice made in the avatar dialog by starting one of two external activities on the
 * reader activity. The result comes back to that activity's onActivityResult with request code 2
 * or 3. The camera path writes straight to the file that SideMenuView later reads for this user's
 * token.
 */
package com.sellerex.reader;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.sellerex.reader.image.StorageUtils;

import java.io.File;

/**
 * Avatar picker: item 0 takes a photo straight into the avatar file (request 2), item 1 picks an
 * image whose content the activity copies there (request 3).
 */
class AvatarSelectListener implements DialogInterface.OnClickListener {
	final YiWenReaderActivity activity;

	AvatarSelectListener(YiWenReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// The target is the per-token avatar path, the same file SideMenuView decodes for the
			// profile row.
			File avatar = new File(StorageUtils.getAvatarPath(activity.user.getToken()));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(avatar));
			activity.startActivityForResult(intent, 2);
		} else {
			// Any index other than 0 ends here, not only 1.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			activity.startActivityForResult(intent, 3);
		}
	}
}
