/*
 * Makes the key bundle a device publishes: pre-keys always, and, only for a logged-in user, a
 * registration ID, protocol address, identity key pair and signed pre-key.
 */
package com.im.vt.crypt;

import android.text.TextUtils;

import com.im.vt.lib.IdentityKeyPair;
import com.im.vt.lib.InvalidKeyException;
import com.im.vt.lib.VtProtocolAddress;
import com.im.vt.lib.util.KeyHelper;

public class DeviceKeyBundleUtils {

    /**
     * 没登入的话,不要你的个人信息id name,deviceID
     * 是登入的话就要生成自己的个人信息
     */
    public static DeviceKeyBundle generateDeviceKeyBundle(String handId, int deviceId, int preKeyId, int count)
            throws InvalidKeyException {
        // With no handId, the bundle has registration ID 0 and null address, identity and signed
        // pre-key; only the pre-keys are filled in.
        if(TextUtils.isEmpty(handId)) {//没登入
            return new DeviceKeyBundle(0, null, null,
                    KeyHelper.generatePreKeys(preKeyId, count), null);
        }
        else{
            // The identity pair must exist first, because the signed pre-key is made from it; that
            // key also reuses preKeyId as its own ID.
            IdentityKeyPair identityKeyPair = KeyHelper.generateIdentityKeyPair();
            return new DeviceKeyBundle(KeyHelper.generateRegistrationId(false), new VtProtocolAddress(handId, deviceId),
                    identityKeyPair,
                    KeyHelper.generatePreKeys(preKeyId, count),
                    KeyHelper.generateSignedPreKey(identityKeyPair, preKeyId));
        }

    }
}
