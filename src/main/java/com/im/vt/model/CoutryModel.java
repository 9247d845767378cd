/*
 * Reads a bundled country list from one of two JSON assets, picked by the saved app language and
 * the system locale, and parses it into Country objects. getCountryList wraps this work in a
 * single-item Observable whose emitted value is never used. It runs the read and parse on a new
 * thread and delivers the list on the Android main thread.
 */
package com.im.vt.model;

import android.content.Context;

import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;
import com.google.gson.reflect.TypeToken;
import com.im.vt.model.entity.Country;
import com.im.vt.utils.AppUtil;
import com.garmedor.multiLanguage.MultiLanguage;
import com.garmedor.multiLanguage.SPLanguageUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CoutryModel extends AbsModel {

    public static void getUserAgreement() {

    }

   /**
    * The work is deferred: nothing is read until something subscribes, and each new subscription
    * reopens and reparses the asset.
    */
   public Observable<List<Country>> getCountryList(final Context context) {
        return Observable.just("")
                .map(new Function<String, List<Country>>() {

                    /**
                     * 根据语言获取国家列表
                     * @param s
                     * @return
                     * @throws Exception
                     */
                    @Override
                    public List<Country> apply(String s) throws Exception {
                        String str = "";
                        StringBuilder buider = new StringBuilder();
                        try {
                            InputStream in = null;
                            int code = SPLanguageUtil.getInstance(context).getSelectLanguage();
                            // Unless Chinese (1) is selected, an English system locale picks the English list
                            if (code != 1
                                    && MultiLanguage.getSystemLocal(context).getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                                code = 3;
                            }
                            // Codes 1 and below open the Chinese asset and all others open the
                            // English one. For example, saved code 2 with a Chinese system locale
                            // stays 2 and loads English. Saved code 0 with an English system
                            // locale becomes 3 and also loads English.
                            if (code <= 1) {
                                in = context.getResources().getAssets().open("LXCountries_zh.json");
                            } else {
                                in = context.getResources().getAssets().open("LXCountries_en.json");
                            }
                            InputStreamReader inputStreamReader = new InputStreamReader(in);
                            BufferedReader reader = new BufferedReader(inputStreamReader);
                            // readLine drops line terminators, so the lines are joined with no
                            // newlines between them. JSON allows this because a newline can only
                            // appear as whitespace between tokens.
                            while ((str = reader.readLine()) != null) {
                                buider.append(str);
                            }
                            reader.close();
                            inputStreamReader.close();
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        str = buider.toString();
                        // The anonymous TypeToken subclass keeps the generic type
                        // ArrayList<Country> at runtime, so the parser can build Country elements.
                        Type type = new TypeToken<ArrayList<Country>>() {
                        }.getType();
                        LogUtil.d("CoutryModel", "getCountryList : " + str);
                        return (List<Country>) AppUtil.fromJson(str, type);
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

    }
}
