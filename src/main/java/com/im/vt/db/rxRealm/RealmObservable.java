/*
 * Turns a Realm-to-value function into an Observable by wrapping it in an
 * ObservableOnSubscribeRealm whose get simply applies the function.
 */
package com.im.vt.db.rxRealm;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.realm.Realm;

public class RealmObservable
{

    private RealmObservable()
    {

    }

    public static <T> Observable<T> createObservable(final Function<Realm, T> function)
    {
        // The stack is captured now, on the caller's thread, so it records where the Observable
        // was built rather than where it is later subscribed.
        StackTraceElement[] callstack = Thread.currentThread().getStackTrace();
        return Observable.create(new ObservableOnSubscribeRealm<T>(callstack)
        {

            @Override
            public T get(Realm realm) throws Exception
            {
                return function.apply(realm);
            }
        });

    }
}
