/*
 * Turns a settings row into a profile row. After SettingItemView builds its usual title and
 * subtitle column, this view clears that left column and refills it horizontally with a round
 * avatar image and a name label. Both start from resource defaults, and the adapter then calls
 * setNameText and, if an avatar file exists, setAvatar.
 */
package com.sellerex.reader.menu.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerex.reader.view.widget.CircleImageView;
import com.sellerex.yiwenbook.R;

public class AvatarItemView extends SettingItemView {
    private CircleImageView avatarView;
    protected TextView nameView;

    public AvatarItemView(Context context, SettingItem model) {
        super(context, model);

        initViews();
    }

    private void initViews() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The base constructor has already added the title and subtitle views here, so removing
        // them leaves only the avatar and the name.
        leftLayout.removeAllViews();

        avatarView = new CircleImageView(getContext());
        avatarView.setImageResource(R.drawable.avatar);
        leftLayout.addView(avatarView, params);

        nameView = new TextView(context);
        nameView.setText(R.string.pref_not_set_name);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.addView(nameView, params);
    }

    public void setAvatar(Bitmap bmAvatar) {
        avatarView.setImageBitmap(bmAvatar);
    }

    public void setNameText(String name) {
        // A null or empty name keeps the placeholder text instead of blanking the label.
        if (!TextUtils.isEmpty(name)) {
            nameView.setText(name);
        }
    }
}
