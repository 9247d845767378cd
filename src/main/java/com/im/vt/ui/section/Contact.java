/*
 * Immutable contact record pairing a display name with a drawable resource id used as its profile
 * picture.
 */
package com.im.vt.ui.section;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

final class Contact {
    public final String name;
    @DrawableRes
    public final int profileImage;

    public Contact(@NonNull final String name, @DrawableRes final int profileImage) {
        this.name = name;
        this.profileImage = profileImage;
    }
}
