/*
 * Holds one @-mention entry, a display name and an identifier, and exposes it to the keyboard edit
 * widget through InsertData. charSequence gives the text the user sees. formatData returns an
 * AitBlockConvert whose two methods give identifier-based forms instead. color supplies the
 * highlight color from app resources.
 */
package com.im.vt.model.entity;

import androidx.annotation.NonNull;

import com.im.vt.R;
import com.im.vt.app.App;

import java.io.Serializable;

import sj.keyboard.widget.edit.listener.InsertData;
import sj.keyboard.widget.model.FormatRange;

public class AitBlock implements Serializable, InsertData {
    String name;
    String identifier;

    public AitBlock(String name, String identifier) {
        this.name = name;
        this.identifier = identifier;
    }


    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setName(String name) {
        this.name = name;
    }

    @NonNull
    @Override
    public String toString() {
        return "[ name : " + name + " ; identifier : " + identifier + " ]";
    }


    @Override
    public CharSequence charSequence() {

        return "@" + name + "\u2005";
    }


    /**
     * This is a non-static inner class, so each instance also holds its enclosing AitBlock;
     * formatData passes that same block in as user.
     */
    public class AitBlockConvert implements FormatRange.FormatData {
        private final AitBlock user;

        public AitBlockConvert(AitBlock user) {
            this.user = user;
        }

        @Override
        public CharSequence formatCharSequence() {
            return "@" + user.getIdentifier() + "\u2005";
        }

        @Override
        public CharSequence oriCharSequence() {
            return user.getIdentifier();
        }
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new AitBlockConvert(this);
    }

    @Override
    public int color() {
        // The color is resolved through the static App.mApp, so that field must hold the running
        // application when this is called.
        return App.mApp.getResources().getColor(R.color.colorBlueLight);
    }
}
