/*
 * Stores one alarm as a Realm object keyed by aiId, which can also travel in a Parcel and produce
 * the PendingIntent that fires it. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR uses that constructor to rebuild alarms. getPendingIntent
 * builds a broadcast to AiAlarmLocalReceiver once and caches it in a field that Realm does not
 * persist. Equality and hashing both rest on aiId alone.
 */
package com.im.vt.db;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.im.vt.app.App;
import com.im.vt.receiver.AiAlarmLocalReceiver;
import com.im.vt.utils.AiAlarmUtils;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.com_im_vt_db_AiAlarmRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.Objects;

public class AiAlarmRealm extends RealmObject implements Serializable, Parcelable,
  com_im_vt_db_AiAlarmRealmRealmProxyInterface {
 public int repeatMode;
 public boolean enable;
 @PrimaryKey
 public String aiId;
 public String background;
 public String audioPath;
 public String prologues;
 public long time;
 @Ignore
 private PendingIntent pendingIntent = null;
 public AiAlarmRealm() {
  if (this instanceof RealmObjectProxy) {
   ((RealmObjectProxy) this).realm$injectObjectContext();
  }
 }

 /**
  * Reads in the same order writeToParcel writes: aiId, background, audioPath, prologues, time,
  * repeatMode, enable, pendingIntent. Changing one side without the other shifts every later
  * field.
  */
 public AiAlarmRealm(Parcel in) {
  if (this instanceof RealmObjectProxy) {
   ((RealmObjectProxy) this).realm$injectObjectContext();
  }
  realmSet$aiId(in.readString());
  realmSet$background(in.readString());
  realmSet$audioPath(in.readString());
  realmSet$prologues(in.readString());
  realmSet$time(in.readLong());
  realmSet$repeatMode(in.readInt());
  // enable travels as a byte, 1 for true and 0 for false.
  realmSet$enable(in.readByte() != 0);
  pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
 }

 public static final Creator<AiAlarmRealm> CREATOR = new Creator<AiAlarmRealm>() {
  @Override
  public AiAlarmRealm createFromParcel(Parcel in) {
   return new AiAlarmRealm(in);
  }

  @Override
  public AiAlarmRealm[] newArray(int size) {
   return new AiAlarmRealm[size];
  }
 };

 @Override
 public String realmGet$aiId() {
  return aiId;
 }

 @Override
 public void realmSet$aiId(String aiId) {
  this.aiId = aiId;
 }

 @Override
 public String realmGet$background() {
  return background;
 }

 @Override
 public void realmSet$background(String background) {
  this.background = background;
 }

 @Override
 public String realmGet$audioPath() {
  return audioPath;
 }

 @Override
 public void realmSet$audioPath(String audioPath) {
  this.audioPath = audioPath;
 }

 @Override
 public String realmGet$prologues() {
  return prologues;
 }

 @Override
 public void realmSet$prologues(String prologues) {
  this.prologues = prologues;
 }

 @Override
 public long realmGet$time() {
  return time;
 }

 @Override
 public void realmSet$time(long time) {
  this.time = time;
 }

 @Override
 public int realmGet$repeatMode() {
  return repeatMode;
 }

 @Override
 public void realmSet$repeatMode(int repeatMode) {
  this.repeatMode = repeatMode;
 }

 @Override
 public boolean realmGet$enable() {
  return enable;
 }

 @Override
 public void realmSet$enable(boolean enable) {
  this.enable = enable;
 }

 @Override
 public int describeContents() {
  return 0;
 }

 @Override
 public boolean equals(Object o) {
  if (this == o) return true;
  if (o == null || getClass() != o.getClass()) return false;
  AiAlarmRealm that = (AiAlarmRealm) o;
  // Two alarms are equal when their aiId strings match, whatever their other fields hold, which
  // matches the primary key.
  return realmGet$aiId().equals(that.realmGet$aiId());
 }

 @Override
 public int hashCode() {
  // Hashes only aiId, so equal alarms always share a hash code.
  return Objects.hash(realmGet$aiId());
 }

 @Override
 public void writeToParcel(@NonNull Parcel dest, int flags) {
  dest.writeString(realmGet$aiId());
  dest.writeString(realmGet$background());
  dest.writeString(realmGet$audioPath());
  dest.writeString(realmGet$prologues());
  dest.writeLong(realmGet$time());
  dest.writeInt(realmGet$repeatMode());
  dest.writeByte((byte) (realmGet$enable() ? 1 : 0));
  dest.writeParcelable(pendingIntent, flags);
 }

 public PendingIntent getPendingIntent() {
  if (pendingIntent == null) {
   Intent intent = new Intent(App.mApp, AiAlarmLocalReceiver.class);
   intent.setAction(AiAlarmUtils.getACTION_ALARM_RECEIVER());
   intent.setPackage("co.belvora.m");
   // The extra carries this alarm as a Parcelable; its pendingIntent field is still null at this
   // point, so the copy the receiver gets carries none.
   intent.putExtra("alarm", (Parcelable) this);
   // Using aiId as the data URI keeps the intents of different alarms distinct, even though they
   // all share request code 0.
   intent.setData(Uri.parse(realmGet$aiId()));
   // FLAG_CANCEL_CURRENT cancels any existing PendingIntent matching this intent before creating a
   // new one, so the extra reflects the current field values; FLAG_IMMUTABLE stops receivers from
   // altering the intent.
   pendingIntent = PendingIntent.getBroadcast(
           App.getContext(),
           0,
           intent,
           PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }
  return pendingIntent;
 }
}
